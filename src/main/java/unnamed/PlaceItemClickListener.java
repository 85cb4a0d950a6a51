/*
 * Handles taps in the second-level list. A leaf entry is committed as a nested button and the
 * second panel is shown. An entry with sub-items fills the third-level list and switches to the
 * third panel. Both paths rely on the top item and selected item set by DateItemClickListener.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.aldatra.hotel.component.dialog.screen.ScreenDialog;
import com.aldatra.hotel.models.Item;

public class PlaceItemClickListener implements AdapterView.OnItemClickListener
{
  final ScreenDialog dialog;

  public PlaceItemClickListener(ScreenDialog paramScreenDialog)
  {
    this.dialog = paramScreenDialog;
  }

  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
      Item item = (Item)ScreenDialog.getPlaceListAdapter(dialog).getItem(position);
      if (item.itemList == null)
      {
        ScreenDialog.setPendingIndex(dialog, ScreenDialog.getSecondMode(dialog));
        // Resets the first-level item's remembered second-level choice to 0 before committing the
        // leaf.
        dialog.selectedItem.selectPosition = 0;
        if (position != 0)
          {
            ScreenDialog.expand(this.dialog);
            // The button records the path: the first-level position from the top item, this row as
            // the second position, and 0 for the third level.
            ScreenDialog.addNestedButton(this.dialog, item, ScreenDialog.getTopItem(this.dialog).selectPosition, position, 0);
          }
        else if (position == 0)
        {
          if (dialog.rootItem.itemList.get(ScreenDialog.getCurrentIndex(this.dialog)).mButton != null)
          {
            dialog.rootItem.itemList.get(ScreenDialog.getCurrentIndex(this.dialog)).mButton.performClick();
          }
        }
        ScreenDialog.showPanel(dialog, ScreenDialog.getSecondMode(dialog));
        // Runs for row 0 as well as other rows, so the list selection is updated even when the tap
        // only clicked the existing button.
        ScreenDialog.selectItem(this.dialog, ScreenDialog.getCurrentIndex(this.dialog), ScreenDialog.getPlaceListAdapter(dialog).returnDatas(), position);
      }
      else
      {
        ScreenDialog.setPendingIndex(dialog, ScreenDialog.getThirdMode(dialog));
        Item category = dialog.rootItem.itemList.get(ScreenDialog.getCurrentIndex(dialog));
        dialog.selectedItem.selectPosition = position;
        // As at the first level, the third-level check is restored only when this row matches the
        // button's secondPosition. For example, secondPosition 3 and row 3 checks threePosition;
        // any other case checks row 0.
        if (category.mButton == null)
          ScreenDialog.getPlaceThreeList(dialog).setItemChecked(0, true);
        else if (category.mButton.secondPosition == position)
          ScreenDialog.getPlaceThreeList(dialog).setItemChecked(category.mButton.threePosition, true);
        else
          ScreenDialog.getPlaceThreeList(dialog).setItemChecked(0, true);
        ScreenDialog.getPlaceThreeAdapter(dialog).setDate(item.itemList);
        ScreenDialog.showPanel(dialog, ScreenDialog.getThirdMode(dialog));
        // The label is set after the panel switch and shows the name of the entry being drilled
        // into.
        ScreenDialog.getSecondLabel(this.dialog).setText(item.name);
      }
  }
}

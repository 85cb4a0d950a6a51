/*
 * Handles taps in the third-level list, the deepest level. Any row other than 0 becomes a nested
 * button that carries all three positions, while row 0 clicks the category's existing button. Both
 * paths show the fourth panel and update the selection.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.aldatra.hotel.component.dialog.screen.ScreenDialog;
import com.aldatra.hotel.models.Item;

public class PlaceThreeItemClickListener
  implements AdapterView.OnItemClickListener
{
  final ScreenDialog dialog;

  public PlaceThreeItemClickListener(ScreenDialog paramScreenDialog)
  {
    this.dialog = paramScreenDialog;
  }

  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    ScreenDialog.setPendingIndex(dialog, ScreenDialog.getFourthMode(dialog));
    Item item = (Item)ScreenDialog.getPlaceThreeAdapter(dialog).getItem(position);
    if (position != 0)
      {
        // The three positions come from the top item (set by DateItemClickListener), the selected
        // item (set by PlaceItemClickListener) and this row.
        ScreenDialog.addNestedButton(dialog, item, ScreenDialog.getTopItem(this.dialog).selectPosition, dialog.selectedItem.selectPosition, position);
        ScreenDialog.expand(this.dialog);
      }
    else if (position == 0)
      {
        if (dialog.rootItem.itemList.get(ScreenDialog.getCurrentIndex(this.dialog)).mButton != null)
          {
            dialog.rootItem.itemList.get(ScreenDialog.getCurrentIndex(this.dialog)).mButton.performClick();
          }
      }
    ScreenDialog.showPanel(dialog, ScreenDialog.getFourthMode(dialog));
    ScreenDialog.selectItem(this.dialog, ScreenDialog.getCurrentIndex(this.dialog), ScreenDialog.getPlaceThreeAdapter(dialog).returnDatas(), position);
  }
}

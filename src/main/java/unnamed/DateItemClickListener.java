/*
 * Handles taps in the screening dialog's first-level list. A leaf entry is recorded as a single or
 * multiple choice. An entry with sub-items loads them into the second-level list and switches
 * panels. It writes the dialog's top item, selected item and pending index, which
 * PlaceItemClickListener and PlaceThreeItemClickListener read later.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.aldatra.hotel.component.dialog.screen.ScreenDialog;
import com.aldatra.hotel.models.Item;

public class DateItemClickListener implements AdapterView.OnItemClickListener
{
  final ScreenDialog dialog;

  public DateItemClickListener(ScreenDialog paramScreenDialog)
  {
    this.dialog = paramScreenDialog;
  }

  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // The top item must be refreshed from the current category first, because every later
    // getTopItem call in this method reads it.
    ScreenDialog.setTopItem(dialog, dialog.rootItem.itemList.get(ScreenDialog.getCurrentIndex(this.dialog)));
      Item item = (Item)ScreenDialog.getDateAdapter(this.dialog).getItem(position);
      if (item.itemList == null)
      {
        if (ScreenDialog.getTopItem(this.dialog).isSingleChoice)
        {
          ScreenDialog.getTopItem(this.dialog).selectPosition = position;
          // Row 0 acts as a reset: instead of adding a button, it clicks the category's existing
          // one, if there is one.
          if (position == 0)
          {
            if (ScreenDialog.getTopItem(this.dialog).mButton != null)
              ScreenDialog.getTopItem(this.dialog).mButton.performClick();
          }

          else
          {
            dialog.addSingleButton(item);
            ScreenDialog.expand(this.dialog);
          }
        }
        else
        {
          dialog.MultiChoice(ScreenDialog.getTopItem(this.dialog).itemList, position);
        }
      }
      else
      {
        ScreenDialog.setPendingIndex(dialog, ScreenDialog.getFirstMode(dialog));
        ScreenDialog.getTopItem(this.dialog).selectPosition = position;
        // The remembered second-level check is restored only when the tapped entry is the one the
        // existing button came from. For example, with button.position 2, tapping row 2 checks
        // button.secondPosition; any other case checks row 0.
        if (ScreenDialog.getTopItem(this.dialog).mButton == null)
          ScreenDialog.getPlaceList(this.dialog).setItemChecked(0, true);
        else if (ScreenDialog.getTopItem(this.dialog).mButton.position == position)
          ScreenDialog.getPlaceList(this.dialog).setItemChecked(ScreenDialog.getTopItem(this.dialog).mButton.secondPosition, true);
        else
          ScreenDialog.getPlaceList(this.dialog).setItemChecked(0, true);
        // Stored so that PlaceItemClickListener can later write the second-level choice into this
        // item's selectPosition.
        dialog.selectedItem = item;
        ScreenDialog.getPlaceListAdapter(dialog).setContentItem(item.itemList);
        ScreenDialog.getFirstLabel(this.dialog).setText(item.name);
        ScreenDialog.showPanel(dialog, ScreenDialog.getFirstMode(dialog));
      }
  }
}

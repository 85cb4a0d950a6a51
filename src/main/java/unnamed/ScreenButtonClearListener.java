/*
 * Handles a click on a selected-value button in ScreenDialog's button strip: it removes the
 * button, detaches it from the top-level item at its iconPosition and resets that item's selection
 * to row 0.
 */
package unnamed;

import android.view.View;

import com.aldatra.hotel.component.dialog.screen.ItemButton;
import com.aldatra.hotel.component.dialog.screen.ScreenDialog;
import com.aldatra.hotel.models.Item;

public class ScreenButtonClearListener implements View.OnClickListener {

    final ScreenDialog dialog;

    public ScreenButtonClearListener(ScreenDialog obj) {
        this.dialog = obj;
    }

    @Override
    public void onClick(View v) {
        ItemButton mButton = (ItemButton) v;
        Item item = dialog.rootItem.itemList.get(mButton.iconPosition);
        ScreenDialog.getButtonContainer(dialog).removeView(mButton);
        item.mButton = null;
        item.selectPosition = 0;
        // Row 0 is re-checked only when the cleared category is the one currently shown; otherwise
        // the list holds another category's rows.
        if (mButton.iconPosition == ScreenDialog.getCurrentIndex(dialog))
            ScreenDialog.getDateList(dialog).setItemChecked(0, true);

        if (ScreenDialog.getButtonContainer(dialog).getChildCount() == 0) {
            ScreenDialog.collapse(dialog);
        }
    }

}

/*
 * Undoes one multi-select choice in ScreenDialog: the button leaves the strip, the matching entry
 * in dialog.items flips isChecked and drops its button, and its index leaves checkedPositions.
 */
package unnamed;

import android.view.View;

import com.aldatra.hotel.component.dialog.screen.ItemButton;
import com.aldatra.hotel.component.dialog.screen.ScreenDialog;

public class ScreenButtonRemoveListener implements View.OnClickListener {

    final ScreenDialog dialog;

    public ScreenButtonRemoveListener(ScreenDialog obj) {
        this.dialog = obj;
    }

    @Override
    public void onClick(View v) {
        ItemButton mButton = (ItemButton) v;
        ScreenDialog.getButtonContainer(dialog).removeView(mButton);
        dialog.items.get(mButton.position).isChecked = !dialog.items.get(mButton.position).isChecked;
        dialog.items.get(mButton.position).mButton = null;
        // The cast to Integer makes remove drop the value, not the element at that index; removing
        // 3 from [5, 3] leaves [5].
        dialog.checkedPositions.remove((Integer) mButton.position);
        if (mButton.iconPosition == ScreenDialog.getCurrentIndex(dialog)) {
            ScreenDialog.getDateList(dialog).setItemChecked(mButton.position, false);
            // With no selections left, row 0 is checked so the list still shows a choice.
            if (dialog.checkedPositions.size() == 0) {
                ScreenDialog.getDateList(dialog).setItemChecked(0, true);
            }
        }
        if (ScreenDialog.getButtonContainer(dialog).getChildCount() == 0)
            ScreenDialog.collapse(dialog);
        ScreenDialog.getDateAdapter(dialog).notifyDataSetInvalidated();
    }

}

/*
 * Clears every selection in ScreenDialog at once. Single-choice categories are cleared by clicking
 * their existing buttons, which runs each button's own click listener; multi-select positions are
 * then undone directly, and the dialog collapses when the strip ends up empty.
 */
package unnamed;

import android.view.View;

import com.aldatra.hotel.component.dialog.screen.ItemButton;
import com.aldatra.hotel.component.dialog.screen.ScreenDialog;

public class ScreenClearAllListener implements View.OnClickListener {
    final ScreenDialog dialog;

    public ScreenClearAllListener(ScreenDialog obj) {
        this.dialog = obj;
    }

    @Override
    public void onClick(View v) {
        // performClick runs whatever listener each button carries, so the removal and reset logic
        // for these categories lives in those listeners rather than here.
        for (int i = 0; i < dialog.rootItem.itemList.size(); i++) {
            if (dialog.rootItem.itemList.get(i).mButton != null)
                dialog.rootItem.itemList.get(i).mButton
                        .performClick();
        }
        if (dialog.checkedPositions.size() > 0) {
            for (int i = 0; i < dialog.checkedPositions
                    .size(); i++) {
                // For each checked index the button view is removed, the item's button reference
                // dropped, its isChecked flag flipped back and its list row unchecked.
                ItemButton mButton = dialog.items
                        .get(dialog.checkedPositions
                                .get(i)).mButton;
                ScreenDialog.getButtonContainer(dialog).removeView(mButton);
                dialog.items
                        .get(dialog.checkedPositions.get(i)).mButton = null;

                dialog.items
                        .get(dialog.checkedPositions.get(i)).isChecked = !dialog.items
                        .get(dialog.checkedPositions
                                .get(i)).isChecked;
                ScreenDialog.getDateList(dialog).setItemChecked(
                        dialog.checkedPositions.get(i),
                        false);
            }
            // After all rows are unchecked, row 0 is checked and checkedPositions emptied, so a
            // later refresh of the list finds no multi-select positions.
            ScreenDialog.getDateList(dialog).setItemChecked(0,
                    true);
            dialog.checkedPositions.clear();
            ScreenDialog.getDateAdapter(dialog).notifyDataSetInvalidated();
        }
        if (ScreenDialog.getButtonContainer(dialog).getChildCount() == 0) {
            ScreenDialog.collapse(dialog);
        }
    }
}

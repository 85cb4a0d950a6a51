/*
 * Refills ScreenDialog's list from the current top item and restores which rows are checked.
 * Single-choice categories restore the item's selectPosition, multi-select ones replay
 * checkedPositions, and the adapter is invalidated so rows redraw with the new state.
 */
package unnamed;

import android.widget.ListView;

import com.aldatra.hotel.component.dialog.screen.ScreenDialog;

public class ScreenRefreshTask implements Runnable {

    final ScreenDialog dialog;

    public ScreenRefreshTask(ScreenDialog obj) {
        this.dialog = obj;
    }

    @Override
    public void run() {
        ScreenDialog.getDateAdapter(dialog).setDate(
                ScreenDialog.getTopItem(dialog).itemList);
        // 单选多选的时候
        ScreenDialog.getDateAdapter(dialog).setIsSigleChoice(
                ScreenDialog.getTopItem(dialog).isSingleChoice);
        if (ScreenDialog.getTopItem(dialog).isSingleChoice) {
            // Single-choice checks are reset only when the first child has no sub-list; for nested
            // categories the list's choices stay as they were. The top item's list must be
            // non-empty, since index 0 is read.
            if (ScreenDialog.getTopItem(dialog).itemList.get(0).itemList == null) {
                ScreenDialog.getDateList(dialog).clearChoices();
                ScreenDialog.getDateList(dialog).setChoiceMode(
                        ListView.CHOICE_MODE_SINGLE);
                ScreenDialog.getDateList(dialog).setItemChecked(
                        ScreenDialog.getTopItem(dialog).selectPosition,
                        true);
                ScreenDialog.getDateAdapter(dialog).notifyDataSetInvalidated();
            }
        } else {
            // clearChoices before switching mode drops checks left over from the previous
            // category.
            ScreenDialog.getDateList(dialog).clearChoices();
            ScreenDialog.getDateList(dialog).setChoiceMode(
                    ListView.CHOICE_MODE_MULTIPLE);
            if (dialog.checkedPositions.size() > 0) {
                for (int i = 0; i < dialog.checkedPositions
                        .size(); i++) {
                    ScreenDialog.getDateList(dialog).setItemChecked(
                            dialog.checkedPositions.get(i),
                            true);
                }
            } else
                ScreenDialog.getDateList(dialog).setItemChecked(0,
                        true);
            ScreenDialog.getDateAdapter(dialog).notifyDataSetInvalidated();
        }
    }
}

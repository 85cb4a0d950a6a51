/*
 * Builds a fresh FilterCondition from ScreenDialog's current selections when confirm is clicked,
 * then hands off to the dialog's confirm listener. Top-level categories that have a button
 * contribute its code by category name, and checked multi-select items fill topic_id, hotel_type
 * or a combined star list.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.aldatra.hotel.component.dialog.screen.ItemButton;
import com.aldatra.hotel.component.dialog.screen.ScreenDialog;
import com.aldatra.hotel.models.FilterCondition;

import java.util.ArrayList;
import java.util.List;

public class ScreenConfirmListener implements View.OnClickListener {

    final ScreenDialog dialog;

    public ScreenConfirmListener(ScreenDialog obj) {
        this.dialog = obj;
    }

    @Override
    public void onClick(View v) {
        // A new condition on each confirm means fields from an earlier confirm never carry over;
        // fields with no selection are simply not set here.
        ScreenDialog.setFilterCondition(dialog, new FilterCondition());
        for (int i = 0; i < dialog.rootItem.itemList.size(); i++) {
            if (dialog.rootItem.itemList.get(i).mButton != null) {
                // Only categories named 价格, 位置 and 品牌 map to price, latlng and group_id; a button
                // under any other name is ignored.
                if (dialog.rootItem.itemList.get(i).name.equals("价格")) {
                    ScreenDialog.getFilterCondition2(dialog).price = dialog.rootItem.itemList
                            .get(i).mButton.getCode();
                } else if (dialog.rootItem.itemList.get(i).name
                        .equals("位置")) {
                    ScreenDialog.getFilterCondition2(dialog).latlng = dialog.rootItem.itemList
                            .get(i).mButton.getCode();
                } else if (dialog.rootItem.itemList.get(i).name
                        .equals("品牌")) {
                    ScreenDialog.getFilterCondition2(dialog).group_id = dialog.rootItem.itemList
                            .get(i).mButton.getCode();
                }
            }
        }
        List<String> stars = new ArrayList<String>();
        if (dialog.checkedPositions.size() > 0) {
            for (int i = 0; i < dialog.checkedPositions
                    .size(); i++) {
                ItemButton button = dialog.items
                        .get(dialog.checkedPositions
                                .get(i)).mButton;
                // A topic or hotel-type item overwrites its field, so if several are checked the
                // last one in checkedPositions order wins.
                if (button.item.isTopicId) {
                    ScreenDialog.getFilterCondition2(dialog).topic_id = button.item.code;
                } else if (button.item.isHotelType) {
                    ScreenDialog.getFilterCondition2(dialog).hotel_type = button.item.code;
                } else
                    stars.add(button.getCode());
            }
            // Star codes are joined with List.toString, so codes 3 and 4 give "[3, 4]"; when only
            // topic or type items are checked, star is left unset.
            if (stars.size() > 0)
                ScreenDialog.getFilterCondition2(dialog).star = stars
                        .toString();
        } else {
            ScreenDialog.getFilterCondition2(dialog).star = null;
        }
        Log.e("ScreenDialog",
                ScreenDialog.getFilterCondition2(dialog).toString());
        // The confirm listener is called without a null check, so the dialog must have one set
        // before confirm can be clicked.
        ScreenDialog.getConfirmListener(dialog).onClick();
    }

}

/*
 * On a click in the top-level category list, makes the clicked item ScreenDialog's top item, shows
 * its panel, posts the dialog's update task to its handler for a later refresh, and leaves only
 * the first of the three panels visible.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.aldatra.hotel.component.dialog.screen.ScreenDialog;

public class ScreenItemClickListener implements AdapterView.OnItemClickListener {

    final ScreenDialog dialog;

    public ScreenItemClickListener(ScreenDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ScreenDialog.setTopItem(dialog, dialog.rootItem.itemList.get(position));
        ScreenDialog.showPanel(dialog, position);
        dialog.handler.post(dialog.update);
        ScreenDialog.getFirstPanel(dialog).setVisibility(View.VISIBLE);
        ScreenDialog.getSecondPanel(dialog).setVisibility(View.GONE);
        ScreenDialog.getThirdPanel(dialog).setVisibility(View.GONE);
    }

}

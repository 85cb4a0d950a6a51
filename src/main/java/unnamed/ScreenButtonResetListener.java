/*
 * Clears a selection button for a category whose choices span several panels: the button leaves
 * the strip, the category's item loses it, and selectItem gets a one-entry list holding 不限 at
 * index 0.
 */
package unnamed;

import android.view.View;

import com.aldatra.hotel.component.dialog.screen.ItemButton;
import com.aldatra.hotel.component.dialog.screen.ScreenDialog;
import com.aldatra.hotel.models.Item;

import java.util.ArrayList;
import java.util.List;

public class ScreenButtonResetListener implements View.OnClickListener {

    final ScreenDialog dialog;

    public ScreenButtonResetListener(ScreenDialog obj) {
        this.dialog = obj;
    }

    @Override
    public void onClick(View v) {
        ItemButton mButton = (ItemButton) v;
        Item item = dialog.rootItem.itemList.get(mButton.iconPosition);
        ScreenDialog.getButtonContainer(dialog).removeView(mButton);
        item.mButton = null;
        List<Item> items = new ArrayList<Item>();
        items.add(new Item("不限"));
        ScreenDialog.selectItem(dialog, mButton.iconPosition, items, 0);
        // Checks row 0 of the place-three list so it matches that single entry.
        ScreenDialog.getPlaceThreeList(dialog).setItemChecked(0, true);
        if (ScreenDialog.getButtonContainer(dialog).getChildCount() == 0)
            ScreenDialog.collapse(dialog);
    }

}

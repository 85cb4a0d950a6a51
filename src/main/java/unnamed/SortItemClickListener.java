/*
 * On a sort row click, records the index in SortDialog, marks it in the adapter, and sets the
 * adapter on the ListView again so rows redraw with the new check; the dialog's listener, if set,
 * then receives BUTTON_POSITIVE.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import com.aldatra.hotel.component.dialog.SortDialog;

public class SortItemClickListener implements AdapterView.OnItemClickListener {

    final SortDialog dialog;

    public SortItemClickListener(SortDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        SortDialog.setSelectedIndex(this.dialog, position);
        SortDialog.getSortAdapter(this.dialog).setSelectedPosition(position);
        SortDialog.getListView(this.dialog).setAdapter(SortDialog.getSortAdapter(this.dialog));
        if (SortDialog.getOnClickListener(this.dialog) != null)
            SortDialog.getOnClickListener(this.dialog).onClick(dialog,
                    DialogInterface.BUTTON_POSITIVE);
    }

}

/*
 * List adapter for SortDialog rows, each showing an Item's name and a checkbox. The checkbox
 * follows each item's own isChecked flag until setSelectedPosition receives an index of 0 or more,
 * after which only that row is checked and the flags are ignored.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.aldatra.hotel.R;
import com.aldatra.hotel.component.dialog.SortDialog;
import com.aldatra.hotel.models.Item;

import java.util.List;

public class SortAdapter extends BaseAdapter {

    private List<Item> items;
    private Context context;
    /**
     * -1 means no row picked yet; getView treats any negative value the same way.
     */
    private int selectedPosition = -1;
    final SortDialog dialog;

    public SortAdapter(SortDialog obj, Context context, List items) {
        this.dialog = obj;
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new row and ignores convertView, so every row's checkbox is set
        // from the current selectedPosition or flag.
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_item,
                null);
        TextView t = (TextView) v.findViewById(R.id.txt);
        CheckBox c = (CheckBox) v.findViewById(R.id.dialog_checkbox);
        Item i = items.get(position);
        // Until a row is picked (-1), the rows show the items' own flags.
        if (selectedPosition >= 0)
            c.setChecked(selectedPosition == position);
        else
            c.setChecked(i.isChecked);
        t.setText(i.name);
        return v;
    }

    /**
     * Rows only show the new selection once the list redraws; SortItemClickListener triggers that
     * by setting the adapter again.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }
}

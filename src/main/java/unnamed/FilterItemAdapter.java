/*
 * Supplies the filter dialog's item list to a list view, one text row per entry. The count and the
 * items are read from the dialog on every call. getView recycles rows through
 * FilterDialogViewHolder.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aldatra.hotel.R;
import com.aldatra.hotel.component.popuWindow.FilterDialog;

public final class FilterItemAdapter
  extends BaseAdapter
{
  private FilterItemAdapter(FilterDialog paramFilterDialog)
  {
    this.dialog = paramFilterDialog;
  }

  /**
   * Delegates to the private constructor.
   */
  public FilterItemAdapter(FilterDialog paramFilterDialog, FilterItemAdapterAccess access)
  {
    this(paramFilterDialog);
  }

  public int getCount()
  {
    return FilterDialog.getItems(dialog).size();
  }

  public Object getItem(int position)
  {
    return FilterDialog.getItems(dialog).get(position);
  }

  public long getItemId(int position)
  {
    // Ids are simply positions, so they shift whenever the list changes.
    return position;
  }

  public View getView(int position, View view, ViewGroup parent)
  {
    FilterDialogViewHolder holder;
    if (view == null){
      // Inflated with a null parent, so the XML root's layout attributes are not applied; only a
      // new row pays for inflation and the lookup below.
      view = LayoutInflater.from(FilterDialog.getContext(dialog)).inflate(R.layout.filter_popup_menu_item, null);
      holder = new FilterDialogViewHolder(this);
      view.setTag(holder);
      holder.textView = ((TextView)view.findViewById(R.id.select_item_id));
    }else{
      holder = (FilterDialogViewHolder)view.getTag();
    }
    
    // Each entry must be a CharSequence, or this cast throws.
    holder.textView.setText((CharSequence)FilterDialog.getItems(dialog).get(position));
    return view;
  }

  final FilterDialog dialog;
}

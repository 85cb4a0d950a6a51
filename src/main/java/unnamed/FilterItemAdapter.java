package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aldatra.hotel.R;
import com.aldatra.hotel.component.popuWindow.FilterDialog;

/**
 * Lists the filter dialog's items. The count and each row are read from the dialog's list at call
 * time.
 */
public final class FilterItemAdapter
  extends BaseAdapter
{
  private FilterItemAdapter(FilterDialog paramFilterDialog)
  {
    this.dialog = paramFilterDialog;
  }

  public FilterItemAdapter(FilterDialog paramFilterDialog, FilterItemAdapterAccess access)
  {
    this(paramFilterDialog);
  }

  public int getCount()
  {
    return FilterDialog.getItems(dialog).size();
  }

  public Object getItem(int paramInt)
  {
    return FilterDialog.getItems(dialog).get(paramInt);
  }

  public long getItemId(int paramInt)
  {
    // The position doubles as the id, so ids are not stable across list changes.
    return paramInt;
  }

  public View getView(int paramInt, View view, ViewGroup paramViewGroup)
  {
    FilterDialogViewHolder localViewHolder1;
    // The holder is created once per inflated view and then reused through the view's tag.
    if (view == null){
      view = LayoutInflater.from(FilterDialog.getContext(dialog)).inflate(2130903090, null);
      localViewHolder1 = new FilterDialogViewHolder(this);
      view.setTag(localViewHolder1);
      localViewHolder1.textView = ((TextView)view.findViewById(R.id.select_item_id));
    }else{
      localViewHolder1 = (FilterDialogViewHolder)view.getTag();
    }
    
    // Each item must be a CharSequence; anything else throws ClassCastException.
    localViewHolder1.textView.setText((CharSequence)FilterDialog.getItems(dialog).get(paramInt));
    return view;
  }

  final FilterDialog dialog;
}

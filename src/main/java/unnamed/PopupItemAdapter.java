/*
 * Feeds the popup window's string list into a list view, one text row per entry. The count and the
 * items are read from the popup on each call. Rows are recycled through a PopupWindowViewHolder
 * stored in each row's tag.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aldatra.hotel.R;
import com.aldatra.hotel.component.popuWindow.DFBPoupWindow;

public final class PopupItemAdapter
  extends BaseAdapter
{
  private PopupItemAdapter(DFBPoupWindow paramDFBPoupWindow){
	  this.popupWindow = paramDFBPoupWindow;
  }

  public PopupItemAdapter(DFBPoupWindow paramDFBPoupWindow, PopupItemAdapterAccess access){
	  // Delegates to the private constructor.
	  this(paramDFBPoupWindow);
  }

  public int getCount()
  {
    return DFBPoupWindow.getItems(popupWindow).size();
  }

  public Object getItem(int position)
  {
    return DFBPoupWindow.getItems(popupWindow).get(position);
  }

  public long getItemId(int position)
  {
    // Positions double as ids, so ids shift whenever the list changes.
    return position;
  }

  public View getView(int position, View view, ViewGroup parent)
  {
	  PopupWindowViewHolder holder;
    if (view == null){
      // Inflated with a null parent, so the XML root's layout attributes are not applied; recycled
      // rows skip this and reuse the tagged holder.
      view = LayoutInflater.from(DFBPoupWindow.getContext(popupWindow)).inflate(R.layout.competitive_order_by_menu_item, null);
      holder = new PopupWindowViewHolder(this);
      view.setTag(holder);
      holder.textView = ((TextView)view.findViewById(R.id.num_id));
    }else{
      holder = (PopupWindowViewHolder)view.getTag();
    }

    // Entries must be CharSequence values, or this cast throws.
    holder.textView.setText((CharSequence)DFBPoupWindow.getItems(popupWindow).get(position));
    return view;
  }
final DFBPoupWindow popupWindow;

}

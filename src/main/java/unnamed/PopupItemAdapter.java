package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aldatra.hotel.R;
import com.aldatra.hotel.component.popuWindow.DFBPoupWindow;

/**
 * Lists the popup's items. The count and each row are read from the popup's list at call time.
 */
public final class PopupItemAdapter
  extends BaseAdapter
{
  private PopupItemAdapter(DFBPoupWindow paramDFBPoupWindow){
	  this.popupWindow = paramDFBPoupWindow;
  }

  public PopupItemAdapter(DFBPoupWindow paramDFBPoupWindow, PopupItemAdapterAccess access){
	  this(paramDFBPoupWindow);
  }

  public int getCount()
  {
    return DFBPoupWindow.getItems(popupWindow).size();
  }

  public Object getItem(int paramInt)
  {
    return DFBPoupWindow.getItems(popupWindow).get(paramInt);
  }

  public long getItemId(int paramInt)
  {
    // The position doubles as the id, so ids are not stable across list changes.
    return paramInt;
  }

  public View getView(int paramInt, View view, ViewGroup paramViewGroup)
  {
	  PopupWindowViewHolder localViewHolder1;
    // The holder is created once per inflated view and then reused through the view's tag.
    if (view == null){
      view = LayoutInflater.from(DFBPoupWindow.getContext(popupWindow)).inflate(R.layout.competitive_order_by_menu_item, null);
      localViewHolder1 = new PopupWindowViewHolder(this);
      view.setTag(localViewHolder1);
      localViewHolder1.textView = ((TextView)view.findViewById(R.id.num_id));
    }else{
      localViewHolder1 = (PopupWindowViewHolder)view.getTag();
    }

    // Each item must be a CharSequence; anything else throws ClassCastException.
    localViewHolder1.textView.setText((CharSequence)DFBPoupWindow.getItems(popupWindow).get(paramInt));
    return view;
  }
final DFBPoupWindow popupWindow;

}

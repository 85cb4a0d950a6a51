/*
 * Drop-down list popup for filter choices, built the same way as the string-list popup. The
 * constructor inflates filterlayout, hooks a FilterItemAdapter to its ListView and wraps the view
 * in a PopupWindow of fixed width. The strings are kept in an items list the adapter draws on. The
 * show methods differ only in how they choose the x and y offsets: from resources, from the
 * caller, or a fixed x of 10 with the caller's y. Each then makes the window focusable and
 * outside-touchable and updates it.
 */
package com.aldatra.hotel.component.popuWindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;

import com.aldatra.hotel.R;

import unnamed.FilterItemAdapter;

public class FilterDialog {
  private ArrayList<String> items;
  private Context context;
  private ListView listView;
  private PopupWindow popupWindow;

  // Lets the list adapter reach the items of this dialog
  public static ArrayList getItems(FilterDialog dialog){
	return dialog.items;
  }

  // Lets the list adapter reach the context of this dialog
  public static Context getContext(FilterDialog dialog){
	return dialog.context;
  }
  
  public FilterDialog(Context acontext){
	this.context = acontext;
	// Starts empty and holds the strings in the order added, which is also the row order getValue
	// indexes.
	items = new ArrayList<String>(3);
	
	View contentView = LayoutInflater.from(context).inflate(R.layout.filterlayout, null);   
	
	listView = (ListView) contentView.findViewById(R.id.filtwerlist);
	FilterItemAdapter adapter = new FilterItemAdapter(this, null);
	listView.setAdapter(adapter);	
	
	popupWindow = new PopupWindow(contentView,  // 设置布局文件 
    		context.getResources().getDimensionPixelSize(R.dimen.popuwindow_width), LayoutParams.WRAP_CONTENT);	
	// Needed for outside-touch dismissal to take effect on platform versions that require a
	// background.
	popupWindow.setBackgroundDrawable(new BitmapDrawable());
	
  }
  
  /**
   * Throws IndexOutOfBoundsException for a position outside the added items.
   */
  public String getValue(int position){
	  if(items!=null)
		 return items.get(position);
	  return null;
  }
  
  public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener){
	  listView.setOnItemClickListener(onItemClickListener);
  }
  
  public void addItems(String list[]){
	  for(String item: list){
		  items.add(item);
	  }
  }
  
  public void addItem(String str){
	  items.add(str);
  }
  
  /**
   * Takes x from dimen_50 and y from dimen_17, so both default offsets come from resources rather
   * than fixed pixels.
   */
  public void showAsDropDown(View parent){
	  showAsDropDown(parent, 
			  context.getResources().getDimensionPixelSize(R.dimen.dimen_50), 
			  context.getResources().getDimensionPixelSize(R.dimen.dimen_17));
  }
  
  /**
   * The flags are set after the window is shown, so the update() call is what applies focus and
   * outside-touch dismissal to it.
   */
  public void showAsDropDown(View parent, int x, int y){
	  //可以设置popupWindow弹窗口的位置，此处设置的是向下偏移量
      popupWindow.showAsDropDown(parent, x, y);
      // 使其聚集  
      popupWindow.setFocusable(true);  
      // 设置允许在外点击消失  
      popupWindow.setOutsideTouchable(true);  
              
      // 刷新状态  
      popupWindow.update();  
  }
  
  /**
   * Does the same as the three-argument showAsDropDown; any leftward placement comes only from the
   * x the caller passes, such as a negative value.
   */
  public void showAsLeftDropDown(View parent, int x, int y){
	  //可以设置popupWindow弹窗口的位置，此处设置的是向下偏移量
      popupWindow.showAsDropDown(parent, x, y);
      // 使其聚集  
      popupWindow.setFocusable(true);  
      // 设置允许在外点击消失  
      popupWindow.setOutsideTouchable(true);  
              
      // 刷新状态  
      popupWindow.update();  
  }
  
  /**
   * Keeps x fixed at 10 px right of the anchor's left edge and takes only the vertical offset from
   * the caller.
   */
  public void showAsDropDown(View parent, int offY){
	  //可以设置popupWindow弹窗口的位置，此处设置的是向下偏移量
      popupWindow.showAsDropDown(parent, 10, offY);
      // 使其聚集  
      popupWindow.setFocusable(true);  
      // 设置允许在外点击消失  
      popupWindow.setOutsideTouchable(true);  
              
      // 刷新状态  
      popupWindow.update();  
  }
  
  /**
   * Hides the popup while its items and click listener stay in place, so it can be shown again.
   */
  public void dismiss(){
	popupWindow.dismiss();    
  }
  
}

/*
 * Builds a popup that lists strings under an anchor view. The constructor inflates the layout,
 * attaches a PopupItemAdapter to its ListView and wraps the view in a PopupWindow of fixed width
 * and content height. Strings go into the items list the adapter draws on. Callers add items, set
 * a click listener, show the popup with a downward offset and later dismiss it.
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

import unnamed.PopupItemAdapter;

public class DFBPoupWindow {
  private ArrayList<String> items;
  private Context context;
  private ListView listView;
  private PopupWindow popupWindow;

  // Lets the list adapter reach the items of this window
  public static ArrayList getItems(DFBPoupWindow window){
	return window.items;
  }

  // Lets the list adapter reach the context of this window
  public static Context getContext(DFBPoupWindow window){
	return window.context;
  }
  
  public DFBPoupWindow(Context acontext){
	this.context = acontext;  
	// Starts empty and is never replaced, so the strings added later are what the adapter's rows
	// draw from.
	items = new ArrayList<String>(3);
	
	View contentView = LayoutInflater.from(context).inflate(R.layout.floatlayout, null);   
	
	listView = (ListView) contentView.findViewById(R.id.popuplist);
	PopupItemAdapter adapter = new PopupItemAdapter(this, null);
	listView.setAdapter(adapter);
	
	popupWindow = new PopupWindow(contentView,  // 设置布局文件 
    		context.getResources().getDimensionPixelSize(R.dimen.popuwindow_width), LayoutParams.WRAP_CONTENT);	
	// A background drawable is set so that the outside-touch dismissal enabled when showing takes
	// effect on platform versions that need one.
	popupWindow.setBackgroundDrawable(new BitmapDrawable());
	
  }
  
  /**
   * position indexes items in the order they were added, matching the list rows; a position out of
   * range throws IndexOutOfBoundsException.
   */
  public String getValue(int position){
	  if(items!=null)
		 return items.get(position);
	  return null;
  }
  
  public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener){
	  listView.setOnItemClickListener(onItemClickListener);
  }
  
  /**
   * Appends in array order after any existing items; a null array throws NullPointerException.
   */
  public void addItems(String list[]){
	  for(String item: list){
		  items.add(item);
	  }
  }
  
  public void addItem(String str){
	  items.add(str);
  }
  
  /**
   * Uses the dimen_20 resource as the downward offset.
   */
  public void showAsDropDown(View parent){
	  //可以设置popupWindow弹窗口的位置，此处设置的是向下偏移量
	  showAsDropDown(parent, context.getResources().getDimensionPixelSize(R.dimen.dimen_20));
  }
  
  /**
   * Places the popup 10 px right of the anchor's left edge and offY px below it. Focus and outside
   * touch are set after showing, so update() is what applies them to the window already on screen.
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
  
  public void dismiss(){
	popupWindow.dismiss();    
  }
  
}

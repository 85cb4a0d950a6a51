/*
 * Backs a fixed three-row menu built once in the constructor from resource strings and drawables,
 * with starting content texts 正在定位..., 40-60 and 14:00. getView reuses recycled rows but rewrites
 * the title, content and right-icon visibility every time, so a reused row shows nothing from its
 * earlier position. change replaces one row and redraws.
 */
package com.aldatra.hotel.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldatra.hotel.R;
import com.aldatra.hotel.models.ListViewItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HourRoomListViewAdapter extends BaseAdapter {
    // 上下文
    private Context context;

    private List<ListViewItem> items;

    public HourRoomListViewAdapter(Context context) {
        // 初始化
        this.context = context;

        loadItems();
    }

    /**
     * 加载数据
     */
    private void loadItems() {
        items = new ArrayList<ListViewItem>();

        // The three items are created in display order, and getView's position indexes this list
        // directly.
        ListViewItem item1 = new ListViewItem(context.getResources().getString(R.string.choose_destination), "",
                "正在定位...",
                context.getResources().getDrawable(R.drawable.menu_ic_destination), "", true, false);

        ListViewItem item2 = new ListViewItem(context.getResources().getString(R.string.total),
                "￥", "40-60",
                context.getResources().getDrawable(R.drawable.menu_ic_price), "", true,
                true);

        ListViewItem item3 = new ListViewItem(context.getResources().getString(R.string.arrive_time),
                "", "14:00",
                context.getResources().getDrawable(R.drawable.menu_ic_time), "", true,
                false);

        Collections.addAll(items, item1, item2, item3);
    }

    @Override
    public int getCount() {

        return items.size();
    }

    @Override
    public ListViewItem getItem(int position) {

        return items.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A recycled row is filled again with this position's content.
        ListViewItem listItem = items.get(position);

        Log.e("HourRoomListViewAdapter", "getView---->" + listItem.content);

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_hour_room_menu, null);
        }

        // 获取控件对象
        ImageView titleImage = (ImageView) convertView.findViewById(R.id.ig_list_hour_room_menu_item_image);

        // The image is set only if the inflated layout contains that view.
        if (titleImage != null) {
            titleImage.setImageDrawable(listItem.titleImage);
        }

        // 设置名称
        ((TextView) convertView.findViewById(R.id.tv_list_hour_room_menu_item_menu_title)).setText(listItem.menuTitle);

        // 获取控件对象
        ImageView rightImage = (ImageView) convertView.findViewById(R.id.ig_list_hour_room_menu_item_image_right);

        // 获取控件对象
        TextView contentText = (TextView) convertView.findViewById(R.id.tv_list_hour_room_menu_item_content);
        // With the prefix flag on, prefix and content are joined, so a prefix ￥ and content 40-60
        // give ￥40-60.
        if (listItem.isShowPreContentIcon) {
            contentText.setText(listItem.preContent + listItem.content);
        } else {
            contentText.setText(listItem.content);
        }

        // The right icon shows only on flagged rows.
        rightImage.setVisibility(listItem.isShowRightIcon ? View.VISIBLE : View.GONE);

        return convertView;
    }

    /**
     * Replaces the item at that index in place. The list always holds exactly three items, so any
     * index outside 0 to 2 makes List.set throw IndexOutOfBoundsException.
     */
    public void change(int position, ListViewItem listItem) {
        items.set(position, listItem);
        this.notifyDataSetChanged();
    }
}

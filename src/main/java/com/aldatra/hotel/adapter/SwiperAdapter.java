/*
 * Turns a list of booking records into list rows, inflating a new row on every getView call and
 * styling it by the record's status text. The shared holder field links the steps: getView creates
 * it, findViews fills its view references, and bindItemData writes text, colours and listeners
 * through it, so the three must run in that order within one call. Row and right-side clicks go to
 * listener objects that receive the adapter and the position, and the static getters let them
 * reach the callbacks registered through the setters. setData swaps the list and triggers a
 * redraw.
 */
package com.aldatra.hotel.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldatra.hotel.R;
import com.aldatra.hotel.models.RequestListInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import unnamed.ItemClickListener;
import unnamed.RightItemClickListener;
import unnamed.SwiperImageLoadingListener;
import unnamed.ViewHolder;

/*
 *itemView的提供者
 */
public class SwiperAdapter extends BaseAdapter {
	/**
	 * Overwritten by every getView call, so it only ever refers to the row being built at that
	 * moment.
	 */
	private ViewHolder holder;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private Context context;
	private List<RequestListInfo> data;
	DisplayImageOptions displayOptions;

	// 列表模式，由调用方传入
	private int mode = 0;

	private OnRightItemClickListener rightItemClickListener = null;

	private OnItemClickListener itemClickListener = null;

	// 供右侧点击监听器读取回调
	public static OnRightItemClickListener getRightItemClickListener(SwiperAdapter adapter) {
		return adapter.rightItemClickListener;
	}

	// 供条目点击监听器读取回调
	public static OnItemClickListener getItemClickListener(SwiperAdapter adapter) {
		return adapter.itemClickListener;
	}

	public SwiperAdapter(Context context, List<RequestListInfo> data, int mode) {
		this.context = context;
		this.data = data;
		this.mode = mode;
		// Caches thumbnails in memory and on disk, decoded as RGB_565. No placeholder or failure
		// image is configured here.
		displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	// 更新状态
	public void setData(List<RequestListInfo> data) {
		this.data = data;
		// The notification makes the list call getCount and getView again against the new list.
		this.notifyDataSetChanged();
	}

	// 获取数据个数
	@Override
	public int getCount() {
		return data.size();
	}

	// 获取某一个数据
	@Override
	public RequestListInfo getItem(int position) {
		return data.get(position);
	}

	// 获取条目 id
	@Override
	public long getItemId(int position) {
		// The id is simply the position, so it does not stay attached to a record once setData
		// reorders the list.
		return position;
	}

	// 生成条目视图
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = LayoutInflater.from(context);

		// A new holder is created for each row, replacing the field before findViews reads it.
		holder = new ViewHolder(this, null);
		// The recycled convertView is ignored and a fresh row is inflated. Because of this, styles
		// that one status branch sets never leak into another row, even though each branch only
		// touches some of the views.
		convertView = inflater.inflate(R.layout.layout_rqst_orderlist_item_new, null);

		findViews(convertView);
		// The holder is stored on the row, but getView never reads it back because it always
		// inflates anew.
		convertView.setTag(holder);
		convertView.setBackgroundResource(R.drawable.item_seletor_new);

		bindItemData(position);

		return convertView;
	}

	private void findViews(View convertView) {
		holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.pop_layout_rqst_orderlist_item_visitant);
		holder.hotelImage = (ImageView) convertView.findViewById(R.id.hotel_image);
		holder.hotelName = (TextView) convertView.findViewById(R.id.channel_item_title);
		holder.statusText = (TextView) convertView.findViewById(R.id.request_status_text);
		holder.roomTypeText = (TextView) convertView.findViewById(R.id.order_type_text);
		holder.verifyLabel = (TextView) convertView.findViewById(R.id.check_code_label);
		holder.verifyCodeText = (TextView) convertView.findViewById(R.id.check_code_text);
		holder.rightLayout = (RelativeLayout) convertView.findViewById(R.id.pop_right_layout);
		holder.liveTimeText = (TextView) convertView.findViewById(R.id.so_input_time);
	}

	private void bindItemData(final int position) {
		// The status is compared by exact string against fixed labels. Any other value, including
		// null, falls through to the final branch.
		String status = data.get(position).getStatus();
		holder.hotelName.setText(data.get(position).getHotelName());
		holder.statusText.setText(status);
		holder.liveTimeText.setText(data.get(position).getLiveTime() + " 入住");
		// Appending an empty string turns the verify code into text whatever its type.
		holder.verifyCodeText.setText(data.get(position).getVerifyCode() + "");
		holder.statusText.setVisibility(View.VISIBLE);

		// Only this branch shows the verify label and code, both in green.
		if ("未入住".equals(status)) {
			holder.statusText.setBackgroundResource(R.color.green);
			holder.verifyCodeText.setTextColor(context.getResources().getColor(R.color.green));
			holder.verifyLabel.setVisibility(View.VISIBLE);
			holder.verifyCodeText.setVisibility(View.VISIBLE);
		} else if ("已评价".equals(status) || "已评论".equals(status)) {// 灰色
			holder.hotelName.setTextColor(context.getResources().getColor(R.color.pop_grayer));
			holder.statusText.setTextColor(context.getResources().getColor(R.color.pop_grayer));
			holder.statusText.setBackgroundResource(R.drawable.request_gray_new);
			holder.verifyLabel.setVisibility(View.INVISIBLE);
			holder.verifyCodeText.setVisibility(View.INVISIBLE);
		} else if ("已取消".equals(status) || "已过期".equals(status)) {// 灰色
			holder.hotelName.setTextColor(context.getResources().getColor(R.color.pop_gray));
			holder.statusText.setTextColor(context.getResources().getColor(R.color.pop_grayer));
			holder.statusText.setBackgroundResource(R.drawable.request_gray_new);

			holder.verifyCodeText.setTextColor(context.getResources().getColor(R.color.pop_gray));
			holder.verifyLabel.setVisibility(View.INVISIBLE);
			holder.verifyCodeText.setVisibility(View.INVISIBLE);
		} else if ("已入住".equals(status) || "待评价".equals(status)) {
			holder.statusText.setBackgroundResource(R.color.pop_green);
			holder.verifyCodeText.setTextColor(context.getResources().getColor(R.color.pop_green));
			holder.verifyLabel.setVisibility(View.INVISIBLE);
			holder.verifyCodeText.setVisibility(View.INVISIBLE);
		} else {// 其他,不显示
			holder.statusText.setVisibility(View.GONE);
		}

		holder.roomTypeText.setText(data.get(position).getRoomType());

		// Each listener receives this adapter and the row position. The callbacks it can reach
		// through the static getters stay null until the setters below are called.
		holder.rightLayout.setOnClickListener(new RightItemClickListener(this, position));
		holder.itemLayout.setOnClickListener(new ItemClickListener(this, position));

		String hotelPhotoUrl = data.get(position).getHotelPhotoUrl();

		// 使用 _130_130 尺寸的缩略图地址
		if (hotelPhotoUrl != null && !"".equals(hotelPhotoUrl.trim()) && hotelPhotoUrl.contains(".")) {
			int endIndex = hotelPhotoUrl.lastIndexOf(".");
			hotelPhotoUrl = hotelPhotoUrl.substring(0, endIndex) + "_130_130" + hotelPhotoUrl.substring(endIndex);
		} else {
			hotelPhotoUrl = null;
		}

		// When no thumbnail address could be derived, the URL passed here is null.
		imageLoader.displayImage(hotelPhotoUrl, holder.hotelImage, displayOptions, new SwiperImageLoadingListener(this));
	}

	/**
	 * 右侧点击事件
	 */
	public void setOnRightItemClickListener(OnRightItemClickListener listener) {
		rightItemClickListener = listener;
	}

	/**
	 * 条目点击事件
	 */
	public void setOnItemClickListener(OnItemClickListener listener) {
		itemClickListener = listener;
	}

	/**
	 * Callback for a click on the whole row. The position is the index captured when the row was
	 * bound.
	 */
	public interface OnItemClickListener {
		void onItemClickListener(View view, int position);
	}

	/**
	 * Callback for a click on the right-hand area of a row. It uses the same bound position.
	 */
	public interface OnRightItemClickListener {
		void onRightItemClick(View v, int position);
	}
}

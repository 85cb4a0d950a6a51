/*
 * Shows hotel comments as rows made of a reviewer line, the content, the creation time, the hotel
 * reply and the reply time. getView either takes a recycled row's holder from its tag or builds a
 * new one, and puts it in the holder field. initViews and bindComment both read that field, so
 * they must run after it is set within the same getView call.
 */
package com.aldatra.hotel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aldatra.hotel.R;
import com.aldatra.hotel.models.HotelComments;

import java.util.List;

import unnamed.EstimateViewHolder;

public class HotelEstimateListViewAdapter extends BaseAdapter {
	private Context context;
	private List<HotelComments> comments ;
	/**
	 * Shared by getView, initViews and bindComment, this holds the holder of the row currently
	 * being bound.
	 */
	private EstimateViewHolder holder;
	public HotelEstimateListViewAdapter(Context context,List<HotelComments> comments){
		this.context= context;
		this.comments= comments;
	}
	@Override
	public int getCount() {
		return comments.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater listContainer = LayoutInflater.from(context);
		if (convertView == null) {
			holder = new EstimateViewHolder(this, null);
			convertView = listContainer.inflate(R.layout.hotel_estimate_listview_item, null);
			initViews(convertView);
			convertView.setTag(holder);
		} else {
			holder = (EstimateViewHolder) convertView.getTag();
		}
		bindComment(position);
		
		return convertView;
	}

	private void initViews(View view) {
		holder.nameText = (TextView) view.findViewById(R.id.hotel_estimate_name);
		holder.priceText=(TextView)view.findViewById(R.id.hotel_estimate_price);
		holder.addressText = (TextView)view.findViewById(R.id.hotel_estimate_address);
		holder.distanceText = (TextView)view.findViewById(R.id.hotel_estimate_distance);
		holder.starText=(TextView)view.findViewById(R.id.hotel_estimate_star_or_reply_time);
		
	}
	/*
	 * 绑定点评数据
	 */
	private void bindComment(int position) {
		if (comments != null) {
			String nickName=comments.get(position).getNickName();
			if(nickName != null && !"".equals(nickName.trim())){
				String shownName = nickName;
				// Names longer than five characters are cut to their first four. A six-character
				// name therefore shows four characters, while a five-character name is shown
				// whole.
				if(nickName.length()>5){
					shownName = nickName.substring(0, 4);
				}
				holder.nameText.setText("来自"+ shownName + "的点评");
			} else {
				holder.nameText.setText("");
			}
			holder.priceText.setText(comments.get(position).getContent());
			
			String createTime=comments.get(position).getCreateTime();
			if(createTime!=null&&!"".equals(createTime)){
				// A time of 21 or more characters is cut to its first 19. A shorter non-empty
				// time, even one of 20 characters, is shown as it is.
				if(createTime.length()>=21){
					holder.addressText.setText(createTime.substring(0, 19));
				}else{
					holder.addressText.setText(createTime);
				}
				
			}else{
				holder.addressText.setText("时间未知");
			}
			
			String reply=comments.get(position).getHotelReply();
			if(reply!=null&&!"".equals(reply)){
				holder.distanceText.setText(reply);
			}else{
				holder.distanceText.setText("无回复");
			}
			
			String replyTime=comments.get(position).getHotelReplyTime();
			// Uses the same 21-character threshold and 19-character cut as the creation time, but
			// an empty reply time leaves the view blank.
			if(replyTime!=null&&!"".equals(replyTime)){
				if(replyTime.length()>=21){
					holder.starText.setText(replyTime.substring(0, 19));
				}else{
					holder.starText.setText(replyTime);
				}
				
			}else{
				holder.starText.setText("");
			}
		}
	}
}

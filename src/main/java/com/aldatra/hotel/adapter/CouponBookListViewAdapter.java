/*
 * Lists coupons as rows showing a title built from the pay amount, plus the start and end times,
 * and reuses recycled rows through a view holder kept in each row's tag.
 */
package com.aldatra.hotel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aldatra.hotel.R;
import com.aldatra.hotel.models.Coupon;

import java.util.List;

import unnamed.CouponBookViewHolder;

public class CouponBookListViewAdapter extends BaseAdapter {

	private Context context;
	private List<Coupon> coupons;
	/**
	 * Stores the caller's raw list without copying it, so the rows reflect whatever that list
	 * holds when they are drawn.
	 */
	public CouponBookListViewAdapter(Context context,List coupons){
		this.context = context ;
		this.coupons = coupons ;
	}
	@Override
	public int getCount() {
		return coupons.size();
	}

	@Override
	public Coupon getItem(int position) {
		return coupons.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Coupon coupon = coupons.get(position);
		CouponBookViewHolder holder = null;
		if(convertView==null){
			holder = new CouponBookViewHolder(this);
			// A row is inflated here only for status 1 or 4, and it uses the single-coupon layout.
			if(1 == coupon.getStatus() ||4==coupon.getStatus()){
			    convertView = LayoutInflater.from(context).inflate(R.layout.coupon_book_item_listview_one,null);
	    		holder.titleView = (TextView)convertView.findViewById(R.id.coupon_book_item_title_textview);
	    		holder.startTimeView = (TextView)convertView.findViewById(R.id.coupon_book_item_start_time_textview);
	    		holder.endTimeView = (TextView)convertView.findViewById(R.id.coupon_book_item_end_time_textview);
	    		convertView.setTag(holder);
	    	}
		}else{
			holder = (CouponBookViewHolder)convertView.getTag();
		}
		// For a pay number of 20, the title reads 订房返20元优惠券.
		holder.titleView.setText("订房返"+coupon.getPayNum()+"元优惠券");
		holder.startTimeView.setText(coupon.getStartTime());
		holder.endTimeView.setText(coupon.getEndTime());
    	
		return convertView;
	} 

}

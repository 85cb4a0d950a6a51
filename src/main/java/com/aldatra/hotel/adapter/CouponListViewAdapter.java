/*
 * Lists coupons in rows whose layout and first-view background depend on the coupon's status. Each
 * getView inflates a fresh row and fills a new holder, ignoring any recycled view, then writes the
 * pay-amount title and the start and end times.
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

import unnamed.CouponViewHolder;

public class CouponListViewAdapter extends BaseAdapter {

	private Context context;
	private List<Coupon> coupons;

	public CouponListViewAdapter(Context context, List coupons) {
		this.context = context;
		this.coupons = coupons;
	}
	
	/*
	 * 更新优惠券列表数据
	 */
	public void setCouponList(List<Coupon> couponList){
	    // The new list replaces the reference and is not copied; notifyDataSetChanged then makes
	    // the list view re-query every row.
	    this.coupons = couponList;
	    this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return coupons.size();
	}

	@Override
	public Object getItem(int position) {
		return coupons.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Coupon coupon = coupons.get(position);
		int status = coupon.getStatus();
		// A new holder is made on each call and is never stored in a tag, so it only groups the
		// view lookups for this one row.
		CouponViewHolder holder = new CouponViewHolder(this);
		// Status 1 gets its own layout with the unused background, and every other status shares
		// the second layout.
		if (1 == status) {
			holder.firstView = (TextView) (convertView = LayoutInflater.from(
					context).inflate(R.layout.coupon_item_listview_one, null))
					.findViewById(R.id.coupon_item_first_textview);
			holder.firstView
					.setBackgroundResource(R.drawable.voucher_button_unused);
		} else {
			holder.firstView = (TextView) (convertView = LayoutInflater.from(
					context).inflate(R.layout.coupon_item_listview_not_one,
					null)).findViewById(R.id.coupon_item_first_textview);
			// Status 2 maps to the used background, 4 to unused, and 3 or any unrecognised status
			// to expired.
			switch (status) {
			case 2:
				holder.firstView
						.setBackgroundResource(R.drawable.voucher_button_used);
				break;
			case 3:
				holder.firstView
						.setBackgroundResource(R.drawable.voucher_button_expired);
				break;
			case 4:
				holder.firstView
						.setBackgroundResource(R.drawable.voucher_button_unused);
				break;
			default:
				holder.firstView
						.setBackgroundResource(R.drawable.voucher_button_expired);
			}
		}
		holder.secondView = (TextView) convertView
				.findViewById(R.id.coupon_item_second_textview);
		holder.thirdView = (TextView) convertView
				.findViewById(R.id.coupon_item_third_textview);
		holder.fourthView = (TextView) convertView
				.findViewById(R.id.coupon_item_fourth_textview);
		holder.secondView.setText("订房返" + coupon.getPayNum() + "元优惠券");
		holder.thirdView.setText(coupon.getStartTime());
		holder.fourthView.setText(coupon.getEndTime());
		return convertView;
	}

}

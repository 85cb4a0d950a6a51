/*
 * Fills a hotel introduction screen with the name, room type, opening and renovation years,
 * address, phone, facilities and a comment. These fields are set only when hotelDetail is
 * non-null. Room type and comment come from intent extras and the rest comes from hotelDetail. The
 * top-right button gets a listener that receives this activity, and back is routed to pressBack.
 */
package com.aldatra.hotel.views;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.aldatra.hotel.R;
import com.aldatra.hotel.component.BaseActivity;
import com.aldatra.hotel.models.HotelDetail;

import unnamed.HotelIntroducesBackClickListener;

public class HotelIntroducesActivity extends BaseActivity {

	private TextView titleView;
	private TextView nameView;
	private TextView roomTypeView;
	private TextView openYearView;
	private TextView rebuildYearView;
	private TextView addressView;
	private TextView phoneView;
	private TextView serviceView;
	private TextView commentView;

	private View containerView;

	private HotelDetail hotelDetail;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hotel_introduces_layout);
		initViews();
	}

	private void initViews() {

		containerView = findViewById(R.id.hotel_detail_back_container);
		// The title is looked up inside the back-bar container, not in the whole layout.
		titleView = (TextView) containerView.findViewById(R.id.top_title_tv);
		nameView = (TextView) findViewById(R.id.tv_hotel_name);
		roomTypeView = (TextView) findViewById(R.id.tv_hotel_type);
		openYearView = (TextView) findViewById(R.id.tv_no1_hotel);
		rebuildYearView = (TextView) findViewById(R.id.tv_trip_hotel);
		addressView = (TextView) findViewById(R.id.tv_address);
		phoneView = (TextView) findViewById(R.id.tv_phone);
		serviceView = (TextView) findViewById(R.id.tv_hotel_facility);
		commentView = (TextView) findViewById(R.id.tv_hotel_comment);

		if (hotelDetail != null) {
			nameView.setText(hotelDetail.getName());
			roomTypeView.setText(getIntent().getExtras().getString("roomType"));
			// The years get the 年开业 and 年装修 suffixes, so an opening year of 2010 shows as 2010年开业.
			openYearView.setText(hotelDetail.getOpen() + "年开业");
			rebuildYearView.setText(hotelDetail.getRebuild() + "年装修");
			addressView.setText("地址：" + hotelDetail.getAddress());
			phoneView.setText("电话：" + hotelDetail.getPhoneNumber());
			// An empty comment extra is replaced by the 暂无 placeholder.
			if(!"".equals(getIntent().getExtras().getString("comment"))){
				commentView.setText(getIntent().getExtras().getString("comment"));
			}else {	
				commentView.setText("暂无");
			}
			if (!"".equals(hotelDetail.getService())) {
				// Facilities are stored with # between them and shown with commas, so WiFi#停车
				// becomes WiFi,停车.
				String text = hotelDetail.getService().replace("#", ",");
				serviceView.setText(text);
			} else {
				serviceView.setText("暂无");
			}

		}

		Button backBtn = (Button) findViewById(R.id.top_right_btn);
		backBtn.setEnabled(true);
		backBtn.setVisibility(View.VISIBLE);
		backBtn.setOnClickListener(new HotelIntroducesBackClickListener(this));
	}

	@Override
	public void onBackPressed() {
		pressBack();
	}
}

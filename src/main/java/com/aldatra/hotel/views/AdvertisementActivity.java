/*
 * Launch screen that shows an advertisement image named by the "pic" intent extra. If that file
 * exists in the app temp directory it becomes the window background and a handler message is
 * posted after 5000 ms; a missing file or missing extra posts the message at once. Tapping the
 * layout skips ahead to the next screen.
 */
package com.aldatra.hotel.views;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;

import com.aldatra.hotel.R;
import com.aldatra.hotel.component.BaseActivity;
import com.aldatra.hotel.utils.AppUtils;
import com.aldatra.hotel.utils.SessionManager;

import java.io.File;

import org.apache.commons.lang.StringUtils;

import unnamed.AdvertisementHandler;

/**
 * 启动广告页
 * 
 */

public class AdvertisementActivity extends BaseActivity implements OnClickListener {
	private Handler handler = new AdvertisementHandler(this);

	/**
	 * Static bridge that lets code outside this class trigger the private startNextScreen.
	 */
	public static void goNext(AdvertisementActivity advertisementActivity) {
		advertisementActivity.startNextScreen();
	}

	@Override
	protected void onCreate(Bundle saveInstanceState) {
		super.onCreate(saveInstanceState);
		setContentView(R.layout.layout_advertisement);
		String adSource= getIntent().getStringExtra("pic");
		Log.i("AdvertisementActivity", String.valueOf(adSource));
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.sub);
		layout.setOnClickListener(this);

		if (adSource != null) {
			// The same temp-directory path is built twice: once to test existence, once to decode.
			if (!(new File(AppUtils.getAppTempFile(), adSource).exists())) handler.sendMessage(handler.obtainMessage());
			else {
				Bitmap bmp = BitmapFactory.decodeFile(new File(AppUtils.getAppTempFile(), adSource).getAbsolutePath());
				BitmapDrawable drawable = new BitmapDrawable(bmp);
				getWindow().setBackgroundDrawable(drawable);
				// The what value 0 is the same code that obtainMessage yields on the other paths.
				handler.sendEmptyMessageDelayed(0, 5000);
			}
		} else {
			handler.sendMessage(handler.obtainMessage());
		}
	}


	/**
	 * Routes to the city picker, tagged with this class's simple name as its FROM extra, when no
	 * last city is stored (isEmpty is true for null or ""), else to the index list; finish()
	 * removes the ad from the back stack.
	 */
	private void startNextScreen() {
		Intent i = new Intent();
		Log.e("AdvertisementActivity", String.valueOf(SessionManager.getUserLastCity()));
		if (StringUtils.isEmpty(SessionManager.getUserLastCity())) {
			i.setClass(this, com.aldatra.hotel.ui.CityListActivity.class);
			i.putExtra(com.aldatra.hotel.utils.Constants.FROM, AdvertisementActivity.class.getSimpleName());
		} else {
			i.setClass(this, NewIndexListActivity.class);
		}
		startActivity(i);
		finish();
	}

	@Override
	public void onClick(View view) {
		startNextScreen();
	}
}

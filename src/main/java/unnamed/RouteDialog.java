/*
 * The constructor builds a two-button alert for the map screen, and show() displays it. It first
 * builds a Baidu Map driving-direction intent to the hotel's point. It then asks the package
 * manager whether any app can take that intent, and the answer chooses between a navigate button
 * and a download button. In both cases, cancel goes to the map screen's dismiss listener.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.aldatra.hotel.ui.HotelMapActivity;
import com.baidu.mapapi.model.LatLng;

/**
 * Asks whether to navigate to the hotel with the Baidu Map app. With the app installed, yes opens its
 * driving directions to the hotel; without it, yes opens the app's download page.
 */
public class RouteDialog {
	final HotelMapActivity host;
	final LatLng hotel;
	private final AlertDialog dialog;

	public RouteDialog(HotelMapActivity host, LatLng hotel) {
		this.host = host;
		this.hotel = hotel;
		final Intent navigation = new Intent(Intent.ACTION_VIEW, Uri.parse("baidumap://map/direction?destination="
				+ (hotel == null ? "" : "latlng:" + hotel.latitude + "," + hotel.longitude + "|name:酒店")
				+ "&mode=driving"));
		boolean hasApp = navigation.resolveActivity(host.getPackageManager()) != null;
		AlertDialog.Builder builder = new AlertDialog.Builder(host).setTitle("导航");
		if (hasApp) {
			builder.setMessage("用百度地图导航到酒店？").setPositiveButton("导航", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface d, int which) {
					d.dismiss();
					// If the launch still fails, for example because the app went away after the
					// check, it falls back to the download listener.
					try {
						RouteDialog.this.host.startActivity(navigation);
					} catch (ActivityNotFoundException e) {
						new HotelMapNavigationConfirmListener(RouteDialog.this.host).onClick(d, which);
					}
				}
			});
		} else {
			builder.setMessage("导航需要百度地图，是否下载最新版百度地图？")
					.setPositiveButton("下载", new HotelMapNavigationConfirmListener(host));
		}
		dialog = builder.setNegativeButton("取消", new HotelMapDialogDismissListener(host)).create();
	}

	public void show() {
		dialog.show();
	}
}

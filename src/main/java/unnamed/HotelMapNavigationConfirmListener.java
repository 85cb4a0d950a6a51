/*
 * Confirm handler for the map screen's navigation dialog. After dismissing the dialog, it calls
 * the Baidu map SDK helper getLatestBaiduMapApp with the host activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.aldatra.hotel.ui.HotelMapActivity;

public class HotelMapNavigationConfirmListener implements DialogInterface.OnClickListener {
    final HotelMapActivity host;

    public HotelMapNavigationConfirmListener(HotelMapActivity host){
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        BaiduMapNavigation.getLatestBaiduMapApp(host);
    }
}

/*
 * Click handler on the booking-success screen that opens the payment screen. It copies the hotel
 * name, room type, last hour, room price and order id from the host into intent extras, then waits
 * for a result.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.aldatra.hotel.views.HotelBookSuccessActivity;
import com.aldatra.hotel.views.NewPayOrderActivity;

public class BookSuccessPayClickListener implements View.OnClickListener{
    final HotelBookSuccessActivity host;

    public BookSuccessPayClickListener(HotelBookSuccessActivity host){
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(host, NewPayOrderActivity.class);
        intent.putExtra("hotelName",HotelBookSuccessActivity.getHotelName(host));
        intent.putExtra("roomType",HotelBookSuccessActivity.getRoomName(host));
        intent.putExtra("lastHour",HotelBookSuccessActivity.getLastHour(host));
        intent.putExtra("roomPrice",HotelBookSuccessActivity.getRoomPrice(host));
        intent.putExtra("orderId", HotelBookSuccessActivity.getOrderId(host));
        // Request code 8 marks this launch, so the host's result callback can tell the payment
        // screen's reply apart from other results.
        host.startActivityForResult(intent, 8);
    }
}

package unnamed;

import android.content.Intent;

import com.aldatra.hotel.R;
import com.aldatra.hotel.json.DataResolve;
import com.aldatra.hotel.models.HotelDetail;
import com.aldatra.hotel.models.Room;
import com.aldatra.hotel.ui.HotelDetailActivity;
import com.aldatra.hotel.ui.MakeOrderActivity;
import com.aldatra.hotel.utils.SessionManager;
import com.aldatra.hotel.utils.ToastUtils;
import com.google.gson.Gson;

import org.apache.http.Header;
import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * The reply to HotelDetailActivity.loadRoomPrice (DataAcquire.getRoomPrice): Room rows. Period 0
 * gives the hotel's rooms, which replace the shown ones; a period gives the one room priced for
 * that many hours, which is booked (ui.MakeOrderActivity) unless it is full. publish_time is the
 * room's sale start as the list showed it, kept where the reply has none.
 */
public class RoomPriceCallback extends LoadingReplyHandler {
	final HotelDetailActivity activity;
	final String publishTime;
	final int timePeriod;

	public RoomPriceCallback(HotelDetailActivity activity, String publishTime, int timePeriod) {
		super(activity);
		this.activity = activity;
		this.publishTime = publishTime;
		this.timePeriod = timePeriod;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		JSONArray data = DataResolve.getDataArray(responseBody, 0);
		List<Room> rooms = new ArrayList<Room>();
		try {
			// A null data array gives an empty list, which is handled below like a failed parse.
			for (int i = 0; data != null && i < data.length(); i++) {
				rooms.add(new Gson().fromJson(data.getJSONObject(i).toString(), Room.class));
			}
		} catch (Exception e) {
			// One bad row drops every row, so a partial room list is never shown.
			rooms.clear();
		}
		// No rows means the server's own message is shown instead.
		if (rooms.isEmpty()) {
			showMessage(responseBody);
			return;
		}
		// Period 0 is a full refresh: the hotel's rooms are replaced and the page is redrawn, and
		// nothing is booked.
		if (timePeriod == 0) {
			HotelDetail detail = HotelDetailActivity.getHotelDetail(activity);
			// If the hotel detail has not loaded yet, the refreshed rooms are dropped.
			if (detail != null) {
				detail.rooms = rooms;
				HotelDetailActivity.displayHotelDetail(activity, detail);
			}
			return;
		}
		// Only the first row is used; for a period the reply holds the one room.
		Room room = rooms.get(0);
		if ("N".equals(room.enoughRoom)) {
			ToastUtils.show(activity, SessionManager.getString(R.string.no_accepted_room));
			return;
		}
		// A null or empty start time takes the publish time the list showed.
		if (room.startTime == null || room.startTime.length() == 0) {
			room.startTime = publishTime;
		}
		Intent intent = new Intent(activity, MakeOrderActivity.class);
		intent.putExtra("from", HotelDetailActivity.class.getSimpleName());
		// MakeOrderActivity reads the room under this key; the cast needs Room to be Serializable.
		intent.putExtra("intent_makeorder_room", (java.io.Serializable) room);
		activity.startActivity(intent);
	}
}

/*
 * Serves a fixed list of time texts to a wheel picker by index.
 */
package unnamed;

import com.aldatra.hotel.component.wheel.WheelAdapter;

import java.util.ArrayList;

/**
 * Wheel items from a list of time texts ("HH:mm").
 */
public class TimeWheelAdapter implements WheelAdapter {
	private final ArrayList<String> items;

	public TimeWheelAdapter(ArrayList<String> items) {
		this.items = items;
	}

	@Override
	public int getItemsCount() {
		return items.size();
	}

	@Override
	public String getItem(int index) {
		// An out-of-range index returns null instead of throwing.
		return index >= 0 && index < items.size() ? items.get(index) : null;
	}

	@Override
	public int getMaximumLength() {
		// Gives the longest text's length: 0 for an empty list, 5 for "HH:mm" items.
		int max = 0;
		for (String item : items) {
			max = Math.max(max, item.length());
		}
		return max;
	}
}

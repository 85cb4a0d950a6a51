/*
 * Backs the pay-way list with a caller-owned List of PayItem. Each row is an inflated item_pay_way
 * layout showing the item's icon resource and name, and rows handed back by the list are reused.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldatra.hotel.R;
import com.aldatra.hotel.models.PayItem;

import java.util.List;

/**
 * The pay ways of MakeOrderActivity's pay dialog: an icon and a name each.
 */
public class PayItemAdapter extends BaseAdapter {
	private final Context context;
	private final List<PayItem> payItems;

	public PayItemAdapter(Context context, List<PayItem> payItems) {
		this.context = context;
		this.payItems = payItems;
	}

	@Override
	public int getCount() {
		return payItems.size();
	}

	@Override
	public PayItem getItem(int position) {
		return payItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is the PayItem's own id rather than its position; this is the same id the
		// item click stores as pay_way.
		return payItems.get(position).id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// With attachToRoot false, the parent's layout params are used without the row being
			// added to the parent here.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_pay_way, parent, false);
		}
		PayItem item = payItems.get(position);
		((ImageView) convertView.findViewById(R.id.iv_pay_icon)).setImageResource(item.imgId);
		((TextView) convertView.findViewById(R.id.tv_pay_name)).setText(item.text);
		return convertView;
	}
}

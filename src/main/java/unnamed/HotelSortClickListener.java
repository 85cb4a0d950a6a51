/*
 * Sorts the fragment's hotel list by the item picked in the sort dialog and redraws the list.
 */
package unnamed;

import android.content.DialogInterface;

import com.aldatra.hotel.models.Item;
import com.aldatra.hotel.utils.HotelUtils;
import com.aldatra.hotel.views.NewHotelListFragment;

public class HotelSortClickListener implements DialogInterface.OnClickListener {

	final NewHotelListFragment fragment;

	public HotelSortClickListener(NewHotelListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// The picked item's id selects the ordering in HotelUtils.hotelsOrderBy. The sorted list
		// replaces the fragment's list before the adapter is set back on the list view and given
		// the new list through reflush.
		Item result = NewHotelListFragment.getSortDialog(fragment).getResult();
		NewHotelListFragment.setHotelList(fragment, HotelUtils.hotelsOrderBy(NewHotelListFragment.getHotelList(fragment), result.id));
		// 刷新列表的视图
		NewHotelListFragment.getListView(fragment).setAdapter(NewHotelListFragment.getAdapter(fragment));
		NewHotelListFragment.getAdapter(fragment).reflush(NewHotelListFragment.getHotelList(fragment));
	}
}

/*
 * Applies the filter dialog's choice. It stores the dialog's condition on the fragment and resets
 * indexPage to 1 so loading restarts at the first page. It then reloads hotels with that stored
 * condition and closes the dialog.
 */
package unnamed;

import com.aldatra.hotel.component.dialog.screen.ScreenDialog;
import com.aldatra.hotel.views.NewHotelListFragment;

public class FilterConfirmListener implements ScreenDialog.OnConfirmClickListener {
	final NewHotelListFragment fragment;
	
	public FilterConfirmListener(NewHotelListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick() {
		NewHotelListFragment.setFilterCondition(fragment,NewHotelListFragment.getScreenDialog(fragment).getFilterCondition());
        fragment.indexPage=1;
        NewHotelListFragment.filterHotelsOf(fragment,NewHotelListFragment.getFilterCondition(fragment), true,false);
		NewHotelListFragment.getScreenDialog(fragment).dismiss();
	}
}

/*
 * Click handler bound to one page position of an ActivitesPagerAdapter: on click it takes the
 * Activity at that position in the adapter's list and passes it to launchSeckillActivity.
 */
package unnamed;

import android.view.View;

import com.aldatra.hotel.adapter.ActivitesPagerAdapter;
import com.aldatra.hotel.models.HotelActivityBean.Activity;

public class ActivityItemClickListener implements View.OnClickListener {
    final ActivitesPagerAdapter adapter;
    final int position;

    public ActivityItemClickListener(ActivitesPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ActivitesPagerAdapter.launchSeckillActivity(adapter, (Activity) ActivitesPagerAdapter.getActivities(this.adapter).get(position));
    }
}

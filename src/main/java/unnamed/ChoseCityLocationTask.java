package unnamed;

import android.view.View;

import com.aldatra.hotel.utils.AppUtils;
import com.aldatra.hotel.utils.SessionManager;
import com.aldatra.hotel.views.NewChoseCityFragment;

import org.apache.commons.lang.StringUtils;

public class ChoseCityLocationTask implements Runnable{
        final NewChoseCityFragment host;

        public ChoseCityLocationTask(NewChoseCityFragment host){
            this.host = host;
        }

    @Override
    public void run() {
        NewChoseCityFragment.showLocatingFor(host);
        if (StringUtils.isEmpty(SessionManager.getUserNowCity())) {
            if (host.locateAttempts == 5) {
                NewChoseCityFragment.showLocateFailedFor(host);
            } else {
                host.handler.postDelayed(host.locateTimeoutTask, 1000);
                host.locateAttempts++;
            }
        } else {
            NewChoseCityFragment.getLocateText(host).setText(SessionManager.getUserNowCity());
            NewChoseCityFragment.getProgressBar(host).setVisibility(View.GONE);
            if (!AppUtils.isOpenCity(SessionManager.getUserNowCity())) {
                NewChoseCityFragment.getStatusText(host).setVisibility(View.VISIBLE);
                NewChoseCityFragment.getStatusText(host).setText(
                        SessionManager.getUserNowCity() + "酒店努力开通中，去下面的城市瞧瞧吧！");
            } else {
                NewChoseCityFragment.getLocationStatusView(host).setVisibility(View.VISIBLE);
            }
        }
    }
}

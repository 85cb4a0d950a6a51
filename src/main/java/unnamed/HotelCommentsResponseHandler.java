/*
 * Async HTTP handler that loads a hotel's reviews into the review screen. On success it parses the
 * body into a comments model and stores it on the host. If parsing yields an object, it builds a
 * list adapter from the comment details. It then fills in the overall score with one decimal, the
 * review count, and the service, environment, facility and hygiene scores as whole numbers.
 * Failures are only logged, and the screen is left as it was.
 */
package unnamed;

import android.util.Log;

import com.aldatra.hotel.adapter.HotelEstimateListViewAdapter;
import com.aldatra.hotel.json.DataResolve;
import com.aldatra.hotel.views.HotelEstimateActivity;
import com.loopj.android.http.AsyncHttpResponseHandler;

public class HotelCommentsResponseHandler extends AsyncHttpResponseHandler {
    final HotelEstimateActivity host;

    public HotelCommentsResponseHandler(HotelEstimateActivity host){
        this.host = host;
    }

    @Override
    public void onFailure(Throwable error, String content) {
        Log.e("getHotelComments", "onFailure:" + content);
    }

    @Override
    public void onSuccess(String content) {
        Log.e("getHotelComments", "onSuccess:" + content);
        // The host's comments field is replaced on every success, even when parsing returns null,
        // so an earlier result is dropped.
        HotelEstimateActivity.setComments(host, DataResolve.resolveHotelComments(content));
        if (HotelEstimateActivity.getComments(host) != null) {
            HotelEstimateActivity.setCommentAdapter(host, new HotelEstimateListViewAdapter(host,
                    HotelEstimateActivity.getComments(host).getCommentDetail()));
            HotelEstimateActivity.getCommentList(host).setAdapter(HotelEstimateActivity.getCommentAdapter(host));
            // Each score arrives as a string and goes through Double.parseDouble, so a null or
            // non-numeric value throws and the fields after it stay unfilled.
            HotelEstimateActivity.getOverallScoreView(host).setText(
                    ""
                            + HotelEstimateActivity.getOneDecimalFormat(host).format(
                            Double.parseDouble(HotelEstimateActivity.getComments(host).getHotelAverage())));
            // The hit count is shown with a suffix meaning "people reviewed".
            HotelEstimateActivity.getCommentCountView(host)
                    .setText(HotelEstimateActivity.getComments(host).getHitNumber() + "人点评");
            // The sub-scores share the integer format and differ only in their label prefix and in
            // which model getter they read.
            HotelEstimateActivity.getServiceScoreView(host).setText(
                    "服务:"
                            + HotelEstimateActivity.getIntegerFormat(host).format(
                            Double.parseDouble(HotelEstimateActivity.getComments(host).getHotelService())));
            HotelEstimateActivity.getEnvironmentScoreView(host).setText(
                    "环境:"
                            + HotelEstimateActivity.getIntegerFormat(host).format(
                            Double.parseDouble(HotelEstimateActivity.getComments(host).getHotelEnvitonment())));
            HotelEstimateActivity.getFacilityScoreView(host).setText(
                    "设施:"
                            + HotelEstimateActivity.getIntegerFormat(host).format(
                            Double.parseDouble(HotelEstimateActivity.getComments(host).getHotelInstallation())));
            HotelEstimateActivity.getHygieneScoreView(host).setText(
                    "卫生:"
                            + HotelEstimateActivity.getIntegerFormat(host).format(
                            Double.parseDouble(HotelEstimateActivity.getComments(host).getHotelHygiene())));
        } else {
            Log.i("HotelCommentsModels", "error");
        }
    }
}

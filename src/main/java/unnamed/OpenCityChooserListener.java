package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.aldatra.hotel.ui.CityListActivity;
import com.aldatra.hotel.utils.Constants;
import com.aldatra.hotel.views.NewIndexListActivity;
import com.aldatra.hotel.views.NewIndexFragment;

/**
 * "选择" on the prompt to choose a city: opens the city chooser; the home activity gets its result
 * (1 when a city was chosen, which reloads the home page).
 */
public class OpenCityChooserListener implements DialogInterface.OnClickListener {
    final NewIndexFragment fragment;

    public OpenCityChooserListener(NewIndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The intent is built on the hosting activity, so the fragment must still be attached
        // here.
        Intent intent = new Intent(fragment.getActivity(), CityListActivity.class);
        intent.putExtra(Constants.FROM, NewIndexListActivity.class.getSimpleName());
        // Started from the activity, not the fragment, so request 0 comes back to the activity's
        // onActivityResult.
        fragment.getActivity().startActivityForResult(intent, 0);
    }
}

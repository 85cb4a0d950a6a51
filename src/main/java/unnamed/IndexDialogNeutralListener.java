package unnamed;

import android.content.DialogInterface;

import com.aldatra.hotel.views.NewIndexFragment;

/**
 * "取消" on the location change prompt: stays in the chosen city.
 */
public class IndexDialogNeutralListener implements DialogInterface.OnClickListener {
    final NewIndexFragment fragment;

    public IndexDialogNeutralListener(NewIndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissing only, so the chosen city stays despite the new location.
        dialog.dismiss();
    }
}

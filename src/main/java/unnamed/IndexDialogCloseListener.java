package unnamed;

import android.content.DialogInterface;

import com.aldatra.hotel.views.NewIndexFragment;

/**
 * "取消" on the prompt to choose a city: stays in the chosen city.
 */
public class IndexDialogCloseListener implements DialogInterface.OnClickListener {
    final NewIndexFragment fragment;

    public IndexDialogCloseListener(NewIndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissing only, so the city chosen earlier stays in use.
        dialog.dismiss();
    }
}

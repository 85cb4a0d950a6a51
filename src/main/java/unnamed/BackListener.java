package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * A title bar's back button: leaves the screen the way the back key does.
 */
public class BackListener implements View.OnClickListener {
	final Activity activity;

	public BackListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Runs the activity's back handling, which finishes it unless overridden.
		activity.onBackPressed();
	}
}

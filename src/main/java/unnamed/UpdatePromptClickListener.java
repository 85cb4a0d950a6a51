package unnamed;

import android.view.View;

import com.aldatra.hotel.fragments.AboutFragment;

/**
 * The about page's "new version" prompt: asks whether to download the newer version.
 */
public class UpdatePromptClickListener implements View.OnClickListener {
    final AboutFragment host;
    final String version;

    public UpdatePromptClickListener(AboutFragment host, String version) {
        this.host = host;
        this.version = version;
    }

    @Override
    public void onClick(View v) {
        // The dialog offers the version given when this listener was made.
        host.showUpdateDialog(version);
    }
}

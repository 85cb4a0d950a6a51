package unnamed;

import android.app.Dialog;

/**
 * A screen that shows one loading dialog for itself and its pages.
 */
public interface LoadingDialogHost {

    /**
     * Shows the one dialog: plain, with a string resource, or with text.
     */
    Dialog showLoadingDialog();

    Dialog showLoadingDialog(int resid);

    Dialog showLoadingDialog(String message);

    void dismissLoadingDialog();
}

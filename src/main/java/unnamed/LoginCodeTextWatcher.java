package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.aldatra.hotel.fragments.ProfileFragment;

/**
 * ProfileFragment's code watcher (its own name: ExchangeCouponActivity has the CodeTextWatcher):
 * the login can be submitted once a verify code is typed.
 */
public class LoginCodeTextWatcher implements TextWatcher {
    final ProfileFragment fragment;
    public LoginCodeTextWatcher(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Whitespace-only input keeps the button disabled; the check reruns on every edit, so
        // deleting the code disables it again.
        ProfileFragment.getSubmitButton(fragment).setEnabled(s.toString().trim().length() > 0);
    }
}

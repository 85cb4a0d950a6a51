/*
 * Toggles ProfileFragment's clean button from the phone field's text length; only afterTextChanged
 * does any work.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.aldatra.hotel.fragments.ProfileFragment;

/**
 * The clean button shows while a phone number is typed.
 */
public class PhoneTextWatcher implements TextWatcher {
    final ProfileFragment fragment;
    public PhoneTextWatcher(ProfileFragment fragment) {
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
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift as
        // text appears. Example: deleting the last digit gives length 0 and hides the button.
        ProfileFragment.getCleanButton(fragment).setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
    }
}

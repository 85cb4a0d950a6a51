/*
 * Keeps ExchangeCouponActivity's clear button in step with the code input while typing; only
 * afterTextChanged does any work.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.aldatra.hotel.ui.ExchangeCouponActivity;

/**
 * The clear button shows while a code is typed.
 */
public class CodeTextWatcher implements TextWatcher {
    final ExchangeCouponActivity activity;
    public CodeTextWatcher(ExchangeCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift as the
        // field fills and empties.
        ExchangeCouponActivity.getClearButton(activity).setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
    }
}

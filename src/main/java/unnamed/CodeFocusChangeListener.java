package unnamed;

import android.view.View;

import com.aldatra.hotel.ui.ExchangeCouponActivity;

/**
 * The clear button shows while the code input has the focus and holds text.
 */
public class CodeFocusChangeListener implements View.OnFocusChangeListener {
    final ExchangeCouponActivity activity;
    public CodeFocusChangeListener(ExchangeCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The button hides when focus leaves, even if text remains. INVISIBLE keeps its space, so
        // the layout does not shift.
        boolean show = hasFocus && ExchangeCouponActivity.getCodeInput(activity).length() > 0;
        ExchangeCouponActivity.getClearButton(activity).setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }
}

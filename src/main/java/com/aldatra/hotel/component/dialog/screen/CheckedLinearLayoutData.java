/*
 * Checkable row layout whose state lives in one check box. The box is taken from the inflated
 * children by id or, when absent, created and appended centered after them. It is made
 * non-focusable and non-clickable, so touches go to the row and checking is driven through the
 * Checkable methods.
 */
package com.aldatra.hotel.component.dialog.screen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.aldatra.hotel.R;

public class CheckedLinearLayoutData extends LinearLayout implements Checkable,
		CompoundButton.OnCheckedChangeListener {

	private CheckBox checkBox;

	public CheckedLinearLayoutData(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean isChecked() {
		return checkBox.isChecked();
	}

	@Override
	public void setChecked(boolean checked) {
		checkBox.setChecked(checked);
	}

	@Override
	public void toggle() {
		checkBox.toggle();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		checkBox = (CheckBox) findViewById(R.id.dialog_item_icon_checkbox);
		// A fallback box is built so that rows inflated without that id still have a state to
		// report; it is added after any existing children.
		if (checkBox == null) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			params.gravity = Gravity.CENTER;
			checkBox = new CheckBox(getContext());
			checkBox.setGravity(Gravity.CENTER);
			checkBox.setLayoutParams(params);
			addView(checkBox);
		}
		checkBox.setFocusable(false);
		checkBox.setFocusableInTouchMode(false);
		checkBox.setClickable(false);
		checkBox.setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		checkBox.setEnabled(enabled);
	}
}

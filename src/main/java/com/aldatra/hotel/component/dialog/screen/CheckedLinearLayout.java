/*
 * Makes a row layout checkable by handing its checked state to a child check box that is found
 * after inflation. Checked and enabled states are mirrored onto a sibling image and text view.
 * onFinishInflate must run before any other method, because every accessor dereferences the child
 * views it looks up.
 */
package com.aldatra.hotel.component.dialog.screen;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldatra.hotel.R;

public class CheckedLinearLayout extends LinearLayout implements Checkable,
		CompoundButton.OnCheckedChangeListener {

	private TextView textView;
	private ImageView imageView;
	private CheckBox checkBox;

	public CheckedLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean isChecked() {
		return checkBox.isChecked();
	}

	@Override
	public void setChecked(boolean checked) {
		// Pressing the image and text gives them the checked look, while the check box alone holds
		// the state that isChecked reads.
		imageView.setPressed(checked);
		textView.setPressed(checked);
		checkBox.setChecked(checked);
	}

	@Override
	public void toggle() {
		checkBox.toggle();
	}

	protected void onFinishInflate() {
		super.onFinishInflate();
		checkBox = (CheckBox) findViewById(R.id.dialog_item_icon_checkbox);
		imageView = (ImageView) findViewById(R.id.dialog_item_icon_image);
		textView = (TextView) findViewById(R.id.dialog_item_icon_text);
		checkBox.setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

	}

	@Override
	public void setEnabled(boolean enabled) {
		// Enabled state is pushed to each child so the icon, label and box grey out together with
		// the row.
		super.setEnabled(enabled);
		imageView.setEnabled(enabled);
		textView.setEnabled(enabled);
		checkBox.setEnabled(enabled);
	}

}

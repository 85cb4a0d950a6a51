/*
 * Builds a dialog from stored settings: setters record a title, a message or a custom view, the
 * button labels and their listeners, and create inflates the layout and applies them. Because show
 * always calls create first, the layout is inflated again on each show and reflects the current
 * fields. Click handlers are objects built around the dialog itself, and the static getters hand
 * back the stored listeners. The back key cannot cancel it.
 */
package com.aldatra.hotel.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldatra.hotel.R;
import com.aldatra.hotel.utils.SessionManager;

import org.apache.commons.lang.StringUtils;

import unnamed.NegativeClickListener;
import unnamed.PositiveClickListener;

public class CustomDialog extends Dialog {

	private Context context;
	private String message, title, positiveText, negativeText;
	private OnClickListener positiveListener, negativeListener;

	private View contentView;

	public CustomDialog(Context context) {
		super(context, R.style.dialog_common_style);
		this.context = context;
		// Both constructors make the dialog non-cancelable, so only the buttons or code close it.
		setCancelable(false);
	}

	public CustomDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
		setCancelable(false);
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setMessage(int res) {
		message = (String) context.getText(res);
	}

	public void setTitle(int res) {
		title = (String) context.getText(res);
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setContentView(View view) {
		contentView = view;
	}

	public void setPositiveButton(int textId, OnClickListener listener) {
		// Button labels given as ids are resolved through SessionManager, not through the context.
		String text = SessionManager.getString(textId);
		setPositiveButton(text, listener);
	}

	public void setPositiveButton(String text, OnClickListener listener) {
		positiveText = text;
		positiveListener = listener;
	}

	public void setNegativeButton(int textId, OnClickListener listener) {
		String text = SessionManager.getString(textId);
		setNegativeButton(text, listener);
	}

	public void setNegativeButton(String text, OnClickListener listener) {
		negativeText = text;
		negativeListener = listener;
	}

	// 将dialog的点击事件传入
	public void create() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.custom_dialog, null); 

		// A null or empty title keeps whatever the layout already shows.
		if (StringUtils.isNotEmpty(title))
			((TextView) layout.findViewById(R.id.customDialogTitle))
					.setText(title);

		// A null label hides the button; a label with a null listener shows a button with no click
		// handler.
		if (positiveText != null) {
			((TextView) layout.findViewById(R.id.customDialogButton1))
					.setText(positiveText);
			if (positiveListener != null)
				layout.findViewById(R.id.customDialogButton1)
				.setOnClickListener(new PositiveClickListener(this));
		} else {
			layout.findViewById(R.id.customDialogButton1).setVisibility(
					View.GONE);
		}

		if (negativeText != null) {
			((TextView) layout.findViewById(R.id.customDialogButton2))
					.setText(negativeText);
			if (negativeListener != null)
				layout.findViewById(R.id.customDialogButton2)
				.setOnClickListener(new NegativeClickListener(this));
		} else {
			layout.findViewById(R.id.customDialogButton2).setVisibility(
					View.GONE);
		}

		// If both a message and a content view are set, the message wins and the view is never
		// added.
		if (message != null) {
			((TextView) layout.findViewById(R.id.customDialogContent))
					.setText(message);
		} else if (contentView != null) {
			((LinearLayout) layout.findViewById(R.id.customDialogContent))
					.removeAllViews();
			((LinearLayout) layout.findViewById(R.id.customDialogContent))
					.addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		getWindow().addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		getWindow().setContentView(layout);
	}

	public void show() {
		// Inflating here means setter changes made between shows take effect at the next show.
		create();
		super.show();
	}
	
	public static OnClickListener getPositiveListener(CustomDialog dialog) {
		return dialog.positiveListener;
	}

	public static OnClickListener getNegativeListener(CustomDialog dialog) {
		return dialog.negativeListener;
	}
}

package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.Window;

/**
 * A title-less dialog whose content sits on a white card with rounded corners.
 */
public class RoundDialog extends Dialog {
	private float cornerRadius;

	public RoundDialog(Context context) {
		super(context);
		// Must come before any content is set, because a window feature cannot be requested after
		// that.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	/**
	 * The corner radius in pixels, for the content set after it.
	 */
	public void setCornerRadius(float cornerRadius) {
		this.cornerRadius = cornerRadius;
	}

	@Override
	public void setContentView(View view) {
		GradientDrawable card = new GradientDrawable();
		card.setColor(Color.WHITE);
		card.setCornerRadius(cornerRadius);
		view.setBackgroundDrawable(card);
		super.setContentView(view);
		// The window's own background is made transparent, so only the rounded card shows and not
		// square corners behind it.
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}
}

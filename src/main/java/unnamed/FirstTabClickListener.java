/*
 * Clicking this tab records the second mode as the dialog's pending index and then shows that
 * mode's panel.
 */
package unnamed;

import android.view.View;

import com.aldatra.hotel.component.dialog.screen.ScreenDialog;

public class FirstTabClickListener implements View.OnClickListener
{
  final ScreenDialog dialog;

  public FirstTabClickListener(ScreenDialog paramScreenDialog)
  {
    this.dialog = paramScreenDialog;
  }

  public void onClick(View paramView)
  {
    ScreenDialog.setPendingIndex(this.dialog, ScreenDialog.getSecondMode(dialog));
    ScreenDialog.showPanel(this.dialog, ScreenDialog.getSecondMode(dialog));
  }
}

/*
 * Clicking this tab records the fifth mode as the dialog's pending index and then shows that
 * mode's panel, as FirstTabClickListener does with a different mode.
 */
package unnamed;

import android.view.View;

import com.aldatra.hotel.component.dialog.screen.ScreenDialog;

public class SecondTabClickListener
  implements View.OnClickListener
{
  final ScreenDialog dialog;

  public SecondTabClickListener(ScreenDialog paramScreenDialog)
  {
    this.dialog = paramScreenDialog;
  }

  public void onClick(View paramView)
  {
    ScreenDialog.setPendingIndex(this.dialog, ScreenDialog.getFifthMode(dialog));
    ScreenDialog.showPanel(this.dialog, ScreenDialog.getFifthMode(dialog));
  }
}

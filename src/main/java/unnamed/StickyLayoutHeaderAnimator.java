/*
 * Steps a scroll sticky layout's header height from a worker thread, posting one
 * StickyLayoutHeaderRunnable per step, 10 ms apart. When asked, it afterwards records the final
 * height as the layout's original header height.
 */
package unnamed;

import com.aldatra.hotel.component.layout.ScrollStickyLayout;

public class StickyLayoutHeaderAnimator extends Thread
{
  public StickyLayoutHeaderAnimator(ScrollStickyLayout layout, String name, int steps, int finalHeight, int startHeight, float increment, boolean restoreOriginal)
  {
    super(name);

    this.layout        = layout;
    this.steps         = steps;
    this.finalHeight   = finalHeight;
    this.startHeight   = startHeight;
    this.increment     = increment;
    this.restoreOriginal = restoreOriginal;
  }

  public void run()
  {
    // With zero or fewer steps nothing is posted, but the original height below is still set when
    // requested.
    for (int i = 0; i < steps; i++) {
      this.layout.post(new StickyLayoutHeaderRunnable(this, StickyLayoutHeaderAnimator.HeightCalc(i, steps, finalHeight, startHeight, increment)));
      try
      {
    	  sleep(10L);
      }
      catch (InterruptedException e)
      {
    	  e.printStackTrace();
      }
    }
    if (this.restoreOriginal)
    	layout.setOriginalHeaderHeight(finalHeight);
  }

  // The last step lands exactly on the final height.
  private static int HeightCalc(int step, int steps, int finalHeight, int startHeight, float increment)
  {
    int height = 0;
    // Truncation example: start 50, increment 2.5 and step 3 give (int) 57.5 = 57, while the last
    // step ignores the formula and uses finalHeight.
    if (step == steps - 1)
      height = finalHeight;
    else
      height = (int)(startHeight + increment * step);

    return height;
  }


final int   startHeight;
final int   finalHeight;
final float increment;
final int   steps;
final ScrollStickyLayout  layout;
final boolean restoreOriginal;
}

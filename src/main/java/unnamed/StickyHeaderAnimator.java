/*
 * Animates a sticky layout's header height from a worker thread. It computes one height per step,
 * posts each to the layout's UI queue as a StickyHeaderRunnable, and sleeps 10 ms between posts.
 */
package unnamed;

import com.aldatra.hotel.component.layout.StickyLayout;

public class StickyHeaderAnimator extends Thread
{
  public StickyHeaderAnimator(StickyLayout layout, String name, int steps, int finalHeight, int startHeight, float increment, boolean restoreOriginal)
  {
    super(name);
    this.layout        = layout;
    this.steps         = steps;
    this.finalHeight   = finalHeight;
    this.startHeight   = startHeight;
    this.increment     = increment;
    this.resetHeader = restoreOriginal;
  }

  public void run()
  {
    for (int i = 0; i < steps; i++) {
      // The height is computed here and fixed inside the runnable, so the UI thread only applies
      // it.
      this.layout.post(new StickyHeaderRunnable(this, StickyHeaderAnimator.HeightCalc(i, steps, finalHeight, startHeight, increment)));
      try
      {
    	  sleep(10L);
      }
      catch (InterruptedException e)
      {
    	  // An interrupt is only logged; the loop continues with the next step.
    	  e.printStackTrace();
      }
    }
    if (this.resetHeader)
    	;
  }

  // The last step lands exactly on the final height.
  private static int HeightCalc(int step, int steps, int finalHeight, int startHeight, float increment)
  {
    int height = 0;
    // Example: steps 5, start 100, final 200 and increment 20 give 100, 120, 140, 160 and then
    // 200, so any gap closes on the last step.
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
final StickyLayout  layout;
final boolean resetHeader;
}

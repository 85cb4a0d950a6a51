/*
 * Applies one precomputed header height to the animator's StickyLayout. StickyHeaderAnimator posts
 * these instances so that the change runs on the layout's thread.
 */
package unnamed;

class StickyHeaderRunnable
  implements Runnable
{
  StickyHeaderRunnable(StickyHeaderAnimator paramAnonymousStickyHeaderAnimator, int paramInt)
  {
	this.animator = paramAnonymousStickyHeaderAnimator;
	this.height = paramInt;
  }

  public void run()
  {
	  this.animator.layout.setHeaderHeight(this.height);
  }
  
  final int    			  height;
  final StickyHeaderAnimator  animator;
}

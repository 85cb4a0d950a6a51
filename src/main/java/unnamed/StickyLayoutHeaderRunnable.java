/*
 * Sets the ScrollStickyLayout header to one height chosen by StickyLayoutHeaderAnimator. Posting
 * the runnable moves the change onto the layout's thread, and the height is fixed when the
 * runnable is created.
 */
package unnamed;

class StickyLayoutHeaderRunnable
  implements Runnable
{
  StickyLayoutHeaderRunnable(StickyLayoutHeaderAnimator paramAnonymousStickyLayoutHeaderAnimator, int paramInt)
  {
	this.animator = paramAnonymousStickyLayoutHeaderAnimator;
	this.height = paramInt;
  }

  public void run()
  {
	  this.animator.layout.setHeaderHeight(this.height);
  }
  
  final int    			  height;
  final StickyLayoutHeaderAnimator  animator;
}

package com.aldatra.hotel.component.contentview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * Horizontal LinearLayout whose drawing and touch hit-testing pass through the matrix, alpha and
 * dimming supplied by its container controller.
 */
public class ContentLayout extends LinearLayout {

  /**
   * Interface used to report when the view is scrolled.
   */
  public interface OnSwipeListener {
    /**
     * Notify the listener that the view was scrolled.
     * @param shift The negated horizontal scroll offset of the view
     */
    void onSwipe(final int shift);
  }

  /*
   * The container controller supplies the effect matrix, alpha and dimming for this view
   */
  private final BaseContainerController containerController = new BaseContainerController(this);

  /*
   * onSwipeListener is called when the view's scroll position changes
   */
  private OnSwipeListener swipeListener;

  /*
   * Used internally for measuring bounding rectangles.
   */
  private final Rect touchRect = new Rect();
  private final RectF mappedRect = new RectF();

  /*
   * Paint used for drawing the color filter for dimming the item
   */
  private final Paint overlayPaint = new Paint();

  /**
   * Constructs the layout from java code.
   * @param context The context of this view
   */
  public ContentLayout(Context context) {
    this(context, null);
  }

  /**
   * Constructs the layout from xml, this is called by the layout inflater
   * @param context The context of this view
   * @param attrs The attributes specified in the view's xml resource
   */
  public ContentLayout(Context context, AttributeSet attrs) {
    super(context, attrs);

    // Children are laid out side by side.
    setOrientation(HORIZONTAL);
  }

  /**
   * Get the container controller for this view.
   * Used to manage swipe effects and other container properties.
   *
   * @return The container controller for this view
   */
  public BaseContainerController getContainerController() {
    return containerController;
  }
/**
   * Set the callback for users of this view to be notified when the view is scrolled.
   * @param listener The callback object that will be notified of swipe events.
   */
  public void setOnSwipeListener(OnSwipeListener listener) {
    swipeListener = listener;
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // Reapply the container's effects once the new size is known.
    containerController.applyEffects();
  }

  /**
   * Touches that land inside the view's bounds, mapped through the effects matrix,
   * are consumed; all others are handled by the default implementation.
   */
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (containerController.isIgnoringTouchEvents()) {
      // Not consuming the event lets it go on to other handlers while the controller ignores
      // touches.
      return false;
    }
    else {
      getHitRect(touchRect);
      // The hit rect is in the parent's coordinates; shifting it by this view's negated scroll
      // lines it up with the space the effects matrix is drawn in.
      touchRect.offset(-getScrollX(), -getScrollY());
      mappedRect.set(touchRect);

      containerController.getEffectsMatrix().mapRect(mappedRect);

      // Event coordinates are truncated to int. A touch inside the mapped bounds is consumed
      // without reaching the default handling.
      if (mappedRect.contains((int)event.getX(), (int)event.getY())) {
        return true;
      }

      return super.onTouchEvent(event);
    }
  }

  @Override
  protected void onScrollChanged(int l, int t, int oldl, int oldt) {
    super.onScrollChanged(l, t, oldl, oldt);

    if (swipeListener != null) {
      // The listener gets the negated scroll, e.g. scrollX 40 reports -40.
      swipeListener.onSwipe(-getScrollX());
    }
  }

  @Override
  protected void dispatchDraw(Canvas canvas) {
    // A single restoreToCount at the end undoes the matrix concat and the optional alpha layer
    // together.
    final int restoreCount = canvas.save();
    final Matrix matrix = containerController.getEffectsMatrix();

    if (!matrix.isIdentity()) {
      canvas.concat(matrix);
    }

    float alpha = containerController.getEffectsAlpha();

    if (alpha != 1.0f) {
      // Alpha 0..1 is scaled to 0..255, e.g. 0.5 gives 127.
      canvas.saveLayerAlpha(0f, 0f, canvas.getWidth(), canvas.getHeight(), (int)(alpha * 0xFF), Canvas.HAS_ALPHA_LAYER_SAVE_FLAG);
    }

    super.dispatchDraw(canvas);
    int dim = containerController.getDimAlpha();

    // Drawn after the children so the black overlay covers them; a dim of 0 skips drawing.
    if (dim > 0) {
      overlayPaint.setColor(Color.argb(dim, 0, 0, 0));

      canvas.drawRect(0, 0, getWidth(), getHeight(), overlayPaint);
    }

    canvas.restoreToCount(restoreCount);
  }

}

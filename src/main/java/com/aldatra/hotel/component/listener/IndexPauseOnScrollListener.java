/*
 * Adds one step to Universal Image Loader's pause-on-scroll behaviour for list views. Each scroll
 * state change first goes to the library listener, which pauses or resumes the ImageLoader, and is
 * then logged. When scrolling comes to rest, a stored list adapter, if one was given, is told to
 * redraw its rows.
 */
package com.aldatra.hotel.component.listener;

import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.aldatra.hotel.utils.DFBLog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

public class IndexPauseOnScrollListener extends PauseOnScrollListener {
  /**
   * Only the adapter-taking constructor sets this; the other two leave it null, so idle scrolls
   * then trigger no refresh.
   */
  private BaseAdapter adapter;
  public IndexPauseOnScrollListener(ImageLoader imageLoader, boolean pauseOnScroll, boolean pauseOnFling) {
	super(imageLoader, pauseOnScroll, pauseOnFling);
  }

  public IndexPauseOnScrollListener(ImageLoader imageLoader, boolean pauseOnScroll, boolean pauseOnFling,
                               AbsListView.OnScrollListener customListener) {
	super(imageLoader, pauseOnScroll, pauseOnFling, customListener);
  }

  public IndexPauseOnScrollListener(ImageLoader imageLoader, BaseAdapter adapter, boolean pauseOnScroll, boolean pauseOnFling) {
	super(imageLoader, pauseOnScroll, pauseOnFling);
	this.adapter = adapter;
  }
  
  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
	// The library call runs first, so on idle the loader is already resumed before the adapter
	// rebinds rows.
	super.onScrollStateChanged(view, scrollState);
	DFBLog.e("scrollState", "scrollState="+scrollState);
	if(scrollState == SCROLL_STATE_IDLE){
      DFBLog.e("scrollState", "scrollState stop="+scrollState);
      // Makes the list rebind its visible rows once loading has resumed; with a null adapter only
      // the pause and resume take effect.
      if(adapter !=null)	adapter.notifyDataSetChanged();
	}
  }
  
}

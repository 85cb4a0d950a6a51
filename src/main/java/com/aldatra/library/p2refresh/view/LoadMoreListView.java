/*
 * Extends ListView with an appended footer that asks a listener for more rows when the last item
 * first comes into view or when the footer is tapped. Scroll callbacks feed onScrollForLoadMore,
 * which counts bottom-reached callbacks and, through canAutoLoadMore, calls triggerLoadMore. The
 * loading flag then blocks further automatic requests until the caller reports onLoadMoreComplete.
 * The footer also serves as the default LoadMoreUIHandler, switching between loading and load-more
 * states, and it is attached only by setOnLoadMoreListener. Vertical overscroll can optionally be
 * widened to a fixed distance.
 */
package com.aldatra.library.p2refresh.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.aldatra.library.p2refresh.view.footer.ClassicFooter;

import unnamed.DensityUtil;

public class LoadMoreListView extends ListView {

    private static final String TAG = LoadMoreListView.class.getSimpleName();

    /**
     * Set once the footer has first been attached, so later listener assignments do not add it
     * again.
     */
    private boolean footerAdded;

    private boolean loadMoreEnabled = true;

    private boolean canOverScroll;

    // counts consecutive scroll callbacks while the last item is visible
    private int bottomScrollCount = 0;
    /**
     * True from triggerLoadMore until onLoadMoreComplete; while set, automatic loading is
     * suppressed.
     */
    private boolean loading = false;

    private OnLoadMoreListener onLoadMoreListener;

    private ClassicFooter footer;

    private LoadMoreUIHandler loadMoreUIHandler;


    public static OnLoadMoreListener getOnLoadMoreListener(LoadMoreListView loadMoreListView) {
        return loadMoreListView.onLoadMoreListener;
    }

    public void setCanOverScroll(boolean canOverScroll) {
        this.canOverScroll = canOverScroll;
    }

    public void setLoadMoreUIHandler(LoadMoreUIHandler loadMoreUIHandler) {
        this.loadMoreUIHandler = loadMoreUIHandler;
    }


    public void setmMaxYOverscrollDistance(int mMaxYOverscrollDistance) {
        this.maxYOverscrollDistance = mMaxYOverscrollDistance;
    }

    /**
     * Overscroll limit in pixels, used only when canOverScroll is true; initView sets it to 100dp
     * converted for the screen density.
     */
    private int maxYOverscrollDistance;

    public LoadMoreListView(Context context) {
        this(context, null);
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {

        footer = new ClassicFooter(context);
        // A tap calls triggerLoadMore directly, so it skips the loading, enabled and bottom checks
        // made by canAutoLoadMore.
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                triggerLoadMore();
            }
        });

        maxYOverscrollDistance = DensityUtil.dip2px(getContext(), 100);

        // This takes the list's single OnScrollListener slot; another setOnScrollListener call
        // would replace it and stop automatic loading.
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                LoadMoreListView.this.onScrollStateChanged(view, scrollState);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                onScrollForLoadMore(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }

        });

    }

    private void triggerLoadMore() {
        if (onLoadMoreListener != null) {
            footer.setVisibility(View.VISIBLE);
            // The flag is set before the listener runs, so if onLoadMore calls onLoadMoreComplete
            // synchronously the flag ends false and the next arrival at the bottom can load again.
            loading = true;
            if (loadMoreUIHandler != null) {
                loadMoreUIHandler.showLoading();
            }
            onLoadMoreListener.onLoadMore();
        }
    }

    private boolean canAutoLoadMore() {
        // The list must be scrollable in some direction, so a list whose items all fit on screen
        // never auto-loads. The bottomScrollCount == 1 test fires once per arrival: callbacks at
        // the bottom give counts 1, 2, 3, only the first passes, and scrolling away resets the
        // count to 0.
        return footer != null && onLoadMoreListener != null && !loading && loadMoreEnabled
                && getAdapter() != null
                && (canScroll(1) || canScroll(-1))
                && getLastVisiblePosition() == getAdapter().getCount() - 1
                && bottomScrollCount == 1;
    }

    private boolean canScroll(int direction) {
        final int childCount = getChildCount();
        if (childCount == 0) {
            return false;
        }

        final int firstPosition = getFirstVisiblePosition();
        final int listPadding = getPaddingTop();
        final int listBottom = getPaddingBottom();

        final int count = getAdapter().getCount();
        if (direction > 0) {
            // check if reach the end of list
            View view = getChildAt(childCount - 1);
            int bottom = view.getBottom();
            // This is one past the last attached child, e.g. firstPosition 10 with 8 children
            // gives 18, so with 20 items more rows lie below.
            final int lastPosition = firstPosition + childCount;
            return lastPosition < count || bottom > getHeight() - listBottom;
        } else {
            // check if reach the top of list
            View view = getChildAt(0);
            int top = view.getTop();
            // Scrolling up is possible when rows precede the first child or the first child starts
            // above the top padding.
            return firstPosition > 0 || top < listPadding;
        }
    }

    public interface OnLoadMoreListener {

        /**
         * To load more data here.
         */
        void onLoadMore();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
        // The footer starts hidden and appears on the first triggerLoadMore; it also replaces any
        // handler set earlier through setLoadMoreUIHandler.
        if (!footerAdded) {
            footerAdded = true;
            footer.setVisibility(View.GONE);
            addFooterView(footer);
            setLoadMoreUIHandler(footer);
        }
    }

    public void onLoadMoreComplete() {
        loading = false;
        if (loadMoreUIHandler != null) {
            loadMoreUIHandler.showLoadMore();
        }
    }

    public void disableLoadMore() {
        // Removal goes through the handler, so with no handler set the footer stays attached;
        // footerAdded stays true either way.
        loadMoreEnabled = false;
        if (footer != null) {
            if (loadMoreUIHandler != null) {
                loadMoreUIHandler.removeFooter(this);
            }
        }
    }


    public void enableLoadMore() {
        loadMoreEnabled = true;
        // The footer is re-added only when the list has no footer views at all, and it is hidden
        // until the next load.
        if (footer != null && getFooterViewsCount() == 0) {
            footer.setVisibility(View.GONE);
            addFooterView(footer);
        }
    }


    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case OnScrollListener.SCROLL_STATE_FLING:
                break;
            case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                break;
            case OnScrollListener.SCROLL_STATE_IDLE:
                break;
        }
    }

    public void onScrollForLoadMore(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (getAdapter() != null) {
            // Once addFooterView has wrapped the adapter, this count includes footer views, so
            // with the footer attached the test means the footer itself is visible.
            if (getLastVisiblePosition() == getAdapter().getCount() - 1) {
                bottomScrollCount++;
            } else {
                bottomScrollCount = 0;
            }
            if (canAutoLoadMore()) {
                triggerLoadMore();
            }
        }
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        int overScrollLimitY = 0;
        // With overscroll off, the framework's limit passes through unchanged; otherwise the
        // custom distance replaces it, for the vertical axis only.
        if (!canOverScroll) {
            overScrollLimitY = maxOverScrollY;
        } else {
            overScrollLimitY = maxYOverscrollDistance;
        }
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, overScrollLimitY, isTouchEvent);
    }


    public interface LoadMoreUIHandler {
        void showLoading();

        void showLoadMore();

        void removeFooter(AdapterView adapterView);
    }
}

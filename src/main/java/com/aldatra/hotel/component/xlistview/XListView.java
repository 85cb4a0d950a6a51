package com.aldatra.hotel.component.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.aldatra.hotel.R;

/**
 * A ListView with pull-to-refresh and load-more: pulling the top of the list down past the
 * header's height and letting go refreshes (IXListViewListener.onRefresh) until stopRefresh; the
 * footer ("查看更多"), tapped or pulled up past its height, loads more (onLoadMore) until
 * stopLoadMore. Either can be switched off.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    /** Told when the user asks for a refresh or for more rows. */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /** Only this part of a finger's travel moves the header, so pulling feels heavy. */
    private static final float OFFSET_RATIO = 1.8f;

    private OnScrollListener scrollListener;
    private IXListViewListener listViewListener;

    private final LinearLayout headerContent;
    private final TextView headerHintView;
    private final TextView headerTimeView;
    private final int headerHeight;
    private final TextView footerView;
    private final LinearLayout footerLayout;

    private boolean pullRefreshEnabled = true;
    private boolean pullLoadEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean footerAdded;
    private float lastY = -1;
    private float pullUpDistance;
    private int totalItemCount;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(this);
        headerHeight = dp(60);

        LinearLayout header = new LinearLayout(context);
        headerContent = new LinearLayout(context);
        headerContent.setOrientation(LinearLayout.VERTICAL);
        headerContent.setGravity(Gravity.CENTER);
        headerHintView = new TextView(context);
        headerHintView.setText(R.string.xlistview_header_hint_normal);
        headerContent.addView(headerHintView);
        headerTimeView = new TextView(context);
        headerTimeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        headerContent.addView(headerTimeView);
        header.addView(headerContent, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addHeaderView(header);

        footerLayout = new LinearLayout(context);
        footerView = new TextView(context);
        footerView.setGravity(Gravity.CENTER);
        footerView.setPadding(0, dp(12), 0, dp(12));
        footerView.setText(R.string.xlistview_footer_hint_normal);
        footerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        footerLayout.addView(footerView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The footer goes last, once.
        if (!footerAdded) {
            footerAdded = true;
            addFooterView(footerLayout);
        }
        super.setAdapter(adapter);
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnabled = enable;
        headerContent.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnabled = enable;
        footerView.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    public void setXListViewListener(IXListViewListener listener) {
        listViewListener = listener;
    }

    /** Ends a refresh: the header folds away. */
    public void stopRefresh() {
        if (refreshing) {
            refreshing = false;
            headerHintView.setText(R.string.xlistview_header_hint_normal);
            setHeaderHeight(0);
        }
    }

    /** Ends a load-more: the footer offers more again. */
    public void stopLoadMore() {
        if (loadingMore) {
            loadingMore = false;
            footerView.setText(R.string.xlistview_footer_hint_normal);
        }
    }

    /** The time of the last refresh, shown under the header's hint. */
    public void setRefreshTime(String time) {
        headerTimeView.setText(getContext().getString(R.string.xlistview_header_last_time) + time);
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        scrollListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            lastY = ev.getRawY();
            pullUpDistance = 0;
            break;
        case MotionEvent.ACTION_MOVE:
            float deltaY = ev.getRawY() - lastY;
            lastY = ev.getRawY();
            int visibleHeight = headerContent.getLayoutParams().height;
            if (pullRefreshEnabled && !refreshing && getFirstVisiblePosition() == 0
                    && (visibleHeight > 0 || deltaY > 0)) {
                setHeaderHeight((int) (visibleHeight + deltaY / OFFSET_RATIO));
                headerHintView.setText(headerContent.getLayoutParams().height > headerHeight
                        ? R.string.xlistview_header_hint_ready : R.string.xlistview_header_hint_normal);
                setSelection(0);
            } else if (pullLoadEnabled && !loadingMore && getLastVisiblePosition() == totalItemCount - 1
                    && deltaY < 0) {
                pullUpDistance -= deltaY / OFFSET_RATIO;
                footerView.setText(pullUpDistance > footerView.getHeight()
                        ? R.string.xlistview_footer_hint_ready : R.string.xlistview_footer_hint_normal);
            }
            break;
        default:
            lastY = -1;
            if (pullRefreshEnabled && !refreshing && getFirstVisiblePosition() == 0) {
                if (headerContent.getLayoutParams().height > headerHeight) {
                    refreshing = true;
                    headerHintView.setText(R.string.xlistview_header_hint_loading);
                    setHeaderHeight(headerHeight);
                    if (listViewListener != null) {
                        listViewListener.onRefresh();
                    }
                } else {
                    setHeaderHeight(0);
                }
            }
            if (pullUpDistance > 0 && pullUpDistance > footerView.getHeight()) {
                startLoadMore();
            } else if (!loadingMore) {
                footerView.setText(R.string.xlistview_footer_hint_normal);
            }
            pullUpDistance = 0;
            break;
        }
        return super.onTouchEvent(ev);
    }

    private void startLoadMore() {
        if (!pullLoadEnabled || loadingMore) {
            return;
        }
        loadingMore = true;
        footerView.setText(R.string.xlistview_header_hint_loading);
        if (listViewListener != null) {
            listViewListener.onLoadMore();
        }
    }

    private void setHeaderHeight(int height) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headerContent.getLayoutParams();
        params.height = Math.max(0, height);
        headerContent.setLayoutParams(params);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.totalItemCount = totalItemCount;
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}

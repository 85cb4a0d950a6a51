/*
 * Provides the load-more row that LoadMoreListView attaches below its items. It inflates a layout
 * with a progress bar and a title, and the list drives it through the LoadMoreUIHandler callbacks.
 * showLoading and showLoadMore switch the spinner and the title text, and removeFooter detaches
 * the view.
 */
package com.aldatra.library.p2refresh.view.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aldatra.library.p2refresh.view.LoadMoreListView;

import com.aldatra.hotel.R;

/**
 * 经典刷新样式的footer
 *
 */
public class ClassicFooter extends FrameLayout implements LoadMoreListView.LoadMoreUIHandler {

    private TextView titleView;
    private ProgressBar progressBar;

    public ClassicFooter(Context context) {
        super(context);
        initView();
    }

    public ClassicFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ClassicFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating with this FrameLayout as root attaches the layout and returns this footer, so
        // the lookups search its new children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.library_loadmore_footer, this);
        progressBar = (ProgressBar) view.findViewById(R.id.pb_foot_refreshing);
        titleView = (TextView) view.findViewById(R.id.tv_foot_title);
    }

    @Override
    public void showLoading() {
        progressBar.setVisibility(VISIBLE);
        titleView.setText("加载中...");
    }

    @Override
    public void showLoadMore() {
        progressBar.setVisibility(GONE);
        titleView.setText("加载更多");
    }

    @Override
    public void removeFooter(AdapterView adapterView) {
        try {
            // Only a ListView has footer removal here; other adapter views are left unchanged, and
            // any exception from removal is discarded.
            if (adapterView instanceof ListView) {
                ((ListView) adapterView).removeFooterView(this);
            }
        } catch (Exception e) {

        }
    }

}

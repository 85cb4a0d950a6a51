/*
 * Supplies the pull-to-refresh header that PtrFrameLayout shows and notifies through PtrUIHandler
 * callbacks. Each lifecycle callback sets the spinner visibility and the title: both hidden on
 * reset, a pull prompt on prepare, the spinner with loading text while refreshing, and completion
 * text when done. onUIPositionChange switches the title between the pull and release prompts as
 * the drag crosses the refresh offset.
 */
package com.aldatra.library.p2refresh.view.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import com.aldatra.hotel.R;
import in.srain.cube.views.ptr.indicator.PtrIndicator;
import in.srain.cube.views.ptr.PtrUIHandler;

/**
 * 经典刷新样式的header
 *
 */
public class ClassicHeader extends FrameLayout implements PtrUIHandler {

    private TextView titleView;
    private ProgressBar progressBar;

    public ClassicHeader(Context context) {
        super(context);
        initView();
    }

    public ClassicHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ClassicHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.library_refresh_header, this);
        progressBar = (ProgressBar) view.findViewById(R.id.pb_refreshing);
        titleView = (TextView) view.findViewById(R.id.tv_title);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        progressBar.setVisibility(GONE);
        titleView.setVisibility(GONE);
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        progressBar.setVisibility(GONE);
        titleView.setVisibility(VISIBLE);
        titleView.setText("下拉刷新");
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        progressBar.setVisibility(VISIBLE);
        titleView.setVisibility(VISIBLE);
        titleView.setText("加载中...");
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        progressBar.setVisibility(GONE);
        titleView.setVisibility(VISIBLE);
        titleView.setText("加载完成");
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {

        final int offsetToRefresh = frame.getOffsetToRefresh();
        final int currentPos = ptrIndicator.getCurrentPosY();
        final int lastPos = ptrIndicator.getLastPosY();

        // status 2: pull prepared, not yet refreshing
        if (currentPos < offsetToRefresh && lastPos >= offsetToRefresh) {
            // This acts only while the finger is down and before refreshing starts, so the text
            // set by onUIRefreshBegin is kept as the header springs back.
            if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
                titleView.setText("下拉刷新");
            }
        } else if (currentPos > offsetToRefresh && lastPos <= offsetToRefresh) {
            if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
                titleView.setText("松开刷新");
            }
        }
    }
}

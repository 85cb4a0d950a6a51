/*
 * Shows a paged, pull-to-refresh list of coupons for a payment and marks the coupon passed in as
 * selected. onCreate reads the preselected coupon id, pay type and price from intent extras and
 * the access token from SessionManager. It then builds the list and requests page 1. Each request
 * goes to DataAcquire.getCouponList with a CouponListCallback that carries the clearData flag. The
 * refresh and load-more helpers drive loading, and they reach the adapter, list view, refresh
 * layout and paging through the static bridges.
 */
package com.aldatra.hotel.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.aldatra.hotel.R;
import com.aldatra.hotel.base.TitleBarActivity;
import com.aldatra.hotel.models.Coupon;
import com.aldatra.library.p2refresh.view.LoadMoreListView;
import com.aldatra.library.p2refresh.view.P2rFrameLayout;

import java.util.ArrayList;
import java.util.List;

import com.aldatra.hotel.net.DataAcquire;
import android.app.AlertDialog;
import unnamed.CouponAdapter;
import unnamed.CouponErrorCancelListener;
import unnamed.CouponItemClickListener;
import unnamed.CouponListCallback;
import unnamed.CouponLoadMoreListener;
import unnamed.CouponSelectRefreshHandler;
import com.aldatra.hotel.utils.SessionManager;

public class CouponSelectActivity extends TitleBarActivity {
    private LoadMoreListView couponListView;
    /**
     * The 1-based page to request. Loads that clear the data reset it to 1, and only nextPage
     * increments it.
     */
    private int pageIndex;
    /**
     * Defaults to 0 when the extra is missing. It is given to the adapter as the selected coupon.
     */
    private int couponId;
    private int payType;
    private int price;

    private String accessToken;

    /**
     * A public live list shared with CouponAdapter.
     */
    public List<Coupon> coupons = new ArrayList<Coupon>();

    private P2rFrameLayout refreshLayout;
    protected View loadingLayout;
    protected View errorLayout;
    protected TextView noDataText;

    private CouponAdapter couponAdapter;

    @Override
    protected View createContentView(Bundle savedInstanceState) {
        return View.inflate(activity, R.layout.activity_coupon_select, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLeftButtonMode(MODE_BACK);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText("选择优惠券");
        // Must run first, because the adapter takes couponId when it is created and loadCoupons
        // sends the token, pay type and price.
        readIntentExtras();
        initListView();   
        loadCoupons(true);
    }

    private void initListView() {
        refreshLayout =(P2rFrameLayout)findViewById(R.id.p2r_layout);
        couponListView=(LoadMoreListView)findViewById(R.id.lv_load);
        loadingLayout = findViewById(R.id.comm_loading_status_layout);
        errorLayout = findViewById(R.id.ll_comm_loading_error);
        errorLayout.setOnClickListener(this);
        noDataText = (TextView) findViewById(R.id.tv_nodata_message);
        couponAdapter = new CouponAdapter(activity, coupons);
        couponAdapter.setSelectedCouponId(couponId);
        couponListView.setAdapter(couponAdapter);
        couponListView.setSelector(android.R.color.transparent);
        couponListView.setDividerHeight(0);
        refreshLayout.setPtrHandler(new CouponSelectRefreshHandler(this));
        couponListView.setOnLoadMoreListener(new CouponLoadMoreListener(this));
        couponListView.setOnItemClickListener(new CouponItemClickListener(this));
    }

    private void loadCoupons(boolean clearData) {
        if(coupons.size()==0){
        }
        // A clearing load always restarts at page 1. A non-clearing load keeps pageIndex, so the
        // page must already have been advanced through nextPage.
        if (clearData) {
            pageIndex = 1;
        }
        // The callback receives clearData together with this activity.
        DataAcquire.getCouponList(accessToken, pageIndex, payType, price, new CouponListCallback(this, clearData));
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        couponId = intent.getIntExtra("intent_coupon_id", 0);
        payType = intent.getIntExtra("intent_pay_type", 0);
        price = intent.getIntExtra("intent_price", 0);
        accessToken = SessionManager.getUserAccessToken();
    }

    private void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.VISIBLE);
        noDataText.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.GONE);
    }

    private void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Reuses the loading layout to hold the no-data text and hides the error layout.
     */
    public void showNoCoupon() {
        loadingLayout.setVisibility(View.VISIBLE);
        noDataText.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        noDataText.setText(R.string.no_coupon_text);
    }

    public void showErrorDialog(String message) {
        // An empty or null message shows no dialog. The dialog cannot be cancelled, so only its
        // negative button closes it.
        if (!TextUtils.isEmpty(message)) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
            dialogBuilder.setMessage(message).setNegativeButton(R.string.alert_cancel_order_cancel2,
                    new CouponErrorCancelListener(this));
            dialogBuilder.setCancelable(false);
            dialogBuilder.show();
        }
    }


    // Bridges for the list's helpers in unnamed (CouponListCallback, the refresh and load-more
    // handlers, CouponItemClickListener).

    public static void loadCoupons(CouponSelectActivity activity, boolean clearData) {
        activity.loadCoupons(clearData);
    }

    /** The next request asks for the page after the one just shown. */
    public static void nextPage(CouponSelectActivity activity) {
        activity.pageIndex++;
    }

    public static CouponAdapter getCouponAdapter(CouponSelectActivity activity) {
        return activity.couponAdapter;
    }

    public static LoadMoreListView getCouponListView(CouponSelectActivity activity) {
        return activity.couponListView;
    }

    public static P2rFrameLayout getRefreshLayout(CouponSelectActivity activity) {
        return activity.refreshLayout;
    }

    public static void hideLoading(CouponSelectActivity activity) {
        activity.hideLoading();
    }
}

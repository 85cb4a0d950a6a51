/*
 * Shows the signed-in user's coupons in a pull-to-refresh list with paging, and opens an exchange
 * dialog from the title bar or the empty page. onResume decides when to load, based on the
 * session's cellphone number. loadCoupons sends one page request with a CouponCallback that holds
 * this fragment. The static bridge methods at the end give the helper classes access to the
 * private adapter, page and list states. The coupons list is shared with CouponAdapter, and both
 * the page and the list survive recreation through the saved instance state.
 */
package com.aldatra.hotel.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.aldatra.hotel.R;
import com.aldatra.hotel.base.BaseListFragment;
import com.aldatra.hotel.models.Coupon;

import java.util.ArrayList;

import com.aldatra.hotel.net.DataAcquire;
import com.aldatra.hotel.utils.AppUtils;
import unnamed.CouponAdapter;
import unnamed.CouponCallback;
import unnamed.CouponListItemClickListener;
import unnamed.CouponLoadMoreHandler;
import unnamed.CouponRefreshHandler;
import unnamed.CouponReloadRunnable;
import unnamed.DialogHelper;
import com.aldatra.hotel.utils.DFBLog;
import com.aldatra.hotel.utils.SessionManager;

public class CouponListFragment extends BaseListFragment implements
		AdapterView.OnItemClickListener {
	public static final String TAG = CouponListFragment.class.getSimpleName();
	public static final android.net.Uri URI = new android.net.Uri.Builder().scheme("settings").authority("couponListFragment").build();

	/**
	 * Handed to CouponAdapter in initData, so changes made here show after notifyDataSetChanged.
	 */
	public ArrayList<Coupon> coupons = new ArrayList<Coupon>();

	private CouponAdapter adapter;

	/**
	 * One-based page of the next request: reset to 1 on refresh, advanced by nextPage.
	 */
	private int page = 1;

	/**
	 * Session cellphone the shown coupons belong to; empty until onResume first finds a logged-in
	 * user.
	 */
	private String userId;

	@Override
	public void initData(Bundle savedInstanceState) {
		setLeftButtonMode(MODE_MENU);
		titleView.setVisibility(View.VISIBLE);
		titleView.setText("我的优惠券");

		rightTextView.setVisibility(View.VISIBLE);
		rightTextView.setText("兑换");

		titleLayout.setBackgroundResource(android.R.color.white);
		// The title bar's light text would not show on white.
		titleView.setTextColor(getResources().getColor(R.color.black_font));

		adapter = new CouponAdapter(context, coupons);

		refreshLayout.setBackgroundResource(R.color.color_f7f7f7);

		listView.setSelector(android.R.color.transparent);
		listView.setAdapter(adapter);
		listView.setDividerHeight(0);

		bindListeners();

		// Restores what onSaveInstanceState wrote under the same keys; a missing page falls back
		// to 1 and a missing list leaves the current one untouched.
		if (savedInstanceState != null) {
			@SuppressWarnings("unchecked")
			ArrayList<Coupon> array = (ArrayList<Coupon>) savedInstanceState
					.getSerializable("couponList");
			page = savedInstanceState.getInt("page", 1);
			if (array != null) {
				coupons.clear();
				coupons.addAll(array);
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("page", page);
		outState.putSerializable("couponList", coupons);
	}

	private void bindListeners() {
		rightTextView.setOnClickListener(this);
		listView.setOnItemClickListener(new CouponListItemClickListener(this));
		refreshLayout.setPtrHandler(new CouponRefreshHandler(this));
		listView.setOnLoadMoreListener(new CouponLoadMoreHandler(this));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_exchanrge_coupon:
		case R.id.tv_right:
			DialogHelper.showExchangeCoupon(getActivity());
			break;
		default:
			break;
		}
	}

	private void loadCoupons(boolean refresh) {
		// With no user known, the login dialog opens and the pull refresh is ended so its
		// indicator does not stay up.
		if (TextUtils.isEmpty(userId)) {
			DialogHelper.showLogin(getActivity());
			refreshLayout.refreshComplete();
		} else {
			if (refresh) {
				page = 1;
			}
			// The loading dialog appears only for a refresh of an empty list; otherwise the rows
			// already shown stay in view during the request.
			if (refresh && coupons.size() == 0) {
				showDialog();
			}
			DataAcquire.getCoupons(userId, page,
					new CouponCallback(this, refresh));
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// A position past the last coupon, such as a footer row, asks for the next page without
		// resetting to page 1.
		if (position >= coupons.size()) {
			loadCoupons(false);
		} else {
			Coupon coupon = coupons.get(position);
			if (coupon != null) {
				int status = coupon.status;
				String linkUrl = coupon.linkUrl;
				String name = coupon.name;
				// Only coupons with status 1 open their link page, titled with the coupon name;
				// taps on other coupons do nothing.
				if (status == 1) {
					DialogHelper.openWebPage(getActivity(), name, linkUrl);
				}
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		String nowUserID = SessionManager.getUserDetails().getCellphone();
		// No logged-in user: nothing loads and the current list is left as it is.
		if (TextUtils.isEmpty(nowUserID)) {
		} else {
			// First visit, or nothing shown yet: adopt the session user and load page 1.
			if (TextUtils.isEmpty(userId)
					|| (coupons != null && coupons.size() == 0)) {
				DFBLog.d("OrderListFragematn", "第一次进入");
				userId = nowUserID;
				loadCoupons(true);
			} else {
				// Both IDs are decoded before comparing. A different user clears the old list at
				// once and posts a reload 200 ms later through CouponReloadRunnable. The same user
				// keeps the list without a request.
				if (!AppUtils.decode(userId).equals(
						AppUtils.decode(nowUserID))) {
					if (coupons != null) {
						coupons.clear();
						adapter.notifyDataSetChanged();
					}
					DFBLog.d("OrderListFragematn", "切换用户了");
					DFBLog.d("preUserID",
							AppUtils.decode(userId));
					DFBLog.d("nowUserID",
							AppUtils.decode(nowUserID));
					userId = nowUserID;
					refreshLayout.postDelayed(new CouponReloadRunnable(this), 200);
				}
			}
		}
	}

	@Override
	public void showNoData() {
		super.showNoData();
		noDataMessageView.setText(R.string.no_coupon_text);
		// Using this fragment as listener routes the button to the btn_exchanrge_coupon case in
		// onClick.
		exchangeCouponButton.setVisibility(View.VISIBLE);
		exchangeCouponButton.setText(R.string.exchange_coupon_text);
		exchangeCouponButton.setOnClickListener(this);
	}

	@Override
	public void onRetry() {
		super.onRetry();
		// A retry always reloads from page 1.
		loadCoupons(true);
	}

	// Bridges for the list's helpers in unnamed (CouponCallback, CouponListShowListener,
	// CouponListErrorListener, CouponListItemClickListener, the refresh and load-more handlers).

	public static void loadCoupons(CouponListFragment fragment, boolean refresh) {
		fragment.loadCoupons(refresh);
	}

	public static CouponAdapter getAdapter(CouponListFragment fragment) {
		return fragment.adapter;
	}

	/** The next request asks for the page after the one just shown. */
	public static void nextPage(CouponListFragment fragment) {
		fragment.page++;
	}

	/** A request has ended: the refresh and load-more indicators and the loading dialog stop. */
	public static void refreshAdapterFor(CouponListFragment fragment) {
		fragment.refreshLayout.refreshComplete();
		fragment.listView.onLoadMoreComplete();
		fragment.dismissDialog();
	}

	/** The list is shown, or the empty page when there is no coupon. */
	public static void showListFor(CouponListFragment fragment) {
		if (fragment.coupons.isEmpty()) {
			fragment.showNoData();
		} else {
			fragment.showContent();
		}
	}

	/**
	 * After a failed request: the coupons shown stay; with none, those kept offline are shown, else
	 * the load error page.
	 */
	public static void updateListStateFor(CouponListFragment fragment) {
		// Offline coupons from SessionManager go to the adapter only when nothing is shown; the
		// list is checked again afterwards, so the error page appears only if it is still empty.
		if (fragment.coupons.isEmpty()) {
			fragment.adapter.setCouponList(SessionManager.queryCoupons());
		}
		if (fragment.coupons.isEmpty()) {
			fragment.showLoadError();
		} else {
			fragment.showContent();
		}
	}
}

/*
 * Extends the title-bar fragment with a fixed list layout: a pull-to-refresh frame around a
 * load-more list, plus status panels for load errors and empty results. createContentView is
 * final, so subclasses can customise it only through the optional header and footer hooks and
 * onRetry. The three show methods switch between content, error and no-data states by setting the
 * visibility of the same four views. A click on the error panel shows the loading dialog and then
 * calls onRetry.
 */
package com.aldatra.hotel.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldatra.hotel.R;
import com.aldatra.library.p2refresh.view.LoadMoreListView;
import com.aldatra.library.p2refresh.view.P2rFrameLayout;

public abstract class BaseListFragment extends BaseFragment implements View.OnClickListener
{
	protected LinearLayout		listContainer;
	protected View				loadingStatusLayout, loadingErrorLayout, noDataLayout;

	public TextView				noDataMessageView;

	public LoadMoreListView		listView;
	public P2rFrameLayout		refreshLayout;
	public View					baseListView;
	public Button				exchangeCouponButton;
	protected RelativeLayout	contentContainer;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public final View createContentView(LayoutInflater inflater)
	{
		// Inflated without a parent; BaseFragment later attaches it to its content frame with
		// match-parent layout params.
		baseListView = inflater.inflate(R.layout.fragment_base_list, null);
		listContainer = (LinearLayout) baseListView.findViewById(R.id.ll_base_list);
		contentContainer = (RelativeLayout) baseListView.findViewById(R.id.rl_content);
		View headerView = createHeaderView(inflater);
		if(headerView != null)
		{
			LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// Index 0 puts the header above everything already in the list container.
			listContainer.addView(headerView, 0, ll);
		}
		
		View footerView = createFooterView(inflater);
		if(footerView != null)
		{
			// Adding at the current child count makes the footer the last child, so it is drawn
			// above the existing content of the relative layout.
			int count = contentContainer.getChildCount();
			ViewGroup.LayoutParams rl = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			contentContainer.addView(footerView, count, rl);
		}
		// Runs after the header and footer are added; the lookups still reach the list views
		// because they stay in the same inflated tree.
		initListViews();
		return baseListView;
	}

	private void initListViews()
	{
		refreshLayout = (P2rFrameLayout) baseListView.findViewById(R.id.p2r_layout);
		listView = (LoadMoreListView) baseListView.findViewById(R.id.lv_load);

		loadingStatusLayout = baseListView.findViewById(R.id.comm_loading_status_layout);
		loadingErrorLayout = baseListView.findViewById(R.id.ll_comm_loading_error);
		// Sends error-panel clicks to this fragment's onClick, which runs BaseFragment's handling
		// first and then onRetry.
		loadingErrorLayout.setOnClickListener(this);

		noDataLayout = baseListView.findViewById(R.id.ll_comm_no_data);
		noDataMessageView = (TextView) baseListView.findViewById(R.id.tv_nodata_message);
		exchangeCouponButton = (Button) baseListView.findViewById(R.id.btn_exchanrge_coupon);
	}

	/**
	 * 创建列表上方的header view
	 */
	public View createHeaderView(LayoutInflater inflater)
	{
		return null;
	}

	/**
	 * 创建添加到内容区域最上层的footer view
	 */
	public View createFooterView(LayoutInflater inflater)
	{
		return null;
	}

	/**
	 * 展示加载失败界面
	 */
	public void showLoadError()
	{
		// Like the other show methods, this uses views bound in initListViews, so it may only be
		// called after onCreateView.
		refreshLayout.setVisibility(View.GONE);
		loadingStatusLayout.setVisibility(View.VISIBLE);
		noDataLayout.setVisibility(View.GONE);
		loadingErrorLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * 展示没有请求到数据界面
	 */
	public void showNoData()
	{
		refreshLayout.setVisibility(View.GONE);
		loadingStatusLayout.setVisibility(View.VISIBLE);
		noDataLayout.setVisibility(View.VISIBLE);
		loadingErrorLayout.setVisibility(View.GONE);
	}

	/**
	 * 展示正常内容界面
	 */
	public void showContent()
	{
		refreshLayout.setVisibility(View.VISIBLE);
		loadingStatusLayout.setVisibility(View.GONE);
		noDataLayout.setVisibility(View.GONE);
		loadingErrorLayout.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v)
	{
		// The super call comes first, so the loading dialog is shown before onRetry starts a
		// reload.
		super.onClick(v);

		switch(v.getId())
		{
		case R.id.ll_comm_loading_error:
			onRetry();
			break;
		default:
			break;
		}
	}

	/**
	 * 当点击加载失败界面时，调用这个方法。
	 */
	public void onRetry()
	{

	}
}

/*
 * Shows the signed-in user's orders in a swipe-menu list with pull-to-refresh and load-more, and
 * switches between loading, error, empty and content layouts. Listener and callback objects built
 * with this fragment drive paging, row menus and server replies, reaching private fields and
 * methods through the static methods at the end. onResume compares the session phone number with
 * preUserID to decide whether to reload, and loadOrders resets page to 1 on a clean load before
 * calling DataAcquire.getOrderList. Results from request code 11 patch one row in place when its
 * id is found; other results trigger a full reload.
 */
package com.aldatra.hotel.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.aldatra.hotel.R;
import com.aldatra.hotel.base.BaseFragment;
import com.aldatra.hotel.models.Order;
import com.aldatra.hotel.views.slidingmenu.SlidingMenu;
import com.aldatra.hotel.views.swipemenulistview.loadmore.SwipeMenuLoadMoreListView;
import com.aldatra.library.p2refresh.view.P2rFrameLayout;

import java.util.ArrayList;

import com.aldatra.hotel.net.DataAcquire;
import com.aldatra.hotel.utils.AppUtils;
import android.app.AlertDialog;
import unnamed.CancelOrderConfirmListener;
import com.aldatra.hotel.utils.DFBLog;
import unnamed.OrderAdapter;
import unnamed.OrderItemClickListener;
import unnamed.OrderLoadCallback;
import unnamed.OrderLoadMoreListener;
import unnamed.OrderMenuCreator;
import unnamed.OrderMenuItemListener;
import unnamed.OrderOpenCloseListener;
import unnamed.OrderRefreshHandler;
import unnamed.ReloadOrdersTask;
import unnamed.RequestOrderActionCallback;
import unnamed.RequestOrderStatusCallback;
import com.aldatra.hotel.utils.SessionManager;

/**
 * 订单列表页面
 * 
 */
public class OrderListFragment extends BaseFragment {

    /**
     * Changed in place here, and each change is followed by orderAdapter.notifyDataSetChanged; it
     * is also saved as a Serializable under "orderList" and read back in initData.
     */
    public ArrayList<Order> orders = new ArrayList<Order>();
	
	/**
	 *  侧滑菜单控件
	 */
	private SlidingMenu slidingMenu;
	
	/**
	 * 订单列表控件
	 */
	private SwipeMenuLoadMoreListView orderList;
	
	private OrderAdapter orderAdapter;
	
	/**
	 * Current page for DataAcquire.getOrderList; reset to 1 by a clean load and kept across
	 * recreation via onSaveInstanceState.
	 */
	private int page;

	/** 下拉刷新集成库 */
	private P2rFrameLayout prtLayout;
	
	/** 
	 * 加载动画根布局控件
	 */
    protected View progressView;

	/** 
	 * 错误信息这个布局的父布局
	 */
	protected View errorView;

    /** 
     * 无数据时候布局的父布局
     */
	protected View noDataView;

	/**
	 * 无数据时候显示提示信息的控件
	 */
	protected TextView noDataText;
	
	/**
	 * 上次的用户id
	 * 
	 */
	private String preUserID;

	/**
	 * Views are looked up before configOrderList runs, because that method registers listeners on
	 * orderList and prtLayout.
	 */
	@Override
	public void initData(Bundle savedInstanceState) {
		setLeftButtonMode(MODE_MENU);
		titleView.setVisibility(View.VISIBLE);
		titleView.setText("我的订单");
		
		// 获取下拉刷新集成库控件
		prtLayout = (P2rFrameLayout)findView(R.id.p2r_layout);
		prtLayout.setBackgroundResource(R.color.color_f7f7f7);
		// Set so that horizontal drags, which open the row swipe menus, do not start a
		// pull-to-refresh.
		prtLayout.disableWhenHorizontalMove(true);

		// 获得orderList
		orderList = (SwipeMenuLoadMoreListView)findView(R.id.lv_swipe);
		
		// The adapter is built over the orders field, so later changes to that list reach the
		// screen through notifyDataSetChanged.
		orderAdapter = new OrderAdapter(context, orders);
		orderList.setAdapter(orderAdapter);

		//获得loading菊花
		progressView = findView(R.id.comm_loading_status_layout);
		errorView = findView(R.id.ll_comm_loading_error);
		// A tap on the error layout reaches onClick, which starts a clean load from page 1.
		errorView.setOnClickListener(this);
		noDataView = findView(R.id.ll_comm_no_data);
		// 无数据时的提示文字
		noDataText = (TextView)findView(R.id.tv_nodata_message);

		// 配置订单列表的一些监听事件
		configOrderList();
		
		// Restores the list, page and user after recreation so the orders show without another
		// request; the saved page defaults to 1 when missing.
		if (savedInstanceState != null) {
            // getSerializable returns null when the key is missing, and in that case the restore
            // of the list is skipped.
            ArrayList<Order> tempOrders = (ArrayList<Order>) savedInstanceState.getSerializable("orderList");
            
            page = savedInstanceState.getInt("page",1);
            preUserID = savedInstanceState.getString("preUserID");
            
            if (tempOrders != null) {
                // The list is cleared first so that restoring never duplicates rows already
                // present.
                orders.clear();
        		orders.addAll(tempOrders);
        		orderAdapter.notifyDataSetChanged();
            }
        }
	}
	
	
	 @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read back in initData.
        outState.putInt("page", page);
        outState.putString("preUserID", preUserID);
        outState.putSerializable("orderList", orders);
    }
	
	@Override
	protected View createContentView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.fragment_order_list, null);
	}

	/**
     * 配置订单列表的一些监听事件
     */
	private void configOrderList() {
		// Each listener receives this fragment and reads or changes its state through the static
		// methods below.
		OrderMenuCreator orderMenuCreator = new OrderMenuCreator(this);
		orderList.setMenuCreator(orderMenuCreator);
		orderList.setOnItemClickListener(new OrderItemClickListener(this));
		// 监听侧滑的打开或关闭
		orderList.setOnOpenOrCloseListener(new OrderOpenCloseListener(this));
		// 菜单项点击监听
		orderList.setOnMenuItemClickListener(new OrderMenuItemListener(this));
		// 下拉刷新监听
		prtLayout.setPtrHandler(new OrderRefreshHandler(this));
		// 加载更多的监听
		orderList.setOnLoadMoreListener(new OrderLoadMoreListener(this));
	}

	/**
	 * 弹出取消订单确认对话框
	 */
	private void showCancelOrderDialog() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle2);
		alertDialogBuilder.setTitle(R.string.alert_cancel_order_title2)
		.setMessage(R.string.alert_cancel_order_message2)
		.setPositiveButton(R.string.alert_cancel_order_confirm2, new CancelOrderConfirmListener(this))
		.setNegativeButton(R.string.alert_cancel_order_cancel2, null)
		.show();
	}

	/**
	 * 提交订单操作请求
	 * 
	 * @param orderId 订单id
	 * @param status 订单状态
	 * @param indexToUpdate 要修改的orderlist的下标
	 */
	private void requestOrderAction(String orderId, int status, int indexToUpdate) {
		// A null orderId does nothing: no progress dialog and no request. indexToUpdate goes to
		// the callback so the reply can change that row.
		if (orderId != null) {
			showDialog();
			DataAcquire.requestOrderAction(orderId, status, new RequestOrderActionCallback(this, indexToUpdate));
		}
	}

	/**
	 * 提交订单状态请求
	 * 
	 * @param orderId 订单id
	 * @param status 订单状态
	 * @param indexToUpdate 要修改的orderlist的下标
	 */
	private void requestOrderStatus(String orderId, int status, int indexToUpdate) {
		if (orderId != null) {
			showDialog();
			DataAcquire.requestOrderStatus(orderId, status, new RequestOrderStatusCallback(this, indexToUpdate));
		}
	}

	/**
	 * 获取订单列表
	 * 
	 * @param clean 是否刷新
	 * @param userID 用户id
	 */
	private void loadOrders(final boolean clean, String userID) {
		// With no user id, no request is sent, and the load-more footer and the refresh header are
		// stopped so that neither keeps spinning.
		if (TextUtils.isEmpty(userID)) {
			// 停止刷新
			orderList.stopLoadMore();
			prtLayout.refreshComplete();
			orderList.resetFooter();
		} else {
			if (clean) {
				page = 1;
			}
			// The progress dialog appears only for a clean load into an empty list; otherwise the
			// existing rows stay visible during the request.
			if (clean && orders.size() == 0) {
				showDialog();
			}
			
			// page is sent as it stands. This method only resets it to 1, and setPage is the other
			// writer in this class.
			DataAcquire.getOrderList(userID, page, new OrderLoadCallback(this, clean));
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		DFBLog.d("onActivityResult", "OrderListFragment");
		if (resultCode == Activity.RESULT_OK) {
			if (data != null && requestCode == 11) {
				// A missing extra yields 0, which fails the check below and leads to a full
				// reload.
				int orderID = data.getIntExtra("intent_order_id", 0);
				
				boolean isCancelOrder = data.getBooleanExtra("intent_order_cancel", false);
				boolean isDeleteOrder = data.getBooleanExtra("intent_order_delete", false);
				boolean isRefundingOrder = data.getBooleanExtra("intent_order_refunding", false);
				if (orderID > 0) {
					int index = findOrderIndex(orderID);
					if (index > -1 && index < orders.size()) {
						// The flags are checked one after another. If both cancel and refunding
						// are set, the status ends as STATUS_REFUNDING. If delete is also set, the
						// row is removed after its status has changed.
						if (isCancelOrder) {
							DFBLog.d("onActivityResult", "取消订单");
							orders.get(index).status = Order.STATUS_CANCEL;
							orderAdapter.notifyDataSetChanged();
						} 
						
						if (isRefundingOrder) {
						    DFBLog.d("onActivityResult", "退款中");
							orders.get(index).status = Order.STATUS_REFUNDING;
							orderAdapter.notifyDataSetChanged();
						}
						
						if (isDeleteOrder) {
							DFBLog.d("onActivityResult", "删除订单");
							orders.remove(index);
							orderAdapter.notifyDataSetChanged();
							// When deleting the last row empties the list, the empty layout
							// replaces the list.
							if (orders.size() == 0) {
								// 显示没有订单的提示界面
								showEmptyState();
							}
						}
					} else {
						// The id is not in the loaded pages, so the whole list is fetched again
						// from page 1.
						DFBLog.d("onActivityResult", "更新网络");
						loadOrders(true, preUserID); // 更新订单列表
					}
				} else {
					DFBLog.d("onActivityResult", "更新网络");
					loadOrders(true, preUserID); // 更新订单列表
				}
			} else {
				DFBLog.d("onActivityResult", "更新网络");
				loadOrders(true, preUserID); // 更新订单列表
			}
		}
	}
	
	/**
	 * 通过订单id查询orderlist中的下标，找不到时返回-1
	 */
	private int findOrderIndex(int orderID) {
		int index = -1;
		// Linear scan in which the first matching orderId wins.
		for (int i = 0; i < orders.size(); i++) {
			if (orders.get(i).orderId == orderID) {
				index = i;
				break;
			}
		}
		
		return index;
	}
	
	/**
	 * 保存SlidingMenu实例
	 */
	public void setSlidingMenu(SlidingMenu slidingMenu) {
		this.slidingMenu = slidingMenu;
	}

	@Override
	public void onResume() {
		super.onResume();
		
		// 根据当前登录用户与上次用户是否一致决定是否刷新订单列表
		String userID = SessionManager.getUserDetails().getCellphone();
		
		// There are three cases: a pending reload flag, a different user while rows are shown, or
		// an empty preUserID or empty list. The same user with rows already shown causes no
		// request.
		if (!TextUtils.isEmpty(userID)) {
			if (SessionManager.needReloadOrders) {
				preUserID = userID;
				// 延迟加载
				prtLayout.postDelayed(new ReloadOrdersTask(this), 200);
				// The flag is cleared after the reload is scheduled, so one request to reload
				// causes one reload.
				SessionManager.needReloadOrders = false;
			} else if (!TextUtils.isEmpty(preUserID) && (orders == null || orders.size() != 0)){
				
				// The ids are compared after AppUtils.decode, so two encodings of the same user
				// count as the same user.
				if (!AppUtils.decode(preUserID).equals(
				        AppUtils.decode(userID))) {
					// The previous user's rows are cleared right away so they do not show during
					// the 200 ms delay.
					if (orders != null) {
						orders.clear();
						orderAdapter.notifyDataSetChanged();
					}
					
					DFBLog.d("OrderListFragematn", "切换用户了");
					DFBLog.d("preUserID", AppUtils.decode(preUserID));
					DFBLog.d("nowUserID", AppUtils.decode(userID));
					preUserID = userID;
					// 延迟加载
					prtLayout.postDelayed(new ReloadOrdersTask(this), 200);
				}
			} else {
			    // Also reached when preUserID is set but the list is empty. For example, the same
			    // user returning to an empty list gets an immediate clean load.
			    DFBLog.d("OrderListFragematn", "第一次进入");
			    preUserID = userID;
				loadOrders(true, preUserID);
			}  
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.ll_comm_loading_error:
				loadOrders(true, preUserID);
			break;
		}
	}
	
	/**
	 * progressView is shown together with errorView or noDataView, and it is hidden only in the
	 * content state.
	 */
	public void showErrorState() {
		prtLayout.setVisibility(View.GONE);
		progressView.setVisibility(View.VISIBLE);
		noDataView.setVisibility(View.GONE);
		
		errorView.setVisibility(View.VISIBLE);
	}
	
	public void showEmptyState() {
		prtLayout.setVisibility(View.GONE);
		progressView.setVisibility(View.VISIBLE);
		noDataView.setVisibility(View.VISIBLE);
		errorView.setVisibility(View.GONE);
		noDataText.setText(R.string.no_order_text);
	}
	
	public void showContentState() {
	    prtLayout.setVisibility(View.VISIBLE);
		progressView.setVisibility(View.GONE);
		noDataView.setVisibility(View.GONE);
		errorView.setVisibility(View.GONE);
	}
	

	/**
	 * Row whose cancel is being confirmed: set by the swipe menu, read by the confirm button of
	 * the cancel dialog.
	 */
	private int selectedIndex = -1;

	// Bridges for the listeners and callbacks in unnamed.
	public static OrderAdapter getOrderAdapter(OrderListFragment f) {
		return f.orderAdapter;
	}

	public static SwipeMenuLoadMoreListView getOrderList(OrderListFragment f) {
		return f.orderList;
	}

	public static P2rFrameLayout getPrtLayout(OrderListFragment f) {
		return f.prtLayout;
	}

	/**
	 * Load-more code outside the fragment can advance page through setPage between calls, and a
	 * clean load resets it.
	 */
	public static int getPage(OrderListFragment f) {
		return f.page;
	}

	public static void setPage(OrderListFragment f, int page) {
		f.page = page;
	}

	public static String getPreUserID(OrderListFragment f) {
		return f.preUserID;
	}

	/**
	 * Returns -1 until the swipe menu has chosen a row.
	 */
	public static int getSelectedIndex(OrderListFragment f) {
		return f.selectedIndex;
	}

	public static void setSelectedIndex(OrderListFragment f, int index) {
		f.selectedIndex = index;
	}

	public static void loadOrders(OrderListFragment f, boolean clean, String userID) {
		f.loadOrders(clean, userID);
	}

	public static void showCancelOrderDialog(OrderListFragment f) {
		f.showCancelOrderDialog();
	}

	public static void requestOrderAction(OrderListFragment f, String orderId, int status, int indexToUpdate) {
		f.requestOrderAction(orderId, status, indexToUpdate);
	}

	public static void requestOrderStatus(OrderListFragment f, String orderId, int status, int indexToUpdate) {
		f.requestOrderStatus(orderId, status, indexToUpdate);
	}
}

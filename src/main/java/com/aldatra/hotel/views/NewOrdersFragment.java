/*
 * Shows the user's orders in a swipeable, pull-to-refresh list, fetched from the server when a
 * network is available and otherwise read from a cached copy held by SessionManager. onCreateView
 * binds the views and adapter, then either loads orders or just renders the `orders` list the
 * fragment already holds. onResume, onRefresh, retry clicks, networkConnected and results from
 * other screens all go through the same load path. Deleting runs through selectedPosition, a
 * confirmation dialog, a server call and handleDeleteResult, which removes the row from both the
 * list view and `orders`. The static accessors at the end take the fragment as their first
 * argument, so listener and handler objects built here can reach its private state.
 */
package com.aldatra.hotel.views;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aldatra.hotel.R;
import com.aldatra.hotel.adapter.SwiperAdapter;
import com.aldatra.hotel.component.BaseFragment;
import com.aldatra.hotel.component.dialog.CustomDialog;
import com.aldatra.hotel.component.handler.ReadingHandler;
import com.aldatra.hotel.component.resideMenu.ResideMenu;
import com.aldatra.hotel.component.swiperlistview.SwiperListView;
import com.aldatra.hotel.component.swiperlistview.SwiperListView.IXListViewListener;
import com.aldatra.hotel.json.DataResolve;
import com.aldatra.hotel.models.RequestListInfo;
import com.aldatra.hotel.net.DataAcquire;
import com.aldatra.hotel.utils.DateTimeUtils;
import com.aldatra.hotel.utils.NetworkUtils;
import com.aldatra.hotel.utils.SessionManager;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.NewOrdersStatusHandler;
import unnamed.NewOrdersRightItemClickListener;
import unnamed.NewOrdersItemClickListener;
import unnamed.NewOrdersHideClickListener;
import unnamed.NewOrdersDeleteConfirmListener;
import unnamed.NewOrdersDismissListener;
import unnamed.NewOrdersDeleteResponseHandler;
import unnamed.NewOrdersListResponseHandler;

/**
 * 订单管理的主要Fragment
 */
public class NewOrdersFragment extends BaseFragment implements View.OnClickListener,IXListViewListener {
	/**
	 * Also used as the page name for the MobclickAgent page start and end calls in onResume and
	 * onPause.
	 */
	public final static String TAG = NewOrdersFragment.class.getSimpleName();
	/**
	 * 订单界面Schema
	 */
	public final static Uri URI = new Uri.Builder().scheme("settings").authority("ordersFragment").build();
	/**
	 * 整个方块布局根视图
 	 */
	private View rootView;
	/**
	 * 请求数据的Handler
	 */
	private AsyncHttpResponseHandler requestHandler;
	/**
	 * 返回首页按钮
	 */
	private Button indexButton;
	/**
	 * 菜单按钮
	 */
	private Button menuButton;
	/**
	 * 主界面标题
	 */
	private TextView titleView;
	/**
	 * 订单列表
	 */
	private List<RequestListInfo> orders = new ArrayList<>();
	/**
	 * 订单列表的适配器
	 */
	private SwiperAdapter orderAdapter;
	/**
	 * 空视图
	 */
	private View emptyView;
	/**
	 * 可下拉刷新的订单列表
	 */
	private SwiperListView orderListView;
	/**
	 * Overlay shown only when SessionManager reports the order list is being opened for the first
	 * time; a click listener set in initListeners handles hiding it.
	 */
	private RelativeLayout hintLayout;

	/**
	 * Starts true and is read and written only through isCanLoadMore and setCanLoadMore;
	 * pull-to-load itself is switched off in onCreateView.
	 */
	private boolean canLoadMore=true;
	/**
	 * Built in onCreate from the host activity, so it already exists before onCreateView runs; it
	 * is reached only through getReadingHandler.
	 */
	private ReadingHandler readingHandler;

	/**
	 * 网络为连接类型
	 */
	private View offlineHintView;
	/**
	 * 加载动画
	 */
	private View loadingView;
	/**
	 * 重新请求按钮
	 */
	private View retryView;
	/**
	 * 为true时在onResume中重新请求订单数据
	 */
	public boolean isRefrsh = false;
	/**
	 * 删除订单是选中的Item
	 */
	private int selectedPosition;
	/**
	 * Item单击事件监听
	 */
	private SwiperAdapter.OnItemClickListener itemClickListener;

	/**
	 * The system recreates fragments through a public no-argument constructor, so this one must
	 * stay.
	 */
	public NewOrdersFragment(){

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		readingHandler=new ReadingHandler(this.getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		/*行程订单基本信息*/
		rootView = inflater.inflate(R.layout.new_fragment_view_orders,null);
		// When shown, the hint is drawn at 0.8 alpha, so the list stays faintly visible behind it.
		hintLayout = (RelativeLayout) rootView.findViewById(R.id.relativelayout_hint);

		if(SessionManager.isFirestOpenOrderList()){
			hintLayout.setVisibility(View.VISIBLE);
			hintLayout.setAlpha(0.8f);
		}else {
			hintLayout.setVisibility(View.GONE);
		}

		offlineHintView = rootView.findViewById(R.id.textView_offlineHint);
		/*显示加载动画视图*/
		loadingView = rootView.findViewById(R.id.progressBar_loading);
		/*重新请求视图*/
		retryView = rootView.findViewById(R.id.button_refresh);
		/*空视图，无订单*/
		emptyView = rootView.findViewById(R.id.textView_empty);
		/*显示订单信息*/
		orderListView = (SwiperListView) rootView.findViewById(R.id.swiperListView_ordersList);
		/*主界面标题*/
		titleView = (TextView) rootView.findViewById(R.id.textView_topBar);
		/*设置标题*/
		titleView.setText(SessionManager.getString(R.string.label_orders));
		/*退回主界面按钮*/
		indexButton = (Button) rootView.findViewById(R.id.button_index);
		/*侧边栏按钮*/
		menuButton=(Button) rootView.findViewById(R.id.button_menu);
		menuButton.setVisibility(View.VISIBLE);
		/*添加单击事件*/
		menuButton.setOnClickListener(this);
		indexButton.setOnClickListener(this);
		retryView.setOnClickListener(this);

		// The adapter is given the same `orders` list object, along with the list view's right
		// swipe-view width, which is then written back to the list view unchanged.
		orderAdapter=new SwiperAdapter(getActivity(),orders,orderListView.getRightViewWidth());
		orderListView.setRightViewWidth(orderListView.getRightViewWidth());
		/*添加适配器*/
		orderListView.setAdapter(orderAdapter);
		// Only pull-to-refresh is active, so onRefresh is the one gesture callback that does any
		// work; onLoadMore is empty.
		orderListView.setPullLoadEnable(false);

		orderListView.setXListViewListener(this);
		/*第一次或者需要刷新订单信息*/
		if(orders==null|| orders.size()==0||!SessionManager.isSynOrders()){
			// A new instance starts with an empty `orders`, so it loads here; it only re-renders
			// without a request when orders survive and SessionManager reports them as synced.
			loadOrders();/*请求订单数据*/
		}else {
			showOrders();/*显示订单信息*/
		}
		// initListeners dereferences orderAdapter and hintLayout, so it has to run after both are
		// assigned above.
		initListeners();/*添加单击事件监听*/
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(TAG);
		// The flag is public so other code can ask for one reload on the next resume; it is
		// cleared right after that reload.
		if(isRefrsh){
			loadOrders();
			isRefrsh=false;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(TAG);
	}

	private void initListeners(){
		/*侧边删除按钮监听*/
		orderAdapter.setOnRightItemClickListener(new NewOrdersRightItemClickListener(this));
		/*Item单击事件监听*/
		itemClickListener=new NewOrdersItemClickListener(this);
		/*添加点解隐藏提示事件监听*/
		hintLayout.setOnClickListener(new NewOrdersHideClickListener(this));
		/*添加事件监听*/
		orderAdapter.setOnItemClickListener(itemClickListener);
	}

	/**
	 * Both dialog buttons get listener objects bound to this fragment; the delete itself acts on
	 * whatever selectedPosition holds at the time.
	 */
	private void showDeleteDialog(){
		CustomDialog dialog=new CustomDialog(getActivity());

		dialog.setMessage("确认订单删除吗？");
		dialog.setPositiveButton("确认",new NewOrdersDeleteConfirmListener(this));
		dialog.setNegativeButton("取消",new NewOrdersDismissListener(this));
		dialog.show();
	}

	/**
	 * Sends the order id of the row at selectedPosition as a string, along with the access token.
	 * The dialog is passed to the response handler. selectedPosition must index into `orders`, or
	 * get throws.
	 */
	private void deleteOrder(DialogInterface d){
		DataAcquire.userDeleteControl(orders.get(selectedPosition).getOrderId()+"",SessionManager.getUserAccessToken(),new NewOrdersDeleteResponseHandler(this,d));
	}

	/**
	 * Returns true only when the response's `result` is 1. A result of 510 shows the invalid-order
	 * toast. Any other value returns false with no message, including a missing field, which
	 * optInt reads as 0. JSON that will not parse shows the parse-error toast.
	 */
	private boolean handleDeleteResult(String json){
		boolean result=false;
		try {
			JSONObject jsonObject=new JSONObject(json);
			int res=jsonObject.optInt("result");
			switch (res){
				case 1:
					// The row is removed from the list view first, then from `orders`, so both
					// still refer to the same selectedPosition when each is used; its view is
					// counted past the header rows from the first visible row.
					orderListView.deleteItem(orderListView.getChildAt(selectedPosition
							+ orderListView.getHeaderViewsCount() - orderListView.getFirstVisiblePosition()));
					orders.remove(selectedPosition);
					orderAdapter.setData(orders);
					result=true;
					break;
				case 510:
					Toast.makeText(getActivity(),"无效订单，删除失败",Toast.LENGTH_SHORT).show();
					break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(getActivity(),"数据解析异常，删除失败",Toast.LENGTH_SHORT).show();
		}
		return result;
	}

	/**
	 * Puts the row's order id, hotel id, photo URL, pay status and online-pay flag into the
	 * intent. Request code 5 tells onActivityResult to refetch straight from the server.
	 */
	private void openOrderDetail(int position){
		Intent intent=new Intent(getActivity(),NewOrderDetailActivity.class);
		intent.putExtra("orderId",orders.get(position).getOrderId());
		intent.putExtra("hotelId",orders.get(position).getHotelId());
		intent.putExtra("hotelPhotoUrl", orders.get(position).getHotelPhotoUrl());
		intent.putExtra("payStatus", orders.get(position).getPayStatus());
		intent.putExtra("KEY_ISONLINE_PAY",orders.get(position).getIsOnlinePay());
		startActivityForResult(intent, 5);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK reloads. Code 5 skips the network and cache check and requests directly,
		// while any other request code goes through loadOrders.
		if(resultCode==Activity.RESULT_OK){
			/*从订单详情页面返回*/
			if(requestCode == 5) {
				requestOrders();
			}else {
				loadOrders();
			}
		}
	}

	/**
	 * 请求订单数据
	 */
	private void loadOrders(){
		// With a network it always requests fresh data. When offline, it shows the cached entry
		// for key 13 unless SessionManager says that entry needs updating. In that case it shows
		// the offline hint and retry button instead. Both offline paths stop the refresh
		// animation.
		if (NetworkUtils.isNetworkAvailable(getActivity())) {
			requestOrders();
		}else {
			/*读取缓存数据*/
			if(!SessionManager.isUpdateHomePageInfo(13)){
				// This replaces the `orders` reference, so showOrders has to hand the new list to
				// the adapter through setData.
				orders= DataResolve.resolveRequestList(SessionManager.getHomePageInfo(13).content);
				showOrders();
				stopRefreshing();
				return;
			}
			offlineHintView.setVisibility(View.VISIBLE);
			retryView.setVisibility(View.VISIBLE);
			loadingView.setVisibility(View.GONE);
			emptyView.setVisibility(View.GONE);
			stopRefreshing();
		}
	}

	private void requestOrders(){
		// Each call replaces requestHandler, so getRequestHandler always returns the handler of
		// the latest request.
		DataAcquire.getRequestList(SessionManager.getUserAccessToken(), requestHandler = new NewOrdersListResponseHandler(this));
	}

	/**
	 * A null or empty list switches to the empty view. Otherwise the adapter is refreshed and
	 * re-attached and the offline hint is hidden; the loading, retry and empty views are left as
	 * they are on this path.
	 */
	private void showOrders(){
		if(orders==null||orders.size()==0){
			showEmptyView();
			return;
		}
		orderAdapter.setData(orders);
		orderAdapter.notifyDataSetChanged();
		orderListView.setAdapter(orderAdapter);
		orderListView.setVisibility(View.VISIBLE);
		offlineHintView.setVisibility(View.GONE);
	}

	private void showEmptyView(){
		orderListView.setVisibility(View.GONE);
		emptyView.setVisibility(View.VISIBLE);
		loadingView.setVisibility(View.GONE);
		retryView.setVisibility(View.GONE);
		offlineHintView.setVisibility(View.GONE);
	}
	@Override
	public void onClick(View v) {
		// Matches the click against the three buttons by id. The index branch casts the host to
		// NewIndexListActivity, so any other host would throw here.
		if(v.getId()==menuButton.getId()){
			/*打开侧滑菜单*/
			resideMenu.openMenu(ResideMenu.DIRECTION_LEFT);
		}else if(v.getId()==indexButton.getId()){
			/*打开首页*/
			NewIndexListActivity newIndexListActivity=(NewIndexListActivity)getActivity();
			newIndexListActivity.updateContent(NewIndexFragment.URI);
		}else if(v.getId()==retryView.getId()){
			/*重新请求*/
			loadOrders();
		}
	}
	@Override
	public void onRefresh() {
		// With a network the request is asynchronous, so notifyDataSetChanged only redraws the
		// current data; the new orders arrive later through the response handler.
		loadOrders();
		orderAdapter.notifyDataSetChanged();
	}

	@Override
	public void onLoadMore() {
	}

	/**
	 * Stops both the header and footer animations and stamps the current time as the last refresh
	 * time.
	 */
	private void stopRefreshing(){
		/*加载更多完成，停止加载动画*/
		orderListView.stopRefresh();
		orderListView.stopLoadMore();
		/*设置刷新时间*/
		orderListView.setRefreshTime(DateTimeUtils.getInstance().getCurTime());
	}

	@Override
	public void networkConnected() {
		// Reloads when connectivity comes back. The null check covers a call that arrives before
		// onCreateView has created the adapter.
		loadOrders();
		if(orderAdapter!=null)
			orderAdapter.notifyDataSetChanged();
		super.networkConnected();
	}

	/**
	 * Like the other setters below, this writes the field on the given fragment and returns the
	 * value it was passed.
	 */
	public static int setSelectedPosition(NewOrdersFragment fragment, int selectedPosition) {
		fragment.selectedPosition = selectedPosition;
		return selectedPosition;
	}

	public static List<RequestListInfo> getOrders(NewOrdersFragment fragment) {
		return fragment.orders;
	}

	public static List<RequestListInfo> setOrders(NewOrdersFragment fragment, List<RequestListInfo> orders) {
		fragment.orders = orders;
		return orders;
	}

	public static void deleteOrder(NewOrdersFragment fragment, DialogInterface dialog) {
		fragment.deleteOrder(dialog);
	}

	public static boolean handleDeleteResult(NewOrdersFragment fragment, String json) {
		return fragment.handleDeleteResult(json);
	}

	public static boolean setCanLoadMore(NewOrdersFragment fragment, boolean canLoadMore) {
		fragment.canLoadMore = canLoadMore;
		return canLoadMore;
	}

	public static SwiperAdapter getOrderAdapter(NewOrdersFragment fragment) {
		return fragment.orderAdapter;
	}

	public static void openOrderDetail(NewOrdersFragment fragment, int position) {
		fragment.openOrderDetail(position);
	}

	public static void showDeleteDialog(NewOrdersFragment fragment) {
		fragment.showDeleteDialog();
	}

	public static RelativeLayout getHintLayout(NewOrdersFragment fragment) {
		return fragment.hintLayout;
	}

	public static ReadingHandler getReadingHandler(NewOrdersFragment fragment) {
		return fragment.readingHandler;
	}

	public static View getOfflineHintView(NewOrdersFragment fragment) {
		return fragment.offlineHintView;
	}

	public static View getLoadingView(NewOrdersFragment fragment) {
		return fragment.loadingView;
	}

	public static View getRetryView(NewOrdersFragment fragment) {
		return fragment.retryView;
	}

	public static View getEmptyView(NewOrdersFragment fragment) {
		return fragment.emptyView;
	}

	public static SwiperListView getOrderListView(NewOrdersFragment fragment) {
		return fragment.orderListView;
	}

	public static void showOrders(NewOrdersFragment fragment) {
		fragment.showOrders();
	}

	public static boolean isCanLoadMore(NewOrdersFragment fragment) {
		return fragment.canLoadMore;
	}

	public static AsyncHttpResponseHandler getRequestHandler(NewOrdersFragment fragment) {
		return fragment.requestHandler;
	}

	public static void stopRefreshing(NewOrdersFragment fragment) {
		fragment.stopRefreshing();
	}

	/**
	 * 	获取用户订单列表处理类
 	 */
	public Handler handler =new NewOrdersStatusHandler(this);

}

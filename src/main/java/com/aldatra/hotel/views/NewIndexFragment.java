/*
 * Shows the home hotel list in a pull-to-refresh XListView, with header buttons for the side menu
 * and search and three topic links that open the hotel list activity. The shared `hotels` list
 * always holds one blank placeholder until real data arrives, and every load check compares its
 * size against 1. `requestHotelList` first runs a one-time city-change check, then either asks the
 * network through `VolleyAquire` with listener objects that hold this fragment, or falls back to
 * cached home-page JSON, or shows the error state. Outside callers reach the private parse, finish
 * and error steps through the static helpers at the end of the class. `setRetainInstance(true)`
 * keeps the list and flags alive when the view is rebuilt.
 */
package com.aldatra.hotel.views;

import android.app.Activity;
import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldatra.hotel.R;
import com.aldatra.hotel.adapter.NewIndexListViewAdapter;
import com.aldatra.hotel.component.BaseFragment;
import com.aldatra.hotel.component.dialog.CustomDialog;
import com.aldatra.hotel.component.dialog.SearchDialog;
import com.aldatra.hotel.component.listener.IndexPauseOnScrollListener;
import com.aldatra.hotel.component.resideMenu.ResideMenu;
import com.aldatra.hotel.component.xlistview.XListView;
import com.aldatra.hotel.json.DataResolve;
import com.aldatra.hotel.models.NewHotel;
import com.aldatra.hotel.net.VolleyAquire;
import com.aldatra.hotel.utils.AppUtils;
import com.aldatra.hotel.utils.DFBLog;
import com.aldatra.hotel.utils.DateTimeUtils;
import com.aldatra.hotel.utils.NetworkUtils;
import com.aldatra.hotel.utils.SessionManager;
import com.aldatra.hotel.utils.ToastUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityWelcomeListener;
import unnamed.CityChangeConfirmListener;
import unnamed.HomePageErrorListener;
import unnamed.HomePageResponseListener;
import unnamed.IndexDialogCancelListener;
import unnamed.IndexDialogCloseListener;
import unnamed.IndexDialogNeutralListener;
import unnamed.OpenCityChooserListener;

/**
 * 新的首页Fragment类
 *
 */
public class NewIndexFragment extends BaseFragment implements
		View.OnClickListener, AdapterView.OnItemClickListener, XListView.IXListViewListener {
	/** fragment的tag */
	public static final String TAG = NewIndexFragment.class.getSimpleName();
	/** fagment的URI,全局唯一 */
	public final static Uri URI = new Uri.Builder().scheme("settings").authority("indexFragment").build();
	/** 城市弹出框显示状态记录变量：默认未显示，true：已显示过一次弹出框 */
	private static boolean cityDialogShown = false;

	/** 根布局视图 */
	private View rootView;

	/** listView头部操作区域 */
	private Button menuButton;
	private TextView titleView;
	private Button searchButton;
	private TextView topicOneView;
	private TextView topicTwoView;
	private TextView topicThreeView;
	/** 刷新按钮 */
	private View refreshButton;
	/** 无数据视图和错误视图 */
	private LinearLayout emptyLayout;
	private LinearLayout errorLayout;

	/** listView和对应的adapter */
	private XListView listView;
	private NewIndexListViewAdapter listAdapter;

	/** 全局弹框dialog和Toast弹框 */
	private SearchDialog searchDialog;
	private ToastUtils toastUtils;

	/** 酒店数据 */
	private List<NewHotel> hotels = new ArrayList<NewHotel>();

	/**
	 * True until the first requestHotelList call on this instance, so the city-change check runs
	 * only for that first request, even across later pull-to-refresh or network-reconnect
	 * requests.
	 */
	private boolean cityCheckPending = true;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent, so the root view's layout parameters are not resolved against
		// the container.
		rootView = inflater.inflate(R.layout.fragment_new_index, null);
		initViews();
		// 初始化ImageLoader图片加载器
		ImageLoader imageLoader = ImageLoader.getInstance();
		// 初始化listViewAdapter
		listAdapter = new NewIndexListViewAdapter(getActivity(), imageLoader, hotels);
		// 初始化listView
		listView.setPullLoadEnable(false);// 上拉加载禁用
		listView.setPullRefreshEnable(true);// 下拉刷新启用
		listView.setXListViewListener(this);// 添加listView监听
		listView.setOnItemClickListener(this);// 添加listView子项点击事件监听
		listView.setOnScrollListener(new IndexPauseOnScrollListener(imageLoader, listAdapter, true, true));
		// One blank NewHotel is added as a placeholder to an empty list, so a size of exactly 1
		// means "not loaded yet" and a size above 1 means real data is present.
		// refreshListIfLoaded, showEmptyLayout, showErrorState and onResume all depend on this rule.
		if (hotels.isEmpty()) {
			hotels.add(new NewHotel());
		}
		// Because the instance is retained, a rebuilt view finds the earlier data still in hotels,
		// and the list is shown at once without a new request.
		refreshListIfLoaded();
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// fragment切换时不会马上销毁，下次加载不会重新操作初使化，采用此方法可重新刷新
		setRetainInstance(true);
		toastUtils = new ToastUtils(getActivity());
		NetworkUtils.checkNetwork(getActivity());// 每次Fragment创建时要求网络
	}

	/**
	 * alert的弹框处理
	 *
	 */
	private void showMessageDialog(String msg) {
		CustomDialog alert = new CustomDialog(getActivity());
		alert.setMessage(msg);
		// The only button is bound to a listener holding this fragment; the dialog is built fresh
		// on each call.
		alert.setPositiveButton(SessionManager.getString(R.string.alert_ok), new IndexDialogCancelListener(this));
		alert.show();
	}

	/**
	 * 检查是否进行了城市切换（切换之后则提示进行城市切换）
	 */
	private void checkCityChange() {
		// True only when the current city is non-empty and differs from the last city; for
		// example, now "A" and last "B" gives true, while an empty current city gives false
		// whatever the last city is.
		boolean cityChanged = (StringUtils.isNotEmpty(SessionManager
				.getUserNowCity()) && !SessionManager.getUserNowCity().equals(
				SessionManager.getUserLastCity()));
		// The static cityDialogShown flag is shared by every instance in the process, so at most
		// one city dialog appears per process run, and only on a first request.
		if (cityChanged && cityCheckPending) {
			// 若弹出框未显示过，则城市弹出框弹出
			if (cityDialogShown == false) {
				// For a city the app serves, offer to switch to it; otherwise ask the user to
				// choose a city by hand.
				if (AppUtils.isOpenCity(SessionManager.getUserNowCity())) {
					showLocationChangeDialog();
				} else {
					showCitySelectDialog();
				}
			}
		}
	}

	/**
	 * 弹出位置变化提示框
	 */
	private void showLocationChangeDialog() {
		CustomDialog alert = new CustomDialog(getActivity());
		alert.setTitle("位置变化提示");
		alert.setMessage("检测到您当前在" + SessionManager.getUserNowCity() + "，是否立即切换");
		alert.setNegativeButton("取消", new IndexDialogNeutralListener(this));
		alert.setPositiveButton("确认", new CityChangeConfirmListener(this));
		alert.show();
		// 城市弹出框显示一次就把此变量设置为true
		cityDialogShown = true;
	}

	/**
	 * 弹出城市选择提示框
	 */
	private void showCitySelectDialog() {
		CustomDialog alert = new CustomDialog(getActivity());
		alert.setTitle("城市选择提示");
		alert.setMessage(SessionManager.getUserNowCity() + "酒店努力开通中，请手动选择城市！");
		alert.setNegativeButton("取消", new IndexDialogCloseListener(this));
		alert.setPositiveButton("选择", new OpenCityChooserListener(this));
		alert.show();
		// 城市弹出框显示一次就把此变量设置为true
		cityDialogShown = true;
	}

	/**
	 * 初始化视图控件
	 */
	private void initViews() {
		// 头部操作区域视图
		LinearLayout topArea = (LinearLayout) rootView
				.findViewById(R.id.fragment_new_index_top_area);
		menuButton = (Button) rootView.findViewById(R.id.top_title_menu_btn);
		titleView = (TextView) rootView.findViewById(R.id.top_title_tv);
		searchButton = (Button) rootView.findViewById(R.id.top_title_search);
		topicOneView = (TextView) rootView
				.findViewById(R.id.fragment_new_index_hot_topic_one);
		topicTwoView = (TextView) rootView
				.findViewById(R.id.fragment_new_index_hot_topic_two);
		topicThreeView = (TextView) rootView
				.findViewById(R.id.fragment_new_index_hot_topic_three);
		// 酒店列表视图
		listView = (XListView) rootView.findViewById(R.id.fragment_new_index_list);
		// 刷新按钮视图
		refreshButton = rootView.findViewById(R.id.group_generic_refresh);
		// 无数据加载和错误状态加载视图
		emptyLayout = (LinearLayout) rootView.findViewById(R.id.empty_layout);
		errorLayout = (LinearLayout) rootView.findViewById(R.id.error_layout);
		searchButton.setVisibility(View.VISIBLE);// 默认显示搜索按钮
		menuButton.setVisibility(View.VISIBLE);
		// 监听事件设置
		menuButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		topicOneView.setOnClickListener(this);
		topicTwoView.setOnClickListener(this);
		topicThreeView.setOnClickListener(this);

		SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);

		SearchableInfo searchableInfo = searchManager
				.getSearchableInfo(getActivity().getComponentName());

		refreshButton.setOnClickListener(this);

		// This is only the initial title; getTitleView lets outside code replace it later.
		titleView.setText(SessionManager.getString(R.string.city_bar_dot_dot));
	}

	private void refreshListIfLoaded() {
		// 刷新酒店列表（若数据已经加载完成）
		if (hotels.size() > 1) {// 先占位一条酒店信息，表示这是无效酒店，用于判断数据是否已经加载
			showHotelList();
		}
	}

	private void showEmptyLayout() {
		// Acts only while the list holds just the placeholder, and it leaves the list view's
		// visibility as it is.
		if (hotels == null || hotels.size() == 1) {
			this.emptyLayout.setVisibility(View.VISIBLE);
			this.errorLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * With no real data the whole list area is swapped for the error layout; once real hotels are
	 * shown, a failure only raises a toast so the existing list stays visible.
	 */
	private void showErrorState() {
		if (hotels == null || hotels.size() == 1) {
			this.listView.setVisibility(View.GONE);
			this.emptyLayout.setVisibility(View.GONE);
			this.errorLayout.setVisibility(View.VISIBLE);
			this.errorLayout.setTag(true);
		} else {
			toastUtils.toast(SessionManager.getString(R.string.error_network_tip));
		}
	}

	private void showHotelList() {
		this.emptyLayout.setVisibility(View.GONE);
		this.errorLayout.setVisibility(View.GONE);
		// The adapter is given the current hotels reference each time, because parseHotelList
		// replaces the list object rather than refilling the one the adapter was built with.
		this.listView.setAdapter(listAdapter);
		listAdapter.reflush(hotels);
		this.listView.setVisibility(View.VISIBLE);
	}

	/**
	 * 请求获取此页面内容所需要的数据
	 */
	public void requestHotelList() {
		// The city check must run before the flag is cleared, or it would never run at all.
		checkCityChange();
		cityCheckPending = false;
		// Shown up front so a first load displays the empty layout until a result arrives; with
		// real data already present this does nothing.
		showEmptyLayout();
		// 先查看网络是否可用
		if (NetworkUtils.isNetworkAvailable(getActivity())) {
			loadIndexList();
		} else {
			int cityid = AppUtils.getCurentCityId();
			// 网络不可用, 根据参数判断是否从缓中加载数据
			if (!SessionManager.isUpdateHomePageInfo(100 + cityid)) {
				int cacheId = 100 + cityid;
				this.parseHotelList(SessionManager.getHomePageInfo(cacheId).content);
				refreshFinished();
			} else {
				// Resetting to a single placeholder makes showErrorState take its full
				// error-layout branch instead of only a toast.
				hotels.clear();
				hotels.add(new NewHotel());
				showErrorState();
			}
		}
	}

	/**
	 * 加载首页的酒店列表数据
	 */
	private void loadIndexList() {
		// The list request uses the last stored coordinates, and the welcome info is requested in
		// the same step, so both requests are in flight together.
		VolleyAquire.indexList(SessionManager.getUserLastLatlng(),
				new HomePageResponseListener(this),
				new HomePageErrorListener(this));
		loadWelcomeInfo();
	}

	/**
	 * 加载欢迎信息
	 */
	private void loadWelcomeInfo() {
		// No error listener is passed, so a failure of this request gets no handling here.
		VolleyAquire.hotelaActivityWelcome(AppUtils.getCurentCityId(),
				new ActivityWelcomeListener(this), null);
	}

	/**
	 * 解析首页中的酒店列表JSON数据
	 */
	private void parseHotelList(String jsonStr) {
		try {
			if (StringUtils.isNotEmpty(jsonStr)) {
				JSONObject jObject = new JSONObject(jsonStr);
				// 提取result字段（1:成功）
				int result = jObject.optInt("result");
				if (result == 1) {
					// The parsed list replaces the placeholder list entirely; a response that
					// resolves to exactly one hotel will still look "not loaded" to the size
					// checks.
					hotels = DataResolve.resolveIndexHotelList(jObject
							.optString("hotels"));
					showHotelList();
				} else {
					// optInt returns 0 for a missing result field, so a response without it is
					// also treated as an error.
					showErrorState();
				}
			} else {
				showErrorState();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/************** XListViewListener监听器事件开始 **************/
	@Override
	public void onRefresh() {
		requestHotelList();
	}

	/**
	 * Pull-up loading is disabled in onCreateView, so this callback has nothing to do.
	 */
	@Override
	public void onLoadMore() {
	}

	/** 完成了刷新事件后的处理（如显示刷新时间） */
	private void refreshFinished() {
		listAdapter.notifyDataSetChanged();
		listView.stopRefresh();
		listView.stopLoadMore();
		// Stops both header and footer animations, then stamps the current time as the last
		// refresh time.
		listView.setRefreshTime(DateTimeUtils.getInstance().getCurTime());
	}

	/************** XListViewListener监听器事件结束 **************/

	/************** 视图的响应事件开始 **************/
	@Override
	public void onClick(View v) {
		if (v.getId() == menuButton.getId()) {
			resideMenu.openMenu(ResideMenu.DIRECTION_LEFT);
		} else if (v.getId() == refreshButton.getId()) {
			requestHotelList();
		} else if (v.getId() == searchButton.getId()) {
			// A new search dialog is created on every click.
			searchDialog = new SearchDialog(getActivity());
			searchDialog.show();
		} else{
			// Any other clicked view opens the hotel list. Topic one opens it as open type 0 (the
			// default, nearby), topic two as open type 1, and topic three as open type 2 (chains).
			Intent intent = new Intent(getActivity(), com.aldatra.hotel.ui.HotelListActivity.class);
			if (v.getId() == topicOneView.getId()) {
				intent.putExtra("topicName", topicOneView.getText());
			} else if (v.getId() == topicTwoView.getId()) {
				intent.putExtra("intent_hotel_list_open_type", 1);
				intent.putExtra("topicName", topicTwoView.getText());
			} else if (v.getId() == topicThreeView.getId()) {
				intent.putExtra("intent_hotel_list_open_type", 2);
				intent.putExtra("topicName", topicThreeView.getText());
			}
			startActivity(intent);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The item is read through the list view's own adapter rather than listAdapter, so the
		// position is resolved against whatever adapter the list view reports.
		NewHotel hotel = (NewHotel) listView.getAdapter().getItem(position);
		// Topic rows open the hotel list with the row name as both the search keyword and the
		// title, while hotel rows open the detail page by id.
		if (hotel.isTopic) {
			Intent intent = new Intent(getActivity(), com.aldatra.hotel.ui.HotelListActivity.class);
			intent.putExtra("intent_hotel_list_keyword", hotel.name);
			intent.putExtra("topicName", hotel.name);
			startActivity(intent);
		} else {
			Intent intent = new Intent(getActivity(), com.aldatra.hotel.ui.HotelDetailActivity.class);
			intent.putExtra("intent_hotel_id", hotel.id);
			startActivity(intent);
		}
	}

	/************** 视图的响应事件结束 **************/

	@Override
	public void onDestroy() {
		DFBLog.e(TAG, "--onDestroy--");
		super.onDestroy();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onPause() {
		DFBLog.e(TAG, "--onPause--");
		super.onPause();
		// Paired with onPageStart in onResume so the analytics page time covers exactly the
		// visible period.
		MobclickAgent.onPageEnd(TAG);// 统计代码
	}

	@Override
	public void onResume() {
		DFBLog.e(TAG, "--onResume--");
		super.onResume();
		// 若数据未加载完毕，则进行数据加载
		if (hotels == null || hotels.size() == 1) {
			requestHotelList();
		}
		// The welcome info is requested on every resume; when the branch above also reached
		// loadIndexList, it is requested twice.
		loadWelcomeInfo();
		String welcomeInfo = SessionManager.getWelcomeInfo();
		if (StringUtils.isNotEmpty(welcomeInfo)) {
			showMessageDialog(welcomeInfo);
			// Cleared after display so the same message is not shown again on the next resume.
			SessionManager.clearWelcomeInfo();
		}
		MobclickAgent.onPageStart(TAG);// 统计代码
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void networkConnected() {
		super.networkConnected();
		// 连接网络后自动开始刷新
		onRefresh();
	}

	/**
	 * These static accessors give classes outside this one access to the private parse, finish and
	 * error steps and to the adapter and title views.
	 */
	public static void parseHotelListOf(NewIndexFragment fragment, String json) {
		fragment.parseHotelList(json);
	}

	public static void refreshFinishedOf(NewIndexFragment fragment) {
		fragment.refreshFinished();
	}

	public static void showErrorStateOf(NewIndexFragment fragment) {
		fragment.showErrorState();
	}

	public static NewIndexListViewAdapter getListAdapter(NewIndexFragment fragment) {
		return fragment.listAdapter;
	}

	public static TextView getTitleView(NewIndexFragment fragment) {
		return fragment.titleView;
	}

}

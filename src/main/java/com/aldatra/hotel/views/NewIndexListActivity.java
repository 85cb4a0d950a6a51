/*
 * Hosts a left-side ResideMenu of six items and swaps content fragments inside one container.
 * `updateContent` maps a URI to a lazily created fragment, hides the fragment found under the
 * previous tag, adds the target if it is not yet attached, shows it, pushes the transaction onto
 * the back stack and records the new URI and tag. Menu clicks, `onNewIntent` origins and activity
 * results all route through `updateContent`. The orders, profile and coupon pages first check
 * login and otherwise send the user to `RegisterActivity` with the wanted page in the `FROM`
 * extra. Back presses use a static flag that a timer task clears, so two presses within two
 * seconds exit the process.
 */
package com.aldatra.hotel.views;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldatra.hotel.R;
import com.aldatra.hotel.component.BaseActivity;
import com.aldatra.hotel.component.resideMenu.ResideMenu;
import com.aldatra.hotel.component.resideMenu.ResideMenuItem;
import com.aldatra.hotel.fragments.AboutFragment;
import com.aldatra.hotel.fragments.CouponListFragment;
import com.aldatra.hotel.net.VolleyAquire;
import com.aldatra.hotel.utils.AppUtils;
import com.aldatra.hotel.utils.Constants;
import com.aldatra.hotel.utils.SessionManager;
import com.aldatra.hotel.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;

import unnamed.CouponSyncErrorListener;
import unnamed.CouponSyncResponseListener;
import unnamed.ResetStateTask;
import unnamed.ResideMenuListener;
import unnamed.SideMenuCallback;

/**
 * 首页Activity类
 */

public class NewIndexListActivity extends BaseActivity implements View.OnClickListener, SideMenuCallback {
	/** Activity的TAG */
	private String logTag = NewIndexListActivity.class.getSimpleName();

	/** Fragment站位布局和现在位置URI、原来位置URI */
	private LinearLayout contentLayout;
	/**
	 * Starts as the home URI, so the first updateContent call in onCreate skips the hide step;
	 * currentTag is still null at that point.
	 */
	private Uri currentUri = NewIndexFragment.URI;
	/**
	 * Tag under which the shown fragment was added; updateContent uses it to find that fragment
	 * and hide it.
	 */
	private String currentTag = null;

	/** 多个fragment子界面对象 */
	private Fragment couponFragment;
	private Fragment userInfoFragment;
	private Fragment couponActiveFragment;// 优惠券为空时显示之
	private Fragment activitiesFragment;// 用于显示活动界面
	private Fragment appWebFragment;// 应用推荐界面
	private Fragment hotelAboutFragment;

	/** 首页和订单Fragment */
	private NewIndexFragment indexFragment;
	private NewOrdersFragment ordersFragment;

	/** resideMenu对象和菜单监听器对象 */
	private ResideMenu resideMenu;
	/**
	 * The listener keeps a reference to this activity.
	 */
	private ResideMenu.OnMenuListener menuListener = new ResideMenuListener(this);

	private Context appContext;// 当前上下文对象
	/**
	 * Static, so the flag is shared by every instance; setExitPending gives the timer task a way
	 * to clear it.
	 */
	private static Boolean exitPending = false;// 退出程序是否挂起

	/** 城市名称文本 */
	public static TextView change_city_tv;

	/**
	 * 初始化resideMenu左侧按钮
	 */
	private ResideMenuItem hotelItem;
	private ResideMenuItem couponItem;
	private ResideMenuItem ordersItem;
	private ResideMenuItem userInfoItem;
	private ResideMenuItem aboutItem;
	private ResideMenuItem recommendItem;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The pages are made afresh (their fields start empty), so the fragments of an earlier
		// instance are not restored beside them.
		super.onCreate(null);
		setContentView(R.layout.activity_new_index);

		// 上下文对象获取
		appContext = this;
		// 激活初始化所有Fragment及其功能面板
		initResideMenu();
		// 显示默认的Fragment的布局
		updateContent(currentUri);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 使用自动页面频道统计
		MobclickAgent.onPageStart(logTag);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 使用自动页面频道统计
		MobclickAgent.onPageEnd(logTag);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A null or unmatched origin leaves the current page unchanged.
		String origin = intent.getStringExtra(Constants.TO_MAINACTIVITY_FROM);
		if (NewIndexFragment.class.getSimpleName().equals(origin)) {
			// 当前界面切换到首页页面
			updateContent(NewIndexFragment.URI);
		} else if (CouponListFragment.class.getSimpleName().equals(origin)) {
			// 当前界面切换到优惠券页面
			updateContent(CouponListFragment.URI);
		} else if (NewUserInfoFragment.class.getSimpleName().equals(origin)) {
			// 当前界面切换到用户信息页面
			updateContent(NewUserInfoFragment.URI);
		} else if (NewOrdersFragment.class.getSimpleName().equals(origin)) {
			// 当前界面切换到订单页面
			updateContent(NewOrdersFragment.URI);
		} else if (CouponActiveFragment.class.getSimpleName().equals(origin)) {
			// 当前页面切换到激活优惠券页面
			updateContent(CouponActiveFragment.URI);
		} else if (ActiviesWebViewFragment.class.getSimpleName()
				.equals(origin)) {
			// 当前页面切换到活动列表页面
			updateContent(ActiviesWebViewFragment.URI);
		}else if (AboutFragment.class.getSimpleName().equals(origin)) {
			// 当前页面切换到关于页面
			updateContent(AboutFragment.URI);
		} else if (HotelBookSuccessActivity.class.getSimpleName().equals(origin)) {
			// 预订酒店成功后刷新订单数据
			if (ordersFragment != null) {
				// Flagged before the switch so an orders page that already exists reloads to
				// include the new booking.
				ordersFragment.isRefrsh = true;
			}
			// 进入订单页面
			updateContent(NewOrdersFragment.URI);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 销毁所有多余的空间
		AppUtils.clear();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The first back press sets the flag, shows a toast and schedules a reset 2000 ms
			// later; a second press before the reset finishes the activity and ends the process.
			if (!exitPending) {
				exitPending = true;
				new ToastUtils(this).toast("再按一次退出程序");
				// A new Timer is created for each first press.
				Timer exitTimer = new Timer();
				exitTimer.schedule(new ResetStateTask(this), 2 * 1000);
			} else {
				finish();
				System.exit(0);
			}
		}
		// super.onKeyDown is never called, so the activity's default key handling does not run
		// from here for any key.
		return false;
	}

	/**
	 * 自行定义更新内容Fragment操作实例
	 *
	 * @param uri
	 *            要显示的uri
	 */
	public void updateContent(Uri uri) {
		// 重置侧边栏各按钮字体颜色
		resetMenuColors();
		// Fragment对象管理器获取
		FragmentManager fragmentManager = getSupportFragmentManager();
		// Fragment对象切换事务开始
		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();
		// 隐藏当前Fragment,若要显示的Uri为当前Uri，则不执行当前页面地隐藏与切换操作
		if (!currentUri.equals(uri)) {
			// Hiding happens only when switching pages; reselecting the current page goes straight
			// to show.
			Fragment currentFragment = fragmentManager
					.findFragmentByTag(currentTag);
			if (currentFragment != null)
				fragmentTransaction.hide(currentFragment);
		}
		String fragmentTag = null;
		Fragment targetFragment = null;

		// 设置相应的标记
		if (NewIndexFragment.URI.equals(uri)) {
			fragmentTag = NewIndexFragment.TAG;
			// Each page highlights its own menu item after the reset above; the coupon-activation
			// and activities pages highlight no item.
			hotelItem.tv_title.setTextColor(getResources().getColor(R.color.textColorWhite));
			if (indexFragment == null) {
				indexFragment = new NewIndexFragment();
			}
			targetFragment = indexFragment;
		} else if (CouponListFragment.URI.equals(uri)) {
			fragmentTag = CouponListFragment.TAG;
			couponItem.tv_title.setTextColor(getResources().getColor(R.color.textColorWhite));
			if (couponFragment == null) {
				couponFragment = new CouponListFragment();
			}
			targetFragment = couponFragment;
		} else if (NewOrdersFragment.URI.equals(uri)) {
			fragmentTag = NewOrdersFragment.TAG;
			ordersItem.tv_title.setTextColor(getResources().getColor(R.color.textColorWhite));
			if (ordersFragment == null) {
				ordersFragment = new NewOrdersFragment();
				// A newly created orders page is always flagged to refresh on its first showing.
				ordersFragment.isRefrsh = true;
			}
			targetFragment = ordersFragment;
		} else if (NewUserInfoFragment.URI.equals(uri)) {
			fragmentTag = NewUserInfoFragment.TAG;
			userInfoItem.tv_title.setTextColor(getResources().getColor(R.color.textColorWhite));
			if (userInfoFragment == null) {
				userInfoFragment = new NewUserInfoFragment();
			}
			targetFragment = userInfoFragment;
		} else if (AppWebViewFragment.URI.equals(uri)) {
			fragmentTag = AppWebViewFragment.TAG;
			recommendItem.tv_title.setTextColor(getResources().getColor(R.color.textColorWhite));
			if (appWebFragment == null) {
				appWebFragment = new AppWebViewFragment();
			}
			targetFragment = appWebFragment;
		} else if (AboutFragment.URI.equals(uri)) {
			fragmentTag = AboutFragment.TAG;
			aboutItem.tv_title.setTextColor(getResources().getColor(R.color.textColorWhite));
			if (hotelAboutFragment == null) {
				hotelAboutFragment = new AboutFragment();
			}
			targetFragment = hotelAboutFragment;
		} else if (CouponActiveFragment.URI.equals(uri)) {
			fragmentTag = CouponActiveFragment.TAG;
			if (couponActiveFragment == null) {
				couponActiveFragment = new CouponActiveFragment();
			}
			targetFragment = couponActiveFragment;
		} else if (ActiviesWebViewFragment.URI.equals(uri)) {
			fragmentTag = ActiviesWebViewFragment.TAG;
			if (activitiesFragment == null) {
				activitiesFragment = new ActiviesWebViewFragment();
			}
			targetFragment = activitiesFragment;
		} else {
			// An unknown URI returns before commit, so the transaction is dropped and the current
			// page stays, but the menu colors have already been reset to unhighlighted.
			return;
		}
		// 判断该Fragment是否添加进布局（是否是第一次访问该Fragment）
		if (!targetFragment.isAdded()) {
			// 未添加则进行添加
			fragmentTransaction.add(R.id.activity_main_menu_fragment_container,
					targetFragment, fragmentTag);
		}
		// 走到这里都是表示现在想显示的Fragment是存在的，直接显示即可
		fragmentTransaction.show(targetFragment);
		// Every call pushes a back-stack entry, even when the current page is selected again.
		fragmentTransaction.addToBackStack(null);
		// 提交Fragment事务
		fragmentTransaction.commit();

		// 更新当前显示的为当前Fragment的URI和标记
		currentUri = uri;
		// Recorded only after a successful commit, so the next switch hides the fragment shown
		// now.
		currentTag = fragmentTag;
	}

	/**
	 * 初始化显示侧边栏
	 */
	private void initResideMenu() {
		resideMenu = new ResideMenu(this);
		resideMenu.setBackground(R.drawable.menu_background);
		resideMenu.attachToActivity(this);
		resideMenu.setMenuListener(menuListener);
		// The content is scaled down to 0.6 of its size while the menu is open.
		resideMenu.setScaleValue(0.6f);

		// create menu items;
		hotelItem = new ResideMenuItem(appContext, 0, "订酒店");
		// Highlighted at start because the home page is the first page shown.
		hotelItem.tv_title.setTextColor(getResources().getColor(R.color.textColorWhite));
		couponItem = new ResideMenuItem(appContext, 0, "优惠券");
		ordersItem = new ResideMenuItem(appContext, 0, "我的订单");
		userInfoItem = new ResideMenuItem(appContext, 0, "个人资料");
		aboutItem = new ResideMenuItem(appContext, 0, "关于");
		recommendItem = new ResideMenuItem(appContext, 0, "应用推荐");

		hotelItem.setOnClickListener(this);
		couponItem.setOnClickListener(this);
		ordersItem.setOnClickListener(this);
		userInfoItem.setOnClickListener(this);
		aboutItem.setOnClickListener(this);
		recommendItem.setOnClickListener(this);

		resideMenu.addMenuItem(hotelItem, ResideMenu.DIRECTION_LEFT);
		resideMenu.addMenuItem(couponItem, ResideMenu.DIRECTION_LEFT);
		resideMenu.addMenuItem(ordersItem, ResideMenu.DIRECTION_LEFT);
		resideMenu.addMenuItem(userInfoItem, ResideMenu.DIRECTION_LEFT);
		resideMenu.addMenuItem(aboutItem, ResideMenu.DIRECTION_LEFT);
		resideMenu.addMenuItem(recommendItem, ResideMenu.DIRECTION_LEFT);

		// 禁用一个方向的滑动
		resideMenu.setSwipeDirectionDisable(ResideMenu.DIRECTION_RIGHT);
	}

	/**
	 * 若重新更新了城市，则要在此处同步
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 若已经切换了城市让侧边栏也修改之
		if (change_city_tv != null)
			change_city_tv.setText(SessionManager.getUserLastCity());
		// A result code of 1 refreshes the home list and brings it to the front; indexFragment is
		// non-null because the first updateContent in onCreate created it.
		if (resultCode == 1) {
			// 更新首页的内容：当前正在刷新中
			indexFragment.onRefresh();
			// 更新显示的主界面为首页界面
			updateContent(NewIndexFragment.URI);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Every touch event goes to the side menu; the activity's own dispatch is not called here.
		return resideMenu.dispatchTouchEvent(ev);
	}

	/**
	 * 针对于侧边栏被点击的监听器
	 *
	 */
	@Override
	public void onClick(View view) {
		if (view == hotelItem) {
			pressHotelButtonOnSideView();
		} else if (view == couponItem) {
			pressCouponButtonOnSideView();
		} else if (view == ordersItem) {
			showOrdersPage();
		} else if (view == userInfoItem) {
			showUserInfoPage();
		} else if (view == aboutItem) {
			// 显示关于页面
			showAboutPage();
		} else if (view == recommendItem){
			showAppRecommendPage();
		}
		// The menu closes after any click, including one on a view that matches no item.
		resideMenu.closeMenu();
	}

	protected void pressHotelButtonOnSideView() {
		// 更改当前显示的界面为首页界面的Fragment
		updateContent(NewIndexFragment.URI);
	}

	private void showAboutPage() {
		updateContent(AboutFragment.URI);
	}

	private void showAppRecommendPage() {
		// 显示应用推荐页面
		updateContent(AppWebViewFragment.URI);
	}

	private void showOrdersPage() {
		// 若用户未登录，则进入登录界面
		if (SessionManager.isUserLogin()) {
			updateContent(NewOrdersFragment.URI);
		} else {
			Intent intent = new Intent(this, RegisterActivity.class);
			intent.putExtra(Constants.FROM, NewOrdersFragment.class.getSimpleName());
			startActivity(intent);
		}
	}

	private void showUserInfoPage() {
		if (SessionManager.isUserLogin()) {
			updateContent(NewUserInfoFragment.URI);
		} else {
			Intent intent = new Intent(this, RegisterActivity.class);
			intent.putExtra(Constants.FROM, NewUserInfoFragment.class.getSimpleName());
			startActivity(intent);
		}
	}

	/**
	 * 重置所有菜单子项的字体颜色
	 */
	private void resetMenuColors() {
		hotelItem.tv_title.setTextColor(getResources().getColor(
				R.color.color_tv_hotel));
		couponItem.tv_title.setTextColor(getResources().getColor(
				R.color.color_tv_hotel));
		ordersItem.tv_title.setTextColor(getResources().getColor(
				R.color.color_tv_hotel));
		userInfoItem.tv_title.setTextColor(getResources().getColor(
				R.color.color_tv_hotel));
		aboutItem.tv_title.setTextColor(getResources().getColor(
				R.color.color_tv_hotel));
		recommendItem.tv_title.setTextColor(getResources().getColor(
				R.color.color_tv_hotel));
	}

	/**
	 * 点击侧面栏中的优惠券按钮的处理事件
	 */
	public void pressCouponButtonOnSideView() {
		// 若优惠券信息未同步，则先进行同步
		if (SessionManager.isUserLogin()) {
			// When coupons are already synced, the page is chosen by count; otherwise the coupon
			// list is requested with listeners holding this activity, and showCouponPageOf lets
			// them open the page afterwards.
			if (SessionManager.isSyncCoupon()) {
				// 根据优惠券数量显示对应的Fragment（已有优惠券则显示优优惠券列表，否则显示激活优惠券界面）
				showCouponPage();
			} else {
				String token = SessionManager.getUserAccessToken();
				VolleyAquire.requestCouponList(token, new CouponSyncResponseListener(this),
						new CouponSyncErrorListener(this));
			}
		} else {
			// 若用户未登录，则进入登录界面（且记录登录后要进入的界面）
			Intent intent = new Intent(this, RegisterActivity.class);
			intent.putExtra(Constants.FROM, CouponListFragment.class.getSimpleName());
			startActivity(intent);
		}
	}

	public ResideMenu getResideMenu() {
		return resideMenu;
	}

	@Override
	public void toggleMenu() {
		// Closes the menu if it is open and opens it otherwise.
		if (resideMenu.isOpened())
			closeMenu();
		else
			openMenu();
	}

	@Override
	public void openMenu() {
		resideMenu.openMenu(ResideMenu.DIRECTION_LEFT);
	}

	@Override
	public void closeMenu() {
		resideMenu.closeMenu();
	}

	/**
	 * 根据当前拥有的优惠券数量，来显示不同的界面
	 */
	private void showCouponPage() {
		// 若有优惠券则显示优惠券列表，否则显示激活优惠券界面
		if (SessionManager.getCouponsCount() > 0) {
			updateContent(CouponListFragment.URI);
		} else {
			updateContent(CouponActiveFragment.URI);
		}
	}

	/**
	 * Static entry points let outside listener classes open the coupon page and clear the exit
	 * flag.
	 */
	public static void showCouponPageOf(NewIndexListActivity activity) {
		activity.showCouponPage();
	}

	public static void setExitPending(boolean pending) {
		exitPending = pending;
	}

}

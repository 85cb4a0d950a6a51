/*
 * Hosts the app's main screen: a left sliding side menu of five items and a content frame that
 * shows one fragment at a time. switchFragment is the single path for changing pages; it also
 * highlights the matching menu item and records the page that receives activity results. Coupon
 * and order pages require login, so a logged-out tap shows the profile page and remembers the
 * wanted page in lastFragment for restoreDefaultFragment. onCreate registers a date/time receiver
 * and two application-wide observers for badge tips, and onDestroy removes them. It may also offer
 * to switch to the located city.
 */
package com.aldatra.hotel.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.aldatra.hotel.base.UILApplication;
import com.aldatra.hotel.R;
import com.aldatra.hotel.base.BaseActivity;
import com.aldatra.hotel.fragments.AboutFragment;
import com.aldatra.hotel.fragments.CouponListFragment;
import com.aldatra.hotel.fragments.IndexFragment;
import com.aldatra.hotel.fragments.OrderListFragment;
import com.aldatra.hotel.fragments.ProfileFragment;
import com.aldatra.hotel.models.City;
import com.aldatra.hotel.models.NewCouponObservable;
import com.aldatra.hotel.models.NewVersionObservable;
import com.aldatra.hotel.views.slidingmenu.SlidingMenu;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

import org.apache.commons.lang.StringUtils;

import com.aldatra.hotel.net.DataAcquire;
import android.app.AlertDialog;
import com.aldatra.hotel.utils.AppUtils;
import unnamed.AboveCanvasTransformer;
import unnamed.BehindCanvasTransformer;
import unnamed.CitySwitchListener;
import com.aldatra.hotel.utils.DFBLog;
import unnamed.LogoutListener;
import unnamed.MenuItemView;
import com.aldatra.hotel.utils.SessionManager;
import unnamed.SideMenuCallback;
import unnamed.TimeChangedCallback;
import com.aldatra.hotel.utils.ToastUtils;

public class MainActivity extends BaseActivity implements View.OnClickListener,SideMenuCallback{
	private SlidingMenu slidingMenu;
	private LinearLayout menuContainer;
	private MenuItemView bookHotelItem;
	private MenuItemView couponItem;
	private MenuItemView orderItem;
	private MenuItemView profileItem;
	private MenuItemView aboutItem;
	private View bgLine;
	private View changeCityLayout;
	private TextView changeCityText;
	/**
	 * City whose name is shown on the change-city label; it is reloaded from SessionManager in
	 * initViews and handleIntent.
	 */
	private City currentCity;

	private Fragment indexFragment;
	private Fragment couponListFragment;
	private OrderListFragment orderListFragment;
	private Fragment profileFragment;
	private Fragment aboutFragment;
	/**
	 * Last fragment passed to switchFragment that was not already added; onActivityResult forwards
	 * results to it.
	 */
	private Fragment currentFragment;
	/**
	 * Page to open after the login page, used once by restoreDefaultFragment and then reset to the
	 * index page.
	 */
	private Fragment lastFragment;
	
	TimeChangeReceivr timeChangeReceiver;
	
	long[] clickTimes = new long[2];//连续点击两次的时间

	/**
	 * Receives the date, time and timezone broadcasts registered in onCreate and runs
	 * onTimeChanged on each one.
	 */
	public class TimeChangeReceivr extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			onTimeChanged();
		}

	}

	private void onTimeChanged() {
		// Hands the refresh work to a TimeChangedCallback bound to this activity and run through
		// DataAcquire.
		DataAcquire.execute(new TimeChangedCallback(this));
	}

	private String fromActivity;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// initViews must run before initFragments: it builds slidingMenu, which initFragments
		// gives to the order list. It also sets the content frame that switchFragment fills.
		initViews();
		initFragments();
		switchFragment(indexFragment);
		intiObserver();
		// Sets the badges from the application flags now, because the observers registered just
		// above only react to later changes.
		couponItem.setShowTips(UILApplication.hasNewCoupon);
		aboutItem.setShowTips(UILApplication.hasNewVersion);
		timeChangeReceiver = new TimeChangeReceivr();
        IntentFilter changeFilter = new IntentFilter();
        changeFilter.addAction(Intent.ACTION_DATE_CHANGED);
        changeFilter.addAction(Intent.ACTION_TIME_CHANGED);
        changeFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(timeChangeReceiver, changeFilter);

		showCitySwitchDialog();
		String RegistrationID = JPushInterface.getRegistrationID(this);
		DFBLog.d("registrationID", "**"+RegistrationID+"**");
		City city = SessionManager.getCurrentCity();
		if (city != null) {
			// Reports the stored city id only when a city has already been chosen.
			AppUtils.updateCity(city.id);
		}
		AppUtils.initCityList();
		
		
	}
	
	public SlidingMenu getSlidingMenu(){
		return slidingMenu;
	}

	/**
	 * The prompt appears only when a stored city with a name exists, a located city name exists
	 * and differs from it, and that name is a key in the city map. For example, stored "A" and
	 * located "B" with "B" in the map shows the dialog, while located "A" or an empty located name
	 * shows nothing.
	 */
	private void showCitySwitchDialog() {
		String locatedCity = SessionManager.getUserNowCity();
		City currentCity = SessionManager.getCurrentCity();
		final HashMap<String, City> mCityList = AppUtils.getCityMap();
		if (currentCity != null && !TextUtils.isEmpty(currentCity.name)
				&& !TextUtils.isEmpty(locatedCity) && !locatedCity.equals(currentCity.name)) {
			if (mCityList != null && mCityList.containsKey(locatedCity)) {
		         // Html.fromHtml in the next lines renders the located city name in the font
		         // colour given here.
		         String title = "您当前所在的城市为<font color=\"#007afa\">" +locatedCity+"</font>,是否立即切换城市?";
	            
	            dismissLoadingDialog();
	            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
	            builder.setMessage(Html.fromHtml(title));
	            // Confirm passes the map and the located name to CitySwitchListener, and cancel
	            // only closes the dialog.
	            builder.setPositiveButton(R.string.dialog_confirm, new CitySwitchListener(this, mCityList, locatedCity)).setNegativeButton(R.string.dialog_cancel, null).show();

	            dismissLoadingDialog();
			}
		}

	}

	 @Override
	    protected void onNewIntent(Intent intent) {
	        super.onNewIntent(intent);
	        handleIntent(intent);
	    }

	    private void handleIntent(Intent intent) {
	        // Only a "from" extra equal to CityListActivity's simple name, together with a stored
	        // city, refreshes the label, returns to the index page and reports the city id; any
	        // other intent only reloads currentCity.
	        fromActivity = intent.getStringExtra("from");
	        currentCity = SessionManager.getCurrentCity();
	        if (CityListActivity.class.getSimpleName().equals(fromActivity) && currentCity != null) {
	        	changeCityText.setText(currentCity.name);
	            switchFragment(indexFragment);
	            AppUtils.updateCity(currentCity.id);
	            
	        }
	    }

	/**
	 * 初始化各主面板
	 */
	private void initFragments() {
		indexFragment = new IndexFragment();
		couponListFragment = new CouponListFragment();
		orderListFragment = new OrderListFragment();
		// Skipped if no sliding menu was found, and the order list then gets none.
		if (slidingMenu != null)
			orderListFragment.setSlidingMenu(slidingMenu);
		profileFragment = new ProfileFragment();
		aboutFragment = new AboutFragment();
		// Makes the index page the default for restoreDefaultFragment until a login-gated item
		// replaces it.
		lastFragment = indexFragment;
	}

	/**
	 * 初始化视图
	 */
	private void initViews() {
		initSlidingMenu();
		changeCityLayout = findViewById(R.id.change_city_layout);
		changeCityText = (TextView) findViewById(R.id.tv_change_city);
		changeCityLayout.setOnClickListener(this);
		currentCity = SessionManager.getCurrentCity();
		if (currentCity != null) {
			changeCityText.setText(currentCity.name);
		}

		menuContainer = (LinearLayout) this.findViewById(R.id.ll_menu_parent);
		// Items appear in the menu in the order they are added below, and all five share one
		// listener that tells them apart by identity.
		bookHotelItem = new MenuItemView(activity, 0, R.string.menu_book_hotel_text);
		couponItem = new MenuItemView(activity, 0, R.string.menu_coupon_list_text);
		orderItem = new MenuItemView(activity, 0, R.string.menu_order_list_text);
		profileItem = new MenuItemView(activity, 0, R.string.menu_profile_login_text);
		aboutItem = new MenuItemView(activity, 0, R.string.menu_about_text);
		menuContainer.addView(bookHotelItem);
		menuContainer.addView(couponItem);
		menuContainer.addView(orderItem);
		menuContainer.addView(profileItem);
		menuContainer.addView(aboutItem);

		MenuClickListener menuClickListener = new MenuClickListener();
		bookHotelItem.setOnClickListener(menuClickListener);
		couponItem.setOnClickListener(menuClickListener);
		orderItem.setOnClickListener(menuClickListener);
		profileItem.setOnClickListener(menuClickListener);
		aboutItem.setOnClickListener(menuClickListener);
	}

	private void initSlidingMenu() {
		slidingMenu = (SlidingMenu) findViewById(R.id.sliding_menu);
		bgLine = findViewById(R.id.bg_line);
		// The content frame must be set before fragments are placed in R.id.content_frame.
		slidingMenu.setMode(SlidingMenu.LEFT);
		// TOUCHMODE_MARGIN makes the menu open only by a drag that starts at the screen edge, not
		// from anywhere on the content.
		slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
		slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		slidingMenu.setMenu(R.layout.layout_sidemenu);
		slidingMenu.setFadeEnabled(false);
		slidingMenu.setContent(R.layout.content_frame);
		slidingMenu.setBehindCanvasTransformer(new BehindCanvasTransformer(this));
		slidingMenu.setAboveCanvasTransformer(new AboveCanvasTransformer(this));
	}

	/**
	 * These static accessors give code outside the class access to private fields, to the host
	 * activity and to switchFragment, given a MainActivity instance.
	 */
	public static Fragment getIndexFragment(MainActivity main) {
		return main.indexFragment;
	}

	public static void showFragment(MainActivity main, Fragment fragment) {
		main.switchFragment(fragment);
	}
	
	public static TextView getChangeCityText(MainActivity main){
		return  main.changeCityText;
	}
	 
	public static Activity getActivity(MainActivity main){
		return  main.activity ;
	}
	
	public static Activity getHostActivity(MainActivity main){
		return  main.activity ; 
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.change_city_layout:
			// The change-city label opens CityListActivity only while the menu is showing, and the
			// content is shown again after the launch.
			if(slidingMenu.isMenuShowing()){
				Intent intent = new Intent(this,CityListActivity.class);
				intent.putExtra("from", MainActivity.class.getSimpleName());
				startActivity(intent);
				slidingMenu.showContent();
			}
			break;

		}
	}

	@Override
	public void toggleMenu() {
		if(slidingMenu != null){
			slidingMenu.toggle();
		}
	}

	@Override
	public void openMenu() {
		if(slidingMenu != null){
			slidingMenu.showMenu();
		}
	}

	@Override
	public void closeMenu() {
		if(slidingMenu != null){
			slidingMenu.showContent();
		}
	}

	class MenuClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Taps count only while the menu is showing, and after any handled tap the content is
			// shown again.
			if (slidingMenu.isMenuShowing()) {
				if (v == bookHotelItem) {
					showFragment(MainActivity.this, getIndexFragment(MainActivity.this));
				} else if (v == couponItem) {
					MobclickAgent.onEvent(activity, "Sidebar_Coupon_clk");
					if (!SessionManager.isUserLogin()) {
						// Logged-out users get the login page first; lastFragment keeps the coupon
						// page so restoreDefaultFragment can open it later.
						showFragment(MainActivity.this, profileFragment);
						lastFragment = couponListFragment;
					} else {
						showFragment(MainActivity.this, couponListFragment);
					}
				} else if (v == orderItem) {
					MobclickAgent.onEvent(activity, "Sidebar_MyOrder_clk");
					if (!SessionManager.isUserLogin()) {
						showFragment(MainActivity.this, profileFragment);
						lastFragment = orderListFragment;
					} else {
						showFragment(MainActivity.this,
								orderListFragment);
					}
				} else if (v == getProfileItem(MainActivity.this)) {
					// The profile item works as a toggle: logged in, it asks to log out through
					// LogoutListener, and otherwise it opens the login page.
					if (SessionManager.isUserLogin()) {
						showLogoutDialog();
						MobclickAgent.onEvent(activity, "Sidebar_LoginQuit_clk");
					} else {
						showFragment(MainActivity.this, profileFragment);
					}
				} else if (v == aboutItem) {
					showFragment(MainActivity.this,aboutFragment);

				}

				slidingMenu.showContent();
			}
		}

	}

	private void showLogoutDialog() {
        new AlertDialog.Builder(activity).setMessage(R.string.alert_logout_message1)
                .setPositiveButton(R.string.alert_logout_confirm1, new LogoutListener(this))
                .setNegativeButton(R.string.alert_logout_cancel1, null).show();
    }
	
	/**
	 * Returns all five titles to the normal colour, so switchFragment can highlight only one of
	 * them.
	 */
	private void resetMenuTextColors() {
        bookHotelItem.titleView.setTextColor(getResources().getColor(R.color.side_font_color));
        couponItem.titleView.setTextColor(getResources().getColor(R.color.side_font_color));
        orderItem.titleView.setTextColor(getResources().getColor(R.color.side_font_color));
        profileItem.titleView.setTextColor(getResources().getColor(R.color.side_font_color));
        aboutItem.titleView.setTextColor(getResources().getColor(R.color.side_font_color));
    }
	
	  private void switchFragment(Fragment fg) {
	        // Ignored while finishing, so no transaction is committed on a dying activity.
	        // The page shown already stays: support-v4 r7 drops a fragment replaced by itself.
	        if (isFinishing() || fg.isAdded()) {
	            return;
	        }

	        // Set before the transaction, so onActivityResult reaches the new page right away.
	        currentFragment = fg;

	        resetMenuTextColors();
	        MenuItemView target = null;
	        // The item to highlight is chosen by class simple name. IndexFragment, or any class
	        // not listed, highlights the book-hotel item.
	        String name = fg.getClass().getSimpleName();
	        if (name.equals(CouponListFragment.class.getSimpleName())) {
	            target = couponItem;
	        } else if (name.equals(OrderListFragment.class.getSimpleName())) {
	            target = orderItem;
	        } else if (name.equals(ProfileFragment.class.getSimpleName())) {
	            target = profileItem;
	        } else if (name.equals(AboutFragment.class.getSimpleName())) {
	            target = aboutItem;
	        } else {
	            target = bookHotelItem;
	        }
	        target.titleView.setTextColor(getResources().getColor(R.color.color_f2d561));
	        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
	        ft.replace(R.id.content_frame, fg);
	        // commitAllowingStateLoss lets the switch go through even after the state would
	        // normally have been saved, which fits onSaveInstanceState keeping nothing.
	        ft.commitAllowingStateLoss();
	    }
	  
	  @Override
		public void onSaveInstanceState(Bundle outState) {
			// 不保存状态，也不调用super
	    };
	 
	public void onBackPressed() {
		DFBLog.d("onBackPressed", "onBackPressed");
		// Back first closes an open menu; only with the content showing does it count toward the
		// double-press exit.
		if (slidingMenu.isMenuShowing()) {
			slidingMenu.showContent();
		} else {
			exitOnDoubleBack();
		}
	}
	public void exitOnDoubleBack() {
		// clickTimes keeps the last two press times, oldest first: the shift drops the oldest and
		// the current uptime goes in the last slot. For example, presses at 10000 ms and 11000 ms
		// leave [10000, 11000]. Since 10000 >= 11000 - 1500, the activity finishes. A second press
		// at 12000 ms instead gives 10000 < 10500, so only the toast shows.
		System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.length - 1);
		clickTimes[clickTimes.length - 1] = SystemClock.uptimeMillis();
		if (clickTimes[0] >= (SystemClock.uptimeMillis() - 1500)) {
			this.finish();
		} else {
			ToastUtils.show(this, getString(R.string.double_click_eixt),Toast.LENGTH_SHORT);
		}
	}

	public static View getBgLine(MainActivity main) {
		return main.bgLine;
	}

	public static LinearLayout getMenuContainer(MainActivity main) {
		return main.menuContainer;
	}

	public static View getChangeCityLayout(MainActivity main) {
		return main.changeCityLayout;
	}

	public static MenuItemView getProfileItem(MainActivity main) {
		return main.profileItem;
	}
	/**
	 * 切换到记录的页面，之后重置为首页
	 */
	public void restoreDefaultFragment() {
		if(lastFragment!= null){
			switchFragment(lastFragment);
		}
		lastFragment = indexFragment;
	}
	
	private void updateLoginItem() {
        // Logged in, the item reads "退出登录" with the masked phone below it. Logged out, it reads
        // "用户登录" and the tip is hidden.
        if (SessionManager.isUserLogin()) {
            profileItem.titleView.setText("退出登录");
            profileItem.tipView.setVisibility(View.VISIBLE);
            profileItem.tipView.setText(maskPhone(SessionManager.getUserDetails().getCellphone()));
        } else {
            profileItem.titleView.setText("用户登录");
            profileItem.tipView.setVisibility(View.GONE);
        }

    }


	private String maskPhone(String phone) {
	        // Keeps the first three and last four digits of an 11-character number, so
	        // "12345678901" becomes "123****8901". Any other length, or an empty or null value,
	        // returns null, and the tip text is then set to null.
	        if (StringUtils.isNotEmpty(phone) && phone.length() == 11) {
	            return new StringBuffer().append(phone.substring(0, 3)).append("****").
	                    append(phone.substring(7, 11)).toString();
	        } else {
	            return null;
	        }
	    }
	
	/**
	 * Static hook that lets other classes refresh the profile item label after the login state
	 * changes.
	 */
	public static void refreshLoginItem(MainActivity main) {
		main.updateLoginItem();
	}
	

	/**
     * 版本監聽
     *
     */
    public class VersionObserver implements Observer {
        @Override
        public void update(Observable observable, Object data) {
            // data must be a Boolean, since it is cast and unboxed into setShowTips. The null
            // check on the item covers notifications that arrive before initViews has built the
            // menu.
            if ((observable instanceof NewVersionObservable) && aboutItem != null) {
                aboutItem.setShowTips((Boolean)data);
            }
        }
    }

    /**
     * 優惠券監聽
     *
     */
    public class CouponObserver implements Observer {
        @Override
        public void update(Observable observable, Object data) {
            if ((observable instanceof NewCouponObservable) && couponItem != null) {
                couponItem.setShowTips((Boolean)data);
            }
        }
    }

    private CouponObserver couponObserver;
    private VersionObserver versionObserver;

    private void intiObserver() {
        couponObserver = new CouponObserver();
        // Both observables are static fields of UILApplication, so these observers stay reachable
        // from the application until onDestroy deletes them.
        UILApplication.couponObservable.addObserver(couponObserver);

        versionObserver = new VersionObserver();
        UILApplication.versionObservable.addObserver(versionObserver);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (currentFragment != null){
    		// Only the page last switched to gets the result; other fragments created here do not
    		// see it.
    		currentFragment.onActivityResult(requestCode, resultCode, data);
    	}
    }
    
    
	@Override
	protected void onDestroy() {
		
		super.onDestroy();
		
		// Each cleanup step checks its null guard because onCreate sets these fields. Removing the
		// observers stops later badge notifications from reaching this activity's menu items.
		if (timeChangeReceiver != null) {
			unregisterReceiver(timeChangeReceiver);
		}
		if (couponObserver != null)
            UILApplication.couponObservable.deleteObserver(couponObserver);
        if (versionObserver != null)
            UILApplication.versionObservable.deleteObserver(versionObserver);
	}

	
	
}

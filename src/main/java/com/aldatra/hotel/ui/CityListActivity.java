/*
 * Lets the user pick a city, either by tapping the city row for their current or located city or
 * by tapping an entry in the list. onCreate can first show a four-page guide, then shows the
 * stored city or a locating state, then starts a background load of all cities. The loaded list
 * comes back through updateCityListFor, which rebuilds the open-city list, the side-bar letters
 * and a name-to-city map in place. It then sends a message so the handler refreshes the adapter
 * and the "has hotel" state. Outside helpers reach views and state through the static accessors,
 * and they change the screen by sending handler messages. Saving a city ends in MSG_GO_MAIN, which
 * hands result 1 back to the home screen or starts the home class chosen from the "from" extra.
 */
package com.aldatra.hotel.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aldatra.hotel.base.UILApplication;
import com.aldatra.hotel.R;
import com.aldatra.hotel.views.ViewPagerAdapter;
import com.aldatra.hotel.base.BaseActivity;
import com.aldatra.hotel.models.City;
import com.aldatra.hotel.views.NewIndexListActivity;
import com.aldatra.hotel.component.shortListView.SideBar;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.CityDataLoadThread;
import unnamed.CityListItemClickListener;
import unnamed.CityListAdapter;
import unnamed.CityListScrollListener;
import android.app.AlertDialog;
import unnamed.GuidePageChangeListener;
import unnamed.GuideStartClickListener;
import unnamed.ChoseCityLocationTask;
import unnamed.WifiSettingsClickListener;
import com.aldatra.hotel.utils.DFBLog;
import unnamed.NearbyCityConfirmListener;
import com.aldatra.hotel.utils.NetworkUtils;
import unnamed.SaveCityThread;
import com.aldatra.hotel.utils.SessionManager;
import unnamed.CitySideBarTouchListener;
import com.aldatra.hotel.utils.ToastUtils;

public class CityListActivity extends BaseActivity implements View.OnClickListener {
    private TextView startGuideButton;

    /**
     * Set only in onCreate and before initViews runs. When true, initViews hides the back button
     * and loadCityData skips the loading dialog.
     */
    private boolean showGuide;

    /**
     * The city name read from SessionManager. It is the key for every cityMap lookup, and it may
     * be null or empty until location finishes.
     */
    private String currentCity;

    /**
     * Computed by updateHasHotelState. onClick uses it to decide whether tapping the city row
     * saves the city or offers the nearby city instead.
     */
    private boolean isCurrentCityOpen;

    private RelativeLayout locationLayout;
    private ImageView locationErrorIcon;
    private TextView locationErrorText, relocateButton;
    private ProgressBar locationProgress;
    private LinearLayout yourCityLayout;
    private TextView cityNameText;
    private ListView cityListView;
    private SideBar sideBar;
    private LinearLayout listTitleLayout;
    private TextView listTitleText;
    private TextView hasHotelText;

    /**
     * Holds only cities whose hasHotel is 1. The same list object is given to CityListAdapter, so
     * it is cleared and refilled, never replaced.
     */
    private ArrayList<City> cities = new ArrayList<City>();

    /**
     * The side-bar entries, as the same list object passed to sideBar.setLetter. After a load it
     * always starts with "定".
     */
    private List<String> letters = new ArrayList<String>();

    /**
     * Maps every loaded city by name, including cities without hotels, so their nearestCityName
     * stays reachable. It is empty until the first non-empty load, and onClick and
     * updateHasHotelState test for that.
     */
    private HashMap<String, City> cityMap = new HashMap<String, City>();

    private CityListAdapter cityAdapter;

    public int pendingCount = 0;

    /**
     * Starts at -1. This class reads and writes it only through getSelectedIndex and
     * setSelectedIndex.
     */
    private int selectedPosition = -1;
    private static final int MSG_UPDATE_LIST = 0x14;
    private static final int MSG_RELOAD_CITY = 0x15;
    private static final int MSG_GO_MAIN = 0x16;
    private static final int MSG_LOAD_FAILED = 0x28;
    private static final int MSG_LOCATION_ERROR = 0x29;

    /**
     * Built while the activity is constructed, so it is bound to the main thread's looper. Its
     * weak reference means a message that arrives after the activity is collected does nothing.
     */
    public Handler handler = new CityListHandler(this);

    /**
     * One shared instance, posted 500 ms after each location request. It is posted by
     * loadCurrentCity, the relocate click, onReload and requestLocationFor.
     */
    public Runnable locateRunnable = new ChoseCityLocationTask(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_citylist);

        SessionManager.onCityListOpened();
        String from = getIntent().getStringExtra("from");
        boolean load_page = getIntent().getBooleanExtra("intent_load_page", false);
        // The guide is shown only when the "from" extra equals SplashActivity's simple name and
        // intent_load_page is true. showGuide is set before initViews and loadCityData because
        // both read it.
        if(SplashActivity.class.getSimpleName().equals(from) && load_page) {
            showGuide = true;
            showGuide();
        }
        // Must run before loadCurrentCity, because showLocating and showCurrentCity use the views
        // that initViews looks up.
        initViews();

        loadCurrentCity();
        loadCityData();
    }

    private void loadCityData() {
        // While the guide covers the screen no loading dialog is shown. Otherwise the dialog stays
        // until the handler processes MSG_UPDATE_LIST.
        if(!showGuide){
            showLoadingDialog();
        }
        loadRawCities();
    }

    private void loadRawCities() {
        DFBLog.d("CityList","取RAW");
        // The thread receives this activity. Its list returns through updateCityListFor.
        new CityDataLoadThread(CityListActivity.this).start();
    }

    private void loadCurrentCity() {
        currentCity = SessionManager.getUserNowCity();
        // With no stored city, the screen shows the locating state, asks the application for a
        // location, and runs locateRunnable 500 ms later.
        if(TextUtils.isEmpty(currentCity)){
            showLocating();
            ((UILApplication) getApplication()).requestLocation();
            handler.postDelayed(locateRunnable, 500);
        }else{
            showCurrentCity(currentCity);
        }
    }

    private void initViews() {
        View leftBtn = findViewById(R.id.imbtn_left);
        leftBtn.setOnClickListener(this);
        // With the guide showing, the title bar has no back button.
        if(showGuide){
            leftBtn.setVisibility(View.GONE);
        }
        ((TextView) findViewById(R.id.tv_title)).setText(getString(R.string.choose_city));

        locationLayout = (RelativeLayout) findViewById(R.id.rl_location);
        locationErrorIcon = (ImageView) findViewById(R.id.iv_loaction_error);
        locationErrorText = (TextView) findViewById(R.id.tv_location_error);
        relocateButton = (TextView) findViewById(R.id.tv_location_redirect);
        locationProgress = (ProgressBar) findViewById(R.id.progress_location);

        yourCityLayout = (LinearLayout) findViewById(R.id.ll_yourCity);
        cityNameText = (TextView) findViewById(R.id.tv_cityName);
        hasHotelText = (TextView) findViewById(R.id.tv_hasHotel);

        listTitleLayout = (LinearLayout) findViewById(R.id.ll_list_title);
        listTitleText = (TextView) findViewById(R.id.tv_list_title);

        cityListView = (ListView) findViewById(R.id.lv_city);

        sideBar = (SideBar) findViewById(R.id.sidebar);

        // The adapter and the side bar hold the live lists. They get their data later, when
        // updateCityList fills those lists and MSG_UPDATE_LIST triggers a redraw.
        cityAdapter = new CityListAdapter(this, cities);
        cityListView.setAdapter(cityAdapter);
        sideBar.setLetter(letters);

        bindListeners();
    }

    private void bindListeners() {
        relocateButton.setOnClickListener(this);
        yourCityLayout.setOnClickListener(this);
        cityListView.setOnItemClickListener(new CityListItemClickListener(this));
        cityListView.setOnScrollListener(new CityListScrollListener(this));
        sideBar.setOnTouchingLetterChangedListener(new CitySideBarTouchListener(this));
    }

    /**
     * Reached through MSG_LOCATION_ERROR. The relocate button shown here leads to the
     * tv_location_redirect case in onClick.
     */
    private void showLocationError() {
        yourCityLayout.setVisibility(View.GONE);

        locationLayout.setVisibility(View.VISIBLE);
        locationErrorIcon.setVisibility(View.VISIBLE);
        locationErrorText.setVisibility(View.VISIBLE);
        relocateButton.setVisibility(View.VISIBLE);
        locationProgress.setVisibility(View.GONE);

        locationErrorText.setText(getString(R.string.location_fault));
        relocateButton.setText(getString(R.string.relocation));
    }

    /**
     * The same text view shows the status text. The relocate button is hidden while a location
     * request is pending.
     */
    private void showLocating() {
        yourCityLayout.setVisibility(View.GONE);

        locationLayout.setVisibility(View.VISIBLE);
        locationErrorIcon.setVisibility(View.GONE);
        locationErrorText.setVisibility(View.VISIBLE);
        relocateButton.setVisibility(View.GONE);
        locationProgress.setVisibility(View.VISIBLE);

        locationErrorText.setText(getString(R.string.locationing));
    }

    /**
     * An empty name still shows the city row but keeps whatever text cityNameText already had.
     */
    private void showCurrentCity(String currentCity){
        locationLayout.setVisibility(View.GONE);
        yourCityLayout.setVisibility(View.VISIBLE);
        if(!TextUtils.isEmpty(currentCity)){
            cityNameText.setText(currentCity);
        }
    }

    /**
     * Only the third page's start_textview gets the start listener. That listener and the
     * page-change listener both receive the guide container.
     */
    private void showGuide() {
        ViewGroup guideview = (ViewGroup) findViewById(R.id.rl_guide);
        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_guide);
        guideview.setVisibility(View.VISIBLE);
        LayoutInflater inflater = LayoutInflater.from(this);
        View pagerview1 = inflater.inflate(R.layout.guide_view11, null);
        View pagerview2 = inflater.inflate(R.layout.guide_view22, null);
        View pagerview3 = inflater.inflate(R.layout.guide_view33, null);
        View pagerview4 = inflater.inflate(R.layout.guide_view44, null);
        ArrayList<View> views = new ArrayList<View>();
        views.add(pagerview1);
        views.add(pagerview2);
        views.add(pagerview3);
        views.add(pagerview4);
        viewPager.setAdapter(new ViewPagerAdapter(views));
        startGuideButton = (TextView) pagerview3.findViewById(R.id.start_textview);
        startGuideButton.setOnClickListener(new GuideStartClickListener(this, guideview));

        viewPager.setOnPageChangeListener(new GuidePageChangeListener(this, guideview));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imbtn_left:  
                onBackPressed();
                break;
            case R.id.tv_location_redirect:  
                // Without a network it shows an alert that offers Wi-Fi settings. Otherwise it
                // repeats the same three locating steps as loadCurrentCity.
                if (!NetworkUtils.isNetworkAvailable(activity)) {
                    showLocationAlert();
                } else {
                    showLocating();
                    ((UILApplication) getApplication()).requestLocation();
                    handler.postDelayed(locateRunnable, 500);
                }
                break;
            case R.id.ll_yourCity: 
                // Before the first load the map is empty, so tapping the city row only shows a
                // toast and saves nothing.
                if (cityMap == null || cityMap.size() == 0) {
                    ToastUtils.show(activity, "城市列表尚未加载完成", Toast.LENGTH_SHORT);
                    break;                
                } else if (!isCurrentCityOpen) {
                    City city = cityMap.get(currentCity);
                    String nearcityname = (city != null) ? city.nearestCityName : "北京市";
                    showNearbyCityDialog(currentCity,nearcityname);
                } else {
                    // An open city is saved. Completion comes back through onCitySaved.
                    City city = cityMap.get(currentCity);
                    if(city!=null){     
                        saveCity(city);
                    }
                }
                break;
        }
    }

    private void showLocationAlert() {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.alert_location_message1)
                .setPositiveButton(R.string.alert_location_confirm1,
                        new WifiSettingsClickListener(this))
                .setNegativeButton(R.string.alert_location_cancel1, null).show();
    }

    /**
     * The message is built as HTML so both city names appear in a coloured font. Confirming passes
     * nearcityname to NearbyCityConfirmListener.
     */
    private void showNearbyCityDialog(String cityname,String nearcityname) {
        new AlertDialog.Builder(activity).setMessage(
                Html.fromHtml("您当前所在的<font color=\"#007afa\">" + cityname + "</font>尚未开通，是"
                        + "否查看附近的<font color=\"#007afa\">" + nearcityname + "</font>?")).setPositiveButton(
                R.string.dialog_confirm, new NearbyCityConfirmListener(this, nearcityname))
                .setNegativeButton(R.string.dialog_cancel, null).show();
    }

    /**
     * Runs on the UI thread once CityDataLoadThread has the list; views update via the handler.
     * An empty or null list leaves the old data unchanged.
     */
    private void updateCityList(List<City> city_list) {
        if (city_list == null || city_list.size() == 0) {
            return;
        }
        cities.clear();
        letters.clear();
        cityMap.clear();
        // Because "定" always comes first, real sort letters start at index 1 in the side bar.
        letters.add("定");
        for (City city : city_list) {
            // Only open cities enter the list and the letters, in the order they are first seen.
            // Example: open cities with sort letters *, B, *, C give letters [定, 热, B, C].
            if (city.hasHotel == 1) {
                cities.add(city);
                String sortLetter = city.sortLetter;
                // Every "*" sort letter collapses into a single "热" entry.
                if("*".equals(sortLetter)){
                    if(!letters.contains("热")){
                        letters.add("热");                        
                    }
                }else{
                    if (!letters.contains(sortLetter)) {
                        letters.add(sortLetter);
                    }             
               
                }
            }
            // Every city goes into the map whatever its hasHotel value. If two cities share a
            // name, the later one replaces the earlier.
            cityMap.put(city.name, city);
        }
        if (cities != null) {
            // The handler then dismisses the loading dialog, notifies the adapter, redraws the
            // side bar and recomputes the open state on the main thread.
            handler.sendEmptyMessage(MSG_UPDATE_LIST);
        } else {
            handler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
    }

    /**
     * A city counts as open only when the map has an entry for its name with hasHotel 1. An empty
     * map or a null name therefore shows hasHotelText.
     */
    private void updateHasHotelState(String currentCity) {
        if (cityMap == null || cityMap.size() == 0) {
            isCurrentCityOpen = false;
        } else {
            City city = cityMap.get(currentCity);
            isCurrentCityOpen = (city != null && city.hasHotel == 1) ? true : false;
        }
        if (isCurrentCityOpen) {
            hasHotelText.setVisibility(View.GONE);
        } else {
            hasHotelText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs the same three locating steps as the relocate click, for callers outside this class.
     */
    public void onReload() {
        showLocating();
        ((UILApplication) getApplication()).requestLocation();
        handler.postDelayed(locateRunnable, 500);
    }

    private void saveCity(City city) {
        DFBLog.d("saveChooseCity", city.toString());
        new SaveCityThread(CityListActivity.this, city).start();
    }

    private void goToMain() {
        // Opened from the home's city button (views.NewIndexListActivity): it refreshes on result 1.
        if (NewIndexListActivity.class.getSimpleName().equals(getFromSource(this))) {
            setResult(1, getIntent());
            finish();
            return;
        }
        // Otherwise it starts the home screen chosen by getHomeClass and tags it with this class's
        // name. finish then removes the chooser from the back stack.
        Intent intent = new Intent(CityListActivity.this, getHomeClass(this));
        intent.putExtra("from", CityListActivity.class.getSimpleName());
        startActivity(intent);
        finish();
    }

    /**
     * Static nested class, so only the weak reference links it to the activity.
     */
    static class CityListHandler extends Handler {
        private WeakReference<CityListActivity> activityRef;

        public CityListHandler(CityListActivity activity) {
            this.activityRef = new WeakReference<CityListActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CityListActivity activity = activityRef.get();
            // A message that arrives after the activity has been collected is ignored.
            if (activity != null) {
                switch (msg.what) {
                    case MSG_UPDATE_LIST: 
                        activity.dismissLoadingDialog();
                        activity.cityAdapter.notifyDataSetChanged();
                        activity.sideBar.invalidate();
                        // The open state is recomputed after each load, because currentCity may
                        // have been set before the map was filled.
                        activity.updateHasHotelState(activity.currentCity);
                        break;
                    case MSG_GO_MAIN: 
                        activity.goToMain();
                        break;
                    case MSG_RELOAD_CITY:
                        // Re-reads the city from the session, so a newly stored location result
                        // appears.
                        activity.currentCity = SessionManager.getUserNowCity();
                        activity.showCurrentCity(activity.currentCity);
                        activity.updateHasHotelState(activity.currentCity);
                        break;
                    case MSG_LOCATION_ERROR:
                        activity.showLocationError();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    // Accessors for the helpers in unnamed (the chooser's listeners, threads and runnables).

    /** The caller's simple name, from the "from" extra. */
    public static String getFromSource(CityListActivity activity) {
        // Returns null when the intent has no "from" extra.
        return activity.getIntent().getStringExtra("from");
    }

    /**
     * The home a chosen city opens: ui.MainActivity when the chooser was opened from the splash
     * (ui.SplashActivity) or that main screen, else the home views.NewIndexListActivity.
     */
    public static Class<?> getHomeClass(CityListActivity activity) {
        String from = getFromSource(activity);
        // Example: from "SplashActivity" gives MainActivity, while from null or any other name
        // gives NewIndexListActivity.
        if (SplashActivity.class.getSimpleName().equals(from) || MainActivity.class.getSimpleName().equals(from)) {
            return MainActivity.class;
        }
        return NewIndexListActivity.class;
    }

    public static void showLocatingFor(CityListActivity activity) {
        activity.showLocating();
    }

    public static void showLocateFailedFor(CityListActivity activity) {
        // Goes through the handler so it can be called from any thread. reloadCityFor and
        // onCitySaved work the same way.
        activity.handler.sendEmptyMessage(MSG_LOCATION_ERROR);
    }

    /** Shows the located city (from the session) in the city row and its open state. */
    public static void reloadCityFor(CityListActivity activity) {
        activity.handler.sendEmptyMessage(MSG_RELOAD_CITY);
    }

    /**
     * Unlike showLocateFailedFor, this touches the views directly, so it must be called on the
     * main thread.
     */
    public static void requestLocationFor(CityListActivity activity) {
        activity.showLocating();
        ((UILApplication) activity.getApplication()).requestLocation();
        activity.handler.postDelayed(activity.locateRunnable, 500);
    }

    public static TextView getLocateText(CityListActivity activity) {
        return activity.cityNameText;
    }

    public static TextView getStatusText(CityListActivity activity) {
        return activity.hasHotelText;
    }

    public static View getLocationStatusView(CityListActivity activity) {
        return activity.yourCityLayout;
    }

    public static CityListAdapter getAdapter(CityListActivity activity) {
        return activity.cityAdapter;
    }

    public static ListView getListView(CityListActivity activity) {
        return activity.cityListView;
    }

    public static View getListPanel(CityListActivity activity) {
        return activity.listTitleLayout;
    }

    public static TextView getHeaderText(CityListActivity activity) {
        return activity.listTitleText;
    }

    /**
     * Returns the live list that the adapter also holds, so any change shows in the list view.
     */
    public static List<City> getMemberList(CityListActivity activity) {
        return activity.cities;
    }

    public static int getSelectedIndex(CityListActivity activity) {
        return activity.selectedPosition;
    }

    /**
     * Stores the position without a range check.
     */
    public static void setSelectedIndex(CityListActivity activity, int position) {
        activity.selectedPosition = position;
    }

    /** The section (side-bar letter) of a list row, or -1 outside the list. */
    public int getSectionForPosition(int position) {
        return cityAdapter.getSectionForPosition(position);
    }

    /** The first row of a section, or -1 when no row is in it. */
    public int getPositionForSection(int section) {
        return cityAdapter.getPositionForSection(section);
    }

    public static HashMap<String, City> getCityMap(CityListActivity activity) {
        // Returns the live map that updateCityList clears and refills.
        return activity.cityMap;
    }

    public static void updateCityListFor(CityListActivity activity, List<City> cityList) {
        activity.updateCityList(cityList);
    }

    public static void saveCityFor(CityListActivity activity, City city) {
        activity.saveCity(city);
    }

    /** The chosen city is stored: go on to the home (or back to the caller). */
    public static void onCitySaved(CityListActivity activity) {
        activity.handler.sendEmptyMessage(MSG_GO_MAIN);
    }
}

/*
 * Lets the user search points of interest through the Baidu map service and lists the hits.
 * onCreate reads the city and the coordinates from the launching intent. It sends a nearby search
 * for a fixed keyword before the layout exists, then builds the views. Later searches go through
 * searchInCity with the shown city and a typed keyword. Each search answer arrives in
 * onGetPoiResult, which turns the hits into SearchItems with their distance from the start
 * coordinates, sorts them and hands them to showResults, while the public static methods give
 * outside listener classes access to the private fields and to searchInCity.
 */
package com.aldatra.hotel.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.aldatra.hotel.R;
import com.aldatra.hotel.component.BaseActivity;
import com.aldatra.hotel.component.popuWindow.DFBPoupWindow;
import com.aldatra.hotel.models.City;
import com.aldatra.hotel.models.SearchItem;
import com.aldatra.hotel.utils.ActivityUtils;
import com.aldatra.hotel.utils.AppUtils;
import com.aldatra.hotel.utils.Constants;
import com.aldatra.hotel.utils.MapUtils;
import com.aldatra.hotel.utils.SessionManager;
import com.aldatra.hotel.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang.StringUtils;

import unnamed.SearchFocusChangeListener;
import unnamed.SearchBackClickListener;
import unnamed.CityPickerClickListener;
import unnamed.SearchItemDistanceComparator;
import unnamed.SearchResultAdapter;
import unnamed.SearchResultClickListener;
import unnamed.SearchSuggestionClickListener;
import unnamed.SearchTextWatcher;

public class SearchActivity extends BaseActivity implements OnGetPoiSearchResultListener {

    private TextView titleView = null;
    private TextView cityView = null;
    private AutoCompleteTextView keywordInput = null;
    private ListView resultList = null;
    private LinearLayout cityLayout = null;

    private PoiSearch poiSearch = null;
    private BaiduMap baiduMap = null;

    /**
     * Start point for the first nearby search and origin of every distance; it is built once from
     * intent extras in initData.
     */
    private LatLng location = null; // 位置
    private String currentCity = null; // 当前城市

    /**
     * Created on the first answer that has results, then cleared and refilled on later answers
     * instead of being replaced.
     */
    private List<SearchItem> poiItems = null; // POI数据
    private SearchResultAdapter resultAdapter = null;
    private ArrayAdapter keywordAdapter = null; // 输入关键字的提示菜单

    /**
     * True until the first search answer is handled; it decides the item type set in
     * onGetPoiResult, 2 for that first answer and 1 afterwards.
     */
    private boolean firstSearch = true;
    private ToastUtils toaster;
    private DFBPoupWindow cityPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        // Runs before setContentView, so the first nearby search is sent before any view exists;
        // its answer is shown through showResults, which needs resultList from initUI.
        initPoiSearch();
        setContentView(R.layout.fragment_search_keyword);
        initUI();
    }

    private void initData() {
        toaster = new ToastUtils(this);
        Intent intent = getIntent();
        currentCity = intent.getStringExtra("CurrentCityName");
        // Both extras are read as doubles and default to 0 when absent, so a launch without them
        // searches around LatLng(0, 0).
        location = new LatLng(intent.getDoubleExtra("LatitudeE6", 0), intent.getDoubleExtra("LongitudeE6", 0));
    }

    private void initUI() {
        cityPopup = new DFBPoupWindow(this);
        // City names from AppUtils fill the popup; a null list leaves it empty.
        List<City> cityList = AppUtils.getCityList();
        if (cityList != null) {
            for (City c : cityList) {
                cityPopup.addItem(c.name);
            }
        }
        cityPopup.setOnItemClickListener(new SearchSuggestionClickListener(this));
        cityLayout = (LinearLayout) findViewById(R.id.search_city_layout);
        cityView = (TextView) findViewById(R.id.search_city);
        cityLayout.setVisibility(View.VISIBLE);
        cityView.setVisibility(View.VISIBLE);
        titleView = (TextView) findViewById(R.id.title_text);
        titleView.setVisibility(View.VISIBLE);
        if (currentCity != null) {
            cityView.setText(currentCity);
        } else {
            cityView.setText(getResources().getText(R.string.baidumap_search_hint_city));
        }
        // Stored search keys feed the keyword drop-down; the 3 is only the list's initial
        // capacity, so every stored key is added.
        List<SearchItem> list = SessionManager.querySearchKey();
        ArrayList<String> searchHistory = new ArrayList<String>(3);
        if (list != null) {
            for (SearchItem s : list) {
                searchHistory.add(s.getKey());
            }
        }
        keywordAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, searchHistory);
        keywordInput = (AutoCompleteTextView) findViewById(R.id.search_keyword);
        keywordInput.setAdapter(keywordAdapter);
        keywordInput.setCompletionHint("最近的3条记录");
        keywordInput.setOnFocusChangeListener(new SearchFocusChangeListener(this));
        keywordInput.addTextChangedListener(new SearchTextWatcher(this));

        cityView.setOnClickListener(new CityPickerClickListener(this));

        Button backButton = (Button) findViewById(R.id.goBackBtn);
        backButton.setEnabled(true);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new SearchBackClickListener(this));
        resultList = (ListView) findViewById(R.id.result_list);
        // poiItems is normally still null here; on this first call showResults only creates and
        // attaches the adapter and does not pass the list.
        showResults(poiItems);
        resultList.setOnItemClickListener(new SearchResultClickListener(this));
    }

    @Override
    public void onBackPressed() {
        ActivityUtils.closeSoftInput(keywordInput);
        pressBack();
    }

    private void initPoiSearch() {
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(this);

        // 初次默认搜索
        PoiNearbySearchOption option = new PoiNearbySearchOption();
        option.location(location);
        option.keyword("设施");
        poiSearch.searchNearby(option);
    }

    private void searchInCity(String city, String keyword) {
        // The analytics event is counted on each call, even when an empty keyword means no search
        // is sent.
        MobclickAgent.onEvent(this, Constants.poi_Search);
        if (StringUtils.isNotEmpty(keyword)) {
            PoiCitySearchOption option = new PoiCitySearchOption();
            option.city(city);
            option.keyword(keyword);
            option.pageNum(1);
            // Only page 1 is requested, and the city and keyword pair is saved to the session
            // search history as soon as the request is sent, before any answer arrives.
            poiSearch.searchInCity(option);
            SessionManager.saveSearchKey(new SearchItem(city, keyword));
        } else {
            Toast.makeText(this, "请输入地点关键词", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an answer with request code 2 and RESULT_OK replaces the stored city and the label
        // with selectCityName; any other answer keeps both.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            String selectCityName = data.getExtras().getString("selectCityName");
            currentCity = selectCityName;
            cityView.setText(selectCityName);
        }
    }

    /**
     * A null or not-found answer shows an empty list but leaves poiItems as it was; any other
     * answer, including other error codes, rebuilds poiItems from getAllPoi. Hits without a
     * location are skipped because the distance needs coordinates. For example, three hits with
     * one missing its location give two items, which SearchItemDistanceComparator then orders.
     * firstSearch is cleared in both branches.
     */
    @Override
    public void onGetPoiResult(PoiResult result) {
        // 获取POI挌索结果
        if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            showResults(null);
            firstSearch = false;
        } else {
            List<PoiInfo> info = result.getAllPoi();
            if (poiItems == null) {
                poiItems = new ArrayList<SearchItem>(10);
            } else {
                poiItems.clear();
            }
            if (info != null) {
                for (PoiInfo poiInfo : info) {
                    if (poiInfo != null && poiInfo.location != null) {
                        SearchItem item = new SearchItem();

                        // the first result comes from the nearby search
                        if (firstSearch) {
                            item.setType(2);
                        } else {
                            item.setType(1);
                        }
                        item.setPoiName(poiInfo.name);
                        item.setPoiType(poiInfo.type);
                        item.setPoiAddress(poiInfo.address);
                        item.setLatitudeE6(poiInfo.location.latitude);
                        item.setLongitudeE6(poiInfo.location.longitude);
                        // Distance is taken from the start coordinates read in initData, not from
                        // the chosen city.
                        item.setDistance(MapUtils.getDistance(location, poiInfo.location));
                        poiItems.add(item); // POI数据

                    }
                }
            }
            // 根据距离排序
            if (poiItems != null) {
                Collections.sort(poiItems, new SearchItemDistanceComparator(this));
            }
            showResults(poiItems);
            // Cleared after the first answer, so every later answer gets type 1.
            firstSearch = false;
        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult result) {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The search client is released before the activity's own teardown.
        if (poiSearch != null) {
            poiSearch.destroy();
        }
        super.onDestroy();
    }

    /**
     * The first call only creates the adapter and ignores list. Later calls pass list to the
     * adapter, turning null into an empty list so the view is cleared. Every call reattaches the
     * adapter and notifies it.
     */
    private void showResults(List<SearchItem> list) {
        if (resultAdapter == null) {
            resultAdapter = new SearchResultAdapter(this, this);
        } else {
            if (list == null) {
                list = new ArrayList<SearchItem>();
            }
            resultAdapter.setItems(list);
        }
        resultList.setAdapter(resultAdapter);
        resultAdapter.notifyDataSetChanged();
    }

    /**
     * These static accessors let classes outside this one read and change the private state;
     * setCurrentCity returns the value it stored.
     */
    public static DFBPoupWindow getCityPopup(SearchActivity activity) {
        return activity.cityPopup;
    }

    public static String setCurrentCity(SearchActivity activity, String currentCity) {
        activity.currentCity = currentCity;
        return currentCity;
    }

    public static void runSearch(SearchActivity activity, String city, String keyword) {
        activity.searchInCity(city, keyword);
    }

    public static TextView getCityView(SearchActivity activity) {
        return activity.cityView;
    }

    public static AutoCompleteTextView getKeywordInput(SearchActivity activity) {
        return activity.keywordInput;
    }

    public static String getCurrentCity(SearchActivity activity) {
        return activity.currentCity;
    }

    public static ToastUtils getToaster(SearchActivity activity) {
        return activity.toaster;
    }

    public static ListView getResultList(SearchActivity activity) {
        return activity.resultList;
    }
}

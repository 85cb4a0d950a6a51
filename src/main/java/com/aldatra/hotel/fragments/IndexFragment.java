/*
 * Home screen listing recommended hotels, with advertisements shown in the same adapter. onResume
 * compares the session's current city with the one held: on the first resume with a city it loads
 * advertisements and the first page, and when the name changes it posts a CityChangedRunnable 200
 * ms later. loadHotels pages through hotels of the city's recommended city, starting again at page
 * 1 on refresh, and hands each reply to a handler built with this fragment. Both lists and the
 * page number are saved in onSaveInstanceState and restored in initData. updateNotifyBar shows a
 * banner when hotels come from a different city than the chosen one.
 */
package com.aldatra.hotel.fragments;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldatra.hotel.R;
import com.aldatra.hotel.base.BaseListFragment;
import com.aldatra.hotel.models.Advertisement;
import com.aldatra.hotel.models.City;
import com.aldatra.hotel.models.RecomHotel;
import com.aldatra.hotel.ui.HotelListActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import unnamed.AdvertisementsResponseHandler;
import com.aldatra.hotel.net.DataAcquire;
import unnamed.CityChangedRunnable;
import unnamed.DensityUtil;
import unnamed.IndexItemClickListener;
import unnamed.IndexListAdapter;
import unnamed.IndexLoadMoreListener;
import unnamed.IndexRefreshHandler;
import unnamed.RecommendHotelsResponseHandler;
import com.aldatra.hotel.component.dialog.SearchDialog;
import com.aldatra.hotel.utils.SessionManager;

/**
 * 首页，展示推荐酒店列表
 * 
 */
public class IndexFragment extends BaseListFragment {

    /**
     * Null until the first resume that finds a session city; later compared with the session city
     * by name.
     */
    private City currentCity;
   
    private TextView notifyText;
    private View notifyBar;
    private View notifyCloseButton;
    /**
     * 1-based; reset to 1 on refresh and moved forward by nextPage.
     */
    private int page = 1;
    private IndexListAdapter hotelAdapter;
    private SearchDialog searchDialog;
    /**
     * The adapter is built on this exact list, so its contents are changed in place with
     * clear/addAll and never replaced.
     */
    private ArrayList<RecomHotel> recommendHotels = new ArrayList<RecomHotel>();
    private ArrayList<Advertisement> advertisements = new ArrayList<Advertisement>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Timer under this key is closed by onEventEnd in onDestroy.
        MobclickAgent.onEventBegin(getActivity(), "Home_ViewTime");
        return super.onCreateView(inflater, container, savedInstanceState);
    }
    
    
    @Override
    public void initData(Bundle savedInstanceState) {
        setLeftButtonMode(MODE_MENU);
        searchTitleView.setVisibility(View.VISIBLE);
        // 配置搜索部件
        LinearLayout.LayoutParams searchLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // dip2px turns dp into pixels: 7 dp on three sides and 16 dp on the right.
        int margin = DensityUtil.dip2px(getActivity(), 7);
        searchLayoutParams.setMargins(margin, margin, DensityUtil.dip2px(getActivity(), 16), margin);
        searchTitleView.setLayoutParams(searchLayoutParams);
        titleLayout.setBackgroundResource(R.color.bg_title_bar);

        refreshLayout.setBackgroundResource(R.color.color_1f1a1f);
        refreshLayout.setEnabled(true);
        listView.setDividerHeight(0);
        listView.setSelector(android.R.color.transparent);
        int padding = DensityUtil.dip2px(getActivity(), 5);
        listView.setPadding(padding, 0, padding, 0);

        // 推荐城市提示栏
        notifyBar = findView(R.id.rl_notify_recommed);
        notifyCloseButton = findView(R.id.iv_notify_close);
        notifyText = (TextView) findView(R.id.tv_notify_recommend);

        // 首页数据初始化
        hotelAdapter = new IndexListAdapter(getActivity(), recommendHotels, advertisements);
        listView.setAdapter(hotelAdapter);

        // 设置监听事件
        initListeners();

        // 恢复保存的首页数据
        if (savedInstanceState != null) {
            ArrayList<RecomHotel> tempHotelList = (ArrayList<RecomHotel>) savedInstanceState.getSerializable("hotelList");
            ArrayList<Advertisement> tempAdvList = (ArrayList<Advertisement>) savedInstanceState.getSerializable("advertisements");
            // Falls back to page 1 when no page was saved.
            page = savedInstanceState.getInt("page", 1);
            if (tempAdvList != null) {
                advertisements.clear();
                advertisements.addAll(tempAdvList);
            }
            // The adapter is told of the change in this branch, after both lists have been filled.
            if (tempHotelList != null) {
                recommendHotels.clear();
                recommendHotels.addAll(tempHotelList);
                hotelAdapter.notifyDataSetChanged();
            }
        }
    }

    private void initListeners() {
        searchTitleView.setOnClickListener(this);

        findView(R.id.rl_near).setOnClickListener(this);
        findView(R.id.rl_theme).setOnClickListener(this);
        findView(R.id.rl_pinpai).setOnClickListener(this);
        notifyBar.setOnClickListener(this);
        notifyCloseButton.setOnClickListener(this);
        // The refresh and load-more listeners are built with this fragment so they can call back
        // into it.
        refreshLayout.setPtrHandler(new IndexRefreshHandler(this));
        listView.setOnLoadMoreListener(new IndexLoadMoreListener(this));
        listView.setOnItemClickListener(new IndexItemClickListener(this));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read in initData.
        outState.putSerializable("hotelList", recommendHotels);
        outState.putSerializable("advertisements", advertisements);
        outState.putInt("page", page);
    }

    /** 
     * 加载首页列表数据
     */
    private void loadHotels(final boolean isRefresh, final City city) {
        // A null city makes no request at all.
        if (city != null) {
            if (isRefresh) {
                // A refresh starts paging over; a load-more keeps the current page.
                page = 1;
            }
            // The loading dialog appears only while the list is empty, so refreshing over shown
            // hotels does not cover them.
            if (recommendHotels != null && recommendHotels.size() == 0) {
                showDialog();
            }
            // Requests by recommendCity rather than id, so a city without hotels of its own gets
            // those of the recommended one; the handler is told whether this was a refresh and for
            // which city.
            DataAcquire.getRecommendHotels(city.recommendCity, page, new RecommendHotelsResponseHandler(this, isRefresh, city));
        }
    }

    private void loadCityData(City city) {
        if (city != null) {
            // Advertisements are requested by the city's own id.
            DataAcquire.getAdvertisements(city.id, new AdvertisementsResponseHandler(this));
        }
    }

    /**
     * @see com.aldatra.hotel.base.BaseListFragment#createMiddleView(LayoutInflater)
     */
    @Override
    public View createHeaderView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_index_middleview, null);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
        case R.id.tv_title_search:
            // A new dialog is built on every click.
            searchDialog = new SearchDialog(getActivity());
            searchDialog.show();
            MobclickAgent.onEvent(context, "Home_Search_clk");
            break;
        case R.id.iv_notify_close:
            hideNotifyBar();
            break;
        case R.id.rl_near://附近好店
            // The number becomes the open-type extra: 0 near, 1 romance, 2 chain.
            openHotelList(0);
            MobclickAgent.onEvent(context, "Home_Nearby_clk");
            break;
        case R.id.rl_theme://情调之夜
            openHotelList(1);
            MobclickAgent.onEvent(context, "Home_Romance_clk");
            break;
        case R.id.rl_pinpai://品牌连锁
            openHotelList(2);
            MobclickAgent.onEvent(context, "Home_Chain_clk");
            break;
        }
    }

    /**
     * 打开酒店列表，附近，品牌，或者情调
     * @param types 0 is near, 1 is romance, 2 is chain
     */
    private void openHotelList(int types) {
        Intent intent = new Intent(context, HotelListActivity.class);
        intent.putExtra("intent_hotel_list_open_type", types);
        startActivity(intent);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Read on every resume, because the city may have been changed on another screen.
        City tempCity = SessionManager.getCurrentCity();
        if (tempCity != null) {
            // First resume with a city: load advertisements and the first page of hotels.
            if (currentCity == null) {
                currentCity = tempCity;
                loadCityData(currentCity);
                loadHotels(true, currentCity);
            } else {
                // Cities are compared by name only.
                if (!tempCity.name.equals(currentCity.name)) {
                    currentCity = tempCity;
                    // currentCity is updated before the reload, so a later resume with the same
                    // city posts nothing; the reload itself runs 200 ms later.
                    refreshLayout.postDelayed(new CityChangedRunnable(this), 200);
                }
            }
        }
    }

    public void updateNotifyBar(City city) {
        // The banner shows when recommendCity is non-zero and differs from the city's own id.
        if (city.id != city.recommendCity && city.recommendCity != 0) {
            notifyBar.setVisibility(View.VISIBLE);
            String notifyString = "您所在的 " + city.name + " 暂无精选酒店，系统已自动为您推荐附近 "
                    + city.recommendCityName + " 的精选酒店";
            try {
                SpannableString builder = new SpannableString(notifyString);
                // Offsets 5 and 25 are the lengths of the fixed text before each name, so a change
                // to the message wording means recounting them. Example: with a two-character city
                // name, the first bold range is 5 to 7 and the second starts at 27.
                builder.setSpan(new StyleSpan(Typeface.BOLD), 5, (5 + city.name.length()),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new StyleSpan(Typeface.BOLD), 25 + city.name.length(), (25
                        + city.name.length() + city.recommendCityName.length()),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                notifyText.setText(builder);
            } catch (Exception e) {
                notifyText.setText(notifyString);
            }
        } else {
            hideNotifyBar();
        }
    }

    private void hideNotifyBar() {
        notifyBar.setVisibility(View.GONE);
    }

    @Override
    public void onRetry() {
        // Reloads both advertisements and the first page, but only once a city is known.
        if (currentCity != null) {
            loadCityData(currentCity);
            loadHotels(true, currentCity);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MobclickAgent.onEventEnd(context, "Home_ViewTime");
    }

    // Accessors for the page's helpers in unnamed (response handlers, listeners, runnables).

    public static ArrayList<RecomHotel> getRecommendHotels(IndexFragment fragment) {
        // Returns the live list shared with the adapter, so a caller's changes show up in the list
        // view.
        return fragment.recommendHotels;
    }

    public static ArrayList<Advertisement> getAdvertisements(IndexFragment fragment) {
        return fragment.advertisements;
    }

    public static IndexListAdapter getAdapter(IndexFragment fragment) {
        return fragment.hotelAdapter;
    }

    /** A page arrived: the next request asks for the one after it. */
    public static void nextPage(IndexFragment fragment) {
        fragment.page++;
    }

    public static void loadMore(IndexFragment fragment) {
        // Asks for the current page without resetting it; the loading dialog appears only if the
        // list is still empty.
        fragment.loadHotels(false, fragment.currentCity);
    }

    /**
     * The current city was changed on this screen (the page does not resume for it): a shown page
     * reloads for the new city as onResume would; a page not shown finds the change when it resumes.
     */
    public static void onCityChanged(IndexFragment fragment) {
        City tempCity = SessionManager.getCurrentCity();
        if (fragment.isResumed() && fragment.currentCity != null && tempCity != null
                && !tempCity.name.equals(fragment.currentCity.name)) {
            fragment.currentCity = tempCity;
            // Same 200 ms deferred reload that onResume uses.
            fragment.refreshLayout.postDelayed(new CityChangedRunnable(fragment), 200);
        }
    }
}

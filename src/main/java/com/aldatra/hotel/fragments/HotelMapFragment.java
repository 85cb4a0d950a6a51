/*
 * Shows hotels as price markers on a Baidu map around a starting point taken from the session.
 * initData wires the title-bar and zoom buttons, reads the city id and calls initMap, which picks
 * the centre, sets up the geocoder, gestures and listeners, and then asks for hotels around that
 * centre. Results are drawn by addHotelMarkers, which inflates a small view per hotel, renders it
 * to a bitmap and adds it as an overlay. Reverse-geocode results fill the address line at the top.
 * The public static accessors let code outside the class read and replace the fragment's map,
 * hotels, centre, focus point, zoom level and street.
 */
package com.aldatra.hotel.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.aldatra.hotel.R;
import com.aldatra.hotel.base.BaseFragment;
import com.aldatra.hotel.models.Hotel;
import com.aldatra.hotel.models.HotelFilter;
import com.aldatra.hotel.ui.HotelListActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

import com.aldatra.hotel.net.DataAcquire;
import unnamed.MapStatusChangeListener;
import unnamed.MapMarkerClickListener;
import com.aldatra.hotel.utils.MapUtils;
import com.aldatra.hotel.utils.DFBLog;
import unnamed.MapHotelsHttpHandler;
import unnamed.ReverseGeoCodeFailedRunnable;
import com.aldatra.hotel.utils.SessionManager;
import com.aldatra.hotel.utils.ToastUtils;

/**
 * 地图模式的酒店列表
 */
public class HotelMapFragment extends BaseFragment implements OnGetGeoCoderResultListener {

    private MapView mapView;//百度地图中的布局

    private UiSettings uiSettings;//整个百度地图的触控对象

    private BaiduMap baiduMap;

    private ImageButton locationButton;//定位当前位置

    private ImageButton zoomInButton;//放大

    private ImageButton zoomOutButton;//缩小

    /**
     * Scratch slot: each use builds a fresh update and animates it at once, so an earlier value is
     * never read back.
     */
    private MapStatusUpdate mapStatusUpdate;

    /**
     * Stays null when no location string exists; initData then skips the first request, and
     * getFocusLatLng can return null.
     */
    private LatLng defaultLocation;//默认地图中心点

    /**
     * Starts equal to defaultLocation; later changed only through setMapCenter.
     */
    private LatLng mapCenter;

    /**
     * Replaced whole by setHotels; addHotelMarkers draws whatever list is held at the time.
     */
    private List<Hotel> hotels = new ArrayList<Hotel>();

    private LayoutInflater layoutInflater;

    private TextView addressTextView;

    private int cityId;// 城市ID

    /**
     * Null until setFocusLatLng is called; getFocusLatLng falls back to defaultLocation meanwhile.
     */
    private LatLng currentLatLng;// 当前经纬度

    /**
     * Created only when initMap finds a location, so getGeoCoder returns null otherwise.
     */
    private GeoCoder geoCoder;


    /**
     * Set from a successful reverse-geocode result.
     */
    private String city;

    private String street;

    private boolean firstLocate = true;

    /**
     * Applied once in initMap and again by the location button; setZoomLevel only changes the
     * stored value, so the map moves to it on the next button press.
     */
    private float zoomLevel = 15;//缩放级别

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Timer under this key is closed by onEventEnd in onDestroy.
        MobclickAgent.onEventBegin(getActivity(), "MapList_ViewTime");
        // Kept so createMarkerView can inflate marker layouts long after this call returns.
        layoutInflater = inflater;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_hotelmap_middle, null);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A back button; the right-hand button switches back to the list view.
        setLeftButtonMode(MODE_BACK);

        // Clicks reach onClick, where the imbtn_right case switches the host back to the list.
        rightButton.setImageResource(R.mipmap.hotel_list_mode_icon);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setOnClickListener(this);

        titleView.setVisibility(View.VISIBLE);
        titleView.setText("钟点房");

        mapView = (MapView) findView(R.id.hotels_mapview);
        locationButton = (ImageButton) findView(R.id.location_button);
        zoomInButton = (ImageButton) findView(R.id.zoom_in_btn);
        zoomOutButton = (ImageButton) findView(R.id.zoom_out_btn);
        locationButton.setOnClickListener(this);
        zoomInButton.setOnClickListener(this);
        zoomOutButton.setOnClickListener(this);

        addressTextView = (TextView) findView(R.id.address_Textview);
        addressTextView.setOnClickListener(this);

        // Read before initMap and the first request, since requestHotelList sends this id.
        cityId = SessionManager.getCurrentCity().id;
        // Must run before the check below, because initMap is what sets defaultLocation.
        initMap();

        // 先去查找一次附近的酒店
        if(defaultLocation != null)
            requestHotelList(defaultLocation);
    }

    /**
     * Picks the starting centre and sets up the geocoder and listeners, but only when a location
     * string is available; the map is taken either way, so its buttons always have one.
     */
    private void initMap() {
        String location = SessionManager.getUserNowLatlng();
        String city = SessionManager.getCurrentCity().name;
        String lastUpdateCity = SessionManager.getUserNowCity();
        // 当前城市与定位城市不同时使用城市中心点
        if (!TextUtils.isEmpty(city) && !TextUtils.isEmpty(lastUpdateCity) && !city.equals(lastUpdateCity)) {
            // Example: if the chosen city differs from the city the user was last located in, the
            // user's own position lies outside it, so the city's centre is used; if either name is
            // empty, the user's position is kept.
            location = SessionManager.getCurrentCity().latlng;
        }

        baiduMap = mapView.getMap();
        // With no location, the geocoder and listeners are left unset and no first hotel request
        // is made.
        if (!TextUtils.isEmpty(location)) {
            // Turns the session string into a LatLng; mapCenter begins at the same point.
            defaultLocation = MapUtils.covertToGeoPoint(location);
            mapCenter = defaultLocation;

            geoCoder = GeoCoder.newInstance();
            // Results of searches made on this coder are delivered to the two callbacks at the
            // bottom of the class.
            geoCoder.setOnGetGeoCodeResultListener(this);
            // Fetched here because configureMapUi, called below, uses it.
            uiSettings = baiduMap.getUiSettings();

            // 隐藏地图上的自带放大和缩小按钮
            int count = mapView.getChildCount();
            ZoomControls zoom = null;
            // Only direct children of the MapView are searched, and the loop stops at the first
            // ZoomControls found.
            for (int i = 0; i < count; i++) {
                View child = mapView.getChildAt(i);
                if (child instanceof ZoomControls) {
                    zoom = (ZoomControls) child;
                    break;
                }
            }
            zoom.setVisibility(View.GONE);

            // 缩放级别
            mapStatusUpdate = MapStatusUpdateFactory.zoomTo(zoomLevel);
            // Zoom and centring are sent as two separate animations: first the level, then the
            // default location.
            baiduMap.animateMapStatus(mapStatusUpdate);

            // The listener is built with this fragment, so it can reach the state exposed by the
            // accessors below.
            baiduMap.setOnMapStatusChangeListener(new MapStatusChangeListener(this));

            // 地图配置
            configureMapUi();

            // 显示默认地址
            mapStatusUpdate = MapStatusUpdateFactory.newLatLng(defaultLocation);
            baiduMap.animateMapStatus(mapStatusUpdate);

            baiduMap.setOnMarkerClickListener(new MapMarkerClickListener(this));
        }
    }

    /**
     * 地图配置
     */
    private void configureMapUi() {
        mapView.setEnabled(true);
        mapView.setClickable(true);

        // Rotation, tilt and compass are turned off so the map stays flat and north-up; panning
        // and pinch-zoom stay on.
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setOverlookingGesturesEnabled(false);
        uiSettings.setCompassEnabled(false);
        uiSettings.setScrollGesturesEnabled(true);
        uiSettings.setZoomGesturesEnabled(true);
    }

    /**
     * 搜索酒店列表数据
     */
    private void requestHotelList(LatLng latLng) {
        DFBLog.d("requestHotelList", "requestHotelList");
        // Only the position is set on the filter; every other field keeps its default.
        HotelFilter hotelFilter = new HotelFilter();
        hotelFilter.latlng = MapUtils.covertToLatlng(latLng);

        // Asks for page 1 only; the reply goes to a handler built with this fragment.
        DataAcquire.getHotelList(cityId, hotelFilter, 1, new MapHotelsHttpHandler(this));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own buttons first.
        super.onClick(v);
        switch (v.getId()) {
        case R.id.imbtn_right:
            // Outside a HotelListActivity the list button does nothing.
            if (getActivity() instanceof HotelListActivity) {
                ((HotelListActivity) getActivity()).showListFragment();
            }
            break;
        case R.id.zoom_in_btn:
            mapStatusUpdate = MapStatusUpdateFactory.zoomIn();
            baiduMap.animateMapStatus(mapStatusUpdate);
            break;
        case R.id.zoom_out_btn:
            mapStatusUpdate = MapStatusUpdateFactory.zoomOut();
            baiduMap.animateMapStatus(mapStatusUpdate);
            break;
        case R.id.location_button:
            // Resets zoom to the stored level, then recentres on the user's session position, even
            // when initMap started at the city centre.
            mapStatusUpdate = MapStatusUpdateFactory.zoomTo(zoomLevel);
            baiduMap.animateMapStatus(mapStatusUpdate);
            // This local hides the field of the same name, so the focus point read by
            // getFocusLatLng is not changed here.
            LatLng currentLatLng = MapUtils.covertToGeoPoint(SessionManager.getUserNowLatlng());
            mapStatusUpdate = MapStatusUpdateFactory.newLatLng(currentLatLng);
            baiduMap.animateMapStatus(mapStatusUpdate);
            break;
        }
    }

    public static Bitmap viewToBitmap(View view) {
        // UNSPECIFIED specs let the view take its natural size; it is then laid out at the origin
        // and drawn into its drawing cache.
        view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    /**
     * 创建地图标注物的视图
     */
    public View createMarkerView(Hotel hotel) {
        // Inflated with no parent, since the view is only rendered to a bitmap.
        View view = layoutInflater.inflate(R.layout.popu_hotel_on_map_small, null);
        TextView hotelTypeTextView = (TextView) view.findViewById(R.id.hotel_type_textview);
        TextView hotelPriceextView = (TextView) view.findViewById(R.id.hotel_price_textview);
        // Example: a six-letter name "ABCDEF" becomes "ABCD..."; names of five letters or fewer
        // are kept. The shortened name is written back into the Hotel object.
        if(StringUtils.isNotEmpty(hotel.name) && hotel.name.length() > 5){
            hotel.name = hotel.name.substring(0, 4) + "...";
        }
        hotelTypeTextView.setText(hotel.name);
        // The price is joined to the yuan sign exactly as stored.
        hotelPriceextView.setText("￥" + hotel.price);
        return view;
    }

    /**
     * 添加地图标注
     */
    public void addHotelMarkers() {
        // Clearing first removes every existing overlay, so repeated calls redraw the markers
        // rather than stacking them.
        baiduMap.clear();
        for (int i = 0; i < hotels.size(); i++) {
            Hotel hotel = hotels.get(i);
            View markerView = createMarkerView(hotel);
            Bitmap bitmap = viewToBitmap(markerView);
            LatLng latlng = MapUtils.covertToGeoPoint(hotel.latlng);
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
            // The list index is used as zIndex, giving each marker its own stacking order.
            MarkerOptions options = new MarkerOptions().position(latlng).icon(bitmapDescriptor).zIndex(i);
            baiduMap.addOverlay(options);
            bitmapDescriptor.recycle();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MobclickAgent.onEventEnd(getActivity(), "MapList_ViewTime");
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // Only a non-null result with NO_ERROR counts as success.
        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
            ReverseGeoCodeResult.AddressComponent addressDetail = result.getAddressDetail();
            String district = addressDetail.district;// 区/县
            street = addressDetail.street;// 街道
            String tempCity = addressDetail.city;
            // Names longer than two characters lose their last character: a three-character name
            // keeps its first two, while a name of two characters is kept whole.
            if(tempCity != null && tempCity.length() > 2){
                tempCity = tempCity.substring(0, (tempCity.length()-1));
            }
            city = tempCity;
            if(firstLocate){
                firstLocate = false;
            }
            // The address line joins city, district and street with commas.
            addressTextView.setText(city + "," + district+ "," + street);
        } else {
            // Failures are handled by a runnable posted to the UI thread.
            getActivity().runOnUiThread(new ReverseGeoCodeFailedRunnable(this));
        }
    }


    public static void setZoomLevel(HotelMapFragment fragment, float zoomLevel) {
        fragment.zoomLevel = zoomLevel;
    }

    public static LatLng getMapCenter(HotelMapFragment fragment) {
        return fragment.mapCenter;
    }

    /**
     * Only stores the point; the map camera is not moved.
     */
    public static void setMapCenter(HotelMapFragment fragment, LatLng mapCenter) {
        fragment.mapCenter = mapCenter;
    }

    public static BaiduMap getBaiduMap(HotelMapFragment fragment) {
        return fragment.baiduMap;
    }

    public static GeoCoder getGeoCoder(HotelMapFragment fragment) {
        return fragment.geoCoder;
    }

    /** The street of the map centre, cleared while the centre is being named. */
    public static void setStreet(HotelMapFragment fragment, String street) {
        fragment.street = street;
    }

    /** Where the hotels shown were last loaded around: at first the map's starting centre. */
    public static LatLng getFocusLatLng(HotelMapFragment fragment) {
        return fragment.currentLatLng != null ? fragment.currentLatLng : fragment.defaultLocation;
    }

    public static void setFocusLatLng(HotelMapFragment fragment, LatLng latLng) {
        fragment.currentLatLng = latLng;
    }

    public static void loadHotelMapFor(HotelMapFragment fragment, LatLng latLng) {
        // Uses the fragment's cityId, set in initData.
        fragment.requestHotelList(latLng);
    }

    public static List<Hotel> getHotels(HotelMapFragment fragment) {
        return fragment.hotels;
    }

    public static void setHotels(HotelMapFragment fragment, List<Hotel> hotels) {
        // Markers stay unchanged until addHotelMarkers or reflashMarkers runs.
        fragment.hotels = hotels;
    }

    public static String getTag(HotelMapFragment fragment) {
        // Returns the class's simple name; the argument is not used.
        return HotelMapFragment.class.getSimpleName();
    }

    public static ToastUtils getToast(HotelMapFragment fragment) {
        // A new ToastUtils is made on each call, bound to the fragment's current activity.
        return new ToastUtils(fragment.getActivity());
    }

    /** Draws the markers of the hotels now held. */
    public void reflashMarkers() {
        addHotelMarkers();
    }
}

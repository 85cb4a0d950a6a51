/*
 * Shows a hotel on a Baidu map, either as one labelled marker or as a driving, transit or walking
 * route from the user's stored position to the hotel, chosen by an intent flag read in onCreate.
 * Each onResume redraws the map: in route mode it plans a driving route, otherwise it draws the
 * hotel marker. Route searches report to a listener built with this activity. Static accessors let
 * helper objects reach the map, route planning and hotel text. The title bar's right text opens a
 * route dialog, and another layout opens a sharing dialog.
 */
package com.aldatra.hotel.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.overlayutil.TransitRouteOverlay;
import com.baidu.mapapi.overlayutil.WalkingRouteOverlay;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.aldatra.hotel.R;
import com.aldatra.hotel.base.TitleBarActivity;
import com.aldatra.hotel.base.UILApplication;
import com.umeng.analytics.MobclickAgent;

import unnamed.ItemSelectListener;
import unnamed.HotelMapRoutePlanResultListener;
import unnamed.MarkerClickListener;
import unnamed.DialogHelper;
import unnamed.DensityUtil;
import com.aldatra.hotel.utils.MapUtils;
import com.aldatra.hotel.utils.SessionManager;
import unnamed.RouteDialog;

public class HotelMapActivity extends TitleBarActivity {

	private MapView mapView;
	private BaiduMap map;
	private UiSettings uiSettings;
	private RoutePlanSearch routePlanSearch;

	private LatLng hotelLatLng;
	private LatLng myLatLng;
	public DrivingRouteOverlay drivingOverlay;
	public WalkingRouteOverlay walkingOverlay;
	/**
	 * The three overlays are created once in initMap and bound to the same map; they change only
	 * the pictures drawn at a route's start and end.
	 */
	private TransitMarkerOverlay transitOverlay;

	/**
	 * Mode codes taken by planRoute: 1 plans driving, 3 plans transit, and any other value, 2
	 * included, plans walking.
	 */
	private final int drivingMode = 1;
	private final int walkingMode = 2;
	private final int transitMode = 3;

	/**
	 * Set from the intent; when true every resume plans a route, when false every resume shows the
	 * hotel marker.
	 */
	private boolean isRoute;
	private String hotelLatLngText;
	private String hotelAddress;
	private String hotelName;
	/**
	 * Holds the last status update that showHotelMarker applied; each call overwrites it.
	 */
	public MapStatusUpdate mapStatus;
	private RouteDialog routeDialog;
	/** The context the marker overlays scale their pictures with: this screen. */
	private final Context context = this;
	@Override
	protected View createContentView(Bundle savedInstanceState) {
		return View.inflate(this, R.layout.activity_hotelmap, null);
	}

	/**
	 * Extras are read before initMap and the listeners, so the hotel and user coordinates exist
	 * before any resume uses them. The view-time event begun here is ended under the same name in
	 * onDestroy.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.loadIntentExtras();
		this.setLeftButtonMode(MODE_BACK);
		this.rightTextView.setVisibility(View.VISIBLE);
		this.rightTextView.setText("导航");
		this.initMap();
		this.initListeners();

		MobclickAgent.onEventBegin(this, "LineToHotel_ViewTime");
	}

	/**
	 * Route overlay that draws its start point green and its end point red, each decoded from
	 * resources and scaled again on every call.
	 */
	class DrivingMarkerOverlay extends DrivingRouteOverlay {
		public DrivingMarkerOverlay(BaiduMap baiduMap) {
			super(baiduMap);
		}

		@Override
		public BitmapDescriptor getTerminalMarker() {
			Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
					R.mipmap.red);
			// Width 20 and height 24 go through DensityUtil.dip2px with this screen's context; the
			// last argument false turns off filtering while scaling.
			Bitmap scalBitmap = Bitmap.createScaledBitmap(bitmap,
					DensityUtil.dip2px(context, 20.0f),
					DensityUtil.dip2px(context, 24.0f), false);
			return BitmapDescriptorFactory.fromBitmap(scalBitmap);
		}

		@Override
		public BitmapDescriptor getStartMarker() {
			Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
					R.mipmap.green);
			Bitmap scalBitmap = Bitmap.createScaledBitmap(bitmap,
					DensityUtil.dip2px(context, 20.0f),
					DensityUtil.dip2px(context, 24.0f), false);
			return BitmapDescriptorFactory.fromBitmap(scalBitmap);
		}
	};

	/**
	 * Same start and end pictures as the driving overlay, used for walking routes.
	 */
	class WalkingMarkerOverlay extends WalkingRouteOverlay {
		public WalkingMarkerOverlay(BaiduMap baiduMap) {
			super(baiduMap);
		}

		@Override
		public BitmapDescriptor getTerminalMarker() {

			Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
					R.mipmap.red);
			Bitmap scalBitmap = Bitmap.createScaledBitmap(bitmap,
					DensityUtil.dip2px(context, 20.0f),
					DensityUtil.dip2px(context, 24.0f), false);
			return BitmapDescriptorFactory.fromBitmap(scalBitmap);
		}

		@Override
		public BitmapDescriptor getStartMarker() {

			Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
					R.mipmap.green);
			Bitmap scalBitmap = Bitmap.createScaledBitmap(bitmap,
					DensityUtil.dip2px(context, 20.0f),
					DensityUtil.dip2px(context, 24.0f), false);
			return BitmapDescriptorFactory.fromBitmap(scalBitmap);
		}
	};

	/**
	 * Same start and end pictures as the driving overlay, used for transit routes.
	 */
	public class TransitMarkerOverlay extends TransitRouteOverlay {

		public TransitMarkerOverlay(BaiduMap baiduMap) {
			super(baiduMap);

		}

		@Override
		public BitmapDescriptor getTerminalMarker() {

			Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
					R.mipmap.red);
			Bitmap scalBitmap = Bitmap.createScaledBitmap(bitmap,
					DensityUtil.dip2px(context, 20.0f),
					DensityUtil.dip2px(context, 24.0f), false);
			return BitmapDescriptorFactory.fromBitmap(scalBitmap);
		}

		@Override
		public BitmapDescriptor getStartMarker() {

			Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
					R.mipmap.green);
			Bitmap scalBitmap = Bitmap.createScaledBitmap(bitmap,
					DensityUtil.dip2px(context, 20.0f),
					DensityUtil.dip2px(context, 24.0f), false);
			return BitmapDescriptorFactory.fromBitmap(scalBitmap);
		}
	}

	/**
	 * mapView.onResume runs before the branch so the map is live when it is redrawn. In route mode
	 * the title gives way to the segment bar and a driving route is planned afresh on every
	 * resume, whatever route was shown before; otherwise the bar is hidden and the hotel marker is
	 * drawn again.
	 */
	@Override
	public void onResume() {
		// 在activity执行onResume时与mapView维护生命周期同步
		mapView.onResume();
		if (isRoute) {
			titleView.setVisibility(View.GONE);
			segmentBar.setVisibility(View.VISIBLE);
			planRoute(drivingMode);
		} else {
			segmentBar.setVisibility(View.GONE);
			titleView.setVisibility(View.VISIBLE);
			titleView.setText("酒店位置");
			showHotelMarker();
		}
		super.onResume();
	}

	private void initMap() {
		// 初始化地图
		this.mapView = (MapView) findViewById(R.id.map);
		this.map = this.mapView.getMap();

		this.uiSettings = this.map.getUiSettings();
		// Each removeViewAt(1) shifts the later children down one place, so the three calls remove
		// the children first found at indices 1, 2 and 3, leaving index 0 in place.
		this.mapView.removeViewAt(1);
		this.mapView.removeViewAt(1);
		this.mapView.removeViewAt(1);

		// Made here, after the map exists, because each overlay is bound to that map.
		this.drivingOverlay = this.new DrivingMarkerOverlay(this.map);
		this.walkingOverlay = this.new WalkingMarkerOverlay(this.map);
		this.transitOverlay = this.new TransitMarkerOverlay(this.map);
	}

	private void initListeners() {
		// 初始化菜单
		this.segmentBar.setOnItemSelectListener(new ItemSelectListener(this));
		// The activity itself handles both clicks, in onClick.
		this.rightTextView.setOnClickListener(this);
		this.findViewById(R.id.didi_layout).setOnClickListener(this);
	}

	/**
	 * Needs the starting intent to carry extras; the hotel position comes from the text extra and
	 * the user's position from the session, both turned into coordinates by
	 * MapUtils.covertToGeoPoint.
	 */
	public void loadIntentExtras() {
		Bundle bundle = this.getIntent().getExtras();
		this.isRoute = bundle.getBoolean("intent_is_route");
		this.hotelName = bundle.getString("intent_hotel_name");
		this.hotelAddress = bundle.getString("intent_hotel_address");
		this.hotelLatLngText = bundle.getString("intent_hotel_latlng");
		this.hotelLatLng = MapUtils.covertToGeoPoint(this.hotelLatLngText);
		this.myLatLng = MapUtils.covertToGeoPoint(SessionManager.getUserNowLatlng());
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_right:
			this.showRouteDialog();
			break;
		case R.id.didi_layout:
			this.shareRoute();
			break;
		}
	}

	private void shareRoute() {
		String startName = SessionManager.getUserNowLatlng();
		String startAddress = UILApplication.myAddress;
		String endAddress = this.hotelAddress;
		String endName = this.hotelName;
		DialogHelper.show(this.context, this.getString(R.string.app_name), startName, startAddress, endAddress, endName);
	}
	/**
	 * The dialog is built on first use with the hotel position and kept, so later taps reopen the
	 * same one.
	 */
	private void showRouteDialog() {
		if (this.routeDialog == null) {
			this.routeDialog = new RouteDialog(this, this.hotelLatLng);
		}
		this.routeDialog.show();
	}

	/**
	 * Measuring with UNSPECIFIED specs lets the view take the size its content asks for, and
	 * laying it out at the origin gives it that size, so a view with no parent can still be drawn;
	 * the bitmap returned is the view's drawing cache.
	 */
	public static Bitmap captureViewBitmap(View v) {
		/* 测量使它有大小 */
		int w = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		v.measure(w, h);
		v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
		v.buildDrawingCache();
		return v.getDrawingCache();
	}

	/**
	 * Inflated with no parent, so it stays detached and is only turned into a bitmap;
	 * showHotelMarker passes the hotel address here, so the address is the text shown.
	 */
	public View createPopupView(String hotelName) {
		View v = this.getLayoutInflater().inflate(R.layout.record_popup_overlay, null);
		TextView hotelNameView = (TextView) v.findViewById(R.id.hotel_name_textview);
		hotelNameView.setText(hotelName);
		return v;
	}

	/**
	 * Plans from the user's position to the hotel. The map is cleared before the search starts so
	 * a new result is not drawn over an old one; results arrive at routePlanListener.
	 */
	private void planRoute(int mode) {
		PlanNode stNode = PlanNode.withLocation(this.myLatLng);
		PlanNode enNode = PlanNode.withLocation(this.hotelLatLng);
		if (stNode == null || enNode == null) {
			return;
		}
		// A new RoutePlanSearch is made on every call and replaces the field; the one it replaces
		// is destroyed first, and onDestroy destroys the last one.
		if (this.routePlanSearch != null)
			this.routePlanSearch.destroy();
		this.routePlanSearch = RoutePlanSearch.newInstance();
		this.routePlanSearch
				.setOnGetRoutePlanResultListener(this.routePlanListener);

		this.map.clear();

		if (mode == drivingMode) {
			this.routePlanSearch
					.drivingSearch(
							(new DrivingRoutePlanOption()).from(stNode).to(
									enNode));
		} else if (mode == transitMode) {
			// The transit search needs a city; the current city's name is passed with 市 removed,
			// so 北京市 becomes 北京.
			this.routePlanSearch
					.transitSearch(
							new TransitRoutePlanOption()
									.city(SessionManager.getCurrentCity().name.replace("市", ""))
									.from(stNode).to(enNode));
		} else {
			this.routePlanSearch.walkingSearch(new WalkingRoutePlanOption()
					.from(stNode).to(enNode));
		}

	}

	/**
	 * Built during construction of the activity, with the activity itself, and attached to each
	 * new RoutePlanSearch in planRoute.
	 */
	OnGetRoutePlanResultListener routePlanListener = new HotelMapRoutePlanResultListener(HotelMapActivity.this);

	/**
	 * Zooms to level 13, then centres on the hotel in a second update. The my-location dot is
	 * placed at the hotel's own coordinates with direction 100, not at the user. The map is
	 * cleared before the marker is added so only this marker remains, and the descriptor is
	 * recycled once the marker is on the map.
	 */
	private void showHotelMarker() {
		this.mapStatus = MapStatusUpdateFactory.zoomTo(13);
		this.map.setMapStatus(this.mapStatus);

		this.mapStatus = MapStatusUpdateFactory.newLatLng(this.hotelLatLng);
		this.map.setMapStatus(this.mapStatus);

		this.map.setMyLocationEnabled(true);
		MyLocationData locData = (new MyLocationData.Builder())
				.direction(100).latitude(this.hotelLatLng.latitude)
				.longitude(this.hotelLatLng.longitude).build();
		this.map.setMyLocationData(locData);

		BitmapDescriptor bd = BitmapDescriptorFactory.fromBitmap(HotelMapActivity.captureViewBitmap(this
				.createPopupView(this.hotelAddress)));
		MarkerOptions markerOption = new MarkerOptions().position(
				this.hotelLatLng).icon(bd).draggable(false);
		this.map.clear();
		this.map.addOverlay(markerOption);
		bd.recycle();

		this.map.setOnMarkerClickListener(new MarkerClickListener(HotelMapActivity.this));
	}

	@Override
	protected void onPause() {
		// 在activity执行onPause时执行mMapView. onPause (),实现地图生命周期管理
		if (this.mapView != null) {
			this.mapView.onPause();
		}
		super.onPause();
	}

	/**
	 * The search is destroyed and the map torn down before super.onDestroy; the analytics event is
	 * closed last.
	 */
	@Override
	protected void onDestroy() {
		if (this.routePlanSearch != null)
			this.routePlanSearch.destroy();

		if (this.mapView != null)
			this.mapView.onDestroy();

		super.onDestroy();
		MobclickAgent.onEventEnd(this, "LineToHotel_ViewTime");
	}

	/**
	 * These static accessors expose the map, route planning and hotel text to helper objects that
	 * hold this activity.
	 */
	public static BaiduMap getBaiduMap(HotelMapActivity activity) {
		return activity.map;
	}

	public static void planRoute(HotelMapActivity activity, int mode) {
		activity.planRoute(mode);
	}

	/** The route mode of a route tab, in the tabs' order: driving, transit, walking. */
	public static int routeModeOfTab(int index) {
		// Index 1 gives 3 and index 2 gives 2; any other index, 0 or a negative one included,
		// gives 1, driving.
		return index == 1 ? 3 : index == 2 ? 2 : 1;
	}

	public static String getHotelName(HotelMapActivity activity) {
		return activity.hotelName;
	}

	public static String getHotelAddress(HotelMapActivity activity) {
		return activity.hotelAddress;
	}
}

/*
 * Map screen for requesting a courier: it shows a Baidu map, starts a LocationClient configured
 * for a single high-accuracy fix, and fills the address field from reverse-geocoding replies.
 * onCreate wires everything; the location listener, marker drag listener and click listeners are
 * separate classes each built with this activity. The activity registers itself with the GeoCoder,
 * so replies arrive in onGetReverseGeoCodeResult, where failures show a toast and successes also
 * write the address into addressInput. onPause, onResume and onDestroy forward lifecycle calls to
 * the map view.
 */
package com.renvodor.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import com.renvodor.service.UploadHelper;
import com.renvodor.service.UploadHelperImpl;
import com.renvodor.util.UiUtil;

public class ExpressActivity extends Activity implements OnGetGeoCoderResultListener{
	MapView mapView;
	LinearLayout backLayout;
	EditText addressInput, houseNumberInput;
	TextView findExpressNumText;
	
	/**
	 * locationClient is static, so it is shared across instances; each onCreate replaces it and
	 * onDestroy stops whichever client is current.
	 */
	public static LocationClient locationClient = null;
	/**
	 * The listener is created during field initialisation and receives this activity before
	 * onCreate runs.
	 */
	public ExpressLocationListener locationListener = new ExpressLocationListener(this);
	private MyLocationConfiguration.LocationMode locationMode;
	Marker marker;
	BaiduMap baiduMap;

	double startLatitude;
	double startLongitude;
	double endLatitude;
	double endLongitude;
	BitmapDescriptor userIcon;
	GeoCoder geoCoder = null;
	
	BitmapDescriptor expressIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_express);
	Button submitButton;
	Context context = null;
	UploadHelper dataService = new UploadHelperImpl();
	
	@SuppressLint("HandlerLeak")
	Handler handler = new ExpressHandler(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_express);
		context = this;
		// The loading indicator appears before the map, the location client and the listeners are
		// set up.
		UiUtil.showLoading(R.string.qingqiuzhong, context);
		
		// Drawable alpha runs from 0 to 255, so 100 leaves the title bar about 39% opaque over the
		// map.
		findViewById(R.id.ll_express_title).getBackground().setAlpha(100);
		mapView = (MapView) findViewById(R.id.bmapView);
		backLayout = (LinearLayout) findViewById(R.id.layout_express_back);
		submitButton = (Button) findViewById(R.id.bt_express);

		addressInput = (EditText) findViewById(R.id.et_adr_infor);
		houseNumberInput = (EditText) findViewById(R.id.et_homenum);
		findExpressNumText = (TextView) findViewById(R.id.tv_findKdyNum);

		locationMode = MyLocationConfiguration.LocationMode.NORMAL;
		// 创建 一个bitmap对象
		userIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_user);
		baiduMap = mapView.getMap();
		
		// The client must exist before setLocationOption, which calls setLocOption on this static
		// field, and options are applied before start.
		locationClient = new LocationClient(ExpressActivity.this);
		locationClient.registerLocationListener(locationListener);
		setLocationOption();
		locationClient.start();
		setupMarkerDragListener();
		initListeners();
		
		// The geocoder is created last; registering this activity routes its results to the two
		// callbacks below.
		geoCoder = GeoCoder.newInstance();  
		geoCoder.setOnGetGeoCodeResultListener(this);
	}

	/**
	 * Markers are added as draggable, which is what lets the drag listener set in
	 * setupMarkerDragListener receive drag events for them.
	 */
	final void addMarker(LatLng position,BitmapDescriptor icon, BaiduMap baiduMap){
		OverlayOptions option = new MarkerOptions().position(position).icon(icon).draggable(true);
		baiduMap.addOverlay(option);
	}
	
	/**
	 * 定位配置
	 */
	private void setLocationOption() {
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		// bd09ll is Baidu's latitude/longitude coordinate system, the one its map uses for placing
		// points.
		option.setCoorType("bd09ll");
		// A scan span of 0 asks for a single location fix instead of periodic updates.
		option.setScanSpan(0);
		option.setIsNeedAddress(true);
		option.setOpenGps(true);
		option.setLocationNotify(true);
		option.setIsNeedLocationDescribe(true);
		option.setIsNeedLocationPoiList(true);
		option.setIgnoreKillProcess(false);
		option.SetIgnoreCacheException(false);
		option.setEnableSimulateGps(false);
		locationClient.setLocOption(option);
	}
	
	private void initListeners() {
		backLayout.setOnClickListener(new ExpressBackClickListener(this));
		submitButton.setOnClickListener(new ExpressSubmitClickListener(this));
	}

	public void setupMarkerDragListener() {
		BaiduMap.OnMarkerDragListener listener = new ExpressMarkerDragListener(this);
		baiduMap.setOnMarkerDragListener(listener);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The client is stopped and the location layer turned off before the map view is destroyed
		// and its field cleared.
		locationClient.stop();
		// 关闭定位图层
		baiduMap.setMyLocationEnabled(false);
		mapView.onDestroy();
		mapView = null;
	}
	
	/**
	 * Forward geocoding results are ignored; only reverse lookups are handled.
	 */
	@Override
	public void onGetGeoCodeResult(GeoCodeResult arg0) {
		
	}
	
	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// A null result or any error code shows a failure toast; otherwise the found address is
		// both shown and copied into addressInput.
		if (result == null
				|| result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast toast = Toast.makeText(ExpressActivity.this, "获取位置信息失败",
					Toast.LENGTH_LONG);
			// Toasts sit at the screen centre, shifted 40 pixels down.
			toast.setGravity(Gravity.CENTER, 0, 40);
			toast.show();
		} else {
			Toast toast = Toast.makeText(
					ExpressActivity.this,
					"拖拽结束，新位置：" + result.getAddress(),
					Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 40);
			toast.show();
			addressInput.setText(result.getAddress());
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// The map view needs these forwarded lifecycle calls to pause and resume its own
		// rendering.
		mapView.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		mapView.onResume();
	}	
	
	@Override
	public void onStop() {
		super.onStop();
	}
	
}

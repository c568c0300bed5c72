/*
 * Shows one hospital's location on an AMap 2D map and offers calling it, routing through the Baidu
 * or AMap app, and a ride request. The corpId extra read in initViews picks an entry in a JSON
 * config fetched by loadData; showData parses that entry with Gson into NavigateData, fills the
 * text views, stores coordinates, name, tel and address in fields, centers the camera and adds a
 * marker. The button handlers read those fields later, so before a successful load they see 0.0
 * coordinates and null strings. Each activity lifecycle callback is also forwarded to the MapView.
 */
package com.lantadex.huiyi.location.ui.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.UserSession;
import com.lantadex.huiyi.common.api.ApiService;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.ui.AppBarActivity;
import com.lantadex.huiyi.common.utils.AppUtils;
import com.lantadex.huiyi.common.utils.LogUtils2;
import com.lantadex.huiyi.common.utils.NavigationHelper;
import com.lantadex.huiyi.common.widget.ContentViewHolder;
import com.lantadex.huiyi.location.entity.NavigateData;
import com.lantadex.huiyi.login.ui.activity.login.LoginActivity;
import com.obtaria.framework.widget.ActionSheet;

import java.net.URISyntaxException;

/**
 * Declares corpId as a string parameter of the "navigation" route.
 */
@com.github.mzule.activityrouter.annotation.Router(value = "navigation", stringParams = "corpId")
public class NavigateActivity extends AppBarActivity {
	private AMap aMap;
	private MarkerOptions markerOptions;
	/**
	 * Stay 0.0 until showData succeeds, yet the navigate and ride buttons read them at any time.
	 */
	private double latitude, longitude;
	/**
	 * tel, name and address are set by showData; corpId comes from the launch intent and is the
	 * key looked up in the config JSON.
	 */
	private String tel, name, address, corpId;
	@BindView(R.id.activity_navigate)
	ContentViewHolder mNavigate;
	@BindView(R.id.navigate_map)
	MapView mMap;
	@BindView(R.id.navigate_use)
	TextView mUse;
	@BindView(R.id.navigate_hospital_name)
	TextView mName;
	@BindView(R.id.navigate_hospital_address)
	TextView mAddress;
	@BindView(R.id.navigate_hospital_call)
	ImageView mCall;
	@BindView(R.id.navigate_didi)
	TextView mDiDi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mMap.onCreate(savedInstanceState);
	}


	@Override
	protected void onResume() {
		super.onResume();
		mMap.onResume();
	}


	@Override
	protected void onPause() {
		// The page-time tracking event is sent before super.onPause, measured from pageStartTime.
		SpmFactory.createTimerSpm()
				.setSpm("android.navigate")
				.setStartTime(pageStartTime)
				.send();
		super.onPause();
		mMap.onPause();
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		mMap.onDestroy();
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_navigate;
	}

	@Override
	protected void initViews() {
		corpId = getIntent().getStringExtra("corpId");
		mToolbar.setRightVisible(View.INVISIBLE);
		// Keeps a map instance already obtained instead of fetching it again.
		if (aMap == null) {
			aMap = mMap.getMap();
		}
		// Retry from the error or empty state simply fetches the config again.
		mNavigate.setRetryListener(this::onRetryClick);
		// Each button's click handler is attached through SpmFactory together with its tracking id
		// rather than set directly on the view.
		SpmFactory.createViewSpm().setSpm("android.navigate.bottom.use").setOnClickListener(this::onNavigateClick).bindTo(mUse);
		SpmFactory.createViewSpm().setSpm("android.navigate.bottom.call").setOnClickListener(this::onCallClick).bindTo(mCall);
		SpmFactory.createViewSpm().setSpm("android.navigate.bottom.didi").setOnClickListener(this::onDidiClick).bindTo(mDiDi);
	}

	private void onRetryClick(View view) {
		loadData();
	}


	private void onNavigateClick(View view) {
		showNavigateChooser(latitude, longitude, name);
	}


	private void onCallClick(View view) {
		callHospital();
	}


	private void onDidiClick(View view) {
		// Without a login the ride is not requested; the login screen opens and the tap is not
		// repeated afterwards.
		if (UserSession.getInstance().isLoggedIn()) {
			NavigationHelper.navigate(this, String.valueOf(latitude), String.valueOf(longitude), address, name, "2");
		} else {
			LoginActivity.launch(this, "right-in");
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mMap.onSaveInstanceState(outState);
	}

	@Override
	protected void loadInitialData() {
		loadData();
	}

	private void loadData() {
		// Success goes to showData and any stream error to onLoadError, which shows the error
		// state.
		ApiService.fetchJsonConfig().subscribe(this::showData, this::onLoadError);
	}

	private void showData(JsonObject data) throws Exception {
		// A missing key shows the empty state with its own message, while parse or data problems
		// below show the error state.
		if (data.has(corpId)) {
			try {
				Gson gson = new Gson();
				// Any exception from parsing or from the steps below lands in the catch and shows
				// the error state.
				NavigateData navigateData = gson.fromJson(data.get(corpId), NavigateData.class);
				if (navigateData == null) {
					showLoadFailed();
				} else {
					// longitude comes first, latitude second
					double[] lonlat = navigateData.getLonLat();
					// Example: lonLat [116.4, 39.9] gives longitude 116.4 and latitude 39.9; an
					// array of length 1 or 3 is rejected.
					if (lonlat == null || lonlat.length != 2) {
						showLoadFailed();
					} else {
						tel = navigateData.getTel();
						String name = navigateData.getName();
						mName.setText(name);
						address = navigateData.getAddress();
						mAddress.setText(address);
						this.latitude = lonlat[1];
						this.longitude = lonlat[0];
						this.name = name;
						// Only an arrangeCar value of exactly 1 shows the ride button; any other
						// value hides it.
						mDiDi.setVisibility(navigateData.getArrangeCar() == 1 ? View.VISIBLE : View.GONE);
						setTitle(name);
						LatLng latLng = new LatLng(lonlat[1], lonlat[0]);
						// Zoom is 84% of the map's maximum; for a maximum of 20 that is 16.8.
						CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(CameraPosition.fromLatLngZoom(latLng, aMap.getMaxZoomLevel() * 0.84f));
						aMap.moveCamera(cameraUpdate);
						markerOptions = new MarkerOptions()
								.icon(BitmapDescriptorFactory.fromResource(R.mipmap.navigate_location_icon))
								.position(latLng)
								.draggable(true);
						aMap.addMarker(markerOptions);
						mNavigate.showContent();
					}
				}
			} catch (Exception e) {
				showLoadFailed();
			}
		} else {
			setTitle("页面加载出错");
			mNavigate.showEmpty("找不到该医院的导航配置信息");
		}
	}

	private void onLoadError(Throwable throwable) throws Exception {
		showLoadFailed();
	}

	private void callHospital() {
		// Opens the dialer via ACTION_VIEW; String.format renders a null tel as "tel:null".
		startActivity(new Intent("android.intent.action.VIEW", Uri.parse(String.format("tel:%s", tel))));
	}

	private void showNavigateChooser(double lat, double lng, String name) {
		ActionSheet actionSheet = ActionSheet.create(this);
		// These checks only label the buttons; navigateToMapApp checks installation again when a
		// button is tapped.
		boolean baiduInstall = AppUtils.isPackageInstalled(this, "com.baidu.BaiduMap");
		boolean amapInstall = AppUtils.isPackageInstalled(this, "com.autonavi.minimap");
		String baidu = baiduInstall ? "百度地图" : "百度地图(点击安装)";
		String amap = amapInstall ? "高德地图" : "高德地图(点击安装)";
		actionSheet.addButton(baidu);
		actionSheet.addButton(amap);
		actionSheet.setCancelButton("取消");
		// Positions follow the addButton order, 0 for Baidu and 1 for AMap; the switch has no
		// default, so any other position does nothing.
		actionSheet.setOnButtonClickListener((view, position) -> navigateToMapApp(lat, lng, name, view, position));
		actionSheet.show();
	}

	final void navigateToMapApp(double latitude, double longitude, String hospitalName, View v, int position) {
		switch (position) {
			case 0:
				if (AppUtils.isPackageInstalled(this, "com.baidu.BaiduMap")) {
					try {
						// Intent.getIntent parses the intent: URI into a driving-route request for
						// the Baidu app; a malformed URI is only logged.
						Intent intent = Intent.getIntent("intent://map/direction?"
								+ "destination=latlng:" + latitude + "," + longitude + "|name:我的目的地"
								+ "&mode=driving&region=北京&src=慧医#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
						startActivity(intent);
					} catch (URISyntaxException e) {
						LogUtils2.log("URISyntaxException", e.getMessage());
					}
				} else {
					// When the app is missing, a toast is shown and its market listing opened;
					// with no market app a second toast appears.
					Toast.makeText(NavigateActivity.this, "您尚未安装百度地图", Toast.LENGTH_LONG).show();
					try {
						Uri uri = Uri.parse("market://details?id=com.baidu.BaiduMap");
						Intent it = new Intent(Intent.ACTION_VIEW, uri);
						startActivity(it);
					} catch (ActivityNotFoundException e1) {
						Toast.makeText(NavigateActivity.this,
								"您尚未安装应用市场,请前往下载", Toast.LENGTH_LONG)
								.show();
					}
				}
				break;
			case 1:
				if (AppUtils.isPackageInstalled(NavigateActivity.this, "com.autonavi.minimap")) {
					try {
						// Any failure while opening the AMap route is logged and otherwise
						// ignored.
						AppUtils.openAmapRoute(v.getContext(), getString(R.string.app_name), String.valueOf(latitude), String.valueOf(longitude), hospitalName);
					} catch (Exception e) {
						LogUtils2.log("Exception", e.getMessage());
					}
				} else {
					Toast.makeText(this, "您尚未安装高德地图", Toast.LENGTH_LONG).show();
					try {
						Uri uri = Uri.parse("market://details?id=com.autonavi.minimap");
						Intent it = new Intent(Intent.ACTION_VIEW, uri);
						startActivity(it);
					} catch (ActivityNotFoundException e1) {
						Toast.makeText(this, "您尚未安装应用市场,请前往下载", Toast.LENGTH_LONG).show();
					}
				}
				break;
		}
	}

	private void showLoadFailed() {
		// Shows the error view, whose retry listener set in initViews reloads the config.
		setTitle("页面加载出错");
		mNavigate.showError();
	}

	public static void launch(Activity activity, String corpId) {
		Intent intent = new Intent(activity, NavigateActivity.class);
		// The extra key must match the one read in initViews.
		intent.putExtra("corpId", corpId);
		activity.startActivity(intent);
	}
}

/*
 * Lets the user pick a service city from a server-fetched list, either by tapping a hot-city grid
 * or the alphabetical list, or automatically from the device location. The flow is loadInitialData
 * creating a continuous location client and fetching cities, then onCitysLoaded and renderCities
 * building the lists and calling startLocating, which reuses cached coordinates or starts the
 * client that reports to handleLocation. Every chosen city goes through onCityChosen into
 * switchCity, which logs out, re-tags the push agent and only then saves the city in AppConfig and
 * finishes. Whether the result is returned to the caller or MainActivity is opened depends on
 * isLaunchForResult, read from the launching intent.
 */
package com.lantadex.huiyi.location.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.umeng.message.PushAgent;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.AppConfig;
import com.lantadex.huiyi.common.EventModels;
import com.lantadex.huiyi.common.FormsConfig;
import com.lantadex.huiyi.common.api.ApiService;
import com.lantadex.huiyi.common.api.response.CitysData;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.ui.BaseActivity;
import com.lantadex.huiyi.common.utils.AppUtils;
import com.lantadex.huiyi.common.utils.ClickUtils;
import com.lantadex.huiyi.common.utils.DistanceUtils;
import com.lantadex.huiyi.common.utils.LogUtils2;
import com.lantadex.huiyi.common.utils.SnackbarUtils;
import com.obtaria.framework.utils.ToastUtils;
import com.lantadex.huiyi.common.widget.ContentViewHolder;
import com.lantadex.huiyi.common.widget.CustomDialog;
import com.lantadex.huiyi.home.ui.activity.MainActivity;
import com.lantadex.huiyi.location.entity.UnionsBean;
import com.lantadex.huiyi.location.other.PinyinComparator;
import com.lantadex.huiyi.location.other.SideBar;
import com.lantadex.huiyi.location.other.UnionsBeanComparator;
import com.lantadex.huiyi.location.ui.a.CitySortAdapter;
import com.lantadex.huiyi.location.ui.a.HotCityAdapter;
import com.lantadex.huiyi.login.support.LogoutHelper;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

// 选择地址页面
public class LocationActivity extends BaseActivity implements ActivityCompat.OnRequestPermissionsResultCallback, View.OnClickListener, AbsListView.OnScrollListener {
    @BindView(R.id.content_view_holder)
    ContentViewHolder mContentViewHolder;
    @BindView(R.id.lvcountry)
    ListView mcitylist;
    @BindView(R.id.sidebar)
    SideBar sideBar;
    @BindView(R.id.btn_choose)
    ImageView mrtnButton;
    @BindView(R.id.locationcity)
    TextView tvlocation;
    @BindView(R.id.dialog)
    TextView dialog;
    Context context;
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;

    String logTag = "citylocation";

    private HideDialogTask hideDialogTask;
    private boolean isScrolling = false;

    private Handler handler;
    private CitySortAdapter cityAdapter;
    private GridView hotCityGrid;

    private UnionsBeanComparator cityComparator = new UnionsBeanComparator();
    /**
     * Defaults to true, so launchForResult callers get a result; only launch() passes false, which
     * opens MainActivity after a switch and enables double-back exit.
     */
    private boolean isLaunchForResult = true;

    /**
     * Default city code read in loadInitialData and handed to the adapters so they can mark the
     * current city.
     */
    private String currentCity;

    private boolean hasCities;//是否有城市

    /**
     * Static, so a pending double-back exit is shared by all instances and cleared only by
     * exitHandler's message 0.
     */
    private static boolean exitPending = false;
    private List<UnionsBean> cities;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Reports how long the page was visible, measured from the base class's pageStartTime,
        // each time the activity pauses.
        SpmFactory.createTimerSpm().setSpm("android.location").setStartTime(pageStartTime).send();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client is stopped only when fine or coarse location is granted and loadInitialData has
        // created it; any failure while stopping is printed and ignored.
        if (checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (locationClient != null) {
                try {
                    locationClient.stopLocation();
                    locationClient.onDestroy();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_location;
    }

    @Override
    protected void initViews() {
        context = this;
        // The hot-city grid is a list header, so list positions are shifted by the header count
        // wherever sections are looked up.
        RelativeLayout hotcitylayout = (RelativeLayout) View.inflate(this, R.layout.hotcitylayout, null);
        hotCityGrid = (GridView) hotcitylayout.findViewById(R.id.hotcityview);
        mcitylist.addHeaderView(hotcitylayout);
        View footer = new View(this);
        // A blank 300 px footer gives the list extra space past its last city.
        AbsListView.LayoutParams footerParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 300);
        footer.setLayoutParams(footerParams);
        mcitylist.addFooterView(footer);
        isLaunchForResult = getIntent().getBooleanExtra("is_launch_for_result", true);
        mContentViewHolder.setRetryListener(this::onRetryClick);
        handler = new Handler();
        hideDialogTask = new HideDialogTask();
        sideBar.setOnTouchingLetterChangedListener(this::scrollToLetter);
        mcitylist.setOnItemClickListener(this::onCityItemClick);
        hotCityGrid.setOnItemClickListener(this::onHotCityItemClick);
        // The close button is shown only when no default city exists yet; otherwise it stays at
        // its layout visibility.
        if (TextUtils.isEmpty(AppConfig.getInstance().getDefaultCityCode())) {
            mrtnButton.setVisibility(View.VISIBLE);
        }
        mrtnButton.setOnClickListener(this);
    }

    final void onRetryClick(View view) {

        mContentViewHolder.showLoading();
        // Retry reruns the whole initial load, creating a new location client and refetching the
        // city list.
        loadInitialData();
    }

    void scrollToLetter(String letter) {
        // Clearing the flag keeps onScroll from overwriting the letter that the side bar just
        // selected.
        isScrolling = false;
        if (cityAdapter == null) {
            return;
        }
        // getPositionForSection returns -1 when no city starts with that letter, and the jump is
        // then skipped.
        int selection = cityAdapter.getPositionForSection(letter.charAt(0));
        if (selection != -1) {
            mcitylist.setSelection(selection + mcitylist.getHeaderViewsCount());
            dialog.setText(letter);
            dialog.setVisibility(View.VISIBLE);
            // Removing the pending hide restarts the one-second timer, so rapid letter changes
            // keep the overlay visible.
            handler.removeCallbacks(hideDialogTask);
            handler.postDelayed(hideDialogTask, 1000);
        }
    }

    final void onCityItemClick(AdapterView<?> parent, View view, int pos, long id) {
        Object city = parent.getItemAtPosition(pos);
        if (city != null && city instanceof UnionsBean) {
            onCityChosen((UnionsBean) city);
        }
    }

    final void onHotCityItemClick(AdapterView<?> parent, View v, int position, long id) {
        Object city = parent.getItemAtPosition(position);
        if (city != null && city instanceof UnionsBean) {
            onCityChosen((UnionsBean) city);
        }
    }

    //切换城市信息检查
    private void onCityChosen(final UnionsBean city) {
        // With no saved city name there is nothing to protect, so the switch happens without
        // asking.
        if (TextUtils.isEmpty(AppConfig.getInstance().getCityName())) {
            switchCity(city);
        } else {
            // A flag of 0 marks a city whose choice cannot be changed later, so the user must
            // confirm in a dialog first.
            if (city.getHasSupportChangeArea() == 0) {
                CustomDialog.Builder builder = new CustomDialog.Builder(LocationActivity.this);
                String str = "是否继续切换到" + city.getCity() + ",切换后不可修改";
                builder.setTitle("提醒").setTitle("您当前城市为" + AppConfig.getInstance().getCityName()).setMessage(str).setNegativeButton("留在" + AppConfig.getInstance().getCityName(), this::onExitDialogCancel).setPositiveButton("切换到" + city.getCity(), (dialogInterface, which) -> onSwitchDialogConfirm(city, dialogInterface, which)).create().show();
            } else {
                switchCity(city);
            }
        }
    }


    final void onExitDialogCancel(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        // Declining closes the whole page, leaving the saved city unchanged.
        finish();
    }

    final void onSwitchDialogConfirm(UnionsBean city, DialogInterface dialogInterface, int i) {
        switchCity(city);
        dialogInterface.dismiss();
    }


    @Override
    protected void loadInitialData() {

        locationClient = new AMapLocationClient(this);
        locationOption = new AMapLocationClientOption();
        // Continuous mode with a 2000 ms interval, so handleLocation keeps firing until
        // stopLocation is called.
        locationOption.setInterval(2000);
        //设置定位模式为高精度模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setNeedAddress(true);
        locationOption.setOnceLocation(false);
        //设置是否强制刷新WIFI
        locationOption.setWifiActiveScan(true);
        //设置是否允许模拟位置
        locationOption.setMockEnable(false);
        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);
        //设置定位监听
        locationClient.setLocationListener(this::handleLocation);

        tvlocation.setText("正在定位中~");
        currentCity = AppConfig.getInstance().getDefaultCityCode();

        LogUtils2.log(logTag, "initData: " + currentCity);

        mContentViewHolder.showLoading();
        // The city list must arrive before any location match, because renderCities sets cities
        // and only then calls startLocating.
        ApiService.fetchCitys().subscribe(
                this::onCitysLoaded,
                this::onCitysError);

    }


    void handleLocation(AMapLocation location) {
        if (location != null) {
            // A fix counts only when its type is non-zero and its error code is 0; anything else
            // goes to showLocateFailed.
            if (location.getLocationType() != 0 && location.getErrorCode() == 0) {
                AppConfig appConfig = AppConfig.getInstance();

                double lat = location.getLatitude();
                double lon = location.getLongitude();
                // The coordinates, city, POI name and address are cached in AppConfig, which lets
                // startLocating skip the client next time.
                appConfig.setExtraUrlD(String.valueOf(lat));
                appConfig.setExtraUrlE(String.valueOf(lon));
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//定位时间
                Date date = new Date(location.getTime());
                df.format(date);


                // The last character of the city name is dropped before matching, e.g. "杭州市"
                // becomes "杭州".
                String cityname = TextUtils.isEmpty(location.getCity()) ? "" : location.getCity().substring(0, location.getCity().length() - 1);
                appConfig.setExtraUrlC(cityname);
                appConfig.setExtraUrlB(location.getPoiName());
                appConfig.setExtraUrlA(location.getAddress());

                int index = TextUtils.isEmpty(cityname) ? -1 : DistanceUtils.indexOfCity(cityname, cities);
                if (index >= 0) {
                    tvlocation.setText(cityname + "(" + getResources().getString(R.string.location_open) + ")");
                    // Automatic switching happens only when there is no default city; otherwise
                    // the match just updates the label.
                    if (TextUtils.isEmpty(AppConfig.getInstance().getDefaultCityCode())) {
                        // Stopping first prevents further fixes from starting a second switch
                        // while the first is in progress.
                        locationClient.stopLocation();
                        switchCity(cities.get(index));
                        ToastUtils.show(this, getResources().getString(R.string.location_succeed_open));
                    }
                } else {
                    tvlocation.setText(cityname + "(" + getResources().getString(R.string.location_succeed_close) + ")");
                }

            } else {
                showLocateFailed();


            }
        } else {
            tvlocation.setText(getResources().getString(R.string.location_fail));
            // A null location offers a retry that goes through startLocating, so cached
            // coordinates are reused if present.
            SnackbarUtils.showShortWithAction(mContentViewHolder, "定位失败哦", "再尝试一次", this::onLocationRetry);
        }
    }

    void onLocationRetry(View v) {
        startLocating();
    }

    //请求城市信息成功

    void onCitysLoaded(CitysData result) throws Exception {
        mContentViewHolder.showContent();
        renderCities(result);

    }


    //失败
    void onCitysError(Throwable throwable) throws Exception {
        // Does not switch to the error view while the content holder is at view index 3.
        if (mContentViewHolder.getCurrentViewIndex() != 3) {
            mContentViewHolder.showError();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_choose:
                finish();
                break;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only user-driven scrolling (touch or fling) enables the floating section letter in
        // onScroll.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL
                || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
            isScrolling = true;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        if (isScrolling && hasCities) {
            String sectionLetter;
            // Reads the raw cities list at the first visible position; the first four positions
            // show the city name instead of a letter.
            String name = cities.get(firstVisibleItem).getName();
            String letter = cities.get(firstVisibleItem).getSortLetters();
            if (firstVisibleItem < 4) {
                sectionLetter = name;
            } else {
                sectionLetter = letter.substring(0, 1).toUpperCase();
            }
            dialog.setText(sectionLetter);
            dialog.setVisibility(View.VISIBLE);
            handler.removeCallbacks(hideDialogTask);
            handler.postDelayed(hideDialogTask, 1000);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consume = false;
        // The back key is never passed to super; only in launch() mode does it trigger the
        // double-press exit.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isLaunchForResult) {
                handleBackPressed();
            }
        } else {
            consume = super.onKeyDown(keyCode, event);
        }
        return consume;
    }

    @Override
    protected void playExitAnimation() {
        if (isLaunchForResult) {
            ClickUtils.applyTransition("bottom-in", this);
        }
    }


    private void startLocating() {
        // Locating is attempted if either the fine or the coarse permission is granted.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            showLocateFailed();

        } else {
            AppConfig appConfig = AppConfig.getInstance();
            String lat = appConfig.getExtraUrlD();
            String lon = appConfig.getExtraUrlE();
            String city = appConfig.getExtraUrlC();

            // Any missing cached field forces a live fix; with all three present, the cached city
            // is matched directly and the client is not started.
            if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lon) || TextUtils.isEmpty(city)) {
                locationClient.startLocation();
            } else {
                int index = DistanceUtils.indexOfCity(city, cities);
                if (index >= 0) {
                    tvlocation.setText(city + "(" + getResources().getString(R.string.location_open) + ")");
                    if (TextUtils.isEmpty(AppConfig.getInstance().getDefaultCityCode())) {
                        switchCity(cities.get(index));
                        ToastUtils.show(this, getResources().getString(R.string.location_succeed_open));
                    }
                } else {
                    tvlocation.setText(city + "(" + getResources().getString(R.string.location_succeed_close) + ")");
                }
            }

        }
    }

    private void showLocateFailed() {
        tvlocation.setText(getResources().getString(R.string.location_fail));
        // The permission snackbar appears one second after the failure text.
        mContentViewHolder.postDelayed(this::showPermissionDenied, 1000L);
    }


    void openPermissionSettings(View v) {
        AppUtils.openAppSettings(LocationActivity.this);
    }

    final void showPermissionDenied() {
        SnackbarUtils.showShortWithAction(mContentViewHolder, "没有开启定位权限哦", "现在去", this::openPermissionSettings);
    }

    private void handleBackPressed() {
        if (!exitPending) {
            // First press arms the flag and schedules message 0 to disarm it after two seconds; a
            // second press inside that window finishes and kills the process.
            exitPending = true;
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitHandler.sendEmptyMessageDelayed(0, 2 * 1000L);
        } else {
            finish();
            System.exit(0);
        }
    }

    private List<UnionsBean> prepareCityList(List<UnionsBean> presetCities) {
        for (int i = 0; i < presetCities.size(); i++) {
            // Entries with an empty city are removed in place, and i is decremented so the element
            // that shifts into slot i is not skipped.
            if (!TextUtils.isEmpty(presetCities.get(i).getCity()) && presetCities.get(i).getCity().length() > 0) {
                String city = presetCities.get(i).getCity();
                String pinyin = PinyinComparator.toPinyin(city);
                // The first pinyin character, uppercased, becomes the section key, e.g. pinyin
                // starting "x" gives "X"; non-letters fall into "#".
                String sortString = pinyin.substring(0, 1).toUpperCase();// 正则表达式，判断首字母是否是英文字母
                if (sortString.matches("[A-Z]")) {
                    presetCities.get(i).setSortLetters(sortString.toUpperCase());
                } else {
                    presetCities.get(i).setSortLetters("#");
                }
            } else {
                presetCities.remove(i);
                i--;
            }
        }
        // Returns the same list it was given, now modified.
        return presetCities;
    }

    // 根据输入的城市名或拼音筛选城市
    private void filterCities(String filterStr) {
        List<UnionsBean> filterDataList = new ArrayList<>();

        if (TextUtils.isEmpty(filterStr)) {
            // An empty filter reuses the cities list itself, so the sort below reorders it in
            // place.
            filterDataList = cities;
        } else {
            filterDataList.clear();

            for (UnionsBean sortModel : cities) {
                String name = sortModel.getCity();
                // Matches either a substring of the Chinese name or a prefix of its pinyin.
                if (name.indexOf(filterStr.toString()) != -1 || PinyinComparator.toPinyin(name).startsWith(filterStr.toString())) {
                    filterDataList.add(sortModel);
                }
            }
        }

        Collections.sort(filterDataList, cityComparator);
        cityAdapter.updateList(filterDataList, currentCity);
    }

    private class HideDialogTask implements Runnable {

        @Override
        public void run() {
            dialog.setVisibility(View.GONE);
        }
    }

    /**
     * Message 0 ends the double-back window; MSG_WHAT_CHANGE_CITY_FAILED shows a toast when push
     * tagging fails.
     */
    Handler exitHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    exitPending = false;
                    break;
                case MSG_WHAT_CHANGE_CITY_FAILED:
                    Toast.makeText(getApplicationContext(), "切换城市失败，请重试", Toast.LENGTH_SHORT).show();
                    break;
            }
        }

    };
    public final static int MSG_WHAT_CHANGE_CITY_FAILED = 1;

    public static void launchForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, LocationActivity.class), requestCode);
        // Applies the bottom-in transition right after starting, which matches the transition
        // playExitAnimation uses in result mode.
        ClickUtils.applyTransition("bottom-in", activity);
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, LocationActivity.class);
        intent.putExtra("is_launch_for_result", false);
        context.startActivity(intent);
    }

    private void fitGridHeight(GridView gridView) {
        ListAdapter listAdapter = gridView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        // Sizes the grid to its content, assuming three columns: one item height plus gap is added
        // per full row of three, and once more for a partial last row.
        int gap = (int) (getResources().getDimension(R.dimen.w30));
        int totalHeight = 0;
        for (int i = 0, count = listAdapter.getCount(); i < count; i++) {
            View listItem = listAdapter.getView(i, null, gridView);
            listItem.measure(0, 0);
            if ((i + 1) % 3 == 0) {
                totalHeight += listItem.getMeasuredHeight() + gap;
            }
            // For 7 items, i=2 and i=5 each add a row and i=6 adds the partial row, giving three
            // rows plus the 6 px added below.
            if ((i + 1 == count) && count % 3 != 0) {
                totalHeight += listItem.getMeasuredHeight() + gap;
            }
        }
        totalHeight += 2 + 2 + 2;
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.height = totalHeight;
        gridView.setLayoutParams(params);
    }

    // 切换城市流程
    private void switchCity(UnionsBean bean) {
        final String city = bean.getCity();
        final String id = bean.getId();
        final String name = bean.getName();
        final String cityQueryName = bean.getCityQueryName();

        boolean supportAreaSelect = bean.isSupportAreaSelect(); //是否支持多区域
        // These settings, the FormsConfig union id and the event are applied before logout, so
        // they stay changed even if the switch later fails.
        AppConfig.getInstance().setCityQueryName(cityQueryName);
        AppConfig.getInstance().setSupportAreaSelect(supportAreaSelect);
        FormsConfig.getInstance().setUnionId(id);
        EventBus.getDefault().post(new EventModels.ChatEvent());

        final PushAgent pushAgent = PushAgent.getInstance(this);
        LogoutHelper.logout(false, new LogoutHelper.LogoutCallback() {
            @Override
            public void onSuccess() {
                // Tags the push agent with the city id and "Online"; the city is saved and the
                // page closed only after tagging succeeds.
                pushAgent.getTagManager().addTags(new TagManager.TCallBack() {
                    @Override
                    public void onMessage(boolean isSuccess, ITagManager.Result result) {
                        if (isSuccess) {
                            if (isLaunchForResult) {
                                Intent intent = new Intent();
                                intent.putExtra("location_cityname", city);
                                intent.putExtra("webview_title", name);
                                setResult(Activity.RESULT_OK, intent);
                            } else {
                                MainActivity.launch(LocationActivity.this);
                            }
                            // Saving the city name here is what makes later choices go through the
                            // confirmation check in onCityChosen.
                            AppConfig.getInstance().setCityName(city);
                            AppConfig.getInstance().setCityTitle(name);
                            AppConfig.getInstance().setUnionId(id);
                            AppConfig.getInstance().setPageLogo(bean.getPageLogo());
                            AppConfig.getInstance().setSupportAreaSelect(bean.isSupportAreaSelect());
                            AppConfig.getInstance().setSupportChangeFlag(bean.getHasSupportChangeArea());
                            finish();
                        } else {
                            exitHandler.sendEmptyMessage(MSG_WHAT_CHANGE_CITY_FAILED);
                        }
                    }
                }, id, "Online");
            }

            @Override
            public void onFailure() {
                // On logout failure the page stays open so the user can choose again.
                Toast.makeText(getApplicationContext(), "切换城市失败，请重新切换", Toast.LENGTH_SHORT).show();
            }

        });
    }

    // 渲染城市信息
    private void renderCities(CitysData result) {
        cities = result.getUnions();
        // Location matching starts before prepareCityList, so it runs against the list as fetched.
        startLocating();
        try {
            List<UnionsBean> hotCities = new ArrayList<>();
            hotCities = getHotCities();
            LogUtils2.log(logTag, "render: " + hotCities.size());
            showHotCities(hotCities);
            cities = prepareCityList(cities);
            showCityList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private List<UnionsBean> getHotCities() {
        List<UnionsBean> hotCities = new ArrayList<>();
        for (int i = 0; i < cities.size(); i++) {
            // A city counts as hot only when its flag equals the string "1".
            if (TextUtils.equals(cities.get(i).getIsHotCity(), "1")) {
                hotCities.add(cities.get(i));
            }
        }
        return hotCities;
    }

    private void showHotCities(List<UnionsBean> hotCities) {
        HotCityAdapter hotAdapter = new HotCityAdapter(context);
        hotAdapter.setData(hotCities);
        hotCityGrid.setAdapter(hotAdapter);
        // The grid is sized after its adapter is set, because fitGridHeight measures that
        // adapter's views.
        fitGridHeight(hotCityGrid);
    }

    private void showCityList() {
        // Sorting before building the adapter keeps section lookups consistent with the list
        // order.
        Collections.sort(cities, cityComparator);
        cityAdapter = new CitySortAdapter(context, cities, currentCity);
        mcitylist.setAdapter(cityAdapter);
        cityAdapter.notifyDataSetChanged();
    }

}

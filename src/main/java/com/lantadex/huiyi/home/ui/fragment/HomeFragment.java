/*
 * Drives the home screen list: a pull-to-refresh RecyclerView whose header holds a banner, two
 * service grids and a reminder switcher, followed by adapter sections for doctor items, a district
 * selector with a count, and a location-based item list that can be filtered by area. A load
 * starts from lazyLoad, a pull or a retry and fires several independent requests: city config, a
 * zipped banner and service-window request, reminders, logged-in-only items and the location-based
 * list, each rendering its own part when it arrives. Coordinates come from stored AppConfig values
 * or a one-shot AMap fix when location permission is granted. The load callbacks and the district
 * popup share allItems, filteredItems, selectedArea and districts. EventBus events mark the data
 * stale, rebuild the bottom grid or clear the chosen area, and a self-reposting task polls
 * reminders every two minutes.
 */
package com.lantadex.huiyi.home.ui.fragment;

import android.animation.ValueAnimator;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.crazysunj.multitypeadapter.entity.MultiHeaderEntity;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.broswer.ui.BroswerActivity;
import com.lantadex.huiyi.common.AppConfig;
import com.lantadex.huiyi.common.EventModels;
import com.lantadex.huiyi.common.FormsConfig;
import com.lantadex.huiyi.common.UserSession;
import com.lantadex.huiyi.common.api.ApiService;
import com.lantadex.huiyi.common.api.response.CitysData;
import com.lantadex.huiyi.common.app.HuiyiApplication;
import com.lantadex.huiyi.common.jsbrige.BridgeServiceNames;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.ui.BaseFragment;
import com.lantadex.huiyi.common.utils.AppUtils;
import com.lantadex.huiyi.common.utils.ClickUtils;
import com.lantadex.huiyi.common.utils.LogUtils2;
import com.lantadex.huiyi.common.widget.ContentViewHolder;
import com.lantadex.huiyi.common.widget.CustomToolBar;
import com.lantadex.huiyi.common.widget.HomeRemindSwitcher;
import com.lantadex.huiyi.common.widget.YTConvenientBanner;
import com.lantadex.huiyi.common.widget.banner.HomeBannerHolder;
import com.lantadex.huiyi.common.widget.swiperefresh.MaterialRefreshLayout;
import com.lantadex.huiyi.common.widget.swiperefresh.MaterialRefreshListener;
import com.lantadex.huiyi.home.entity.ADBanner;
import com.lantadex.huiyi.home.entity.AppBannerData;
import com.lantadex.huiyi.home.entity.DistrictAreaData;
import com.lantadex.huiyi.home.entity.DistrictSelectData;
import com.lantadex.huiyi.home.entity.DoctorItemData;
import com.lantadex.huiyi.home.entity.EmptyData;
import com.lantadex.huiyi.home.entity.HomeBannerData;
import com.lantadex.huiyi.home.entity.HomeBottomService;
import com.lantadex.huiyi.home.entity.HomeService;
import com.lantadex.huiyi.home.entity.HomeTopService;
import com.lantadex.huiyi.home.entity.NewHomeItem;
import com.lantadex.huiyi.home.entity.RemindData;
import com.lantadex.huiyi.home.entity.SpaceData;
import com.lantadex.huiyi.home.ui.activity.MainActivity;
import com.lantadex.huiyi.home.ui.adapter.HomeAdapter;
import com.lantadex.huiyi.home.ui.adapter.HomeBottomServiceAdapter;
import com.lantadex.huiyi.home.ui.adapter.HomeItemTypeHelper;
import com.lantadex.huiyi.home.ui.adapter.HomeTopServiceAdapter;
import com.lantadex.huiyi.home.ui.widget.DistrictPopup;
import com.lantadex.huiyi.location.entity.UnionsBean;
import com.obtaria.framework.data.network.exception.ApiException;
import com.obtaria.framework.data.network.response.ApiResponse;
import com.obtaria.framework.data.network.subscribe.SchedulersCompat;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

public class HomeFragment extends BaseFragment {

    /**
     * Modes for loadLocation: LOAD_ALL runs loadAllData and LOAD_REFRESH runs loadAllDataOnRetry;
     * any other value skips both and only resolves the location.
     */
    private static final int LOAD_ALL = 0;
    private static final int LOAD_REFRESH = 1;
    private static final String TAG = "HomeFragment";
    /**
     * Text and icon of the synthetic expand entry that buildBottomServices appends when the bottom
     * list is longer than the grid count allows.
     */
    private static final String MORE_LABEL = "更多";
    private static final String MORE_ICON_URL = "https://images.example/i4/f7d0a8052eacfdb5c3e10fd8b0f717ba-48-48.png";
    /**
     * Text and icon of the synthetic collapse entry that buildBottomServices appends after the
     * full, unfiltered bottom list.
     */
    private static final String COLLAPSE_LABEL = "收起";
    private static final String COLLAPSE_ICON_URL = "https://images.example/i4/22527378d68523733dfb11578af9f9d8-69-84.png";

    /**
     * Hrefs given to the synthetic collapse and expand entries; the native href of each is built
     * separately from BridgeServiceNames.URL_PREFIX.
     */
    private static final String COLLAPSE_HREF = "application-list.html";
    private static final String APP_LIST_HREF = "application-list.html";
    /**
     * Pixel range for the banner's visible top in updateToolbarAlpha, set in initViews to 60% of
     * dimension h1; for example an h1 of 200px gives 120.
     */
    public int scrollRange;

    @BindView(R.id.swip_refresh_layout)
    MaterialRefreshLayout swipeRefreshLayout;
    @BindView(R.id.content_view_holder)
    ContentViewHolder contentViewHolder;

    @BindView(R.id.home_list)
    RecyclerView mHomeList;

    private HomeAdapter adapter;
    private ValueAnimator animator;


    /**
     * Polls reminders every 120 seconds: first posted in onCreate, reposted by itself, rescheduled
     * on login changes and removed in onDestroy.
     */
    private RefreshTask refreshTask;
    private Handler handler = new Handler();
    /**
     * Set when a login-related tag changes and consumed by the next onResume, so the reload
     * happens once the fragment is visible again.
     */
    private boolean needRefresh = false;
    private YTConvenientBanner banner;
    HomeRemindSwitcher remindSwitcher;
    private RecyclerView topServiceList, bottomServiceList;
    private View topServiceDivider;
    private HomeTopServiceAdapter topServiceAdapter;
    private HomeBottomServiceAdapter bottomServiceAdapter;

    /**
     * Service windows from the last banner load, kept so a LoginStateEvent can rebuild the bottom
     * grid without another request.
     */
    HomeService serviceWindows;
    private DistrictSelectData selectData;
    /**
     * Area-select flag copied from AppConfig at each load and after each city match; it goes into
     * every district header built by showDistrictCount.
     */
    private boolean supportAreaSelect;
    /**
     * allItems is the last list fetched by location. filteredItems is either that same list
     * instance, when no area is chosen, or a new list of its entries whose area equals
     * selectedArea.
     */
    List<MultiHeaderEntity> allItems, filteredItems;
    /**
     * Cleared at the start of every loadDistricts, so the popup gets null until the district
     * response has arrived.
     */
    private List<DistrictAreaData.DistrictsBean> districts;
    /**
     * Null or empty means no area filter; set by the popup and cleared by a ChatEvent.
     */
    private String selectedArea;
    Handler delayHandler = new Handler();
    /**
     * Grid count for the bottom services: 4 until the first banner load, then the server value, or
     * 0 when no service windows came back.
     */
    int bottomWindowNum = 4;
    /**
     * Kept so onDismiss can cancel the delayed overlay when the popup closes before the 180ms
     * delay has run.
     */
    private Runnable showAlphaFrameTask;
    /**
     * Set by smoothScrollTo when the target lies below the visible children; the idle-state
     * listener then makes the second, aligning scroll to pendingScrollPosition.
     */
    private boolean pendingScroll;
    private int pendingScrollPosition;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, so events also arrive while the view is
        // not yet created or is gone.
        EventBus.getDefault().register(this);
        refreshTask = new RefreshTask();
        // First reminder poll runs two minutes after creation.
        handler.postDelayed(refreshTask, 120 * 1000);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_home;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs the full reload deferred by a login-related TagsChangedEvent, then clears the flag
        // so it happens once.
        if (needRefresh) {
            refreshData();
            needRefresh = false;
        }
        // Restarts the 5000ms banner rotation that onPause stops; banner is null until
        // setupAdapter has run.
        if (null != banner && !banner.isTurning()) {
            banner.startTurning(5000);
        }
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        // Pushes the content below the status bar by adding the platform's status_bar_height
        // dimension to the existing top margin.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) contentViewHolder.getLayoutParams();
        params.setMargins(params.leftMargin,
                params.topMargin + getResources().getDimensionPixelSize(getResources().getIdentifier("status_bar_height", "dimen", "android")),
                params.rightMargin, params.bottomMargin);

        scrollRange = (int) (getResources().getDimensionPixelOffset(R.dimen.h1) * 0.6f);

        // While a pull is in progress the host activity's toolbar is hidden; onFinish shows it
        // again only when the home tab is current, so it is not shown over another tab.
        swipeRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout view) {
                toggleLoad();
            }

            @Override
            public void onPullStart() {
                ((MainActivity) getActivity()).getToolbar().setVisibility(View.GONE);
            }

            @Override
            public void onPullEnd() {
                ((MainActivity) getActivity()).getToolbar().setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                MainActivity mainActivity = (MainActivity) getActivity();
                if (mainActivity != null) {
                    if (mainActivity.getCurrentTab() == MainActivity.TAB_HOME) {
                        mainActivity.getToolbar().setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // The retry button on the error view and the refresh on the empty view both go through
        // toggleLoad.
        contentViewHolder.setEmptyRefreshEnable(true);
        contentViewHolder.setRetryListener(this::onRefreshClick);
        contentViewHolder.setOnEmptyRefreshListener(v -> toggleLoad());

        // Exceptions thrown during child layout are caught and printed, so a layout failure is
        // logged instead of crashing the list.
        mHomeList.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // setupAdapter creates the adapter, so it must run before setListener.
        setupAdapter();
        adapter.setListener(this::showDistrictPopup);
        // Two scroll listeners are attached: one finishes pending two-step scrolls, the other
        // recalculates the toolbar state on each scroll event.
        addPendingScrollListener();
        mHomeList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                updateToolbarAlpha();
            }
        });
    }

    void onRefreshClick(View view){
        toggleLoad();
    }

    /**
     * Called by the adapter when the district selector is tapped, with the selector's adapter
     * position. It adds a spacer so the selector can reach the top, scrolls it there, flips the
     * arrow, opens the popup below the toolbar and shows the overlay after 180ms.
     */
    void showDistrictPopup(int position, View v, View imgSelect){
        addSpaceHeader();
        smoothScrollTo(mHomeList, position);
        // 箭头向上
        imgSelect.setBackgroundResource(R.mipmap.ic_cityseclect_up);
        CustomToolBar toolbar = ((MainActivity)getActivity()).getToolbar();
        // 显示地市区域下拉
        new DistrictPopup(getContext())
                .setup(toolbar, districts, selectedArea, new DistrictPopup.OnSelectListener() {
                    @Override
                    public void onSelected(String districtName) {
                        selectedArea = districtName;
                        filterByArea();
                        // A selection re-runs the same filter and render steps as onDoctorsLoaded,
                        // but on the allItems already held, without a new request.
                        int filteredSize = filteredItems == null ? 0 : filteredItems.size();
                        showDistrictCount(filteredSize);
                        updateEmptyState(filteredSize);
                        showFilteredItems(filteredItems);
                    }

                    @Override
                    public void onDismiss() {
                        // 箭头向下
                        imgSelect.setBackgroundResource(R.mipmap.ic_cityseclect_down);
                        // Dismissal reverses every step of the opening: arrow down, spacer
                        // removed, pending overlay cancelled and the overlay hidden, then the list
                        // back to the top.
                        removeSpaceHeader();
                        delayHandler.removeCallbacks(showAlphaFrameTask);
                        ((MainActivity)getActivity()).setAlphaFrameVisible(false);
                        mHomeList.scrollToPosition(0);
                    }
                }).showWithOffset();

        showAlphaFrameTask = new Runnable() {
            @Override
            public void run() {
                // 显示首页透明遮罩
                ((MainActivity)getActivity()).setAlphaFrameVisible(true);
            }
        };
        // The overlay appears 180ms after the popup opens; onDismiss cancels it if it has not run
        // yet.
        delayHandler.postDelayed(showAlphaFrameTask, 180);
    }

    /**
     * Called with the same count right before showFilteredItems, so a zero count sets the empty
     * entry and then loadSectionThree runs for the empty list; any other count goes to
     * loadSectionFour.
     */
    private void updateEmptyState(int filteredSize) {
        if (filteredSize == 0){
            EmptyData emptyData = new EmptyData();
            emptyData.setContent("抱歉，我们未找到符合条件的结果");
            showEmpty(emptyData);
        }else{
            adapter.loadSectionFour();
        }
    }

    /**
     * Example: allItems with areas A, B, A and selectedArea A gives a new two-entry list. An empty
     * selectedArea reuses allItems itself, so filteredItems stays null when nothing was loaded.
     */
    private void filterByArea() {
        if (TextUtils.isEmpty(selectedArea)) {
            filteredItems = allItems;
        } else {
            filteredItems = new ArrayList<>();
            if (allItems!=null){
                for (int i=0; i<allItems.size(); i++){
                    MultiHeaderEntity multiHeaderEntity = allItems.get(i);
                    // Every entry in allItems must be a NewHomeItem, since the cast throws
                    // ClassCastException for any other type.
                    NewHomeItem newHomeItem = (NewHomeItem) multiHeaderEntity;
                    if (selectedArea.equals(newHomeItem.getArea())) {
                        filteredItems.add(multiHeaderEntity);
                    }
                }
            }
        }
    }


    /**
     * The spacer header is present only while the popup is open; removeSpaceHeader takes it away
     * through loadSectionFive.
     */
    private void addSpaceHeader(){
        adapter.setSpace(new SpaceData());
    }

    private void removeSpaceHeader() {
        adapter.loadSectionFive();
    }

    /**
     * Second half of smoothScrollTo: smoothScrollToPosition only brings a target below the visible
     * children into view, and once the list goes idle the repeated call finds it inside the
     * visible range and aligns its top.
     */
    private void addPendingScrollListener() {
        // 尝试平滑滚动
        mHomeList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (pendingScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    pendingScroll = false;
                    smoothScrollTo(mHomeList, pendingScrollPosition);
                }
            }
        });
    }

    /**
     * Scrolls so the item at position ends up w94 pixels below the top of the list. Example: first
     * visible layout position 3, last 8, target 5: the child at index 2 is taken and the list
     * scrolls by its top minus w94. Targets above the first visible child only get
     * smoothScrollToPosition.
     */
    private void smoothScrollTo(RecyclerView rv, int position) {
        // First and last attached children, which can include partly visible ones.
        int firstItem = rv.getChildLayoutPosition(rv.getChildAt(0));
        int lastItem = rv.getChildLayoutPosition(rv.getChildAt(rv.getChildCount() - 1));

        if (position < firstItem) {
            // 第一个可见位置之前
            rv.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 在可见范围之内
            int position2 = position - firstItem;
            // Keeps the child index inside the attached children before getChildAt.
            if (position2 >= 0 && position2 < rv.getChildCount()) {
                int top = rv.getChildAt(position2).getTop() - (int) getResources().getDimension(R.dimen.w94);
                rv.smoothScrollBy(0, top);
            }
        } else {
            // 最后一个可见之后
            rv.smoothScrollToPosition(position);
            pendingScrollPosition = position;
            pendingScroll = true;
        }
    }

    /**
     * Runs on every scroll event. Both a banner top between 0 and scrollRange and a hidden banner
     * (-1) set the toolbar alpha to 1.0 and pass 8 to setmDividerLine on a MainActivity host; a
     * top beyond scrollRange changes nothing.
     */
    private void updateToolbarAlpha() {
        if (adapter != null) {
            int visibleTop = getBannerVisibleTop();

            if (visibleTop >= 0 && visibleTop <= scrollRange) {
                float v = (visibleTop * 1.0f / scrollRange);
                if (getActivity() instanceof MainActivity) {
                    MainActivity activity = (MainActivity) getActivity();
                    activity.setToorbarAlphaByDis(1.0f);
                    activity.getToolbar().setmDividerLine(8);
                }
            } else if (visibleTop == -1) {
                if (getActivity() instanceof MainActivity) {
                    MainActivity activity = (MainActivity) getActivity();
                    activity.setToorbarAlphaByDis(1.0f);
                    activity.getToolbar().setmDividerLine(8);
                }
            }
        }
    }

    /**
     * Builds the header once: inflates item_home_head, takes the banner, both service grids, the
     * divider and the reminder switcher from it, and adds it as the adapter header before the
     * adapter is set on the list. The bottom grid always has 4 columns; bottomWindowNum only
     * limits how many entries go in.
     */
    private void setupAdapter() {
        adapter = new HomeAdapter(new HomeItemTypeHelper());
        View headView = View.inflate(getActivity(), R.layout.item_home_head, null);
        banner = (YTConvenientBanner) ButterKnife.findById(headView, R.id.home_banner);
        topServiceList = (RecyclerView) ButterKnife.findById(headView, R.id.home_top_service);
        topServiceDivider = ButterKnife.findById(headView, R.id.home_top_service_divider);
        topServiceList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        topServiceAdapter = new HomeTopServiceAdapter();
        topServiceList.setAdapter(topServiceAdapter);
        bottomServiceList = (RecyclerView) ButterKnife.findById(headView, R.id.home_bottom_service);
        bottomServiceList.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        bottomServiceAdapter = new HomeBottomServiceAdapter();
        bottomServiceList.setAdapter(bottomServiceAdapter);
        remindSwitcher = (HomeRemindSwitcher) ButterKnife.findById(headView, R.id.item_home_remind_switcher);
        adapter.addHeaderView(headView);
        mHomeList.setAdapter(adapter);
    }


    /**
     * With the error page showing this does a partial load, loadData(false): no loading view and
     * no district fetch. Otherwise it does a full load.
     */
    final void toggleLoad() {
        loadData(!isErrorShowing());
    }

    /**
     * Lazy first load from BaseFragment; always a full load.
     */
    @Override
    public void lazyLoad() {
        super.lazyLoad();
        refreshData();
    }

    private void refreshData() {
        loadData(true);
    }

    /**
     * loadCitys runs on every call, so a full load with no stored city query name requests the
     * cities twice: one result posts a CallEvent, the other applies the config and loads
     * districts.
     */
    private void loadData(boolean all) {
        supportAreaSelect = AppConfig.getInstance().isSupportAreaSelect();
        loadCitys();
        // 先加载banner
        if (all) {
            // The loading view is shown before the banner request starts; onBannerLoaded or
            // onLoadError replaces it.
            contentViewHolder.showLoading();
            loadLocation(LOAD_ALL);
            // Districts need a city query name; when none is stored, the cities are fetched first
            // and applyCityAndLoad chains loadDistricts, with errors on that path ignored.
            String cityQueryName = AppConfig.getInstance().getCityQueryName();
            if (TextUtils.isEmpty(cityQueryName)){
                ApiService.fetchCitys()
                        .subscribe(this::applyCityAndLoad, HomeFragment::ignoreError);
            }else {
                loadDistricts(AppConfig.getInstance().getCityQueryName());
            }

        }else{
            loadLocation(LOAD_REFRESH);
        }
    }

    /**
     * Takes the first union whose id equals the default city code, copies its query name,
     * area-select flag and page logo into AppConfig and loads its districts. With no match, both
     * the config and districts stay as they were.
     */
    void applyCityAndLoad(CitysData citysData) throws Exception {
        for (int i=0; i<citysData.getUnions().size() ;i++){
            UnionsBean unionsBean = citysData.getUnions().get(i);
            if (AppConfig.getInstance().getDefaultCityCode().equals(unionsBean.getId())){
                AppConfig.getInstance().setCityQueryName(unionsBean.getCityQueryName());
                AppConfig.getInstance().setSupportAreaSelect(unionsBean.isSupportAreaSelect());
                AppConfig.getInstance().setPageLogo(unionsBean.getPageLogo());
                supportAreaSelect = AppConfig.getInstance().isSupportAreaSelect();
                loadDistricts(AppConfig.getInstance().getCityQueryName());
                break;
            }
        }
    }

    static void ignoreError(Throwable throwable) throws Exception {
    }

    /**
     * Result goes to applyCityAndNotify; failures are only printed.
     */
    private void loadCitys() {
        ApiService.fetchCitys()
                .subscribe(this::applyCityAndNotify, HomeFragment::logStackTrace);
    }

    /**
     * Same matching as applyCityAndLoad, but a match posts a CallEvent instead of loading
     * districts.
     */
    void applyCityAndNotify(CitysData citysData) throws Exception {
        for (int i=0; i<citysData.getUnions().size() ;i++){
            UnionsBean unionsBean = citysData.getUnions().get(i);
            if (AppConfig.getInstance().getDefaultCityCode().equals(unionsBean.getId())){
                AppConfig.getInstance().setCityQueryName(unionsBean.getCityQueryName());
                AppConfig.getInstance().setSupportAreaSelect(unionsBean.isSupportAreaSelect());
                AppConfig.getInstance().setPageLogo(unionsBean.getPageLogo());
                supportAreaSelect = AppConfig.getInstance().isSupportAreaSelect();
                EventBus.getDefault().post(new EventModels.CallEvent());
                break;
            }
        }
    }

    static void logStackTrace(Throwable throwable) throws Exception {
        throwable.printStackTrace();
    }

    /**
     * Stores the inner district list of the first top-level entry of the response body. A null
     * body, an empty list or an error leaves districts null.
     */
    private void loadDistricts(String cityQueryName) {
        districts = null;
        ApiService.fetchDistricts(cityQueryName).subscribe(new Observer<Response<DistrictAreaData>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onNext(@NonNull Response<DistrictAreaData> response) {
                DistrictAreaData data = response.body();
                if (data != null && data.getDistricts() != null && data.getDistricts().size() > 0){
                    districts = data.getDistricts().get(0).getDistricts();
                }
            }

            @Override
            public void onError(@NonNull Throwable throwable) {
                LogUtils2.log(throwable.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Starts the data loads for the mode first, then resolves coordinates for the location-based
     * list. Without either location permission, the stored d and e are used as they are, possibly
     * empty. With permission, stored values are reused when both are non-empty; otherwise one
     * high-accuracy AMap fix is requested.
     */
    private void loadLocation(int mode) {
        if (mode == LOAD_ALL){
            loadAllData();
        }else if (mode == LOAD_REFRESH){
            loadAllDataOnRetry();
        }
        String d = AppConfig.getInstance().getExtraUrlD();
        String e = AppConfig.getInstance().getExtraUrlE();

        FragmentActivity activity = getActivity();
        if (ActivityCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            loadByLocation(d, e, false);
        } else {
            if (!TextUtils.isEmpty(d) && !TextUtils.isEmpty(e)) {
                loadByLocation(d, e, true);
            } else {
                // A new client is made for each request and released in onLocationResult.
                final AMapLocationClient locationClient = new AMapLocationClient(activity);
                AMapLocationClientOption locationOption = new AMapLocationClientOption();

                locationClient.setLocationListener(location -> onLocationResult(d, e, mode, locationClient, location));

                locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                // Asks for a single fix, and for the latest one, so the listener fires once per
                // request.
                locationOption.setOnceLocation(true);
                locationOption.setOnceLocationLatest(true);
                locationClient.setLocationOption(locationOption);
                locationClient.startLocation();
            }
        }

    }



    /**
     * A fix counts as good only with a non-zero location type and error code 0. Its latitude,
     * longitude, city, POI name and address are then saved to AppConfig's extra URL fields D, E,
     * C, B and A, and the fresh coordinates go to fetchDoctorsByLocation.
     */
    void onLocationResult(String d, String e, int mode, AMapLocationClient locationClient, AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            if (aMapLocation.getLocationType() != 0 && aMapLocation.getErrorCode() == 0) {
                AppConfig instance = AppConfig.getInstance();
                double latitude = aMapLocation.getLatitude();
                String latStr = String.valueOf(latitude);
                instance.setExtraUrlD(latStr);

                double longitude = aMapLocation.getLongitude();
                String lonStr = String.valueOf(longitude);
                instance.setExtraUrlE(lonStr);

                String cityName = aMapLocation.getCity();
                instance.setExtraUrlC(cityName);

                String poiName = aMapLocation.getPoiName();
                instance.setExtraUrlB(poiName);

                String address = aMapLocation.getAddress();
                instance.setExtraUrlA(address);
                fetchDoctorsByLocation(lonStr,latStr);
            } else {
                // A failed fix falls back to the stored coordinates.
                loadByLocation(d, e, false);
            }
        } else {
            // A null location asks through the host activity whether to retry; a retry calls
            // loadLocation with the same mode, which also repeats the data loads.
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).tryGetPermissionAgain("定位失败，需要重新定位吗", view -> retryLocation(mode, view));
            }
        }
        // The client is stopped and destroyed in every branch, since it serves only this request.
        locationClient.stopLocation();
        locationClient.onDestroy();
    }

    void retryLocation(int mode, View view){
        loadLocation(mode);
    }

    private void loadByLocation(String d, String e, boolean b) {
        fetchDoctorsByLocation(d, e);
    }


    /**
     * Banner and reminders load for every user; doctor items only for a logged-in session.
     */
    private void loadAllData() {
        loadCombined();
        loadRemind();
        // 未登录不加载
        if (UserSession.getInstance().isLoggedIn()) {
            loadPromos();
        }
    }

    private void loadAllDataOnRetry() {
        loadCombined();
        loadRemind();
        // 未登录不加载
        if (UserSession.getInstance().isLoggedIn()) {
            loadPromos();
        }
    }

    /**
     * Requests the item list for the current city code with the given coordinate strings;
     * applyExecutorSchedulers from the network framework sets the threads for the request and its
     * callbacks.
     */
    private void fetchDoctorsByLocation(String locationD, String locationE) {
        ApiService.fetchHeaderList(AppConfig.getInstance().getCurrentCityCode(), null, locationD, locationE)
                .compose(SchedulersCompat.<List<MultiHeaderEntity>>applyExecutorSchedulers())
                .subscribe(this::onDoctorsLoaded, this::onDoctorsError);
    }


    /**
     * Render order: count header, then empty entry or section four, then the items or section
     * three. Example: 5 results of which 2 match the selected area give a count of 2,
     * loadSectionFour and setItems with those 2.
     */
    void onDoctorsLoaded(List<MultiHeaderEntity> result) throws Exception {
        swipeRefreshLayout.finishRefresh();
        allItems = result;
        filterByArea();
        int filteredSize = filteredItems == null ? 0 : filteredItems.size();
        showDistrictCount(filteredSize);
        updateEmptyState(filteredSize);
        showFilteredItems(filteredItems);
    }

    /**
     * Failure renders as an empty list: count 0 and loadSectionThree. allItems keeps the previous
     * result, so a later area selection filters that older list.
     */
    final void onDoctorsError(Throwable throwable) throws Exception {
        swipeRefreshLayout.finishRefresh();
        filteredItems = new ArrayList<>();
        showDistrictCount(filteredItems == null ? 0 : filteredItems.size());
        showFilteredItems(filteredItems);
    }

    private void loadRemind() {
        ApiService.fetchReminds(AppConfig.getInstance().getCurrentCityCode())
                .compose(SchedulersCompat.<RemindData>applyExecutorSchedulers())
                .subscribe(this::onRemindLoaded, this::onRemindError);
    }

    /**
     * Every load callback ends the refresh spinner by itself, so the first response to arrive
     * stops it.
     */
    void onRemindLoaded(RemindData result) throws Exception {
        swipeRefreshLayout.finishRefresh();
        showRemind(result);
    }

    /**
     * A failure hides the reminder switcher.
     */
    final void onRemindError(Throwable throwable) throws Exception {
        swipeRefreshLayout.finishRefresh();
        showRemind(null);
    }

    private void loadPromos() {
        ApiService.fetchDoctorItems(AppConfig.getInstance().getCurrentCityCode())
                .subscribe(this::onItemsLoaded, this::onItemsError);
    }

    /**
     * An empty or null list loads section one instead of setting doctors; a failure leaves the
     * section as it was.
     */
    void onItemsLoaded(List<DoctorItemData> result) throws Exception {
        swipeRefreshLayout.finishRefresh();
        showDoctorItems(result);
    }

    final void onItemsError(Throwable throwable) throws Exception {
        swipeRefreshLayout.finishRefresh();
    }

    /**
     * zip pairs the first emission of each request, so nothing is applied until both ad banners
     * and the home banner arrive; an error in either goes to onLoadError.
     */
    private void loadCombined() {
        String currentCityCode = AppConfig.getInstance().getCurrentCityCode();
        Observable.zip(
                ApiService.fetchAdBanners(UserSession.getInstance().getUserId(), currentCityCode),
                ApiService.fetchHomeBanner(currentCityCode),
                HomeFragment::buildBannerData)
                .compose(SchedulersCompat.<AppBannerData>applyExecutorSchedulers())
                .subscribe(this::onBannerLoaded, this::onLoadError);
    }

    /**
     * A null home banner yields null service windows, which applyBannerData treats as hiding all
     * service grids.
     */
    static AppBannerData buildBannerData(List<ADBanner> adBanners, HomeBannerData homeBannerData) throws Exception {
        if (homeBannerData == null){
            return new AppBannerData(adBanners, null);
        }else {
            return new AppBannerData(adBanners, homeBannerData.getServiceWindows());
        }
    }

    /**
     * This is the only success path that leaves the loading view for content. An error page left
     * by an earlier failure is replaced as well.
     */
    void onBannerLoaded(AppBannerData result) throws Exception {
        contentViewHolder.showContent();
        swipeRefreshLayout.finishRefresh();
        applyBannerData(result);
    }

    /**
     * An ApiException with error code 101 shows the network error page and any other ApiException
     * shows the generic error page, each with its message. Other throwables show the content view
     * with any earlier data, unless the error page is already displayed.
     */
    void onLoadError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        swipeRefreshLayout.finishRefresh();
        if (throwable instanceof ApiException) {
            ApiException exception = (ApiException) throwable;
            if (exception.getErrorCode() == 101) {
                contentViewHolder.showNetworkError(exception.getMessage());
            } else {
                contentViewHolder.showError(exception.getMessage());
            }
        } else {
            // 网络出错时显示缓存数据
            if (contentViewHolder.getCurrentViewIndex() != ContentViewHolder.INDEX_ERROR) {
                contentViewHolder.showContent();
            }

        }
    }



    private void showDoctorItems(List<DoctorItemData> itemList) {
        if (null == itemList || itemList.isEmpty()) {
            adapter.loadSectionOne();
        } else {
            adapter.setDoctors(itemList);
        }
    }

    /**
     * The switcher is visible only when the reminder list is non-empty.
     */
    private void showRemind(RemindData result) {
        if (null == result || null == result.getRemindItemDataList() || result.getRemindItemDataList().isEmpty()) {
            remindSwitcher.setVisibility(View.GONE);
        } else {
            if (result.getRemindItemDataList().size() > 0) {
                remindSwitcher.setVisibility(View.VISIBLE);
                remindSwitcher.setData(result);
            } else {
                remindSwitcher.setVisibility(View.GONE);
                remindSwitcher.setData(result);
            }
        }
    }

    /**
     * Rebuilds the header entry each time with the count in parentheses, for example size 3 gives
     * "医院列表(3)", formatted with the default locale.
     */
    private void showDistrictCount(int size){
        selectData = new DistrictSelectData();
        selectData.setContent(String.format(Locale.getDefault(), "%s(%d)", "医院列表", size));
        selectData.setSupportSelectArea(supportAreaSelect);
        adapter.setDistrictSelect(selectData);
    }

    private void showFilteredItems(List<MultiHeaderEntity> items) {
        if (null == items || items.isEmpty()) {
            adapter.loadSectionThree();
        } else {
            adapter.setItems(items);
        }
    }

    private void showEmpty(EmptyData emptyData) {
        adapter.setEmpty(emptyData);
    }

    /**
     * Decides between the full and the partial load in toggleLoad.
     */
    private boolean isErrorShowing() {
        return contentViewHolder.getCurrentViewIndex() == ContentViewHolder.INDEX_ERROR;
    }


    /**
     * Null data or an empty banner list clears the pages and shows the default background; a
     * non-empty list sets the pages, indicator and click handler and starts 5000ms rotation. Null
     * data leaves serviceWindows and the grids as they were.
     */
    private void applyBannerData(AppBannerData data) {
        if (null == data) {
            banner.setPages(null, null);
            banner.setBackgroundDrawable(getResources().getDrawable(R.mipmap.banner_img_default_for_home));
        } else {
            final List<ADBanner> bannerList = data.getBannerList();
            if (null != bannerList && bannerList.size() > 0) {
                banner.setBackgroundDrawable(null);
                banner.setPages(new CBViewHolderCreator<HomeBannerHolder>() {
                    @Override
                    public HomeBannerHolder createHolder() {
                        return new HomeBannerHolder();
                    }
                }, bannerList).setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused})
                        .setOnItemClickListener(position -> onBannerClick(bannerList, position));
                if (!banner.isTurning()) {
                    banner.startTurning(5000);
                }
            } else {
                banner.setPages(null, null);
                banner.setBackgroundDrawable(getResources().getDrawable(R.mipmap.banner_img_default_for_home));
            }
            serviceWindows = null;
            serviceWindows = data.getServiceWindows();
            if (null != serviceWindows) {
                // The top grid and its divider show only for a non-empty top list.
                if (null != serviceWindows.getTopWindowList() && serviceWindows.getTopWindowList().size() > 0) {
                    topServiceList.setVisibility(View.VISIBLE);
                    topServiceDivider.setVisibility(View.VISIBLE);
                    updateTopServices(serviceWindows.getTopWindowList());
                } else {
                    topServiceList.setVisibility(View.GONE);
                    topServiceDivider.setVisibility(View.GONE);
                }
                // Stored so that a LoginStateEvent rebuild uses the same count; the bottom grid is
                // always first built in its limited form with the expand entry.
                bottomWindowNum = serviceWindows.getBottomWindowNum();
                updateBottomServices(serviceWindows.getBottomWindowList(), true,bottomWindowNum);
                bottomServiceList.setVisibility(View.VISIBLE);
            } else {
                topServiceList.setVisibility(View.GONE);
                topServiceDivider.setVisibility(View.GONE);
                bottomServiceList.setVisibility(View.GONE);
                bottomWindowNum = 0;
            }
        }
    }

    /**
     * Taps within 1000ms of the previous one are ignored. A tap records an SPM click with the
     * position, submits the ad id as a click statistic whose result is only logged, and opens the
     * browser only for URLs starting with "http", with an spm appended.
     */
    void onBannerClick(List<ADBanner> bannerList, int position) {
        if (ClickUtils.isFastDoubleClick(1000)) return;
        SpmFactory.createViewSpm().setSpm(String.format("android.homePage.banner.%d", position)).recordClick();
        ADBanner item = bannerList.get(position);
        ApiService.submitSimple(item.getAdId() + "", 0, "app").subscribe(new Observer<ApiResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ApiResponse response) {
                LogUtils2.log("uploadStatistics:" + response.isSuccess());
            }

            @Override
            public void onError(Throwable e) {
                LogUtils2.log("uploadStatistics:" + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
        String url = item.getRedirecUrl();
        if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
            BroswerActivity.launch(getActivity(), AppUtils.appendSpm(url, "android.home"));
        }
    }

    /**
     * Sets view types by position: the first entry gets 0 when it has json and 1 otherwise, every
     * later entry 2. Example: three entries, the first without json, give 1, 2, 2. setItemType
     * returns the entry itself.
     */
    private void updateTopServices(List<HomeTopService> list) {
        List<HomeTopService> services = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                // 第一个特殊处理
                if (!TextUtils.isEmpty(list.get(i).getJson())) {
                    services.add(list.get(i).setItemType(0));
                } else {
                    services.add(list.get(i).setItemType(1));
                }
            } else {
                services.add(list.get(i).setItemType(2));
            }
        }
        topServiceAdapter.setNewData(services);
    }

    private void updateBottomServices(List<HomeBottomService> list, boolean showMore, int count) {
        List<HomeBottomService> services = buildBottomServices(list, showMore, count);
        bottomServiceAdapter.setNewData(services);
    }

    /**
     * Receives TagFilter events; the unionId check has no body, so nothing changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConfigChanged(EventModels.TagFilter filter) {
        if (filter.containsTag("unionId")) {
        }
    }

    /**
     * On a token, phone number or logout tag: clears the adapter, reloads sections zero and one,
     * marks a reload for the next onResume and restarts the 120s reminder timer from now.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConfigChanged(EventModels.TagsChangedEvent changedEvent) {
        if(changedEvent.containsTag("token")||changedEvent.containsTag("phoneNumber")||changedEvent.containsTag("loginOut")){
            needRefresh = true;
            adapter.clearAll();
            handler.removeCallbacks(refreshTask);
            adapter.loadSectionZero();
            adapter.loadSectionOne();
            handler.postDelayed(refreshTask, 120 * 1000);
        }
    }


    /**
     * event.loggedIn is passed as showMore: true gives the limited list with the expand entry,
     * false the full list with the collapse entry.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onServiceHideChange(EventModels.LoginStateEvent event) {
        // reset bottom services
        if (serviceWindows != null && serviceWindows.getBottomWindowList() != null) {
            updateBottomServices(serviceWindows.getBottomWindowList(), event.loggedIn,bottomWindowNum);
        }
    }

    /**
     * With showMore, at most count entries are shown including the expand entry. Example: 10
     * services and count 4 give the first 3, filtered, plus expand; 3 services and count 4 give
     * all 3 with no expand. A count of 0 with any services makes maxItemCount negative, so only
     * expand is added.
     */
    private List<HomeBottomService> buildBottomServices(List<HomeBottomService> list, boolean showMore, int count) {

        List<HomeBottomService> filter = new ArrayList<>();

        if (showMore) {
            int size = list.size();
            int maxItemCount = size > count ? count - 1 : size;

            for (int i = 0; i < maxItemCount; i++) {
                HomeBottomService bottomService = list.get(i);
                String nativeHref = bottomService.getNativeHref();
                boolean needShow = true;

                if (!TextUtils.isEmpty(nativeHref)) {

                    // Drops the query so the bridge lookup uses the bare name, e.g. "a?x=1"
                    // becomes "a".
                    int index = nativeHref.indexOf("?");
                    if (index >= 0) {
                        nativeHref = nativeHref.substring(0, index);
                    }
                    // Entries can be removed here, so fewer than count-1 real entries may show.
                    if (!HuiyiApplication.getInstance().getBridgeList().contains(nativeHref) && TextUtils.isEmpty(bottomService.getHref())) {
                        // 没有对应的 bridge 且没有 href 时不显示
                        needShow = false;
                    }

                }

                if (needShow) {
                    filter.add(bottomService);
                }
            }

            if (size > count) {
                // add more
                HomeBottomService more = new HomeBottomService();
                more.setWindowName(MORE_LABEL);
                more.setWindowImage(MORE_ICON_URL);
                more.setHref(APP_LIST_HREF);
                more.setNativeHref(BridgeServiceNames.URL_PREFIX + "showWindowService");
                filter.add(more);
            }

        } else {
            // The full list is shown without the bridge filter.
            filter.addAll(list);

            HomeBottomService collapse = new HomeBottomService();
            collapse.setWindowName(COLLAPSE_LABEL);
            collapse.setWindowImage(COLLAPSE_ICON_URL);
            collapse.setHref(COLLAPSE_HREF);
            collapse.setNativeHref(BridgeServiceNames.URL_PREFIX + "hideWindowService");
            filter.add(collapse);

        }

        return filter;
    }

    /**
     * Polls reminders only for a logged-in session but reposts itself every time, so polling
     * continues until the callback is removed.
     */
    private class RefreshTask implements Runnable {
        @Override
        public void run() {
            if (UserSession.getInstance().isLoggedIn()) {
                loadRemind();
            }

            handler.postDelayed(this, 120 * 1000);
        }
    }

    /**
     * Builds a map of fixed keys with the banner position's SPM string and device and version
     * values from FormsConfig and sends it through fetchWithParams; the result is only logged.
     */
    private void uploadStatistics(int pos) {
        Map<String, String> map = new HashMap<>();
        FormsConfig config = FormsConfig.getInstance();
        map.put("spm", String.format("android.homePage.banner.%d", pos));
        map.put("nativeVersion", config.getNativeVersion());
        map.put("h5Version", config.getH5Version());
        map.put("uid", config.getUid());
        map.put("unionId", config.getUnionId());
        map.put("network", config.getNetwork());
        map.put("cpu", config.getCpu());
        map.put("memoryMB", config.getMemoryMB());
        map.put("cacheSpaceMB", config.getCacheSpaceMB());
        map.put("dataSpaceMB", config.getDataSpaceMB());
        map.put("appSpaceMB", config.getAppSpaceMB());
        map.put("mac", config.getMac());
        map.put("deviceSDK", config.getDeviceSdk());
        map.put("osName", config.getOsName());
        map.put("osVersion", config.getOsVersion());
        map.put("initTime", config.getInitTime());
        map.put("deviceVendor", config.getDeviceVendor());
        map.put("deviceModel", config.getDeviceModel());
        map.put("resolution", config.getResolution());
        map.put("ua", config.getUa());
        ApiService.fetchWithParams(map).subscribe(HomeFragment::onStatisticsUploaded, HomeFragment::onStatisticsError);
    }

    static void onStatisticsUploaded(Object object) throws Exception {
        LogUtils2.log("SPM", "已发送");
    }

    static void onStatisticsError(Throwable throwable) throws Exception {
        LogUtils2.log("SPM", "网络连接失败");
    }

    /**
     * Top of the banner's visible rect in its own coordinates: 0 when fully visible, growing as it
     * scrolls under the top, and -1 when it is not shown or has no visible height. Example:
     * scrolled up by 50px gives 50.
     */
    public int getBannerVisibleTop() {
        int top = -1;
        if (banner != null && banner.isShown()) {
            Rect frame = new Rect();
            banner.getLocalVisibleRect(frame);
            if (frame.top >= 0 && frame.top < frame.bottom) {
                top = frame.top;
            }
        }
        return top;
    }

    @Override
    public void onPause() {
        // Sends the page-time SPM from pageStartTime, then stops the banner rotation that onResume
        // restarts.
        SpmFactory.createTimerSpm().setSpm("android.homePage").setStartTime(pageStartTime).send();
        super.onPause();
        if (null != banner && banner.isTurning()) {
            banner.stopTurning();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stops the reminder polling, which would otherwise keep reposting after destruction.
        handler.removeCallbacks(refreshTask);
    }

    /**
     * Clears the area filter; it takes effect at the next filterByArea, on the next list load or
     * area selection.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clearSelectedDistrict(EventModels.ChatEvent event) {
        selectedArea = null;
    }
}

package com.lantadex.huiyi.home.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.github.mzule.activityrouter.router.Routers;
import com.jaeger.library.StatusBarUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.broswer.ui.BroswerActivity;
import com.lantadex.huiyi.common.AppConfig;
import com.lantadex.huiyi.common.EventModels;
import com.lantadex.huiyi.common.UrlConfig;
import com.lantadex.huiyi.common.UserSession;
import com.lantadex.huiyi.common.api.ApiService;
import com.lantadex.huiyi.common.api.response.CitysData;
import com.lantadex.huiyi.common.jsbrige.BridgeServiceNames;
import com.lantadex.huiyi.common.service.FormsService;
import com.lantadex.huiyi.common.service.MainService;
import com.lantadex.huiyi.common.ui.BaseActivity;
import com.lantadex.huiyi.common.utils.AppUtils;
import com.lantadex.huiyi.common.utils.LogUtils2;
import com.lantadex.huiyi.common.widget.BadgeView;
import com.lantadex.huiyi.common.widget.BlackListDialog;
import com.lantadex.huiyi.common.widget.CustomDialog;
import com.lantadex.huiyi.common.widget.CustomToolBar;
import com.lantadex.huiyi.common.widget.SelectorLayout;
import com.lantadex.huiyi.common.widget.UpdateDialog;
import com.lantadex.huiyi.home.ui.fragment.HomeFragment;
import com.lantadex.huiyi.location.entity.UnionsBean;
import com.lantadex.huiyi.location.ui.activity.LocationActivity;
import com.lantadex.huiyi.message.ui.fragment.MessageFragment;
import com.lantadex.huiyi.mine.entity.BlackListData;
import com.lantadex.huiyi.mine.ui.fragment.NewMineFragment;
import com.lantadex.huiyi.news.ui.fragment.NewsFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Main screen: four tabs (home, news, messages, mine) switched by the bottom selector. It starts
 * the background services, shows the unread badge on the message tab, and shows the update,
 * blacklist, location and pushed-message dialogs.
 */
public class MainActivity extends BaseActivity {

    /** Intent extra holding the tab index to select (0 home, 1 news, 2 messages, 3 mine). */
    public static final String EXTRA_TAB = "type";

    public static final int TAB_HOME = 0;
    public static final int TAB_NEWS = 1;
    public static final int TAB_MESSAGE = 2;
    public static final int TAB_MINE = 3;

    private static final String FRAGMENT_TAG = "main_tab_";

    /** Cities of the last fetchCitys answer, used to match a location fix against a union. */
    private static List<UnionsBean> unions;

    @BindView(R.id.main_selector_layout)
    SelectorLayout selectorLayout;
    @BindView(R.id.message)
    FrameLayout badgeLayout;
    @BindView(R.id.alpha_frame)
    FrameLayout alphaFrame;

    private CustomToolBar toolbar;
    private BadgeView badgeView;
    private final Fragment[] fragments = new Fragment[4];
    private int currentIndex = -1;

    private UpdateDialog updateDialog;
    private boolean updateDeferred;
    private boolean blackListShown;
    private CustomDialog locationDialog;

    public static void launch(Context context) {
        context.startActivity(buildIntent(context));
    }

    public static void launch(Context context, int tabIndex) {
        Intent intent = buildIntent(context);
        intent.putExtra(EXTRA_TAB, tabIndex);
        context.startActivity(intent);
    }

    private static Intent buildIntent(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
    }

    @Override
    protected void initViews() {
        toolbar = (CustomToolBar) findViewById(R.id.toolbar);
        // The status bar is translucent, so the toolbar starts below it.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) toolbar.getLayoutParams();
        params.topMargin += getStatusBarHeight();
        toolbar.setLayoutParams(params);
        toolbar.setHomeStyle();
        toolbar.setOnLeftClickListenr(MainActivityClick.create(this));
        updateToolbarTitle();

        badgeView = new BadgeView(this);
        badgeView.setBadgeGravity(Gravity.RIGHT | Gravity.TOP);
        badgeView.setTargetView(badgeLayout.getChildAt(0));
        badgeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
        updateBadge();

        selectorLayout.setOnSelectChangedListener(this::onTabSelected);
        selectTab(getIntent().getIntExtra(EXTRA_TAB, TAB_HOME));
    }

    @Override
    protected void loadInitialData() {
        startService(new Intent(this, MainService.class));
        startService(new Intent(this, FormsService.class));

        ApiService.fetchCitys().subscribe(MainCitiesConsumer.getInstance(), MainErrorConsumer.getInstance());
        new RxPermissions(this)
                .request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(MainActivityBooleanConsumer.create(this));
        loadUnreadCount();
        checkUpdate();
        if (UserSession.getInstance().getBlackListCount() > 0) {
            loadBlackList();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (intent.hasExtra(EXTRA_TAB)) {
            selectTab(intent.getIntExtra(EXTRA_TAB, TAB_HOME));
        }
    }

    public CustomToolBar getToolbar() {
        return toolbar;
    }

    /**
     * Index of the tab on screen: 0 home, 1 news, 2 messages, 3 mine.
     */
    public int getCurrentTab() {
        return currentIndex;
    }

    public void setToorbarAlphaByDis(float alpha) {
        toolbar.setScrollAlpha(alpha);
    }

    public void setAlphaFrameVisible(boolean visible) {
        alphaFrame.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the message with a retry action; the action runs retry with the clicked view.
     */
    public void tryGetPermissionAgain(String message, View.OnClickListener retry) {
        Snackbar.make(findViewById(R.id.main_container), message, Snackbar.LENGTH_LONG)
                .setAction(R.string.main_retry, retry)
                .show();
    }

    private void onTabSelected(View child, int index) {
        // Tapping the news tab while it is shown asks the news list to reload.
        if (index == currentIndex && index == TAB_NEWS) {
            EventBus.getDefault().post(new EventModels.SelectEvent(true));
        }
        selectTab(index);
    }

    /**
     * Shows the fragment of the tab and hides the others. Fragments are made on first use and
     * kept, so each tab keeps its state. The toolbar belongs to the home tab only.
     */
    private void selectTab(int index) {
        if (index < TAB_HOME || index > TAB_MINE) {
            index = TAB_HOME;
        }
        selectorLayout.select(index);
        if (index == currentIndex) {
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (fragments[i] == null) {
                fragments[i] = manager.findFragmentByTag(FRAGMENT_TAG + i);
            }
            if (i != index && fragments[i] != null) {
                transaction.hide(fragments[i]);
            }
        }
        if (fragments[index] == null) {
            fragments[index] = createFragment(index);
            transaction.add(R.id.main_container, fragments[index], FRAGMENT_TAG + index);
        } else {
            transaction.show(fragments[index]);
        }
        transaction.commitAllowingStateLoss();
        currentIndex = index;
        toolbar.setVisibility(index == TAB_HOME ? View.VISIBLE : View.GONE);
        if (index != TAB_HOME) {
            setAlphaFrameVisible(false);
        }
    }

    private Fragment createFragment(int index) {
        switch (index) {
            case TAB_NEWS:
                return new NewsFragment();
            case TAB_MESSAGE:
                return new MessageFragment();
            case TAB_MINE:
                return new NewMineFragment();
            default:
                return new HomeFragment();
        }
    }

    private int getStatusBarHeight() {
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }

    private void updateToolbarTitle() {
        String city = AppConfig.getInstance().getCityTitle();
        toolbar.setLeftText(TextUtils.isEmpty(city) ? getString(R.string.main_default_city) : city);
        toolbar.setTitleText(AppConfig.getInstance().getCityNameOrDefault());
    }

    /**
     * The left view of the home toolbar shows the city; tapping it opens the city list.
     */
    void onLeftViewClick(View view) {
        LocationActivity.launch(this);
    }

    // ========= unread badge =========

    private void updateBadge() {
        int count = UserSession.getInstance().getTotalCount();
        if (count > 99) {
            badgeView.setBadgeCount("99+");
            badgeView.setVisibility(View.VISIBLE);
        } else if (count > 0) {
            badgeView.setBadgeCount(String.valueOf(count));
            badgeView.setVisibility(View.VISIBLE);
        } else {
            badgeView.setVisibility(View.GONE);
        }
    }

    /**
     * Asks the server for the message types of the user and stores their unread total in the
     * session, which updates the badge. Logged out, the count is 0.
     */
    private void loadUnreadCount() {
        if (!UserSession.getInstance().isLoggedIn()) {
            if (UserSession.getInstance().getUnReadMessageCount() != 0) {
                UserSession.getInstance().setUnReadMessageCount(0);
            }
            showMessageTypes(null);
            return;
        }
        ApiService.fetchMessageTypes()
                .map(MainActivityApplyFunction.create(this, UrlConfig.getUrlConfig().getMessageTypes()))
                .subscribe(this::onUnreadCounted, MainActivityErrorSink.create());
    }

    /**
     * The total of unread messages over the types the message tab shows: the configured types
     * merged with the server's.
     */
    Object countUnreadMessages(List configTypes, List serverTypes) {
        showMessageTypes(serverTypes);
        return MessageFragment.countUnread(MessageFragment.mergeTypes(configTypes, serverTypes));
    }

    /** The message tab, once shown, lists the types of this fetch instead of fetching them again. */
    private void showMessageTypes(List serverTypes) {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MessageFragment && fragment.getView() != null) {
                ((MessageFragment) fragment).onTypesLoaded(serverTypes);
            }
        }
    }

    private void onUnreadCounted(Object count) {
        UserSession.getInstance().setUnReadMessageCount((Integer) count);
    }

    static void onUnreadError(Throwable throwable) {
        LogUtils2.log("unread", String.valueOf(throwable.getMessage()));
    }

    // ========= update dialog =========

    /**
     * Shows the update dialog when the server's minimum version is newer than this app. Below the
     * forced minimum the dialog has no "later" button.
     */
    private void checkUpdate() {
        AppConfig config = AppConfig.getInstance();
        boolean forced = AppUtils.isVersionOutdated(config.getMinForceVersion());
        if (!forced && (updateDeferred || !AppUtils.isVersionOutdated(config.getMinVersion()))) {
            return;
        }
        if (updateDialog != null && updateDialog.isShowing()) {
            return;
        }
        UpdateDialog.UpdateDialogBuilder builder = new UpdateDialog.UpdateDialogBuilder(this)
                .setTitle(R.string.main_update_title)
                .setMessage(config.getUpdateMessage())
                .setPositiveButton(MainActivityDialogListener.create(this));
        if (!forced) {
            builder.setNegativeButton(MainDialogConfirmListener.create(this));
        }
        updateDialog = builder.create();
        updateDialog.setCancelable(!forced);
        updateDialog.show();
    }

    /**
     * Opens the app's store page. A forced update keeps the dialog up; otherwise it is not shown
     * again while this screen lives.
     */
    void onUpdateNowClicked(DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.main_no_market, Toast.LENGTH_SHORT).show();
        }
        if (!AppUtils.isVersionOutdated(AppConfig.getInstance().getMinForceVersion())) {
            updateDeferred = true;
            dialog.dismiss();
        }
    }

    /**
     * "Later": no more update prompts while this screen lives.
     */
    void onUpdateLaterClicked(DialogInterface dialog, int which) {
        updateDeferred = true;
        dialog.dismiss();
    }

    static void dismissUpdateDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    // ========= blacklist dialog =========

    private void loadBlackList() {
        if (blackListShown) {
            return;
        }
        ApiService.fetchBlackList(AppConfig.getInstance().getCurrentCityCode())
                .subscribe(MainActivityListConsumer.create(this), MainActivity::onBlackListError);
    }

    static void onBlackListError(Throwable throwable) {
        LogUtils2.log("blackList", String.valueOf(throwable.getMessage()));
    }

    /**
     * Shows the missed-appointment warning once per screen, when at least one entry of the list
     * is blacklisted.
     */
    void showBlackListDialog(List list) {
        int count = 0;
        if (list != null) {
            for (Object item : list) {
                if (((BlackListData) item).isBlackFlag()) {
                    count++;
                }
            }
        }
        if (count <= 0 || blackListShown || isFinishing()) {
            return;
        }
        blackListShown = true;
        BlackListDialog blackListDialog = (BlackListDialog) new BlackListDialog.Builder(this)
                .setTitle(getString(R.string.main_blacklist_title))
                .setMessage(getString(R.string.main_blacklist_message, count))
                .setPositiveButton(getString(R.string.main_blacklist_view), this::openBlackList)
                .setNegativeButton(getString(R.string.main_blacklist_close), MainDialogPositiveListener.getInstance())
                .create();
        blackListDialog.show();
    }

    /**
     * Opens the missed-appointment list through its route, as the mine tab's entry does.
     */
    private void openBlackList(DialogInterface dialog, int which) {
        dialog.dismiss();
        Routers.open(this, BridgeServiceNames.URL_PREFIX + "blackList");
    }

    // ========= location =========

    void onPermissionChecked(Boolean granted) {
        if (!granted) {
            return;
        }
        AMapLocationClient client = new AMapLocationClient(getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setOnceLocation(true);
        option.setOnceLocationLatest(true);
        client.setLocationOption(option);
        client.setLocationListener(MainLocationListener.create(this, client, unions));
        client.startLocation();
    }

    static void onCameraPermissionResult(Boolean granted) {
        LogUtils2.log("permission", "camera:" + granted);
    }

    /**
     * Stores a good fix in AppConfig (A address, B POI, C city, D latitude, E longitude). When the
     * located city belongs to another union than the current one, offers to switch city. The
     * client is stopped and destroyed in every case.
     */
    static void onLocationResult(MainActivity activity, AMapLocationClient client, List list, AMapLocation location) {
        client.stopLocation();
        client.onDestroy();
        if (location == null || location.getErrorCode() != 0) {
            return;
        }
        SplashActivity.saveLocation(location);
        if (list == null || TextUtils.isEmpty(location.getCity())) {
            return;
        }
        for (Object item : list) {
            UnionsBean union = (UnionsBean) item;
            if (location.getCity().equals(union.getCity())) {
                if (!TextUtils.equals(union.getId(), AppConfig.getInstance().getCurrentCityCode())
                        && !activity.isFinishing()) {
                    activity.showLocationDialog(union);
                }
                return;
            }
        }
    }

    private void showLocationDialog(UnionsBean union) {
        if (locationDialog != null && locationDialog.isShowing()) {
            return;
        }
        locationDialog = new CustomDialog.Builder(this)
                .setTitle(getString(R.string.main_location_title))
                .setMessage(getString(R.string.main_location_message, union.getName()))
                .setPositiveButton(getString(R.string.main_location_switch), MainDialogCancelListener.create(this))
                .setNegativeButton(getString(R.string.main_location_stay), MainDialogDismissListener.getInstance())
                .create();
        locationDialog.show();
    }

    /**
     * "Switch": opens the city list so the located union can be chosen.
     */
    void onLocationDialogConfirm(DialogInterface dialog, int which) {
        dialog.dismiss();
        LocationActivity.launch(this);
    }

    static void dismissLocationDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    // ========= cities =========

    static void onCitysLoaded(CitysData data) {
        unions = data == null ? null : data.getUnions();
    }

    static void onCitysError(Throwable throwable) {
        LogUtils2.log("citys", String.valueOf(throwable.getMessage()));
    }

    // ========= events =========

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSessionChanged(EventModels.TagsChangedEvent event) {
        if (event.containsTag(UserSession.TOKEN) || event.containsTag(UserSession.LOGIN_OUT)) {
            blackListShown = false;
            loadUnreadCount();
        }
        if (event.containsTag(UserSession.UNREAD_MESSAGE_COUNT)) {
            updateBadge();
        }
        if (event.containsTag(UserSession.BLACK_LIST_COUNT) && UserSession.getInstance().getBlackListCount() > 0) {
            loadBlackList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConfigChanged(EventModels.TagFilter filter) {
        updateToolbarTitle();
        checkUpdate();
    }

    /** The home tab found the default city: show its name. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCityFound(EventModels.CallEvent event) {
        updateToolbarTitle();
    }

    /** Messages were marked read or their settings changed: recount. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessagesChanged(EventModels.NetworkEvent event) {
        loadUnreadCount();
    }

    /** A consultation changed: recount the messages. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeRefresh(EventModels.HomeRefreshEvent event) {
        loadUnreadCount();
    }

    /** The login flow finished. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginFinished(EventModels.ExitEvent event) {
        loadUnreadCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIndexEvent(EventModels.IndexEvent event) {
        selectTab(event.index);
    }

    /**
     * A pushed message: shows its text, "view" opens it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContentEvent(EventModels.ContentEvent event) {
        if (isFinishing() || TextUtils.isEmpty(event.content)) {
            return;
        }
        new CustomDialog.Builder(this)
                .setTitle(getString(R.string.main_push_title))
                .setMessage(event.content)
                .setPositiveButton(getString(R.string.main_push_view), MainActivityConfirmListener.create(this, event))
                .setNegativeButton(getString(R.string.main_push_ignore), MainDialogNegativeListener.getInstance())
                .create()
                .show();
    }

    /**
     * Opens a pushed link in the in-app browser; other pushed texts open the message tab.
     */
    void openMessageUrl(EventModels.ContentEvent item, DialogInterface dialog, int which) {
        dialog.dismiss();
        String content = item.content.trim();
        if (content.startsWith("http")) {
            BroswerActivity.launch(this, AppUtils.appendSpm(content, "android.push"));
        } else {
            selectTab(TAB_MESSAGE);
        }
    }
}

/*
 * Keeps the app's shared configuration in memory and mirrors most of it into a preference store
 * named "CONFIG_DATA", so the constructor can restore the last values before any network call. Two
 * remote loads feed it: the main config, which applyMainConfig pushes into this object,
 * FormsConfig and the UrlConfig singleton, using built-in JSON for any missing section, and the
 * boot page, which sets the splash values. Each load has a state field (idle, running, loaded).
 * Errors put it back to idle, so the connectivity listener added in the constructor starts it
 * again when the network returns. Changes are announced by posting EventModels.TagFilter events on
 * the default EventBus.
 */
package com.lantadex.huiyi.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.message.PushAgent;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.api.ApiService;
import com.lantadex.huiyi.common.api.entity.ActivityBean;
import com.lantadex.huiyi.common.api.entity.DeviceBean;
import com.lantadex.huiyi.common.api.entity.HomeBean;
import com.lantadex.huiyi.common.api.entity.HospitalBean;
import com.lantadex.huiyi.common.api.entity.Mine;
import com.lantadex.huiyi.common.api.entity.MyBean;
import com.lantadex.huiyi.common.api.entity.NewsBean;
import com.lantadex.huiyi.common.api.entity.OtherBean;
import com.lantadex.huiyi.common.api.entity.SearchBean;
import com.lantadex.huiyi.common.api.response.BootPageConfig;
import com.lantadex.huiyi.common.api.response.DynamicConfig;
import com.lantadex.huiyi.common.api.response.MainConfig;
import com.lantadex.huiyi.common.app.HuiyiApplication;
import com.lantadex.huiyi.common.cache.CacheDownloader;
import com.lantadex.huiyi.common.utils.AppUtils;
import com.lantadex.huiyi.common.utils.GsonUtils;
import com.lantadex.huiyi.common.utils.LogUtils2;
import com.lantadex.huiyi.common.utils.download.DownloadManager2;
import com.lantadex.huiyi.devices.entity.BongMainData;
import com.lantadex.huiyi.message.entity.MessageType;
import com.lantadex.huiyi.mine.entity.MineTest;
import com.lantadex.huiyi.recharge.entity.PatientData;
import com.obtaria.framework.storage.PreferenceStore;
import com.obtaria.framework.utils.NetworkUtils;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * AppConfig - 读取主配置
 */
public class AppConfig {



    /**
     * Preference keys for the last chosen patient and one-time prompts; the patient id key is
     * declared further down, and savePatient, getLastPatient, clearLastPatient and clearConfig all
     * use these keys together.
     */
    private static final String LAST_PATIENT_DATA_KEY = "last_patient_data";
    private static final String DEVICE_GUIDE_NOT_SHOW_AGAIN_KEY = "device_guide_not_show_again";
    private static final String LOCATION_NOT_SHOW_AGAIN_KEY = "location_not_show_again";
    private static final String PAGE_LOGO_KEY = "PAGE_LOGO";
    private static final String IS_SUPPORT_CHANGE_KEY = "IS_SUPPORT_CHANGE";
    /**
     * Load states shared by both remote loads: IDLE lets the connectivity listener start a fetch,
     * RUNNING is set just before a fetch so a second trigger is ignored, LOADED is set by a
     * success callback, and error callbacks return to IDLE.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_RUNNING = 1;
    private static final int STATE_LOADED = 2;
    /**
     * Cached copy only; getPageLogo re-reads the stored value on every call and overwrites this
     * field.
     */
    private String pageLogo;


    /**
     * Preference keys for values that are both kept in fields and written to the store, so they
     * survive a process restart.
     */
    public static final String HOME_KEY = "home";
    public static final String MESSAGE_KEY = "message";
    public static final String NEWS_KEY = "news";
    public static final String MINE_KEY = "mine";
    public static final String H5_VERSION_KEY = "h5Version";
    public static final String EMPTY_KEY_F = "";
    public static final String SPLASH_IMAGE_URL_KEY = "splashImageUrl";
    public static final String SPLASH_REDIRECT_URL_KEY = "splashRedirecUrl";
    public static final String SPLASH_AD_ID_KEY = "splashAdId";
    public static final String DEVICE_TOKEN_KEY = "deviceToken";
    public static final String EMPTY_KEY_K = "";
    public static final String MIN_VERSION_KEY = "minVersion";
    public static final String MIN_FORCE_VERSION_KEY = "minForceVersion";
    public static final String UPDATE_MESSAGE_KEY = "updateMessage";
    public static final String CACHE_ENABLE_KEY = "cacheEnable";
    public static final String MINE_DATA_KEY = "mineData";
    public static final String UNION_ID_KEY = "unionId";
    public static final String CITY_NAME_KEY = "cityName";
    public static final String EMPTY_KEY_S = "";
    public static final String SUPPORT_AREA_SELECT_KEY = "supportAreaSelect";
    public static final String CITY_TITLE_KEY = "cityTitle";
    public static final String EMPTY_KEY_V = "";
    public static final String LATITUDE_KEY = "latitude";
    private static final String LONGITUDE_KEY = "longitude";
    private static final String DEVICE_BONG_CACHE_KEY = "device_bong_cache";
    private static final String EMPTY_KEY_Z = "";
    /**
     * Holds the application context, taken in the constructor, so this long-lived object keeps no
     * Activity alive through it.
     */
    private Context context;
    private boolean configReady;
    /**
     * In-memory mirrors of stored strings; most setters write both the field and the store, and
     * the constructor restores them from the store.
     */
    private String extraValue, homePageUrl, messagePageUrl, newsPageUrl, splashRedirectUrl, splashImageUrl,
            h5Version, clientCode, minePageUrl, deviceToken, minVersion,minForceVersion,updateMessage, unionId, cityName,
            cityTitle, cityQueryName;

    /**
     * Set only from the main config and never written to the store, so it is null after a restart
     * until the main config is applied again.
     */
    private String cardDetectAppCode;/*卡检测appcode*/
    private PreferenceStore prefs;
    /**
     * Taken from the last applied main config and held only in memory; null until applyMainConfig
     * runs.
     */
    private ActivityBean activity;   /*活动*/
    /**
     * cacheEnabled gates the H5 cache download after a successful main config load and is true
     * when nothing is stored yet.
     */
    private boolean cacheEnabled, supportAreaSelect;
    /**
     * Held only in memory and never written to the store, so these values are lost when the
     * process restarts.
     */
    private String extraUrlA, extraUrlB, extraUrlC, extraUrlD, extraUrlE;

    /**
     * Created on first use by getDownloader and reused afterwards.
     */
    private DownloadManager2 downloader;

    /**
     * Both loads start IDLE, so the constructor never fetches by itself; a fetch begins from the
     * connectivity listener or from reload.
     */
    private int mainConfigState = STATE_IDLE;
    private int bootConfigState = STATE_IDLE;

    /**
     * Starts both fetches without touching the state fields; callers must set them to RUNNING
     * first, as reload does.
     */
    private void loadAll() {
        loadMainConfig();
        loadBootPage();
    }

    /**
     * Shared parser for the bundled asset and the built-in fallback JSON in applyMainConfig.
     */
    private Gson gson = new Gson();
    /**
     * Notified on every connectivity broadcast, in the order listeners were added. The list is
     * walked with a for-each loop, so a listener must not add or remove listeners from inside
     * onConnectionChanged.
     */
    private List<ConnectionListener> connectionListeners;

    /**
     * Restores stored values first, then registers for connectivity broadcasts and adds the
     * listener that retries idle loads. Fields read from the store keep their last saved values
     * until a load replaces them.
     */
    public AppConfig(Context context) {
        this.context = context.getApplicationContext();
        prefs = new PreferenceStore(this.context, "CONFIG_DATA");
        configReady = prefs.getBoolean(EMPTY_KEY_F, false);
        homePageUrl = prefs.getString(HOME_KEY, null);
        minePageUrl = prefs.getString(MINE_KEY, null);
        messagePageUrl = prefs.getString(MESSAGE_KEY, null);
        newsPageUrl = prefs.getString(NEWS_KEY, null);
        h5Version = prefs.getString(H5_VERSION_KEY, null);
        extraValue = prefs.getString(EMPTY_KEY_F, null);
        splashRedirectUrl = prefs.getString(SPLASH_REDIRECT_URL_KEY, null);
        deviceToken = prefs.getString(DEVICE_TOKEN_KEY, null);
        clientCode = prefs.getString(EMPTY_KEY_K, EMPTY_KEY_K);
        // Defaults to true, so the H5 cache download is on unless setCacheEnable(false) was
        // stored.
        cacheEnabled = prefs.getBoolean(CACHE_ENABLE_KEY, true);
        unionId = prefs.getString(UNION_ID_KEY, null);
        cityName = prefs.getString(CITY_NAME_KEY, null);
        // Stored under a literal key rather than a constant; setCityQueryName writes the same
        // literal.
        cityQueryName = prefs.getString("cityQueryName", null);

        supportAreaSelect = prefs.getBoolean(SUPPORT_AREA_SELECT_KEY, false);
        cityTitle = prefs.getString(CITY_TITLE_KEY, EMPTY_KEY_Z);
        // Created before the receiver is registered, because the receiver iterates this list on
        // every broadcast.
        connectionListeners = new ArrayList<>();

        // If registration throws, the exception is swallowed and construction continues, but no
        // connectivity callbacks will arrive and idle loads are then retried only through reload.
        try {
            // 获取网络状态监听
            IntentFilter mFilter = new IntentFilter();
            mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            // Registering on the application context keeps the receiver tied to the application's
            // lifetime rather than to a screen.
            this.context.registerReceiver(networkReceiver, mFilter);
        } catch (Exception e) {
        }

        // 网络恢复时重新加载尚未成功的配置
        addConnectionListener(new ConnectionListener() {
            @Override
            public void onConnectionChanged(boolean connected) {
                // Disconnect events are ignored; only a reconnect can start a load.
                if (connected) {
                    // Only IDLE loads start, so a RUNNING fetch is never duplicated and a LOADED
                    // config is not fetched again. For example, if the main config fails offline
                    // it returns to IDLE, the next connected broadcast marks it RUNNING and
                    // fetches, and further broadcasts while it is pending do nothing.
                    if (mainConfigState == STATE_IDLE) {
                        mainConfigState = STATE_RUNNING;
                        loadMainConfig();
                    }
                    if (bootConfigState == STATE_IDLE) {
                        bootConfigState = STATE_RUNNING;
                        loadBootPage();
                    }
                }
            }
        });
    }

    /**
     * Listeners are kept until removed, so each one added must be removed when its owner goes
     * away, or it keeps being called.
     */
    public void addConnectionListener(ConnectionListener listener) {
        connectionListeners.add(listener);
    }

    public void removeConnectionListener(ConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    /**
     * Works out connectivity once per broadcast and passes the same boolean to every listener.
     */
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The filter registers only this action; the check keeps the fan-out limited to
            // connectivity changes.
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                // Reads availability through the outer class's application context rather than the
                // receiver's context argument.
                final boolean connected = NetworkUtils.isNetworkAvailable(AppConfig.this.context);
                for (ConnectionListener listener : connectionListeners) {
                    listener.onConnectionChanged(connected);
                }
            }
        }
    };

    /**
     * Built on first call from the content resolver and package name, and then returned unchanged
     * on later calls.
     */
    public DownloadManager2 getDownloader() {
        if (downloader == null) {
            downloader = new DownloadManager2(context.getContentResolver(), context.getPackageName());
        }
        return downloader;
    }

    /**
     * Asks for the boot page with the current user id (null when there is no session) and the
     * current city code; the outcome goes to onBootPageLoaded or onBootPageError.
     */
    private void loadBootPage() {
        String userId = UserSession.getInstance() == null ? null : UserSession.getInstance().getUserId();
        String cityCode = getCurrentCityCode();
        ApiService.fetchBootPage(userId, cityCode)
                .subscribe(this::onBootPageLoaded, this::onBootPageError);
    }

    /**
     * Chooses the splash image for this screen size, then stores the redirect URL and ad id, and
     * marks the boot page LOADED last. Only the redirect URL and ad id go to the store; the image
     * URL stays in memory.
     */
    void onBootPageLoaded(BootPageConfig config) throws Exception {
        setSplashImageUrl(pickSplashImageUrl(config));
        setSplashRedirectUrl(config.getRedirecUrl());
        saveSplashAdId(config.getAdId());
        bootConfigState = STATE_LOADED;
    }

    /**
     * Returning to IDLE lets the next connected broadcast retry the boot page.
     */
    void onBootPageError(Throwable throwable) throws Exception {
        bootConfigState = STATE_IDLE;
    }

    /**
     * Fetches the main config; success goes to onMainConfigLoaded and failure to
     * onMainConfigError, which falls back to the bundled asset.
     */
    private void loadMainConfig() {
        ApiService.fetchMainConfig()
                .subscribe(this::onMainConfigLoaded,
                        this::onMainConfigError);

    }

    /**
     * Applies the config, marks it LOADED, and only then starts the H5 cache download when
     * enabled. A failure in the cache request is only printed and does not change the load state.
     */
    void onMainConfigLoaded(MainConfig config) throws Exception {
        applyMainConfig(config);
        mainConfigState = STATE_LOADED;
        if (cacheEnabled) {
            // 下载H5缓存
            ApiService.fetchCacheDate(getCurrentCityCode())
                    .subscribe(cacheDate -> new CacheDownloader(cacheDate).downloadAll(), Throwable::printStackTrace);
        }
    }

    /**
     * Falls back to the "main_config" text asset so that page URLs and UrlConfig sections are
     * still filled when the network call fails. A read or parse failure is only logged.
     */
    void onMainConfigError(Throwable throwable) throws Exception {
        try {
            String data = AppUtils.readAssetText(context, "main_config");
            MainConfig mainConfig = gson.fromJson(data, MainConfig.class);
            applyMainConfig(mainConfig);

        } catch (Exception e) {
            LogUtils2.log("notifyMainConfig",e.getMessage());

        }
        // Set to IDLE even when the asset applied, so the server config is still fetched when
        // connectivity returns.
        mainConfigState = STATE_IDLE;
        throwable.printStackTrace();

    }

    /**
     * Copies each part of the main config into this object and the UrlConfig singleton. For every
     * section it uses the server value when present and otherwise parses a built-in JSON default,
     * so later readers of UrlConfig find these sections set. It ends by posting config-update
     * events.
     */
    private void applyMainConfig(MainConfig config) {
        String h5Version = TextUtils.isEmpty(config.getH5Version()) ? EMPTY_KEY_V : config.getH5Version();
        // The same version string goes to this object, which stores it, and to FormsConfig, so
        // both report one H5 version.
        setH5Version(h5Version);

        /*卡检测appcode*/
        setCardDetectAppCode(config.getCardDetectAPPCode());

        FormsConfig.getInstance().setH5Version(h5Version);
        LogUtils2.log("notifyMainConfig","call: "+h5Version);
        // 解析各页面的地址
        if (config.getPages() != null) {
            setHomePageUrl(config.getPages().getHome());
            setMessagePageUrl(config.getPages().getMessage());
            setNewsPageUrl(config.getPages().getNews());
            setMinePageUrl(config.getPages().getMy());
        }
        // Missing version fields get defaults: an empty minimum version and "0.0.0" as the forced
        // minimum. A missing update message uses the update_detail string resource, which
        // getUpdateMessage also falls back to.
        String minVersion = TextUtils.isEmpty(config.getAndroidMinimumVersion()) ? "" : config.getAndroidMinimumVersion();
        String forceVersion = TextUtils.isEmpty(config.getAndroidMinimumForceVersion()) ? "0.0.0" : config.getAndroidMinimumForceVersion();
        String updateMessage = TextUtils.isEmpty(config.getUpdateMessage()) ? context.getResources().getString(R.string.update_detail) : config.getUpdateMessage();
        setMinVersion(minVersion);
        setMinForceVersion(forceVersion);
        setUpdateMessage(updateMessage);
        // UrlConfig is a singleton shared across the app, so each setter below replaces that
        // section for every later reader.
        UrlConfig urlConfig = UrlConfig.getUrlConfig();
        // Native JSON is passed through as given, with no fallback.
        urlConfig.setNativeJson(config.getNativeJson());

        // Each section below follows the same pattern: the server object if non-null, otherwise a
        // default parsed from the inline JSON with the shared Gson.
        OtherBean otherBean = config.getOther();
        if (otherBean != null) {
            urlConfig.setOtherBean(otherBean);
        } else {
            String otherJson = "{\n" +
                    "    \"windvaneTest\": \"http://h5.example/app/h5-cli/1.7.16/pages/windvane-test.html\",\n" +
                    "    \"indexArea\": \"http://h5.example/app/h5-cli/1.7.16/pages/index-area.html\",\n" +
                    "    \"feedback\": \"http://h5.example/app/h5-cli/1.7.16/feedback.html\",\n" +
                    "    \"blackListTopRemind\": \"http://h5.example/app/h5-cli/1.7.16/rule.html#blackRule\"\n" +
                    "  }";
            OtherBean temp = gson.fromJson(otherJson, OtherBean.class);
            urlConfig.setOtherBean(temp);
        }

        SearchBean searchBean = config.getSearch();
        if (searchBean != null) {
            urlConfig.setSearchBean(searchBean);
        } else {
            String searchJson = "{\n" +
                    "    \"doctorDetail\": \"http://h5.example/app/h5-cli/1.7.16/pages/doctor.html\",\n" +
                    "    \"deptDetail\": \"http://h5.example/app/h5-cli/1.7.16/pages/dept.html\",\n" +
                    "    \"corpDetail\": \"http://h5.example/app/h5-cli/1.7.16/pages/index.html\",\n" +
                    "    \"docListDetail\": \"http://h5.example/app/h5-cli/1.7.16/doctor-list.html\",\n" +
                    "    \"newsListDetail\": \"http://h5.example/app/h5-cli/1.7.16/disease-detail.html\"\n" +
                    "  }";

            SearchBean temp = gson.fromJson(searchJson, SearchBean.class);
            urlConfig.setSearchBean(temp);
        }

        NewsBean newsBean = config.getNews();
        if (newsBean != null) {
            urlConfig.setNewsBean(newsBean);
        } else {
            // This default and the mine default use unquoted keys; Gson's fromJson on a String
            // reads leniently, so they still parse.
            String home = "{\n" +
                    "news: \"http://h5.example/app/h5-cli/1.5.88/pages/news-detail.html\"\n" +
                    "}";
            NewsBean news = gson.fromJson(home, NewsBean.class);
            urlConfig.setNewsBean(news);
        }
        HomeBean homeBean = config.getHome();
        if (homeBean != null) {
            urlConfig.setHomeBean(homeBean);
        } else {
            String home = "{\n" +
                    "    \"homeUnionItem\": \"http://h5.example/app/h5-cli/1.7.16/pages/index.html\",\n" +
                    "    \"banner\": \"http://h5.example/app/h5-cli/1.7.16/pages/news-detail.html\",\n" +
                    "    \"hospitalNotice\": \"http://h5.example/app/h5-cli/1.7.16/news-detail.html\",\n" +
                    "    \"hospitalDetailView\": \"http://h5.example/app/h5-cli/1.7.16/corp-info.html\",\n" +
                    "    \"topServiceOrder\": \"http://h5.example/app/h5-cli/1.7.16/appointment-hospital.html?type=0\",\n" +
                    "    \"topServiceRegister\": \"http://h5.example/app/h5-cli/1.7.16/appointment-hospital.html?type=1\",\n" +
                    "    \"remindPay\": \"http://h5.example/app/h5-cli/1.7.16/pages/pay.html\",\n" +
                    "    \"remindQuenuing\": \"http://h5.example/tms/h5/queuing.php\",\n" +
                    "    \"remindRegisterDetails\": \"http://h5.example/app/h5-cli/1.7.16/register-details-2.html\",\n" +
                    "    \"recordDetail\": \"http://h5.example/app/h5-cli/1.7.16/register-details-2.html\",\n" +
                    "    \"addPatientCard\": \"http://h5.example/app/h5-cli/1.7.16/bind-card.html\",\n" +
                    "    \"babyTransfer\": \"http://h5.example/tms/h5/baby-transfer-h5.php\"\n" +
                    "  }";
            HomeBean temp = gson.fromJson(home, HomeBean.class);
            urlConfig.setHomeBean(temp);
        }

        HospitalBean hospitalBean = config.getHospital();
        if (hospitalBean != null) {
            urlConfig.setHospitalBean(hospitalBean);
        } else {
            String home = "{\n" +
                    "    \"corpDetail\": \"http://h5.example/app/h5-cli/1.7.16/corp-info.html\",\n" +
                    "    \"corpNotice\": \"http://h5.example/app/h5-cli/1.7.16/news-detail.html\",\n" +
                    "    \"appointmentSelect\": \"http://h5.example/app/h5-cli/1.7.16/appointment-select.html\",\n" +
                    "    \"appointDoctor\": \"http://h5.example/app/h5-cli/1.7.16/doctor.html\",\n" +
                    "    \"evaluateExtras\": \"http://h5.example/app/h5-cli/1.7.16/evaluate-extra.html\"\n"+
                    "  }";
            HospitalBean temp = gson.fromJson(home, HospitalBean.class);
            urlConfig.setHospitalBean(temp);
        }

        MyBean myBean = config.getMy();
        if (myBean != null) {
            urlConfig.setMyBean(myBean);
        } else {
            String home = "{\n    \"feedback\": \"http://h5.example/app/h5-cli/1.7.16/feedback.html\",\n    \"feedbackDetail\": \"http://h5.example/app/h5-cli/1.7.16/feedback-detail.html\",\n    \"blackListComplainRule\": \"http://h5.example/app/h5-cli/1.7.16/rule.html\",\n    \"billDetail\": \"http://h5.example/app/h5-cli/1.7.16/bill-detail.html\",\n    \"recordDetail\": \"http://h5.example/app/h5-cli/1.7.16/register-details-2.html\",\n    \"evaluate\": \"http://h5.example/app/h5-cli/1.7.16/evaluate.html\"\n  }";
            MyBean temp = gson.fromJson(home, MyBean.class);
            urlConfig.setMyBean(temp);

        }

        // The server value is logged before the null check, so a missing section shows up as null
        // in the log.
        Mine mine = config.getMine();
        LogUtils2.log("MINE","response from server:"+mine);
        if (mine != null) {
            urlConfig.setMine(mine);
        } else {
            // A default with two lists, profile and note, of titled entries that Gson maps into
            // Mine; some entries also carry unionIds or a visible flag.
            String mineData = "{\n" +
                    "profile: [\n" +
                    "{\n" +
                    "title: \"预约/挂号记录\",\n" +
                    "url: \"http://h5.example/app/h5-cli/1.5.88/pages/my-reservation.html\"\n" +
                    "},\n" +
                    "{\n" +
                    "title: \"就诊人\",\n" +
                    "summary: \"可查看就诊卡余额\",\n" +
                    "url: \"http://h5.example/app/h5-cli/1.5.88/patient-list.html\"\n" +
                    "},\n" +
                    "{\n" +
                    "title: \"缴费\",\n" +
                    "url: \"http://h5.example/app/h5-cli/1.5.88/pages/pay-list.html\"\n" +
                    "},\n" +
                    "{\n" +
                    "title: \"账单\",\n" +
                    "url: \"http://h5.example/app/h5-cli/1.5.88/bill.html\"\n" +
                    "},\n" +
                    "{\n" +
                    "title: \"健康档案\",\n" +
                    "url: \"http://h5.example/app/h5-cli/1.5.88/health-record-list-2.html\"\n" +
                    "},\n" +
                    "{\n" +
                    "title: \"报告单\",\n" +
                    "url: \"http://h5.example/app/h5-cli/1.5.88/report.html\"\n" +
                    "},\n" +
                    "{\n" +
                    "title: \"疫苗接种\",\n" +
                    "url: \"http://h5.example/app/h5-cli/1.5.88/pages/vaccine.html\",\n" +
                    "unionIds: [\n" +
                    "60\n" +
                    "]\n" +
                    "},\n" +
                    "{\n" +
                    "title: \"爽约记录\",\n" +
                    "url: \"http://h5.example/app/h5-cli/1.5.88/black-list.html\",\n" +
                    "unionIds: [\n" +
                    "29\n" +
                    "]\n" +
                    "},\n" +
                    "{\n" +
                    "title: \"收货地址\",\n" +
                    "url: \"http://h5.example/app/h5-cli/1.5.88/pages/address/address-list.html\",\n" +
                    "visible: \"false\"\n" +
                    "},\n" +
                    "{\n" +
                    "title: \"意见反馈\",\n" +
                    "url: \"http://h5.example/app/h5-cli/1.5.88/feedback-query.html\"\n" +
                    "}\n" +
                    "],\n" +
                    "note: [\n" +
                    "{\n" +
                    "title: \"法律须知\",\n" +
                    "url: \"http://h5.example/app/h5-cli/1.5.88/pages/about/law.html\"\n" +
                    "},\n" +
                    "{\n" +
                    "title: \"隐私声明\",\n" +
                    "url: \"http://h5.example/app/h5-cli/1.5.88/pages/about/privacy.html\"\n" +
                    "},\n" +
                    "{\n" +
                    "title: \"常见问题\",\n" +
                    "url: \"http://h5.example/app/h5-cli/1.5.88/pages/about/qa-list.html\"\n" +
                    "},\n" +
                    "{\n" +
                    "title: \"关于我们\",\n" +
                    "url: \"http://h5.example/app/h5-cli/1.5.88/pages/about/about.html\"\n" +
                    "},\n" +
                    "{\n" +
                    "title: \"清除缓存\",\n" +
                    "url: \"clearCache\"\n" +
                    "}\n" +
                    "]\n" +
                    "}";
            Mine temp = gson.fromJson(mineData, Mine.class);
            urlConfig.setMine(temp);
        }

        // The newer sectioned menu: a list of groups, each with a title and a column list of
        // entries carrying url, imageUrl, tag, needLogin and optional unionIds or minVersion.
        List<MineTest> newMine = config.getNewMine2();
        LogUtils2.log("NEWMINE","response from server:"+newMine);
        if (newMine != null) {
            urlConfig.setMineTests(newMine);
        } else {
            String str = "[\n" +
                    "{\n" +
                    "title: \"第一分组\",\n" +
                    "column: [\n" +
                    "{\n" +
"title: \"就诊记录\",\n" +
                    "url: \"http://h5.example/app/h5-cli/1.12.84/my-reservation.html\",\n" +
                    "imageUrl: \"https://images.example/i4/1468c19ee6d1307d17c96593e2d0c995-58-58.png\",\n" +
                    "tag: \"record\",\n" +
                    "needLogin: \"true\"\n" +
                    "},\n" +
                    "{\n" +
                    "title: \"缴费清单\",\n" +
                    "url: \"http://h5.example/app/h5-cli/1.12.84/pay-list.html?title=none\",\n" +
                    "imageUrl: \"https://images.example/i4/2b9323c50a9b75e3f86282ccbdee7935-87-87.png\",\n" +
                    "tag: \"paylist\",\n" +
                    "needLogin: \"true\"\n" +
                    "},\n" +
                    "{\n" +
                    "title: \"报告单\",\n" +
                    "url: \"http://h5.example/app/h5-cli/1.12.84/report.html?title=none\",\n" +
                    "imageUrl: \"https://images.example/i4/6598e19036aad886af900f7946346cf7-58-58.png\",\n" +
                    "tag: \"report\",\n" +
                    "unionIds: [\n" +
                    "29,\n" +
                    "3401,\n" +
                    "60,\n" +
                    "1029\n" +
                    "],\n" +
                    "needLogin: \"true\"\n" +
                    "},\n" +
                    "{\n" +
                    "title: \"诊疗包\",\n" +
                    "url: \"yuantuhuiyi://huiyi.app/devices?title=none\",\n" +
                    "imageUrl: \"https://images.example/i4/e0d2ce903d36f9094da815493e5247a3-87-87.png\",\n" +
                    "tag: \"devices\",\n" +
                    "needLogin: \"true\"\n" +
                    "}\n" +
                    "]\n" +
                    "},\n" +
                    "{\n" +
                    "title: \"第二分组\",\n" +
                    "column: [\n" +
                    "{\n" +
                    "title: \"就诊人\",\n" +
                    "summary: \"可查看就诊卡余额\",\n" +
                    "url: \"http://h5.example/app/h5-cli/1.12.84/pages/patient-list.html\",\n" +
                    "imageUrl: \"https://images.example/i4/378be044ca92bc53d017a09e14a1909a-32-36.png\",\n" +
                    "tag: \"patientList\",\n" +
                    "needLogin: \"true\"\n" +
                    "},\n" +
                    "{\n" +
                    "title: \"爽约记录\",\n" +
                    "url: \"yuantuhuiyi://huiyi.app/blackList\",\n" +
                    "unionIds: [\n" +
                    "29\n" +
                    "],\n" +
                    "key: \"爽约记录\",\n" +
                    "imageUrl: \"https://images.example/i4/f852cc2b9e916a20c54c39a27f0e3993-36-36.png\",\n" +
                    "tag: \"blackList\",\n" +
                    "needLogin: \"true\"\n" +
                    "},\n" +
                    "{\n" +
                    "title: \"智能健康\",\n" +
                    "url: \"yuantuhuiyi://huiyi.app/devices?title=none\",\n" +
                    "imageUrl: \"https://images.example/i4/6c36f7f087c120a79fde1f99540fd3af-54-54.png\",\n" +
                    "tag: \"devices\",\n" +
                    "minVersion: \"3.14.0\",\n" +
                    "needLogin: \"true\"\n" +
                    "}\n" +
                    "]\n" +
                    "},\n" +
                    "{\n" +
                    "title: \"第三分组\",\n" +
                    "column: [\n" +
                    "{\n" +
                    "title: \"账单\",\n" +
                    "url: \"yuantuhuiyi://huiyi.app/bill\",\n" +
                    "imageUrl: \"https://images.example/i4/c4867116d327a9cf28b9162b52fc75f2-36-36.png\",\n" +
                    "tag: \"bill\",\n" +
                    "needLogin: \"true\"\n" +
                    "},\n" +
                    "{\n" +
                    "title: \"健康档案\",\n" +
                    "url: \"yuantuhuiyi://huiyi.app/healthyData\",\n" +
                    "imageUrl: \"https://images.example/i4/d8b1843e7b56571b115a4573cbf29e3e-36-36.png\",\n" +
                    "tag: \"healthyData\",\n" +
                    "needLogin: \"true\",\n" +
                    "unionIds: [\n" +
                    "29,\n" +
                    "60,\n" +
                    "3401,\n" +
                    "3001,\n" +
                    "1044,\n" +
                    "2005,\n" +
                    "2003,\n" +
                    "2015,\n" +
                    "2011,\n" +
                    "3000\n" +
                    "]\n" +
                    "},\n" +
                    "{\n" +
                    "title: \"疫苗接种\",\n" +
                    "url: \"http://h5.example/app/h5-cli/1.12.84/pages/vaccine.html\",\n" +
                    "unionIds: [\n" +
                    "60\n" +
                    "],\n" +
                    "imageUrl: \"https://images.example/i4/73bada9936613493ccd5027584edb683-36-38.png\",\n" +
                    "tag: \"vaccine\",\n" +
                    "needLogin: \"true\"\n" +
                    "},\n" +
                    "{\n" +
                    "title: \"我的出行\",\n" +
                    "url: \"yuantuhuiyi://huiyi.app/myTrips\",\n" +
                    "unionIds: [\n" +
                    "29\n" +
                    "],\n" +
                    "minVersion: \"4.16.0\",\n" +
                    "imageUrl: \"https://images.example/i4/e98c056fbbf64503ad15d0b731f39708-40-40.png\",\n" +
                    "tag: \"myTrips\",\n" +
                    "needLogin: \"true\"\n" +
                    "}\n" +
                    "]\n" +
                    "},\n" +
                    "{\n" +
                    "title: \"第四分组\",\n" +
                    "column: [\n" +
                    "{\n" +
                    "title: \"帮助与反馈\",\n" +
                    "url: \"http://h5.example/app/h5-cli/1.12.84/feedback-index.html\",\n" +
                    "imageUrl: \"https://images.example/i4/bfa5eb26b9ba4c3216edc8264fc11b7f-36-36.png\",\n" +
                    "tag: \"feedbackQuery\",\n" +
                    "needLogin: \"true\"\n" +
                    "},\n" +
                    "{\n" +
                    "title: \"设置\",\n" +
                    "imageUrl: \"https://images.example/i4/742720c488db81131c47f296ff326d63-36-36.png\",\n" +
                    "url: \"yuantuhuiyi://huiyi.app/setting\",\n" +
                    "tag: \"setting\"\n" +
                    "}\n" +
                    "]\n" +
                    "},\n" +
                    "{\n" +
                    "title: \"第五分组\",\n" +
                    "class: \"设置\",\n" +
                    "column: [\n" +
                    "{\n" +
                    "title: \"法律须知\",\n" +
                    "url: \"http://h5.example/app/h5-cli/1.12.84/pages/about/law.html\",\n" +
                    "tag: \"law\"\n" +
                    "},\n" +
                    "{\n" +
                    "title: \"隐私声明\",\n" +
                    "url: \"http://h5.example/app/h5-cli/1.12.84/pages/about/privacy.html\",\n" +
                    "tag: \"privacy\"\n" +
                    "},\n" +
                    "{\n" +
                    "title: \"常见问题\",\n" +
                    "url: \"http://h5.example/app/h5-cli/1.12.84/pages/about/qa-list.html\",\n" +
                    "tag: \"qaList\"\n" +
                    "},\n" +
                    "{\n" +
                    "title: \"关于我们\",\n" +
                    "url: \"http://h5.example/app/h5-cli/1.12.84/pages/about/about.html\",\n" +
                    "tag: \"about\"\n" +
                    "},\n" +
                    "{\n" +
                    "title: \"清除缓存\",\n" +
                    "url: \"clearCache\",\n" +
                    "tag: \"clearCache\"\n" +
                    "}\n" +
                    "]\n" +
                    "}\n" +
                    "]";
            // The anonymous TypeToken subclass keeps the generic element type, which erasure would
            // otherwise drop, so Gson builds MineTest items rather than plain maps.
            Type type = new TypeToken<ArrayList<MineTest>>() {

            }.getType();
            List<MineTest> temp = gson.fromJson(str, type);
            urlConfig.setMineTests(temp);
        }

        // Server message types are used when the list is non-null.
        List<MessageType> msgTypes = config.getMsgTypes();
        LogUtils2.log("MsgTypes","response from server:"+msgTypes);
        if (msgTypes != null) {
            urlConfig.setMessageTypes(msgTypes);
        } else {
            String str = "";
            Type type = new TypeToken<ArrayList<MessageType>>() {

            }.getType();
            List<MessageType> temp = gson.fromJson(str, type);
            urlConfig.setMessageTypes(temp);
        }

        DeviceBean deviceBean = config.getDeviceBean();
        if (deviceBean != null) {
            urlConfig.setDeviceBean(deviceBean);
        } else {
            String home = "{\n    \"video\": \"http://daily.example/app/h5-cli/1.6.40/video.html\",\n    \"resultBs\": \"http://daily.example/app/h5-cli/1.6.40/result-bs.html\",\n    \"resultOxy\": \"http://daily.example/app/h5-cli/1.6.40/result-oxy.html\",\n    \"statisticsBs\": \"http://daily.example/app/h5-cli/1.6.40/result-bstatistics.html\",\n    \"statisticsOxy\": \"http://daily.example/app/h5-cli/1.6.40/result-oxystatistics.html\"\n  }";
            DeviceBean temp = gson.fromJson(home, DeviceBean.class);
            urlConfig.setDeviceBean(temp);
        }

        // Uses the server list only when both the dynamic config and its hidden-pages list are
        // present.
        DynamicConfig dynamic = config.getDynamicConfig();
        if (dynamic != null && dynamic.getNavgationBarHidden() != null) {
            LogUtils2.log("dynamicConfig", "response from server:" + dynamic.toString());
            urlConfig.setHiddenPages(dynamic.getNavgationBarHidden());
        } else {
            String msgHides = "";
            Type type = new TypeToken<ArrayList<String>>() {

            }.getType();
            List<String> temp = gson.fromJson(msgHides, type);
            urlConfig.setHiddenPages(temp);
        }

        //活动
        activity = config.getActivity();

        // Posts a TagFilter with an empty tag array, telling subscribers that the config as a
        // whole has changed.
        postConfigUpdate();
        postConfigUpdate();
    }

    /**
     * Stores the value and posts an update event, so every call from applyMainConfig also triggers
     * an event.
     */
    public void setMinVersion(String minVersion) {
        this.minVersion = minVersion;
        prefs.putString(MIN_VERSION_KEY, minVersion);
        postConfigUpdate();
    }


    public String getMinVersion() {
        return minVersion;
    }

    /**
     * Stores the forced minimum version and posts an update event, just as setMinVersion does.
     */
    public void setMinForceVersion(String minForceVersion) {
        this.minForceVersion = minForceVersion;
        prefs.putString(MIN_FORCE_VERSION_KEY, minForceVersion);
        postConfigUpdate();
    }

    public String getMinForceVersion() {
        return minForceVersion;
    }

    /**
     * Stores the message and posts an update event; a null or empty value is replaced only when
     * read through getUpdateMessage.
     */
    public void setUpdateMessage(String updateMessage) {
        this.updateMessage = updateMessage;
        prefs.putString(UPDATE_MESSAGE_KEY, updateMessage);
        postConfigUpdate();
    }
    /**
     * Never returns an empty message: when none is set it reads the update_detail string resource.
     */
    public String getUpdateMessage() {
        String defaultMessage = TextUtils.isEmpty(updateMessage) ? context.getResources().getString(R.string.update_detail) : updateMessage;
        return defaultMessage;
    }
    /**
     * Picks the splash image by screen width buckets, checking height only for widths up to 640.
     * For example, 720x1280 gives the 720x1280 image, 1080x2340 gives the 1080x1920 image,
     * 640x1136 gives the 640x1136 image, and a 1440-wide screen gets the 1242x2208 image. The
     * image size bean must be non-null, since it is dereferenced on every path.
     */
    private String pickSplashImageUrl(BootPageConfig config) {
        BootPageConfig.ImageSizeUrlBean imageSizeUrlBean = config.getImageSizeUrl();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int w = metrics.widthPixels;
        int h = metrics.heightPixels;
        if (w <= 320) {
            return imageSizeUrlBean.getY320x480();
        } else if (w <= 480) {
            return imageSizeUrlBean.getY480x800();
        } else if (w <= 640) {
            if (h <= 960) {
                return imageSizeUrlBean.getY640x960();
            } else {
                return imageSizeUrlBean.getY640x1136();
            }
        } else if (w <= 720) {
            return imageSizeUrlBean.getY720x1280();
        } else if (w <= 750) {
            return imageSizeUrlBean.getY750x1334();
        } else if (w <= 1080) {
            return imageSizeUrlBean.getY1080x1920();
        }
        return imageSizeUrlBean.getY1242x2208();
    }

    /**
     * Stored, so the flag survives restarts.
     */
    public void setConfigReady(boolean configReady) {
        this.configReady = configReady;
        prefs.putBoolean(EMPTY_KEY_F, this.configReady);
    }

    public boolean isConfigReady() {
        return configReady;
    }

    public void setExtraUrlA(String extraUrlA) {
        this.extraUrlA = extraUrlA;
    }

    /**
     * Replaces null or empty with the constant before returning, so this getter never returns
     * null.
     */
    public String getExtraUrlA() {
        if (TextUtils.isEmpty(extraUrlA)) {
            extraUrlA = EMPTY_KEY_F;
        }
        return extraUrlA;
    }

    public void setExtraUrlB(String extraUrlB) {
        this.extraUrlB = extraUrlB;
    }

    public String getExtraUrlB() {
        return extraUrlB;
    }

    public void setExtraUrlC(String extraUrlC) {
        this.extraUrlC = extraUrlC;
    }

    public String getExtraUrlC() {
        return extraUrlC;
    }

    public void setExtraUrlD(String extraUrlD) {
        this.extraUrlD = extraUrlD;
    }

    public String getExtraUrlD() {
        return extraUrlD;
    }

    public void setExtraUrlE(String extraUrlE) {
        this.extraUrlE = extraUrlE;
    }

    public String getExtraUrlE() {
        return extraUrlE;
    }

    /**
     * Stores the version but posts no event; applyMainConfig also sets FormsConfig separately.
     */
    public void setH5Version(String h5Version) {
        this.h5Version = h5Version;
        prefs.putString(H5_VERSION_KEY, h5Version);
    }

    public String getH5Version() {
        return h5Version;
    }

    public void setExtraValue(String extraValue) {
        this.extraValue = extraValue;
        prefs.putString(EMPTY_KEY_F, extraValue);
    }

    public String getExtraValue() {
        return extraValue;
    }

    public void setHomePageUrl(String homePageUrl) {
        this.homePageUrl = homePageUrl;
        prefs.putString(HOME_KEY, homePageUrl);
    }

    public void setNewsPageUrl(String newsPageUrl) {
        this.newsPageUrl = newsPageUrl;
        prefs.putString(NEWS_KEY, newsPageUrl);

    }
    /**
     * Falls back to a fixed version string when none has been stored or applied.
     */
    public String getH5VersionOrDefault() {
        return !TextUtils.isEmpty(h5Version) ? h5Version : "1.12.70";
    }

    public void setMessagePageUrl(String messagePageUrl) {
        this.messagePageUrl = messagePageUrl;
        prefs.putString(MESSAGE_KEY, messagePageUrl);
    }

    public void setMinePageUrl(String minePageUrl) {
        this.minePageUrl = minePageUrl;

        prefs.putString(MINE_KEY, minePageUrl);
    }

    /**
     * The redirect URL is stored, while the splash image URL is not. After a restart only the
     * redirect URL is restored until the boot page loads again.
     */
    public void setSplashRedirectUrl(String splashRedirectUrl) {
        this.splashRedirectUrl = splashRedirectUrl;
        prefs.putString(SPLASH_REDIRECT_URL_KEY, splashRedirectUrl);
    }

    /**
     * Stored as an int; getSplashAdId reads it back with 0 when nothing was saved.
     */
    private void saveSplashAdId(int adId) {
        prefs.putInt(SPLASH_AD_ID_KEY, adId);
    }

    /**
     * Kept in memory only and announced with an update event, so the splash image URL is null
     * after a restart until onBootPageLoaded runs.
     */
    public void setSplashImageUrl(String splashImageUrl) {
        this.splashImageUrl = splashImageUrl;
        postConfigUpdate();
    }

    /**
     * Stored and restored by the constructor.
     */
    public void setClientCode(String clientCode) {
        this.clientCode = clientCode;
        prefs.putString(EMPTY_KEY_K, clientCode);
    }

    public String getClientCode() {
        return clientCode;
    }

    public String getHomePageUrl() {
        return homePageUrl;
    }

    public String getMinePageUrl() {
        return minePageUrl;
    }

    public String getMessagePageUrl() {
        return messagePageUrl;
    }

    public String getNewsPageUrl() {
        return newsPageUrl;
    }

    public String getSplashImageUrl() {
        return splashImageUrl;
    }

    public String getSplashRedirectUrl() {
        return splashRedirectUrl;
    }

    /**
     * Read from the store on each call rather than from a field.
     */
    public int getSplashAdId() {
        return prefs.getInt(SPLASH_AD_ID_KEY, 0);
    }

    public boolean isSupportAreaSelect() {
        return supportAreaSelect;
    }


    /**
     * Stores the token so it is restored on the next start.
     */
    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
        prefs.putString(DEVICE_TOKEN_KEY, deviceToken);
    }

    /**
     * When no token is held, it asks the push agent for its registration id and stores that. Later
     * calls then return the stored value without asking again.
     */
    public String getDeviceToken() {
        if (TextUtils.isEmpty(deviceToken)) {
            setDeviceToken(PushAgent.getInstance(context).getRegistrationId());
        }
        return deviceToken;
    }

    /**
     * Forgets the page URLs, device token, union id, city values, last patient and device-guide
     * flag, both in memory and in the store. The cache flag is set false in memory, but its key is
     * removed, so a new instance starts with the default of true. Both load states return to IDLE
     * so the next connected broadcast fetches again.
     */
    public void clearConfig() {
        cacheEnabled = false;

        prefs.remove(HOME_KEY);
        homePageUrl = null;
        prefs.remove(MESSAGE_KEY);
        messagePageUrl = null;
        prefs.remove(NEWS_KEY);
        newsPageUrl = null;

        prefs.remove(MINE_KEY);
        minePageUrl = null;

        prefs.remove(DEVICE_TOKEN_KEY);
        deviceToken = null;
        prefs.remove(CACHE_ENABLE_KEY);

        prefs.remove(UNION_ID_KEY);
        unionId = null;

        prefs.remove(CITY_NAME_KEY);
        cityName = null;
        prefs.remove(CITY_TITLE_KEY);
        cityTitle = null;

        prefs.remove(LAST_PATIENT_ID_KEY);
        prefs.remove(LAST_PATIENT_DATA_KEY);
        prefs.remove(DEVICE_GUIDE_NOT_SHOW_AGAIN_KEY);

        {
            bootConfigState = STATE_IDLE;
            mainConfigState = STATE_IDLE;
        }
    }

    /**
     * Wraps the given tags in a TagFilter and posts it on the default EventBus; with no arguments
     * the tag array is empty.
     */
    public void postConfigUpdate(String... tags) {
        EventBus.getDefault().post(new EventModels.TagFilter(tags));
    }

    /**
     * Returns the instance held by the application, so the application object must exist before
     * this is called.
     */
    public static AppConfig getInstance() {
        return HuiyiApplication.getInstance().getConfig();
    }

    /**
     * Sets both states to RUNNING before fetching, so a connectivity broadcast during the reload
     * does not start a second fetch. Either result then sets the state to LOADED or IDLE as usual.
     */
    public void reload() {
        LogUtils2.log("TAG","reload: ");
        bootConfigState = STATE_RUNNING;
        mainConfigState = STATE_RUNNING;
        loadAll();

    }

    /**
     * Stores the flag, which onMainConfigLoaded reads to decide whether to download the H5 cache.
     */
    public void setCacheEnable(boolean b) {
        this.cacheEnabled = b;
        prefs.putBoolean(CACHE_ENABLE_KEY, b);
    }


    public boolean isCacheEnable() {
        return cacheEnabled;
    }

    /**
     * Stores the value and posts an event only when it differs; TextUtils.equals also handles null
     * on either side.
     */
    public void setUnionId(String unionId) {
        if (!TextUtils.equals(this.unionId, unionId)) {
            this.unionId = unionId;
            prefs.putString(UNION_ID_KEY, unionId);
            postConfigUpdate();
        }
    }

    /**
     * Replaces null or empty with the constant, so a null is never stored.
     */
    public void setPageLogo(String pageLogo) {
        this.pageLogo = TextUtils.isEmpty(pageLogo) ? EMPTY_KEY_F : pageLogo;
        prefs.putString(PAGE_LOGO_KEY, this.pageLogo);
    }

    /**
     * Stored as an int; reads default to 1 when nothing was saved.
     */
    public void setSupportChangeFlag(int index) {
        prefs.putInt(IS_SUPPORT_CHANGE_KEY, index);
    }


    public int getSupportChangeFlag() {
        return prefs.getInt(IS_SUPPORT_CHANGE_KEY, 1);
    }

    /**
     * Reads the store each time and refreshes the cached field, so values written elsewhere to
     * this key are picked up.
     */
    public String getPageLogo() {
        pageLogo = prefs.getString(PAGE_LOGO_KEY, EMPTY_KEY_F);
        return pageLogo;
    }


    /**
     * Stored and restored by the constructor, where it defaults to false.
     */
    public void setSupportAreaSelect(boolean supportAreaSelect) {
        this.supportAreaSelect = supportAreaSelect;
        prefs.putBoolean(SUPPORT_AREA_SELECT_KEY, supportAreaSelect);
    }

    /**
     * Despite the parameter's name, this sets the query name and stores it under the literal
     * "cityQueryName" key that the constructor reads.
     */
    public void setCityQueryName(String cityTitle) {
        this.cityQueryName = cityTitle;
        prefs.putString("cityQueryName", this.cityQueryName);
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
        prefs.putString(CITY_NAME_KEY, this.cityName);
    }

    public void setCityTitle(String cityTitle) {
        this.cityTitle = cityTitle;
        prefs.putString(CITY_TITLE_KEY, this.cityTitle);
    }

    /**
     * Both codes are fixed literals; stored city values do not affect them, and loadBootPage and
     * the cache request use getCurrentCityCode.
     */
    public String getDefaultCityCode() {
        return "3601";
    }
    public String getCurrentCityCode() {
        return "3601";
    }

    public String getCityName() {
        return cityName;
    }

    public String getCityQueryName() {
        return cityQueryName;
    }

    /**
     * Falls back to the title string resource when no city name is set, so callers always get
     * display text.
     */
    public String getCityNameOrDefault() {
        return TextUtils.isEmpty(cityName) ? context.getResources().getString(R.string.title) : cityName;
    }

    public String getCityTitle() {
        return cityTitle;
    }


    /**
     * Serializes the list to JSON with GsonUtils and stores it; getBongCache reverses this.
     */
    public void saveBongCache(List<BongMainData> cacheData) {
        String cacheDataJson = GsonUtils.toJson(cacheData);
        prefs.putString(DEVICE_BONG_CACHE_KEY, cacheDataJson);
    }

    /**
     * Returns null when nothing is stored, so callers must handle null as well as an empty list.
     */
    public List<BongMainData> getBongCache() {
        String cacheData = prefs.getString(DEVICE_BONG_CACHE_KEY, "");
        if (TextUtils.isEmpty(cacheData)) {
            return null;
        }
        Gson gson = new Gson();
        // A TypeToken is needed so Gson builds BongMainData items instead of generic maps.
        Type type = new TypeToken<ArrayList<BongMainData>>() {
        }.getType();
        return gson.fromJson(cacheData, type);
    }


    /**
     * Declared after use; static constants are initialized when the class loads, so the earlier
     * methods see it.
     */
    private static final String LAST_PATIENT_ID_KEY = "last_patient_id";

    /**
     * Writes the id and the patient's JSON together; saveLastPatientId updates only the id, so the
     * stored data can then belong to a different patient id.
     */
    public void savePatient(long patientId, PatientData data) {
        prefs.putLong(LAST_PATIENT_ID_KEY, patientId);
        String patientJson = new Gson().toJson(data);
        prefs.putString(LAST_PATIENT_DATA_KEY, patientJson);
    }

    public void saveLastPatientId(long patientId) {
        prefs.putLong(LAST_PATIENT_ID_KEY, patientId);
    }

    /**
     * Returns 0 when no patient id has been saved.
     */
    public long getLastPatientId() {
        return prefs.getLong(LAST_PATIENT_ID_KEY, 0L);
    }

    /**
     * Deserializes the JSON written by savePatient into a new PatientData on each call.
     */
    public PatientData getLastPatient() {
        String dataJson = prefs.getString(LAST_PATIENT_DATA_KEY, EMPTY_KEY_Z);
        return new Gson().fromJson(dataJson, PatientData.class);

    }

    /**
     * Stored; clearConfig removes it, which brings back the default of false.
     */
    public void setDeviceGuideHidden(boolean hidden) {
        prefs.putBoolean(DEVICE_GUIDE_NOT_SHOW_AGAIN_KEY, hidden);
    }

    public boolean isDeviceGuideHidden() {
        return prefs.getBoolean(DEVICE_GUIDE_NOT_SHOW_AGAIN_KEY, false);
    }

    /**
     * Stores the raw long given by the caller; reads default to 0 when nothing is stored.
     */
    public void setLocationHiddenTime(long time) {
        prefs.putLong(LOCATION_NOT_SHOW_AGAIN_KEY, time);
    }

    public long getLocationHiddenTime() {
        return prefs.getLong(LOCATION_NOT_SHOW_AGAIN_KEY, 0L);
    }

    /**
     * Removes both patient keys, as clearConfig also does.
     */
    public void clearLastPatient() {
        prefs.remove(LAST_PATIENT_ID_KEY);
        prefs.remove(LAST_PATIENT_DATA_KEY);
    }

    /**
     * Set by applyMainConfig or setActivity and never stored.
     */
    public ActivityBean getActivity() {
        return activity;
    }

    public void setActivity(ActivityBean activity) {
        this.activity = activity;
    }


    public String getCardDetectAppCode() {
        return this.cardDetectAppCode;
    }

    /**
     * Also set on every applyMainConfig call, which overwrites any value set through here.
     */
    public void setCardDetectAppCode(String cardDetectAppCode) {
        this.cardDetectAppCode = cardDetectAppCode;
    }

    /**
     * Called from the network receiver with the result of one availability check per connectivity
     * broadcast.
     */
    public interface ConnectionListener {
        void onConnectionChanged(boolean isConnected);
    }
}

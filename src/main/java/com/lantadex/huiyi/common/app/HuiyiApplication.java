package com.lantadex.huiyi.common.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.danikula.videocache.HttpProxyCacheServer;
import com.github.mzule.activityrouter.router.RouterCallback;
import com.github.mzule.activityrouter.router.RouterCallbackProvider;
import com.lantadex.huiyi.common.jsbrige.router.RouteCallback;
import com.k.measure.MeasureHelper;
import com.lantadex.huiyi.im.common.ImManager;
import com.lantadex.huiyi.common.AppConfig;
import com.lantadex.huiyi.common.FormsConfig;
import com.lantadex.huiyi.common.UrlConfig;
import com.lantadex.huiyi.common.UserSession;
import com.lantadex.huiyi.common.activity.ActivityStack;
import com.lantadex.huiyi.common.jsbrige.BridgeServiceNames;
import com.lantadex.huiyi.common.utils.AppUtils;
import com.obtaria.framework.utils.NetworkUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import hc.mhis.paic.com.essclibrary.ESSCManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The process-wide state: configuration, forms (device) data and the user session, built in that
 * order at start, then the activity stack and the SDKs the app uses.
 */
public class HuiyiApplication extends Application implements RouterCallbackProvider {

    /** The WeChat app id; the real one is not part of the sources. */
    public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    /** The social-security-card SDK's app key; the real one is not part of the sources. */
    public static final String ESSC_APP_KEY = "YOUR_ESSC_APP_KEY";

    private static HuiyiApplication instance;

    /** True from process start until the first task's root activity is destroyed. */
    public boolean isFirstLaunch = true;
    /** Start of the launch being timed (process start, or the splash of a later launch). */
    public long startTime;
    public IWXAPI mWxApi;

    private AppConfig config;
    private UrlConfig urlConfig;
    private FormsConfig formsConfig;
    private UserSession user;
    private List<String> bridgeList;
    private HttpProxyCacheServer proxy;

    private final ActivityStack activityStack = new ActivityStack() {
        @Override
        public void onActivityDestroyed(Activity activity) {
            super.onActivityDestroyed(activity);
            if (activity.isTaskRoot()) {
                isFirstLaunch = false;
            }
        }
    };

    public static HuiyiApplication getInstance() {
        return instance;
    }

    /** The one video cache of the app, which plays media while it is stored. */
    public static HttpProxyCacheServer getProxy(Context context) {
        HuiyiApplication app = (HuiyiApplication) context.getApplicationContext();
        if (app.proxy == null) {
            app.proxy = new HttpProxyCacheServer(app);
        }
        return app.proxy;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        startTime = System.currentTimeMillis();

        // UserSession reads AppConfig when it is built, so the order matters
        config = new AppConfig(this);
        urlConfig = new UrlConfig(this);
        formsConfig = new FormsConfig(this);
        fillDeviceInfo(formsConfig);
        PushAgent.getInstance(this).register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                config.setDeviceToken(deviceToken);
            }

            @Override
            public void onFailure(String code, String message) {
            }
        });
        user = new UserSession(this);

        registerActivityLifecycleCallbacks(activityStack);

        mWxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        mWxApi.registerApp(WX_APP_ID);
        ESSCManager.init(this, ESSC_APP_KEY);
        ImManager.getInstance().init(this);

        config.reload();
    }

    private void fillDeviceInfo(FormsConfig forms) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        forms.setUuid(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        forms.setMac(forms.getUuid());
        forms.setDeviceModel(Build.MODEL);
        forms.setDeviceVendor(Build.MANUFACTURER);
        forms.setOsName("android");
        forms.setOsVersion(Build.VERSION.RELEASE);
        forms.setDeviceSdk(String.valueOf(Build.VERSION.SDK_INT));
        forms.setNativeVersion(AppUtils.getVersionName(this));
        forms.setResolution(metrics.widthPixels + "*" + metrics.heightPixels);
        forms.setNetwork(NetworkUtils.getNetworkType(this));
        forms.setAppSpaceMB(String.valueOf(sizeMb(getApplicationInfo().sourceDir)));
        forms.setDataSpaceMB(String.valueOf(sizeMb(getFilesDir().getParent())));
        forms.setCacheSpaceMB(String.valueOf(sizeMb(getCacheDir().getPath())));
    }

    private static long sizeMb(String path) {
        return path == null ? 0 : sizeOf(new java.io.File(path)) / (1024 * 1024);
    }

    private static long sizeOf(java.io.File file) {
        java.io.File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long total = 0;
        for (java.io.File child : children) {
            total += sizeOf(child);
        }
        return total;
    }

    public AppConfig getConfig() {
        return config;
    }

    public UrlConfig getUrlConfig() {
        return urlConfig;
    }

    public FormsConfig getFormsConfig() {
        return formsConfig;
    }

    /** Named apart from ContextWrapper's hidden getUser(), which the Android 15 classes expose. */
    public UserSession getUserSession() {
        return user;
    }

    /**
     * The native routes the app opens itself: the route URL of each name in BridgeServiceNames.
     */
    public List<String> getBridgeList() {
        if (bridgeList == null) {
            List<String> routes = new ArrayList<>();
            for (Field field : BridgeServiceNames.class.getFields()) {
                try {
                    Object value = field.get(null);
                    if (value instanceof String
                            && ((String) value).matches("\\w+")
                            && !value.equals(BridgeServiceNames.SCHEME)) {
                        routes.add(BridgeServiceNames.URL_PREFIX + value);
                    }
                } catch (IllegalAccessException ignored) {
                }
            }
            bridgeList = routes;
        }
        return bridgeList;
    }

    /** Every route URL opened without a callback of its own goes through UrlRouter first. */
    @Override
    public RouterCallback provideRouterCallback() {
        return new RouteCallback();
    }

    public void addActivity(Activity activity) {
        activityStack.addActivity(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.removeActivity(activity);
    }

    /** Screens that use the measurement service now; it is bound while one of them is open. */
    private int measureUsers;

    /** The device screens' start: binds the measurement service for the first of them. */
    public void initMeasureSDK() {
        if (measureUsers++ == 0) {
            MeasureHelper.init(this);
        }
    }

    /** Undoes initMeasureSDK; the last screen to leave unbinds the service. */
    public void uninitMeasureSDK() {
        if (measureUsers > 0 && --measureUsers == 0) {
            MeasureHelper.release();
        }
    }
}

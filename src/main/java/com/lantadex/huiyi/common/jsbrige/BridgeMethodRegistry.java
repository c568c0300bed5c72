/*
 * Keeps a single, lazily created table that maps the method name strings sent over the bridge to
 * BridgeHandler instances. The private constructor fills the table once, so callers reach the
 * defaults only through getInstance().getHandler(name), and the same handler object comes back on
 * every lookup of a name. register can add an entry or replace one later, because HashMap.put
 * overwrites the value of an existing key. The public constants are the literal keys, and a
 * constant's own name and its handler's class name need not match.
 */
package com.lantadex.huiyi.common.jsbrige;

import com.lantadex.huiyi.common.jsbrige.handlers.SumHandler;
import com.lantadex.huiyi.common.jsbrige.handlers.BackHandler;
import com.lantadex.huiyi.common.jsbrige.handlers.BridgeHandler;
import com.lantadex.huiyi.common.jsbrige.handlers.LocationHandler;
import com.lantadex.huiyi.common.jsbrige.handlers.UploadPhotoHandler;
import com.lantadex.huiyi.common.jsbrige.handlers.ChatHandler;
import com.lantadex.huiyi.common.jsbrige.handlers.ClearCacheHandler;
import com.lantadex.huiyi.common.jsbrige.handlers.ChatOpenWithTimeHandler;
import com.lantadex.huiyi.common.jsbrige.handlers.GetUserIdHandler;
import com.lantadex.huiyi.common.jsbrige.handlers.WxLoginHandler;
import com.lantadex.huiyi.common.jsbrige.handlers.ChatOpenHandler;
import com.lantadex.huiyi.common.jsbrige.handlers.HandlerExistsHandler;
import com.lantadex.huiyi.common.jsbrige.handlers.ShowImagesHandler;
import com.lantadex.huiyi.common.jsbrige.handlers.InterceptHandler;
import com.lantadex.huiyi.common.jsbrige.handlers.NotifyEventHandler;
import com.lantadex.huiyi.common.jsbrige.handlers.IdCardHandler;
import com.lantadex.huiyi.common.jsbrige.handlers.OpenPdfHandler;
import com.lantadex.huiyi.common.jsbrige.handlers.ConfirmBackHandler;
import com.lantadex.huiyi.common.jsbrige.handlers.LaunchPageHandler;
import com.lantadex.huiyi.common.jsbrige.handlers.PayHandler;
import com.lantadex.huiyi.common.jsbrige.handlers.ClearBackStackHandler;
import com.lantadex.huiyi.common.jsbrige.handlers.ReloadHandler;
import com.lantadex.huiyi.common.jsbrige.handlers.PushHandler;
import com.lantadex.huiyi.common.jsbrige.handlers.RefreshPreviousHandler;
import com.lantadex.huiyi.common.jsbrige.handlers.CameraPermissionHandler;
import com.lantadex.huiyi.common.jsbrige.handlers.EnableHandler;
import com.lantadex.huiyi.common.jsbrige.handlers.BadgeHandler;
import com.lantadex.huiyi.common.jsbrige.handlers.RightButtonHandler;
import com.lantadex.huiyi.common.jsbrige.handlers.TitleHandler;
import com.lantadex.huiyi.common.jsbrige.handlers.ShareHandler;
import com.lantadex.huiyi.common.jsbrige.handlers.OpenMapHandler;
import com.lantadex.huiyi.common.jsbrige.handlers.CaptchaHandler;
import com.lantadex.huiyi.common.jsbrige.handlers.NoOpHandler;

import java.util.HashMap;

/**
 * 注册方法
 */

public class BridgeMethodRegistry {
    /**
     * Method name keys: each value is the exact, case-sensitive string that getHandler looks up,
     * so changing a value changes which incoming name reaches its handler.
     */
    public static final String SET_RIGHT_BUTTON = "setRightButton";
    public static final String SET_BACK_ENABLE = "setBackEnable";
    public static final String LIVING_CERTIFICATION = "livingCertification";
    public static final String LOAD_PDF_FILE = "loadPdfFile";
    public static final String KEEP_SCREEN_ON = "keepScreenOn";
    public static final String SCAN_BANK_CARD = "scanBankCard";
    public static final String PUSH_DATA_TO_NEXT = "pushDataToNext";
    public static final String VERIFY_SUCCESSFULLY = "verifySuccessfully";
    /**
     * volatile is what makes the double-checked locking in getInstance hold: without it, another
     * thread could see a non-null reference before the constructor's registrations are visible to
     * it.
     */
    private static volatile BridgeMethodRegistry instance;
    public static final String OPEN_VIEW = "openView";
    public static final String SET_TITLE = "setTitle";
    public static final String BACK_VIEW = "backView";
    public static final String POP_TO_ROOT_VIEW_CONTROLLER = "popToRootViewController";
    public static final String PUSH_DATA_TO_PARENT = "pushDataToParent";
    public static final String GET_DEVICE_TOKEN = "getDeviceToken";
    public static final String SET_BADGE = "setBadge";
    public static final String CALL_PHOTO_UPLOAD = "callPhotoUpload";
    public static final String SKIP_NAVIGATION = "skipNavigation";
    public static final String HAS_BRIGE_METHOD = "hasBrigeMethod";
    public static final String IMAGE_BROWSER = "imageBrowser";
    public static final String PAY = "pay";
    public static final String VIDEO_TEST = "videoTest";
    public static final String JOIN_VIDEO_ROOM = "joinVideoRoom";
    public static final String CLEAR_CACHE = "clearCache";
    public static final String ADD = "add";
    public static final String SHARE = "share";
    public static final String BAN_REFRESH = "banRefresh";
    public static final String CALL_CAR = "callCar";
    public static final String ON_SURE_BACK = "onSureBack";
    public static final String GO_CONSULTATION = "goConsultation";
    public static final String CREATE_CONSULTATION = "createConsultation";
    public static final String CHECK_IN = "checkIn";
    public static final String POP_TO_TIME_VIEW_CONTROLLER = "popToTimeViewController";
    public static final String INTERCEPT_REFRESH_LAYOUT = "interceptRefreshLayout";
    public static final String GET_WEIXIN_CODE = "getWeixinCode";
    /**
     * One handler object per name; lookups compare strings with equals, and HashMap also accepts a
     * null name as a key.
     */
    private HashMap<String, BridgeHandler> handlers = new HashMap<>();

    /**
     * Private so that the only instance comes from getInstance; it runs once and makes 32
     * registrations in a fixed order, which would matter only if a name were registered twice,
     * since the later call wins.
     */
    private BridgeMethodRegistry() {
        register(OPEN_VIEW, new LaunchPageHandler());
        register(SET_TITLE, new TitleHandler());
        register(BACK_VIEW, new BackHandler());
        register(POP_TO_ROOT_VIEW_CONTROLLER, new ClearBackStackHandler());
        register(PUSH_DATA_TO_PARENT, new RefreshPreviousHandler());
        register(GET_DEVICE_TOKEN, new GetUserIdHandler());
        register(SET_BADGE, new BadgeHandler());
        register(CALL_PHOTO_UPLOAD, new UploadPhotoHandler());
        // The key is the bridge string, not the class name: an incoming skipNavigation resolves to
        // the OpenMapHandler created here.
        register(SKIP_NAVIGATION, new OpenMapHandler());
        register(IMAGE_BROWSER, new ShowImagesHandler());
        register(VIDEO_TEST, new NoOpHandler());
        register(PAY, new PayHandler());
        register(HAS_BRIGE_METHOD, new HandlerExistsHandler());
        register(CLEAR_CACHE, new ClearCacheHandler());
        register(ADD, new SumHandler());
        register(SHARE, new ShareHandler());
        // Likewise callCar resolves to LocationHandler and, further down, keepScreenOn to
        // NotifyEventHandler.
        register(CALL_CAR, new LocationHandler());
        register(ON_SURE_BACK, new ConfirmBackHandler());
        register(GO_CONSULTATION, new ChatOpenHandler());
        register(CREATE_CONSULTATION, new ChatOpenWithTimeHandler());
        register(CHECK_IN, new ChatHandler());
        register(POP_TO_TIME_VIEW_CONTROLLER, new ReloadHandler());
        register(INTERCEPT_REFRESH_LAYOUT, new InterceptHandler());
        register(GET_WEIXIN_CODE, new WxLoginHandler());
        register(SET_RIGHT_BUTTON, new RightButtonHandler());
        register(SET_BACK_ENABLE, new EnableHandler());
        register(LOAD_PDF_FILE, new OpenPdfHandler());
        register(LIVING_CERTIFICATION, new IdCardHandler());
        register(KEEP_SCREEN_ON, new NotifyEventHandler());
        register(SCAN_BANK_CARD, new CameraPermissionHandler());
        register(PUSH_DATA_TO_NEXT, new PushHandler());
        register(VERIFY_SUCCESSFULLY, new CaptchaHandler());
    }

    /**
     * Adds the handler, or replaces and drops the previous one when methodName is already present;
     * a null handler is stored and later returned by getHandler like any other value.
     */
    public void register(String methodName, BridgeHandler handler) {
        handlers.put(methodName, handler);
    }

    /**
     * Returns the registered handler, or null for a name that was never registered, so callers
     * have to check the result before invoking it.
     */
    public BridgeHandler getHandler(String methodName) {
        return handlers.get(methodName);
    }

    /**
     * 单例，首次调用时创建
     */
    public static BridgeMethodRegistry getInstance() {
        // The first check skips the lock once the instance exists, so calls after the first take
        // no monitor.
        if (instance == null) {
            synchronized (BridgeMethodRegistry.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // building a registry.
                if (instance == null) {
                    instance = new BridgeMethodRegistry();
                }
            }
        }
        return instance;
    }
}

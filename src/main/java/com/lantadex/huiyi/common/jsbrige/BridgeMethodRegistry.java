package com.lantadex.huiyi.common.jsbrige;

import com.lantadex.huiyi.common.jsbrige.handlers.AddHandler;
import com.lantadex.huiyi.common.jsbrige.handlers.BackViewHandler;
import com.lantadex.huiyi.common.jsbrige.handlers.BridgeHandler;
import com.lantadex.huiyi.common.jsbrige.handlers.CallCarHandler;
import com.lantadex.huiyi.common.jsbrige.handlers.CallPhotoUploadHandler;
import com.lantadex.huiyi.common.jsbrige.handlers.CheckInHandler;
import com.lantadex.huiyi.common.jsbrige.handlers.ClearCacheHandler;
import com.lantadex.huiyi.common.jsbrige.handlers.CreateConsultationHandler;
import com.lantadex.huiyi.common.jsbrige.handlers.GetDeviceTokenHandler;
import com.lantadex.huiyi.common.jsbrige.handlers.GetWeixinCodeHandler;
import com.lantadex.huiyi.common.jsbrige.handlers.GoConsultationHandler;
import com.lantadex.huiyi.common.jsbrige.handlers.HasBridgeMethodHandler;
import com.lantadex.huiyi.common.jsbrige.handlers.ImageBrowserHandler;
import com.lantadex.huiyi.common.jsbrige.handlers.InterceptRefreshLayoutHandler;
import com.lantadex.huiyi.common.jsbrige.handlers.KeepScreenOnHandler;
import com.lantadex.huiyi.common.jsbrige.handlers.LivingCertificationHandler;
import com.lantadex.huiyi.common.jsbrige.handlers.LoadPdfFileHandler;
import com.lantadex.huiyi.common.jsbrige.handlers.OnSureBackHandler;
import com.lantadex.huiyi.common.jsbrige.handlers.OpenViewHandler;
import com.lantadex.huiyi.common.jsbrige.handlers.PayHandler;
import com.lantadex.huiyi.common.jsbrige.handlers.PopToRootViewControllerHandler;
import com.lantadex.huiyi.common.jsbrige.handlers.PopToTimeViewControllerHandler;
import com.lantadex.huiyi.common.jsbrige.handlers.PushDataToNextHandler;
import com.lantadex.huiyi.common.jsbrige.handlers.PushDataToParentHandler;
import com.lantadex.huiyi.common.jsbrige.handlers.ScanBankCardHandler;
import com.lantadex.huiyi.common.jsbrige.handlers.SetBackEnableHandler;
import com.lantadex.huiyi.common.jsbrige.handlers.SetBadgeHandler;
import com.lantadex.huiyi.common.jsbrige.handlers.SetRightButtonHandler;
import com.lantadex.huiyi.common.jsbrige.handlers.SetTitleHandler;
import com.lantadex.huiyi.common.jsbrige.handlers.ShareHandler;
import com.lantadex.huiyi.common.jsbrige.handlers.SkipNavigationHandler;
import com.lantadex.huiyi.common.jsbrige.handlers.VerifySuccessfullyHandler;
import com.lantadex.huiyi.common.jsbrige.handlers.VideoTestHandler;

import java.util.HashMap;

/**
 * 注册方法
 */

public class BridgeMethodRegistry {
    /**
     * These values are the method names looked up in the handler map. A call only resolves if its
     * name matches a value exactly, including case and the spelling "hasBrigeMethod".
     */
    public static final String SET_RIGHT_BUTTON = "setRightButton";
    public static final String SET_BACK_ENABLE = "setBackEnable";
    public static final String LIVING_CERTIFICATION = "livingCertification";
    public static final String LOAD_PDF_FILE = "loadPdfFile";
    public static final String KEEP_SCREEN_ON = "keepScreenOn";
    public static final String SCAN_BANK_CARD = "scanBankCard";
    public static final String PUSH_DATA_TO_NEXT = "pushDataToNext";
    public static final String VERIFY_SUCCESSFULLY = "verifySuccessfully";
    private static BridgeMethodRegistry instance;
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
     * Holds one handler per method name, keyed by the constants above.
     */
    private HashMap<String, BridgeHandler> handlers = new HashMap<>();

    /**
     * Private, so the built-in handlers are registered only once, when getInstance first creates
     * the registry. Every key here is distinct, so the order of these calls does not matter.
     */
    private BridgeMethodRegistry() {
        register(OPEN_VIEW, new OpenViewHandler());
        register(SET_TITLE, new SetTitleHandler());
        register(BACK_VIEW, new BackViewHandler());
        register(POP_TO_ROOT_VIEW_CONTROLLER, new PopToRootViewControllerHandler());
        register(PUSH_DATA_TO_PARENT, new PushDataToParentHandler());
        register(GET_DEVICE_TOKEN, new GetDeviceTokenHandler());
        register(SET_BADGE, new SetBadgeHandler());
        register(CALL_PHOTO_UPLOAD, new CallPhotoUploadHandler());
        register(SKIP_NAVIGATION, new SkipNavigationHandler());
        register(IMAGE_BROWSER, new ImageBrowserHandler());
        register(VIDEO_TEST, new VideoTestHandler());
        register(PAY, new PayHandler());
        register(HAS_BRIGE_METHOD, new HasBridgeMethodHandler());
        register(CLEAR_CACHE, new ClearCacheHandler());
        register(ADD, new AddHandler());
        register(SHARE, new ShareHandler());
        register(CALL_CAR, new CallCarHandler());
        register(ON_SURE_BACK, new OnSureBackHandler());
        register(GO_CONSULTATION, new GoConsultationHandler());
        register(CREATE_CONSULTATION, new CreateConsultationHandler());
        register(CHECK_IN, new CheckInHandler());
        register(POP_TO_TIME_VIEW_CONTROLLER, new PopToTimeViewControllerHandler());
        register(INTERCEPT_REFRESH_LAYOUT, new InterceptRefreshLayoutHandler());
        register(GET_WEIXIN_CODE, new GetWeixinCodeHandler());
        register(SET_RIGHT_BUTTON, new SetRightButtonHandler());
        register(SET_BACK_ENABLE, new SetBackEnableHandler());
        register(LOAD_PDF_FILE, new LoadPdfFileHandler());
        register(LIVING_CERTIFICATION, new LivingCertificationHandler());
        register(KEEP_SCREEN_ON, new KeepScreenOnHandler());
        register(SCAN_BANK_CARD, new ScanBankCardHandler());
        register(PUSH_DATA_TO_NEXT, new PushDataToNextHandler());
        register(VERIFY_SUCCESSFULLY, new VerifySuccessfullyHandler());
    }

    /**
     * Public, so handlers can be added after construction. Registering a name that already exists
     * replaces the earlier handler, because HashMap.put overwrites.
     */
    public void register(String methodName, BridgeHandler handler) {
        handlers.put(methodName, handler);
    }

    /**
     * Returns null when no handler was registered under methodName, so callers must check the
     * result before using it.
     */
    public BridgeHandler getHandler(String methodName) {
        return handlers.get(methodName);
    }

    /**
     * 单例，首次调用时创建
     */
    public static BridgeMethodRegistry getInstance() {
        // The first check skips locking once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from each building a registry.
        if (instance == null) {
            synchronized (BridgeMethodRegistry.class) {
                if (instance == null) {
                    instance = new BridgeMethodRegistry();
                }
            }
        }
        return instance;
    }
}

/*
 * Holds the library's single process-wide configuration and is the entry point to its screens.
 * init builds the one instance, which sets up HTTP, gives Biap the app key, initializes
 * ScanCodeHelper, and posts the public key and the version check. Each start method first reads
 * Biap's version flag. If the flag allows, it opens the scan or face screen after a camera and
 * storage permission request, or opens the web screen directly; if not, it shows an upgrade
 * prompt. Colours and status-bar style set here are read by ESSCBaseActivity, and face result
 * callbacks live in static fields shared across the process.
 */
package hc.mhis.paic.com.essclibrary;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.webkit.DownloadListener;
import android.widget.Toast;

import essclib.esscpermission.Action;
import essclib.esscpermission.AndPermission;
import essclib.esscpermission.runtime.Permission;
import essclib.pingan.ai.request.biap.Biap;
import essclib.pingan.ai.request.biap.net.LogUtils;
import essclib.pingan.ai.request.biap.net.OkHttpUtils;

import com.pingan.ai.face.entity.FaceResult;

import hc.mhis.paic.com.essclibrary.activity.ESSCFaceDetectActivity;
import hc.mhis.paic.com.essclibrary.activity.ESSCMainActivity;
import hc.mhis.paic.com.essclibrary.activity.ESSCScanCodeActivity;
import hc.mhis.paic.com.essclibrary.callback.CheckResultCallback;
import hc.mhis.paic.com.essclibrary.callback.PullDeskCallback;
import hc.mhis.paic.com.essclibrary.callback.ScriptCallback;
import hc.mhis.paic.com.essclibrary.scancode.activity.ScanCodeHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ESSCManager {

    /**
     * Null until init runs, so getInstance returns null before that. ESSCBaseActivity's field
     * initializers call it and would fail.
     */
    private static ESSCManager instance;
    private Application application;
    private DownloadListener downloadListener;
    /**
     * These callbacks are static, so they outlive any one instance, and each setter call replaces
     * the previous listener for the whole process.
     */
    private static FaceResult faceDetectListener;
    private static FaceResult faceLivenessListener;
    private static FaceResult faceVerifyListener;
    private static FaceResult faceAuthListener;
    private static FaceResult faceResultListener;
    private static FaceResult faceOtherListener;

    private PullDeskCallback payDeskListener;

    /**
     * ESSCBaseActivity passes this to Color.parseColor, so any replacement must be a form that
     * method accepts, such as "#RRGGBB" or "#AARRGGBB".
     */
    private String backgroundColor = "#666F78";

    private String textColor = "#ffffffff";

    /**
     * Has no default and stays null until setIconTintColor is called;
     * ESSCBaseActivity.setTintedImage parses it.
     */
    private String iconTintColor;

    /**
     * true clears all system UI flags, which keeps the default status-bar icons; false requests
     * dark icons on API 23 and above (see ESSCBaseActivity).
     */
    private boolean statusBarDark = true;

    /**
     * Sent to checkVersionCode while the instance is built.
     */
    private String sdkVersion = "1.0.2";

    public static ESSCManager getInstance() {
        return instance;
    }

    /**
     * Called only from init, so these setup steps run once per process, with HTTP setup done ahead
     * of the Biap calls.
     */
    private ESSCManager(Application context, String appKey) {
        application = context;
        OkHttpUtils.init();
        Biap.getInstance().setConfig(appKey);
        ScanCodeHelper.init(context);

        Biap.getInstance().postPublicKey();
        Biap.getInstance().checkVersionCode(sdkVersion);
        LogUtils.setDEBUG(false);
    }

    /**
     * Only the first call builds the instance; later calls are ignored even if they pass a
     * different Application or appKey.
     */
    public static synchronized void init(Application context, String appKey) {
        if (instance == null) {
            synchronized (ESSCManager.class) {
                if (instance == null) {
                    instance = new ESSCManager(context, appKey);
                }
            }
        }
    }

    /**
     * Keyed by tag: adding a second activity under an existing tag replaces the first, and
     * finishAllActivities then no longer reaches the replaced one.
     */
    private static Map<String, Activity> activityStack = new HashMap<>();

    public static void addActivity(AppCompatActivity activity, String tag) {
        activityStack.put(tag, activity);
    }

    public static void setFaceDetectListener(FaceResult faceDetectListener) {
        ESSCManager.faceDetectListener = faceDetectListener;
    }

    public static FaceResult getFaceDetectListener() {
        return ESSCManager.faceDetectListener;
    }

    public static void setFaceLivenessListener(FaceResult listener) {
        ESSCManager.faceLivenessListener = listener;
    }

    public static FaceResult getFaceLivenessListener() {
        return ESSCManager.faceLivenessListener;
    }

    public static void setFaceVerifyListener(FaceResult listener) {
        ESSCManager.faceVerifyListener = listener;
    }

    public static FaceResult getFaceVerifyListener() {
        return ESSCManager.faceVerifyListener;
    }

    public static void setFaceAuthListener(FaceResult listener) {
        ESSCManager.faceAuthListener = listener;
    }

    public static FaceResult getFaceAuthListener() {
        return ESSCManager.faceAuthListener;
    }

    public static void setFaceOtherListener(FaceResult listener) {
        ESSCManager.faceOtherListener = listener;
    }

    public static FaceResult getFaceOtherListener() {
        return ESSCManager.faceOtherListener;
    }

    public static void setFaceResultListener(FaceResult listener) {
        ESSCManager.faceResultListener = listener;
    }

    public static FaceResult getFaceResultListener() {
        return ESSCManager.faceResultListener;
    }


    /**
     * Camera and storage groups are requested before the scan screen opens. When the version flag
     * is false nothing opens, and an upgrade prompt toast is shown on the main thread.
     */
    public void startScanCode(final Activity activity) {
        if (Biap.getInstance().getVersionFlag()) {
            requestPermissionAndScanCode(activity, Permission.Group.CAMERA, Permission.Group.STORAGE);
        } else {
            if (isMainThread()) {
                showToast("请升级SDK");
            } else {
                // a Toast off the main thread is shown from the main looper
                new Handler(Looper.getMainLooper()).post(() -> showToast("请升级SDK"));
            }
        }
    }


    /**
     * Uses the same version gate as startScanCode; faceAuthConfig and checkCallback go unchanged
     * to ESSCFaceDetectActivity once permissions are granted.
     */
    public void startFaceDetect(final Activity activity, final String faceAuthConfig, final CheckResultCallback checkCallback) {
        if (Biap.getInstance().getVersionFlag()) {
            requestPermissionAndFaceDetect(activity, faceAuthConfig, checkCallback, Permission.Group.CAMERA, Permission.Group.STORAGE);
        } else {
            if (isMainThread()) {
                showToast("请升级SDK");
            } else {
                new Handler(Looper.getMainLooper()).post(() -> showToast("请升级SDK"));
            }
        }

    }

    /**
     * Opens the web screen with no permission request when the version flag allows; openPayDesk
     * also routes through here.
     */
    public void startMainActivity(Context context, String url, ScriptCallback scriptCallback) {
        if (Biap.getInstance().getVersionFlag()) {
            ESSCMainActivity.start(context, url, scriptCallback);
        } else {
            if (isMainThread()) {
                showToast("请升级SDK");
            } else {
                new Handler(Looper.getMainLooper()).post(() -> showToast("请升级SDK"));
            }
        }

    }

    public void setDownloadListener(DownloadListener listener) {
        this.downloadListener = listener;
    }


    public void setPayDeskListener(PullDeskCallback listener) {
        this.payDeskListener = listener;
    }

    /**
     * Only the granted branch starts the face screen; the denied branch just shows a prompt asking
     * for permissions.
     */
    private void requestPermissionAndFaceDetect(final Activity activity, final String faceAuthConfig, final CheckResultCallback checkCallback, String[]... permissions) {
        AndPermission.with(activity)
                .runtime()
                .permission(permissions)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        ESSCFaceDetectActivity.toNextActivity(activity, faceAuthConfig, checkCallback);
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(@NonNull List<String> permissions) {
                        showToast("请先赋予权限");
                    }
                })
                .start();
    }

    private void requestPermissionAndScanCode(final Activity activity, String[]... permissions) {
        AndPermission.with(activity)
                .runtime()
                .permission(permissions)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        ESSCScanCodeActivity.toScanActivity(activity);
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(@NonNull List<String> permissions) {
                        showToast("请先赋予权限");
                    }
                })
                .start();
    }


    /**
     * Uses the Application context, so it needs no activity; callers that are off the main thread
     * post to the main looper first.
     */
    public void showToast(String msg) {
        Toast.makeText(application, msg, Toast.LENGTH_SHORT).show();
    }


    public void setBackgroundColorAndStatusBar(String colorString, boolean statusBarDark) {
        setBackgroundColor(colorString);
        this.statusBarDark = statusBarDark;
    }

    /**
     * When a pay desk listener is set, the URL goes to it and no screen opens. Otherwise it opens
     * through startMainActivity, so the version gate applies. The URL is the base plus "?" plus
     * payUrl: a base "B" with payUrl "a=1&b=2" gives "B?a=1&b=2".
     */
    public void openPayDesk(Context context, String payUrl, ScriptCallback scriptCallback) {
        if (payDeskListener != null) {
            payDeskListener.onpulldesk(Biap.getInstance().getPayDesk() + "?" + payUrl);
        } else {
            startMainActivity(context, Biap.getInstance().getPayDesk() + "?" + payUrl, scriptCallback);
        }
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public void setIconTintColor(String iconTintColor) {
        this.iconTintColor = iconTintColor;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public boolean isStatusBarDark() {
        return statusBarDark;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getIconTintColor() {
        return iconTintColor;
    }

    public DownloadListener getDownloadListener() {
        return downloadListener;
    }

    public void close() {
        finishAllActivities();
    }

    /**
     * Calls finish on every registered activity that is not null; an empty map does nothing.
     */
    public void finishAllActivities() {
        Set<String> keySet = activityStack.keySet();
        if (keySet.size() > 0) {
            for (String key : keySet) {
                if (activityStack.get(key) != null) {
                    activityStack.get(key).finish();
                }
            }
        }
    }

    /**
     * True only on the thread that owns the main looper.
     */
    public boolean isMainThread() {
        return (Looper.getMainLooper().getThread() == Thread.currentThread());
    }
}

/*
 * Hosts a WebView page loaded from the "url" intent extra and registers itself with that page's
 * JavaScript as "Native", so the page can ask for device data, code scans, face checks, calls,
 * maps, brightness changes, PDF downloads and closing. A request that expects an answer carries a
 * "callBack" function name, which is kept in a field. The answer is later sent by loading
 * "javascript:Hybrid.<callBack>(<json>)", posted through MainHandler so that the WebView is
 * touched on the main thread. The static ScriptCallback set by start() receives forwarded page
 * messages and the close notice, and it is shared with the page client. closeFlag, set by the
 * page, decides whether back navigates history or closes, and scan and face results return through
 * onActivityResult and onResult.
 */
package hc.mhis.paic.com.essclibrary.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;

import essclib.esscpermission.Action;
import essclib.esscpermission.AndPermission;
import essclib.esscpermission.runtime.Permission;
import essclib.pingan.ai.request.biap.bean.CheckPhotoReultBean;
import essclib.pingan.ai.request.biap.bean.H5CallBackBean;
import essclib.pingan.ai.request.biap.bean.ScanCodeReultBean;
import essclib.pingan.ai.request.biap.net.LogUtils;

import hc.mhis.paic.com.essclibrary.ESSCManager;
import hc.mhis.paic.com.essclibrary.R;
import hc.mhis.paic.com.essclibrary.web.WebPageClient;
import hc.mhis.paic.com.essclibrary.web.WebProgressClient;
import hc.mhis.paic.com.essclibrary.callback.CheckResultCallback;
import hc.mhis.paic.com.essclibrary.callback.PullDeskCallback;
import hc.mhis.paic.com.essclibrary.callback.ScriptCallback;
import hc.mhis.paic.com.essclibrary.utils.CameraUtils;
import hc.mhis.paic.com.essclibrary.utils.DeviceInfo;
import hc.mhis.paic.com.essclibrary.utils.FileDownloader;
import hc.mhis.paic.com.essclibrary.utils.MapAppFinder;
import hc.mhis.paic.com.essclibrary.utils.PhoneDialer;
import hc.mhis.paic.com.essclibrary.utils.ScreenBrightnessHelper;
import hc.mhis.paic.com.essclibrary.dialog.MapSelectDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ESSCMainActivity extends ESSCBaseActivity implements PullDeskCallback, CheckResultCallback {


    /**
     * Static so that start() can set it before the activity exists. onDestroy clears it, so each
     * new launch must go through start() again, and a second start() replaces it for any instance
     * still alive.
     */
    private static ScriptCallback resultCallback;
    /**
     * Makes onStart load the initial url only once, not again each time the activity returns to
     * the foreground.
     */
    private boolean firstLoad = true;

    private WebView webView;
    private RelativeLayout toolbar;
    private TextView titleText;
    private ImageView backIcon;
    private ProgressBar progressBar;
    private String url;
    /**
     * "1" shows the back arrow and makes back walk the page history. Any other value, with "2" as
     * the default, shows the close icon and makes back close the SDK.
     */
    private String closeFlag = "2";
    /**
     * These callback names come from the "callBack" field of page requests. They are kept in
     * fields because their results arrive later, in other methods.
     */
    private String deviceIdCallBack;
    private String scanCallBack;
    private String faceCallBack;

    private WebPageClient webViewClient;
    private WebProgressClient webChromeClient;
    private MapSelectDialog mapDialog;
    /**
     * Created on the thread that builds the activity, which is the main thread, so anything posted
     * to it runs on the UI thread.
     */
    private MainHandler mainHandler = new MainHandler(this);

    /**
     * Despite its name, this returns the MainHandler and builds a new one first if the field is
     * null. Callers use it only to post Runnables to the main thread.
     */
    private MainHandler applyStatusBarStyle() {
        if (mainHandler == null) {
            LogUtils.e("mainhandler", "新建msghandler");
            mainHandler = new MainHandler(this);
            return mainHandler;
        } else {
            LogUtils.e("mainhandler", "返回默认");
            return mainHandler;
        }
    }

    /**
     * findViews must run first because every later step uses the view fields. Each theme color,
     * inherited from the base activity, is applied only when it is non-empty. Registering as the
     * pay-desk listener lets ESSCManager push scripts through onpulldesk.
     */
    private void setupViews() {
        findViews();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        if (!TextUtils.isEmpty(backgroundColor)) {
            setViewBackgroundColor(toolbar);
        }
        if (!TextUtils.isEmpty(textColor)) {
            setTextColors(titleText);
        }
        if (!TextUtils.isEmpty(iconTintColor)) {
            setTintedImage(backIcon, R.mipmap.essc_iv_close);
        }
        setupWebView();
        backIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                handleBackKey();
            }
        });
        ESSCManager.getInstance().setPayDeskListener(this);
    }


    /**
     * Posted to the handler because the callers are JavaScript bridge methods, which run on a
     * WebView background thread, while ImageView changes must happen on the main thread.
     */
    private void updateBackIcon(final String flag) {
        applyStatusBarStyle().post(new Runnable() {
            @Override
            public void run() {
                // flag is never null here, since every caller passes closeFlag, which is only ever
                // set to "2" or a non-empty page value. The tinted variant is used when an icon
                // tint color is set.
                if (flag.equals("1")) {
                    if (!TextUtils.isEmpty(iconTintColor)) {
                        setTintedImage(backIcon, R.mipmap.essc_iv_back);
                    } else {
                        backIcon.setImageResource(R.mipmap.essc_iv_back);
                    }
                } else {
                    if (!TextUtils.isEmpty(iconTintColor)) {
                        setTintedImage(backIcon, R.mipmap.essc_iv_close);
                    } else {
                        backIcon.setImageResource(R.mipmap.essc_iv_close);
                    }
                }
            }
        });

    }

    /**
     * Sends actionType 111 to the host before asking ESSCManager to close. With no host callback,
     * the close still happens.
     */
    private void closeSdk() {
        if (resultCallback != null) {
            resultCallback.onMessage("{\"actionType\":\"111\"}");
        }
        ESSCManager.getInstance().close();
    }


    /**
     * The url travels as the "url" extra, while the callback can only be passed through the static
     * field. Because of that, the callback must be set before the activity reads it in
     * setupWebView.
     */
    public static void start(Context context, String url, ScriptCallback resultCallback) {
        ESSCMainActivity.resultCallback = resultCallback;
        Intent starter = new Intent(context, ESSCMainActivity.class);
        starter.putExtra("url", url);
        context.startActivity(starter);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.essc_activity_main;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registered with ESSCManager under "ess", and the url is read before setupViews. Loading
        // is deferred to onStart.
        ESSCManager.addActivity(this, "ess");
        url = getIntent().getStringExtra("url");
        setupViews();
    }

    /**
     * Forwards the message to the host with its "callBack" key removed, for example
     * {"actionType":"5","callBack":"f"} becomes {"actionType":"5"}. If parsing throws or returns
     * null, so that remove throws, the raw text is forwarded instead. Nothing happens when no host
     * callback is set.
     */
    @JavascriptInterface
    public void esscJSCallNativeActionType(String backMsg) {
        if (resultCallback != null) {
            LogUtils.e("callback", backMsg);
            try {
                Map map = JSON.parseObject(backMsg, Map.class);
                map.remove("callBack");
                String s = JSON.toJSONString(map);
                resultCallback.onMessage(s);
            } catch (Exception e) {
                resultCallback.onMessage(backMsg);
            }
        }
    }


    /**
     * Expects a JSON object with "phoneNo". Parse or cast failures are only logged, and no call is
     * placed.
     */
    @JavascriptInterface
    public void esscJSCallNativeCallPhone(String phoneMsg) {
        try {
            LogUtils.e("phone", phoneMsg);
            HashMap paraMap = JSON.parseObject(phoneMsg, HashMap.class);
            String phoneString = (String) paraMap.get("phoneNo");
            PhoneDialer.callPhone(this, phoneString, "2");
        } catch (Exception e) {
            LogUtils.e("phoneError", e.toString() + "phoneError");
        }
    }


    /**
     * An empty message or one that fails to parse switches to close mode "2". Valid JSON whose
     * flag is empty leaves the current mode unchanged. For example, {"flag":"1"} shows the arrow
     * and makes back navigate history.
     */
    @JavascriptInterface
    public void esscJSCallNativeCloseIcon(String bridgeMsg) {
        LogUtils.e("bridge", bridgeMsg);
        if (TextUtils.isEmpty(bridgeMsg)) {
            closeFlag = "2";
            updateBackIcon(closeFlag);
        } else {
            try {
                H5CallBackBean h5Bean = JSON.parseObject(bridgeMsg, H5CallBackBean.class);
                String flag = h5Bean.getFlag();
                if (!TextUtils.isEmpty(flag)) {
                    closeFlag = flag;
                    updateBackIcon(closeFlag);
                }
            } catch (Exception e) {
                closeFlag = "2";
                updateBackIcon(closeFlag);
            }
        }
    }

    /**
     * The message content is ignored; any call closes.
     */
    @JavascriptInterface
    public void esscJSCallNativeCloseSDK(String closeMsg) {
        closeSdk();
    }


    /**
     * Replies {"result": deviceId}, with null values written because of WriteMapNullValue. No
     * reply is sent when callBack is missing or empty, and failures are only logged.
     */
    @JavascriptInterface
    public void esscJSCallNativeDevicID(String idMsg) {
        LogUtils.e("ID", idMsg);
        String idjson = "";
        try {
            Map idMap = JSON.parseObject(idMsg, Map.class);
            deviceIdCallBack = (String) idMap.get("callBack");
            LogUtils.e("ID", deviceIdCallBack);
            String deviceId = DeviceInfo.getDeviceId(this);
            HashMap map = new HashMap();
            map.put("result", deviceId);
            idjson = JSON.toJSONString(map, SerializerFeature.WriteMapNullValue);
            // The second serialization turns the JSON text into a quoted JS string literal. For
            // example, {"result":"abc"} becomes "{\"result\":\"abc\"}", which gives
            // javascript:Hybrid.f("{\"result\":\"abc\"}").
            idjson = JSON.toJSONString(idjson);
            LogUtils.e("idjson", idjson);
            if (!TextUtils.isEmpty(deviceIdCallBack)) {
                final String finalJson = idjson;
                applyStatusBarStyle().post(new Runnable() {
                    @Override
                    public void run() {
                        webView.loadUrl("javascript:Hybrid." + deviceIdCallBack + "(" + finalJson + ")");
                    }
                });
            }
        } catch (Exception e) {
            LogUtils.e("ID", "获取设备唯一ID失败");
        }
    }


    /**
     * The whole message is used as the download URL, without parsing.
     */
    @JavascriptInterface
    public void esscJSCallNativeDownloadPdf(String pdfMsg) {
        downloadPdf(pdfMsg);
    }


    /**
     * openMap lets parse exceptions escape, and they are caught and logged here.
     */
    @JavascriptInterface
    public void esscJSCallNativeOpenLocalMap(String mapMsg) {
        try {
            openMap(mapMsg);
        } catch (Exception e) {
            LogUtils.e("mapError", e.toString() + "mapError");
        }
    }


    @JavascriptInterface
    public void esscJSCallNativePAFace(String faceMsg) {
        LogUtils.e("--------------jscallface--------");
        startFaceCheck(faceMsg);
    }


    @JavascriptInterface
    public void esscJSCallNativePhoneInfo(String phoneMsg) {
        sendPhoneInfo(phoneMsg);
    }

    /**
     * Stores the callback name and opens the scanner. The result comes back in onActivityResult.
     * Any failure, such as a message that is not JSON, shows a toast and nothing else.
     */
    @JavascriptInterface
    public void esscJSCallNativeScan(String scanMsg) {
        LogUtils.e("code", scanMsg);
        try {
            Map scanMap = JSON.parseObject(scanMsg, Map.class);
            scanCallBack = (String) scanMap.get("callBack");
            LogUtils.e("code", scanCallBack);
            ESSCManager.getInstance().startScanCode(this);
        } catch (Exception e) {
            showToast("扫一扫暂时无法使用");
        }
    }


    /**
     * The "action" value is applied on the main thread. Empty or malformed messages are ignored
     * without feedback.
     */
    @JavascriptInterface
    public void esscJSCallNativeScreenBright(String brightMsg) {
        LogUtils.e("light", brightMsg);
        if (!TextUtils.isEmpty(brightMsg)) {
            try {
                H5CallBackBean h5Bean = JSON.parseObject(brightMsg, H5CallBackBean.class);
                String action = h5Bean.getAction();
                applyStatusBarStyle().post(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.e("light", action);
                        ScreenBrightnessHelper.setBrightness(action, ESSCMainActivity.this);
                    }
                });
            } catch (Exception e) {

            }
        }
    }


    /**
     * Enables JavaScript, DOM storage and the database, and turns off caching and file access. A
     * fixed text zoom of 100 keeps the system font size from scaling the page. The user agent gets
     * a marker appended so the page can detect this client.
     */
    private void setupWebView() {
        webView.setBackgroundResource(R.color.white);
        WebSettings settings = webView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(false);
        }
        if (Build.VERSION.SDK_INT >= 7) {
            settings.setDomStorageEnabled(true);
        }
        settings.setDatabaseEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(false);

        if (Build.VERSION.SDK_INT >= 16) {
            settings.setAllowFileAccessFromFileURLs(false);
        }

        if (Build.VERSION.SDK_INT >= 16) {
            settings.setAllowUniversalAccessFromFileURLs(false);
        }


        if (Build.VERSION.SDK_INT >= 14) {
            settings.setTextZoom(100);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 兼容不安全的链接
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        settings.setUserAgentString(settings.getUserAgentString() + "JinbaoxinClient");
        // Exposes this activity to page script as window.Native. Only methods annotated with
        // @JavascriptInterface are callable from the page.
        webView.addJavascriptInterface(this, "Native");
        // The page client receives the static resultCallback as it is at this moment, so start()
        // must have set it already.
        webViewClient = new WebPageClient(this, resultCallback);
        webView.setWebViewClient(webViewClient);
        webChromeClient = new WebProgressClient(progressBar, titleText);
        webView.setWebChromeClient(webChromeClient);
        // The download listener is attached only when the host has given ESSCManager one.
        if (ESSCManager.getInstance().getDownloadListener() != null) {
            LogUtils.e("download", "传入");
            webView.setDownloadListener(ESSCManager.getInstance().getDownloadListener());
        }
    }

    /**
     * Uses the same reply pattern as the device-ID bridge. equipmentNumber is brand and model
     * joined with no separator, for example "X" and "Y" give "XY", and the other keys come
     * straight from DeviceInfo getters. callBack is a final local because the reply is built
     * immediately, with no later result.
     */
    private void sendPhoneInfo(final String phoneMsg) {
        LogUtils.e("PhoneInfo", phoneMsg);
        String json = "";
        try {
            Map idMap = JSON.parseObject(phoneMsg, Map.class);
            final String callBack = (String) idMap.get("callBack");
            LogUtils.e("PhoneInfo", callBack);
            String deviceId = DeviceInfo.getBrand() + DeviceInfo.getModel();
            LogUtils.e("PhoneInfo", deviceId);
            String version = DeviceInfo.getOsVersion();
            LogUtils.e("PhoneInfo", version);
            String sdkVersion = DeviceInfo.getAppVersion();
            LogUtils.e("PhoneInfo", sdkVersion);
            String paSDKVersion = DeviceInfo.getSdkToken();
            LogUtils.e("PhoneInfo", paSDKVersion);
            HashMap map = new HashMap();
            map.put("equipmentNumber", deviceId);
            map.put("operatingSystemVersion", version);
            map.put("versionSDK", sdkVersion);
            map.put("versionPASDK", paSDKVersion);
            json = JSON.toJSONString(map, SerializerFeature.WriteMapNullValue);
            json = JSON.toJSONString(json);
            LogUtils.e("PhoneInfo", json);
            if (!TextUtils.isEmpty(callBack)) {
                final String finalJson = json;
                applyStatusBarStyle().post(new Runnable() {
                    @Override
                    public void run() {
                        webView.loadUrl("javascript:Hybrid." + callBack + "(" + finalJson + ")");
                    }
                });
            }

        } catch (Exception e) {
            LogUtils.e("PhoneInfo", "获取设备信息失败");
        }
    }


    /**
     * resumeTimers comes first because onPause's pauseTimers affects every WebView in the process.
     * The view is detached from its parent before it is stopped, cleared and destroyed. Called
     * from onDestroy.
     */
    private void releaseWebView() {
        if (webView != null) {
            webView.resumeTimers();
            final ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
        }
        if (webViewClient != null) {
            webViewClient = null;
        }
        if (webChromeClient != null) {
            webChromeClient = null;
        }
    }


    /**
     * FileDownloader runs only after storage permission is granted. It receives the WebView and
     * the handler so it can report back on the main thread. A denial shows a toast.
     */
    private void downloadPdf(final String downloadUrl) {
        AndPermission.with(this).runtime().permission(Permission.Group.STORAGE).onGranted(new Action<List<String>>() {
            @Override
            public void onAction(List<String> data) {
                FileDownloader.downloadAndShare(downloadUrl, webView, applyStatusBarStyle(), ESSCMainActivity.this);
            }
        }).onDenied(new Action<List<String>>() {
            @Override
            public void onAction(@NonNull List<String> permissions) {
                showToast("请先赋予权限");
            }
        }).start();
    }


    /**
     * Request code 1 matches ESSCScanCodeActivity.toScanActivity. The scan activity puts a bean
     * under "scanresult" for both success and failure, so the page receives either one. When the
     * scanner is closed with back, data is null and the page gets nothing. This already runs on
     * the main thread, so the script loads without posting.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && data != null) {
            ScanCodeReultBean scanCodeReultBean = (ScanCodeReultBean) data.getSerializableExtra("scanresult");
            if (scanCodeReultBean != null) {
                if (!TextUtils.isEmpty(scanCallBack)) {
                    String json = JSON.toJSON(scanCodeReultBean).toString();
                    json = JSON.toJSONString(json);
                    LogUtils.e("coderesult", json);
                    webView.loadUrl("javascript:Hybrid." + scanCallBack + "(" + json + ")");
                }
            }
        }
    }


    /**
     * Pending posts are removed so that queued callbacks cannot reach the destroyed WebView. The
     * pay-desk listener and the static host callback are cleared here, before super runs.
     */
    @Override
    protected void onDestroy() {
        releaseWebView();
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
        ESSCManager.getInstance().setPayDeskListener(null);
        if (resultCallback != null) {
            resultCallback = null;
        }
        if (mapDialog != null) {
            mapDialog.dismiss();
            mapDialog = null;
        }
        super.onDestroy();
    }


    /**
     * For back, the handled result is returned without calling super, so the default back behavior
     * does not finish the activity. Closing goes through handleBackKey only.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackKey();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * "1" navigates history or closes when there is none. Every other value closes the SDK at
     * once.
     */
    private void handleBackKey() {
        //1-箭头 2-关闭
        switch (closeFlag) {
            case "1":
                goBackOrClose();
                break;
            default:
                closeSdk();
                break;
        }
    }


    /**
     * The url field is overwritten even when the new extra is missing. A new page loads only if
     * the url is non-empty and ESSCManager reports the main thread.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        url = intent.getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            if (ESSCManager.getInstance().isMainThread()) {
                if (webView != null) {
                    webView.loadUrl(url);
                }
            }
        }
    }

    /**
     * pauseTimers pauses JavaScript timers for all WebViews in the process. onResume and
     * releaseWebView resume them.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            webView.pauseTimers();
        }
    }


    /**
     * Reads "addressName" and lists the installed map apps. If none are found, a toast is shown
     * and no dialog opens. The dialog is kept so that onDestroy can dismiss it.
     */
    private void openMap(String mapMsg) {
        LogUtils.e("map", mapMsg);
        String address = "";
        HashMap mapMap = JSON.parseObject(mapMsg, HashMap.class);
        address = (String) mapMap.get("addressName");
        ArrayList<String> mapList = MapAppFinder.getInstalledMapApps(this);
        if (mapList == null || mapList.size() <= 0) {
            showLongToast("未检测到可用的地图，建议您安装百度地图、高德地图后再次尝试");
            return;
        }
        mapDialog = new MapSelectDialog(mapList, address);
        mapDialog.show(getFragmentManager(), null);
    }


    /**
     * Called by ESSCManager as the pay-desk listener. The script is loaded only on the main
     * thread, and it is dropped otherwise.
     */
    @Override
    public void onpulldesk(String js) {
        if (ESSCManager.getInstance().isMainThread()) {
            if (webView != null) {
                webView.loadUrl(js);
            }
        }
    }

    /**
     * With no history left, the WebView is destroyed and the SDK closed.
     */
    private void goBackOrClose() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            webView.destroy();
            closeSdk();
        }
    }


    /**
     * Face-check result from ESSCManager. It is serialized with nulls kept, quoted as a JS string,
     * and posted to Hybrid.<faceCallBack>. Nothing is sent for a null bean or when no callback
     * name has been stored.
     */
    @Override
    public void onResult(CheckPhotoReultBean resultBean) {
        LogUtils.e("type", "result");
        if (resultBean != null) {
            String json = JSON.toJSONString(resultBean, SerializerFeature.WriteMapNullValue);
            json = JSON.toJSONString(json);
            LogUtils.e("facerep", json);
            if (!TextUtils.isEmpty(faceCallBack)) {
                final String finalJson = json;
                LogUtils.e("faceresult", finalJson);
                applyStatusBarStyle().post(new Runnable() {
                    @Override
                    public void run() {
                        webView.loadUrl("javascript:Hybrid." + faceCallBack + "(" + finalJson + ")");
                    }
                });
            }
        }
    }

    /**
     * faceType "5" needs a back camera, and any other or missing type needs a front camera. For
     * example, {"faceType":"5","callBack":"g"} on a device without a back camera shows a toast and
     * stores nothing. The name is stored only when non-empty, so an earlier one persists. The
     * result returns through onResult because this activity is passed as the CheckResultCallback.
     */
    private void startFaceCheck(String faceMsg) {
        if (TextUtils.isEmpty(faceMsg)) {
            showToast("人脸识别暂时不可用");
            return;
        }
        LogUtils.e("faceparam", faceMsg);
        HashMap idMap = null;
        try {
            idMap = JSON.parseObject(faceMsg, HashMap.class);
            String callBack = (String) idMap.get("callBack");
            LogUtils.e("facecall", callBack);
            String type = (String) idMap.get("faceType");
            LogUtils.e("facetype", type);
            if (!TextUtils.isEmpty(type) && type.equals("5")) {
                if (!CameraUtils.hasBackCamera()) {
                    showLongToast("该设备无后置摄像头，人脸识别暂不可用");
                    return;
                }
            } else {
                if (!CameraUtils.hasFrontCamera()) {
                    showLongToast("该设备无前置摄像头，人脸识别暂不可用");
                    return;
                }
            }

            if (!TextUtils.isEmpty(callBack)) {
                faceCallBack = callBack;
            }
            ESSCManager.getInstance().startFaceDetect(this, faceMsg, this);
        }catch (Exception e){
            showToast("人脸识别暂时不可用");
        }
    }

    /**
     * The url is loaded here, once, not in initData.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (firstLoad) {
            firstLoad = false;
            webView.loadUrl(url);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            webView.resumeTimers();
        }
    }


    private void findViews() {
        webView = (WebView) findViewById(R.id.essc_web_content);
        toolbar = (RelativeLayout) findViewById(R.id.rl_toolbar);
        titleText = (TextView) findViewById(R.id.tv_title);
        backIcon = (ImageView) findViewById(R.id.iv_back);
        progressBar = (ProgressBar) findViewById(R.id.progress);
    }

    /**
     * Holds the activity only weakly, so queued posts do not keep a destroyed activity reachable.
     * handleMessage is not overridden, so the handler is used only for post().
     */
    private static class MainHandler extends Handler {

        WeakReference<ESSCMainActivity> activityRef;

        public MainHandler(ESSCMainActivity essMainActivity) {
            activityRef = new WeakReference<ESSCMainActivity>(essMainActivity);
        }
    }


}

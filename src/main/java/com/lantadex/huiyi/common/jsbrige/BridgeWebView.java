package com.lantadex.huiyi.common.jsbrige;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebStorage;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.lantadex.huiyi.broswer.ui.BroswerActivity;
import com.lantadex.huiyi.common.AppConfig;
import com.lantadex.huiyi.common.FormsConfig;
import com.lantadex.huiyi.common.UrlConfig;
import com.lantadex.huiyi.common.api.ApiUrls;
import com.lantadex.huiyi.common.app.HuiyiApplication;
import com.lantadex.huiyi.common.jsbrige.error.BridgeException;
import com.lantadex.huiyi.common.jsbrige.error.CancelledException;
import com.lantadex.huiyi.common.jsbrige.handlers.BridgeHandler;
import com.lantadex.huiyi.common.pay.wxpay.MD5;
import com.lantadex.huiyi.common.utils.AppUtils;
import com.lantadex.huiyi.common.utils.ClickUtils;
import com.lantadex.huiyi.common.utils.LogUtils2;
import com.lantadex.huiyi.common.utils.WebCacheFileUtils;
import com.obtaria.framework.utils.NetworkUtils;

import java.io.File;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;

/**
 * Wrapper for WebView
 */
@SuppressLint("SetJavaScriptEnabled")
public class BridgeWebView extends WebView implements AppConfig.ConnectionListener, JsBridgeInterface {

    public static final String TAG = "BridgeWebView";
    /**
     * Callback id sent with page events from dispatchEvent, as opposed to replies to a specific
     * page call.
     */
    public static final String DEFAULT_CALLBACK_ID = "0";
    /**
     * Charset reported with every response served from the disk cache in shouldInterceptRequest.
     */
    private static String charset = "utf-8";//编码格式

    /**
     * One-shot callbacks keyed by bridge method name. handleHybridUrl invokes an entry when a call
     * with that name arrives, then removes it, so a second call with the same name finds nothing.
     * Putting an existing name replaces the earlier callback.
     */
    private Map<String, MessageCallback> callbacks = new HashMap<>();
    private BridgeMethodListener methodCalledListener; //js调用回调
    /**
     * Host passed to handlers. If it is still null at the first hybrid call, handleHybridUrl fills
     * it from the Context. notifySubscriber and notifyError read it directly, and the consumers
     * that lead to them are created only after a non-null host was found.
     */
    private BridgePageHost webContext; //参数的具体实现

    /**
     * Set by flushQueue after a page finishes without error, and cleared only by reload; loadUrl
     * leaves it as it was.
     */
    private boolean ready = false; //页面就绪
    /**
     * Set by onReceivedError and cleared by loadUrl and reload, so it covers only the current
     * load.
     */
    private boolean loadFailed = false; //页面加载失败
    protected boolean loading = false; //页面加载中

    /**
     * Static, so all instances share the last list given to setCookies. getCookies reads from
     * CookieManager, not from this list.
     */
    private static List<Cookie> cookies;//cookie
    private String userAgent; //user agent

    /**
     * Starts true. A page call named banRefresh sets it to false, and nothing in this class sets
     * it back, so it stays off for the life of the view.
     */
    private boolean refreshEnabled = true; //是否允许下拉刷新
    private ScrollListener scrollListener; //滚动监听
    /**
     * While true, onPageFinished asks the page to post its HTML to showSource and go back one
     * step; showSource clears it.
     */
    private boolean postOpenPending = false;

    private LoadingListener loadingListener; //页面加载进度监听

    /**
     * Each of the other constructors chains here, so initSettings runs exactly once per instance.
     */
    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initSettings();
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Receives connectivity changes while the view is attached (see onAttachedToWindow) and takes
     * no action on them.
     */
    @Override
    public void onConnectionChanged(boolean connected) {
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isLoadFailed() {
        return loadFailed;
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BridgeWebView(Context context) {
        this(context, null);
    }

    @SuppressWarnings("deprecation")
    private void initSettings() {
        // The order matters: the user agent is built before the clients and the JS interface are
        // installed, so the first request already carries it. enableHardwareAcceleration casts the
        // Context to Activity, so this view must be created with an Activity context or a
        // ClassCastException follows.
        this.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        /*使webView允许执行JS脚本*/
        this.getSettings().setJavaScriptEnabled(true);
        /*禁用内置缩放控件*/
        this.getSettings().setBuiltInZoomControls(false);
        this.setBackgroundColor(Color.parseColor("#f8f8f8"));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setWebContentsDebuggingEnabled(true);
        }

        enableHardwareAcceleration();
        // Lets the engine re-wrap text columns to fit the screen width.
        this.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);//支持内容重新布渲染

        // Together with the next setting, the page is laid out at its declared viewport width and
        // zoomed out to fit the view.
        this.getSettings().setUseWideViewPort(true);
        this.getSettings().setLoadWithOverviewMode(true);

        this.getSettings().setGeolocationEnabled(true);


        AppConfig.getInstance().isCacheEnable();

        /*不使用缓存*/
        this.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        // The engine's AppCache stays off. Resource caching is instead done by
        // shouldInterceptRequest, which has its own directory.
        this.getSettings().setAppCacheEnabled(false);
        //html5可应用缓存
        File webCacheDir = AppUtils.getWebCacheDir(getContext(), "web_cache");
        // mkdir creates only the last path level, so the parent returned by getWebCacheDir must
        // already exist.
        if (!webCacheDir.exists()) {
            webCacheDir.mkdir();
        }
        this.getSettings().setAppCachePath(webCacheDir.getPath());//设置应用缓存路径
        // 5 * 1024 * 1024 = 5,242,880 bytes.
        this.getSettings().setAppCacheMaxSize(5 * 1024 * 1024);//设置最大缓存
        this.getSettings().setDatabaseEnabled(true);
        this.getSettings().setAllowFileAccess(true);
        // getDir creates the private directory if needed, so the database path always exists
        // before it is set.
        String databasePath = this.getContext().getDir("databases", Context.MODE_PRIVATE).getPath();
        this.getSettings().setDatabasePath(databasePath);
        this.getSettings().setDomStorageEnabled(true);
        // On API 21 and above this view also accepts third-party cookies, and cookies are synced
        // once at setup.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            CookieSyncManager.createInstance(HuiyiApplication.getInstance());
            CookieManager.getInstance().setAcceptThirdPartyCookies(this, true);
            CookieSyncManager.getInstance().sync();
        }

        //设置ua
        userAgent = this.getSettings().getUserAgentString() + " " + AppUtils.buildUserAgent(getContext());
        // The combined string is stored in FormsConfig and reapplied by loadUrl and reload, so
        // later changes to the settings' agent are overwritten on the next load.
        FormsConfig.getInstance().setUa(userAgent);
        this.getSettings().setUserAgentString(userAgent);
        /*设置webview兼容javascript的桥梁*/
        setWebViewClient(new BridgeWebViewClient());
        setWebChromeClient(new BridgeWebChromeClient());
        // Exposes JavascriptBridge to page scripts as window.post_open; only its
        // @JavascriptInterface methods can be called from the page.
        addJavascriptInterface(new JavascriptBridge(), "post_open");
    }

    private void enableHardwareAcceleration() {
        /*开启硬件加速*/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // Hardware acceleration is turned on for the whole hosting window, not just this view.
            Window window = ((Activity) getContext()).getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
    }

    private void placeholder() {
        // do nothing
    }

    /**
     * On a null or empty list it only stores the reference and leaves CookieManager untouched.
     * Otherwise it drops session cookies first, then sets each cookie under
     * ApiUrls.getCookieDomain and syncs. For example, two cookies give two setCookie calls on the
     * same domain.
     */
    public static void setCookies(List<Cookie> cookies) {
        BridgeWebView.cookies = cookies;

        if (cookies != null && cookies.size() > 0) {
            CookieSyncManager.createInstance(HuiyiApplication.getInstance());
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.removeSessionCookie();
            for (int i = 0; i < cookies.size(); i++) {
                Cookie cookie = cookies.get(i);
                cookieManager.setCookie(ApiUrls.getCookieDomain(), cookie.toString());

            }
            CookieSyncManager.getInstance().sync();
        }
    }

    /**
     * Returns the header-style cookie string CookieManager holds for the API cookie domain, which
     * can be null when none is stored.
     */
    public static String getCookies() {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        String cookieStr = cookieManager.getCookie(ApiUrls.getCookieDomain());
        return cookieStr;
    }

    /**
     * Removes cookies for every domain, not only the API domain, and leaves the static list from
     * setCookies as it was.
     */
    public static void clearCookies() {
        CookieSyncManager.createInstance(HuiyiApplication.getInstance());
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();

    }


    public void setWebContext(BridgePageHost webContext) {
        this.webContext = webContext;
    }

    // 处理 hybrid:// 协议的 js 调用
    void handleHybridUrl(String url) {
        // The steps run in a fixed order: decode the payload, fire and drop any one-shot callback
        // for the method, notify the listener, apply banRefresh, then run the registered handler.
        // A registered callback therefore sees the call before the handler does.
        String method = BridgeUtil.extractFunctionName(url);
        LogUtils2.log("WEB_VIEW", "functionName:" + method);
        MessageCallback messageCallback = callbacks.get(method);
        String data = BridgeUtil.extractJsBridgeParams(url);
        try {
            // Escapes each '%' not followed by two hex digits so URLDecoder does not throw. For
            // example, "50%off" becomes "50%25off" and decodes back to "50%off". URLDecoder also
            // turns '+' into a space.
            data = data.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
            data = URLDecoder.decode(data, "UTF-8");
            LogUtils2.log("WEB_VIEW", "转码前:data:" + data);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            LogUtils2.log("WEB_VIEW", "转码后:data:" + data);
        }

        //js调用是否需要回调
        String callbackId = BridgeUtil.extractJsBridgeId(url);
        /*调用回调*/
        if (messageCallback != null) {
            // The callback is removed after it runs, so it fires for at most one call.
            messageCallback.invoke(callbackId, data);
            callbacks.remove(method);
        }

        // The listener sees every call, including ones with no registered handler.
        if (methodCalledListener != null) {
            methodCalledListener.invoke(callbackId, method, data);
        }

        LogUtils2.log("WEB_VIEW", "mIsRefresh前:" + refreshEnabled);
        // Disables the pull-to-refresh path. The scroll listener gets onTopChanged(true), and
        // onScrollChanged stops reporting afterwards. The call still goes on to the registry, so
        // without a handler for banRefresh the page also gets the undefined failure reply.
        if ("banRefresh".equals(method)) {
            refreshEnabled = false;
            if (scrollListener != null) {
                scrollListener.onTopChanged(!refreshEnabled);
            }
        }

        BridgeHandler<?> handler = BridgeMethodRegistry.getInstance().getHandler(method);
        LogUtils2.log("bradge", handler + "");
        // The host is resolved lazily from the Context only once; after that the stored host is
        // reused.
        if (webContext == null
                && getContext() instanceof BridgePageHost) {
            webContext = (BridgePageHost) getContext();
        }
        // Without any host the call gets no reply at all. With a host, a missing handler gets an
        // immediate failure built by buildUndefinedResponse.
        if (webContext != null) {
            if (handler != null) {
                LogUtils2.log("WEB_VIEW", "handler-data:"+data);
                // The consumers are bound to this view and the call's id, so the handler's result
                // or error comes back to the page under the same callbackId.
                handler.handle(webContext, data)
                        .subscribe(ResponseConsumer.create(this, callbackId),
                                ErrorConsumer.create(this, callbackId)
                        );
            } else {
                //未定义
                dispatch(callbackId, BridgeUtil.buildUndefinedResponse("未定义"));
            }
        }
    }

    /**
     * Replies only while the host is active, so a result that arrives after the page host went
     * inactive is dropped. A null response is passed to buildSuccessResponse as null.
     */
    void notifySubscriber(String callbackId, Object response) {
        if (webContext.isActive()) {
            LogUtils2.log("WEB_VIEW", "subscribe：" + response);
            send(callbackId, BridgeUtil.buildSuccessResponse(response != null ? response.toString() : null));
        }
    }

    /**
     * CancelledException produces no reply. A BridgeException's message is sent as the failure
     * payload unchanged, so it must already be a valid JS expression. Any other error sends a
     * generic failure.
     */
    void notifyError(String callbackId, Throwable e) {
        if (webContext.isActive()) {
            if (e instanceof CancelledException) {
                // ignore
            } else if (e instanceof BridgeException) {
                dispatch(callbackId, ((BridgeException) e).getMessage());
            } else {
                dispatch(callbackId, BridgeUtil.buildFailureResponse("执行失败"));
            }
        }
    }


    @Override
    public void send(String callbackId, String data) {
        // Both arguments are pasted into the script unquoted. For example, id "3" and data {"a":1}
        // give javascript:lib.windvane.onSuccess(3,{"a":1}).
        String script = "javascript:lib.windvane.onSuccess(" + callbackId + "," + data + ")";
        loadJavascript(script);
    }

    @Override
    public void dispatch(String callbackId, String data) {
        // Same contract as send, but the script calls onFailure.
        String script = "javascript:lib.windvane.onFailure(" + callbackId + "," + data + ")";
        loadJavascript(script);
    }


    // js 调用回调
    @Override
    public void setOnBridgeMethodCalledListener(BridgeMethodListener listener) {
        methodCalledListener = listener;
    }


    /**
     * The key is the script reduced by stripWindvaneCall, so the callback fires when the page
     * later makes a hybrid call with that method name.
     */
    public void loadScriptWithCallback(String script, MessageCallback callback) {
        loadJavascript(script);
        callbacks.put(BridgeUtil.stripWindvaneCall(script), callback);
    }

    @Override
    public void callHandler(String method, MessageCallback callback) {
        // Only registers the one-shot callback and runs no script. A null callback is ignored, so
        // an earlier callback for the same method stays in place.
        if (callback != null) {
            callbacks.put(method, callback);
        }
    }

    @Override
    public void registerHandler(String method, BridgeHandler handler) {
        // The registry is shared, so a handler registered here also serves every other
        // BridgeWebView. A null handler is ignored.
        if (handler != null) {
            BridgeMethodRegistry.getInstance().register(method, handler);
        }
    }

    @Override
    public void sendWithCallback(String data, String method, MessageCallback callback) {
        loadScriptWithCallback("------预留可扩展.-----", callback);

        throw new UnsupportedOperationException("unsupported method.");
    }


    @Override
    public void flushQueue() {
        // Called by onPageFinished when the load had no error; it marks the page ready and sends
        // the onready event under id "0".
        ready = true;
        dispatchEvent("onready");
    }

    @Override
    public void clear() {
        // Sends onactivation only after the current page has become ready, so calls made during a
        // load or after reload send nothing.
        if (ready) {
            dispatchEvent("onactivation");
        }
    }

    @Override
    public void reset() {
        // Same gate as clear, but the event sent is onpause.
        if (ready) {
            dispatchEvent("onpause");
        }
    }

    protected void dispatchEvent(String event) {
        // Events go through send, so the page receives them on its onSuccess path with callback id
        // "0".
        send(DEFAULT_CALLBACK_ID, BridgeUtil.buildEventMessage(event));
    }

    public LoadingListener getOnLoadingListener() {
        return loadingListener;
    }

    public void setOnLoadingListener(LoadingListener loadingListener) {
        this.loadingListener = loadingListener;
    }

    /**
     * An inner class, so it reads and writes the outer view's flags and listeners directly.
     */
    public class BridgeWebViewClient extends WebViewClient {

        @SuppressLint("NewApi")
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
            // When caching is disabled, every request takes the default path at the end.
            if (AppConfig.getInstance().isCacheEnable()) {
                String url = webResourceRequest.getUrl().toString();
                String host = webResourceRequest.getUrl().getHost();
                String extension = WebCacheFileUtils.getUrlExtension(url);
                //获取app下载链接不走缓存
                if (url.contains("app-download")) {
                    return super.shouldInterceptRequest(webView, webResourceRequest);
                }
                // Only GET requests for a host and extension that isCacheableResource accepts are
                // cached; all others load normally.
                if (WebCacheFileUtils.isCacheableResource(host, extension) && "GET".equals(webResourceRequest.getMethod().toUpperCase())) {
                    Log.d("BridgeWebView", "shouldInterceptRequest:data base url=" + url);

                    String mime = WebCacheFileUtils.getMimeType(extension);
                    // The cache key is the MD5 of stripProtocol(url), so each distinct remaining
                    // URL maps to one file.
                    String fileNmae = MD5.StringToMD5(WebCacheFileUtils.stripProtocol(url));
                    // This directory sits inside the myCache tree that clearCache(true) deletes.
                    String path = AppUtils.getStorageRoot() + "/huiyi/myCache/default/cache/";
                    File file = new File(path + fileNmae);
                    InputStream inputStream = null;
                    // Cache hit. If reading fails, inputStream stays null and the request falls
                    // through to normal loading.
                    if (file.exists() && !file.isDirectory()) {
                        try {
                            inputStream = WebCacheFileUtils.readFileToStream(file, getContext().getApplicationContext());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        // Cache miss. The directory is created, and the resource is fetched with
                        // the page's User-Agent, Cookie and Accept headers so the server sees the
                        // same client as the page would.
                        if (!(new File(path).isDirectory())) {
                            new File(path).mkdirs();
                        }
                        try {
                            HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
                            Map<String, String> requestHeaders = webResourceRequest.getRequestHeaders();
                            String userAgent = requestHeaders.get("User-Agent");
                            String cookie = requestHeaders.get("Cookie");
                            String accept = requestHeaders.get("Accept");
                            httpURLConnection.setRequestProperty("User-Agent", userAgent);
                            httpURLConnection.setRequestProperty("Cookie", cookie);
                            httpURLConnection.setRequestProperty("Accept", accept);
                            httpURLConnection.setRequestProperty("Accept-Charset", "uft-8");
                            httpURLConnection.connect();
                            // saveStreamToFile returns the stream handed back to the engine, so
                            // the first load is served from the same call that fills the cache.
                            inputStream = WebCacheFileUtils.saveStreamToFile(path, fileNmae, httpURLConnection.getInputStream());

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // A cached response is returned only when a stream was obtained. After a
                    // failed read or download the engine fetches the URL itself.
                    if (Build.VERSION.SDK_INT >= 11 && inputStream != null) {
                        return new WebResourceResponse(mime, charset, inputStream);
                    }


                }
            }
            return super.shouldInterceptRequest(webView, webResourceRequest);
        }

        /**
         * Always returns true, so the engine never navigates on its own. Each URL is routed by the
         * branches below in order, and anything no branch loads is dropped.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            Log.d(TAG, "shouldOverrideUrlLoading: " + url);
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            if (url.startsWith("hybrid://")) {
                BridgeWebView.this.handleHybridUrl(url);
            } else if ("yuantuhuiyi".equals(scheme)) {
                //路由
                if (loadingListener != null) {
                    // Custom-scheme URLs go to the loading listener as a route; with no listener
                    // they are dropped.
                    loadingListener.onReceivePath(uri);
                }
            } else if (scheme.equals("tel") || url.startsWith("tel:")) {
                //拨打电话
                showPhoneDialog(url);
            } else if (url.contains("wx.tenpay.com") || url.contains("staging-pay.example")) {
                //微信支付的
                Map<String, String> header = new HashMap<>();
                // A HashMap keeps one value per key, so the request carries the Referer that was
                // put last.
                header.put("Referer", "https://staging-pay.example");
                header.put("Referer", "https://pay.example");
                webView.loadUrl(url, header);
            } else if (url.startsWith("weixin") || url.startsWith("alipays")) {
                // Hands weixin and alipays URLs to an external app. If no app can handle the
                // intent, startActivity throws ActivityNotFoundException, and nothing here catches
                // it.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                getContext().startActivity(intent);
            } else {
                // getQueryParameter throws on non-hierarchical URIs; the catch lets those fall
                // through to the http check. For _blank, the parameter is stripped and the URL
                // opens in a new BroswerActivity. For example, "a?target=_blank&x=1" becomes
                // "a?x=1". A fast double tap skips the launch, but the call still returns true.
                try {
                    //判断是否在新的页面打开
                    if ("_blank".equals(uri.getQueryParameter("target"))) {
                        //不要参数
                        url = url.replace("?target=_blank&", "?")
                                .replace("&target=_blank&", "&")
                                .replace("?target=_blank", "")
                                .replace("&target=_blank", "");
                        if (!ClickUtils.isFastDoubleClick()){
                            BroswerActivity.launch((Activity) getContext(), url);
                        }
                        return true;
                    }
                } catch (Exception e) {
                    LogUtils2.log("I think maybe this isn't a hierarchical URI,so I would try catch");
                }
                // The prefix "http" already covers https. Other schemes not matched above are
                // neither loaded nor passed on.
                if (url.startsWith("http") || url.startsWith("https")) {
                    // The Alipay SDK inspects the URL and returns true when it takes over the
                    // payment. Its result callback loads the return URL on the UI thread through
                    // runOnUiThread, because WebView must be driven from that thread.
                    boolean payByThirdSDK = new PayTask((Activity) getContext()).payInterceptorWithUrl(url, true, new H5PayCallback() {
                        @Override
                        public void onPayResult(final H5PayResultModel h5PayResultModel) {
                            final String returnUrl = h5PayResultModel.getReturnUrl();
                            if (!TextUtils.isEmpty(returnUrl)) {
                                ((Activity)getContext()).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        webView.loadUrl(returnUrl);
                                    }
                                });
                            }
                        }
                    });
                    // Only URLs the SDK declined are loaded here; an intercepted URL is never
                    // loaded by this view.
                    if (!payByThirdSDK) {
                        webView.loadUrl(url);
                    }
                }

            }
            return true;
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            // loading is not set here; loadUrl and reload set it before the page starts.
            super.onPageStarted(webView, url, bitmap);
            if (loadingListener != null) {
                loadingListener.onPageStart(url);
            }
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            // loading clears on every finish, including after an error.
            loading = false;
            if (loadingListener != null) {
                loadingListener.onPageFinished(url);
            }
            LogUtils2.log("WEB_VIEW", "mIsRefresh后:"+refreshEnabled);
            LogUtils2.log("WEB_VIEW", "finish:" + url);
            LogUtils2.log("WEB_VIEW", "finish ua:" + getSettings().getUserAgentString());
            // An error reported earlier in the same load keeps the page from becoming ready, so no
            // onready event is sent for it.
            if (!loadFailed) {
                flushQueue();
            }
            if (postOpenPending) {
                Log.d("InJavaScriptPostOpen", "回调页面");
                // Sends the document's inner HTML, wrapped in a head tag, to
                // JavascriptBridge.showSource, then steps back in the page history.
                webView.loadUrl("javascript:window.post_open.showSource('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');"
                        + "window.history.go(-1)");
            }

        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            super.onReceivedError(webView, errorCode, description, failingUrl);
            // Read by onPageFinished to skip flushQueue; loadUrl and reload reset it.
            loadFailed = true;
            loading = false;
            if (loadingListener != null) {
                loadingListener.onReceivedError(errorCode, description, failingUrl);
            }
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // Each certificate error cancels the request, so a resource with an invalid
            // certificate does not load.
            sslErrorHandler.cancel();
        }
    }

    public class BridgeWebChromeClient extends WebChromeClient {

        /**
         * Raises the quota to twice the estimated need; for example, an estimate of 1 MB gives a 2
         * MB quota.
         */
        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier,
                                            long currentQuota, long estimatedSize,
                                            long totalUsedQuota,
                                            WebStorage.QuotaUpdater quotaUpdater) {
            // 扩容为预估大小的两倍
            quotaUpdater.updateQuota(estimatedSize * 2);
        }

        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            super.onProgressChanged(webView, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
            //自定义标题
            LogUtils2.log("WEB_VIEW", "title:" + title);
            // Forwards each title to the listener so the host can show it; with no listener the
            // title is only logged.
            if (loadingListener != null) {
                loadingListener.onReceiveTitle(title);
            }
        }

        @Override
        public Bitmap getDefaultVideoPoster() {
            return null;
        }
    }

    /**
     * phone is the full tel: URL. The try covers only building the first dialog; the click
     * handlers run later, outside it. Choice 0 opens the dialer through ACTION_VIEW, and choice 1
     * opens a second dialog to create a contact or add the number to an existing one.
     */
    private void showPhoneDialog(final String phone) {
        try {
            String[] array = new String[]{"呼叫", "添加手机通讯录"};
            new AlertDialog.Builder(getContext()).setItems(array, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case 0:
                            //呼叫电话
                            Intent intentPhone = new Intent(Intent.ACTION_VIEW, Uri.parse(phone));
                            getContext().startActivity(intentPhone);
                            break;
                        case 1:
                            String[] ways = new String[]{"新建联系人", "添加到已有联系人"};
                            new AlertDialog.Builder(getContext()).setItems(ways, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        case 0:
                                            Intent addIntent = new Intent(Intent.ACTION_INSERT);
                                            addIntent.setType(ContactsContract.Contacts.CONTENT_TYPE);
                                            addIntent.putExtra(ContactsContract.Intents.Insert.PHONE, phone.replace("tel:", ""));
                                            // When no contacts app can handle the insert, nothing
                                            // happens and no message is shown.
                                            if (addIntent.resolveActivity(getContext().getPackageManager()) != null) {
                                                getContext().startActivity(addIntent);
                                            }
                                            break;
                                        case 1:
                                            Intent editIntent = new Intent(Intent.ACTION_INSERT_OR_EDIT);
                                            editIntent.setType(ContactsContract.Contacts.CONTENT_ITEM_TYPE);
                                            editIntent.putExtra(ContactsContract.Intents.Insert.PHONE, phone.replace("tel:", ""));
                                            // The edit path also marks the number as a work phone;
                                            // the new-contact path sets no phone type.
                                            editIntent.putExtra(ContactsContract.Intents.Insert.PHONE_TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_WORK);
                                            if (editIntent.resolveActivity(getContext().getPackageManager()) != null) {
                                                getContext().startActivity(editIntent);
                                            } else {
                                                LogUtils2.log(TAG, "onClick: failed");
                                            }
                                            break;
                                    }
                                }
                            }).create().show();
                            break;

                    }
                }
            }).create().show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void loadUrl(String url) {
        // Reapplies the stored agent before each load and resets loading and loadFailed. ready is
        // not cleared, so clear and reset may still send events while the new page is loading.
        getSettings().setUserAgentString(userAgent);
        LogUtils2.log("WEB_VIEW", "load:" + url);
        LogUtils2.log("WEB_VIEW", "ua:" + userAgent);
        loading = true;
        loadFailed = false;
        super.loadUrl(url);
    }


    /**
     * With includeDiskFiles, also empties the page resources kept on the device (see
     * shouldInterceptRequest and CacheDownloader).
     */
    @Override
    public void clearCache(boolean includeDiskFiles) {
        super.clearCache(includeDiskFiles);
        if (includeDiskFiles) {
            // Removes the whole myCache tree, one level above the directory shouldInterceptRequest
            // writes to.
            WebCacheFileUtils.deleteRecursively(new File(AppUtils.getStorageRoot() + "/huiyi/myCache/"));
        }
    }

    /**
     * Bridge scripts go through this method, which bypasses the overridden loadUrl. Otherwise each
     * reply to the page would reset loading and loadFailed and reapply the user agent.
     */
    public void loadJavascript(String js) {
        super.loadUrl(js);
    }

    @Override
    public void reload() {
        // The flags are reset after super.reload. Clearing ready means clear and reset send
        // nothing until the reloaded page finishes.
        getSettings().setUserAgentString(userAgent);
        LogUtils2.log("WEB_VIEW", "ua:" + userAgent);
        LogUtils2.log("WEB_VIEW", "reload");
        super.reload();
        loading = true;
        loadFailed = false;
        ready = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch-down that ClickUtils reports as a fast double click is consumed without effect;
        // every other event reaches the engine.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (ClickUtils.isFastDoubleClick()) {
                return true;//不响应点击事件
            } else {
                return super.onTouchEvent(event);
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Reports only while refresh is enabled. onTopChanged receives true whenever t != 0; for
        // example, t = 0 gives false.
        if (refreshEnabled && scrollListener != null) {
            scrollListener.onScrolled(oldt, t);
            scrollListener.onTopChanged(t != 0);
        }
    }


    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Restores a fully transparent view to opaque when its window regains focus.
        if (hasWindowFocus && getAlpha() == 0.0f) {
            setAlpha(1.0f);
        }
    }

    public void setOnScrollListener(ScrollListener listener) {
        scrollListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    /**
     * onTopChanged's argument is true when the view is scrolled away from the top, and also when
     * banRefresh disables refresh.
     */
    public interface ScrollListener {
        void onScrolled(int oldTop, int top);

        void onTopChanged(boolean isTop);

    }

    /**
     * Receives page start, finish, error and title from the two clients, and custom-scheme routes
     * from shouldOverrideUrlLoading.
     */
    public interface LoadingListener {
        void onPageStart(String url);

        void onPageFinished(String url);

        void onReceivedError(int errorCode, String description, String failingUrl);

        void onReceiveTitle(String title);

        void onReceivePath(Uri uri);
    }


    /**
     * Installed as window.post_open; page scripts can call only the annotated methods below.
     */
    final class JavascriptBridge {
        JavascriptBridge() {
        }

        @JavascriptInterface
        public void showSource(String html) {
            // Runs at most once per pending request, because postOpenPending is cleared before
            // BroswerActivity is launched with the HTML.
            if (postOpenPending) {
                postOpenPending = false;
                BroswerActivity.launch((Activity) getContext(), true, html);
            }
        }

        @JavascriptInterface
        public void showFeedBack() {
            // With no network, a Snackbar shows for 1000 ms instead of opening the feedback page
            // from UrlConfig.
            if (NetworkUtils.isNetworkAvailable(getContext())) {
                final String feedback = UrlConfig.getUrlConfig().getMyBean().getFeedback();
                BroswerActivity.launch((Activity) getContext(), feedback);
            } else {
                Snackbar.make(BridgeWebView.this, "您确定您连网了吗？", 1000).show();
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The listener is added on attach and removed on detach, so AppConfig holds this view only
        // while it is in a window.
        AppConfig.getInstance().addConnectionListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AppConfig.getInstance().removeConnectionListener(this);
    }
}

/*
 * Shows one web page inside a bridged web view and connects the page's requests to native features
 * such as sharing, a configurable right toolbar button, camera scanning, photo upload and file
 * download. The router or the static launch helpers open it; readIntentExtras reads the extras,
 * and loadInitialData then loads either inline HTML, a bundled error page, an in-app route or the
 * URL. Load callbacks from the web view switch between content and error views and end
 * pull-to-refresh. Event-bus subscribers change toolbar buttons, back handling and refresh
 * interception, and isPaused limits button events to the foreground page. Results go back to the
 * caller through resultIntent, and onActivityResult passes child-page and scan results into the
 * page with mWebview.send.
 */
package com.lantadex.huiyi.broswer.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.BindView;

import com.github.mzule.activityrouter.annotation.Router;
import com.github.mzule.activityrouter.router.Routers;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.UMShareAPI;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.EventModels;
import com.lantadex.huiyi.common.UrlConfig;
import com.lantadex.huiyi.common.api.ApiService;
import com.lantadex.huiyi.common.api.entity.ConfirmBackBean;
import com.lantadex.huiyi.common.api.entity.SetRightButtonBean;
import com.lantadex.huiyi.common.api.entity.ShareBean;
import com.lantadex.huiyi.common.jsbrige.BridgePageHost;
import com.lantadex.huiyi.common.jsbrige.BridgeUtil;
import com.lantadex.huiyi.common.jsbrige.BridgeWebView;
import com.lantadex.huiyi.common.receiver.DownloadReceiver;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.ui.PhotoPickingActivity;
import com.lantadex.huiyi.common.utils.ActivityStack;
import com.lantadex.huiyi.common.utils.AppUtils;
import com.lantadex.huiyi.common.utils.BrightnessUtils;
import com.lantadex.huiyi.common.utils.ClickUtils;
import com.lantadex.huiyi.common.utils.LogUtils2;
import com.obtaria.framework.utils.ToastUtils;
import com.lantadex.huiyi.common.widget.ContentViewHolder;
import com.lantadex.huiyi.common.widget.CustomDialog;
import com.lantadex.huiyi.common.widget.X5SwipeRefreshLayout;
import com.lantadex.huiyi.common.widget.dialog.ShareDialog;
import com.lantadex.huiyi.common.widget.swiperefresh.MaterialRefreshLayout;
import com.lantadex.huiyi.common.widget.swiperefresh.MaterialRefreshListener;
import com.lantadex.huiyi.location.other.PinyinComparator;
import com.lantadex.huiyi.zxing.in.NewCaptureActivity;
import com.obtaria.framework.data.network.response.ApiResponse;
import com.obtaria.framework.data.network.subscribe.ProgressSubscriber;
import com.obtaria.framework.utils.NetworkUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The string and boolean param names are the same extra keys that readIntentExtras reads, so a
 * routed uri and the launch helpers fill the same fields.
 */
@Router(value = "webview", stringParams = {"url", "html", "webview_title", "animationType"}, booleanParams = {"share_icon", "isPost", "isDecode"})
public class BroswerActivity extends PhotoPickingActivity implements BridgeWebView.LoadingListener, BridgePageHost {

    // Every launch helper starts a child page with this code, so onActivityResult treats its
    // result as a child page result.
    public static final int REQUEST_CODE_FOR_NEW_WEBVIEW = 256;
    public static final int REQUEST_CODE_FOR_LOGIN = 1792;
    // Passed to the scanner by onCameraPermission; the scanned text comes back in the
    // "scan_result" extra.
    public static final int SCAN = 1536;

    @BindView(R.id.webview)
    BridgeWebView mWebview;
    private String pageUrl;
    private String htmlContent;

    // Takes effect only together with htmlContent: loadInitialData renders the inline HTML only
    // when both are set.
    private boolean isPost;
    private boolean isDecode;//是否需要解码。这边遇到配置的连接url中出现了% 这个字符
    //呼一个新的webview返回上一个时是否要刷新
    private Intent resultIntent;
    @BindView(R.id.viewAnimator)
    ContentViewHolder mContentViewHolder;
    @BindView(R.id.refresh_layout)
    X5SwipeRefreshLayout refreshLayout;
    private String animationType;
    // These three fields are filled by goBackToHistoryPage. Once hasBackResult is true,
    // handleBackStack passes the code and flag to ActivityStack.finishTop instead of doing a
    // normal back.
    private boolean backResultFlag;
    private boolean hasBackResult;
    private int backResultCode;
    private boolean showShareIcon;
    private ShareBean shareBean;
    private SetRightButtonBean rightButtonBean;
    private ConfirmBackBean confirmBackBean;
    // Set only by isImmersiveUrl. When it is true, initViews makes the toolbar transparent and
    // scrollListener fades it in as the page scrolls.
    private boolean immersiveTitle;//是否有着沉浸式主题

    protected String pageTitle;
    // Cleared by an EnableEvent. While it is false, onBackPressed ignores the back press
    // completely.
    private boolean backEnabled = true;
    // Cleared by clearBackStack before it posts the close action, so the page that asked for the
    // stack to close does not finish itself.
    private boolean closeStackEnabled = true;
    private boolean needReload = false;
    // Lets the share and right-button subscribers ignore events while this page is not in the
    // foreground.
    private boolean isPaused = false;
    private ActionCallback backListener;
    // Starts true. A StatusEvent aimed at this page can set it false, and after that the web
    // view's top-of-page state controls interception.
    boolean refreshIntercept = true;
    BridgeWebView.ScrollListener scrollListener = new BridgeWebView.ScrollListener() {
        @Override
        public void onTopChanged(boolean top) {
            // Scroll-top changes affect interception only after a StatusEvent has released it.
            if (!refreshIntercept)
                refreshLayout.setWebViewIntercept(top);
        }

        @Override
        public void onScrolled(int oldY, int newY) {
            if (immersiveTitle) {
                // The toolbar alpha follows scroll linearly over the first 150 pixels. For
                // example, newY 75 gives 75 / 150 = 0.5, and anything beyond 150 is clamped to 1.
                if (newY <= 150) {
                    if (oldY < newY) {
                        if (oldY == 0) {
                            getToolbar().setScrollAlphaLight(1);
                        }
                    } else if (newY == 0) {
                        getToolbar().setScrollAlphaLight(0);
                    }
                    getToolbar().setScrollAlphaLight(newY * 1.0f / 150);
                } else if (newY > 150)
                    getToolbar().setScrollAlphaLight(1);
            }

        }
    };
    private String pageTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The page joins ActivityStack here and leaves it in onDestroy, so finishTop and stack
        // operations can reach it.
        ActivityStack.getInstance().push(this);
    }

    @Override
    protected void onResume() {
        isPaused = false;
        super.onResume();
        // Paired with mWebview.reset() in onPause.
        mWebview.clear();
        // needReload is set by onUserDataChanged while the user is elsewhere, so the page reloads
        // once when it returns to the foreground and then clears the flag.
        if (needReload) {
            reload();
            needReload = false;
        }
    }

    @Override
    protected void onPause() {
        isPaused = true;
        super.onPause();
        // 以 html 内容打开时没有 url，无法生成页面标记
        String lastSegment = TextUtils.isEmpty(pageUrl) ? null : Uri.parse(pageUrl).getLastPathSegment();
        if (lastSegment != null) {
            // For example, a url ending in "/detail.html" has the last segment "detail.html",
            // which gives the tag "android.detail".
            pageTag = String.format("android.%s", lastSegment.replace(".html", ""));
            SpmFactory.createTimerSpm()
                    .setSpm(pageTag)
                    .setStartTime(pageStartTime)
                    .send();
        }
        mWebview.reset();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private View.OnClickListener rightClickListener = this::onCloseClick;
    private View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Retry reloads only when the network is available; otherwise it shows a snackbar and
            // leaves the error view in place.
            if (NetworkUtils.isNetworkAvailable(BroswerActivity.this)) {
                reload();
            } else {
                Snackbar.make(mWebview, "网络连接失败,请打开网络连接!", Snackbar.LENGTH_SHORT).show();
            }
        }
    };


    @Override
    protected void onDestroy() {
        // The web view is detached from its layout parent and its children are removed before
        // destroy is called.
        if (mWebview != null) {
            ((ViewGroup) mWebview.getParent()).removeView(mWebview);
            mWebview.removeAllViews();
            mWebview.destroy();
            EventBus.getDefault().post(new EventModels.ResultCode(0));
        }
        super.onDestroy();
        ActivityStack.getInstance().remove(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserDataChanged(EventModels.TagsChangedEvent tagsEvent) {
        // A change to the login token or phone number only flags the page here; the reload itself
        // waits for onResume.
        if (tagsEvent.containsTag("token") || tagsEvent.containsTag("phoneNumber")) {
            needReload = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNeedShare(EventModels.ShareEvent shareEvent) {
        if (!isPaused) {
            // The stored bean is what showShareDialog later uses. Until a ShareEvent arrives,
            // shareBean is null and tapping share only shows a toast.
            shareBean = shareEvent.shareBean;
            updateShareButton(shareBean.isIsShowButton());
            SpmFactory.createViewSpm()
                    .setSpm("android." + spmPageName(pageUrl) + "right.share")
                    .setOnClickListener(this::shareFromRight)
                    .bindTo(getToolbar().getRightView());
            // When isCallShare is set, the share runs at once, exactly as a tap on the right
            // button would: the page is notified first, then the dialog opens.
            if (shareBean.isIsCallShare()) {
                mWebview.send("'share'", "");
                showShareDialog();
            }
        }
    }

    /** A page's spm name: the url's last path segment without ".html", or "" when it has none. */
    private static String spmPageName(String url) {
        String segment = TextUtils.isEmpty(url) ? null : Uri.parse(url).getLastPathSegment();
        return segment == null ? "" : segment.replace(".html", "");
    }

    // Bound to the toolbar's right view by onNeedShare.
    void shareFromRight(View rightView) {
        mWebview.send("'share'", "");
        showShareDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConfirmBack(EventModels.ConfirmBackEvent event) {
        if (event != null && event.bean != null) {
            // Confirm-back events reach every open page, so the activity hashCode in the bean
            // picks out the one page that keeps it.
            if (event.bean.getActivityHashCode() == hashCode())
                confirmBackBean = event.bean;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void interceptRefreshLayout(EventModels.StatusEvent event) {
        // In this event the count field carries the target activity's hashCode, and flag becomes
        // the new interception state.
        if (event != null && event.count == hashCode()) {
            refreshIntercept = event.flag;
            refreshLayout.setWebViewIntercept(refreshIntercept);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goBackToHistoryPage(EventModels.PageState event) {
        // The total field carries the target activity's hashCode; page and loaded become the code
        // and flag used by handleBackStack.
        if (event != null && event.total == hashCode()) {
            hasBackResult = true;
            backResultCode = event.page;
            backResultFlag = event.loaded;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetRightButton(EventModels.RightButtonEvent event) {
        if (!isPaused) {
            SetRightButtonBean bean = event.button;
            SetRightButtonBean.DisplayBean displayBean = bean.getDisplay();
            if (null != displayBean) {
                // The display is either an icon or text. Text colour is applied only when a colour
                // string is given, and Color.parseColor throws IllegalArgumentException on a
                // string it cannot parse.
                if (displayBean.isIcon()) {
                    getToolbar().setRightIcon(displayBean.getIcon());
                } else {
                    if (TextUtils.isEmpty(displayBean.getTextColor())) {
                        getToolbar().setRightText(displayBean.getText());
                    } else {
                        getToolbar().setRightTextWithColor(displayBean.getText(), Color.parseColor(displayBean.getTextColor()));
                    }
                }
            }
            // Display and function are handled separately; an event without a func binds no click
            // handler.
            final SetRightButtonBean.FuncBean funcBean = bean.getFunc();
            if (null != funcBean) {
                // The tracking name joins "android.", the page name, ".right." and the pinyin of
                // the button text. For example, the page "detail" gives "android.detail.right."
                // followed by that pinyin.
                SpmFactory.createViewSpm()
                        .setSpm("android." + spmPageName(pageUrl) + ".right." + PinyinComparator.toPinyin(displayBean == null ? null : displayBean.getText()))
                        .setOnClickListener(view -> handleRightClick(funcBean, displayBean, view))
                        .bindTo(getToolbar().getRightView());

            }
        }
    }

    void handleRightClick(SetRightButtonBean.FuncBean funcBean, SetRightButtonBean.DisplayBean displayBean, View rightView) {
        // For native functions, "scan" asks for camera permission before scanning, "open" opens a
        // new web view with the same tracking name appended, and any other name shows an upgrade
        // toast. For non-native functions, the page is sent "clickRight" with null data.
        if (funcBean.isNative()) {
            if ("scan".equals(funcBean.getFuncName())) {
                requestCameraPermission();
            } else if ("open".equals(funcBean.getFuncName())) {
                launch(
                        this,
                        AppUtils.appendSpm(funcBean.getData(),
                                "android." + spmPageName(pageUrl) + ".right." + PinyinComparator.toPinyin(displayBean == null ? null : displayBean.getText()))
                );
            } else {
                ToastUtils.show(this, "该版本暂不支持此功能，请升级");
            }
        } else {
            mWebview.send("clickRight", (String) null);
        }
    }

    private void requestCameraPermission() {
        // The request emits whether the permission was granted, and onCameraPermission acts on it.
        new RxPermissions(this).request(Manifest.permission.CAMERA)
                .subscribe(this::onCameraPermission);
    }

    void onCameraPermission(Boolean aBoolean) {
        if (aBoolean) {
            NewCaptureActivity.launch(this, SCAN);
        } else {
            ToastUtils.show(this, "您取消相机权限，但可以重新设置哦");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetRightButton(EventModels.EnableEvent event) {
        backEnabled = event.enabled;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_broswer;
    }

    @Override
    protected void initViews() {
        if (immersiveTitle)
            getToolbar().setScrollAlphaLight(0);
        setTitle(pageTitle);
        refreshLayout = (X5SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        // Pull-to-refresh goes through refreshPage, which checks the network before reloading.
        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                refreshPage();
            }
        });
        mContentViewHolder.setRetryListener(retryClickListener);
        mWebview.setOnScrollListener(scrollListener);
        mWebview.setOnLoadingListener(this);
        mContentViewHolder.showContent();
        // The initial share button state comes from the "share_icon" extra; a later ShareEvent can
        // change it.
        updateShareButton(showShareIcon);
    }

    @Override
    protected void onToolbarAction(int action) {
        // Fast double taps are dropped, so a single gesture cannot trigger back or the right
        // action twice.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        if (action == ACTION_RIGHT) {
            if (backListener != null)
                backListener.run();
        } else if (action == ACTION_LEFT) {
            // A pending back-stack result takes priority over a normal goBack.
            if (!handleBackStack()) {
                goBack();
            }
        }
    }

    /**
     * 进行文件下载
     */
    final void onDownloadStart(String url, String userAgent,
                               String contentDisposition, String mimetype,
                               long contentLength) {
        downloadFile(url, contentDisposition, mimetype);
    }

    @Override
    protected void loadInitialData() {
        // Downloads started by the page go to downloadFile, which opens .apk links externally and
        // hands other files to DownloadManager.
        mWebview.setDownloadListener(this::onDownloadStart);

        // Branch order matters. Inline HTML is used only when isPost is also true; otherwise an
        // empty url shows the bundled error asset, and a non-empty url goes to the scheme check. A
        // launch with html and isPost false has no url, so it also lands on the error asset.
        if (!TextUtils.isEmpty(htmlContent) && isPost) {
            mWebview.loadData(htmlContent, "text/html", "UTF-8");
        } else if (TextUtils.isEmpty(pageUrl)) {
            mWebview.loadUrl("file:///android_asset/app-error/app-load-error.html");
        } else {
            if (pageUrl.startsWith("exampleapp")) {
                Uri uri = Uri.parse(pageUrl);
                // The uri is routed only when both the scheme and the host match, but the activity
                // finishes either way, so this page never stays open for such urls.
                if ("exampleapp".equals(uri.getScheme()) && "app.example".equals(uri.getHost())) {
                    onReceivePath(uri);
                }
                finish();
            } else {
                mWebview.loadUrl(pageUrl);
                LogUtils2.log("TAG", pageUrl);
            }
        }
    }

    @Override
    public void onPageStart(String url) {
        // When there is no network, the current view is left unchanged so a shown error screen
        // stays visible.
        if (NetworkUtils.isNetworkAvailable(BroswerActivity.this)) {
            mContentViewHolder.showContent();
        }
    }

    @Override
    public void onReceiveTitle(String title) {
        // Empty titles, and titles containing "com" such as a bare host name, never replace the
        // toolbar title.
        if (TextUtils.isEmpty(title) || title.contains("com")) {
            return;
        }
        if (NetworkUtils.isNetworkAvailable(BroswerActivity.this)) {
            setTitle(title);
        } else {
            //表示当前的网络状态也是无网络或者错误状态
            if (title.contains("找不到网页")) {
                setTitle("网络异常");
            } else {
                setTitle(title);
            }
        }
    }

    @Override
    public void onPageFinished(String url) {
        // After a failed load the error view shown by onReceivedError is kept, but the refresh
        // spinner is stopped in every case.
        if (!mWebview.isLoadFailed()) {
            mContentViewHolder.showContent();
        }
        refreshLayout.finishRefresh();
    }

    @Override
    public void onReceivedError(int errorCode, String description, String failingUrl) {
        mContentViewHolder.showError();
        refreshLayout.finishRefresh();
    }

    @Override
    public void onReceivePath(Uri uri) {
        // The router dispatches the uri to whichever activity is registered for it, which can be
        // another instance of this page through "webview".
        Routers.open(BroswerActivity.this, uri);
    }

    @Override
    public Activity getContext() {
        return (Activity) super.getContext();
    }

    @Override
    public void back(boolean refreshPrevious) {
        // The "dont_confirm" extra lets a page-triggered back skip the confirm-back dialog in
        // onBackPressed.
        if (resultIntent == null)
            resultIntent = new Intent();
        resultIntent.putExtra("refresh", refreshPrevious);//告诉之前的activity是否需要刷新
        resultIntent.putExtra("dont_confirm", true);
        goBack();//返回上一个页面
    }

    @Override
    public void clearBackStack() {
        // The flag must be cleared before posting, so that onNotifyClose on this page hands the
        // action to super instead of finishing.
        closeStackEnabled = false;
        EventBus.getDefault().post(new EventModels.CloseAction("close_h5_stack"));
    }

    @Override
    public void refreshPrevious(boolean refresh, String data) {
        // The data is stored either way, but the page closes only when refresh is true; otherwise
        // the data waits for a later back press.
        if (resultIntent == null)
            resultIntent = new Intent();
        resultIntent.putExtra("data", data);//告诉之前的activity可以拿到返回的东西
        if (refresh)
            goBack();
    }

    @Override
    public void clearCache() {
        if (mWebview != null) {
            mWebview.clearCache(true);
            mWebview.clearHistory();
        }
    }

    @Override
    public void uploadPhoto(boolean singleChoice, final BridgePageHost.UploadCallback callback) {
        // Single choice passes 1 to requestTakePhoto, and multiple choice passes 0.
        requestTakePhoto("选择照片", singleChoice ? 1 : 0, new PhotoCallback() {
            @Override
            public void onPhotoSelected(String file) {
                uploadFile(file);
            }

            @Override
            public void onPhotoClipped(String originalFilePath, String file) {
                uploadFile(file);
            }

            private void uploadFile(String file) {
                // A successful response hands its data to onUploaded. A failed response or a
                // network error reaches onError, and the network error also passes through
                // ProgressSubscriber's own onError first.
                ApiService.uploadImageWithToken(new File(file))
                        .subscribe(new ProgressSubscriber(BroswerActivity.this) {
                            @Override
                            public void onNext(Object o) {
                                //noinspection unchecked
                                handleResponse((ApiResponse<String>) o);
                            }

                            @SuppressWarnings("unchecked")
                            public void handleResponse(ApiResponse<String> response) {
                                if (response.isSuccess()) {
                                    callback.onUploaded(response.getData());
                                } else {
                                    callback.onError(new Exception(response.getMsg()));
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                callback.onError(new Exception(e));
                            }
                        });
            }

            @Override
            public void onCancel() {
                // A cancelled pick is reported through onSuccess, and nothing is uploaded.
                callback.onSuccess();
            }
        });
    }

    void onCloseClick(View v) {
        finish();
    }

    @Override
    public void onNotifyClose(EventModels.CloseAction event) {
        if (event.action == "close_h5_stack" && closeStackEnabled)
            finish();
        else
            super.onNotifyClose(event);
    }

    @Override
    public void onBackPressed() {
        if (backEnabled) {
            // The result is set before any dialog appears, so the caller still receives it when
            // the user confirms and onExitConfirmed finishes the page.
            if (resultIntent != null) {
                setResult(RESULT_OK, resultIntent);
            }
            // The dialog appears only when confirmation is needed and a ConfirmBackBean for this
            // page has arrived; otherwise the back press goes straight to super.
            boolean needConfirm = resultIntent == null || !resultIntent.getBooleanExtra("dont_confirm", false);
            if (!needConfirm || confirmBackBean == null) {
                super.onBackPressed();
            } else {
                new CustomDialog.Builder(this)
                        .setTitle(confirmBackBean.getTitle())
                        .setMessage(confirmBackBean.getText())
                        .setNegativeButton(R.string.cancel, BroswerActivity::onCancelDialog)
                        .setPositiveButton(R.string.action_ok, this::onExitConfirmed).create().show();
            }
        }
    }


    final void onExitConfirmed(DialogInterface dialog, int which) {
        finish();
    }

    // Static because it only dismisses the dialog and needs nothing from the activity.
    static void onCancelDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    @Override
    protected void playExitAnimation() {
        // When animationType is null, no exit transition is applied.
        if (animationType != null)
            ClickUtils.applyTransition(animationType, BroswerActivity.this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This check runs for every key code, not only for back: while a back-stack result is
        // pending, the key is consumed.
        if (handleBackStack()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private boolean handleBackStack() {
        if (hasBackResult) {
            ActivityStack.getInstance().finishTop(backResultCode, backResultFlag);
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to the share SDK before the result code and data are filtered.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Only successful results that carry data are handled; a cancelled child page changes
        // nothing here.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_CODE_FOR_NEW_WEBVIEW:
                    String dataString = data.getStringExtra("data");
                    // The child's "data" extra is sent to the page wrapped as a success response
                    // under the id "0". The page then reloads if the child set "refresh".
                    mWebview.send("0", BridgeUtil.buildSuccessResponse(dataString));
                    boolean refresh = data.getBooleanExtra("refresh", false);
                    if (refresh) {
                        reload();
                    }

                    break;

                case SCAN:
                    String result = data.getStringExtra("scan_result");
                    if (!TextUtils.isEmpty(result) && (result.startsWith("http") || result.startsWith("https"))) {
                        launch(
                                this,
                                AppUtils.appendSpm(result, "android." + spmPageName(result))
                        );
                    } else {
                        mWebview.send("clickRight", result);
                    }
                    break;
            }
        }
    }

    // Each helper starts the page for a result with REQUEST_CODE_FOR_NEW_WEBVIEW and then applies
    // the entry transition to the caller.
    public static void launch(Activity activity, String url, String animationType) {
        Intent intent = new Intent(activity, BroswerActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("animationType", animationType);
        activity.startActivityForResult(intent, REQUEST_CODE_FOR_NEW_WEBVIEW);
        ClickUtils.applyTransition(animationType, activity);
    }

    public static void launch(Fragment fragment, String url, String animationType) {
        Intent intent = new Intent(fragment.getActivity(), BroswerActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("animationType", animationType);
        fragment.startActivityForResult(intent, REQUEST_CODE_FOR_NEW_WEBVIEW);
        ClickUtils.applyTransition(animationType, fragment.getActivity());
    }

    public static void launch(Activity activity, String url) {
        // The default entry animation is "right-in".
        launch(activity, url, "right-in");
    }

    // No url is set in this variant, so the html is shown only when isPost is true.
    public static void launch(Activity activity, boolean isPost, String html) {
        Intent intent = new Intent(activity, BroswerActivity.class);
        intent.putExtra("html", html);
        intent.putExtra("animationType", "right-in");
        intent.putExtra("isPost", isPost);
        activity.startActivityForResult(intent, REQUEST_CODE_FOR_NEW_WEBVIEW);

        ClickUtils.applyTransition("right-in", activity);
    }

    public static void launch(Activity activity, String url, boolean share_icon) {
        Intent intent = new Intent(activity, BroswerActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("animationType", "right-in");
        intent.putExtra("share_icon", share_icon);
        activity.startActivityForResult(intent, REQUEST_CODE_FOR_NEW_WEBVIEW);
        ClickUtils.applyTransition("right-in", activity);
    }

    @Override
    protected boolean isImmersiveUrl() {
        if (!TextUtils.isEmpty(pageUrl)) {
            // The last path segment must exactly equal an entry in the hidden pages list. For
            // example, ".../home.html" is compared as "home.html". A match also sets
            // immersiveTitle as a side effect.
            String pageName = Uri.parse(pageUrl).getLastPathSegment();
            if (UrlConfig.getUrlConfig().getHiddenPages() != null) {
                for (String item : UrlConfig.getUrlConfig().getHiddenPages()) {
                    if (item.equals(pageName)) {
                        immersiveTitle = true;
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private void updateShareButton(boolean show) {
        // Hiding clears all three parts: the right area becomes GONE, the icon becomes transparent
        // and the right text is hidden, so no earlier button stays visible.
        if (show) {
            setToolbarRightVisibility(View.VISIBLE);
            getToolbar().setRightText(R.string.ic_share);
        } else {
            setToolbarRightVisibility(View.GONE);
            getToolbar().setRightIcon(R.color.transparent);
            getToolbar().getRightText().setVisibility(View.GONE);
        }
    }

    private void showShareDialog() {
        // shareBean is filled only by a ShareEvent.
        if (shareBean == null) {
            Toast.makeText(this, "该页面不支持分享", Toast.LENGTH_SHORT).show();
        } else {
            ShareDialog.newInstance().show(getSupportFragmentManager(), this, shareBean);
        }
    }

    @Override
    protected void readIntentExtras() {
        Intent intent = getIntent();
        pageUrl = intent.getStringExtra("url");//url
        htmlContent = intent.getStringExtra("html");
        pageTitle = intent.getStringExtra("webview_title");//标题
        animationType = intent.getStringExtra("animationType");//动画类型
        showShareIcon = intent.getBooleanExtra("share_icon", false);//是否展示右侧图标
        isPost = intent.getBooleanExtra("isPost", false);
        isDecode = intent.getBooleanExtra("isDecode", false);
        if (isDecode) {
            try {
                // Every '%' that is not followed by two hex digits is escaped to %25 first,
                // because URLDecoder rejects such a sequence. For example, "50%off%20a" becomes
                // "50%25off%20a" and then decodes to "50%off a". URLDecoder also turns '+' into a
                // space.
                pageUrl = pageUrl.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
                pageUrl = URLDecoder.decode(pageUrl, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 刷新当前界面
     */
    @Override
    public void reload() {
        // The reload is skipped while a load is in progress, so the current load is not restarted.
        if (!mWebview.isLoading()) {
            mWebview.reload();
        }
    }

    /**
     * 点击相应的链接进行文件的下载
     */
    private void downloadFile(String url, String contentDisposition, String mimeType) {
        // .apk links are opened with ACTION_VIEW. Any other url is saved by DownloadManager to the
        // public Downloads folder, named after the url's last path segment.
        if (url.endsWith(".apk")) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        } else {
            String filename = Uri.parse(url).getLastPathSegment();
            IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
            // A new DownloadReceiver is registered for the download-complete broadcast each time a
            // file is downloaded.
            registerReceiver(new DownloadReceiver(), filter);

            DownloadManager downloadManager = (DownloadManager) getContext().
                    getSystemService(Context.DOWNLOAD_SERVICE);

            DownloadManager.Request request = new DownloadManager.Request(
                    Uri.parse(url)).setVisibleInDownloadsUi(true);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
            request.setShowRunningNotification(true);
            request.setTitle(getResources().getString(R.string.app_name) + "正在下载：" + filename);
            request.setMimeType(mimeType);
            // The download is allowed on both Wi-Fi and mobile networks.
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename);
            downloadManager.enqueue(request);
        }
    }


    private void refreshPage() {
        // Unlike reload(), this reloads even while a load is in progress. When offline, it just
        // ends the spinner.
        if (NetworkUtils.isNetworkAvailable(BroswerActivity.this)) {
            mWebview.reload();
        } else {
            refreshLayout.finishRefresh();
        }
    }

    public void invokeH5(String script) {
        // Runs the given script inside the current page.
        mWebview.loadJavascript(script);
    }

    @Subscribe
    public void keepScreenOn(EventModels.RefreshEvent event) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        BrightnessUtils.setBrightness(this, 255);
    }
}

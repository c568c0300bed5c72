/*
 * Launch screen that shows a swipeable four-page guide on a fresh install or after the stored
 * version marker changes, and otherwise a configured splash image with a four-second skip
 * countdown. getLayoutResId derives firstLaunch and the privacy flag from SharedPreferences.
 * loadInitialData then uses them to pick the guide or the splash, to show the privacy dialog until
 * the user agrees, and to request location permissions. The guide's last page, the countdown, the
 * skip label and agreement all lead into goNext, which waits while the activity is paused and is
 * replayed from onResume. A granted permission starts a one-shot AMap fix whose fields are stored
 * in AppConfig.
 */
package com.lantadex.huiyi.home.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.bumptech.glide.Glide;
import com.jaeger.library.StatusBarUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.broswer.ui.BroswerActivity;
import com.lantadex.huiyi.common.AppConfig;
import com.lantadex.huiyi.common.EventModels;
import com.lantadex.huiyi.common.FormsConfig;
import com.lantadex.huiyi.common.api.ApiService;
import com.lantadex.huiyi.common.api.ApiUrls;
import com.lantadex.huiyi.common.app.HuiyiApplication;
import com.lantadex.huiyi.common.ui.BaseActivity;
import com.lantadex.huiyi.common.utils.AppUtils;
import com.lantadex.huiyi.common.utils.ClickUtils;
import com.obtaria.framework.utils.ToastUtils;
import com.lantadex.huiyi.common.widget.CustomDialog;
import com.lantadex.huiyi.home.ui.adapter.GuideAdapter;
import com.lantadex.huiyi.location.entity.UnionsBean;
import com.lantadex.huiyi.login.support.LogoutHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SplashActivity extends BaseActivity {

    /**
     * Parallel arrays indexed by guide page. loadInitialData loops over headImageIds.length and
     * reads the same index from wordImageIds and bottomImageIds, so all three must stay the same
     * length.
     */
    private static final int[] headImageIds = new int[]{
            R.mipmap.splash_img_head_1,
            R.mipmap.splash_img_head_2,
            R.mipmap.splash_img_head_3,
            R.mipmap.splash_img_head_4,
    };

    private static final int[] wordImageIds = new int[]{
            R.mipmap.splash_word_1,
            R.mipmap.splash_word_2,
            R.mipmap.splash_word_3,
            R.mipmap.splash_word_4,
    };

    private static final int[] bottomImageIds = new int[]{
            R.mipmap.splash_img_bottom_1,
            R.mipmap.splash_img_bottom_2,
            R.mipmap.splash_img_bottom_3,
            R.mipmap.splash_img_bottom_4,
    };

    /**
     * goNext returns early while this is true, so navigation does not start from a backgrounded
     * screen.
     */
    private boolean paused = false;
    /**
     * Set by goNext and never cleared. onResume re-runs goNext when it is set, which completes a
     * navigation that arrived while the activity was paused.
     */
    private boolean navigationRequested = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        HuiyiApplication app = HuiyiApplication.getInstance();
        if (!app.isFirstLaunch) {
            // Stamped before super.onCreate so the duration reported in onStart also covers the
            // base class's creation work. When isFirstLaunch is set, the application's existing
            // startTime is kept.
            app.startTime = System.currentTimeMillis();
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        if (navigationRequested) {
            goNext();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reports the elapsed milliseconds since startTime as a string; for example, startTime
        // 10000 and now 10850 give "850". This runs on every onStart, so returning to the screen
        // overwrites the value.
        FormsConfig.getInstance().setInitTime(String.valueOf(System.currentTimeMillis() - HuiyiApplication.getInstance().startTime));
    }

    /**
     * Runs on the main thread because it touches the ImageView. The guide flow skips the reload
     * because splashBg is hidden there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConfigChanged(EventModels.TagFilter event) {
        if (!firstLaunch) {
            loadSplashImage();
        }
    }

    /**
     * Besides returning the layout, this sets firstLaunch and hasShowAgreement, which loadInitialData,
     * onConfigChanged and the countdown read.
     */
    @Override
    protected int getLayoutResId() {
        //确保应用不会被从头开始重新启动
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // finish only marks the activity to close. The method still runs to the end, so the
            // preferences below are still updated and the layout is returned.
            finish();
        }
        SharedPreferences preferences = getSharedPreferences("SHARE_APP_TAG", 0);
        // -1 means no marker is stored. Any value other than 2, such as -1 on a fresh install,
        // writes 2 and resets FIRST to true, so the guide appears again once per marker change.
        int last = preferences.getInt("APP_VERSION_CODE", -1);
        if (2 != last) {
            preferences.edit().putInt("APP_VERSION_CODE", 2).commit();
            preferences.edit().putBoolean("FIRST", true).commit();
        }
        // Example: a fresh install reads FIRST as true and then clears it, so the next launch
        // reads false and shows the splash instead of the guide.
        firstLaunch = preferences.getBoolean("FIRST", true);
        if (firstLaunch) {
            preferences.edit().putBoolean("FIRST", false).commit();
        } else {
            Log.d("TAG", "not first load ");
        }
        /*******************用户隐私协议部分************************/
        SharedPreferences preferences1 = getSharedPreferences("HAS_SHOW_AGREEMENT_TAG", 0);
        //判断用户是否同意过隐私协议
        boolean hasShow = preferences1.getBoolean("HAS_SHOW_AGREEMENT", true);
        // Writes back the default true when nothing, or true, is stored. Once onAgreed has stored
        // false, this branch is skipped and false persists.
        if (hasShow) {
            preferences1.edit().putBoolean("HAS_SHOW_AGREEMENT", true).commit();
        }
        // Despite the name, true means the policy is not yet agreed. onAgreed stores false, and
        // loadInitialData shows the dialog while this is true.
        hasShowAgreement = preferences1.getBoolean("HAS_SHOW_AGREEMENT", true);
        /*******************用户隐私协议部分************************/
        return R.layout.activity_splash;
    }

    /**
     * These three fields are filled by SplashActivity_ViewBinding from the same ids and set back
     * to null by its unbind.
     */
    @BindView(R.id.splash_bg)
    ImageView splashBg;
    @BindView(R.id.tv_count_down)
    TextView tvCountDown;
    @BindView(R.id.guide_viewpager)
    ViewPager vp;

    /**
     * A tap on the splash image opens the configured redirect URL. initAnalytics then turns off
     * automatic page tracking for this screen.
     */
    @Override
    protected void initViews() {
        //跳转url
        splashBg.setOnClickListener(v -> onSplashClick(v));

        initAnalytics();
    }

    void onSplashClick(View v) {
        // A rapid second tap within the window passed to ClickUtils is dropped, so the browser is
        // not launched twice.
        if (ClickUtils.isFastDoubleClick(3000)) {
            // Ignore fast clicks
            return;
        }

        String pageUrl = AppConfig.getInstance().getSplashRedirectUrl();
        // Only values that begin with "http" are opened, which admits both http and https. An
        // empty URL or one with another scheme makes the tap do nothing.
        if (!TextUtils.isEmpty(pageUrl) && pageUrl.startsWith("http")) {
            String displayCode = "android.splash";
            // appendSpm adds the "android.splash" display code to the URL before it is opened.
            final String spmUrl = AppUtils.appendSpm(pageUrl, displayCode);
            BroswerActivity.launch(SplashActivity.this, spmUrl);
        }
    }

    @Override
    protected void readIntentExtras() {

    }

    @Override
    protected void initStatusBar() {
        // An alpha of 0 and no offset view let the splash image draw under a fully transparent
        // status bar.
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
    }

    /**
     * Loads the splash image URL from AppConfig. setResource routes to the overridden setDrawable,
     * so every drawable Glide gives this target, including null when it is cleared, is set as both
     * background and foreground.
     */
    private void loadSplashImage() {
        // 启动图同时设置为背景和前景
        com.bumptech.glide.request.target.ImageViewTarget<Drawable> target = new com.bumptech.glide.request.target.ImageViewTarget<Drawable>(splashBg) {
            @Override
            protected void setResource(@Nullable Drawable resource) {
                setDrawable(resource);
            }

            @Override
            public void setDrawable(@Nullable Drawable resource) {
                splashBg.setBackgroundDrawable(resource);
                splashBg.setImageDrawable(resource);
            }
        };

        Glide.with(this)
                .load(AppConfig.getInstance().getSplashImageUrl())
                .into(target);
    }

    @Override
    protected void loadInitialData() {

        // The dialog sits over either the guide or the splash set up below. The countdown's
        // onFinish checks the same flag, so the timer cannot navigate past the dialog.
        if (hasShowAgreement) {
            showPrivacyDialog();
        }

        // Location permission is requested on every launch, in both the guide and the splash flow,
        // whether or not the agreement has been accepted.
        getLocation();

        if (firstLaunch) {
            vp.setVisibility(View.VISIBLE);
            splashBg.setVisibility(View.GONE);
            // Rebuilt on each call, holding one inflated page per entry of headImageIds.
            pageViews = new ArrayList<>();

            // 加载引导页的图片
            for (int i = 0; i < headImageIds.length; i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.splash_item_view, null);
                ImageView imgTop = (ImageView) view.findViewById(R.id.img_top);
                ImageView imgTips = (ImageView) view.findViewById(R.id.img_tips);
                ImageView imgNext = (ImageView) view.findViewById(R.id.img_next);
                ImageView imgBottom = (ImageView) view.findViewById(R.id.img_bottom);
                imgTop.setImageResource(headImageIds[i]);
                imgTips.setImageResource(wordImageIds[i]);
                imgBottom.setImageResource(bottomImageIds[i]);
                // Index 3 is the last of the four pages. Only that page gets the go-home image and
                // a click that calls goNext; earlier pages leave imgNext as inflated. If the
                // arrays grow, this index must move with them.
                if (i == 3) {
                    imgNext.setImageResource(R.mipmap.splash_go_home);
                    imgNext.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            goNext();
                        }
                    });
                }
                pageViews.add(view);
            }
            // 初始化Adapter
            adapter = new GuideAdapter(pageViews);
            vp.setAdapter(adapter);

        } else {
            vp.setVisibility(View.GONE);
            splashBg.setVisibility(View.VISIBLE);
            // 启动页广告加载
            //广告曝光
            if (AppConfig.getInstance().getSplashAdId() != 0) {

                // An ad id of 0 skips the exposure report. Otherwise the report is sent and its
                // result is discarded by the two no-op consumers.
                ApiService.reportAdResult(AppConfig.getInstance().getSplashAdId())
                        .subscribe(SplashActivity::consumeString, SplashActivity::consumeError);
            }

            loadSplashImage();

            tvCountDown.setVisibility(View.VISIBLE);
            // 4000 ms in total with a 1000 ms tick: the label counts down in whole seconds, and
            // onFinish fires after about four seconds unless the user skips.
            CountDownTimer timer = new CountDownTimer(4000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division floors the remaining time; for example, 2950 ms shows 2.
                    tvCountDown.setText("跳过" + ((millisUntilFinished / 1000)));
                }

                @Override
                public void onFinish() {
                    // While the agreement is unaccepted, the timer does not navigate; onAgreed
                    // calls goNext itself in this non-guide flow. The isFinishing check avoids
                    // navigating again once the activity is already closing.
                    if (isFinishing() || hasShowAgreement) {
                        return;
                    }
                    goNext();
                }
            }.start();
            tvCountDown.setOnClickListener(view -> onSkipClicked(timer, view));

        }

    }

    /**
     * Discards the report's response. It is paired with consumeError so the subscription has an
     * error handler.
     */
    static void consumeString(String value) throws Exception {
    }

    /**
     * Handling the error here stops RxJava 2 from raising OnErrorNotImplementedException through
     * its global handler, which by default crashes the app.
     */
    static void consumeError(Throwable error) throws Exception {
    }

    /**
     * Cancelling first keeps the countdown's onFinish from calling goNext a second time.
     */
    void onSkipClicked(CountDownTimer timer, View view) {
        timer.cancel();
        goNext();
    }

    /********************************用户隐私协议************************************************/
    Boolean hasShowAgreement;

    /**
     * Builds a new dialog on each call, so onRetryPrivacy can show it again after the previous one
     * was dismissed. Outside touches are ignored, and the window background is cleared so only the
     * inflated layout's own drawing shows.
     */
    private void showPrivacyDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.privacy_agreement_activity, null);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.getWindow().setBackgroundDrawable(null);

        // Each listener captures this dialog instance, so each handler dismisses the dialog it
        // came from.
        view.findViewById(R.id.tv_agreed).setOnClickListener(v -> onAgreed(dialog, v));
        view.findViewById(R.id.tv_unagreed).setOnClickListener(v -> onUnagreed(dialog, v));

        view.findViewById(R.id.tv_user_agreement).setOnClickListener(this::openUserAgreement);
        view.findViewById(R.id.tv_user_privacy).setOnClickListener(this::openPrivacyPolicy);
    }

    // 同意用户隐私协议
    void onAgreed(AlertDialog dialog, View view) {
        // Storing false makes later launches skip the dialog, because getLayoutResId reads this
        // value into hasShowAgreement.
        getSharedPreferences("HAS_SHOW_AGREEMENT_TAG", 0).edit().putBoolean("HAS_SHOW_AGREEMENT", false).commit();
        dialog.dismiss();
        // In the guide flow, the last page's button navigates. Only the splash flow, whose
        // countdown refused to proceed while the agreement was unaccepted, continues from here.
        if (!firstLaunch) {
            goNext();
        }
    }

    // 不同意用户隐私协议
    void onUnagreed(AlertDialog dialog, View view) {
        // The exit dialog's positive button builds a new privacy dialog rather than reusing this
        // one.
        showExitDialog();
        dialog.dismiss();
    }

    private void openUserAgreement(View v) {
        // Joins the static host and the relative path with no separator, so the host value must
        // end in a slash. appendUnionId processes the URL before the browser opens it.
        String url = String.format("%s%s", ApiUrls.getStaticHost(), "tms/h5/user-agreement.html");
        BroswerActivity.launch((Activity) getContext(), AppUtils.appendUnionId(url));
    }

    void openPrivacyPolicy(View v) {
        // Unlike the user agreement, this link is fixed and gets no union id appended.
        BroswerActivity.launch((Activity) getContext(),
                "http://static.health-portal.example/tms/h5/privacy-policy-xy.html");
    }

    private void showExitDialog() {
        CustomDialog dialog = new CustomDialog.Builder(this)
                .setTitle("温馨提示")
                .setMessage("您需要同意隐私协议政策才能继续使用")
                .setNegativeButton("退出系统", this::onExitConfirmed)
                .setPositiveButton("我知道了", this::onRetryPrivacy)
                .create();
        // Outside touches do not dismiss this dialog, so the user must pick one of the two
        // buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


    void onExitConfirmed(DialogInterface dialog, int which) {
        // Only closes this activity. Declining stores no agreement, so the next launch asks again.
        finish();
    }

    void onRetryPrivacy(DialogInterface dialog, int which) {
        // A new privacy dialog is built and shown, and then this exit dialog is dismissed.
        showPrivacyDialog();
        dialog.dismiss();
    }

    /********************************用户隐私协议结束************************************************/


    void goNext() {
        // Recorded before the paused check, so a call that arrives while the activity is paused is
        // replayed by onResume.
        navigationRequested = true;
        if (paused) {
            return;
        }

        // Without a default city code, the activity finishes without opening MainActivity.
        if (!TextUtils.isEmpty(AppConfig.getInstance().getDefaultCityCode())) {
            UnionsBean item = new UnionsBean();
            // Starts the asynchronous logout and tag update. MainActivity launches right away
            // without waiting for the result.
            initUnionAndLaunch(item);

            MainActivity.launch(getContext());
        }
        // Runs whether or not MainActivity was launched. The tag callback in initUnionAndLaunch
        // may call finish again later.
        finish();
    }

    // 定义ViewPager适配器
    GuideAdapter adapter;

    // 定义一个ArrayList来存放View
    List<View> pageViews;

    /**
     * Must be set by getLayoutResId before loadInitialData, onAgreed or onConfigChanged read it,
     * because unboxing an unset Boolean throws NullPointerException.
     */
    Boolean firstLaunch;

    /**
     * Right away, this writes the fixed city query name, disables area selection, sets
     * FormsConfig's union id, posts a ChatEvent and then logs out. The remaining AppConfig city
     * fields are written only after the logout succeeds and the push tags are added.
     */
    private void initUnionAndLaunch(UnionsBean item) {
        AppConfig.getInstance().setCityQueryName("信阳市");
        AppConfig.getInstance().setSupportAreaSelect(false);
        FormsConfig.getInstance().setUnionId("3601");

        EventBus.getDefault().post(new EventModels.ChatEvent());
        PushAgent pushAgent = PushAgent.getInstance(SplashActivity.this);

        // The false argument is passed through to LogoutHelper. On success, the union id literal
        // and "Online" are added as push tags.
        LogoutHelper.logout(false, new LogoutHelper.LogoutCallback() {
            @Override
            public void onSuccess() {
                pushAgent.getTagManager().addTags(new TagManager.TCallBack() {
                    @Override
                    public void onMessage(boolean b, ITagManager.Result result) {
                        // b reports whether adding the tags succeeded. On failure nothing more is
                        // written, and this callback does not finish the activity.
                        if (b) {
                            AppConfig.getInstance().setCityName("信阳医联体");
                            AppConfig.getInstance().setCityTitle("信阳市");
                            AppConfig.getInstance().setUnionId("3601");
                            // item is a newly created UnionsBean, so the logo and flags are
                            // whatever a default instance returns.
                            AppConfig.getInstance().setPageLogo(item.getPageLogo());
                            AppConfig.getInstance().setSupportAreaSelect(item.isSupportAreaSelect());
                            AppConfig.getInstance().setSupportChangeFlag(item.getHasSupportChangeArea());
                            SplashActivity.this.finish();
                        }
                    }
                }, "3601", "Online");

            }

            @Override
            public void onFailure() {
                // Uses the application context because the activity may already be finished when
                // this callback runs.
                Toast.makeText(SplashActivity.this.getApplicationContext(),
                        "切换城市失败，请重新切换", Toast.LENGTH_SHORT).show();
            }
        });
    }


    protected void initAnalytics() {
        //是否统计SDK默认为统计Activity的启动；如果false，则设置
        MobclickAgent.openActivityDurationTrack(false);
        // Turns off Umeng's automatic activity duration tracking and sets the base class's
        // need-track flag to false for this screen.
        setNeedTrack(false);
    }

    public void getLocation() {
        // RxPermissions' request emits a single Boolean, which is true only when all three
        // permissions are granted.
        new RxPermissions(SplashActivity.this)
                .request(Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(this::onPermissionResult);
    }

    void onPermissionResult(Boolean granted) throws Exception {
        if (granted) {
            // 获取权限
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                //定位功能
                AMapLocationClient mlocationClient = new AMapLocationClient(this);
                AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
                // The lambda carries this client, so onLocationResult can stop and destroy the
                // same instance. A new client is created on each grant.
                mlocationClient.setLocationListener(location -> onLocationResult(mlocationClient, location));
                //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                //只定位一次
                mLocationOption.setOnceLocation(true);
                mLocationOption.setOnceLocationLatest(true);
                mlocationClient.setLocationOption(mLocationOption);
                //启动定位
                mlocationClient.startLocation();
            }

        } else {
            // A denial only shows a toast, and the app carries on without a location.
            ToastUtils.show(getContext(), "请检查权限是否开启", Toast.LENGTH_LONG);

        }

    }


    /**
     * Saves the fix only when the result is non-null, its location type is nonzero and its error
     * code is 0. The client is stopped and destroyed in every case, so a failed fix is not
     * retried.
     */
    void onLocationResult(AMapLocationClient mlocationClient, AMapLocation aMapLocation) {
        //用于判断定位是否成功
        if (null != aMapLocation && aMapLocation.getLocationType() != 0) {
            if (aMapLocation.getErrorCode() == 0) {
                //定位成功
                saveLocation(aMapLocation);
            }
        }
        mlocationClient.stopLocation();
        mlocationClient.onDestroy();
    }

    /**
     * Stores latitude and longitude as decimal strings (12.5 becomes "12.5"), and the city, POI
     * name and address in the ExtraUrl fields as mapped below. Earlier values are overwritten.
     */
    static void saveLocation(AMapLocation aMapLocation) {
        AppConfig config = AppConfig.getInstance();
        config.setExtraUrlD(String.valueOf(aMapLocation.getLatitude()));
        config.setExtraUrlE(String.valueOf(aMapLocation.getLongitude()));
        config.setExtraUrlC(aMapLocation.getCity());
        config.setExtraUrlB(aMapLocation.getPoiName());
        config.setExtraUrlA(aMapLocation.getAddress());
    }
}

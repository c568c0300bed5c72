/*
 * Renders one top service tile from the menu_home_top layout and handles taps on it. bindService
 * sets the name and description, loads the icon with a defaultIcon fallback, chooses a status
 * badge, and binds a tracked listener to the inner frame with an spm key built from the pinyin of
 * the window name. On a tap, status 1 reports no service; any other status opens the native route
 * or, failing that, the web link.
 */
package com.lantadex.huiyi.common.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.mzule.activityrouter.router.Routers;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.broswer.ui.BroswerActivity;
import com.lantadex.huiyi.common.app.HuiyiApplication;
import com.lantadex.huiyi.common.jsbrige.router.SimpleRouteCallback;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.utils.AppUtils;
import com.lantadex.huiyi.common.utils.ClickUtils;
import com.obtaria.framework.utils.ToastUtils;
import com.lantadex.huiyi.home.entity.HomeTopService;
import com.lantadex.huiyi.location.other.PinyinComparator;

public class HomeTopMenu extends RelativeLayout {

    private RelativeLayout spmFrame;
    private TextView topText;
    private TextView bottomText;
    private ImageView icon;
    private ImageView iconStatus;

    public HomeTopMenu(Context context) {
        this(context, null);
    }

    public HomeTopMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeTopMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.menu_home_top, this);
        spmFrame = (RelativeLayout) findViewById(R.id.spm_frame);
        topText = (TextView) findViewById(R.id.first_top);
        bottomText = (TextView) findViewById(R.id.first_bottom);
        icon = (ImageView) findViewById(R.id.first_icon);
        iconStatus = (ImageView) findViewById(R.id.first_icon_status);
    }


    public void bindService(final HomeTopService service, @DrawableRes int defaultIcon, int index) {
        setTopText(service.getWindowName());
        setBottomText(service.getWindowDes());
        loadIcon(service.getWindowImage(), defaultIcon);
        // Copied into a final local so the click listener uses the status seen when the tile was
        // bound.
        final int status = service.getStatus();
        setIconStatus(statusDrawable(status));
        // Attaching to spmFrame makes that inner frame, not the whole tile, the tracked and
        // clickable area.
        SpmFactory.createViewSpm()
                .setOnClickListener(v -> handleClick(status, service, v))
                .setSpm(String.format("android.homePage.topServie.%s", PinyinComparator.toPinyin(service.getWindowName())))
                .bindTo(spmFrame);
    }

    void handleClick(int status, HomeTopService service, View view) {
        // Status 1 toasts the no-service notice before the double-click guard, so every tap on an
        // unavailable tile shows it.
        if (status == 1) {
            Toast.makeText(HuiyiApplication.getInstance(), getResources().getString(R.string.notice_no_service), Toast.LENGTH_SHORT).show();
        } else {
            if (ClickUtils.isFastDoubleClick()) {
                return;
            }
            // appendUnionId is applied to both links before either is used.
            final String nativeHref = AppUtils.appendUnionId(service.getNativeHref());
            final String target = AppUtils.appendUnionId(service.getHref());
            // With no native link the browser opens the web link tagged with the homePage spm;
            // view.getContext must be an Activity for the cast.
            if (TextUtils.isEmpty(nativeHref)) {
                BroswerActivity.launch((Activity) view.getContext(), AppUtils.appendSpm(target, "android.homePage"));
            } else {
                Routers.open(view.getContext(), nativeHref, new SimpleRouteCallback() {
                    @Override
                    public void notFound(Context context, Uri u) {
                        // Fallback for an unmatched native route: open the web link if it is
                        // non-empty, else show a not-found toast.
                        if (!TextUtils.isEmpty(target)) {
                            BroswerActivity.launch((Activity) context, AppUtils.appendSpm(target, "android.homePage"));
                        } else {
                            ToastUtils.show(context, "该页面未找到");
                        }
                    }
                });
            }
        }
    }

    /**
     * Badge by status: 1 unavailable, 2 new, otherwise null so setIconStatus clears any earlier
     * badge when the tile is rebound.
     */
    private Drawable statusDrawable(int status) {
        if (status == 1) {
            return getResources().getDrawable(R.mipmap.home_status_no);
        } else if (status == 2) {
            return getResources().getDrawable(R.mipmap.home_status_new);
        } else {
            return null;
        }
    }

    public void setTopText(String topText) {
        this.topText.setText(topText);
    }

    public void setBottomText(String bottomText) {
        this.bottomText.setText(bottomText);
    }

    /**
     * On a load error Glide shows defaultIcon; dontAnimate skips the fade so recycled tiles switch
     * images at once.
     */
    public void loadIcon(String url, @DrawableRes int defaultIcon) {
        Glide.with(this.icon.getContext())
                .load(url)
                .apply(new RequestOptions()
                        .error(defaultIcon)
                        .dontAnimate())
                .into(this.icon);
    }

    public void setIcon(@DrawableRes int drawable) {
        icon.setImageResource(drawable);
    }

    public void setIconStatus(@Nullable Drawable drawable) {
        iconStatus.setImageDrawable(drawable);
    }

}

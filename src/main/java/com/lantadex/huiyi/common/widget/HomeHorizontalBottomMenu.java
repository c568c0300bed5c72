/*
 * A horizontal service row that inflates menu_home_horizontal_bottom and fills it from a
 * ConvertWindowService, which wraps a HomeBottomService in its field t. The title prefers the
 * wrapper's colored content and falls back to the window name. The click handling follows the same
 * status and link steps as HomeBottomMenu, but without login checks, without appending the union
 * id to the native link, and without the show/hide window markers.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.mzule.activityrouter.router.Routers;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.broswer.ui.BroswerActivity;
import com.lantadex.huiyi.common.app.HuiyiApplication;
import com.lantadex.huiyi.common.jsbrige.router.RouteCallback;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.utils.AppUtils;
import com.lantadex.huiyi.common.utils.ClickUtils;
import com.lantadex.huiyi.home.entity.ConvertWindowService;
import com.lantadex.huiyi.home.entity.HomeBottomService;
import com.lantadex.huiyi.location.other.PinyinComparator;

public class HomeHorizontalBottomMenu extends FrameLayout {

    private ImageView iconView;
    private ImageView statusView;
    private TextView titleView;
    private View itemView;

    public HomeHorizontalBottomMenu(Context context) {
        this(context, null);
    }

    public HomeHorizontalBottomMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeHorizontalBottomMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.menu_home_horizontal_bottom, this);
        iconView = (ImageView) findViewById(R.id.search_window_service_icon);
        statusView = (ImageView) findViewById(R.id.search_window_service_status);
        titleView = (TextView) findViewById(R.id.search_window_service_title);
        itemView = findViewById(R.id.search_window_service);
    }

    public void bind(final ConvertWindowService item, int position) {
        final HomeBottomService service = item.t;
        CharSequence titleText = item.getContentWithColor();
        // Null or empty colored content falls back to the plain window name.
        if (TextUtils.isEmpty(titleText)){
            titleText = service.getWindowName();
        }
        titleView.setText(titleText);
        setIcon(service.getWindowImage());
        final int status = service.getStatus();
        setIconStatus(getStatusDrawable(status));

        // String.valueOf drops any styling, so the tracking id uses the pinyin of the shown text,
        // which can differ from the window name.
        SpmFactory.createViewSpm()
                .setOnClickListener(v -> handleClick(status, service, v))
                .setSpm(String.format("android.homePage.bottomService.%s", PinyinComparator.toPinyin(String.valueOf(titleText))))
                .bindTo(itemView);
    }

    final void handleClick(final int status, final HomeBottomService second, View view) {
        // status 1: service unavailable
        if (status == 1){
            // Unavailable services show a toast on every tap; only other statuses go through the
            // rapid-click guard.
            Toast.makeText(HuiyiApplication.getInstance(),getResources().getString(R.string.notice_no_service),Toast.LENGTH_SHORT).show();
        }else{
            if (ClickUtils.isRapidClick()) {
                return;
            }
            // The native link is used as given, while the web link gets the union id appended.
            final String nativeHref = second.getNativeHref();
            final String href = AppUtils.appendUnionId(second.getHref());
            if(TextUtils.isEmpty(nativeHref)) {
                // The web link is tagged android.home here, but android.homePage in the notFound
                // fallback below.
                BroswerActivity.launch((Activity) view.getContext(), AppUtils.appendSpm(href, "android.home"));
            }else {
                // Routers opens the native link and falls back to the web page when no route
                // matches; both paths cast a context to Activity, so the row needs an Activity
                // context.
                Routers.open(view.getContext(), nativeHref, new RouteCallback() {
                    @Override
                    public void notFound(Context context, Uri uri) {
                        BroswerActivity.launch((Activity) context, AppUtils.appendSpm(href, "android.homePage"));
                    }
                });
            }
        }
    }

    /**
     * Uses the same status mapping as the vertical tile: 1 for unavailable, 2 for new, and any
     * other value clears the badge.
     */
    private Drawable getStatusDrawable(int status){
        if(status == 1){
            return getResources().getDrawable(R.mipmap.home_status_no);
        }else if(status == 2){
            return getResources().getDrawable(R.mipmap.home_status_new);
        }
        return null;
    }

    public void setIconStatus(@Nullable Drawable drawable) {
        statusView.setImageDrawable(drawable);
    }

    public void setIcon(@DrawableRes int drawableRes) {
        iconView.setImageResource(drawableRes);
    }

    public void setIcon(String iconUrl) {
        // dontAnimate makes Glide set the loaded image without a transition.
        Glide.with(iconView.getContext()).load(iconUrl).apply(new RequestOptions().dontAnimate()).into(iconView);
    }
}

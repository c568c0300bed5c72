/*
 * A home-screen service tile that inflates menu_home_bottom and fills it from a HomeBottomService
 * with a title, a remote icon and a status badge. bind attaches a tracked click to the tile, and
 * the tracking id uses the pinyin of the window name. On a tap, handleClick uses the status, the
 * native link and the login state to decide whether to show a notice, post a login-state event,
 * open a route, open the web page or open the login screen.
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
import com.github.mzule.activityrouter.router.Routers;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.broswer.ui.BroswerActivity;
import com.lantadex.huiyi.common.EventModels;
import com.lantadex.huiyi.common.UserSession;
import com.lantadex.huiyi.common.app.HuiyiApplication;
import com.lantadex.huiyi.common.jsbrige.router.RouteCallback;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.utils.AppUtils;
import com.lantadex.huiyi.common.utils.ClickUtils;
import com.lantadex.huiyi.home.entity.HomeBottomService;
import com.lantadex.huiyi.location.other.PinyinComparator;
import com.lantadex.huiyi.login.ui.activity.login.LoginActivity;

import org.greenrobot.eventbus.EventBus;

public class HomeBottomMenu extends FrameLayout {

    private ImageView iconView;
    private ImageView statusView;
    private TextView titleView;
    private View itemView;

    public HomeBottomMenu(Context context) {
        this(context, null);
    }

    public HomeBottomMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeBottomMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.menu_home_bottom, this);
        iconView = (ImageView) findViewById(R.id.second_icon);
        statusView = (ImageView) findViewById(R.id.second_icon_status);
        titleView = (TextView) findViewById(R.id.second_title);
        itemView = findViewById(R.id.item_home_bottom);

    }

    public void bind(final HomeBottomService second, int position) {
        setTitleText(second.getWindowName());

        setIcon(second.getWindowImage());
        final int status = second.getStatus();
        // Status 1 shows the unavailable badge and 2 the new badge; any other value passes null,
        // which clears a badge left from an earlier bind.
        setIconStatus(getStatusDrawable(status));

        // The tracking id ends with the pinyin of the window name, so each tile is tracked under
        // its own name.
        SpmFactory.createViewSpm()
                .setOnClickListener(v -> handleClick(status, second, v))
                .setSpm(String.format("android.homePage.bottomService.%s", PinyinComparator.toPinyin(second.getWindowName())))
                .bindTo(itemView);
    }

    final void handleClick(final int status, final HomeBottomService second, View view) {
        // status 1: service unavailable
        if (status == 1){
            Toast.makeText(HuiyiApplication.getInstance(),getResources().getString(R.string.notice_no_service),Toast.LENGTH_SHORT).show();
        }else{
            // Rapid repeated taps are dropped only for available services; the unavailable notice
            // is shown on every tap.
            if (ClickUtils.isRapidClick()) {
                return;
            }

            // Both links get the union id appended before they are checked or used.
            final String nativeHref = AppUtils.appendUnionId(second.getNativeHref());
            final String href = AppUtils.appendUnionId(second.getHref());
            // Without a native link, the web link opens in the browser screen when the user is
            // logged in; otherwise the login screen opens instead.
            if(TextUtils.isEmpty(nativeHref)) {
                if (UserSession.getInstance().isLoggedIn()) {
                    // view.getContext() and getContext() are cast to Activity, so the tile has to
                    // be inflated with an Activity context.
                    BroswerActivity.launch((Activity) view.getContext(), AppUtils.appendSpm(href, "android.home"));
                } else {
                    LoginActivity.launch((Activity) getContext(), "right-in");
                }
            }else {
                // These two markers in the native link are not routes; they post a LoginStateEvent
                // with true or false through EventBus, without a login check.
                if (nativeHref.contains("hideWindowService")){
                    EventBus.getDefault().post(new EventModels.LoginStateEvent(true));
                }else if (nativeHref.contains("showWindowService")){
                    EventBus.getDefault().post(new EventModels.LoginStateEvent(false));
                } else{
                    if (UserSession.getInstance().isLoggedIn()) {
                        // Routers resolves the native link, and when no route matches, notFound
                        // falls back to the web link in the browser screen.
                        Routers.open(view.getContext(), nativeHref, new RouteCallback() {
                            @Override
                            public void notFound(Context context, Uri uri) {
                                BroswerActivity.launch((Activity) context, AppUtils.appendSpm(href, "android.home"));
                            }
                        });
                    } else {
                        LoginActivity.launch((Activity) getContext(), "right-in");
                    }
                }
            }
        }
    }

    /**
     * Status 1 and 2 map to the two badge images, and any other status gives null.
     */
    private Drawable getStatusDrawable(int status){
        if(status == 1){
            return getResources().getDrawable(R.mipmap.home_status_no);
        }else if(status == 2){
            return getResources().getDrawable(R.mipmap.home_status_new);
        }
        return null;
    }

    public void setTitleText(String text) {
        titleView.setText(text);
    }

    public void setIconStatus(@Nullable Drawable drawable) {
        statusView.setImageDrawable(drawable);
    }

    public void setIcon(@DrawableRes int drawableRes) {
        iconView.setImageResource(drawableRes);
    }

    public void setIcon(String iconUrl) {
        Glide.with(iconView.getContext()).load(iconUrl).into(iconView);
    }
}

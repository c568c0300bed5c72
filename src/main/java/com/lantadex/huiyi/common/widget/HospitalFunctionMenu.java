/*
 * Shows one hospital function cell and decides what a tap does. bindData fills title, subtitle and
 * icon, marks the cell disabled when it has neither a native scheme nor a web link, sets the
 * status badge, and attaches a tracked listener to the content view. handleClick checks, in order,
 * the fast double-click guard, the disabled state, the login requirement and an optional tip
 * dialog, and openTarget then fills in the union id and opens the native route or the browser.
 * disabled is written by bindData and read by handleClick, so a cell must be bound before it is
 * tapped.
 */
package com.lantadex.huiyi.common.widget;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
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
import com.lantadex.huiyi.common.UserSession;
import com.lantadex.huiyi.common.app.HuiyiApplication;
import com.lantadex.huiyi.common.jsbrige.router.SimpleRouteCallback;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.utils.AppUtils;
import com.lantadex.huiyi.common.utils.ClickUtils;
import com.lantadex.huiyi.home.entity.HospitalFunctionData;
import com.lantadex.huiyi.location.other.PinyinComparator;
import com.lantadex.huiyi.login.ui.activity.login.LoginActivity;

public class HospitalFunctionMenu extends FrameLayout {

    private ImageView icon;
    private TextView title;
    private TextView subTitle;
    private ImageView statusIcon;
    private View contentView;
    /**
     * Set on each bind and read at click time; rebinding with other data replaces it.
     */
    private boolean disabled = false;

    public HospitalFunctionMenu(Context context) {
        this(context, null);
    }

    public HospitalFunctionMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HospitalFunctionMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundResource(R.drawable.bg_shape_right_bottom_line);
        inflate(context, R.layout.menu_hospital_function, this);
        icon = (ImageView) findViewById(R.id.hospital_function_icon);
        title = (TextView) findViewById(R.id.hospital_function_title);
        subTitle = (TextView) findViewById(R.id.hospital_function_sub_title);
        statusIcon = (ImageView) findViewById(R.id.hospital_function_status);
        contentView = findViewById(R.id.menu_hospital_content);
    }

    public void bindData(final HospitalFunctionData data, int index, String unionId) {
        title.setText(data.getTitle());
        subTitle.setText(data.getSubTitle());
        Glide.with(icon.getContext())
                .load(data.getIcon())
                .into(icon);
        // no target at all means the function is not available yet
        disabled = TextUtils.isEmpty(data.getNativeScheme()) && TextUtils.isEmpty(data.getHref());
        statusIcon.setImageDrawable(statusDrawable(disabled, data.isNewLand()));
        SpmFactory.createViewSpm()
                .setOnClickListener(v -> handleClick(data, unionId, v))
                .setSpm(String.format("android.hospital.functions.%s", PinyinComparator.toPinyin(data.getTitle())))
                .bindTo(contentView);
    }

    void handleClick(final HospitalFunctionData data, String unionId, View v) {
        // The guard runs before the disabled check, so a rapid second tap on a disabled cell shows
        // no second toast.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        if (disabled) {
            Toast.makeText(HuiyiApplication.getInstance(), getResources().getString(R.string.notice_no_service), Toast.LENGTH_SHORT).show();
        } else {
            // Login takes precedence over the tip: a function needing login never shows its tip
            // dialog, and a signed-out user is sent to the login screen instead of the target.
            if (data.isNeedLogin()) {
                if (UserSession.getInstance().isLoggedIn()) {
                    openTarget(data, unionId);
                } else {
                    LoginActivity.launch((Activity) getContext(), "bottom-in");
                }
            } else if (!TextUtils.isEmpty(data.getTipContent())) {
                // The target opens only from the positive button, and is started before the dialog
                // is dismissed.
                new CustomDialog.Builder(getContext())
                        .setTitle(R.string.tips_helps)
                        .setMessage(data.getTipContent())
                        .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                openTarget(data, unionId);
                                dialog.dismiss();
                            }
                        })
                        .create()
                        .show();
            } else {
                openTarget(data, unionId);
            }
        }
    }

    private void openTarget(final HospitalFunctionData data, String unionId) {
        // Both links are computed up front because the route's not-found callback below needs the
        // web link.
        final String href = AppUtils.fillUnionId(data.getHref(), unionId);
        final String nativeHref = AppUtils.fillUnionId(data.getNativeScheme(), unionId);


        // An empty native scheme goes straight to the browser with the hospital spm; getContext
        // must be an Activity for the cast.
        if (TextUtils.isEmpty(nativeHref)) {
            BroswerActivity.launch((Activity) getContext(), AppUtils.appendSpm(href, "android.hospital"));
        } else {
            Routers.open(getContext(), nativeHref, new SimpleRouteCallback() {
                @Override
                public void notFound(Context context, Uri u) {
                    // A route miss falls back to the web link tagged with the hospital spm.
                    BroswerActivity.launch((Activity) context, AppUtils.appendSpm(href, "android.hospital"));
                }
            });
        }
    }

    /**
     * disabled is checked first, so a cell that is both disabled and new shows the unavailable
     * badge; otherwise null clears the badge.
     */
    private Drawable statusDrawable(boolean disabled, boolean newLand) {
        if (disabled) {
            return getResources().getDrawable(R.mipmap.home_status_no);
        } else if (newLand) {
            return getResources().getDrawable(R.mipmap.home_status_new);
        } else {
            return null;
        }
    }


}

/*
 * Binds the top service grid with three tile layouts, keyed by view type: 0 for an animated Lottie
 * tile, 1 for a big menu and 2 for a small menu. The base adapter takes the type from each item.
 * Types 1 and 2 hand the service, an image resource and the row index to their menu widgets. Type
 * 0 sets the animation and its tap here: unavailable services show a toast, and others open the
 * native route, falling back to the web page.
 */
package com.lantadex.huiyi.home.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mzule.activityrouter.router.Routers;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.broswer.ui.BroswerActivity;
import com.lantadex.huiyi.common.app.HuiyiApplication;
import com.lantadex.huiyi.common.jsbrige.router.RouteCallback;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.utils.AppUtils;
import com.lantadex.huiyi.common.utils.ClickUtils;
import com.obtaria.framework.utils.ToastUtils;
import com.lantadex.huiyi.common.widget.HomeTopBigMenu;
import com.lantadex.huiyi.common.widget.HomeTopMenu;
import com.lantadex.huiyi.home.entity.HomeTopService;
import com.lantadex.huiyi.location.other.PinyinComparator;
import com.obtaria.framework.widget.LottieRemoteImageView;

public class HomeTopServiceAdapter extends BaseMultiItemQuickAdapter {
    public HomeTopServiceAdapter() {
        super(null);
        // Each number must match the item type the services report, otherwise the row gets no
        // layout from this table.
        addItemType(0, R.layout.item_home_big_service_lottie);
        addItemType(1, R.layout.item_home_big_service);
        addItemType(2, R.layout.item_home_top_service);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        bindTopService(baseViewHolder, (HomeTopService) o);
    }

    protected void bindTopService(BaseViewHolder baseViewHolder, HomeTopService service) {
        switch (baseViewHolder.getItemViewType()) {
            case 0: {
                final LottieRemoteImageView lottieRemoteImageView = (LottieRemoteImageView) baseViewHolder.getView(R.id.item_home_top_service);
                // The tile plays the animation given as a JSON string carried by the service.
                lottieRemoteImageView.setJsonString(service.getJson());
                // The status is captured at bind time, so the tap handler sees this value until
                // the row is bound again.
                final int status = service.getStatus();
                final int layoutPosition = baseViewHolder.getLayoutPosition() - getHeaderLayoutCount();
                // The tracking id ends with the window name converted by
                // PinyinComparator.toPinyin.
                final String spm = String.format("android.homePage.topServie.%s", PinyinComparator.toPinyin(service.getWindowName()));
                SpmFactory.createViewSpm()
                        .setOnClickListener(v -> onTopServiceClick(status, service, v))
                        .setSpm(spm)
                        .bindTo(lottieRemoteImageView);
                break;
            }
            case 1: {
                final HomeTopBigMenu bigMenu = (HomeTopBigMenu) baseViewHolder.getView(R.id.item_home_top_service);
                // Both menu tiles get the same image resource and their index past any adapter
                // headers.
                bigMenu.bindService(service, R.mipmap.home_order, baseViewHolder.getLayoutPosition() - getHeaderLayoutCount());
                break;
            }
            case 2: {
                final HomeTopMenu topMenu = (HomeTopMenu) baseViewHolder.getView(R.id.item_home_top_service);
                topMenu.bindService(service, R.mipmap.home_order, baseViewHolder.getLayoutPosition() - getHeaderLayoutCount());
                break;
            }
            default:
                break;
        }
    }

    /**
     * An unavailable service only shows a toast and is not subject to the rapid-tap guard.
     * Otherwise rapid repeat taps are dropped, and the native link is preferred over the web link.
     */
    final void onTopServiceClick(int status, final HomeTopService service, View lottieRemoteImageView) {
        // status 1 means the service is not available
        if (status == 1) {
            Toast.makeText(HuiyiApplication.getInstance(),
                    lottieRemoteImageView.getContext().getString(R.string.notice_no_service), Toast.LENGTH_SHORT).show();
        } else {
            if (!ClickUtils.isRapidClick()) {
                // The union id is appended to both links before choosing between them.
                final String nativeHref = AppUtils.appendUnionId(service.getNativeHref());
                final String href = AppUtils.appendUnionId(service.getHref());
                if (TextUtils.isEmpty(nativeHref)) {
                    // With no native link the web link opens in the browser, tagged with the home
                    // page tracking value.
                    BroswerActivity.launch((Activity) lottieRemoteImageView.getContext(), AppUtils.appendSpm(href, "android.homePage"));
                } else {
                    // The router tries the native link. If no route matches, the callback opens
                    // the web link when there is one, and otherwise shows a not-found toast. The
                    // context is cast to Activity, so the tile must sit inside an Activity.
                    Routers.open(lottieRemoteImageView.getContext(), nativeHref, new RouteCallback() {
                        @Override
                        public void notFound(Context context, Uri uri) {
                            if (!TextUtils.isEmpty(href)) {
                                BroswerActivity.launch((Activity) context, AppUtils.appendSpm(href, "android.homePage"));
                            } else {
                                ToastUtils.show(context, "该页面未找到");
                            }
                        }
                    });
                }
            }
        }
    }
}

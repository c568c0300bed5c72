/*
 * Hooks the activity router's callbacks: before opening a URI the decision goes to
 * UrlRouter.handleUri, after opening UrlRouter plays an animation, and unknown routes or routing
 * errors show the same toast.
 */
package com.lantadex.huiyi.common.jsbrige.router;

import android.content.Context;
import android.net.Uri;

import com.github.mzule.activityrouter.router.RouterCallback;
import com.lantadex.huiyi.common.jsbrige.route.UrlRouter;
import com.obtaria.framework.utils.ToastUtils;

public class RouteCallback implements RouterCallback {
    @Override
    public void notFound(Context context, Uri uri) {
        ToastUtils.show(context, "该功能当前版本未开通，请下载新版本");
    }

    @Override
    public boolean beforeOpen(Context context, Uri uri) {
        return UrlRouter.handleUri(context, uri);
    }

    @Override
    public void afterOpen(Context context, Uri uri) {
        UrlRouter.playAnimation(context, uri);
    }

    @Override
    public void error(Context context, Uri uri, Throwable e) {
        ToastUtils.show(context, "该功能当前版本未开通，请下载新版本");
    }
}

/*
 * Maps in-app URIs to native actions. handleUri strips a leading slash from the path and treats
 * "scanner" as a QR scan gated on camera permission. Other paths are looked up in UrlConfig's
 * native map and open the mapped URL with the query appended. It returns whether the URI was
 * handled.
 */
package com.lantadex.huiyi.common.jsbrige.route;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.lantadex.huiyi.broswer.ui.BroswerActivity;
import com.lantadex.huiyi.common.UrlConfig;
import com.lantadex.huiyi.common.utils.ClickUtils;
import com.lantadex.huiyi.common.utils.LogUtils2;
import com.lantadex.huiyi.zxing.in.NewCaptureActivity;

public class UrlRouter {

    private UrlRouter() {

    }

    /**
     * The context is cast to FragmentActivity for the scanner branch and to Activity for the
     * browser branch.
     */
    public static boolean handleUri(final Context context, Uri uri) {
        String path = uri.getPath();
        if (path.startsWith("/")){
            path=path.replaceFirst("/","");
        }
        if ("scanner".equals(path)) {
            RxPermissions rxPermissions = new RxPermissions((FragmentActivity) context);
            rxPermissions.request(Manifest.permission.CAMERA).subscribe(CaptureConsumer.create(context));
            return true;
        }
        boolean b = false;
        String urlMap = UrlConfig.getUrlConfig().getNativeValue(path);

        if(!TextUtils.isEmpty(urlMap)){
            String query = uri.getQuery();
            query = query==null?"":query;
            // Chooses & or ? from the mapped URL, e.g. a?x=1 plus query y=2 gives a?x=1&y=2; a
            // null query still adds a bare separator.
            String url =urlMap.contains("?")?urlMap.concat("&"+query):urlMap.concat("?"+query);
            BroswerActivity.launch((Activity) context,url);
            b=true;
        }

        return b;
    }

    static void launchCapture(Context context, Boolean e) throws Exception {
        if (e) {
            NewCaptureActivity.launch((Activity) context, 1536);
        }
    }

    public static void playAnimation(Context context, Uri uri) {
        // Any exception while reading or applying animationType is logged and swallowed.
        try {
            String animationType = uri.getQueryParameter("animationType");
            if (!TextUtils.isEmpty(animationType)) {
                ClickUtils.applyTransition(animationType, (Activity) context);
            }

        } catch (Exception e) {
            LogUtils2.log("BridgeUtil", "加载动画失败");
            e.printStackTrace();
        }

    }
}

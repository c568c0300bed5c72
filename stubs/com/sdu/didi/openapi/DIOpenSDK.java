// Stand-in for the Didi open-platform SDK (com.sdu.didi.openapi), not served by Maven: the Didi
// app and servers can't be reached here, so the user is never signed in to Didi. Pages and calls
// answer with Didi's "please sign in first" error (errmsg "请先登录", errno "4005").
package com.sdu.didi.openapi;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class DIOpenSDK {

    private DIOpenSDK() {
    }

    public interface DDCallBack {
        void onFinish(Map<String, String> result);
    }

    public static boolean isLogin(Context context) {
        return false;
    }

    /** Opens a Didi page (login, orderList, orderDetail...); answers "not signed in". */
    public static void callPage(Context context, String page, Map<String, String> params, DDCallBack callBack) {
        if (callBack != null) {
            callBack.onFinish(notSignedIn());
        }
    }

    /** Opens Didi's ride page with the trip in params; it can't be shown here. */
    public static void showDDPage(Context context, Map<String, String> params) {
    }

    /** Calls a Didi API method and returns its answer: "not signed in". */
    public static Map<String, String> synCall(Context context, String method, Map<String, String> params) {
        return notSignedIn();
    }

    private static Map<String, String> notSignedIn() {
        Map<String, String> result = new HashMap<>();
        result.put("errmsg", "请先登录");
        result.put("errno", "4005");
        return result;
    }
}

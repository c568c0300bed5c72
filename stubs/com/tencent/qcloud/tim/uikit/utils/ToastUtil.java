// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit), not served by Maven Central: shows a
// toast from any thread, with the running application's context (TUIKit keeps it from its init,
// which this app doesn't call).
package com.tencent.qcloud.tim.uikit.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.lantadex.huiyi.common.app.HuiyiApplication;

public class ToastUtil {

    private ToastUtil() {
    }

    public static void toastLongMessage(final String message) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(HuiyiApplication.getInstance(), message, Toast.LENGTH_LONG).show();
            }
        });
    }
}

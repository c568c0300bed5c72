// Stand-in for Umeng Share (com.umeng.socialize), not served by Maven Central. The platforms' apps
// and servers can't be reached here, so a sign-in with a platform account is cancelled (not
// signed in).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {

    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** Reads the platform account's profile after signing in: cancelled. */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        listener.onCancel(platform, UMAuthListener.ACTION_GET_PROFILE);
    }

    /** Hands a platform app's answer to the share or sign-in waiting for it; none waits here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}

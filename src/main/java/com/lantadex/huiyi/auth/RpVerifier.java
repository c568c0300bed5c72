package com.lantadex.huiyi.auth;

import android.app.Activity;
import android.app.Application;

import com.alibaba.security.rp.RPSDK;

/**
 * Real-person (face) verification through the cloud verification SDK: the server hands out a
 * verify id for a name and ID number, the SDK takes the face and the callback hears the audit
 * result (code 1 passed, 0 not passed, -1 error).
 */
public class RpVerifier {

    public void initSdk(Application application) {
        RPSDK.initialize(application);
    }

    public void startVerify(String verifyId, Activity activity, final AuthCallback callback) {
        RPSDK.start(verifyId, activity, new RPSDK.RPCompletedListener() {
            @Override
            public void onAuditResult(RPSDK.AUDIT audit, String code) {
                if (audit == RPSDK.AUDIT.AUDIT_PASS) {
                    callback.onResult(1, "认证通过");
                } else if (audit == RPSDK.AUDIT.AUDIT_EXCEPTION) {
                    callback.onResult(-1, "认证出错，请稍后再试");
                } else {
                    callback.onResult(0, "认证未通过");
                }
            }
        });
    }

    public interface AuthCallback {
        void onResult(int code, String msg);
    }
}

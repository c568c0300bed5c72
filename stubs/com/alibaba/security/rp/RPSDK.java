// Stand-in for Alibaba Cloud's real-person verification SDK (com.alibaba.security.rp), not served
// by Maven Central. Its service can't be reached here, so a verification never completes: it ends
// as not verified (AUDIT_NOT, as when the person leaves it).
package com.alibaba.security.rp;

import android.content.Context;

public class RPSDK {

    public enum AUDIT {
        AUDIT_PASS, AUDIT_EXCEPTION, AUDIT_NOT
    }

    public interface RPCompletedListener {
        void onAuditResult(AUDIT audit, String code);
    }

    private RPSDK() {
    }

    public static void initialize(Context context) {
    }

    /** Runs the verification the server handed out verifyToken for. */
    public static void start(String verifyToken, Context context, RPCompletedListener listener) {
        listener.onAuditResult(AUDIT.AUDIT_NOT, "");
    }
}

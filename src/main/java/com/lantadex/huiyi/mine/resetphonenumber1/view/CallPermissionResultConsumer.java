/*
 * Bridges the CALL_PHONE permission result from RxPermissions back to the activity: the emitted
 * value is cast to Boolean and passed to handleCallPermission, so a non-Boolean emission would
 * throw ClassCastException.
 */
package com.lantadex.huiyi.mine.resetphonenumber1.view;

import io.reactivex.functions.Consumer;

final class CallPermissionResultConsumer implements Consumer {
    private final ResetPhoneNum1Activity activity;

    private CallPermissionResultConsumer(ResetPhoneNum1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object result) throws Exception {
        activity.handleCallPermission((Boolean) result);
    }

    public static Consumer create(ResetPhoneNum1Activity activity) {
        return new CallPermissionResultConsumer(activity);
    }
}

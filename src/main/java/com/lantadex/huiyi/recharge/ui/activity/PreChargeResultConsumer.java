/*
 * RxJava consumer that casts each item it receives to WeiXinPreChargeData and passes it to
 * RechargeActivity.payByWeiXin.
 */
package com.lantadex.huiyi.recharge.ui.activity;

import com.lantadex.huiyi.recharge.entity.WeiXinPreChargeData;

import io.reactivex.functions.Consumer;

final class PreChargeResultConsumer implements Consumer {
    private final RechargeActivity activity;

    private PreChargeResultConsumer(RechargeActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(RechargeActivity activity) {
        return new PreChargeResultConsumer(activity);
    }

    private static Consumer createInternal(RechargeActivity rechargeActivity) {
        return new PreChargeResultConsumer(rechargeActivity);
    }

    @Override
    public void accept(Object object) throws Exception {
        // The raw Consumer accepts Object, so the stream it subscribes to must emit
        // WeiXinPreChargeData, or this cast fails with ClassCastException.
        this.activity.payByWeiXin((WeiXinPreChargeData) object);
    }
}

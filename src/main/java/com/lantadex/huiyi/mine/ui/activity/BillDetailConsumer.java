/*
 * Passes each item this RxJava Consumer receives to the activity's showDetail as a BillDetail; an
 * item of any other type fails the cast with ClassCastException.
 */
package com.lantadex.huiyi.mine.ui.activity;

import com.lantadex.huiyi.mine.entity.BillDetail;

import io.reactivex.functions.Consumer;

final class BillDetailConsumer implements Consumer {
    private final BillDetailActivity activity;

    private BillDetailConsumer(final BillDetailActivity activity) {
        this.activity = activity;
    }

    public static Consumer of(final BillDetailActivity activity) {
        return new BillDetailConsumer(activity);
    }

    @Override
    public void accept(final Object object) throws Exception {
        this.activity.showDetail((BillDetail) object);
    }
}

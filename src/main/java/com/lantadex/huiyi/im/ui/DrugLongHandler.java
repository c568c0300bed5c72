/*
 * An RxJava consumer that casts each emitted value to Long and passes it to sendUrgeNotice on the
 * activity given to create. A value that is not a Long throws ClassCastException.
 */
package com.lantadex.huiyi.im.ui;

import io.reactivex.functions.Consumer;

final class DrugLongHandler implements Consumer {
    private final IMChattingDrugActivity activity;

    private DrugLongHandler(IMChattingDrugActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(IMChattingDrugActivity activity) {
        return new DrugLongHandler(activity);
    }

    @Override
    public void accept(Object p0) throws Exception {
        activity.sendUrgeNotice((Long) p0);
    }
}

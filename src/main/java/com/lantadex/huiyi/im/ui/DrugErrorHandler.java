/*
 * An RxJava error consumer bound to one IMChattingDrugActivity. Each Throwable it receives goes to
 * showSubmitError on that instance, and a value that is not a Throwable throws ClassCastException.
 */
package com.lantadex.huiyi.im.ui;

import io.reactivex.functions.Consumer;

final class DrugErrorHandler implements Consumer {
    private final IMChattingDrugActivity activity;

    private DrugErrorHandler(IMChattingDrugActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(IMChattingDrugActivity activity) {
        return new DrugErrorHandler(activity);
    }

    @Override
    public void accept(Object p0) throws Exception {
        activity.showSubmitError((Throwable) p0);
    }
}

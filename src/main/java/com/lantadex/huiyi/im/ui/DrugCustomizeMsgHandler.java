/*
 * An RxJava consumer that casts each emitted value to CustomizeMsgOutline and passes it to
 * sendReportSuccessMessage on the activity given to create. A value of another type throws
 * ClassCastException inside accept.
 */
package com.lantadex.huiyi.im.ui;

import com.lantadex.huiyi.im.entity.CustomizeMsgOutline;

import io.reactivex.functions.Consumer;

final class DrugCustomizeMsgHandler implements Consumer {
    private final IMChattingDrugActivity activity;

    private DrugCustomizeMsgHandler(IMChattingDrugActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(IMChattingDrugActivity activity) {
        return new DrugCustomizeMsgHandler(activity);
    }

    @Override
    public void accept(Object p0) throws Exception {
        activity.sendReportSuccessMessage((CustomizeMsgOutline) p0);
    }
}

/*
 * Forwards each RestPatientMessage a subscription emits to
 * IMChattingDrugActivity.handleRestPatientMessage on the activity fixed by create.
 */
package com.lantadex.huiyi.im.ui;

import com.lantadex.huiyi.im.entity.RestPatientMessage;

import io.reactivex.functions.Consumer;

final /* synthetic */ class DrugChattingPatientMsgConsumer implements Consumer {
    private final IMChattingDrugActivity activity;

    private DrugChattingPatientMsgConsumer(IMChattingDrugActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(IMChattingDrugActivity activity) {
        return new DrugChattingPatientMsgConsumer(activity);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // The cast expects RestPatientMessage; any other type makes accept throw
        // ClassCastException.
        this.activity.handleRestPatientMessage((RestPatientMessage) obj);
    }
}

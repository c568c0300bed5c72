package com.lantadex.huiyi.im.ui;

import com.lantadex.huiyi.im.entity.DoctAssist;

import io.reactivex.functions.Consumer;

/**
 * Forwards the emitted value to showDoctAssist. The cast throws if the stream emits another
 * type.
 */
final class DoctAssistHandler implements Consumer {
    private final IMChattingDrugActivity activity;

    private DoctAssistHandler(IMChattingDrugActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(IMChattingDrugActivity activity) {
        return new DoctAssistHandler(activity);
    }

    @Override
    public void accept(Object p0) throws Exception {
        activity.showDoctAssist((DoctAssist) p0);
    }
}

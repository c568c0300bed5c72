package com.lantadex.huiyi.im.ui;

import io.reactivex.functions.Consumer;

/**
 * Stateless shared instance. It passes each emitted String to onFlagFetched.
 */
final class DrugStringHandler implements Consumer {
    private static final DrugStringHandler INSTANCE = new DrugStringHandler();

    private DrugStringHandler() {}

    public static Consumer get() {
        return INSTANCE;
    }

    @Override
    public void accept(Object p0) throws Exception {
        IMChattingDrugActivity.onFlagFetched((String) p0);
    }
}

/*
 * A shared, stateless RxJava error consumer. It casts each value to Throwable and passes it to the
 * static IMChattingDrugActivity.logError.
 */
package com.lantadex.huiyi.im.ui;

import io.reactivex.functions.Consumer;

final class DrugErrorConsumer implements Consumer {
    private static final DrugErrorConsumer INSTANCE = new DrugErrorConsumer();

    private DrugErrorConsumer() {}

    public static Consumer get() {
        return INSTANCE;
    }

    @Override
    public void accept(Object p0) throws Exception {
        IMChattingDrugActivity.logError((Throwable) p0);
    }
}

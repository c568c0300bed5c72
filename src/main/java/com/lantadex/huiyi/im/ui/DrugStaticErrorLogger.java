/*
 * A shared, stateless RxJava error consumer. The one eager INSTANCE returned by get casts each
 * value to Throwable and hands it to the static IMChattingDrugActivity.logSubscribeError.
 */
package com.lantadex.huiyi.im.ui;

import io.reactivex.functions.Consumer;

final class DrugStaticErrorLogger implements Consumer {
    private static final DrugStaticErrorLogger INSTANCE = new DrugStaticErrorLogger();

    private DrugStaticErrorLogger() {}

    public static Consumer get() {
        return INSTANCE;
    }

    @Override
    public void accept(Object p0) throws Exception {
        IMChattingDrugActivity.logSubscribeError((Throwable) p0);
    }
}

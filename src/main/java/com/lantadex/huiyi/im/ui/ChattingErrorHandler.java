/*
 * A shared, stateless RxJava error consumer. It casts each value to Throwable and hands it to the
 * static IMChattingActivity.logError.
 */
package com.lantadex.huiyi.im.ui;

import io.reactivex.functions.Consumer;

final class ChattingErrorHandler implements Consumer {
    private static final ChattingErrorHandler INSTANCE = new ChattingErrorHandler();

    private ChattingErrorHandler() {}

    public static Consumer get() {
        return INSTANCE;
    }

    @Override
    public void accept(Object p0) throws Exception {
        IMChattingActivity.logError((Throwable) p0);
    }
}

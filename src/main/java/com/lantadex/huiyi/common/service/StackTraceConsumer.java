/*
 * Single shared error callback for MainService's ad request: it casts the error to Throwable and
 * passes it to MainService.printError, which prints its stack trace. It holds no state, so one
 * instance serves every subscription.
 */
package com.lantadex.huiyi.common.service;

import io.reactivex.functions.Consumer;

final class StackTraceConsumer implements Consumer {
    private static final StackTraceConsumer INSTANCE = new StackTraceConsumer();
    private StackTraceConsumer() {
    }
    public static Consumer getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(Object e) throws Exception {
        MainService.printError((Throwable) e);
    }
}

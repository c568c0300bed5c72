/*
 * Single shared error callback for user-info requests. It hands each error to ignoreError, which
 * does nothing, so the failure ends there.
 */
package com.lantadex.huiyi.message.mvp;

final class NoOpErrorConsumer implements io.reactivex.functions.Consumer {
    private static final NoOpErrorConsumer INSTANCE = new NoOpErrorConsumer();

    private NoOpErrorConsumer() {
    }

    @Override
    public void accept(Object arg0) throws Exception {
        InquiryMessagePresenter.ignoreError((Throwable) arg0);
    }

    public static io.reactivex.functions.Consumer getInstance() {
        return INSTANCE;
    }
}

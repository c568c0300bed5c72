/*
 * A single shared RxJava error Consumer with no state: it casts each item to Throwable and hands
 * it to RecordActivity's static logError.
 */
package com.lantadex.huiyi.mine.ui.activity;

import io.reactivex.functions.Consumer;

final class RecordErrorConsumer implements Consumer {
    private static final RecordErrorConsumer INSTANCE = new RecordErrorConsumer();

    private RecordErrorConsumer() {
    }

    public static Consumer instance() {
        return RecordErrorConsumer.INSTANCE;
    }

    @Override
    public void accept(final Object object) throws Exception {
        RecordActivity.logError((Throwable) object);
    }
}

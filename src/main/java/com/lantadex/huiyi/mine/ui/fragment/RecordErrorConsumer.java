/*
 * Error-side twin of RecordDataConsumer: each Throwable goes to the fragment's onRecordsError with
 * the flag given to create, so success and error consumers built with one flag report the same
 * value.
 */
package com.lantadex.huiyi.mine.ui.fragment;

import io.reactivex.functions.Consumer;

final class RecordErrorConsumer implements Consumer<Throwable> {
    public static Consumer<Throwable> create(RecordFragment fragment, boolean flag) {
        return new RecordErrorConsumer(fragment, flag);
    }

    private final RecordFragment fragment;

    private final boolean flag;

    private RecordErrorConsumer(RecordFragment fragment, boolean flag) {
        this.fragment = fragment;
        this.flag = flag;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
            fragment.onRecordsError(flag, throwable);

    }
}

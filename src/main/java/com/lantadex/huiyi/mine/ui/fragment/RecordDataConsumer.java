/*
 * RxJava success callback for record data: each NewRecordData it receives goes to the fragment's
 * onRecordsLoaded along with the flag fixed at creation.
 */
package com.lantadex.huiyi.mine.ui.fragment;

import com.lantadex.huiyi.mine.entity.NewRecordData;

import io.reactivex.functions.Consumer;

final class RecordDataConsumer implements Consumer<NewRecordData> {
    public static Consumer<NewRecordData> create(RecordFragment fragment, boolean flag) {
        return new RecordDataConsumer(fragment, flag);
    }

    private final RecordFragment fragment;

    /**
     * Set once by create and passed back with every result, so the fragment sees the flag this
     * subscription was built with.
     */
    private final boolean flag;

    private RecordDataConsumer(RecordFragment fragment, boolean flag) {
        this.fragment = fragment;
        this.flag = flag;
    }

    @Override
    public void accept(NewRecordData data) throws Exception {
            fragment.onRecordsLoaded(flag, data);

    }
}

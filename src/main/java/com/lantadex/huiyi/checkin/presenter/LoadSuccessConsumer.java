/*
 * Wraps a presenter as the RxJava success Consumer: each emitted list, including a null or empty
 * one, is passed unchanged to onLoadSuccess, which decides between the empty and list states.
 */
package com.lantadex.huiyi.checkin.presenter;

import com.lantadex.huiyi.inquiry.entity.ConversationData;

import io.reactivex.functions.Consumer;

import java.util.List;

final class LoadSuccessConsumer implements Consumer<List<ConversationData>> {
    private final CheckInPresenter presenter;

    private LoadSuccessConsumer(CheckInPresenter presenter) {
        this.presenter = presenter;
    }

    static Consumer<List<ConversationData>> create(CheckInPresenter presenter) {
        return new LoadSuccessConsumer(presenter);
    }

    @Override
    public void accept(List<ConversationData> value) throws Exception {
        presenter.onLoadSuccess(value);
    }
}

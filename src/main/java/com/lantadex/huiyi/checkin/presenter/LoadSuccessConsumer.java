package com.lantadex.huiyi.checkin.presenter;

import com.lantadex.huiyi.inquiry.entity.ConversationData;

import io.a.f.g;

import java.util.List;

/**
 * Passes each list to the presenter unchanged, null included. It holds a strong reference to the
 * presenter.
 */
final class LoadSuccessConsumer implements g<List<ConversationData>> {
    private final CheckInPresenter presenter;

    private LoadSuccessConsumer(CheckInPresenter presenter) {
        this.presenter = presenter;
    }

    static g<List<ConversationData>> create(CheckInPresenter presenter) {
        return new LoadSuccessConsumer(presenter);
    }

    @Override
    public void accept(List<ConversationData> value) throws Exception {
        presenter.onLoadSuccess(value);
    }
}

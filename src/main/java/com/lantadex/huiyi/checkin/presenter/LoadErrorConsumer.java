package com.lantadex.huiyi.checkin.presenter;

import io.a.f.g;

/**
 * Sends every load failure to the presenter's error handler, which stops progress first.
 */
final class LoadErrorConsumer implements g<Throwable> {
    private final CheckInPresenter presenter;

    private LoadErrorConsumer(CheckInPresenter presenter) {
        this.presenter = presenter;
    }

    static g<Throwable> create(CheckInPresenter presenter) {
        return new LoadErrorConsumer(presenter);
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        presenter.onLoadError(throwable);
    }
}

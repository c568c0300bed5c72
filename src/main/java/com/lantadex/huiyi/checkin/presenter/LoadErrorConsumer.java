/*
 * Adapts the presenter's package-private onLoadError to the RxJava Consumer that subscribe
 * expects, forwarding each error unchanged to that one presenter.
 */
package com.lantadex.huiyi.checkin.presenter;

import io.reactivex.functions.Consumer;

final class LoadErrorConsumer implements Consumer<Throwable> {
    private final CheckInPresenter presenter;

    private LoadErrorConsumer(CheckInPresenter presenter) {
        this.presenter = presenter;
    }

    static Consumer<Throwable> create(CheckInPresenter presenter) {
        return new LoadErrorConsumer(presenter);
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        presenter.onLoadError(throwable);
    }
}

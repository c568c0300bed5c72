/*
 * Error callback for the conversation-list load. It casts the received value to Throwable and
 * forwards it to the presenter's onLoadError, which shows its message on the view.
 */
package com.lantadex.huiyi.message.mvp;

final class LoadErrorConsumer implements io.reactivex.functions.Consumer {
    private final InquiryMessagePresenter presenter;

    private LoadErrorConsumer(InquiryMessagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object arg0) throws Exception {
        presenter.onLoadError((Throwable) arg0);
    }

    public static io.reactivex.functions.Consumer create(InquiryMessagePresenter presenter) {
        return new LoadErrorConsumer(presenter);
    }
}

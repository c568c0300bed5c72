/*
 * Success callback for a row's user-info request. It keeps the presenter and the binding that was
 * sent, and passes both with the mapped result to onUserInfoUpdated, so the presenter can compare
 * target ids before rendering.
 */
package com.lantadex.huiyi.message.mvp;

final class ItemRefreshConsumer implements io.reactivex.functions.Consumer {
    private final InquiryMessagePresenter presenter;
    private final InquiryMessageListAdapter.ItemBinding binding;

    private ItemRefreshConsumer(InquiryMessagePresenter presenter, InquiryMessageListAdapter.ItemBinding binding) {
        this.presenter = presenter;
        this.binding = binding;
    }

    @Override
    public void accept(Object arg0) throws Exception {
        presenter.onUserInfoUpdated(binding, (InquiryMessageListAdapter.ItemBinding) arg0);
    }

    public static io.reactivex.functions.Consumer create(InquiryMessagePresenter presenter, InquiryMessageListAdapter.ItemBinding binding) {
        return new ItemRefreshConsumer(presenter, binding);
    }
}

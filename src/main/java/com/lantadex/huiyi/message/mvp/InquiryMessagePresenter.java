/*
 * Mediates between the inquiry list screen and ConversationRepository. loadMessages subscribes to
 * the conversation list and routes the result to the view's empty or content state, or to its
 * error state through LoadErrorConsumer. refreshItem fetches one row's user info and, through
 * ItemRefreshConsumer, hands the filled binding to the renderer. setRenderer must be called before
 * any refresh completes.
 */
package com.lantadex.huiyi.message.mvp;

import java.util.List;

public class InquiryMessagePresenter implements InquiryMessageContract.InquiryPresenter {
    private InquiryMessageContract.InquiryView view;
    private InquiryMessageContract.ItemRenderer renderer;
    private ConversationRepository repository;

    public InquiryMessagePresenter(InquiryMessageContract.InquiryView view) {
        this.view = view;
        this.repository = new ConversationRepository();
    }

    @Override
    public void loadMessages() {
        this.repository.fetchConversations()
                .subscribe(new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(Object arg0) throws Exception {
                        this.handleMessages((List<ConversationItem>) arg0);
                    }

                    public void handleMessages(List<ConversationItem> messages) {
                        // A null or empty list shows the empty state and never reaches
                        // showMessages. Otherwise content is shown before the list is set.
                        if (messages == null || messages.size() == 0) {
                            InquiryMessagePresenter.this.view.showEmpty("空");
                            return;
                        }

                        InquiryMessagePresenter.this.view.showContent();
                        InquiryMessagePresenter.this.view.showMessages(messages);
                    }
                }, LoadErrorConsumer.create(this));
    }

    final void onLoadError(Throwable err) throws Exception {
        this.view.showError(err.getMessage());
    }

    @Override
    public void setRenderer(InquiryMessageContract.ItemRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void refreshItem(InquiryMessageListAdapter.ItemBinding holder) {
        // Profile lookup failures go to NoOpErrorConsumer and are dropped, so the row keeps what
        // bindItem drew.
        this.repository.fetchUserInfo(holder).subscribe(ItemRefreshConsumer.create(this, holder), NoOpErrorConsumer.getInstance());
    }

    final void onUserInfoUpdated(InquiryMessageListAdapter.ItemBinding origin, InquiryMessageListAdapter.ItemBinding updated) throws Exception {
        // Renders only when the returned binding refers to the same target id as the one
        // requested.
        if (origin.item.getTargetId().equals(updated.item.getTargetId())) {
            this.renderer.renderItem(updated);
        }
    }

    static void ignoreError(Throwable err) throws Exception {
        // ignore..
    }
}

/*
 * Groups the three roles of the inquiry message screen. The presenter loads the list and refreshes
 * single rows, the view switches between empty, content and error states, and the renderer redraws
 * a row once its user info is filled.
 */
package com.lantadex.huiyi.message.mvp;

import java.util.List;

public class InquiryMessageContract {
    public interface InquiryPresenter {
        void loadMessages();

        void refreshItem(InquiryMessageListAdapter.ItemBinding holder);

        /** Draws the rows that refreshItem has filled. */
        void setRenderer(ItemRenderer renderer);
    }

    public interface InquiryView {

        void showMessages(List<ConversationItem> conversations);

        void showEmpty(String emptyMessage);

        void showContent();

        void showError(String errorMessage);
    }

    public interface ItemRenderer {
        void renderItem(InquiryMessageListAdapter.ItemBinding holder);
    }

}

/*
 * Pairs a presenter that starts one load with a view that shows progress, an error, an empty state
 * or the loaded list.
 */
package com.lantadex.huiyi.checkin;

import com.lantadex.huiyi.inquiry.entity.ConversationData;

import java.util.List;

public class CheckInContract {


    public interface Presenter {
        void load();
    }

    public interface View2 {
        void showContent();

        void showError(String message);

        void showEmpty(String message);

        void showProgress(boolean show);

        void showList(List<ConversationData> body);
    }
}

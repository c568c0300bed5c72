/*
 * Drives one load cycle: load shows progress, subscribes to the repository, and routes the outcome
 * through the two consumer classes back to onLoadSuccess or onLoadError, each of which hides
 * progress before choosing what the view shows.
 */
package com.lantadex.huiyi.checkin.presenter;

import com.lantadex.huiyi.checkin.CheckInContract;
import com.lantadex.huiyi.checkin.model.CheckInRepository;
import com.lantadex.huiyi.inquiry.entity.ConversationData;

import java.util.List;

public class CheckInPresenter implements CheckInContract.Presenter {

    private CheckInContract.View2 view;

    private final CheckInRepository repository;

    public CheckInPresenter(CheckInContract.View2 view) {
        this.view = view;
        this.repository = new CheckInRepository();
    }

    @Override
    public void load() {
        view.showProgress(true);
        repository.loadDoctors().subscribe(
                LoadSuccessConsumer.create(this),
                LoadErrorConsumer.create(this));
    }

    void onLoadSuccess(List<ConversationData> body) {
        view.showProgress(false);
        // A null list and an empty list are treated alike, so the view gets the fixed empty
        // message instead of an empty list.
        if(body==null||body.size()==0){
            view.showEmpty("暂无报到的医生");
        }
        else{
            view.showContent();
            view.showList(body);
        }
    }

    void onLoadError(Throwable e) {
        view.showProgress(false);
        view.showError(e.getMessage());
    }
}

/*
 * Pairs the home screen presenter with its view in a model-view-presenter contract. HomePresenter
 * is typed to HomeView through Presenter, so a presenter can only drive this view. The view
 * receives loading state, banner data, home data, new item lists and error text, and reports its
 * refresh state back through isRefreshing.
 */
package com.lantadex.huiyi.home.ui.contract;

import com.lantadex.huiyi.common.base.BaseView;
import com.lantadex.huiyi.common.base.Presenter;
import com.lantadex.huiyi.home.entity.HomeBannerData;
import com.lantadex.huiyi.home.entity.HomeData;
import com.lantadex.huiyi.home.entity.NewHomeItem;

import java.util.List;

public interface HomeContract {
    interface HomePresenter extends Presenter<HomeView> {

        void loadPage(int page);

        void loadCategory(String enName);

        void trackAdClick(String enName,String iconCode,String spm);

        void trackAdExposure(String enName,String iconCode,String spm);
    }

    interface HomeView extends BaseView{
        void showLoading();

        void showBanner(HomeBannerData data);

        void showHomeData(HomeData homeData);

        void showNewItems(List<NewHomeItem> items);

        void setRefreshing(boolean b);

        /**
         * Lets the presenter query the refresh state of the view, alongside setRefreshing.
         */
        boolean isRefreshing();

        void showError(String error);
    }
}

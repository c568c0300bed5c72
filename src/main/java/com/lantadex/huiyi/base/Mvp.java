package com.lantadex.huiyi.base;

import com.obtaria.framework.data.network.IContext;

import io.reactivex.ObservableTransformer;

/**
 * The roles of a model-view-presenter screen: the view shows what the presenter hands it, the
 * presenter talks to the server and is attached to one view at a time.
 */
public interface Mvp {

    interface MvpView extends IContext {

        /** Shows a short message. */
        void toast(String message);

        /** Ends a request chain when the view is destroyed. */
        <T> ObservableTransformer<T, T> bindToLife();
    }

    interface MvpPresenter<V extends MvpView> {

        void attach(V view);

        void detach();
    }
}

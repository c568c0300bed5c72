package com.lantadex.huiyi.base;

/**
 * Holds the view a presenter is attached to; the view is null before attach and after detach.
 */
public class BasePresenter<V extends Mvp.MvpView> implements Mvp.MvpPresenter<V> {

    protected V mView;

    @Override
    public void attach(V view) {
        this.mView = view;
    }

    @Override
    public void detach() {
        this.mView = null;
    }

    public boolean isAttached() {
        return mView != null;
    }
}

package com.lantadex.huiyi.base;

import android.text.TextUtils;

import com.obtaria.framework.data.network.subscribe.ProgressSubscriber;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * An observer of one request made for a view: the subclass handles the result in onNext, and a
 * failure is shown on the view as a toast (the server's message, or a network hint, as
 * ProgressSubscriber does) while the view is still active.
 */
public abstract class BaseObserver<T> implements Observer<T> {

    private final Mvp.MvpView view;

    public BaseObserver(Mvp.MvpView view) {
        this.view = view;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onError(Throwable e) {
        if (view == null || !view.isActive()) {
            return;
        }
        String message = ProgressSubscriber.errorMessage(view.getContext(), e);
        if (!TextUtils.isEmpty(message)) {
            view.toast(message);
        }
    }

    @Override
    public void onComplete() {
    }
}

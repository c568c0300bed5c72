/*
 * Base presenter that holds its view between attachView and detachView and gathers RxJava
 * disposables into one CompositeDisposable. detachView clears the view and disposes all of them at
 * once.
 */
package com.lantadex.huiyi.common.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * <pre>
 *     desc   : Presenter基类
 * </pre>
 */

public class BasePresenter<T extends BaseView> implements Presenter<T> {
    protected T view;

    protected CompositeDisposable compositeDisposable;

    /**
     * 取消所有订阅
     */
    protected void unsubscribe() {
        if (null != compositeDisposable) {
            // A disposed CompositeDisposable stays disposed, so anything added later through
            // addSubscription is disposed at once.
            compositeDisposable.dispose();
        }
    }

    /**
     * 将所有请求添加到订阅组, 统一取消订阅
     */
    protected void addSubscription(Disposable subscription) {
        // Created on the first add, so unsubscribe does nothing if no subscription was ever added.
        if (null == compositeDisposable) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(subscription);
    }

    @Override
    public void attachView(T view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
        unsubscribe();
    }
}

package com.lantadex.huiyi.base;

import android.os.Bundle;
import android.view.View;

import com.lantadex.huiyi.common.ui.BaseActivity;
import com.obtaria.framework.utils.ToastUtils;

import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.PublishSubject;

/**
 * A screen that is the view of a presenter: initPresenter makes the presenter before the hooks
 * of BaseActivity run, and request chains composed with bindToLife end when the screen is
 * destroyed.
 */
public abstract class MVPBaseActivity extends BaseActivity implements Mvp.MvpView {

    private final PublishSubject<Object> destroyed = PublishSubject.create();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        initPresenter();
        super.onCreate(savedInstanceState);
    }

    /** Creates the presenter of the screen. */
    public abstract void initPresenter();

    /** The root view of the screen's form. */
    public abstract View getView();

    @Override
    public void toast(String message) {
        ToastUtils.show(this, message);
    }

    public void toast(int messageRes) {
        toast(getString(messageRes));
    }

    @Override
    public <T> ObservableTransformer<T, T> bindToLife() {
        return upstream -> upstream.takeUntil(destroyed);
    }

    @Override
    protected void onDestroy() {
        destroyed.onNext(Boolean.TRUE);
        super.onDestroy();
    }
}

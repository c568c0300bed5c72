package com.lantadex.huiyi.common.base;

/**
 * <pre>
 *     desc   : 基类接口
 * </pre>
 */

public interface Presenter<T extends BaseView> {

    void detachView();

    /**
     * BaseFragment calls attachView in onViewCreated and detachView in onDestroy.
     */
    void attachView(T view);
}

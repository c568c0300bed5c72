package com.lantadex.huiyi.common.base;

/**
 * <pre>
 *     desc   : view基类
 * </pre>
 */

public interface BaseView {
    /**弹出提示语*/
    void showMessage(String msg);
}

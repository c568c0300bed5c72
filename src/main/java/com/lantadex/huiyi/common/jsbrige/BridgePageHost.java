package com.lantadex.huiyi.common.jsbrige;

import android.app.Activity;

import com.obtaria.framework.data.network.IContext;

/**
 * jsbridge host
 */
public interface BridgePageHost extends IContext {
    /**
     * 是否活动中
     * @return
     */
    @Override
    boolean isActive();

    /**
     * 返回
     * @param reload 是否重新加载
     */
    void back(boolean reload);

    /**
     *
     * @param pageName 是否重新加载
     * @param data 数据
     */
    void refreshPrevious(boolean pageName, String data);

    /**
     * 上下文
     * @return
     */
    Activity getContext();

    /**
     * 清除缓存
     */
    void clearCache();

    /**
     * 清除后退栈
     */
    void clearBackStack();

    /**
     * 重新加载
     */
    void reload();

    /**
     * 拍照
     * @param camera
     */
    void uploadPhoto(boolean camera, UploadCallback callback);


    /**
     * Reports the result of uploadPhoto. onUploaded gets the file path, and onError gets the
     * exception on failure.
     */
    interface UploadCallback {
        void onUploaded(String path);

        void onError(Exception e);

        void onSuccess();
    }
}

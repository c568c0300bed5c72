package com.lantadex.huiyi.common.jsbrige;

/**
 * Receives the result data together with the bridge name it answers.
 */
public interface MessageCallback {

    /**
     * 回调方法
     * @param data
     * @param jsBridgeName
     */
    void invoke(String data, String jsBridgeName);
}

package com.lantadex.huiyi.common.jsbrige;

/**
 * Receives the method name, its raw data string and the name of the callback function.
 */
public interface BridgeMethodListener {

    /**
     * 监听方法
     * @param methodName
     * @param data
     * @param callbackFunction
     */
    void invoke(String methodName, String data, String callbackFunction);
}

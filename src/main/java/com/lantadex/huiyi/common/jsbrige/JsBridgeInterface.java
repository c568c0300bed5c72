package com.lantadex.huiyi.common.jsbrige;

import com.lantadex.huiyi.common.jsbrige.handlers.BridgeHandler;

/**
 * jsbridge接口
 */

public interface JsBridgeInterface {
    /**
     * 注册函数
     * @param handlerName 方法名
     * @param bridgeHandler jsbridge处理
     */
    void registerHandler(String handlerName, BridgeHandler bridgeHandler);

    /**
     * 发送
     * @param data 数据
     * @param callback js回调方法名
     */
    void send(String data, String callback);

    /**
     * 发送
     * @param data data数据
     * @param callback js回调方法名
     * @param callback2 回调
     */
    void sendWithCallback(String data, String callback, MessageCallback callback2);

    /**
     * 通过js函数名，调用调用相关的jsbridge函数
     * @param jsFunctionName js函数名
     * @param callback 回调方法
     */
    void callHandler(final String jsFunctionName,
                            final MessageCallback callback);

    /**
     * 调用jsbridge方法
     * @param methodName jsbridge方法名
     * @param params 参数
     */
    void dispatch(final String methodName, final String params);

    /**
     * 处理队列的消息
     */
    void flushQueue();

    /**
     * 清除
     */
    void clear();

    /**
     * 重置
     */
    void reset();

    /**
     * 设置跳转监听
     * @param bridgeMethodListener 跳转监听
     */
    void setOnBridgeMethodCalledListener(BridgeMethodListener bridgeMethodListener);
}

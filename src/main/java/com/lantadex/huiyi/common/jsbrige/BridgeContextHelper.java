/*
 * Abstract IContext type whose only code is a static helper that returns the host's Activity as a
 * plain Context, so a null host throws NullPointerException.
 */
package com.lantadex.huiyi.common.jsbrige;

import android.content.Context;

import com.obtaria.framework.data.network.IContext;

/**
 * jsbrige 上下文
 */
public abstract class BridgeContextHelper implements IContext {

    public static Context toContext(BridgePageHost bridgePageHost) {
        return bridgePageHost.getContext();
    }
}

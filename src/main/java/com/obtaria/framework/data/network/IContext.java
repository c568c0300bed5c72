package com.obtaria.framework.data.network;

import android.content.Context;

/**
 * A screen that a request reports back to: its context, and whether it is still shown, so that
 * no dialog or message is shown on a screen that has gone.
 */
public interface IContext {

    boolean isActive();

    Context getContext();
}

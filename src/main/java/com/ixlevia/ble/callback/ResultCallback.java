/*
 * Empty success and failure hooks, extended by NotifyCallback and WriteCallback.
 */
package com.ixlevia.ble.callback;

public class ResultCallback {
    public void onSuccess() {
    }

    public void onFail() {
    }
}

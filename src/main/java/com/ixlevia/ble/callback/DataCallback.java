/*
 * Read result hooks: onSuccess receives the bytes, onFail reports failure. Both are empty.
 */
package com.ixlevia.ble.callback;

public abstract class DataCallback {
    public void onSuccess(byte[] data) {
    }

    public void onFail() {
    }
}

/*
 * Adds onNotify, which receives a UUID and data, to the inherited success and failure hooks.
 */
package com.ixlevia.ble.callback;

public class NotifyCallback extends ResultCallback {
    public void onNotify(String uuid, byte[] data) {
    }
}

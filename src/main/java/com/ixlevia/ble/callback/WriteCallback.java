/*
 * Write result callback that inherits ResultCallback's success and failure hooks unchanged.
 */
package com.ixlevia.ble.callback;

public class WriteCallback extends ResultCallback {
}

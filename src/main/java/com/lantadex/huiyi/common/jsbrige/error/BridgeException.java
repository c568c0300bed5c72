/*
 * Checked exception whose message is the text a failing bridge call reports back to the page.
 */
package com.lantadex.huiyi.common.jsbrige.error;

public class BridgeException extends Exception {
    public BridgeException(String message) {
        super(message);
    }
}

package com.lantadex.huiyi.common.utils;

/**
 * Callbacks of the common helpers.
 */
public class ClickListenerFactory {

    private ClickListenerFactory() {
    }

    /** Called once when the helper's work is done (e.g. a picture was saved). */
    public interface Callback {
        void run();
    }
}

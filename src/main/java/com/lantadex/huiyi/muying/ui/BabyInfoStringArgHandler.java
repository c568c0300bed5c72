/*
 * Calls onCreateSuccess with two strings captured at creation plus the emitted value. Any
 * Throwable from that call, checked or unchecked, leaves accept unwrapped through the rethrow
 * helper.
 */
package com.lantadex.huiyi.muying.ui;

import io.reactivex.functions.Consumer;

final class BabyInfoStringArgHandler implements Consumer {
    private final BabyInfoActivity activity;
    private final String firstText;
    private final String secondText;

    private BabyInfoStringArgHandler(BabyInfoActivity babyInfoActivity, String firstText, String secondText) {
        this.activity = babyInfoActivity;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    public static Consumer create(BabyInfoActivity babyInfoActivity, String firstText, String secondText) {
        return new BabyInfoStringArgHandler(babyInfoActivity, firstText, secondText);
    }

    @Override
    public void accept(Object value) throws Exception {
        try {
            this.activity.onCreateSuccess(this.firstText, this.secondText, value);
        } catch (Throwable thrown) {
            // rethrow always throws, so this throw is never reached. It only lets the catch block
            // end without a return, and the original exception reaches the caller with its type
            // and stack trace intact.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions unchanged without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

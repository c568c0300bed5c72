/*
 * Success callback that stores a row position when it is created. When the stream emits, it calls
 * markDefaultBaby with that position and the emitted value, and anything markDefaultBaby throws
 * leaves accept unwrapped through rethrow.
 */
package com.lantadex.huiyi.muying.ui;

import io.reactivex.functions.Consumer;

final class BaomaDetailPositionConsumer implements Consumer {
    private final BaomaDetailActivity activity;
    /**
     * Copied when create is called, so later changes to the list do not change which position is
     * passed on.
     */
    private final int position;

    private BaomaDetailPositionConsumer(BaomaDetailActivity baomaDetailActivity, int position) {
        this.activity = baomaDetailActivity;
        this.position = position;
    }

    public static Consumer create(BaomaDetailActivity baomaDetailActivity, int position) {
        return new BaomaDetailPositionConsumer(baomaDetailActivity, position);
    }

    @Override
    public void accept(Object value) throws Exception {
        try {
            this.activity.markDefaultBaby(this.position, value);
        } catch (Throwable thrown) {
            // rethrow never returns normally; this throw only gives the catch block a terminating
            // statement.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions unchanged without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

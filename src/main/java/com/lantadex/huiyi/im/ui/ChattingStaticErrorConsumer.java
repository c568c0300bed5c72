/*
 * Stateless error callback that sends each Throwable to the static
 * IMChattingActivity.onConversationInfoError.
 */
package com.lantadex.huiyi.im.ui;

import io.reactivex.functions.Consumer;

final /* synthetic */ class ChattingStaticErrorConsumer implements Consumer {
    /**
     * A single shared instance works because nothing is stored per use.
     */
    private static final ChattingStaticErrorConsumer INSTANCE = new ChattingStaticErrorConsumer();

    private ChattingStaticErrorConsumer() {
    }

    public static Consumer getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(Object obj) throws Exception {
        IMChattingActivity.onConversationInfoError((Throwable) obj);
    }
}

/*
 * Stateless error callback that sends each Throwable to the static
 * IMChattingDrugActivity.logError.
 */
package com.lantadex.huiyi.im.ui;

import io.reactivex.functions.Consumer;

final /* synthetic */ class DrugChattingStaticErrorConsumer implements Consumer {
    /**
     * A single shared instance works because nothing is stored per use.
     */
    private static final DrugChattingStaticErrorConsumer INSTANCE = new DrugChattingStaticErrorConsumer();

    private DrugChattingStaticErrorConsumer() {
    }

    public static Consumer getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(Object obj) throws Exception {
        IMChattingDrugActivity.logError((Throwable) obj);
    }
}

/*
 * RxJava callback bound to one CorplistActivity, which casts each emitted object to a raw List and
 * passes it to onCorpsLoaded.
 */
package com.lantadex.huiyi.home.ui.activity;

import java.util.List;

import io.reactivex.functions.Consumer;

final class CorplistActivityListConsumer implements Consumer {
    private final CorplistActivity activity;

    private CorplistActivityListConsumer(CorplistActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(CorplistActivity activity) {
        return new CorplistActivityListConsumer(activity);
    }

    private static Consumer newInstance(CorplistActivity activity) {
        return new CorplistActivityListConsumer(activity);
    }

    @Override
    public void accept(Object obj) {
        // accept declares no exceptions, so anything onCorpsLoaded throws, checked or not, is
        // caught here and rethrown as the same object rather than wrapped.
        try {
            this.activity.onCorpsLoaded((List) obj);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * RxJava Consumer that binds a Context when it is created. It passes that Context, with each error
 * cast to Throwable, to SimpleChoiceDialog.onCancelError.
 */
package com.lantadex.huiyi.mine.widget;

import android.content.Context;

import io.reactivex.functions.Consumer;

final class ContextThrowableConsumer implements Consumer {

    private final Context context;

    private ContextThrowableConsumer(Context context) {
        this.context = context;
    }

    /**
     * The constructor is private, so other classes can get instances only from this factory.
     */
    public static Consumer create(Context context) {
        return new ContextThrowableConsumer(context);
    }

    @Override
    public void accept(Object throwable) throws Exception {
        SimpleChoiceDialog.onCancelError(context, (Throwable) throwable);
    }
}

/*
 * RxJava Consumer that binds a Context when it is created. It passes that Context, with each
 * emitted value cast to Boolean, to SimpleChoiceDialog.onCancelSuccess.
 */
package com.lantadex.huiyi.mine.widget;

import android.content.Context;

import io.reactivex.functions.Consumer;

final class ContextBooleanConsumer implements Consumer {

    private final Context context;

    private ContextBooleanConsumer(Context context) {
        this.context = context;
    }

    public static Consumer create(Context context) {
        return new ContextBooleanConsumer(context);
    }

    @Override
    public void accept(Object aBoolean) throws Exception {
        // A value that is not a Boolean throws ClassCastException here.
        SimpleChoiceDialog.onCancelSuccess(context, (Boolean) aBoolean);
    }
}

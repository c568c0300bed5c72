/*
 * RxJava error consumer for the verify request. It passes each Throwable, together with the
 * EditText captured at creation, to holder.showVerifyError.
 */
package com.lantadex.huiyi.mine.ui.adapter;

import android.widget.EditText;

import io.reactivex.functions.Consumer;

/**
 * 校验请求失败的回调
 */
final class FooterErrorConsumer implements Consumer<Throwable> {

    private final SettingAdapter.FooterHolder holder;
    private final EditText text;

    private FooterErrorConsumer(SettingAdapter.FooterHolder holder, EditText text) {
        this.holder = holder;
        this.text = text;
    }

    public static Consumer<Throwable> create(SettingAdapter.FooterHolder holder, EditText text) {
        return new FooterErrorConsumer(holder, text);
    }

    /**
     * The Throwable is neither filtered nor wrapped here, so showVerifyError receives exactly what
     * the stream emitted.
     */
    @Override
    public void accept(Throwable t) throws Exception {
        holder.showVerifyError(text, t);
    }
}

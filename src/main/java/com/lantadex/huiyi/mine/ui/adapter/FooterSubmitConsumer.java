/*
 * RxJava success consumer for the verify request. Each JsonObject response goes to
 * holder.handleVerifyResponse, together with the dialog and EditText captured at creation, and
 * that method interprets it. FooterErrorConsumer covers the failure path for the same holder.
 */
package com.lantadex.huiyi.mine.ui.adapter;

import android.app.AlertDialog;
import android.widget.EditText;

import com.google.gson.JsonObject;

import io.reactivex.functions.Consumer;

/**
 * 校验请求成功的回调
 */
final class FooterSubmitConsumer implements Consumer<JsonObject> {

    private final SettingAdapter.FooterHolder holder;
    private final AlertDialog dialog;
    private final EditText text;

    private FooterSubmitConsumer(SettingAdapter.FooterHolder holder, AlertDialog dialog, EditText text) {
        this.holder = holder;
        this.dialog = dialog;
        this.text = text;
    }

    public static Consumer<JsonObject> create(SettingAdapter.FooterHolder holder, AlertDialog dialog, EditText text) {
        return new FooterSubmitConsumer(holder, dialog, text);
    }

    /**
     * The object is not checked here, so an empty response or one that reports an error is left to
     * handleVerifyResponse to handle.
     */
    @Override
    public void accept(JsonObject object) {
        holder.handleVerifyResponse(dialog, text, object);
    }
}

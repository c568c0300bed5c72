package com.obtaria.framework.data.network.subscribe;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.obtaria.framework.data.network.IContext;
import com.obtaria.framework.data.network.exception.ApiException;
import com.obtaria.framework.utils.NetworkUtils;
import com.obtaria.framework.utils.ToastUtils;
import com.obtaria.framework.widget.LoadingDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer that shows a loading dialog on the screen while the request runs, closes it at the
 * end, and on an error tells the person why (the server's message, or the network hint). Nothing
 * is shown once the screen is no longer active.
 */
public abstract class ProgressSubscriber<T> implements Observer<T> {

    private final IContext context;
    private Dialog dialog;

    public ProgressSubscriber(IContext context) {
        this.context = context;
    }

    /** Uses the given dialog instead of the framework's loading dialog. */
    public ProgressSubscriber(IContext context, AlertDialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (context.isActive()) {
            if (dialog == null) {
                dialog = new LoadingDialog(context.getContext());
            }
            dialog.show();
        }
    }

    @Override
    public void onError(Throwable e) {
        dismissDialog();
        if (!context.isActive()) {
            return;
        }
        String message = errorMessage(context.getContext(), e);
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.show(context.getContext(), message);
        }
    }

    /**
     * What to tell the person about a failed request: the server's message for an ApiException,
     * else a hint to check the network when there is none, else a general failure text.
     */
    public static String errorMessage(Context context, Throwable e) {
        if (e instanceof ApiException) {
            return e.getMessage();
        } else if (!NetworkUtils.isNetworkAvailable(context)) {
            return "请检查网络连接";
        } else {
            return "网络请求失败，请稍后再试";
        }
    }

    @Override
    public void onComplete() {
        dismissDialog();
    }

    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}

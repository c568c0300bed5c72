/*
 * Wires tvSure to the R.id.tv_sure view under the given root when constructed, and releases it in
 * unbind. The lookup throws if that view is missing or is not a TextView. Because target is
 * cleared at the end of unbind, a second unbind throws.
 */
package com.lantadex.huiyi.mine.resetphonenumber3;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;

/**
 * Description : ButterKnife 自动生成 ViewBinding
 */

public class ResetPhoneNum3Activity_ViewBinding<T extends ResetPhoneNum3Activity> implements Unbinder {
    protected T target;

    @UiThread
    public ResetPhoneNum3Activity_ViewBinding(T target, View source) {
        this.target = target;

        target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvSure = null;

        this.target = null;
    }
}

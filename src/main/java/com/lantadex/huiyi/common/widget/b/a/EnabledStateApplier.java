/*
 * Applies a validation result by enabling the view when valid and disabling it otherwise.
 */
package com.lantadex.huiyi.common.widget.b.a;

import android.view.View;

import com.lantadex.huiyi.common.widget.b.FormValidator;

public class EnabledStateApplier<V extends View> implements FormValidator.StateApplier<V> {

    @Override
    public void apply(V view, boolean isValid) {
        view.setEnabled(isValid);
    }
}

/*
 * Applies a validation result by showing the view when valid and setting it GONE, which takes it
 * out of layout, otherwise.
 */
package com.lantadex.huiyi.common.widget.b.a;

import android.view.View;

import com.lantadex.huiyi.common.widget.b.FormValidator;

public class VisibilityStateApplier<V extends View> implements FormValidator.StateApplier<V> {

    @Override
    public void apply(V view, boolean isValid) {
        view.setVisibility(isValid ? View.VISIBLE : View.GONE);
    }
}

/*
 * Wires ImageTextMenu's three view fields to the views with matching ids in source, and clears
 * them again in unbind. findRequiredViewAsType fails when an id is missing or has the wrong type,
 * naming the field in its message.
 */
package com.lantadex.huiyi.common.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;

public class ImageTextMenu_ViewBinding<T extends ImageTextMenu> implements Unbinder {
    protected T target;

    @UiThread
    public ImageTextMenu_ViewBinding(T target, View source) {
        this.target = target;

        target.mIcon = Utils.findRequiredViewAsType(source, R.id.menu_icon, "field 'mIcon'", ImageView.class);
        target.mText = Utils.findRequiredViewAsType(source, R.id.menu_text, "field 'mText'", TextView.class);
        target.mMenu = Utils.findRequiredViewAsType(source, R.id.menu_image_text, "field 'mMenu'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // unbind may run only once; the target is nulled below, so a second call lands here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIcon = null;
        target.mText = null;
        target.mMenu = null;

        this.target = null;
    }
}

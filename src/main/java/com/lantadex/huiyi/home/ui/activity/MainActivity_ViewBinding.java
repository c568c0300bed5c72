/*
 * Assigns the main page's selector layout, the frame found at the message id and the alpha frame
 * to the activity's fields, looking each up by id in the given view. unbind nulls all three and
 * the target.
 */
package com.lantadex.huiyi.home.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.widget.SelectorLayout;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.selectorLayout = Utils.findRequiredViewAsType(source, R.id.main_selector_layout, "field 'selectorLayout'", SelectorLayout.class);
    // The field named badgeLayout is bound to the view with id message, not to an id named after
    // the field.
    target.badgeLayout = Utils.findRequiredViewAsType(source, R.id.message, "field 'badgeLayout'", FrameLayout.class);
    target.alphaFrame = Utils.findRequiredViewAsType(source, R.id.alpha_frame, "field 'alphaFrame'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind because target is null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.selectorLayout = null;
    target.badgeLayout = null;
    target.alphaFrame = null;

    this.target = null;
  }
}

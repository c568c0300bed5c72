/*
 * Binds the content LinearLayout of an AddHealthDataActivity from the view tree at construction
 * and nulls it on unbind. Since target is cleared at the end of unbind, calling unbind again
 * throws IllegalStateException rather than clearing twice.
 */
package com.lantadex.huiyi.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;

public class AddHealthDataActivity_ViewBinding<T extends AddHealthDataActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AddHealthDataActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.content = null;

    this.target = null;
  }
}

/*
 * Wires MsgCommentAdapter.MessageHolder fields to the frame, rounded image and three text views of
 * a comment row, and later detaches them. Construction looks up every view in source; unbind nulls
 * each field and the stored target, after which the binding cannot be reused.
 */
package com.lantadex.huiyi.message.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.lantadex.huiyi.R;

public class MsgCommentAdapter$MessageHolder_ViewBinding<T extends MsgCommentAdapter.MessageHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MsgCommentAdapter$MessageHolder_ViewBinding(T target, View source) {
    this.target = target;
    // If any id is missing or its view has an unexpected class, construction stops with an
    // exception naming the field.
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", FrameLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", RoundedImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layout = null;
    target.img = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvTime = null;

    // Clearing target last makes any later unbind call hit the guard above.
    this.target = null;
  }
}

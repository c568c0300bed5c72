/*
 * Connects MsgTypeHolder's view fields to views found by id inside a row view, and later clears
 * them. The constructor looks up each view under source and assigns it to the holder; unbind nulls
 * those fields and drops the holder, so it can run only once per binding.
 */
package com.lantadex.huiyi.message.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;
import com.obtaria.framework.widget.RemoteImageView;

public class MessageTypeAdapter$MsgTypeHolder_ViewBinding<T extends MessageTypeAdapter.MsgTypeHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MessageTypeAdapter$MsgTypeHolder_ViewBinding(T target, View source) {
    this.target = target;
    // Each lookup throws if the id is absent from source or the view has another type, and the
    // error text names the field.
    target.type_name = Utils.findRequiredViewAsType(source, R.id.type_name, "field 'type_name'", TextView.class);
    // Field recent_time is filled from id time_recent; the word order of field and id differs.
    target.recent_time = Utils.findRequiredViewAsType(source, R.id.time_recent, "field 'recent_time'", TextView.class);
    target.recent_msg = Utils.findRequiredViewAsType(source, R.id.recent_msg, "field 'recent_msg'", TextView.class);
    target.remoteImageView = Utils.findRequiredViewAsType(source, R.id.messagetype_image, "field 'remoteImageView'", RemoteImageView.class);
    // Kept as a plain View, so no type check is made.
    target.linearlayout = Utils.findRequiredView(source, R.id.linearLayout_message, "field 'linearlayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.type_name = null;
    target.recent_time = null;
    target.recent_msg = null;
    target.remoteImageView = null;
    target.linearlayout = null;

    this.target = null;
  }
}

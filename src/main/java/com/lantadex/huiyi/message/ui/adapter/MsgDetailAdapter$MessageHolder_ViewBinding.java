/*
 * Binds MsgDetailAdapter.MessageHolder to its row: the constructor finds the time, type, detail
 * and see-more text views, the message layout and the sheet view under source, and unbind releases
 * them. Unbind sets every field and the target to null and may be called only once.
 */
package com.lantadex.huiyi.message.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.message.widget.MessageSheetView;

public class MsgDetailAdapter$MessageHolder_ViewBinding<T extends MsgDetailAdapter.MessageHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MsgDetailAdapter$MessageHolder_ViewBinding(T target, View source) {
    this.target = target;
    target.message_time = Utils.findRequiredViewAsType(source, R.id.message_time, "field 'message_time'", TextView.class);
    target.message_type = Utils.findRequiredViewAsType(source, R.id.message_type, "field 'message_type'", TextView.class);
    target.message_detail = Utils.findRequiredViewAsType(source, R.id.message_detail, "field 'message_detail'", TextView.class);
    // see_detail is read from id see_more, and messageLayout below from linearLayout; field and id
    // names do not match.
    target.see_detail = Utils.findRequiredViewAsType(source, R.id.see_more, "field 'see_detail'", TextView.class);
    // Untyped lookup, so any View class is accepted.
    target.messageLayout = Utils.findRequiredView(source, R.id.linearLayout, "field 'messageLayout'");
    target.messageSheetView = Utils.findRequiredViewAsType(source, R.id.message_sheet, "field 'messageSheetView'", MessageSheetView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a repeated unbind because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.message_time = null;
    target.message_type = null;
    target.message_detail = null;
    target.see_detail = null;
    target.messageLayout = null;
    target.messageSheetView = null;

    this.target = null;
  }
}

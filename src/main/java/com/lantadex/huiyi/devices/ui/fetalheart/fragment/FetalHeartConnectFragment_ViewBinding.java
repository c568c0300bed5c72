/*
 * Connects FetalHeartConnectFragment's five view fields to views in an inflated layout, and clears
 * them again. The constructor looks each one up by id in source; unbind nulls every field and the
 * target reference, and a second unbind throws.
 */
package com.lantadex.huiyi.devices.ui.fetalheart.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;

public class FetalHeartConnectFragment_ViewBinding<T extends FetalHeartConnectFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FetalHeartConnectFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view is not of the
    // given class, so layout changes must keep these ids and types.
    target.btnVideoGuide = Utils.findRequiredViewAsType(source, R.id.btn_videoguide, "field 'btnVideoGuide'", LinearLayout.class);
    target.btnPhotoGuide = Utils.findRequiredViewAsType(source, R.id.btn_photoguide, "field 'btnPhotoGuide'", LinearLayout.class);
    target.imgConnect = Utils.findRequiredViewAsType(source, R.id.img_connect, "field 'imgConnect'", ImageView.class);
    target.tvConnectTips = Utils.findRequiredViewAsType(source, R.id.tv_connect_tips, "field 'tvConnectTips'", TextView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnVideoGuide = null;
    target.btnPhotoGuide = null;
    target.imgConnect = null;
    target.tvConnectTips = null;
    target.tvStart = null;

    this.target = null;
  }
}

/*
 * Assigns each of WeightActivity's seven bound view fields from the root view by id.
 * findRequiredViewAsType fails with the quoted field name when a view is missing or has another
 * type. No click listeners are set here; the activity registers its own in initUi. unbind nulls
 * all seven fields and the target.
 */
package com.lantadex.huiyi.devices.ui.weight;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.widget.GifView;

public class WeightActivity_ViewBinding<T extends WeightActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WeightActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup uses the same view id that the matching @BindView annotation declares, so
    // renaming an id in the layout means changing both places.
    target.btnVideoguide = Utils.findRequiredViewAsType(source, R.id.btn_videoguide, "field 'btnVideoguide'", LinearLayout.class);
    target.btnPhotoguide = Utils.findRequiredViewAsType(source, R.id.btn_photoguide, "field 'btnPhotoguide'", LinearLayout.class);
    target.tvSelectHeight = Utils.findRequiredViewAsType(source, R.id.tv_select_height, "field 'tvSelectHeight'", TextView.class);
    target.gifView = Utils.findRequiredViewAsType(source, R.id.gif_view, "field 'gifView'", GifView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.layoutConnectBefore = Utils.findRequiredViewAsType(source, R.id.layout_connect_before, "field 'layoutConnectBefore'", ScrollView.class);
    target.gifviewMeasuring = Utils.findRequiredViewAsType(source, R.id.gifview_measuring, "field 'gifviewMeasuring'", GifView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the target is set to null below once all fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnVideoguide = null;
    target.btnPhotoguide = null;
    target.tvSelectHeight = null;
    target.gifView = null;
    target.tvStart = null;
    target.layoutConnectBefore = null;
    target.gifviewMeasuring = null;

    this.target = null;
  }
}

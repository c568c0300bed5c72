/*
 * Connects each @BindView field of CorplistActivity to its view in the inflated layout, and
 * releases those references again. The constructor looks up every id in the source view with
 * findRequiredViewAsType, which throws if the view is missing or has another type, and writes it
 * straight into the package-private field of the target. Field names and view types here must
 * match the annotated fields in the activity. unbind nulls the same fields and then the stored
 * target, so a second call fails.
 */
package com.lantadex.huiyi.home.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.widget.ContentViewHolder;
import com.lantadex.huiyi.common.widget.swiperefresh.MaterialRefreshLayout;

public class CorplistActivity_ViewBinding<T extends CorplistActivity> implements Unbinder {
  /**
   * Null after unbind; the guard in unbind relies on this.
   */
  protected T target;

  @UiThread
  public CorplistActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name only appears in the message of the exception thrown when the lookup
    // fails.
    target.actBack = Utils.findRequiredViewAsType(source, R.id.act_back, "field 'actBack'", LinearLayout.class);
    target.corpactTittle = Utils.findRequiredViewAsType(source, R.id.corpact_tittle, "field 'corpactTittle'", TextView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", RecyclerView.class);
    target.activityCorplist = Utils.findRequiredViewAsType(source, R.id.activity_corplist, "field 'activityCorplist'", FrameLayout.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", MaterialRefreshLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    target.mContentViewHolder = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContentViewHolder'", ContentViewHolder.class);
    target.nodata = Utils.findRequiredViewAsType(source, R.id.search_unfind, "field 'nodata'", LinearLayout.class);
    target.itemScreeing = Utils.findRequiredViewAsType(source, R.id.item_screening, "field 'itemScreeing'", RelativeLayout.class);
    target.arrowView = Utils.findRequiredViewAsType(source, R.id.item_arrow, "field 'arrowView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actBack = null;
    target.corpactTittle = null;
    target.searchView = null;
    target.activityCorplist = null;
    target.swipeLayout = null;
    target.etSearch = null;
    target.ivClear = null;
    target.mContentViewHolder = null;
    target.nodata = null;
    target.itemScreeing = null;
    target.arrowView = null;

    // Clearing the target last marks this binding as used up.
    this.target = null;
  }
}

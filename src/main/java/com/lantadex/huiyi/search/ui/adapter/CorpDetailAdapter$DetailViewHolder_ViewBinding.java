/*
 * Fills the nine view fields of a CorpDetailAdapter.DetailViewHolder from its item view by
 * resource id, and nulls them in unbind. Construction runs when the holder is created, so each
 * field is set before the first bind. A binding can be released once, and after that its holder no
 * longer holds those views.
 */
package com.lantadex.huiyi.search.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;
import com.obtaria.framework.widget.RemoteImageView;

public class CorpDetailAdapter$DetailViewHolder_ViewBinding<T extends CorpDetailAdapter.DetailViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CorpDetailAdapter$DetailViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // mHomeItem is declared as a plain View, so it is looked up without a type check, while each
    // of the others is also checked against its declared class.
    target.mHomeItem = Utils.findRequiredView(source, R.id.home_item_view, "field 'mHomeItem'");
    // Any required view that is missing or of the wrong class throws here, so a layout lacking one
    // of these ids fails as soon as the holder is created.
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.item_home_icon, "field 'mIcon'", RemoteImageView.class);
    target.mDis = Utils.findRequiredViewAsType(source, R.id.item_home_dis, "field 'mDis'", TextView.class);
    target.mConditionFirst = Utils.findRequiredViewAsType(source, R.id.item_home_condition_first, "field 'mConditionFirst'", TextView.class);
    target.mConditionSecond = Utils.findRequiredViewAsType(source, R.id.item_home_condition_second, "field 'mConditionSecond'", TextView.class);
    target.mConditionThird = Utils.findRequiredViewAsType(source, R.id.item_home_condition_third, "field 'mConditionThird'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.item_home_name, "field 'mName'", TextView.class);
    target.mTags = Utils.findRequiredViewAsType(source, R.id.item_home_tags, "field 'mTags'", TextView.class);
    target.mWaitOnline = Utils.findRequiredViewAsType(source, R.id.wait_online, "field 'mWaitOnline'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already cleared and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHomeItem = null;
    target.mIcon = null;
    target.mDis = null;
    target.mConditionFirst = null;
    target.mConditionSecond = null;
    target.mConditionThird = null;
    target.mName = null;
    target.mTags = null;
    target.mWaitOnline = null;

    // Clearing the target lets the holder be released and makes any further unbind call fail.
    this.target = null;
  }
}

/*
 * Finds the six views of a SearchWindowServiceActivity by resource id in a source view and stores
 * them in the activity's fields, and clears them again in unbind. The constructor is marked to run
 * on the UI thread and must run before the activity uses those fields. A binding releases its
 * target once, and a second unbind throws.
 */
package com.lantadex.huiyi.search.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.widget.ContentViewHolder;

public class SearchWindowServiceActivity_ViewBinding<T extends SearchWindowServiceActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SearchWindowServiceActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of the wrong class throws during
    // construction, and no later field is filled.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.home_service_back, "field 'mBack'", TextView.class);
    target.mSearchIcon = Utils.findRequiredViewAsType(source, R.id.home_service_search_icon, "field 'mSearchIcon'", TextView.class);
    target.mSearchClear = Utils.findRequiredViewAsType(source, R.id.home_service_search_clear, "field 'mSearchClear'", ImageView.class);
    target.mSearch = Utils.findRequiredViewAsType(source, R.id.home_service_search_title, "field 'mSearch'", EditText.class);
    target.mSearchList = Utils.findRequiredViewAsType(source, R.id.home_service_list, "field 'mSearchList'", RecyclerView.class);
    target.mBottomService = Utils.findRequiredViewAsType(source, R.id.home_service_content, "field 'mBottomService'", ContentViewHolder.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target into a local so the null check and the clearing below all work on the same
    // reference.
    T target = this.target;
    // A repeat call finds the target already nulled and throws IllegalStateException instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBack = null;
    target.mSearchIcon = null;
    target.mSearchClear = null;
    target.mSearch = null;
    target.mSearchList = null;
    target.mBottomService = null;

    // Dropping the target releases the activity and is what makes the next unbind call fail.
    this.target = null;
  }
}

/*
 * Relays a click on a SearchZzkAdapter row to that adapter's onZzkClick, passing the
 * ZzkBean.ItemsBean captured at creation and the clicked view. The listener holds no other state.
 */
package com.lantadex.huiyi.searches.ui.adapter;

import android.view.View;

import com.lantadex.huiyi.searches.entity.ZzkBean;

final class SearchZzkItemClickListener implements View.OnClickListener {
  private final SearchZzkAdapter adapter;
  private final ZzkBean.ItemsBean bean;

  private SearchZzkItemClickListener(SearchZzkAdapter adapter, ZzkBean.ItemsBean bean) {
    this.adapter = adapter;
    this.bean = bean;
  }

  /**
   * Static factory; the constructor is private.
   */
  public static View.OnClickListener create(SearchZzkAdapter adapter, ZzkBean.ItemsBean bean) {
    return new SearchZzkItemClickListener( adapter, bean);
  }

  private static View.OnClickListener newInstance(SearchZzkAdapter adapter, ZzkBean.ItemsBean bean) {
    return new SearchZzkItemClickListener( adapter, bean);
  }

  @Override
  public void onClick(View view) {
     this.adapter.onZzkClick(this.bean, view);
  }
}

/*
 * Relays a click on a SearchJibAdapter row to that adapter's onItemClick, passing the
 * JibBean.ItemsBean captured at creation together with the clicked view.
 */
package com.lantadex.huiyi.searches.ui.adapter;

import android.view.View;

import com.lantadex.huiyi.searches.entity.JibBean;

final class SearchJibItemClickListener implements View.OnClickListener {
  private final SearchJibAdapter adapter;
  private final JibBean.ItemsBean bean;

  private SearchJibItemClickListener(SearchJibAdapter adapter, JibBean.ItemsBean bean) {
    this.adapter = adapter;
    this.bean = bean;
  }

  /**
   * The item is captured here, so a listener reused for a row rebound to another item would still
   * report the old item.
   */
  public static View.OnClickListener create(SearchJibAdapter adapter, JibBean.ItemsBean bean) {
    return new SearchJibItemClickListener( adapter, bean);
  }

  private static View.OnClickListener newInstance(SearchJibAdapter adapter, JibBean.ItemsBean bean) {
    return new SearchJibItemClickListener( adapter, bean);
  }

  @Override
  public void onClick(View view) {
     this.adapter.onItemClick(this.bean, view);
  }
}

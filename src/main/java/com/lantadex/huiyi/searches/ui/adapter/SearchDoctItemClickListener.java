/*
 * Relays a click on a SearchDoctAdapter row to that adapter's onItemClick, passing the
 * DoctsBean.ItemsBean the listener was created with plus the clicked view.
 */
package com.lantadex.huiyi.searches.ui.adapter;

import android.view.View;

import com.lantadex.huiyi.searches.entity.DoctsBean;

final class SearchDoctItemClickListener implements View.OnClickListener {
  private final SearchDoctAdapter adapter;
  /**
   * The item is fixed at creation, so every click on the view this listener is attached to reports
   * this same item.
   */
  private final DoctsBean.ItemsBean bean;

  private SearchDoctItemClickListener(SearchDoctAdapter adapter, DoctsBean.ItemsBean bean) {
    this.adapter = adapter;
    this.bean = bean;
  }

  public static View.OnClickListener create(SearchDoctAdapter adapter, DoctsBean.ItemsBean bean) {
    return new SearchDoctItemClickListener( adapter, bean);
  }

  private static View.OnClickListener newInstance(SearchDoctAdapter adapter, DoctsBean.ItemsBean bean) {
    return new SearchDoctItemClickListener( adapter, bean);
  }

  @Override
  public void onClick(View view) {
     this.adapter.onItemClick(this.bean, view);
  }
}

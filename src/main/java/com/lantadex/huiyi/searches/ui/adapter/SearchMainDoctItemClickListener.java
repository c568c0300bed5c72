/*
 * Pairs a SearchMainAdapter with one DoctsBean.ItemsBean; a click calls the static
 * SearchMainAdapter.dispatchDoctClick with the adapter, that item and the clicked view. It is the
 * SearchMainAdapter counterpart of the SearchDoctAdapter item listener.
 */
package com.lantadex.huiyi.searches.ui.adapter;

import android.view.View;

import com.lantadex.huiyi.searches.entity.DoctsBean;

final class SearchMainDoctItemClickListener implements View.OnClickListener {
  private final SearchMainAdapter adapter;
  private final DoctsBean.ItemsBean bean;

  private SearchMainDoctItemClickListener(SearchMainAdapter adapter, DoctsBean.ItemsBean bean) {
    this.adapter = adapter;
    this.bean = bean;
  }

  public static View.OnClickListener create(SearchMainAdapter adapter, DoctsBean.ItemsBean bean) {
    return new SearchMainDoctItemClickListener( adapter, bean);
  }

  private static View.OnClickListener newInstance(SearchMainAdapter adapter, DoctsBean.ItemsBean bean) {
    return new SearchMainDoctItemClickListener( adapter, bean);
  }

  @Override
  public void onClick(View view) {
     SearchMainAdapter.dispatchDoctClick(this.adapter,this.bean,view);
  }
}

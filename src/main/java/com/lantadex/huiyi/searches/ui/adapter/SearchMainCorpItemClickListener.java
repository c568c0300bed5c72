/*
 * Binds one CorpBean.ItemsBean to a SearchMainAdapter. On click it calls the adapter's static
 * dispatchCorpClick with the adapter, that item and the clicked view, so the adapter receives the
 * exact item the listener was made for.
 */
package com.lantadex.huiyi.searches.ui.adapter;

import android.view.View;

import com.lantadex.huiyi.searches.entity.CorpBean;

final class SearchMainCorpItemClickListener implements View.OnClickListener {
  private final SearchMainAdapter adapter;
  private final CorpBean.ItemsBean bean;

  private SearchMainCorpItemClickListener(SearchMainAdapter adapter, CorpBean.ItemsBean bean) {
    this.adapter = adapter;
    this.bean = bean;
  }

  public static View.OnClickListener create(SearchMainAdapter adapter, CorpBean.ItemsBean bean) {
    return new SearchMainCorpItemClickListener( adapter, bean);
  }

  private static View.OnClickListener newInstance(SearchMainAdapter adapter, CorpBean.ItemsBean bean) {
    return new SearchMainCorpItemClickListener( adapter, bean);
  }

  @Override
  public void onClick(View view) {
     SearchMainAdapter.dispatchCorpClick(this.adapter,this.bean,view);
  }
}

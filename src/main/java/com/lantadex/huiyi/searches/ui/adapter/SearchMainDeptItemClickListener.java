/*
 * Pairs a SearchMainAdapter with one DeptsBean.ItemsBean. When its view is clicked, it calls the
 * static SearchMainAdapter.dispatchDeptClick with the adapter, that item and the view, so each row
 * reports its own item.
 */
package com.lantadex.huiyi.searches.ui.adapter;

import android.view.View;

import com.lantadex.huiyi.searches.entity.DeptsBean;

final class SearchMainDeptItemClickListener implements View.OnClickListener {
  private final SearchMainAdapter adapter;
  private final DeptsBean.ItemsBean bean;

  private SearchMainDeptItemClickListener(SearchMainAdapter adapter, DeptsBean.ItemsBean bean) {
    this.adapter = adapter;
    this.bean = bean;
  }

  public static View.OnClickListener create(SearchMainAdapter adapter, DeptsBean.ItemsBean bean) {
    return new SearchMainDeptItemClickListener( adapter, bean);
  }

  private static View.OnClickListener newInstance(SearchMainAdapter adapter, DeptsBean.ItemsBean bean) {
    return new SearchMainDeptItemClickListener( adapter, bean);
  }

  @Override
  public void onClick(View view) {
     SearchMainAdapter.dispatchDeptClick(this.adapter,this.bean,view);
  }
}

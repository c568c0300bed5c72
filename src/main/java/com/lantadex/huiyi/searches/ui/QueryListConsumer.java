/*
 * Delivers each emitted list to the fragment's showFilter along with the keyword captured at
 * creation; the raw List cast means the element type is not checked here.
 */
package com.lantadex.huiyi.searches.ui;

import io.reactivex.functions.Consumer;

import java.util.List;

final class QueryListConsumer implements Consumer {
  private final SearchItemFragment fragment;
  private final String keyword;

  private QueryListConsumer(SearchItemFragment fragment, String keyword) {
    this.fragment = fragment;
    this.keyword = keyword;
  }

  @Override
  public void accept(Object argument) throws Exception {
    fragment.showFilter(keyword, (List)argument);
  }

  public static Consumer newInstance(SearchItemFragment fragment, String keyword) {
    return new QueryListConsumer(fragment, keyword);
  }
}

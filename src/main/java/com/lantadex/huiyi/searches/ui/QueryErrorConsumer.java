/*
 * Routes an RxJava error to the fragment's onAdError together with the keyword captured at
 * creation, so the handler receives the keyword of the query that failed.
 */
package com.lantadex.huiyi.searches.ui;

import io.reactivex.functions.Consumer;

final class QueryErrorConsumer implements Consumer {
  private final SearchItemFragment fragment;
  private final String keyword;

  private QueryErrorConsumer(SearchItemFragment fragment, String keyword) {
    this.fragment = fragment;
    this.keyword = keyword;
  }

  @Override
  public void accept(Object argument) throws Exception {
    fragment.onAdError(keyword, (Throwable)argument);
  }

  public static Consumer newInstance(SearchItemFragment fragment, String keyword) {
    return new QueryErrorConsumer(fragment, keyword);
  }
}

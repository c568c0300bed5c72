/*
 * Passes each SearchResult emitted by an RxJava stream to the fragment's renderMainResults; the
 * cast throws ClassCastException if the stream emits any other type.
 */
package com.lantadex.huiyi.searches.ui;

import com.lantadex.huiyi.searches.entity.SearchResult;

import io.reactivex.functions.Consumer;

final class SearchResultConsumer2 implements Consumer {
  private final SearchItemFragment fragment;

  private SearchResultConsumer2(SearchItemFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void accept(Object argument) {
    fragment.renderMainResults((SearchResult)argument);
  }

  public static Consumer newInstance(SearchItemFragment fragment) {
    return new SearchResultConsumer2(fragment);
  }
}

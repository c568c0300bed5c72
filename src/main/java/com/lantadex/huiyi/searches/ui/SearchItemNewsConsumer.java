/*
 * RxJava item consumer that pairs each emitted NewsBean with a keyword fixed at creation and
 * passes both to showNews on the captured fragment.
 */
package com.lantadex.huiyi.searches.ui;

import com.lantadex.huiyi.searches.entity.NewsBean;

import io.reactivex.functions.Consumer;

final class SearchItemNewsConsumer implements Consumer {
    private final SearchItemFragment fragment;
    private final String keyword;

    private SearchItemNewsConsumer(SearchItemFragment searchItemFragment, String str) {
        this.fragment = searchItemFragment;
        this.keyword = str;
    }

    public static Consumer create(SearchItemFragment searchItemFragment, String str) {
        return new SearchItemNewsConsumer(searchItemFragment, str);
    }

    private static Consumer newInstance(SearchItemFragment searchItemFragment, String str) {
        return new SearchItemNewsConsumer(searchItemFragment, str);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // The keyword is the one given to create, not one read from the emission. A value that is
        // not a NewsBean throws ClassCastException before showNews runs.
        this.fragment.showNews(this.keyword, (NewsBean) obj);
    }
}

/*
 * RxJava error consumer that forwards each Throwable to the captured fragment's onNewsError.
 * accept declares no exceptions, so a generic rethrow lets anything onNewsError throws escape with
 * its original type.
 */
package com.lantadex.huiyi.searches.ui;

import io.reactivex.functions.Consumer;

final class SearchItemRetryErrorHandler implements Consumer {
    private final SearchItemFragment fragment;

    private SearchItemRetryErrorHandler(SearchItemFragment searchItemFragment) {
        this.fragment = searchItemFragment;
    }

    public static Consumer create(SearchItemFragment searchItemFragment) {
        return new SearchItemRetryErrorHandler(searchItemFragment);
    }

    private static Consumer newInstance(SearchItemFragment searchItemFragment) {
        return new SearchItemRetryErrorHandler(searchItemFragment);
    }

    @Override
    public void accept(Object obj) {
        // The catch takes every Throwable and hands it to rethrow. It neither logs nor wraps, so
        // callers see the same exception onNewsError threw.
        try {
            this.fragment.onNewsError((Throwable) obj);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * RxJava error consumer that passes each Throwable to the captured fragment's onCorpsError. accept
 * declares no exceptions, so rethrow lets any throwable from onCorpsError, checked or not,
 * propagate unchanged.
 */
package com.lantadex.huiyi.searches.ui;

import io.reactivex.functions.Consumer;

final class SearchItemLoadErrorHandler implements Consumer {
    private final SearchItemFragment fragment;

    private SearchItemLoadErrorHandler(SearchItemFragment searchItemFragment) {
        this.fragment = searchItemFragment;
    }

    public static Consumer create(SearchItemFragment searchItemFragment) {
        return new SearchItemLoadErrorHandler(searchItemFragment);
    }

    private static Consumer newInstance(SearchItemFragment searchItemFragment) {
        return new SearchItemLoadErrorHandler(searchItemFragment);
    }

    @Override
    public void accept(Object obj) {
        // Every Throwable is caught only to be rethrown through rethrow. Nothing is swallowed or
        // wrapped.
        try {
            this.fragment.onCorpsError((Throwable) obj);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

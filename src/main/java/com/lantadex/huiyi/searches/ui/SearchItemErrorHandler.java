/*
 * RxJava error consumer that passes each Throwable to the captured fragment's onFilterError.
 * accept declares no exceptions, so anything onFilterError throws, checked or not, leaves through
 * rethrow unchanged.
 */
package com.lantadex.huiyi.searches.ui;

import io.reactivex.functions.Consumer;

final class SearchItemErrorHandler implements Consumer {
    private final SearchItemFragment fragment;

    private SearchItemErrorHandler(SearchItemFragment searchItemFragment) {
        this.fragment = searchItemFragment;
    }

    public static Consumer create(SearchItemFragment searchItemFragment) {
        return new SearchItemErrorHandler(searchItemFragment);
    }

    private static Consumer newInstance(SearchItemFragment searchItemFragment) {
        return new SearchItemErrorHandler(searchItemFragment);
    }

    @Override
    public void accept(Object obj) {
        // Catching Throwable and rethrowing it through rethrow lets checked exceptions escape an
        // accept that declares none, without wrapping them.
        try {
            this.fragment.onFilterError((Throwable) obj);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * RxJava error consumer that forwards each Throwable to the captured fragment's onDoctsError.
 * Because accept declares no exceptions, a generic rethrow carries anything onDoctsError throws
 * out without wrapping.
 */
package com.lantadex.huiyi.searches.ui;

import io.reactivex.functions.Consumer;

final class SearchItemFailureHandler implements Consumer {
    private final SearchItemFragment fragment;

    private SearchItemFailureHandler(SearchItemFragment searchItemFragment) {
        this.fragment = searchItemFragment;
    }

    public static Consumer create(SearchItemFragment searchItemFragment) {
        return new SearchItemFailureHandler(searchItemFragment);
    }

    private static Consumer newInstance(SearchItemFragment searchItemFragment) {
        return new SearchItemFailureHandler(searchItemFragment);
    }

    @Override
    public void accept(Object obj) {
        // The catch covers every Throwable, including checked ones, and hands it to rethrow so it
        // propagates with its original type.
        try {
            this.fragment.onDoctsError((Throwable) obj);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

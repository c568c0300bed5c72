/*
 * RxJava mapping function that pairs the list captured at create with each emitted list. It
 * returns whatever MainActivity.countUnreadMessages computes from the two.
 */
package com.lantadex.huiyi.home.ui.activity;

import java.util.List;

import io.reactivex.functions.Function;

final class MainActivityApplyFunction implements Function {
    private final MainActivity activity;
    private final List list;

    private MainActivityApplyFunction(MainActivity activity, List list) {
        this.activity = activity;
        this.list = list;
    }

    /**
     * The field holds the same list reference the caller passed, with no copy, so changes made to
     * that list later are seen by each following apply.
     */
    public static Function create(MainActivity activity, List list) {
        return new MainActivityApplyFunction(activity, list);
    }

    private static Function newInstance(MainActivity activity, List list) {
        return new MainActivityApplyFunction(activity, list);
    }

    @Override
    public Object apply(Object obj) {
        // apply declares no exceptions, so anything countUnreadMessages throws is caught and
        // rethrown as the same object instead of being wrapped. A non-List input fails at the cast
        // inside this try.
        try {
            return this.activity.countUnreadMessages(this.list, (List) obj);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

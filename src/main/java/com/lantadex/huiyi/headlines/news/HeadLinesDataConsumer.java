/*
 * RxJava success callback for one load. It keeps the fragment, view and bundle given at creation,
 * so each emitted list returns to the fragment with the view and bundle from when the request
 * began.
 */
package com.lantadex.huiyi.headlines.news;

import android.os.Bundle;
import android.view.View;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Forwards a loaded list, together with the captured view and bundle, to the fragment's
 * onClassifysLoaded.
 */
final class HeadLinesDataConsumer implements Consumer {
    private final HeadLinesFragment fragment;
    private final View view;
    private final Bundle bundle;

    private HeadLinesDataConsumer(HeadLinesFragment fragment, View view, Bundle bundle) {
        this.fragment = fragment;
        this.view = view;
        this.bundle = bundle;
    }

    public static Consumer create(HeadLinesFragment fragment, View view, Bundle bundle) {
        return new HeadLinesDataConsumer(fragment, view, bundle);
    }

    private static Consumer createInstance(HeadLinesFragment fragment, View view, Bundle bundle) {
        return new HeadLinesDataConsumer(fragment, view, bundle);
    }

    @Override
    public void accept(Object o) throws Exception {
        // The emitted value is cast to a raw List with no check, so an emission of any other type
        // throws ClassCastException out of accept.
        fragment.onClassifysLoaded(view, bundle, (List)o);
    }
}

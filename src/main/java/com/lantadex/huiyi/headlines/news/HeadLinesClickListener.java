package com.lantadex.huiyi.headlines.news;

import android.os.Bundle;
import android.view.View;

/**
 * Captures a fragment, a view and a bundle so that a click can be forwarded with them to the
 * fragment's retryLoad.
 */
final class HeadLinesClickListener implements View.OnClickListener {
    private final HeadLinesFragment fragment;
    private final View view;
    private final Bundle bundle;

    private HeadLinesClickListener(HeadLinesFragment headLinesfragment, View view, Bundle bundle) {
        this.fragment = headLinesfragment;
        this.view = view;
        this.bundle = bundle;
    }

    public static View.OnClickListener create(HeadLinesFragment headLinesfragment, View view, Bundle bundle) {
        return new HeadLinesClickListener(headLinesfragment, view, bundle);
    }

    private static View.OnClickListener createInstance(HeadLinesFragment headLinesfragment, View view, Bundle bundle) {
        return new HeadLinesClickListener(headLinesfragment, view, bundle);
    }

    public void onClick(View view) {
        // Passes the captured view first and the clicked view last, after the bundle.
        fragment.retryLoad(this.view, bundle, view);
    }
}

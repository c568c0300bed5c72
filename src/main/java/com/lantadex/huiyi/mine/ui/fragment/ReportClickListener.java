/*
 * Click listener tied to one ReportFragment that hands every click, with its view, to the
 * fragment's onRetryClick.
 */
package com.lantadex.huiyi.mine.ui.fragment;

import android.view.View;

final class ReportClickListener implements View.OnClickListener {
    public static View.OnClickListener create(ReportFragment fragment) {
        return new ReportClickListener(fragment);
    }

    private final ReportFragment fragment;

    private ReportClickListener(ReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
            fragment.onRetryClick(view);

    }
}

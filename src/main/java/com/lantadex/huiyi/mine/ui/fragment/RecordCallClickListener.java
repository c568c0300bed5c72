/*
 * View click listener bound to one RecordFragment; each click passes the clicked view to the
 * fragment's onReloadClick, and nothing else is done here.
 */
package com.lantadex.huiyi.mine.ui.fragment;

import android.view.View;

final class RecordCallClickListener implements View.OnClickListener {
    public static View.OnClickListener create(RecordFragment fragment) {
        return new RecordCallClickListener(fragment);
    }

    private final RecordFragment fragment;

    private RecordCallClickListener(RecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
            fragment.onReloadClick(view);

    }
}

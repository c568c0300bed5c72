/*
 * Click listener holding one RecordFragment that forwards each click, with the clicked view, to
 * the fragment's onOrderImmediatelyClick.
 */
package com.lantadex.huiyi.mine.ui.fragment;

import android.view.View;

final class RecordDetailClickListener implements View.OnClickListener {
    public static View.OnClickListener create(RecordFragment fragment) {
        return new RecordDetailClickListener(fragment);
    }

    private final RecordFragment fragment;

    private RecordDetailClickListener(RecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
            fragment.onOrderImmediatelyClick(view);

    }
}

/*
 * Passes an int array bound at creation, plus the clicked view, to openInspectionDetail on each
 * click.
 */
package com.lantadex.huiyi.muying.ui;

import android.view.View;

final class MuYingIndexIndexedClickListener implements View.OnClickListener {

    private final MuYingIndexActivity activity;
    private final int[] indices;

    private MuYingIndexIndexedClickListener(MuYingIndexActivity activity, int[] indices) {
        this.activity = activity;
        // The reference is stored without a copy, so changes the caller makes to the array reach
        // later clicks.
        this.indices = indices;
    }

    public static View.OnClickListener create(MuYingIndexActivity activity, int[] indices) {
        return new MuYingIndexIndexedClickListener(activity, indices);
    }

    @Override
    public void onClick(View view) {
        activity.openInspectionDetail(indices, view);
    }
}

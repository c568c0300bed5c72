/*
 * Click listener that captures a ReportItem and its position when it is created. On each click it
 * forwards both, with the clicked view, to the static ReportMenu.onItemClick.
 */
package com.lantadex.huiyi.mine.widget;

import android.view.View;

import com.lantadex.huiyi.mine.entity.ReportItem;

final class ReportItemClickListener implements View.OnClickListener {

    private final ReportItem item;
    /**
     * The position is final and fixed at creation, so it does not follow the item if it moves
     * later.
     */
    private final int position;

    private ReportItemClickListener(ReportItem item, int position) {
        this.item = item;
        this.position = position;
    }

    public static View.OnClickListener create(ReportItem item, int position) {
        return new ReportItemClickListener(item, position);
    }

    @Override
    public void onClick(View view) {
        ReportMenu.onItemClick(item, position, view);
    }
}

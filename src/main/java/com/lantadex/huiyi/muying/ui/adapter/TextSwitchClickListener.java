package com.lantadex.huiyi.muying.ui.adapter;

import android.view.View;
import android.widget.TextSwitcher;

/**
 * <p>描述：切换文字点击</p>
 */
final class TextSwitchClickListener implements View.OnClickListener {

    private final MuYingIndexAdapter adapter;
    private final TextSwitcher switcher;

    private TextSwitchClickListener(MuYingIndexAdapter adapter, TextSwitcher switcher) {
        this.adapter = adapter;
        this.switcher = switcher;
    }

    /**
     * Captures the adapter and switcher so the click handler can reach them later; all handling
     * happens in openTip.
     */
    public static View.OnClickListener create(MuYingIndexAdapter adapter, TextSwitcher switcher) {
        return new TextSwitchClickListener(adapter, switcher);
    }

    @Override
    public void onClick(View view) {
        // Forwards the clicked view as well, so openTip receives both the switcher and the view
        // that was tapped.
        adapter.openTip(switcher, view);
    }
}

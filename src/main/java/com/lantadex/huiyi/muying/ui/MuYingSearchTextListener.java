/*
 * Receives search text through the MuYingSearchSwitch OnSearchListener callback and stores it on
 * the activity with setSearchText, passing the string unchanged, with no trimming or empty check
 * here.
 */
package com.lantadex.huiyi.muying.ui;

import com.lantadex.huiyi.muying.widget.MuYingSearchSwitch;

final class MuYingSearchTextListener implements MuYingSearchSwitch.OnSearchListener {

    private final MuYingSearchActivity activity;

    private MuYingSearchTextListener(MuYingSearchActivity activity) {
        this.activity = activity;
    }

    public static MuYingSearchSwitch.OnSearchListener create(MuYingSearchActivity activity) {
        return new MuYingSearchTextListener(activity);
    }

    @Override
    public void onSearch(String text) {
        activity.setSearchText(text);
    }
}

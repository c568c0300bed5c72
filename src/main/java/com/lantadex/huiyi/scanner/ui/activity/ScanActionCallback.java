/*
 * Passes ScannerView button actions to the activity: each action code from onAction goes unchanged
 * to ScanActivity.onScanAction, which handles codes 0 to 3.
 */
package com.lantadex.huiyi.scanner.ui.activity;

import com.lantadex.huiyi.scanner.widget.ScannerView;

final class ScanActionCallback implements ScannerView.ScanCallback {
    private final ScanActivity activity;

    private ScanActionCallback(ScanActivity activity) {
        this.activity = activity;
    }

    public static ScannerView.ScanCallback create(ScanActivity activity) {
        return new ScanActionCallback(activity);
    }

    @Override
    public void onAction(int action) {
        activity.onScanAction(action);
    }
}

/*
 * Forwards each click on the rescan button of the invalid screen to
 * ScannerView.onScanAgainClicked, and is created only through the static create method.
 */
package com.lantadex.huiyi.scanner.widget;

import android.view.View;

final class ScanAgainClickListener implements View.OnClickListener {
    private final ScannerView owner;

    private ScanAgainClickListener(ScannerView owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(ScannerView owner) {
        return new ScanAgainClickListener(owner);
    }

    @Override
    public void onClick(View v) {
        owner.onScanAgainClicked(v);
    }
}

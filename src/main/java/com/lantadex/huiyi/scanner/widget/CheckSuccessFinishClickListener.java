/*
 * Forwards each click on the finish button of the check-success screen to
 * ScannerView.onCheckSuccessFinishClicked, and is created only through the static create method.
 */
package com.lantadex.huiyi.scanner.widget;

import android.view.View;

final class CheckSuccessFinishClickListener implements View.OnClickListener {
    private final ScannerView owner;

    private CheckSuccessFinishClickListener(ScannerView owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(ScannerView owner) {
        return new CheckSuccessFinishClickListener(owner);
    }

    @Override
    public void onClick(View v) {
        owner.onCheckSuccessFinishClicked(v);
    }
}

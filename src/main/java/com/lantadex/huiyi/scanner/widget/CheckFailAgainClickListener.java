/*
 * Forwards each click on the retry button shown after a failed check to
 * ScannerView.onCheckFailAgainClicked, and is created only through the static create method.
 */
package com.lantadex.huiyi.scanner.widget;

import android.view.View;

final class CheckFailAgainClickListener implements View.OnClickListener {
    private final ScannerView owner;

    private CheckFailAgainClickListener(ScannerView owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(ScannerView owner) {
        return new CheckFailAgainClickListener(owner);
    }

    @Override
    public void onClick(View v) {
        owner.onCheckFailAgainClicked(v);
    }
}

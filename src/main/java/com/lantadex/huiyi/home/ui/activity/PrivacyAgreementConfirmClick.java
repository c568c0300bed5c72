/*
 * Routes each click on a view to onUnagreeClick on the PrivacyAgreementActivtiy passed to create,
 * handing the clicked view through.
 */
package com.lantadex.huiyi.home.ui.activity;

import android.view.View;

final class PrivacyAgreementConfirmClick implements View.OnClickListener {
    private final PrivacyAgreementActivtiy activity;

    private PrivacyAgreementConfirmClick(PrivacyAgreementActivtiy activity) {
        this.activity = activity;
    }

    /**
     * Every call creates a new listener, and that listener keeps a strong reference to the
     * activity as long as it is itself reachable.
     */
    public static View.OnClickListener create(PrivacyAgreementActivtiy activity) {
        return new PrivacyAgreementConfirmClick(activity);
    }

    private static View.OnClickListener newInstance(PrivacyAgreementActivtiy activity) {
        return new PrivacyAgreementConfirmClick(activity);
    }

    @Override
    public void onClick(View view) {
        this.activity.onUnagreeClick(view);
    }
}

/*
 * Routes each click on a view to openPrivacyPolicy on the PrivacyAgreementActivtiy passed to
 * create, with the clicked view.
 */
package com.lantadex.huiyi.home.ui.activity;

import android.view.View;

final class PrivacyAgreementBackClick implements View.OnClickListener {
    private final PrivacyAgreementActivtiy activity;

    private PrivacyAgreementBackClick(PrivacyAgreementActivtiy activity) {
        this.activity = activity;
    }

    /**
     * Every call creates a new listener, and that listener keeps a strong reference to the
     * activity as long as it is itself reachable.
     */
    public static View.OnClickListener create(PrivacyAgreementActivtiy activity) {
        return new PrivacyAgreementBackClick(activity);
    }

    private static View.OnClickListener newInstance(PrivacyAgreementActivtiy activity) {
        return new PrivacyAgreementBackClick(activity);
    }

    @Override
    public void onClick(View view) {
        this.activity.openPrivacyPolicy(view);
    }
}

package com.lantadex.huiyi.home.ui.activity;

import android.view.View;

/**
 * Forwards each click and its view to exitApp on the activity given to create; every create
 * call builds a new listener.
 */
final class PrivacyAgreementCancelClick implements View.OnClickListener {
    private final PrivacyAgreementActivtiy activity;

    private PrivacyAgreementCancelClick(PrivacyAgreementActivtiy activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(PrivacyAgreementActivtiy activity) {
        return new PrivacyAgreementCancelClick(activity);
    }

    private static View.OnClickListener newInstance(PrivacyAgreementActivtiy activity) {
        return new PrivacyAgreementCancelClick(activity);
    }

    @Override
    public void onClick(View view) {
        this.activity.exitApp(view);
    }
}

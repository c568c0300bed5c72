/*
 * Click listener that forwards every click, with its view, to the activity's onRetryClick, which
 * reloads the waiting queue.
 */
package com.lantadex.huiyi.inquiry.ui;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
	private final WaittingInquiryActivity activity;

	private RetryClickListener(WaittingInquiryActivity activity) {
		this.activity = activity;
	}

	public static View.OnClickListener of(WaittingInquiryActivity activity) {
		return new RetryClickListener(activity);
	}

	@Override
	public void onClick(View view) {
		this.activity.onRetryClick(view);
	}


}

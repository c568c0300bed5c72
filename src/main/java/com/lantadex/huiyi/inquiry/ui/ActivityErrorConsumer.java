package com.lantadex.huiyi.inquiry.ui;

import io.reactivex.functions.Consumer;

/**
 * Passes each error of the queue request to onQueueError; the value must be a Throwable.
 */
final class ActivityErrorConsumer implements Consumer {
	private final WaittingInquiryActivity activity;

	private ActivityErrorConsumer(WaittingInquiryActivity activity) {
		this.activity = activity;
	}

	public static Consumer create(WaittingInquiryActivity activity) {
		return new ActivityErrorConsumer(activity);
	}

	@Override
	public void accept(Object error) throws Exception {
		this.activity.onQueueError((Throwable) error);
	}
}

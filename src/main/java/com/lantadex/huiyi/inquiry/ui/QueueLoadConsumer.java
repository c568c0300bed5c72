/*
 * Adapts an Rx Consumer to WaittingInquiryActivity: each emitted value is cast to WaitingQueue and
 * passed to onQueueLoaded, so a value of another type throws ClassCastException.
 */
package com.lantadex.huiyi.inquiry.ui;

import com.lantadex.huiyi.inquiry.entity.WaitingQueue;

import io.reactivex.functions.Consumer;

final class QueueLoadConsumer implements Consumer {
	private final WaittingInquiryActivity activity;

	private QueueLoadConsumer(WaittingInquiryActivity activity) {
		this.activity = activity;
	}

	public static Consumer of(WaittingInquiryActivity activity) {
		return new QueueLoadConsumer(activity);
	}

	@Override
	public void accept(Object value) throws Exception {
		this.activity.onQueueLoaded((WaitingQueue) value);
	}


}

/*
 * Runnable whose only action, each time it runs, is calling the activity's showPermissionDenied;
 * it holds the activity strongly.
 */
package com.lantadex.huiyi.location.ui.activity;

final class LocationRefreshRunnable implements Runnable {
	private final LocationActivity activity;

	private LocationRefreshRunnable(LocationActivity activity) {
		this.activity = activity;
	}

	public static Runnable create(LocationActivity activity) {
		return new LocationRefreshRunnable(activity);
	}

	@Override
	public void run() {
		activity.showPermissionDenied();
	}
}

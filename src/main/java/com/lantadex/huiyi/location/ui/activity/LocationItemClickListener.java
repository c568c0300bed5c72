/*
 * List item click listener that passes the adapter view, the tapped row view, its position and its
 * id straight to the activity's onCityItemClick; it can only be built through create and keeps a
 * strong reference to the activity.
 */
package com.lantadex.huiyi.location.ui.activity;

import android.view.View;
import android.widget.AdapterView;

final class LocationItemClickListener implements AdapterView.OnItemClickListener {
	private final LocationActivity activity;

	private LocationItemClickListener(LocationActivity activity) {
		this.activity = activity;
	}

	public static AdapterView.OnItemClickListener create(LocationActivity activity) {
		return new LocationItemClickListener(activity);
	}

	@Override
	public void onItemClick(AdapterView adapter, View view, int position, long id) {
		activity.onCityItemClick(adapter, view, position, id);
	}
}

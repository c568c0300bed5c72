/*
 * Item click listener that forwards each tapped row's adapter view, view, position and id to the
 * activity's onHotCityItemClick; since it implements OnItemClickListener, selection changes
 * without a tap never reach it.
 */
package com.lantadex.huiyi.location.ui.activity;

import android.view.View;
import android.widget.AdapterView;

final class LocationItemSelectListener implements AdapterView.OnItemClickListener {
	private final LocationActivity activity;

	private LocationItemSelectListener(LocationActivity activity) {
		this.activity = activity;
	}

	public static AdapterView.OnItemClickListener create(LocationActivity activity) {
		return new LocationItemSelectListener(activity);
	}

	@Override
	public void onItemClick(AdapterView adapterView, View view, int position, long id) {
		activity.onHotCityItemClick(adapterView, view, position, id);
	}
}

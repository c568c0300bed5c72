/*
 * Shows one vaccine's details fetched by the id extra. loadInitialData sends the request;
 * showDetail switches the holder to content and fills the five text views, while onLoadError puts
 * the error message in the holder. onPause sends the page time to tracking before the superclass
 * pause.
 */
package com.lantadex.huiyi.muying.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.api.ApiService;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.ui.AppBarActivity;
import com.lantadex.huiyi.common.utils.ClickUtils;
import com.lantadex.huiyi.common.widget.ContentViewHolder;
import com.lantadex.huiyi.muying.entity.BabyVaccineDetail;

public class VaccinationDetailActivity extends AppBarActivity {
	@BindView(R.id.tv_vaccination) TextView tvVaccination;
	@BindView(R.id.tv_vaccine_effect) TextView tvVaccineEffect;
	@BindView(R.id.tv_vaccine_reason) TextView tvVaccineReason;
	@BindView(R.id.tv_vaccine_principle) TextView tvVaccinePrinciple;
	@BindView(R.id.tv_vaccine_method) TextView tvVaccineMethod;
	@BindView(R.id.content_showretrys) ContentViewHolder contentShowretrys;

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_vaccination_detail;
	}

	@Override
	protected void initViews() {
		mToolbar.setRightVisible(View.INVISIBLE);
		setTitle(R.string.baby_vaccination_detail);
	}

	@Override
	protected void loadInitialData() {
		// A missing id extra sends 0 to the request.
		ApiService.fetchVaccineDetail(getIntent().getIntExtra("id", 0))
				.subscribe(this::showDetail,
						this::onLoadError);
	}

	void showDetail(BabyVaccineDetail detail) throws Exception {
		contentShowretrys.showContent();
		tvVaccination.setText(detail.getName());
		tvVaccineEffect.setText(detail.getEffect());
		tvVaccineMethod.setText(detail.getMethod());
		tvVaccinePrinciple.setText(detail.getPrinciple());
		tvVaccineReason.setText(detail.getReason());

	}

	/**
	 * Failure only updates the holder; the text views keep whatever they held.
	 */
	void onLoadError(Throwable e) throws Exception {
		contentShowretrys.showError(e.getMessage());
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		// Sends the page timer, started at pageStartTime, before the superclass pause.
		SpmFactory
				.createTimerSpm()
				.setSpm("android.vaccineDetail")
				.setStartTime(pageStartTime)
				.send();
		super.onPause();
	}

	/**
	 * The key "id" must match the one loadInitialData reads.
	 */
	public static void lauch(Activity activity, int vaccineId) {
		Intent intent = new Intent(activity, VaccinationDetailActivity.class);
		intent.putExtra("id", vaccineId);
		// The transition is applied to the calling activity right after the start request.
		activity.startActivity(intent);
		ClickUtils.applyTransition("right-in", activity);

	}
}

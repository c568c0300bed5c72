/*
 * Lists a baby's vaccination plan in a RecyclerView with pull to refresh and a retry view.
 * initViews reads the extras and sets up the adapter with a white header. The initial load calls
 * loadPlan directly, while pull refresh and retry first reset the adapter's last selection.
 * loadPlan picks one of two requests by sourceCode, and both result pairs end the refresh, then
 * either show content and replace the adapter data or show the error.
 */
package com.lantadex.huiyi.muying.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.api.ApiService;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.ui.AppBarActivity;
import com.lantadex.huiyi.common.utils.ClickUtils;
import com.lantadex.huiyi.common.widget.ContentViewHolder;
import com.lantadex.huiyi.common.widget.swiperefresh.MaterialRefreshLayout;
import com.lantadex.huiyi.common.widget.swiperefresh.MaterialRefreshListener;
import com.lantadex.huiyi.muying.ui.adapter.BabyVaccineAdapter;

import java.util.List;

public class VaccinationPlanActivity extends AppBarActivity {
	@BindView(R.id.recycle_view) RecyclerView recycleView;
	@BindView(R.id.swip_refresh_layout) MaterialRefreshLayout swipRefreshLayout;
	@BindView(R.id.content_showretry) ContentViewHolder contentShowretry;
	BabyVaccineAdapter adapter;

	//来源标识，判断值为0或其他值
	int sourceCode;

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_vaccination_plan;
	}

	/**
	 * Only one of these is set from the extra, chosen by sourceCode; the other keeps its default
	 * of 0.
	 */
	int babyId, otherBabyId;

	@Override
	protected void initViews() {
		mToolbar.setRightVisible(View.INVISIBLE);
		setTitle(getString(R.string.baby_vaccinationplan));
		sourceCode=getIntent().getIntExtra("sourceCode",0);
		if(sourceCode==0){
			// A missing extra gives -1, which loadPlan treats as no baby and so sends no request.
			babyId = getIntent().getIntExtra("babyId", -1);
		}else{
			otherBabyId = getIntent().getIntExtra("babyId", -1);
		}
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		recycleView.setLayoutManager(linearLayoutManager);
		adapter = new BabyVaccineAdapter(this);
		FrameLayout headView = new FrameLayout(this);
		headView.setBackgroundResource(R.color.white);
		// The header is 100 pixels high, since LayoutParams takes raw pixel values.
		headView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
		adapter.setHeaderView(headView);
		recycleView.setAdapter(adapter);
		swipRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
			@Override
			public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
				adapter.resetLastSelect();
				loadPlan(sourceCode);
			}
		});
		contentShowretry.setRetryListener(this::onRetryClick);
	}

	void onRetryClick(View view) {
		adapter.resetLastSelect();
		loadPlan(sourceCode);
	}

	@Override
	protected void loadInitialData() {
		loadPlan(sourceCode);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		SpmFactory
				.createTimerSpm()
				.setSpm("android.vaccinePlanList")
				.setStartTime(pageStartTime)
				.send();
		super.onPause();
	}

	private void loadPlan(int sourceCode) {
		// The check reads babyId for either source: with sourceCode 0 and no extra babyId is -1
		// and nothing loads, while with any other sourceCode babyId stays 0, so the otherBabyId
		// request goes out.
		if(babyId!=-1){
			if(sourceCode==0){
				ApiService.fetchBabyVaccines(babyId)
						.subscribe(this::onPlanLoaded,
								this::onPlanLoadFailed);
			}else{
				ApiService.fetchBabyVaccineList(otherBabyId)
						.subscribe(this::onPlanRefreshed,
								this::onPlanRefreshFailed);
			}
		}


	}

	/**
	 * Both success handlers take the same steps: show content, end the refresh, replace the
	 * adapter data.
	 */
	void onPlanRefreshed(List list) throws Exception {
		contentShowretry.showContent();
		swipRefreshLayout.finishRefresh();
		adapter.setNewData(list);
	}

	private void onPlanRefreshFailed(Throwable e) throws Exception {
		swipRefreshLayout.finishRefresh();
		contentShowretry.showError(e.getMessage());
	}

	void onPlanLoaded(List list) throws Exception {
		contentShowretry.showContent();
		swipRefreshLayout.finishRefresh();
		adapter.setNewData(list);
	}

	void onPlanLoadFailed(Throwable e) throws Exception {
		swipRefreshLayout.finishRefresh();
		contentShowretry.showError(e.getMessage());
	}

	/**
	 * The keys "sourceCode" and "babyId" must match the ones initViews reads.
	 */
	public static void lauch(Activity activity, int babyId,int sourceCode) {
		Intent intent = new Intent(activity, VaccinationPlanActivity.class);
		intent.putExtra("sourceCode",sourceCode);
		intent.putExtra("babyId", babyId);
		activity.startActivity(intent);
		ClickUtils.applyTransition("right-in",activity);
	}

}

/*
 * Shows one baby's vaccine plan list under a header with the baby's photo and name, and offers a
 * button that opens the plan chooser for that baby. lauch puts the baby and a week number into the
 * Intent. initViews reads the baby and builds the header and adapter, and loadWeekVaccines reads
 * the week number and fetches the plans through ApiService. The result fills the adapter's rows,
 * or its empty layout when there are none, and an error is shown as a toast. initViews must run
 * before any result arrives, because both callbacks write to the adapter it creates.
 */
package com.lantadex.huiyi.muying.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.bezierlayout.BezierLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.api.ApiService;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.ui.AppBarActivity;
import com.lantadex.huiyi.common.utils.ClickUtils;
import com.lantadex.huiyi.common.widget.RippleButton;
import com.lantadex.huiyi.muying.entity.BabyDetailData;
import com.lantadex.huiyi.muying.ui.adapter.BabyVaccinePlanAdapter;

import java.util.List;

public class BabyVaccineActivity extends AppBarActivity {

    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.swip_refresh_layout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.btn_choose_vaccineplan)
    RippleButton btnVaccinePlan;

    /**
     * Created in initViews with the baby header attached. showVaccinePlans writes to it.
     */
    BabyVaccinePlanAdapter vaccinePlanAdapter;

    /**
     * Read from the "babyData" extra in initViews. onChoosePlanClick uses its id.
     */
    BabyDetailData babyDetail;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_baby_vaccine;
    }

    @Override
    protected void initViews() {
        mToolbar.setRightVisible(View.INVISIBLE);
        setTitle(R.string.baby_vaccination);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        recycleView.setLayoutManager(linearLayoutManager);
        BezierLayout bezierLayout = new BezierLayout(this);
        refreshLayout.setHeaderView(bezierLayout);
        // In pure scroll mode the Bezier header only gives an elastic overscroll. No refresh
        // listener is set here, so the list loads once through loadInitialData.
        refreshLayout.setPureScrollModeOn(true);
        // Tags the plan button with a tracking id and sends its clicks to onChoosePlanClick.
        SpmFactory.createViewSpm().setSpm("android.vaccineLatest.checkPlan")
                .setOnClickListener(this::onChoosePlanClick)
                .bindTo(btnVaccinePlan);

        // The header is inflated without a parent and handed to the adapter, so it scrolls with
        // the rows.
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_baby_detail, null);
        RoundedImageView ivBaby = (RoundedImageView) headerView.findViewById(R.id.iv_babyimage);
        TextView tvName = (TextView) headerView.findViewById(R.id.tv_babyname);
        babyDetail = getIntent().getParcelableExtra("babyData");
        // The photo is loaded only when the image URL is non-empty; otherwise the view keeps its
        // layout default. dontAnimate skips Glide's fade-in.
        if (!TextUtils.isEmpty(babyDetail.getImage())) {
            com.bumptech.glide.Glide.with(this).load(babyDetail.getImage())
                    .apply(new com.bumptech.glide.request.RequestOptions().dontAnimate()).into(ivBaby);
        }
        tvName.setText(babyDetail.getName());
        vaccinePlanAdapter = new BabyVaccinePlanAdapter(this);
        vaccinePlanAdapter.setHeaderView(headerView);
        recycleView.setAdapter(vaccinePlanAdapter);
    }

    void onChoosePlanClick(View targetView) {
        // Passes the baby's id and 0 as the last argument.
        VaccinationPlanActivity.lauch(this, babyDetail.getId(), 0);
    }

    @Override
    protected void loadInitialData() {
        loadWeekVaccines();
    }

    private void loadWeekVaccines() {
        // A missing "weekNum" extra reads as 0, and 0 skips the request, so the list shows only
        // its header. For example, lauch(activity, baby, 12) fetches the plans for 12, while
        // lauch(activity, baby, 0) fetches nothing.
        int gestationWeek = getIntent().getIntExtra("weekNum", 0);
        if (gestationWeek != 0) {
            ApiService.fetchBabyVaccineList(gestationWeek)
                    .subscribe(
                            this::showVaccinePlans,
                            this::showError
                    );
        }
    }

    void showVaccinePlans(List vaccineEntities) throws Exception {
        // A null list and an empty list both show the empty layout. Any other list replaces the
        // adapter's rows.
        if (vaccineEntities == null || vaccineEntities.size() <= 0) {
            vaccinePlanAdapter.setEmptyView(R.layout.empty_baby_vaccineplan);
        } else {
            vaccinePlanAdapter.setNewData(vaccineEntities);
        }
    }

    void showError(Throwable error) throws Exception {
        Toast.makeText(this, error.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Reports time on the page on every pause, measured from pageStartTime. It runs before
        // super.onPause.
        SpmFactory.createTimerSpm().setSpm("android.vaccineLatest").setStartTime(pageStartTime).send();
        super.onPause();
    }

    /**
     * Stores the baby under "babyData" and the week under "weekNum", the keys that initViews and
     * loadWeekVaccines read. It then applies the right-in transition after startActivity.
     */
    public static void lauch(Activity activity, BabyDetailData babyDetail, int gestationWeek) {
        Intent intent = new Intent(activity, BabyVaccineActivity.class);
        intent.putExtra("babyData", babyDetail);
        intent.putExtra("weekNum", gestationWeek);
        activity.startActivity(intent);
        ClickUtils.applyTransition("right-in", activity);
    }
}

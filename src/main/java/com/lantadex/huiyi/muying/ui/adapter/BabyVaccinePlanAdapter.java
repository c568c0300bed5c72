/*
 * Shows vaccines in a plan list, with each row's name and a formatted month. Rows are built from
 * item_baby_vaccine_plan. Clicking a row opens VaccinationDetailActivity for that vaccine through
 * the Activity given to the constructor. Unlike the status-icon vaccine list, this adapter keeps
 * no per-item state, so rows bind independently in any order.
 */
package com.lantadex.huiyi.muying.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.api.entity.BabyVaccine;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.utils.DateFormatUtils;
import com.lantadex.huiyi.muying.ui.VaccinationDetailActivity;

public class BabyVaccinePlanAdapter extends BaseQuickAdapter<BabyVaccine, BaseViewHolder> {


    @Override
    protected void convert(BaseViewHolder helper, BabyVaccine item) {
        bindVaccine(helper, item);
    }


  Activity activity;
  public BabyVaccinePlanAdapter(Activity activity){
      super(R.layout.item_baby_vaccine_plan);
      this.activity = activity;
  }


    /**
     * The tracking tag ends in the vaccine id rather than the month. Two rows in the same month
     * therefore still get distinct tags.
     */
    protected void bindVaccine(BaseViewHolder helper,final BabyVaccine vaccine) {
        String month = DateFormatUtils.formatMonth(vaccine.getMonthNum());

        helper
                .setText(R.id.item_tittle, vaccine.getName())
                .setText(R.id.item_detail, month);

        FrameLayout layout = helper.getView(R.id.layout);

        SpmFactory.createViewSpm()
                .setSpm("android.vaccineLatest.list." +vaccine.getId())
                .setOnClickListener(view -> onVaccineClick(vaccine, view))
                .bindTo(layout);
    }


    /**
     * The View argument is unused. Only the vaccine id is passed on to the detail screen.
     */
    void onVaccineClick(BabyVaccine vaccine, View view){
        VaccinationDetailActivity.lauch(activity,vaccine.getId());
    }

}

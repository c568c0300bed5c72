package com.lantadex.huiyi.muying.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.api.entity.BabyVaccine;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.utils.DateFormatUtils;
import com.lantadex.huiyi.location.other.PinyinComparator;
import com.lantadex.huiyi.muying.ui.VaccinationDetailActivity;

/**
 * Lists vaccines with a status icon: finished ones get the select icon, the first unfinished one
 * in the list gets the last-select icon, and every other unfinished one gets the unselect icon.
 */
public class BabyVaccineAdapter extends BaseQuickAdapter<BabyVaccine, BaseViewHolder> {


    @Override
    protected void convert(BaseViewHolder helper, BabyVaccine item) {
        bindVaccine(helper, item);
    }


  Activity activity;
  // cleared once the first unfinished vaccine has been bound with the "last select" icon
  boolean lastSelectAvailable = true;
  public BabyVaccineAdapter(Activity activity){
      super(R.layout.item_baby_vaccine);
      this.activity = activity;
  }


    public void resetLastSelect(){
        this.lastSelectAvailable = true;
    }

    private boolean isFirstUnfinished(BabyVaccine vaccine) {
        for (BabyVaccine v : getData()) {
            if (!v.isFinished()) {
                return v == vaccine;
            }
        }
        return false;
    }

    protected void bindVaccine(BaseViewHolder helper,final BabyVaccine vaccine) {
        String month = DateFormatUtils.formatMonth(vaccine.getMonthNum());

        helper
                .setText(R.id.item_tittle, vaccine.getName())
                .setText(R.id.item_detail, month);
        ImageView imageView = helper.getView(R.id.item_image);

        if(vaccine.isFinished()){
            imageView.setImageResource(R.mipmap.icon_baby_select);
        }else {
            // The first unfinished vaccine in the data gets the icon, whatever the binding order.
            if(isFirstUnfinished(vaccine)){
                lastSelectAvailable = false;
                imageView.setImageResource(R.mipmap.icon_baby_lastselect);
            }else {
                imageView.setImageResource(R.mipmap.icon_baby_unselect);
            }

        }

        FrameLayout layout = helper.getView(R.id.layout);

        // The tracking key ends in the pinyin of the formatted month, so vaccines sharing a month
        // share a key.
        SpmFactory.createViewSpm()
                .setSpm("android.vaccinePlanList.list." + PinyinComparator.toPinyin(month))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                      VaccinationDetailActivity.lauch(activity,vaccine.getId());
                    }
                }).bindTo(layout);
    }


}

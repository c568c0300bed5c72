/*
 * Lists candidate mothers (PatientData) with name and age. Tapping one fetches that patient's baby
 * detail from ApiService. If no baby data comes back, the user is sent to BabyAddActivity.
 * Otherwise the patient becomes the session's current patient, the screen chosen by targetType is
 * opened and the host screen is finished. The adapter's context must be an Activity, since the
 * result handler casts it to one.
 */
package com.lantadex.huiyi.muying.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.UserSession;
import com.lantadex.huiyi.common.api.ApiService;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.utils.ClickUtils;
import com.lantadex.huiyi.common.utils.IdCardUtils;
import com.lantadex.huiyi.muying.ui.BabyAddActivity;
import com.lantadex.huiyi.muying.ui.BaomaDetailActivity;
import com.lantadex.huiyi.muying.ui.MuYingIndexActivity;
import com.lantadex.huiyi.recharge.entity.PatientData;
import com.obtaria.framework.data.network.response.ApiResponse;

import java.util.Locale;

public class BaomaSelectAdapter extends BaseQuickAdapter<PatientData, BaseViewHolder> {


    @Override
    protected void convert(BaseViewHolder helper, PatientData item) {
        bindPatient(helper, item);
    }


    int targetType;
    public BaomaSelectAdapter(int targetType){
        super(R.layout.item_baoma_select);
        this.targetType = targetType;
    }

    protected void bindPatient(final BaseViewHolder helper, final PatientData data) {
        helper.setText(R.id.item_baoma_name, data.getPatientName());
        // The age comes from IdCardUtils.getAge applied to the ID number. It is printed with the 岁
        // suffix using the default locale.
        helper.setText(R.id.item_baoma_age, String.format(Locale.getDefault(), "%d岁", IdCardUtils.getAge(data.getIdNo())));
        final int position = helper.getLayoutPosition() - getHeaderLayoutCount();

        SpmFactory.createViewSpm()
                .setSpm("android.chooseMom.item."+data.getId())
                .setOnClickListener(view -> selectPatient(data, view))
                .bindTo(helper.getView(R.id.item_baoma))
        ;

    }

    void selectPatient(PatientData data, View view){
        // Fast repeated taps are dropped by ClickUtils, so a burst of taps sends one request
        // rather than several.
        if (!ClickUtils.isFastDoubleClick()) {
            ApiService.fetchBabyDetail(String.valueOf(data.getId()))
                    .subscribe(apiResponse -> onSelectResult(view, data, apiResponse), throwable -> onSelectError(throwable));
        }
    }

    final void onSelectResult(View view, PatientData data, ApiResponse apiResponse) throws Exception {
        // Either a null payload or result code 427 routes to BabyAddActivity with the tapped
        // patient. The row's view context is used here and is cast to Activity.
        if (apiResponse.getData() == null || apiResponse.getResultCode() == 427) {
            BabyAddActivity.launch((Activity) view.getContext(), data);
        } else {
            UserSession.getInstance().setPatientData(data);
            // targetType 1 opens MuYingIndexActivity, and any other value opens
            // BaomaDetailActivity. In both cases the hosting Activity is finished afterwards, so
            // the selection screen leaves the back stack.
            if (targetType==1){
                MuYingIndexActivity.launch((Activity) mContext);
            }else {
                BaomaDetailActivity.launch((Activity) mContext);
            }

            ((Activity) mContext).finish();
        }
    }

    final void onSelectError(Throwable throwable) throws Exception {
        Toast.makeText(mContext, throwable.getMessage(), Toast.LENGTH_SHORT).show();
    }

}

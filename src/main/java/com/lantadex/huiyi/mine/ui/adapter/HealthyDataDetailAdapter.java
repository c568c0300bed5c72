/*
 * Renders each group of a health record as a titled block: the group name on top and one
 * label/value row per measurement beneath it. bindGroup rebuilds the rows in layout_detail from
 * the group's child list on every bind. Each row takes its unit from the child, or from unitFor's
 * name-based lookup when that unit is empty. The caller chooses the layout resource, which must
 * contain item_tittle, item_tittle_name and layout_detail.
 */
package com.lantadex.huiyi.mine.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.mine.entity.HealthyRecord;

public class HealthyDataDetailAdapter extends BaseQuickAdapter<HealthyRecord.GroupListBean,BaseViewHolder> {

    private Context context;

    public HealthyDataDetailAdapter(Context context, int layoutResId) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HealthyRecord.GroupListBean item) {
        bindGroup(helper,item);
    }

    protected void bindGroup(BaseViewHolder holder, final HealthyRecord.GroupListBean item) {
        holder.setText(R.id.item_tittle,item.getGroupName())
                .setText(R.id.item_tittle_name,"");
        LinearLayout layout = (LinearLayout) holder.getView(R.id.layout_detail);
        // Clearing first stops rows from an earlier bind of a recycled holder from piling up.
        layout.removeAllViews();
        for (int i = 0; i < item.getChildList().size(); i++) {
            HealthyRecord.GroupListBean.ChildListBean childListBean = item.getChildList().get(i);
            View view = LayoutInflater.from(context).inflate(R.layout.item_health_item_detail, null);
            TextView textHead = (TextView) view.findViewById(R.id.item_head);
            TextView textDetail = (TextView) view.findViewById(R.id.item_detail);
            // A child whose name contains "结果" (result) gets no row; its value goes into the
            // title's side text instead. When there are several such children, the last one wins.
            if (childListBean.getChildName().contains("结果")) {
                holder.setText(R.id.item_tittle_name,childListBean.getDataStr());
            } else {
                textHead.setText(childListBean.getChildName());
                if (TextUtils.isEmpty(childListBean.getUnit())) {
                    // For example, a child "收缩压" with value "120" and no unit matches "压" and
                    // shows "120mmHg". A name that matches no rule shows the bare value.
                    String unitStr = unitFor(childListBean.getChildName());
                    textDetail.setText(childListBean.getDataStr() + unitStr);
                } else {
                    textDetail.setText(childListBean.getDataStr() + childListBean.getUnit());
                }
                layout.addView(view);
            }
        }
    }

    /**
     * Checks run in order and the first match wins, so any name containing "压" gets mmHg. The
     * "bmi" check is case-sensitive, so "BMI" matches nothing and gets the empty unit.
     */
    private String unitFor(String child) {
        String unit = "";
        if (child.contains("身高") || child.contains("腰围") || child.contains("臀围")) {
            unit = "cm";
        } else if (child.contains("体重")) {
            unit = "kg";
        } else if (child.contains("体脂")) {
            unit = "%";
        } else if (child.contains("压")) {
            unit = "mmHg";
        } else if (child.contains("基础代谢")) {
            unit = "kcal";
        } else if (child.contains("脉搏")) {
            unit = "bpm";
        } else if (child.contains("bmi")) {
            unit = "bmi";
        } else if (child.contains("水分")) {
            unit = "ppm";
        } else if (child.contains("骨密质")) {
            unit = "BMD";
        } else if (child.contains("尿酸")) {
            unit = "umol/L";
        } else if (child.contains("胆固醇") || child.contains("血脂")) {
            unit = "mmol/L";
        } else if (child.contains("血糖")) {
            unit = "mmol";
        }
        return unit;
    }





}

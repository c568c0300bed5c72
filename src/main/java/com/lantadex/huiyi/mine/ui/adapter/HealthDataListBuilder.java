/*
 * Fills the given LinearLayout with one HealthDataAddView per data bean, in list order, as soon as
 * the builder is constructed. Each row comes from createItemView, which uses the stored context
 * and is protected so a subclass can supply a different row view.
 */
package com.lantadex.huiyi.mine.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.lantadex.huiyi.mine.entity.HealthyDataFormater;
import com.lantadex.huiyi.mine.widget.HealthDataAddView;

import java.util.List;

public class HealthDataListBuilder {

    private Context context;

    public HealthDataListBuilder(Context context, List<HealthyDataFormater.DataBean> dataBeans, LinearLayout parent) {
        this.context = context;
        for (HealthyDataFormater.DataBean dataBean : dataBeans) {
            parent.addView(createItemView(dataBean));
        }

    }
    protected View createItemView(HealthyDataFormater.DataBean expand) {
        HealthDataAddView view = new HealthDataAddView(context);
        view.setData(expand);
        return view;
    }
}

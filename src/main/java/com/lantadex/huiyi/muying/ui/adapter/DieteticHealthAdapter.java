/*
 * Shows food categories from CanEatData as item_dietetic_health tiles. Each tile has an icon
 * loaded by Glide and a type name. Tapping a tile records a tracking tag built from the pinyin of
 * the type name, then reports the food and its index to one AdapterBinder set by the host.
 */
package com.lantadex.huiyi.muying.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.widget.a.AdapterBinder;
import com.lantadex.huiyi.location.other.PinyinComparator;
import com.lantadex.huiyi.muying.entity.CanEatData;

public class DieteticHealthAdapter extends BaseQuickAdapter<CanEatData.FoodDataBean, BaseViewHolder> {


    @Override
    protected void convert(BaseViewHolder helper, CanEatData.FoodDataBean item) {
        bindFood(helper, item);
    }

    public DieteticHealthAdapter(){
        super(R.layout.item_dietetic_health);
    }

    protected void bindFood(BaseViewHolder helper,final CanEatData.FoodDataBean food) {
        // The index is fixed when the row is bound, not when it is clicked. It stays correct only
        // while rows are rebound after list changes.
        final int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        ImageView imageView = (ImageView) helper.getView(R.id.item_dietetic_health_icon);
        // dontAnimate stops Glide's fade-in, so a recycled tile shows its new icon at once.
        com.bumptech.glide.Glide.with(mContext)
                .load(food.getTypeImg())
                .apply(new com.bumptech.glide.request.RequestOptions().dontAnimate())
                .into(imageView);


        helper.setText(R.id.item_dietetic_health_title,food.getTypeName());

        SpmFactory.createViewSpm()
                .setSpm("android.canEat.classify." + PinyinComparator.toPinyin(food.getTypeName()))
                .setOnClickListener(view -> onFoodClick(food, position, view))
                .bindTo(helper.getView(R.id.item_dietetic_health));
    }


    final void onFoodClick(CanEatData.FoodDataBean food, int position, View view){
        // Taps are ignored until setOnBRVAHItemClickListener has supplied a listener.
        if (itemClickListener != null) itemClickListener.bind(this, food, position);
    }

    private AdapterBinder<CanEatData.FoodDataBean, DieteticHealthAdapter> itemClickListener;
    public void setOnBRVAHItemClickListener(AdapterBinder<CanEatData.FoodDataBean, DieteticHealthAdapter> listener) {
        this.itemClickListener = listener;
    }

}

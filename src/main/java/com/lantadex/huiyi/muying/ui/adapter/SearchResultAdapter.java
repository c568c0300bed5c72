/*
 * Binds each food search result row with a center-cropped, 5dp-rounded image, the food name, three
 * status icons and a click handler. Each row builds a CanEatClickListener that captures the bean
 * and its position. onItemClick forwards these to the binder set through
 * setOnBRVAHItemClickListener.
 */
package com.lantadex.huiyi.muying.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.widget.a.AdapterBinder;
import com.lantadex.huiyi.muying.entity.CanEatData;
import com.obtaria.framework.transform.RoundTransformation;
import com.lantadex.huiyi.common.utils.ClickUtils;

public class SearchResultAdapter extends BaseQuickAdapter<CanEatData.FoodDataBean.DataBean, BaseViewHolder> {


    /**
     * Optional; when null, onItemClick does nothing.
     */
    private AdapterBinder<CanEatData.FoodDataBean.DataBean, SearchResultAdapter> itemClickListener;


    public SearchResultAdapter() {
        super(R.layout.item_search_result);
    }

    @Override
    protected void convert(BaseViewHolder helper, CanEatData.FoodDataBean.DataBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, CanEatData.FoodDataBean.DataBean bean) {
        final CanEatData.FoodDataBean.DataBean foodBean = bean;
        final ImageView resultIcon = helper.getView(R.id.item_search_result_icon);
        // MultiTransformation applies CenterCrop before the rounding, so the corners are cut on
        // the cropped image rather than on the original.
        RequestOptions options = new RequestOptions()
                .transform(new com.bumptech.glide.load.MultiTransformation<android.graphics.Bitmap>(
                        new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                        new RoundTransformation(resultIcon.getContext(),
                                ClickUtils.dpToPx(resultIcon.getContext(), 5.0F))));
        Glide.with(resultIcon.getContext()).load(bean.getImgUrl()).apply(options).into(resultIcon);
        helper.setText(R.id.item_search_result_title, bean.getFoodName());

        final SuperTextView pregnantStatus = helper.getView(R.id.item_search_result_status_pregnant);
        final SuperTextView maternalStatus = helper.getView(R.id.item_search_result_status_maternal);
        final SuperTextView babyStatus = helper.getView(R.id.item_search_result_status_baby);

        // Each of the three statuses, read from getYf, getCf and getBaby, is mapped through
        // statusIcon independently.
        pregnantStatus.setDrawable(statusIcon(bean.getYf().getStatus()));
        maternalStatus.setDrawable(statusIcon(bean.getCf().getStatus()));
        babyStatus.setDrawable(statusIcon(bean.getBaby().getStatus()));

        // Header rows are subtracted, so the first data item is 0 even when headers exist. The
        // value is fixed at bind time and captured by the click listener.
        final int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        SpmFactory.createViewSpm().setSpm("android.canEatList.list." + bean.getCode())
                .setOnClickListener(CanEatClickListener.create(this, foodBean, position))
                .bindTo(helper.getView(R.id.item_search_result));
    }

    final void onItemClick(CanEatData.FoodDataBean.DataBean bean, int position, View view) {
        if (itemClickListener != null) {
            // The clicked view is not passed on; the binder gets only this adapter, the bean and
            // the captured position.
            itemClickListener.bind(this, bean, position);
        }
    }

    /**
     * -1 selects the ban icon and 0 the cautious icon. Every other value, for example 2 or -3,
     * selects the sure icon.
     */
    private int statusIcon(int status) {
        return status == -1 ? R.mipmap.ic_eat_ban : status == 0 ? R.mipmap.ic_eat_cautious : R.mipmap.ic_eat_sure;
    }

    public void setOnBRVAHItemClickListener(AdapterBinder<CanEatData.FoodDataBean.DataBean, SearchResultAdapter> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}

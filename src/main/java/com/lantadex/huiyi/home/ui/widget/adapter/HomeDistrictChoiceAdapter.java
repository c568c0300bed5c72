/*
 * Binds each district bean to one cell that shows its name, in white text when its selected flag
 * is set and gray otherwise, and forwards taps to the listener given by setmOnItemClickListener.
 * Tap handlers are attached only while a cell binds, so a listener set later reaches only cells
 * bound after that.
 */
package com.lantadex.huiyi.home.ui.widget.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.home.entity.DistrictAreaData;

import java.util.List;

public class HomeDistrictChoiceAdapter extends BaseQuickAdapter {
    private OnItemClickListener listener;
    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, int position);
    }
    public HomeDistrictChoiceAdapter(List data) {
        super(R.layout.item_home_district_choice,data);
    }

    @Override
    protected void convert(BaseViewHolder helper,Object o) {
        // Every data element must be a DistrictsBean, or this cast throws ClassCastException.
        DistrictAreaData.DistrictsBean item = (DistrictAreaData.DistrictsBean) o;
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper,DistrictAreaData.DistrictsBean item) {

        TextView textView = helper.getView(R.id.tv_city);
        textView.setText(item.getName());
        textView.setTextColor(
                item.selected ? Color.WHITE
                        : helper.itemView.getResources().getColor(R.color.gray_999999));

        textView.setSelected(item.selected);

        if (listener != null) {
            // The tracking id ends with the cell position; for example, position 3 gives
            // android.homePage.selectWindow.3.
            SpmFactory.createViewSpm().setSpm(String.format("android.homePage.selectWindow.%s", helper.getLayoutPosition())).setOnClickListener(getOnClickListener(helper)).bindTo(helper.getView(R.id.tv_city));
        }

    }


        private View.OnClickListener getOnClickListener(final BaseViewHolder helper) {

        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, not bind time, so it reflects the cell's
                // current place in the list.
                listener.onItemClick(HomeDistrictChoiceAdapter.this, helper.getLayoutPosition());
            };
        };


    }

    public void setmOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}

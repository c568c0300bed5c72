/*
 * Shows body composition results as item_weight_result rows, each with a name, a CircleResultView
 * ring and a tip label. The caller sets one body weight through setWeight, and that value is
 * shared by every row. bindResult picks the ring text's unit and the ring color from the item's
 * childName. For the body fat row, applyWeightStatus turns the weight into a tip and a color.
 */
package com.lantadex.huiyi.devices.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.devices.entity.MeasureData;
import com.lantadex.huiyi.devices.view.CircleResultView;

public class WeightResultAdapter extends BaseQuickAdapter<MeasureData,BaseViewHolder>{
    /**
     * Body weight used to classify the body fat row. It stays 0 until setWeight is called, and 0
     * falls in the lowest category.
     */
    double weight;
    public WeightResultAdapter(){
        super(R.layout.item_weight_result);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeasureData item) {
        bindResult(helper,item);
    }

    public void setWeight(double weight){
        this.weight = weight;
    }

    protected void bindResult(BaseViewHolder helper, MeasureData item){
        helper.setText(R.id.item_childname,item.getChildName());
        CircleResultView circleResultView = helper.getView(R.id.item_circleview);
        TextView state = helper.getView(R.id.item_tips);

        // Matching is by exact Chinese label: body fat rate, body water rate, muscle mass,
        // visceral fat, bone mass and basal metabolic rate. A null childName makes this switch
        // throw, and any other name gets only the title text. The \r\n puts the unit on a second
        // line inside the ring.
        switch (item.getChildName()){
            case "体脂肪率":
                // The body fat ring's color comes from the stored weight, not from
                // item.getValue().
                int colorId = applyWeightStatus(weight, state);
                circleResultView.setTextAndColor(item.getValue()+"\r\n%",colorId);
                break;
            case "体水分率":
                circleResultView.setTextAndColor(item.getValue()+"\r\n%",R.color.color_95d452);
                break;

            case "肌肉含量":
                circleResultView.setTextAndColor(item.getValue()+"\r\nkg",R.color.color_95d452);
                break;
            case "内脏脂肪":
                circleResultView.setTextAndColor(item.getValue(),R.color.color_95d452);
                break;
            case "骨量":
                circleResultView.setTextAndColor(item.getValue()+"\r\nkg",R.color.color_95d452);
                break;
            case "基础代谢率":
                circleResultView.setTextAndColor(item.getValue()+"\r\nkcal",R.color.color_95d452);
                break;
        }
    }

    // Shows the weight category tip and returns the matching color resource
    private int applyWeightStatus(double weight, TextView state) {
        int textColorId;
        state.setVisibility(View.VISIBLE);
        // Ranges: above 80.9 is 过重 (overweight) and below 53.5 is 偏轻 (light). 53.5 to 69.4
        // inclusive is 正常 (normal), and above 69.4 up to 80.9 is 偏重 (heavy). For example, 75.0
        // fails the first three tests and gets color_ffcd00.
        if (weight>80.9){
            state.setText("过重");
            textColorId = R.color.color_ff5256;
            state.setBackgroundResource(R.drawable.bg_round_ff5256);
        }else if (weight<53.5){
            state.setText("偏轻");
            textColorId = R.color.color_429fff;
            state.setBackgroundResource(R.drawable.bg_round_429fff);
        }else if (weight <= 69.4){
            state.setText("正常");
            textColorId = R.color.color_95d452;
            state.setBackgroundResource(R.drawable.bg_round_95d452);
        }else {
            state.setText("偏重");
            textColorId = R.color.color_ffcd00;
            state.setBackgroundResource(R.drawable.bg_round_ffcd00);
        }
        return textColorId;
    }
}

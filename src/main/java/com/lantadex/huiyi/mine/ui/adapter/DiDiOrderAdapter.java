/*
 * Lists ride-hailing orders with type name, status, time and route. Tapping a row opens the
 * provider's order detail page through DIOpenSDK. bindOrder fills each row and attaches a tracked
 * listener built by DiDiOrderClickListener. openOrderDetail builds the request parameters in a map
 * that all clicks share. Only order types 2 and 3 lead to a detail page.
 */
package com.lantadex.huiyi.mine.ui.adapter;

import android.graphics.Typeface;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sdu.didi.openapi.DIOpenSDK;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.utils.ClickUtils;
import com.lantadex.huiyi.common.utils.LogUtils2;
import com.lantadex.huiyi.mine.entity.DiDiOrderItem;

import java.util.HashMap;
import java.util.Map;

public class DiDiOrderAdapter extends BaseQuickAdapter<DiDiOrderItem, BaseViewHolder> {

    /**
     * Reused for every detail request and cleared at the start of each one, so parameters from an
     * earlier tap never carry over.
     */
    private Map<String, String> clickParams = new HashMap<>();

    private static final String TAG = "DiDiOrderAdapter";

    /** The order detail page's answer is not used: it is dropped. */
    static void clearMap(Map result) {
        result.clear();
    }

    @Override
    protected void convert(BaseViewHolder helper, DiDiOrderItem item) {
        bindOrder(helper, item);
    }

    public DiDiOrderAdapter() {
        super(R.layout.item_didi_order);
    }

    protected void bindOrder(BaseViewHolder holder, DiDiOrderItem item) {
        Typeface fontFace = Typeface.createFromAsset(holder.itemView.getContext().getAssets(), "iconfont.ttf");
        holder.setTypeface(R.id.didi_order_item_more, fontFace);
        // Unknown type codes show as an empty label; see bizName.
        holder.setText(R.id.didi_order_item_type_name, bizName(item.getBiz()));
        holder.setText(R.id.didi_order_item_status, item.getStatus());
        holder.setText(R.id.didi_order_item_time, item.getDate());
        holder.setText(R.id.didi_order_item_from_address, item.getFromname());
        holder.setText(R.id.didi_order_item_to_address, item.getToname());
        SpmFactory.createViewSpm()
                .setSpm(String.format("android.didi.orderList.%d", holder.getLayoutPosition() - getHeaderLayoutCount()))
                .setOnClickListener(DiDiOrderClickListener.create(this, item))
                .bindTo(holder.getView(R.id.didi_order_item));
    }

    void openOrderDetail(DiDiOrderItem item, View v) {
        if (ClickUtils.isRapidClick()) {
            return;
        }
        clickParams.clear();
        int biz = item.getBiz();
        // For types other than 2 and 3 the tap ends without opening anything.
        if (biz == 2 || biz == 3) {
            clickParams.put("biz", String.valueOf(biz));
            clickParams.put("oid", item.getOid());

            // Any exception from the SDK call is logged with its message and swallowed, so a
            // failed page open does not crash the list.
            try {
                DIOpenSDK.callPage(v.getContext(), "orderDetail", clickParams, DiDiOrderCallback.getInstance());
            } catch (Exception e) {
                LogUtils2.log(TAG, e.getMessage());
            }
        }
    }

    /**
     * Maps type codes 1 to 5 to taxi, premium car, express, carpool and designated-driver labels.
     * Any other code gives an empty string.
     */
    private String bizName(int biz) {
        String name;
        switch (biz) {
            case 1:
                name = "出租车";
                break;
            case 2:
                name = "专车";
                break;
            case 3:
                name = "快车";
                break;
            case 4:
                name = "顺风车";
                break;
            case 5:
                name = "代驾";
                break;
            default:
                name = "";
        }
        return name;
    }

}

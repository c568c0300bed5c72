/*
 * Binds a list of booking records. Each row shows hospital, department, doctor, price, date,
 * patient and status, plus action buttons that come from the record's own button list. Button taps
 * go to a single `OnRecordListener` set by the caller. A tap on the hospital name opens the
 * hospital screen, and a tap on the row opens a detail web page. `reservationType` is fixed at
 * construction and is part of every tracking code and of the detail URL.
 */
package com.lantadex.huiyi.mine.ui.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.broswer.ui.BroswerActivity;
import com.lantadex.huiyi.common.UrlConfig;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.utils.AppUtils;
import com.lantadex.huiyi.common.utils.ClickUtils;
import com.lantadex.huiyi.home.ui.activity.HospitalActivity;
import com.lantadex.huiyi.mine.entity.NewRecordData;
import com.lantadex.huiyi.mine.entity.RecordButtonData;
import com.lantadex.huiyi.mine.widget.RecordLinearLayout;

import java.util.List;
import java.util.Locale;

public class NewRecordAdapter extends BaseQuickAdapter<NewRecordData.RegPagesBean.RecordsBean, BaseViewHolder> {

    /**
     * Action codes paired with the button labels they stand for. This adapter does not read them
     * itself; they are there for code that handles `RecordButtonData`.
     */
    public static final int ACTION_CODE_0 = 0;
    public static final String ACTION_LABEL_0 = "重新预约";
    public static final int ACTION_CODE_1 = 1;
    public static final String ACTION_LABEL_1 = "取消预约";
    public static final int ACTION_CODE_2 = 2;
    public static final String ACTION_LABEL_2 = "取消订单";
    public static final int ACTION_CODE_3 = 3;
    public static final String ACTION_LABEL_3 = "就诊评价";
    public static final int ACTION_CODE_4 = 4;
    public static final String ACTION_LABEL_4 = "去支付";
    public static final int ACTION_CODE_5 = 5;
    public static final String ACTION_LABEL_5 = "叫号队列";
    public static final int ACTION_CODE_6 = 6;
    public static final String ACTION_LABEL_6 = "再次预约";
    public static final int ACTION_CODE_7 = 7;
    public static final String ACTION_LABEL_7 = "重新挂号";
    public static final int ACTION_CODE_9 = 9;
    public static final String ACTION_LABEL_9 = "追加评价";

    /**
     * Short badge for regMode: 1 shows APPOINTMENT_BADGE, and every other value, 0 included, shows
     * REGISTRATION_BADGE.
     */
    private static final String APPOINTMENT_BADGE = "约";
    private static final String REGISTRATION_BADGE = "挂";

    private OnRecordListener recordListener;
    /**
     * Built into the tracking codes and the detail-page source tag, for example
     * "android.reservation_1".
     */
    private int reservationType;

    /**
     * Gets every tap on a record's action buttons, with both the record and the button that was
     * tapped.
     */
    public interface OnRecordListener {

        /**
         * 回调事件
         */
        void onRecordAction(NewRecordData.RegPagesBean.RecordsBean recordsBean, RecordButtonData buttonData);
    }


    public NewRecordAdapter(int reservationType) {
        super(R.layout.item_record);
        this.reservationType = reservationType;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewRecordData.RegPagesBean.RecordsBean item) {
        convertRecord(helper, item);
    }

    protected void convertRecord(BaseViewHolder helper, NewRecordData.RegPagesBean.RecordsBean item) {
        // The "more" icon uses a glyph font loaded from the app assets, and this load is repeated
        // on every bind.
        helper.setTypeface(R.id.record_more, Typeface.createFromAsset(helper.itemView.getContext().getAssets(), "iconfont.ttf"));
        TextView hostpitalNameTextView = helper.getView(R.id.record_corp_name);
        hostpitalNameTextView.setText(item.getCorpName());
        helper.setText(R.id.record_flag, getRegModeBadge(item.getRegMode()));
        helper.setText(R.id.record_dept_name, item.getDeptName());
        helper.setText(R.id.record_doctor_type, item.getDoctorType());
        helper.setText(R.id.record_doctor_name, item.getDoctName());
        int price = item.getBenefitRegAmount();
        // The amount is in hundredths: zero hides the price, and 2550 shows as "￥25.50".
        if (price == 0) {
            helper.setVisible(R.id.record_price, false);
        } else {
            helper.setVisible(R.id.record_price, true);
            helper.setText(R.id.record_price, String.format(Locale.getDefault(), "￥%.2f", price * 1f / 100));
        }
        helper.setText(R.id.record_update_time, item.getDate());
        helper.setText(R.id.record_patient_name, item.getPatientName());
        String type = item.getStatusDes();
        helper.setText(R.id.record_type, type);
        helper.setText(R.id.record_status_info, item.getStatusInfoDes());
        helper.setTextColor(R.id.record_type, item.getRecordTypeColor());

        LinearLayout buttonView = helper.getView(R.id.record_bottom);
        RecordLinearLayout buttonLayout = helper.getView(R.id.record_bts);
        buttonLayout.removeAllViews();
        List<RecordButtonData> buttons = item.getRecordButtonDatas();
        // In the "待取号" status the wait-number view is shown, and the bottom row stays visible even
        // when the record has no buttons.
        boolean waitNumber = "待取号".equals(type);
        helper.setVisible(R.id.record_wait_number, waitNumber);

        // Header rows are subtracted so positions start at 0 for the first record: with one
        // header, layout position 3 becomes 2, giving "android.reservation_1.list_2" for type 1.
        int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        String itemSpm = String.format(Locale.getDefault(), "android.reservation_%d.list_%d", reservationType, position);
        if (buttons != null && !buttons.isEmpty()) {
            buttonView.setVisibility(View.VISIBLE);
            for (RecordButtonData button : buttons) {
                buttonLayout.addRecordButton(itemSpm, item, button);
            }
        } else {
            buttonView.setVisibility(waitNumber ? View.VISIBLE : View.GONE);
        }
        // The listener is replaced on each bind, so taps always report the record currently bound
        // to this row.
        buttonLayout.setOnButtonClickListener((recordsBean, buttonData) -> onRecordButtonClick(recordsBean, buttonData));
        SpmFactory.createViewSpm()
                .setSpm(itemSpm + ".hospital")
                .setOnClickListener(view -> onHospitalClick(item, view))
                .bindTo(hostpitalNameTextView);

        SpmFactory.createViewSpm()
                .setSpm(String.format(Locale.getDefault(), "android.reservation_%d.list.%d", reservationType, position))
                .setOnClickListener(view -> onDetailClick(item, view))
                .bindTo(helper.getView(R.id.item_record));
    }

    /**
     * Drops the tap if it repeats too fast or if no listener has been set.
     */
    void onRecordButtonClick(NewRecordData.RegPagesBean.RecordsBean recordsBean, RecordButtonData buttonData) {
        if (!ClickUtils.isFastDoubleClick() && recordListener != null) {
            recordListener.onRecordAction(recordsBean, buttonData);
        }
    }

    /**
     * Assumes the view's context is an Activity, because the cast would fail otherwise.
     */
    static void onHospitalClick(NewRecordData.RegPagesBean.RecordsBean recordsBean, View view) {
        if (!ClickUtils.isFastDoubleClick()) {
            HospitalActivity.launch((Activity) view.getContext(), String.valueOf(recordsBean.getCorpId()));
        }
    }

    final void onDetailClick(NewRecordData.RegPagesBean.RecordsBean recordsBean, View view) {
        if (!ClickUtils.isFastDoubleClick()) {
            String url = UrlConfig.getUrlConfig().getHomeBean().getRecordDetail();
            // Adds the record's corp id and record id to the configured detail URL, then tags it
            // with the reservation-type source before opening it in the browser.
            url = AppUtils.appendCorpIdUnion(url, String.valueOf(recordsBean.getCorpId()), String.valueOf(recordsBean.getId()));
            url = AppUtils.appendSpm(url, "android.reservation_" + reservationType);
            BroswerActivity.launch((Activity) view.getContext(), url);
        }
    }

    private String getRegModeBadge(int regMode) {
        return regMode == 1 ? APPOINTMENT_BADGE : REGISTRATION_BADGE;
    }

    public void setOnRecordListener(OnRecordListener listener) {
        this.recordListener = listener;
    }
}

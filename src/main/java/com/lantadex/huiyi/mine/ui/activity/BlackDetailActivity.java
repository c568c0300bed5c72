/*
 * Shows one missed-appointment record that arrives as a Serializable intent extra. initViews reads
 * the record and loadInitialData copies its hospital, department, doctor and time slot into text
 * views. The record's complaint status chooses the action button: status 1 opens the complaint web
 * page, status 2 opens the support-reply page, and both pages get the record id and an
 * "android.blackDetail" tracking tag in their URLs. onPause sends a timer event with the same tag.
 */
package com.lantadex.huiyi.mine.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.broswer.ui.BroswerActivity;
import com.lantadex.huiyi.common.UrlConfig;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.ui.AppBarActivity;
import com.lantadex.huiyi.common.utils.AppUtils;
import com.lantadex.huiyi.common.utils.ClickUtils;
import com.lantadex.huiyi.common.utils.LogUtils2;
import com.lantadex.huiyi.common.widget.BlackListDialog;
import com.lantadex.huiyi.mine.entity.BlackListItemData;
import com.lantadex.huiyi.mine.entity.BlackListItemDatas;

public class BlackDetailActivity extends AppBarActivity {


    @BindView(R.id.black_list_corp_name)
    TextView blackListCorpName;
    @BindView(R.id.black_list_dept_name)
    TextView blackListDeptName;
    @BindView(R.id.black_list_doctor_name)
    TextView blackListDoctorName;
    @BindView(R.id.black_list_date)
    TextView blackListDate;
    @BindView(R.id.tip_msg)
    TextView tipMsg;
    @BindView(R.id.black_staus_bt)
    TextView blackStausBt;

    /**
     * Set once in initViews and then read by loadInitialData and both button handlers; the
     * handlers are attached only when it is non-null.
     */
    BlackListItemDatas blackListData;
    
    private static final String ruleNote ="预约成功后不取消也不去就诊，包括到医院后超过最迟取号时间，记为爽约一次";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_black_detail;
    }

    @Override
    protected void initViews() {
        setTitle("爽约订单详情");
        mToolbar.setRightVisible(View.INVISIBLE);
        // Null when the extra is missing. loadInitialData then leaves every field empty.
        blackListData = (BlackListItemDatas)getIntent().getSerializableExtra("data");
    }

    @Override
    protected void loadInitialData() {
        // With no record, every view keeps its layout content and the button gets no listener.
        if (blackListData != null) {
            blackListCorpName.setText(blackListData.getCorpName());
            blackListDeptName.setText(blackListData.getDeptName());
            blackListDoctorName.setText(blackListData.getDoctName());
            // A medAmPm of "1" gives the morning label and any other value, null included, gives
            // the afternoon one; for date D and times S and E this shows "D 上午 S~E".
            blackListDate.setText(String.format("%s %s %s~%s",
                    blackListData.getMedDate(),
                    "1".equals(blackListData.getMedAmPm()) ? "上午" : "下午",
                    blackListData.getStartTime(),
                    blackListData.getEndTime()));

            // A status other than 1 or 2 leaves the button text, its listener and the tip message
            // as the layout defines them.
            if (blackListData.getComplainStatus() == 1){
                blackStausBt.setText("我要申诉");
                blackStausBt.setOnClickListener(this::openFeedback);
                tipMsg.setText(R.string.black_rule2);
            }else if(blackListData.getComplainStatus() == 2){
                blackStausBt.setText("查看客服反馈");
                blackStausBt.setOnClickListener(this::openFeedbackDetail);
                tipMsg.setText(R.string.black_rule1);
            }

        }
    }

    void openFeedback(View view) {
        // Taps that ClickUtils reports as rapid repeats are dropped, so a double tap opens the
        // page only once.
        if (!ClickUtils.isRapidClick()) {
            // The record id is added to the complaint URL first, then the tracking tag is appended
            // to that result.
            BroswerActivity.launch(this, AppUtils.appendSpm(AppUtils.appendIdParam(UrlConfig.getUrlConfig().
                            getMyBean().getFeedback(), String.valueOf(blackListData.getId())),
                    "android.blackDetail"));
        }
    }

    void openFeedbackDetail(View view) {
        // The record id is added with appendBlackId, while the complaint page uses appendIdParam.
        BroswerActivity.launch(this, AppUtils.appendSpm(AppUtils.appendBlackId(UrlConfig.getUrlConfig().
                        getMyBean().getFeedbackDetail(), String.valueOf(blackListData.getId())),
                "android.blackDetail"));
    }


    @Override
    protected void onPause() {
        super.onPause();
        // pageStartTime is inherited and never set in this class; unlike the other two screens,
        // here the event is sent after super.onPause.
        SpmFactory.createTimerSpm().setSpm("android.blackDetail")
                .setStartTime(pageStartTime)
                .send();

    }
    

    private void showComplainDialog(BlackListItemData data){

        try {

            BlackListDialog.Builder builder = new BlackListDialog.Builder(this);
            builder.setTitle("爽约记录")
                    .setMessage(ruleNote)
                    .setPositiveButton("继续申诉", (dialog, which) -> onComplainConfirm(data, dialog, which))
                    .setNegativeButton("取消", BlackDetailActivity::dismissDialog)
                    .create().show();
        }catch (Exception e){
            e.printStackTrace();
            LogUtils2.log("BlackListAdapter",e.getMessage());
        }


    }

    final void onComplainConfirm(BlackListItemData data,DialogInterface dialog, int which) {

        BroswerActivity.launch(this, AppUtils.appendSpm(AppUtils.appendIdParam(UrlConfig.getUrlConfig().getMyBean()
                        .getFeedback(), String.valueOf(data.getId())),
                "android.blackDetail"));

        dialog.dismiss();

    }

    static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * data goes in as a Serializable extra under "data", the key initViews reads.
     */
    public static void lauch(Activity activity, BlackListItemDatas data) {
        Intent intent = new Intent(activity,BlackDetailActivity.class);
        intent.putExtra("data",data);
        activity.startActivity(intent);
        // The slide-in transition is applied after the activity start has been requested.
        ClickUtils.applyTransition("right-in", activity);
    }
}

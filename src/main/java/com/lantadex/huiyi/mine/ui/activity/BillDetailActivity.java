/*
 * Shows the details of one bill. loadInitialData reads the corp id and bill id from the launch
 * intent into fields, and loadDetail fetches the bill through ApiService with them. showDetail
 * turns status codes, cent amounts and the order source into text; showError switches the screen
 * to a network-error state. That state's retry button calls loadDetail again with the same stored
 * ids. onResume and onPause bracket the visible time, which is sent as a timer event tagged
 * "android.billdetail".
 */
package com.lantadex.huiyi.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.api.ApiService;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.ui.AppBarActivity;
import com.lantadex.huiyi.common.widget.ContentViewHolder;
import com.lantadex.huiyi.mine.entity.BillDetail;

/**
 * The router passes corpId as a string and id as a long, under the same keys and types that
 * loadInitialData reads, so a routed launch and lauch fill the same extras.
 */
@com.github.mzule.activityrouter.annotation.Router(value = "billDetail", stringParams = "corpId", longParams = "id")
public class BillDetailActivity extends AppBarActivity {

    @BindView(R.id.bill_state)
    TextView billState;
    @BindView(R.id.bill_fee)
    TextView billFee;
    @BindView(R.id.bill_fee_type)
    TextView billFeeType;
    @BindView(R.id.bill_fee_detil)
    TextView billFeeDetil;
    @BindView(R.id.bill_corp_name)
    TextView billCorpName;
    @BindView(R.id.bill_data_from)
    TextView billDataFrom;
    @BindView(R.id.bill_data_num)
    TextView billDataNum;
    @BindView(R.id.bill_data_info)
    TextView billDataInfo;
    @BindView(R.id.bill_data_time)
    TextView billDataTime;
    @BindView(R.id.bill_showretry)
    ContentViewHolder showRetry;

    /**
     * Stays 0 when the intent has no "id" extra; corpId is then null in the same way when "corpId"
     * is absent.
     */
    long billId;
    String corpId;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bill_detail;
    }

    @Override
    protected void initViews() {
        mToolbar.setRightVisible(View.INVISIBLE);
        setTitle(getString(R.string.mime_bill_desc));

        // Retry reuses billId and corpId as they were stored, so it repeats the very same request.
        showRetry.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadDetail();
            }
        });
    }

    @Override
    protected void loadInitialData() {
        billId = getIntent().getLongExtra("id", 0L);
        corpId = getIntent().getStringExtra("corpId");

        loadDetail();
    }

    private void loadDetail() {
        // The result goes to showDetail on success and to showError on failure.
        ApiService.fetchBillDetail(corpId, billId)
                .subscribe(this::showDetail, this::showError);
    }

    void showDetail(BillDetail data) throws Exception {

        // A status not listed here leaves billState with whatever text it already had, such as the
        // layout default.
        switch (data.getStatus()) {
            case 100:
                billState.setText("待处理");
                break;
            case 101:
                billState.setText("支付中...");
                break;
            case 200:
                billState.setText("支付成功，等待医院处理");
                break;
            case 201:
                billState.setText("支付失败");
                break;
            case 202:
                billState.setText("充值撤销成功");
                break;
            case 203:
                billState.setText("消费冲正成功");
                break;
            case 300:
                billState.setText("支付成功");
                break;
            case 301:
                billState.setText("支付成功，医院处理失败");
                break;
            case 400:
                billState.setText("失效订单");
                break;
            case 500:
                billState.setText("退费成功");
                break;
            case 501:
                billState.setText("退款失败");
                break;
            case 605:
                billState.setText("医院手动退费成功");
                break;
            case 606:
                billState.setText("医院手动退费失败");
                break;
        }

        // amounts are in cents
        billFee.setText(String.format("￥%.2f", data.getBillFee() * 1.0f / 100));
        // Only the first fee item is shown, so the list must hold at least one entry.
        billFeeType.setText(data.getPlatfomFeeItemList().get(0).getItemName());
        // A self-paid item gets the "(自费)" suffix after the amount; for example an itemFee of 500
        // shows "￥5.00(自费)".
        if (data.getPlatfomFeeItemList().get(0).isIsSelfFee()) {
            billFeeDetil.setText(String.format("￥%.2f(自费)",
                    data.getPlatfomFeeItemList().get(0).getItemFee() * 1.0f / 100));
        } else {
            billFeeDetil.setText(String.format("￥%.2f",
                    data.getPlatfomFeeItemList().get(0).getItemFee() * 1.0f / 100));
        }

        billCorpName.setText(data.getCorpName());
        // Source 3 is labeled online; every other value, including unknown ones, is labeled
        // offline.
        switch (data.getOrderSource()) {
            case 3:
                billDataFrom.setText("线上");
                break;
            default:
                billDataFrom.setText("线下");
                break;
        }

        billDataNum.setText(String.valueOf(data.getId()));
        // Subject and patient name are joined by a hyphen, for example "S" and "P" give "S-P".
        billDataInfo.setText(String.format("%s-%s", data.getSubject(), data.getPatientName()));
        billDataTime.setText(data.getCreateTime());

        // Both branches set a color, so the amount color always follows the current subject; only
        // a subject equal to "退费" turns it blue.
        if("退费".equals(data.getSubject())){
            billFee.setTextColor(getResources().getColor(R.color.blue_76acf8));
        }else{
            billFee.setTextColor(getResources().getColor(R.color.black_333333));
        }

        // Content is revealed only after every field has been filled.
        showRetry.showContent();
    }

    void showError(Throwable e) throws Exception {
        e.printStackTrace();
        // Every kind of failure shows the network-error state, without looking at the exception
        // type.
        showRetry.showNetworkError();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reset on each resume, so the event sent in onPause covers only the latest visible
        // stretch.
        pageStartTime = System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        // The event is sent before super.onPause runs.
        SpmFactory.createTimerSpm().setSpm("android.billdetail")
                .setStartTime(pageStartTime)
                .send();
        super.onPause();
    }

    /**
     * Writes the two extras that loadInitialData reads. orderId arrives there as billId.
     */
    public static void lauch(Context context, String corpId, long orderId) {
        Intent intent = new Intent(context, BillDetailActivity.class);
        intent.putExtra("id", orderId);
        intent.putExtra("corpId", corpId);
        context.startActivity(intent);
    }
}

/*
 * Shows one appointment's place in a waiting queue. loadQueue requests the queue for appointId
 * from ApiService; a result goes through QueueLoadConsumer to onQueueLoaded, which ends the
 * refresh spinner and shows either the empty state or, via showQueue, the doctor, date, ticket
 * number, people ahead and status. The first load, pull-to-refresh and the retry button all call
 * loadQueue. onQueueError maps failures to the empty or error state of the content holder.
 */
package com.lantadex.huiyi.inquiry.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.api.ApiService;
import com.lantadex.huiyi.common.ui.AppBarActivity;
import com.lantadex.huiyi.common.utils.DateUtils;
import com.lantadex.huiyi.common.widget.ContentViewHolder;
import com.lantadex.huiyi.common.widget.swiperefresh.MaterialRefreshLayout;
import com.lantadex.huiyi.common.widget.swiperefresh.MaterialRefreshListener;
import com.lantadex.huiyi.inquiry.entity.WaitingQueue;
import com.obtaria.framework.data.network.exception.ApiException;

/**
 * @Description:    候诊队列
 */
public class WaittingInquiryActivity  extends AppBarActivity {

    @BindView(R.id.content_view_holder)
    ContentViewHolder contentViewHolder;
    @BindView(R.id.show_refresh)
    MaterialRefreshLayout refreshLayout;
    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_class)
    TextView tvClass;
    @BindView(R.id.tv_dept)
    TextView tvDept;
    @BindView(R.id.tv_hospital)
    TextView tvHospital;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_index)
    TextView tvIndex;
    @BindView(R.id.tv_ahead)
    TextView tvAhead;
    @BindView(R.id.tv_status)
    TextView tvStatus;

    /**
     * Sent unchanged with every queue request.
     */
    private int queueType = 2;

    private String appointId;

    @Override
    protected void readIntentExtras() {
        // Null when the activity is started without the extra; launch always stores it as a
        // string.
        appointId=getIntent().getStringExtra("appointId");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_waitting_inquiry;
    }

    @Override
    protected void initViews() {
        setTitle("候诊队列");
        contentViewHolder.setRetryListener(RetryClickListener.of(this));
        contentViewHolder.setDefaultEmptyImage(R.mipmap.no_message);
        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                loadQueue();
            }
        });
    }

    void onRetryClick(View v) {
        loadQueue();
    }

    @Override
    protected void loadInitialData() {
        loadQueue();
    }

    private void loadQueue() {
        //候诊队列
        ApiService.fetchWaitingQueue(appointId,queueType).subscribe(
                QueueLoadConsumer.of(this),
                ActivityErrorConsumer.create(this));

    }

    /**
     * Ends the refresh first so the spinner stops on both branches; a null queue shows the empty
     * state and leaves the fields as they were.
     */
    void onQueueLoaded(WaitingQueue waitingQueue) throws Exception {
        refreshLayout.finishRefresh();
        if (waitingQueue == null) {
            contentViewHolder.showEmpty();
        } else {
            contentViewHolder.showContent();
            showQueue(waitingQueue);
        }
    }

    /**
     * An ApiException with code 101 is shown as the empty state with the server message; any other
     * ApiException shows the error state with its message. Other throwables show the default error
     * unless the holder's current view index is already 3, in which case the view is left
     * unchanged.
     */
    void onQueueError(Throwable throwable) throws Exception {
        refreshLayout.finishRefresh();
        if (throwable instanceof ApiException) {
            ApiException e = (ApiException) throwable;
            if (e.getErrorCode() == 101) {
                contentViewHolder.showEmpty(e.getMessage());
            } else {
                contentViewHolder.showError(e.getMessage());
            }
        } else if (contentViewHolder.getCurrentViewIndex() != 3) {
            contentViewHolder.showError();
        }
    }

    private void showQueue(WaitingQueue queue){
        // Glide ties the image request to this activity's lifecycle.
        Glide.with(this).load(queue.getDoctLogo()).into(imgHead);
        tvName.setText(queue.getDoctName());
        tvClass.setText(queue.getDoctTech());
        tvDept.setText(queue.getDeptName());
        tvHospital.setText(queue.getCorpName());
        tvDate.setText(formatMedTime(queue.getMedDate(),queue.getMedAmPm()));
        // Numbers get a unit suffix appended, e.g. orderNo 12 gives "12号" and waitNum 3 gives
        // "3人".
        tvIndex.setText(queue.getOrderNo()+"号");
        tvAhead.setText(queue.getWaitNum()+"人");
        //排队状态，1排队中,2正在叫号,3和4已过号,5叫号结束，无法就诊，6已完成
        tvStatus.setText(queueStatusText(queue.getQueueStatus()));
    }
    /**
     * Codes 3 and 4 map to the same text; any code outside 1 to 6 yields an empty string, blanking
     * the status view.
     */
    private String queueStatusText(int queueStatus){
        String status="";
        switch (queueStatus){
            case 1:
                status="排队中";
                break;
            case 2:
                status="正在叫号";
                break;
            case 3:
                status="已过号";
                break;
            case 4:
                status="已过号";
                break;
            case 5:
                status="叫号结束，无法就诊";
                break;
            case 6:
                status="已完成";
                break;
            default:break;
        }
        return status;
    }
    /**
     * Joins the date formatted as "MM月dd日" with a morning label when medPeriod is 1 and an
     * afternoon label for any other value, e.g. 0 or 2.
     */
    private String formatMedTime(long medData,int medPeriod){
        StringBuffer stringBuffer=new StringBuffer();
        stringBuffer.append(DateUtils.formatMillis(medData,"MM月dd日")).append(" ").append(medPeriod==1?"上午":"下午");
        return  stringBuffer.toString();
    }

    /**
     * The int id is stored as a string to match the getStringExtra read in readIntentExtras.
     */
    public static void launch(Activity v,int appointId){
        Intent intent =new Intent(v,WaittingInquiryActivity.class);
        intent.putExtra("appointId",String.valueOf(appointId));
        v.startActivity(intent);
    }
}

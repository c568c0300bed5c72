/*
 * Shows one kind of message, chosen by the msgType and isNewMsgType intent extras, in a list with
 * pull-to-refresh and a retry view. With isNewMsgType set, pages of pageSize records come back
 * through MessagePageConsumer or MessagePageErrorConsumer to onMessagesLoaded or onMessagesError,
 * and load-more advances currentPage. Otherwise the whole list is fetched at once and goes to
 * onListLoaded or onListError. That list is then shown, its new items are sent to be marked read,
 * and openMessage builds a browser URL from the configured url for msgType and the message's
 * fields. Refresh, retry, load-more and the error rollback all share currentPage.
 */
package com.lantadex.huiyi.message.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.broswer.ui.BroswerActivity;
import com.lantadex.huiyi.common.EventModels;
import com.lantadex.huiyi.common.UrlConfig;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.api.ApiService;
import com.lantadex.huiyi.common.ui.AppBarActivity;
import com.lantadex.huiyi.common.utils.AppUtils;
import com.lantadex.huiyi.common.utils.ClickUtils;
import com.lantadex.huiyi.common.utils.LogUtils2;
import com.lantadex.huiyi.common.widget.ContentViewHolder;
import com.lantadex.huiyi.common.widget.swiperefresh.MaterialRefreshLayout;
import com.lantadex.huiyi.common.widget.swiperefresh.MaterialRefreshListener;
import com.lantadex.huiyi.message.entity.Message;
import com.lantadex.huiyi.message.entity.MessagePageList;
import com.lantadex.huiyi.message.entity.MessageType;
import com.lantadex.huiyi.message.ui.adapter.MsgCommentAdapter;
import com.lantadex.huiyi.message.ui.adapter.MsgDetailAdapter;
import com.lantadex.huiyi.message.ui.adapter.MsgDetailBaseAdapter;
import com.lantadex.huiyi.message.ui.adapter.NewDetailAdater;
import com.lantadex.huiyi.message.ui.adapter.NewMsgDetailAdapter;
import com.obtaria.framework.utils.NetworkUtils;
import com.obtaria.framework.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * intParams marks msgType as an int parameter, which matches the getIntExtra call in
 * readIntentExtras.
 */
@com.github.mzule.activityrouter.annotation.Router(value = "msgDetail", intParams = "msgType")
public class MessageDetailActivity extends AppBarActivity {


    private static final String MESSAGES_KEY = "messages";
    /**
     * Base URL for msgType, set in loadInitialData and read by openMessage; while it is empty,
     * openMessage launches nothing.
     */
    String url;
    /**
     * Holds this same activity, set in initViews; openMessage uses it for the network check and
     * casts it to Activity to launch the browser.
     */
    private Context activity;

    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.layout_nodata)
    LinearLayout noData;
    @BindView(R.id.swip_refresh_layout)
    MaterialRefreshLayout swipeRefreshLayout;
    @BindView(R.id.show_retry)
    ContentViewHolder showRetry;

    /**
     * Message type sent to every request and used to pick the title, the adapter and the URL
     * builder; it is 0 when the extra is absent.
     */
    private int msgType;
    /**
     * Used only on the legacy path; it is chosen in initViews but attached to the RecyclerView
     * only when showMessages runs.
     */
    private MsgDetailBaseAdapter msgAdapter;
    /**
     * Used only on the paged path; created and attached in initViews, and filled by
     * onMessagesLoaded.
     */
    private NewMsgDetailAdapter newMsgAdapter;


    /**
     * Chooses between the paged and legacy paths in initViews and requestData; false when the
     * extra is absent.
     */
    private boolean isNewMsgType;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_message_detail;
    }

    @Override
    protected void readIntentExtras() {
        // The keys read here are the ones lauch writes, so both extras fall back to type 0 and the
        // legacy path when the screen is started without them.
        msgType = getIntent().getIntExtra("msgType", 0);
        isNewMsgType=getIntent().getBooleanExtra("isNewMsgType",false);
    }

    @Override
    protected void initViews() {
        activity = this;

        // Types 15 and 18 get their own titles; every other type shares one generic title.
        if(msgType==15){
            setTitle("评论回复提醒");
        }else if(msgType==18){
            setTitle("就医指南");
        }else{
            setTitle("消息");

        }

        setToolbarRightVisibility(View.INVISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        // The paged adapter is attached at once. Its load-more callback moves currentPage forward
        // before requesting, and onMessagesError moves it back if that request fails.
        if(isNewMsgType){
            newMsgAdapter = new NewMsgDetailAdapter(this);
            mRecyclerView.setAdapter(newMsgAdapter);
            newMsgAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    currentPage++;
                    requestData(true);
                }
            },  mRecyclerView);
            newMsgAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    currentPage++;
                    requestData(true);
                }
            },  mRecyclerView);

        }else{

            // On this path the adapter is only picked here, so the RecyclerView has no adapter
            // until showMessages receives the first list.
            if(msgType==15){
                msgAdapter = new MsgCommentAdapter();
            }else if(msgType==18){
                msgAdapter = new NewDetailAdater();
            }else{
                msgAdapter = new MsgDetailAdapter();
            }

        }

        // Pull-to-refresh and retry both restart at page 1 with isLoadMore false, so the results
        // replace the list rather than append to it.
        swipeRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {

            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                currentPage=1;
                requestData(false);
            }


        });

        showRetry.setRetryListener(view -> {
            currentPage=1;
            requestData(false);
        });
    }

    /**
     * 1-based page number sent to the paged request; load-more raises it before asking and a
     * failed load-more lowers it again.
     */
    int currentPage=1;

    /**
     * Records asked for per page on the paged path; the legacy request takes no page size.
     */
    int pageSize=30;
    @Override
    protected void loadInitialData() {
        // The url is looked up once per loadInitialData, and refreshes reuse it. It is "" when the config
        // has no entry for msgType.
        url = findMessageUrl(msgType);
        currentPage=1;
        requestData(false);
    }


    /**
     * isLoadMore matters only on the paged path; the legacy path always reloads the whole list.
     */
    private void requestData(boolean isLoadMore) {

        if(isNewMsgType){
            requestMessages(isLoadMore);
        }else{
            requestLegacyMessages();

        }
    }

    /**
     * Sends two separate requests. The page fetch carries isLoadMore into both of its handlers.
     * The flag fetch for msgType sends its result to onCountLoaded and its error to logError,
     * apart from the page handling.
     */
    private void requestMessages(boolean isLoadMore) {

        ApiService.fetchMessagePage(msgType, pageSize, currentPage).subscribe(MessagePageConsumer.create(this, isLoadMore), MessagePageErrorConsumer.create(this, isLoadMore));
        ApiService.fetchOneFlag(msgType).subscribe(CountLoadedConsumer.getInstance(), LogErrorConsumer.getInstance());

    }

    /**
     * Stops the refresh spinner and shows the content view, then either appends a load-more page
     * or replaces the list with a first page.
     */
    void onMessagesLoaded(boolean isLoadMore,MessagePageList messagePageList) throws Exception {

        swipeRefreshLayout.finishRefresh();
        showRetry.showContent();

        if(isLoadMore){

            Log.d("TAG", "getNewNetWork: "+"currentPage="+currentPage+"currentPages="+messagePageList.getCurrentPage());
            // Example: with totalPageNum 3, a load-more that raised currentPage to 4 finds 3 < 4
            // and ends loading without adding rows; at currentPage 3 the records are appended and
            // loading completes.
            if(messagePageList.getTotalPageNum()<currentPage){//当前最后一页数据，无更多数据
                //没有更多数据
                if(newMsgAdapter.isLoading()){
                    newMsgAdapter.loadMoreEnd();
                }
            }else{

                newMsgAdapter.addData(messagePageList.getRecords());
                if (newMsgAdapter.isLoading()){
                    newMsgAdapter.loadMoreComplete();
                }
            }

        }else {
            // A first page or refresh with null or empty records shows only the no-data view; the
            // adapter's rows and the list's visibility are left as they were.
            if(messagePageList!=null&&messagePageList.getRecords()!=null&&messagePageList.getRecords().size()>0){
                noData.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                newMsgAdapter.setNewData(messagePageList.getRecords());
            }else{
                noData.setVisibility(View.VISIBLE);
            }
        }


    }


    /**
     * Stops the spinner. A failed load-more rolls the page back, and a failed first page or
     * refresh switches to the error and no-data views.
     */
    void onMessagesError(boolean isLoadMore, Throwable throwable) throws Exception {
        throwable.printStackTrace();
        swipeRefreshLayout.finishRefresh();
        if(isLoadMore){
            // Example: a load-more raised currentPage from 2 to 3 and failed, so it goes back to 2
            // and the next load-more asks for page 3 again.
            currentPage--;
            if(newMsgAdapter.isLoading()){
                newMsgAdapter.loadMoreFail();
            }
        }else{
            // Hiding the list here is undone only in onMessagesLoaded, once a later first page
            // returns records.
            showRetry.showError();
            noData.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Called by CountLoadedConsumer with the result of the flag request in requestMessages.
     */
    static void onCountLoaded(Boolean result) throws Exception {

    }


    /**
     * Called by LogErrorConsumer; a failed flag request only prints its stack trace and leaves the
     * views as they are.
     */
    static void logError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This timer event is sent on every pause. pageStartTime is not declared in this class, so it
        // comes from BaseActivity.
        SpmFactory.createTimerSpm()
                .setStartTime(pageStartTime)
                .setSpm("android.messageDetail")
                .send();
    }

    /**
     * Fetches the whole list for msgType, passed as a string, with no paging; results go to
     * onListLoaded and errors to onListError.
     */
    private void requestLegacyMessages() {
        ApiService.fetchMessages(String.valueOf(msgType))
                .subscribe(
                        MessageListConsumer.create(this),
                        MessageListErrorConsumer.create(this));
    }

    /**
     * Fills the list first, then stops the spinner and shows the content view.
     */
    void onListLoaded(List<Message> messagesList) throws Exception {
        showMessages(messagesList);
        swipeRefreshLayout.finishRefresh();
        showRetry.showContent();
    }

    /**
     * Shows the error text in a toast and puts the retry view in its error state; the list adapter
     * is not changed.
     */
    void onListError(Throwable throwable) throws Exception {
        ToastUtils.show(MessageDetailActivity.this, throwable.getMessage());
        swipeRefreshLayout.finishRefresh();
        showRetry.showError();
    }

    /**
     * Sets the data on the chosen adapter and attaches it again on each load. It then sends the
     * read request for new items and sets a tap listener built from this activity.
     */
    private void showMessages(List<Message> messagesList) {
        msgAdapter.setMessages(messagesList);

        mRecyclerView.setAdapter(msgAdapter);
        markAsRead(messagesList);
        msgAdapter.setOnItemClickListener(MessageDetailItemClickListener.create(this));
    }

    /**
     * Launches nothing when the network is down, the message cannot redirect, or url is empty.
     * Otherwise msgType picks which AppUtils helper adds the message's ids to url. Each launched
     * URL also gets the "android.message" spm tag and opens with the "right-in" transition.
     */
    void openMessage(Message message) {
        if (NetworkUtils.isNetworkAvailable(activity) && message.isCanRedirect()) {
            if (!TextUtils.isEmpty(url) && message != null) {
                // Types 1 to 4, 18 and any type not listed use appendPatientUnion with pointId and
                // corpId. 10 uses billNo, patientId and thirdPointId; 20 and 21 use thirdPointId
                // with corpId; 40 uses corpId and the card fields; 30 launches nothing.
                switch (msgType) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        BroswerActivity.launch((Activity) activity, AppUtils.appendSpm(AppUtils.appendPatientUnion(url, String.valueOf(message.getPointId()), message.getCorpId() + ""), "android.message"), "right-in");
                        break;
                    case 10:
                        BroswerActivity.launch((Activity) activity, AppUtils.appendSpm(AppUtils.appendBillUnion(url, message.getBillNo(), String.valueOf(message.getPatientId()), message.getThirdPointId()), "android.message"), "right-in");
                        break;
                    case 30:
                        break;
                    case 40:
                        BroswerActivity.launch((Activity) activity, AppUtils.appendSpm(AppUtils.appendCardUnion(url, message.getCorpId() + "", message.getCardNo(), message.getCardType()), "android.message"), "right-in");
                        break;
                    case 18:
                        BroswerActivity.launch((Activity) activity, AppUtils.appendSpm(AppUtils.appendPatientUnion(url, String.valueOf(message.getPointId()), message.getCorpId() + ""), "android.message"), "right-in");
                        //就医指南
                        break;
                    case 20:
                        BroswerActivity.launch((Activity) activity, AppUtils.appendSpm(AppUtils.appendRepUnion(url, String.valueOf(message.getThirdPointId()), message.getCorpId() + ""), "android.message"), "right-in");
                        break;
                    case 21:
                        BroswerActivity.launch((Activity) activity, AppUtils.appendSpm(AppUtils.appendCheckUnion(url, String.valueOf(message.getThirdPointId()), message.getCorpId() + ""), "android.message"), "right-in");
                        break;
                    default:
                        BroswerActivity.launch((Activity) activity, AppUtils.appendSpm(AppUtils.appendPatientUnion(url, String.valueOf(message.getPointId()), message.getCorpId() + ""), "android.message"), "right-in");
                        break;
                }
            }
        }
    }


    /**
     * Scans the configured message types in order and returns the url of the first entry whose
     * typeId equals msgType. Example: with entries for types 1 and 18, type 18 returns the second
     * entry's url, and type 5 returns the empty default.
     */
    private String findMessageUrl(int msgType) {
        String msgUrl = "";
        List<MessageType> messageTypesList = UrlConfig.getUrlConfig().getMessageTypes();
        for (int i = 0; i < messageTypesList.size(); i++) {
            if (msgType == messageTypesList.get(i).getTypeId()) {
                return messageTypesList.get(i).getUrl();
            }
        }
        return msgUrl;
    }

    /**
     * Joins the ids of messages with newMsg equal to 1 into a comma-separated string, for example
     * ids 7 and 9 give "7,9". It sends one request for all of them.
     */
    private void markAsRead(List<Message> messagesList) {
        String ids = "";
        for (int i = 0; i < messagesList.size(); i++) {
            Message message = messagesList.get(i);
            if (message.getNewMsg() == 1) {
                // The first id starts the string on its own, so the result never begins with a
                // comma.
                ids = ids.equals("") ? String.valueOf(message.getId()) : ids + "," + String.valueOf(message.getId());
            }

        }

        // When no message is new, no request is sent.
        if (TextUtils.isEmpty(ids)) {
            return;
        }
        ApiService.fetchStatusFlag(ids).subscribe(MessageDetailBooleanConsumer.getInstance(), MessageDetailErrorConsumer.getInstance());
    }

    /**
     * Logs the result and posts NetworkEvent(true) on the default EventBus for its subscribers,
     * whether result is true or false.
     */
    static void onMarkReadSuccess(Boolean result) throws Exception {
        LogUtils2.log("setread", result.toString());
        EventBus.getDefault().post(new EventModels.NetworkEvent(true));
    }

    static void logMarkReadError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
    }

    /**
     * Puts the two extras that readIntentExtras reads and applies the "right-in" transition.
     * context must be an Activity, because it is cast for the transition.
     */
    public static void lauch(Context context, boolean isNewMsgType, int msgType) {
        Intent intent = new Intent(context, MessageDetailActivity.class);
        intent.putExtra("msgType", msgType);
        intent.putExtra("isNewMsgType", isNewMsgType);
        context.startActivity(intent);
        ClickUtils.applyTransition("right-in", (Activity) context);
    }
}

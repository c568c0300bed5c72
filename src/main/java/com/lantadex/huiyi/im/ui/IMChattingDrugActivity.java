/*
 * Runs a patient's private chat with one doctor and drives the consultation state around that
 * chat. Intent extras are read first, then the conversation fragment is added and an
 * outgoing-message hook is built; loadInitialData fetches the conversation info, whose callback
 * sets the status texts, input visibility and the reconsult button. The hook is installed on the
 * shared RongIM instance in onResume and cleared in onPause; it tags chat messages with
 * conversationId and blocks sending once the server-reported remaining count is used up. Server
 * callbacks, EventBus handlers and the hook all share doctorReceived, restPatientNum and
 * conversationId, so the order in which these fields are set matters.
 */
package com.lantadex.huiyi.im.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.broswer.ui.BroswerActivity;
import com.lantadex.huiyi.common.AppConfig;
import com.lantadex.huiyi.common.EventModels;
import com.lantadex.huiyi.common.FileDownloader;
import com.lantadex.huiyi.common.UserSession;
import com.lantadex.huiyi.common.api.ApiService;
import com.lantadex.huiyi.common.api.ApiUrls;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.ui.BaseActivity;
import com.lantadex.huiyi.common.utils.ActivityStack;
import com.lantadex.huiyi.common.utils.AppUtils;
import com.lantadex.huiyi.common.utils.ClickUtils;
import com.lantadex.huiyi.common.utils.DateUtils;
import com.lantadex.huiyi.common.utils.GsonUtils;
import com.obtaria.framework.utils.ToastUtils;
import com.lantadex.huiyi.common.widget.CustomDialog;
import com.lantadex.huiyi.im.common.SendMessageLogger;
import com.lantadex.huiyi.im.common.customize.message.CustomizeMessage;
import com.lantadex.huiyi.im.common.customize.message.MyInfomationNotificationMessage;
import com.lantadex.huiyi.im.common.customize.message.MyInquiryInfoMessage;
import com.lantadex.huiyi.im.common.customize.message.MyNotiMessage;
import com.lantadex.huiyi.im.common.entity.MyInquiryInfo;
import com.lantadex.huiyi.im.entity.ConversationInfo;
import com.lantadex.huiyi.im.entity.CustomizeMsgOutline;
import com.lantadex.huiyi.im.entity.DoctAssist;
import com.lantadex.huiyi.im.entity.RestPatientMessage;
import com.lantadex.huiyi.inquiry.entity.HasOrderOn;
import com.lantadex.huiyi.inquiry.entity.InquiryFee;
import com.lantadex.huiyi.inquiry.entity.UpdateChatStatus;
import com.obtaria.framework.data.network.response.ApiResponse;
import com.obtaria.framework.data.network.subscribe.ProgressSubscriber;

import io.rong.imkit.MyConversationFragment;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.CommandMessage;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.LocationMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 咨询页
 */

public class IMChattingDrugActivity extends BaseActivity {
    /**
     * Becomes true when the conversation info reports graphic status 3 or a hadReception event
     * arrives, and false for status 2; until then the send hook skips the quota check and
     * updateHint does nothing.
     */
    boolean doctorReceived = false;
    @BindView(R.id.action_bar_title)
    TextView actionBarTitle;
    @BindView(R.id.action_right_img)
    ImageView imgCustomerService;
    @BindView(R.id.btn_continue)
    Button btnContinue;
    private Fragment fragment;
    @BindView(R.id.item_status)
    FrameLayout itemStatus;
    private ConversationInfo conversationInfo;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.rl_inquiry_finished)
    RelativeLayout rlInquiryFinished;
    /**
     * Comes from the intent but is replaced by the order id in onOrderStatusLoaded; every outgoing
     * message built here carries the current value as its extra.
     */
    String conversationId;
    private String doctId;
    private int imType;
    @BindView(R.id.tv_status_desc)
    TextView tvStatusDesc;
    private String rcDoctId;
    private MyConversationFragment conversationFragment;
    /**
     * Only the four-argument launch sets this true, which schedules the delayed inquiry card and
     * notice in showConversationInfo.
     */
    private boolean isFirstLoad = false;
    /**
     * How many activities exitWithSteps pops from ActivityStack on back; 0 means a plain finish.
     */
    private int steps = 0;
    /**
     * Start time in milliseconds; the shown end time is this plus 2*24*60*60*1000 = 172,800,000
     * ms, i.e. 48 hours later.
     */
    private long submitDate;
    /**
     * Remaining questions reported by the server; the hint is suppressed when it equals 999.
     */
    int restPatientNum;
    /**
     * Without this flag the default restPatientNum of 0 would satisfy the <= 0 test in the send
     * hook and block every message before the first server reply.
     */
    private boolean restPatientNumLoaded = false;
    private RongIM.OnSendMessageListener sendMessageListener;
    private String corpId;
    private String doctCode;
    private String deptCode;
    private int inquiryType;
    private String patientId;
    private int conversationStatus;
    private int hasPlan;

    /**
     * Number of image downloads/sends still outstanding from sendImageUrls; onImageSent counts it
     * down and posts the 48-hour notice at zero.
     */
    private int pendingImageCount = 0;

    private FileDownloader uploader;
    /**
     * imType values; IM_DOCT_ASSIST is forced in readIntentExtras whenever no conversationId is
     * given, and is also passed when opening the assistant chat.
     */
    public static final int IM_GO = 100,
            IM_PIC_AND_TXT_CREATE = 101,
            IM_CHECK_IN_CREATE = 102,
            IM_DOCT_ASSIST = 103;
    //开启会话
    public static final int CONVERSATION_GOING = 1,
            CONVERSATION_APPLY_FINISH = 2,
            CONVERSATION_FINISHED = 3;


    /**
     * Runs before initViews and loadInitialData, so the ids and imType it reads are in place for
     * the fragment URI and the first fetch.
     */
    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        // Registering here lets exitWithSteps finish this page together with the ones below it;
        // onDestroy removes the entry again.
        ActivityStack.getInstance().push(this);
        Intent intent = getIntent();
        doctId = intent.getStringExtra("doctId");
        conversationId = intent.getStringExtra("conversationId");
        imType = intent.getIntExtra("imType", 0);
        steps = intent.getIntExtra("steps", 0);
        isFirstLoad = intent.getBooleanExtra("isFirstLoad", false);
        uploader = new FileDownloader(this);
        // An empty or missing conversationId overrides whatever imType the caller passed.
        if (TextUtils.isEmpty(conversationId)) {
            imType = IMChattingDrugActivity.IM_DOCT_ASSIST;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().remove(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_imchatting_drug;
    }

    @Override
    protected void initViews() {
        setupConversationFragment();
    }


    private void setupConversationFragment() {
        Intent intent = getIntent();
        conversationFragment = new MyConversationFragment();
        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath("private")
                .appendQueryParameter("targetId", doctId).build();

        conversationFragment.setUri(uri);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.conversation, conversationFragment);
        transaction.commit();

        // The listener is set on the shared RongIM instance rather than on the fragment, while
        // this page is resumed.
        sendMessageListener = new RongIM.OnSendMessageListener() {
            // The returned message is what goes out; this hook returns null to drop a message once
            // the quota is used up.
            @Override
            public Message onSend(Message message) {
                // Text, image, voice and location content all get conversationId as their extra;
                // any other content type passes through untouched.
                if (message.getContent() instanceof TextMessage) {
                    TextMessage tm = (TextMessage) message.getContent();
                    tm.setExtra(conversationId);
                    message.setContent(tm);
                } else if (message.getContent() instanceof ImageMessage) {
                    ImageMessage im = (ImageMessage) message.getContent();
                    im.setExtra(conversationId);
                    message.setContent(im);
                } else if (message.getContent() instanceof VoiceMessage) {
                    VoiceMessage vm = (VoiceMessage) message.getContent();
                    vm.setExtra(conversationId);
                    message.setContent(vm);
                } else if (message.getContent() instanceof LocationMessage) {
                    LocationMessage lm = (LocationMessage) message.getContent();
                    lm.setExtra(conversationId);
                    message.setContent(lm);
                }

                // Only user content is counted, and only after the doctor has received the
                // patient; CommandMessage is excluded, so if the exhausted command sent below
                // reaches this hook it is not itself blocked.
                if (!(message.getContent() instanceof CommandMessage) && !(message.getContent() instanceof InformationNotificationMessage)
                        && !(message.getContent() instanceof MyInquiryInfoMessage) && doctorReceived) {
                    // Example: after a server reply of 0, a send opens the reconsult dialog,
                    // notifies the doctor, hides input and drops the message; before any reply the
                    // send proceeds and the count is refreshed.
                    if (restPatientNumLoaded && restPatientNum <= 0) {
                        new CustomDialog.Builder(getContext())
                                .setTitle("您的咨询条数已用完，如需再次咨询请点击下方“再次咨询”按钮")
                                .setTrackedPositiveButton("再次咨询", "android.consult_chat.reconsult.show",
                                        (dialog, which) -> finishInquiry(conversationId, dialog))
                                .setTrackedNegativeButton("取消", "android.consult_chat.reconsult.cancleAlert",
                                        (dialog, which) -> dialog.dismiss()).create().show();
                        JSONObject commandJSONObject = new JSONObject();
                        try {
                            commandJSONObject.put("name", "patientInquiryExhausted");
                            sendCommandMessage(commandJSONObject);
                        } catch (Exception e) {

                        }
                        setInputLayoutVisible(false);
                        updateContinueButton();
                        // 条数已用完，不再发送该消息
                        message = null;
                    } else {
                        Log.d("TAG", "onSend: " + message.toString());
                        // Each counted send asks the server for the new remaining count, passing 1
                        // where the initial load passes 0; handleRestPatientMessage then updates
                        // the hint or starts the exhausted flow.
                        updateInquiryStatus(1);
                    }
                }
                return message;
            }

            // Returning false leaves post-send handling to the SDK; no state here changes on
            // delivery or failure.
            @Override
            public boolean onSent(Message message, RongIM.SentMessageErrorCode sentMessageErrorCode) {

                return false;
            }
        };
    }

    /**
     * Hints are only shown after the doctor has received the patient, so a count that arrives
     * earlier is not displayed until the hadReception event shows it again.
     */
    private void updateHint(final String s) {
        if(conversationFragment!=null&&doctorReceived){
            conversationFragment.setHint(s);
        }
    }

    /**
     * Errors are only printed, so a failed fetch leaves the status views and the send hook in
     * their initial state.
     */
    @Override
    protected void loadInitialData() {
        ApiService.fetchConversationInfo(conversationId)
                .subscribe(this::showConversationInfo,
                        IMChattingDrugActivity::logError
                );

    }

    /**
     * conversationInfo and patientId must be set before updateInquiryStatus, which reads patient,
     * corp and doctor fields from them.
     */
    void showConversationInfo(ConversationInfo info) throws Exception {
        conversationInfo = info;
        patientId = info.getPatientId() + "";

        updateInquiryStatus(0);
        if (isFirstLoad) {
            // On first entry the inquiry card goes to the doctor after 1 second and the local
            // waiting notice is inserted after 3 seconds.
            io.reactivex.Observable.timer(1, TimeUnit.SECONDS)
                    .subscribe(pre -> sendMyInquiryInfo(info, pre));
            io.reactivex.Observable.timer(3, TimeUnit.SECONDS)
                    .subscribe(this::sendUrgeNotice);
        }

        actionBarTitle.setText(info.getDoctName() + " 医生");
        deptCode = info.getDeptCode();

        corpId = info.getCorpId() + "";
        doctCode = info.getDoctCode();
        inquiryType = info.getInquiryType();
        hasPlan = info.getHasPlan();
        submitDate = info.getSubmitDate();
        deptCode = info.getDeptCode();
        conversationStatus = info.getConversationStatus();
        // Only the check-in type starts the lookup of the customized message and doctor assistant.
        if (imType == IMChattingDrugActivity.IM_PIC_AND_TXT_CREATE) {

        } else if (imType == IMChattingDrugActivity.IM_CHECK_IN_CREATE) {
            queryDoctAssist();
        }
        // Status 3 shows the received state with the end time, e.g. submitDate 1,000,000 gives
        // 173,800,000 ms formatted as MM-dd HH:mm; status 2 shows the waiting state; other values
        // leave these views as they are.
        if (info.getGraphicStatus() == 3) {
            doctorReceived = true;
            tvStatus.setText("已接诊");
            tvStatusDesc.setText("问诊将在" + DateUtils.formatMillis(submitDate + 2 * 24 * 60 * 60 * 1000, "MM-dd HH:mm") + "结束，请及时沟通");
            setInputLayoutVisible(true);
            btnContinue.setVisibility(View.GONE);
        }
        if (info.getGraphicStatus() == 2) {
            doctorReceived = false;
            tvStatus.setText("待接诊");
            tvStatusDesc.setText("当前已通知医生接诊，请耐心等待");
            setInputLayoutVisible(true);
            btnContinue.setVisibility(View.GONE);
        }
        // Checked after the graphic status so a finished conversation overwrites the received or
        // waiting texts and hides input again.
        if (conversationStatus == CONVERSATION_APPLY_FINISH) {
            showEndInquiryDialog();
        } else if (conversationStatus == CONVERSATION_FINISHED) {
            tvStatus.setText("已完成");
            tvStatusDesc.setText("问诊已结束，如有需要可再次咨询");
            setInputLayoutVisible(false);
            updateContinueButton();
            queryRestPatientNum();
        }

    }

    /**
     * Despite its name this checks for an open order with the doctor for the current user and
     * inquiry type.
     */
    private void queryRestPatientNum() {
        ApiService.checkOrderOn(doctId, UserSession.getInstance().getRcUserId(), inquiryType)
                .subscribe(this::onOrderStatusLoaded, IMChattingDrugActivity::logError);
    }

    /**
     * Adopts the server's order id and status, so later reconsult and order-page calls use the new
     * id; the continue button is only refreshed when no order is open.
     */
    void onOrderStatusLoaded(final HasOrderOn hasOrderOn) throws Exception {
            conversationId = hasOrderOn.getId();
            conversationStatus = hasOrderOn.getConversationStatus();
            if (!hasOrderOn.isHasOrderOn())
                updateContinueButton();// 加载底部按钮

    }

    /**
     * Builds the patient card from the loaded info, mapping isVisit 1 to "已就诊" and any other value
     * to "未就诊", and sends it to the doctor as a custom message.
     */
    void sendMyInquiryInfo(ConversationInfo info, Long pre) throws Exception {
        // 发送自定义consult info,通知相关人员
        ApiService.fetchFlagString(conversationId)
                .subscribe(IMChattingDrugActivity::onFlagFetched, IMChattingDrugActivity::logFlagError);
        MyInquiryInfo myInquiryInfo = new MyInquiryInfo();
        myInquiryInfo.setName(info.getPatientName());
        myInquiryInfo.setAge(info.getPatientAge());
        myInquiryInfo.setGender(info.getPatientSex());
        myInquiryInfo.setIllnessDesc(info.getIllnessDesc());
        myInquiryInfo.setInquiryStatus(info.getIsVisit() == 1 ? "已就诊" : "未就诊");
        sendInquiryInfoMessage(myInquiryInfo);

    }

    static void onFlagFetched(String flag) throws Exception {
    }

    static void logFlagError(final Throwable t) throws Exception {
        t.printStackTrace();
    }

    /**
     * Inserted only into the local conversation; nothing is sent to the doctor.
     */
    void sendUrgeNotice(Long pre) throws Exception {
        //发送通知
        insertNotification("我们已通知医生尽快接诊，您可继续补充咨询内容");
    }

    /**
     * Success leads to the report notice and the assistant lookup; failure shows a toast.
     */
    private void queryDoctAssist() {
        ApiService.fetchCustomizeMsg(conversationId)
                .subscribe(this::sendReportSuccessMessage,
                        this::showLoadInfoError);
    }

    /**
     * The report notice is inserted first, then the assistant is fetched; if that fails the icon
     * is made INVISIBLE, keeping its layout space.
     */
    void sendReportSuccessMessage(CustomizeMsgOutline outline) throws Exception {
        insertNotification("您已报到成功，待医生上线后可恢复您的咨询。您可继续给医生留言或上传检查资料等");
        ApiService.fetchDoctAssist(doctId).subscribe(this::showDoctAssist,
                this::hideCustomerService
        );
    }

    /**
     * rcDoctId is stored before the click is bound so openImChatting always has a target.
     */
    void showDoctAssist(DoctAssist assist) throws Exception {
        rcDoctId = assist.getRcDoctId();
        imgCustomerService.setVisibility(View.VISIBLE);
        bindCustomerServiceClick();
        insertNotification("如有疑问，可咨询医生助手");
    }

    private void hideCustomerService(Throwable error) throws Exception {
        imgCustomerService.setVisibility(View.INVISIBLE);
    }

    void showLoadInfoError(Throwable error) throws Exception {
        ToastUtils.show(getContext(), "获取信息失败");
    }

    private void bindCustomerServiceClick() {
        imgCustomerService.setOnClickListener(view -> openImChatting(view));
    }

    /**
     * 弹出客服
     */
    void openImChatting(View view) {
        // Opens a separate chat with the assistant's id, no conversation id and the IM_DOCT_ASSIST
        // type.
        IMChattingActivity.launch(this, rcDoctId, null, IMChattingDrugActivity.IM_DOCT_ASSIST);
    }

    @OnClick(R.id.action_bar_setting)
    public void setting() {
    }

    /**
     * The hook is installed on the shared instance on every resume, so it applies only while this
     * page is in front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (sendMessageListener != null) {
            RongIM.getInstance().setSendMessageListener(sendMessageListener);
        }
    }



    /**
     * Sends the page-duration event, then clears the shared hook so other chat screens do not
     * inherit this page's tagging and quota check.
     */
    @Override
    protected void onPause() {
        SpmFactory.createTimerSpm().setSpm("android.consult_chat").setStartTime(pageStartTime).send();
        super.onPause();
        RongIM.getInstance().setSendMessageListener(null);
    }

    /**
     * Each send helper targets doctId in a private conversation and sets conversationId as the
     * message extra, logging results through SendMessageLogger.
     */
    private void sendTextMessage(String text) {
        TextMessage textMessage = TextMessage.obtain(text);
        Message message = new Message();
        message.setTargetId(doctId);
        message.setConversationType(Conversation.ConversationType.PRIVATE);
        message.setContent(textMessage);
        message.setExtra(conversationId);
        RongIM.getInstance().sendMessage(message, "", "", new SendMessageLogger());
    }

    /**
     * The same local URI is passed for both image arguments; progress and outcome are reported to
     * the caller's callback.
     */
    private void sendImageMessage(String uri, RongIMClient.SendImageMessageCallback callback) {
        ImageMessage imageMessage = ImageMessage.obtain(Uri.parse(uri), Uri.parse(uri), false);
        Message message = new Message();
        message.setTargetId(doctId);
        message.setConversationType(Conversation.ConversationType.PRIVATE);
        message.setContent(imageMessage);
        message.setExtra(conversationId);
        RongIM.getInstance().sendImageMessage(message, "", "", callback);
    }


    private void sendCustomizeMessage(String name, String data) {
        CustomizeMessage customizeMessage = CustomizeMessage.obtain(name, data);
        Message message = new Message();
        message.setTargetId(doctId);
        message.setConversationType(Conversation.ConversationType.PRIVATE);
        message.setContent(customizeMessage);
        message.setExtra(conversationId);
        RongIM.getInstance().sendMessage(message, "", "", new SendMessageLogger());
    }

    /**
     * Inserts a notice locally as an incoming message in the doctor conversation, with the current
     * user id as sender; it is never transmitted.
     */
    private void insertNotification(String text) {
        InformationNotificationMessage informationNotificationMessage = InformationNotificationMessage.obtain(text);
        RongIM.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE
                , doctId, UserSession.getInstance().getUserId(),
                new Message.ReceivedStatus(1), informationNotificationMessage, null);
    }

    private void insertMyInfoNotification(String text) {
        MyInfomationNotificationMessage informationNotificationMessage = MyInfomationNotificationMessage.obtain(text);
        RongIM.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE
                , doctId, UserSession.getInstance().getUserId(),
                new Message.ReceivedStatus(1), informationNotificationMessage, null);
    }

    /**
     * The JSON is serialized to text and then to bytes, e.g. {"name":"overInterrogation"}, which
     * the doctor side receives as a command.
     */
    private void sendCommandMessage(JSONObject object) {
        CommandMessage commandMessage = new CommandMessage(object.toString().getBytes());
        Message message = new Message();
        message.setTargetId(doctId);
        message.setConversationType(Conversation.ConversationType.PRIVATE);
        message.setContent(commandMessage);
        message.setExtra(conversationId);
        RongIM.getInstance().sendMessage(message, "", "", new SendMessageLogger());
    }

    /**
     * The card is serialized with GsonUtils and carries conversationId inside the message content
     * rather than as a Message extra.
     */
    private void sendInquiryInfoMessage(MyInquiryInfo myInquiryInfo) {
        MyInquiryInfoMessage myInquiryInfoMessage = new MyInquiryInfoMessage(GsonUtils.toJson(myInquiryInfo), conversationId);
        RongIM.getInstance().sendMessage(Message.obtain(doctId, Conversation.ConversationType.PRIVATE, myInquiryInfoMessage), "", "", new SendMessageLogger());
    }

    private void sendNotiMessage(MyNotiMessage myNotiMessage) {
        RongIM.getInstance().sendMessage(Message.obtain(doctId, Conversation.ConversationType.PRIVATE, myNotiMessage), "", "", new SendMessageLogger());

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * First-entry launch: marks isFirstLoad and sets steps to 3, so back pops three activities via
     * ActivityStack.
     */
    public static void launch(Activity activity, String doctId, String conversationId, int imType) {
        Intent intent = new Intent(activity, IMChattingDrugActivity.class);
        intent.putExtra("doctId", doctId);
        intent.putExtra("conversationId", conversationId);
        intent.putExtra("imType", imType);
        intent.putExtra("steps", 3);
        intent.putExtra("isFirstLoad", true);
        activity.startActivity(intent);
        ClickUtils.applyTransition("right-in", activity);
    }

    /**
     * Re-entry launch: the caller chooses steps and the delayed first-load messages are not sent.
     */
    public static void launch(Activity activity, String doctId, String conversationId, int imType, int steps) {
        Intent intent = new Intent(activity, IMChattingDrugActivity.class);
        intent.putExtra("doctId", doctId);
        intent.putExtra("conversationId", conversationId);
        intent.putExtra("imType", imType);
        intent.putExtra("steps", steps);
        intent.putExtra("isFirstLoad", false);
        activity.startActivity(intent);
        ClickUtils.applyTransition("right-in", activity);
    }


    // 接收事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPenetrateEvent(EventModels.ConsultStatus event) {

        // Events are matched on both key and doctor id; the value is dereferenced, so it must be
        // non-null. Ending the consultation hides input and shows the reconsult button.
        if ("overInterrogation".equals(event.key) && event.value.equals(doctId)) {
            tvStatus.setText("已完成");
            tvStatusDesc.setText("问诊已结束，如有需要可再次咨询");
            insertNotification("问诊已结束，如有需要可再次咨询");
            setInputLayoutVisible(false);
            btnContinue.setVisibility(View.VISIBLE);
            updateContinueButton();
        }
        if ("hadReception".equals(event.key) && event.value.equals(doctId)) {
            // doctorReceived is set first so updateHint below is not skipped.
            doctorReceived = true;
            if (restPatientNum != 999)
                updateHint("您还可以提问" + restPatientNum + "条");
            insertNotification("医生已接诊，请尽快提问");
            setInputLayoutVisible(true);
            btnContinue.setVisibility(View.GONE);
            tvStatus.setText("已接诊");
            tvStatusDesc.setText("问诊将在" + DateUtils.formatMillis(submitDate + 2 * 24 * 60 * 60 * 1000, "MM-dd HH:mm") + "结束，请及时沟通");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void gotoDoctAssist(EventModels.FinishEvent event) {
    }

    /**
     * Shown when the server reports an end-of-consultation request; confirming sets the chat
     * status to CONVERSATION_FINISHED.
     */
    private void showEndInquiryDialog() {

        new CustomDialog.Builder(this)
                .setTitle("结束问诊")
                .setMessage("医生已给出诊断意见，申请结束问诊")
                .setNegativeButton("暂不结束", IMChattingDrugActivity::dismissEndDialog)
                .setPositiveButton("确认结束", this::confirmEndInquiry).create().show();
    }

    static void dismissEndDialog(final DialogInterface dialogInterface, final int which) {
        dialogInterface.dismiss();
    }

    /**
     * The dialog stays open until the server confirms; a failure shows a toast and leaves it open.
     */
    final void confirmEndInquiry(final DialogInterface dialogInterface, int which) {
        ApiService.updateChatStatus(doctId, UserSession.getInstance().getRcUserId(), CONVERSATION_FINISHED)
                .subscribe(status -> onEndInquirySuccess(dialogInterface, status), this::showSubmitError);
    }

    /**
     * Closes the dialog, marks the end locally, hides input, tells the doctor via an
     * overInterrogation command and then shows the reconsult button.
     */
    void onEndInquirySuccess(DialogInterface dialog, UpdateChatStatus status) throws Exception {
        dialog.dismiss();
        //发送通知
        insertNotification("您已结束问诊");
        setInputLayoutVisible(false);
        JSONObject commandJSONObject = new JSONObject();
        try {
            commandJSONObject.put("name", "overInterrogation");
            sendCommandMessage(commandJSONObject);
        } catch (Exception e) {

        }
        updateContinueButton();
    }

    void showSubmitError(Throwable error) throws Exception {
        ToastUtils.show(getContext(), "提交失败");
    }

    /**
     * Inquiry type 2 fetches the fee and then opens the consult-info page directly on click; every
     * other type first asks the server to prepare a reconsult and tracks the click.
     */
    final void updateContinueButton() {
        if (inquiryType == 2) {
            ApiService.fetchInquiryFee(doctId)
                    .subscribe(this::showInquiryFee,
                            IMChattingDrugActivity::logInquiryFeeError
                    );
        } else {
            showReconsultButton(0);
            SpmFactory.createViewSpm()
                    .setSpm("android.consult_chat.reconsult.re_consult")
                    .setOnClickListener(view -> startConsultFromView(view))
                    .bindTo(btnContinue);
            btnContinue.setVisibility(View.VISIBLE);
        }
    }



    /**
     * The button is only shown once the fee request succeeds; on failure the error is printed and
     * the button keeps its previous state.
     */
    void showInquiryFee(final InquiryFee inquiryFee) throws Exception {
        showReconsultButton(inquiryFee.getInquiryFee());
        btnContinue.setOnClickListener(view -> openConsultH5(view));
        btnContinue.setVisibility(View.VISIBLE);
    }

    void openConsultH5(View view) {
        openConsultInfoPage(corpId, doctCode, deptCode);
    }

    static void logInquiryFeeError(final Throwable t) throws Exception {
        t.printStackTrace();
    }

    /**
     * ProgressSubscriber shows progress during the request; success opens the consult-info page,
     * which finishes this activity, while a failed response shows the server's message.
     */
    void startConsultFromView(View view) {
        ApiService.prepareReconsult(conversationId)
                .subscribe(new ProgressSubscriber(this) {
                    @Override
                    public void onNext(Object value) {
                        ApiResponse response = (ApiResponse) value;
                        if (response.isSuccess()) {
                            openConsultInfoPage(corpId, doctCode, deptCode);
                        } else
                            ToastUtils.show(IMChattingDrugActivity.this.getContext(), response.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });

    }


    /**
     * Builds host + "yuantu/h5-cli/" + H5 version + "/consult-info.html", adds hospital, doctor
     * and department through AppUtils, then inquiryType and the tracking tag, opens it in the
     * in-app browser and finishes this page.
     */
    private void openConsultInfoPage(String hospitalId, String doctCode, String deptCode) {
        String baseUrl = ApiUrls.getStaticHost() + "yuantu/h5-cli/" + AppConfig.getInstance().getH5VersionOrDefault() + "/consult-info.html";
        baseUrl = AppUtils.appendUnionCorpDoct(baseUrl, hospitalId, doctCode, deptCode);
        baseUrl += "&inquiryType=" + inquiryType;
        if (!TextUtils.isEmpty(baseUrl)) {
            baseUrl = AppUtils.appendSpm(baseUrl, "android.consult_chat");
            BroswerActivity.launch(this, baseUrl);
            finish();
        }
    }

    /**
     * 更新咨询状态
     */
    private void updateInquiryStatus(int pre) {
        // Reads conversationInfo, so it must run after showConversationInfo has assigned it; pre
        // is 0 on load and 1 after a counted send.
        ApiService.fetchPatientMessage("5", conversationId, UserSession.getInstance().getUserId()
                , patientId, conversationInfo.getPatientName(), conversationInfo.getCorpId(), conversationInfo.getDoctCode()
                , conversationInfo.getDoctName(), pre, 0).subscribe(this::handleRestPatientMessage, IMChattingDrugActivity::logSubscribeError);

    }

    //    问诊状态更新
    void handleRestPatientMessage(RestPatientMessage msg) throws Exception {
        // Example: a count of 3 shows "您还可以提问3条"; 999 shows no hint; exactly 0 notifies the
        // doctor, offers reconsulting, hides input and marks the consultation finished.
        Log.d("TAG", "queryRestPatientMessageUpdateStatus: " + msg.toString());

        restPatientNum = msg.getRestPatientNum();
        restPatientNumLoaded = true;
        if (restPatientNum != 999)
            updateHint("您还可以提问" + restPatientNum + "条");
        if (restPatientNum == 0) {
            JSONObject commandJSONObject = new JSONObject();
            try {
                commandJSONObject.put("name", "patientInquiryExhausted");
                sendCommandMessage(commandJSONObject);
            } catch (Exception e) {

            }
            CustomDialog.Builder builder = new CustomDialog.Builder(getContext());
            builder.setTitle("您的咨询条数已用完，如需再次咨询请点击下方“再次咨询”按钮").setTrackedPositiveButton("再次咨询", "android.consult_chat.reconsult.show"
                    , this::onReconsultConfirm)
                    .setTrackedNegativeButton("取消", "android.consult_chat.reconsult.cancleAlert", IMChattingDrugActivity::dismissDialog).create().show();
            setInputLayoutVisible(false);
            //显示再次咨询
            updateContinueButton();
            tvStatus.setText("已完成");
            tvStatusDesc.setText("问诊已结束，如有需要可再次咨询");
        }
    }

    /**
     * Reconsulting creates a new order from the current conversation before leaving.
     */
    final void onReconsultConfirm(final DialogInterface dialogInterface, int i) {
        this.finishInquiry(conversationId, dialogInterface);
    }

    /**
     * The new order's id arrives as a String; its order page opens, the dialog closes and this
     * activity finishes, while errors are left to ProgressSubscriber.
     */
    private void finishInquiry(String conversationId, final DialogInterface dialogInterface) {
        ApiService.createConsultOrder(conversationId).subscribe(new ProgressSubscriber(IMChattingDrugActivity.this) {
            @Override
            public void onNext(Object value) {
                String orderId = (String) value;
                openConsultOrder(orderId);
                dialogInterface.dismiss();
                finish();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    static void dismissDialog(final DialogInterface dialogInterface, final int n) {
        dialogInterface.dismiss();
    }

    static void logSubscribeError(final Throwable t) throws Exception {
        t.printStackTrace();
    }

    static void logError(final Throwable t) throws Exception {
        t.printStackTrace();
    }

    /**
     * Looks the fragment up by container id, so it must already have been added by
     * setupConversationFragment.
     */
    private void setInputLayoutVisible(boolean b) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        MyConversationFragment fragment = (MyConversationFragment) fragmentManager.findFragmentById(R.id.conversation);
        fragment.setInputLayoutVisiable(b);
    }

    @OnClick(R.id.action_bar_back)
    public void back() {
        // With a step count, the whole stack of pages opened for this flow is closed; otherwise
        // only this page finishes.
        if (steps != 0) {
            exitWithSteps();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key follows the same rule as the toolbar back; with steps 0 it falls
        // through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && steps != 0) {
            exitWithSteps();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exitWithSteps() {
        ActivityStack.getInstance().finishTop(steps, false);
    }

    // 接收事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showInquiryAction(EventModels.IntBean bean) {
        // Only value 1 is handled: it opens the order page for the current conversation id.
        switch (bean.value) {
            case 1:
                openConsultOrder(conversationId);
                break;
        }

    }


    private void openConsultOrder(String conversationId) {
        // Produces host + "yuantu/h5-cli/" + version + "/consult-order.html?id=C1&unionId=<city
        // code>&target=_blank" for id C1, then appends the tracking tag; unlike finishInquiry,
        // this page stays open.
        String url = ApiUrls.getStaticHost() + "yuantu/h5-cli/" + AppConfig.getInstance().getH5VersionOrDefault() + "/consult-order.html" + "?id=" + conversationId +
                "&unionId=" + AppConfig.getInstance().getDefaultCityCode() +
                "&target=_blank";
        url = AppUtils.appendSpm(url, "android.consult_chat");

        BroswerActivity.launch(IMChattingDrugActivity.this, url);

    }

    private void showReconsultButton(int inquiryFee) {
        // Reveals the finished panel and labels the button; the fee passed in does not change what
        // is shown.
        rlInquiryFinished.setVisibility(View.VISIBLE);
        btnContinue.setText("再次咨询");
    }

    /**
     * Takes a comma-separated URL list, e.g. "a.jpg,b.jpg" gives 2 uploads with pendingImageCount
     * 2; an empty string or one of 2 characters or fewer inserts the 48-hour notice at once.
     */
    private void sendImageUrls(String s) {
        if (!TextUtils.isEmpty(s)) {
            if (s.length() > 2) {
                String[] split = s.split(",");
                pendingImageCount = split.length;
                for (int i = 0; i < pendingImageCount; i++) {
                    uploadImage(split[i]);
                }
            } else {
                insertNotification("医生首次回复后，问答限时48小时");
            }


        } else {
            insertNotification("医生首次回复后，问答限时48小时");
        }
    }

    private void uploadImage(String url) {
        String filename = url.substring(url.lastIndexOf("/") + 1);
        // A one-element array lets the anonymous callback record that the download succeeded, so
        // onFinish does not count the same image a second time.
        final boolean[] handled = new boolean[1];
        uploader.download(filename, url, new FileDownloader.DownloadCallback() {
            @Override
            public void onSuccess(String path) {
                String uri = "file://" + path;
                handled[0] = true;
                try {
                    sendImageMessage(uri, new RongIMClient.SendImageMessageCallback() {
                        @Override
                        public void onAttached(Message message) {

                        }

                        @Override
                        public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                            // A failed send still counts as done so the notice is not held back
                            // forever.
                            onImageSent();
                        }

                        @Override
                        public void onSuccess(Message message) {
                            onImageSent();
                        }

                        @Override
                        public void onProgress(Message message, int i) {

                        }
                    });
                } catch (Exception e) {
                    ToastUtils.show(getContext(), "图片上传错误");

                }
            }

            @Override
            public void onFinish() {
                // Reached on a failed download, where no send callback will ever count this image.
                if (!handled[0]) {
                    onImageSent();
                }
            }
        });
    }

    /**
     * Synchronized because download and send callbacks may arrive on different threads; e.g. with
     * 2 images the first call leaves 1 and the second reaches 0 and inserts the notice once.
     */
    private synchronized void onImageSent() {
        pendingImageCount--;
        if (pendingImageCount == 0) {
            insertNotification("医生首次回复后，问答限时48小时");
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Each stop tells other screens which doctor chat was left and asks the home page to
        // refresh.
        EventBus.getDefault().post(new EventModels.StringEvent(doctId));
        EventBus.getDefault().post(new EventModels.HomeRefreshEvent());
    }
}

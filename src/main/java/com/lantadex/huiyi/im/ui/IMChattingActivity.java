/*
 * Hosts a RongIM private chat between the current user and one doctor, tied to one inquiry by
 * conversationId. readIntentExtras reads the doctor, conversation, mode and back-step count.
 * initViews attaches the conversation fragment and builds a send listener that tags outgoing
 * messages; onResume registers that listener and onPause clears it. loadInitialData fetches the
 * conversation info and doctor-assistant info; the info callback stores the fields that the later
 * steps use, then adds notices or sends the illness description and images depending on the mode.
 * The conversation status then either offers to end the inquiry or shows the finished panel, whose
 * button opens a web page to start a new consultation.
 */
package com.lantadex.huiyi.im.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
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
import com.lantadex.huiyi.common.ui.BaseActivity;
import com.lantadex.huiyi.common.utils.ActivityStack;
import com.lantadex.huiyi.common.utils.AppUtils;
import com.lantadex.huiyi.common.utils.ClickUtils;
import com.obtaria.framework.utils.ToastUtils;
import com.lantadex.huiyi.common.widget.CustomDialog;
import com.lantadex.huiyi.im.common.SendMessageLogger;
import com.lantadex.huiyi.im.common.customize.message.CustomizeMessage;
import com.lantadex.huiyi.im.common.customize.message.MyInfomationNotificationMessage;
import com.lantadex.huiyi.im.entity.ConversationInfo;
import com.lantadex.huiyi.im.entity.CustomizeMsgOutline;
import com.lantadex.huiyi.im.entity.DoctAssist;
import com.lantadex.huiyi.inquiry.entity.HasOrderOn;
import com.lantadex.huiyi.inquiry.entity.InquiryFee;
import com.lantadex.huiyi.inquiry.entity.UpdateChatStatus;

import io.rong.imkit.MyConversationFragment;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.CommandMessage;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.TextMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class IMChattingActivity extends BaseActivity {

    /**
     * Compared with the status from fetchConversationInfo: 2 opens the end-inquiry dialog, 3 hides
     * input and checks for an open order. 3 is also the status sent to updateChatStatus when the
     * user confirms ending.
     */
    public static final int CONVERSATION_GOING = 1;
    public static final int CONVERSATION_APPLY_FINISH = 2;
    public static final int CONVERSATION_FINISHED = 3;

    /**
     * 会话类型
     *
     * @see #launch(Activity, String, String, int)
     */
    public static final int IM_GO = 100;//正常聊天
    /**
     * In this mode the info callback adds two notices, then sends the illness description and
     * images; in 102 it fetches the outline first.
     */
    public static final int IM_PIC_AND_TXT_CREATE = 101;//创建图文会话
    public static final int IM_CHECK_IN_CREATE = 102;//创建初复诊会话
    public static final int IM_DOCT_ASSIST = 103;//医生助手

    @BindView(R.id.action_bar_left)
    View back;
    @BindView(R.id.action_bar_title)
    TextView actionBarTitle;
    @BindView(R.id.action_right_img)
    ImageView imgCustomerService;

    @BindView(R.id.rl_inquiry_finished)
    RelativeLayout rlInquiryFinished;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.btn_continue)
    Button btnContinue;
    private String doctId;// 医生的id
    private String conversationId;// 会话id
    private String rcDoctId;//融云医生小助手
    private String doctCode;
    private String deptCode;// 科室id
    private String corpId;// 机构id
    private String patientId;// 最后一次选择的就诊人id
    private int imType;// im的类型
    private int conversationStatus;
    private int inquiryType;
    /**
     * Downloads each illness image to a local file before it is sent as an image message.
     */
    private FileDownloader imageUploader;
    private MyConversationFragment conversationFragment;
    private Fragment childFragment;
    private int hasPlan;// 是否有方案
    private int steps; // 返回时要关闭的页面数，0 表示直接关闭当前页面
    /**
     * Images still waiting for a send result. onImageSent counts it down and adds the 48-hour
     * notice when it reaches zero.
     */
    private int pendingImageCount = 0;
    /**
     * Built in setupConversationFragment and installed as RongIM's global listener only between
     * onResume and onPause.
     */
    private RongIM.OnSendMessageListener sendMessageListener;

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        // Registering here lets exitInquiryPage close this screen together with the ones below it;
        // onDestroy removes it.
        ActivityStack.getInstance().push(this);
        // 需要获取doctid，conversationid，
        Intent intent = getIntent();
        doctId = intent.getStringExtra("doctId");
        conversationId = intent.getStringExtra("conversationId");
        imType = intent.getIntExtra("imType", 0);
        steps = intent.getIntExtra("steps", 0);
        imageUploader = new FileDownloader(this);

        // An empty or null conversationId forces the doctor-assistant mode, whatever imType was
        // passed. In that mode loadInitialData only sets the title and skips every fetch. The
        // customer-service icon relies on this by launching with a null conversationId.
        if (TextUtils.isEmpty(conversationId)) {
            imType = IM_DOCT_ASSIST;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().remove(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Guarded because the listener exists only once setupConversationFragment has run.
        if (sendMessageListener != null) {
            RongIM.getInstance().setSendMessageListener(sendMessageListener);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing it stops messages sent from other screens while this one is paused from getting
        // this conversationId.
        RongIM.getInstance().setSendMessageListener(null);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_im_chatting;
    }

    @Override
    protected void initViews() {
        setupConversationFragment();

    }

    /**
     * 设定会话界面。
     */
    private void setupConversationFragment() {
        getIntent();
        conversationFragment = new MyConversationFragment();
        Uri uri =
                Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                        .appendPath("conversation").appendPath("private")
                        .appendQueryParameter("targetId", doctId).build();

        conversationFragment.setUri(uri);

        // The fragment is added to R.id.conversation, and hideInputLayout later finds it again by
        // that id.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.conversation, conversationFragment);
        transaction.commit();

        // onSend puts conversationId into the extra of each message sent from the chat UI, as the
        // send helpers below do by hand.
        sendMessageListener = new RongIM.OnSendMessageListener() {
            @Override
            public Message onSend(Message message) {
                // 发送消息前附带会话id
                message.setExtra(conversationId);
                return message;
            }

            @Override
            public boolean onSent(Message message, RongIM.SentMessageErrorCode e) {
                return false;
            }
        };
    }

    /**
     * Asks whether an order with this doctor is still open; updateContinueButton runs only when
     * none is. Errors have no handler here.
     */
    private void checkDoctAssist() {
        String doctIds = doctId;
        ApiService.checkOrderOn(doctIds, UserSession.getInstance().getRcUserId(), Integer.valueOf(1))
                .subscribe(this::onHasOrderOnLoaded);
    }

    void onHasOrderOnLoaded(HasOrderOn result) throws Exception {
        if (!result.isHasOrderOn()) {
            updateContinueButton();
        }
    }

    /**
     * In assistant mode only the title is set. Otherwise two independent requests start, and their
     * callbacks may finish in either order.
     */
    @Override
    protected void loadInitialData() {
        if (imType == IM_DOCT_ASSIST) {
            actionBarTitle.setText("医生助手");
        } else {
            // 查询会话数据
            ApiService.fetchConversationInfo(conversationId)
                    .subscribe(
                            this::onConversationInfoLoaded,
                            IMChattingActivity::onConversationInfoError
                    );

            ApiService.fetchDoctAssist(doctId)
                    .subscribe(
                            this::onDoctAssistLoaded,
                            this::onDoctAssistError
                    );
        }
    }

    /**
     * Runs before any other use of corpId, deptCode, doctCode, patientId, inquiryType and hasPlan,
     * which the continue button and web page need.
     */
    void onConversationInfoLoaded(final ConversationInfo conversationInfo) throws Exception {
        actionBarTitle.setText(conversationInfo.getDoctName() + " 医生");
        this.conversationStatus = conversationInfo.getConversationStatus();//会话状态（1 聊天中，2 申请结束，3 已结束）
        this.deptCode = conversationInfo.getDeptCode();// 科室id
        // Concatenating with an empty string turns the numeric ids into text, for example 12
        // becomes "12", which is how they go into the URL.
        this.corpId = "" + conversationInfo.getCorpId();// 机构id
        this.doctCode = conversationInfo.getDoctCode();
        this.patientId = "" + conversationInfo.getPatientId();
        this.inquiryType = conversationInfo.getInquiryType();
        this.hasPlan = conversationInfo.getHasPlan();

        // 有创建咨询/复诊咨询/图文咨询
        if (imType == IM_PIC_AND_TXT_CREATE) {//图文
            insertNoticeMessage("医生的回复仅为建议，具体诊疗请前往医院进行");
            insertNoticeMessage("医生会尽快处理您的问诊，请耐心等候");

            sendTextMessage(conversationInfo.getIllnessDesc());
            uploadIllnessImages(conversationInfo.getIllnessImg());
        } else if (imType == IM_CHECK_IN_CREATE) {//初复诊
            requestAssistInfo();
        }
        // The status check runs after the mode-specific steps, whatever imType is.
        if (conversationStatus == CONVERSATION_APPLY_FINISH) {
            showEndInquiryDialog();
        } else if (conversationStatus == CONVERSATION_FINISHED) {
            hideInputLayout();
            checkDoctAssist();
        }
    }

    static void onConversationInfoError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
    }

    /**
     * rcDoctId must be set before the icon is shown, because the click handler launches the
     * assistant chat with it.
     */
    void onDoctAssistLoaded(DoctAssist doctAssist) throws Exception {
        rcDoctId = doctAssist.getRcDoctId();
        imgCustomerService.setVisibility(View.VISIBLE);
        bindCustomerServiceClick();
    }

    final void onDoctAssistError(Throwable throwable) throws Exception {
        // INVISIBLE hides the icon but keeps its space in the action bar.
        imgCustomerService.setVisibility(View.INVISIBLE);
    }

    private void bindCustomerServiceClick() {
        imgCustomerService.setOnClickListener(view -> onCustomerServiceClick(view));
    }

    private void onCustomerServiceClick(View view) {
        // A null conversationId makes the new screen switch to assistant mode, with the
        // assistant's id as its chat target.
        IMChattingActivity.launch(this, rcDoctId, null, IMChattingActivity.IM_DOCT_ASSIST);
    }

    private void requestAssistInfo() {
        ApiService.fetchCustomizeMsg(conversationId).subscribe(
                this::onOutlineLoaded,
                this::onInfoError
        );
    }

    /**
     * The outline data itself is not read. After the check-in notice, the assistant info is
     * fetched a second time so the tip below can be added.
     */
    void onOutlineLoaded(CustomizeMsgOutline data) throws Exception {
        insertNoticeMessage("您已报到成功，待医生上线后可恢复您的咨询。您可继续给医生留言或上传检查资料等");

        ApiService.fetchDoctAssist(doctId)
                .subscribe(
                        this::onDoctAssistLoadedWithTip,
                        this::onCustomerServiceError);
    }

    /**
     * Does the same as onDoctAssistLoaded and also adds a tip that points to the assistant.
     */
    void onDoctAssistLoadedWithTip(DoctAssist doctAssist) throws Exception {
        rcDoctId = doctAssist.getRcDoctId();

        imgCustomerService.setVisibility(View.VISIBLE);
        bindCustomerServiceClick();
        insertNoticeMessage("如有疑问，可咨询医生助手");
    }

    final void onCustomerServiceError(Throwable throwable) throws Exception {
        imgCustomerService.setVisibility(View.INVISIBLE);
    }

    void onInfoError(Throwable throwable) throws Exception {
        ToastUtils.show(this, "获取信息失败");
    }

    /**
     * 点击了右上角的设置按钮
     */
    @OnClick(R.id.action_bar_right)
    public void setting() {

    }

    /**
     * Builds a private message to doctId, tagged with conversationId like every helper here, and
     * sends it; SendMessageLogger receives the result.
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
     * The same file URI is passed as both the thumbnail and the local image. The caller's callback
     * reports the outcome so it can be counted.
     */
    private void sendImageMessage(String imagePath, RongIMClient.SendImageMessageCallback listener) {
        ImageMessage imageMessage = ImageMessage
                .obtain(Uri.parse(imagePath), Uri.parse(imagePath), false);
        Message message = new Message();
        message.setTargetId(doctId);
        message.setConversationType(Conversation.ConversationType.PRIVATE);
        message.setContent(imageMessage);
        message.setExtra(conversationId);
        // 发送图片消息,有发送消息过程回调监听
        RongIM.getInstance().sendImageMessage(message, "", "", listener);
    }

    /**
     * Wraps a type and a data string in a CustomizeMessage, sent with the same target and
     * conversationId extra.
     */
    private void sendCustomizeMessage(String messageType, String messageData) {

        CustomizeMessage message = CustomizeMessage.obtain(messageType, messageData);

        Message rongMessage = new Message();
        rongMessage.setTargetId(doctId);
        rongMessage.setConversationType(Conversation.ConversationType.PRIVATE);
        rongMessage.setContent(message);
        rongMessage.setExtra(conversationId);

        RongIM.getInstance().sendMessage(rongMessage, "", "", new SendMessageLogger());
    }

    /**
     * Inserts a notice into the local conversation with doctId, with the current user's id as
     * sender; nothing goes over the network.
     */
    private void insertNoticeMessage(String text) {
        InformationNotificationMessage message = InformationNotificationMessage.obtain(text);
        RongIM.getInstance().insertIncomingMessage(
                Conversation.ConversationType.PRIVATE,
                doctId,
                UserSession.getInstance().getUserId(),
                new Message.ReceivedStatus(1),
                message, null
        );
    }

    /**
     * Same local insertion as insertNoticeMessage, using the custom notification type.
     */
    private void insertMyInfoNotice(String text) {
        MyInfomationNotificationMessage message = MyInfomationNotificationMessage.obtain(text);
        RongIM.getInstance().insertIncomingMessage(
                Conversation.ConversationType.PRIVATE,
                doctId,
                UserSession.getInstance().getUserId(),
                new Message.ReceivedStatus(1),
                message, null
        );
    }

    /**
     * Serialises the JSON into the command payload. onEndInquirySuccess uses it to send the
     * overInterrogation signal to the doctor.
     */
    private void sendCommandMessage(JSONObject data) {
        CommandMessage message = new CommandMessage(data.toString().getBytes());
        Message rongMessage = new Message();
        rongMessage.setTargetId(doctId);
        rongMessage.setConversationType(Conversation.ConversationType.PRIVATE);
        rongMessage.setContent(message);
        rongMessage.setExtra(conversationId);
        RongIM.getInstance().sendMessage(rongMessage, "", "", new SendMessageLogger());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result only when a child fragment has been set.
        if (childFragment != null) {
            childFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Without steps, the extra defaults to 0, so back simply finishes this screen. The transition
     * is applied after startActivity.
     */
    public static void launch(Activity activity, String doctId, String conversationId, int imType) {
        Intent intent = new Intent(activity, IMChattingActivity.class);
        intent.putExtra("doctId", doctId);
        intent.putExtra("conversationId", conversationId);
        intent.putExtra("imType", imType);
        activity.startActivity(intent);

        ClickUtils.applyTransition("right-in", activity);
    }

    /**
     * steps is how many stacked screens the back button closes through exitInquiryPage.
     */
    public static void launch(Activity activity, String doctId, String conversationId, int imType, int steps) {
        Intent intent = new Intent(activity, IMChattingActivity.class);
        intent.putExtra("doctId", doctId);
        intent.putExtra("conversationId", conversationId);
        intent.putExtra("imType", imType);
        intent.putExtra("steps", steps);
        activity.startActivity(intent);
        ClickUtils.applyTransition("right-in", activity);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPenetrateEvent(EventModels.ConsultStatus consultStatus) {
        // Reacts only to an overInterrogation event whose value matches this screen's doctor, so
        // chats with other doctors ignore it.
        if ("overInterrogation".equals(consultStatus.key) && consultStatus.value.equals(doctId)) {
            showEndInquiryDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void gotoDoctAssist(EventModels.FinishEvent event) {

    }

    /**
     * "暂不结束" only dismisses the dialog; "确认结束" calls onConfirmEnd, which keeps the dialog open
     * until the update succeeds.
     */
    private void showEndInquiryDialog() {
        new CustomDialog.Builder(this)
                .setTitle("结束问诊")
                .setMessage("医生已给出诊断意见，申请结束问诊")
                .setNegativeButton("暂不结束", IMChattingActivity::dismissDialog)
                .setPositiveButton("确认结束", this::onConfirmEnd)
                .create().show();
    }

    static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * The dialog is dismissed only on success. On failure it stays open and a toast is shown.
     */
    final void onConfirmEnd(DialogInterface dialog, int which) {
        String doctId = this.doctId;
        String userId = UserSession.getInstance().getRcUserId();
        // The status is updated using the doctor id and the RongIM user id, not conversationId.
        ApiService.updateChatStatus(doctId, userId, CONVERSATION_FINISHED)
                .subscribe(
                        status -> onEndInquirySuccess(dialog, status),
                        this::onSubmitError
                );
    }

    /**
     * Dismisses the dialog, adds a local notice, blocks further input, tells the doctor side with
     * a command, then shows the continue panel.
     */
    void onEndInquirySuccess(DialogInterface dialog, UpdateChatStatus status) throws Exception {
        dialog.dismiss();
        insertNoticeMessage("您已结束问诊");
        hideInputLayout();

        JSONObject data = new JSONObject();
        try {
            data.put("name", "overInterrogation");
            sendCommandMessage(data);
        } catch (Exception e) {
        }

        updateContinueButton();
    }

    private void onSubmitError(Throwable throwable) throws Exception {
        ToastUtils.show(this, "提交失败");
    }


    /**
     * inquiryType 1 is priced: the fee is fetched and shown on the button. Other types show the
     * panel with fee 0. Both click handlers open the same page. If this runs before
     * onConversationInfoLoaded, inquiryType is still 0.
     */
    private void updateContinueButton() {
        if (inquiryType == 1) {
            ApiService.fetchInquiryFee(doctId)
                    .subscribe(
                            this::onInquiryFeeLoaded,
                            IMChattingActivity::logError
                    );
        } else {
            updateFinishedState(0);
            btnContinue.setOnClickListener(this::onChatContinueClick);
        }
    }

    void onInquiryFeeLoaded(InquiryFee inquiryFee) throws Exception {
        updateFinishedState(inquiryFee.getInquiryFee());
        btnContinue.setOnClickListener(this::onCreateConsultClick);
    }

    void onChatContinueClick(View view) {
        openConsultWebPage(corpId, doctCode, deptCode);
    }

    static void logError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
    }

    void onCreateConsultClick(View view) {
        openConsultWebPage(corpId, doctCode, deptCode);
    }

    /**
     * The parameter named doctId receives doctCode from both callers.
     */
    private void openConsultWebPage(String corpId, String doctId, String deptCode) {
        // For example, with inquiryType 1, hasPlan 0 and patientId "12", the URL ends with
        // &inquiryType=1&hashPlan=0&lastSelectPatientId=12. The browser opens it tagged with the
        // spm value, and this screen finishes.
        String url = AppUtils.appendUnionCorpDoct(
                ApiUrls.getStaticHost() + "yuantu/h5-cli/" + AppConfig.getInstance().getH5VersionOrDefault() + "/create-consultation.html",
                corpId,
                doctId,
                deptCode
        ) +
                "&inquiryType=" +
                inquiryType +
                "&hashPlan=" +
                hasPlan +
                "&lastSelectPatientId=" +
                patientId;
        if (!TextUtils.isEmpty(url)) {
            BroswerActivity.launch(this, AppUtils.appendSpm(url, "android.consult_chat"));
            finish();
        }
    }

    private void updateFinishedState(final int inquiryFee) {
        rlInquiryFinished.setVisibility(View.VISIBLE);

        // Types other than 1, 3 and 4 keep whatever tip the layout already holds.
        if (inquiryType == 1 || inquiryType == 4) {
            tvTip.setText("问诊已结束");
        } else if (inquiryType == 3) {
            tvTip.setText("免费咨询时间已用完，问诊已结束！");
        }
        StringBuilder buffer = new StringBuilder();
        buffer.append("继续问诊");
        if (inquiryType == 1) {
            // Divides the fee by 100 as a float. For example, 2500 appends 25.0, so the button
            // reads 继续问诊25.0元.
            buffer.append(inquiryFee * 1.0f / 100f);
            buffer.append("元");
        }

        btnContinue.setText(buffer.toString());
    }

    /**
     * Expects a comma-separated list of image keys. Input that is empty or two characters or fewer
     * sends no images and adds the 48-hour notice at once.
     */
    private void uploadIllnessImages(String images) {
        if (!TextUtils.isEmpty(images)) {
            if (images.length() > 2) {
                String[] arr = images.split(",");
                // The count is set before the loop starts any download, so a callback that
                // finishes early cannot bring it to zero too soon.
                pendingImageCount = arr.length;
                for (int i = 0; i < pendingImageCount; i++) {
                    String imageKey = arr[i];
                    uploadImage(imageKey);
                }
            } else {
                insertNoticeMessage("医生首次回复后，问答限时48小时");
            }
        } else {
            insertNoticeMessage("医生首次回复后，问答限时48小时");
        }
    }

    private void uploadImage(final String imageKey) {
        // The local file name is the text after the last slash, for example "a/b/c.jpg" gives
        // "c.jpg"; the full key is the download source.
        String imageFile = imageKey.substring(imageKey.lastIndexOf("/") + 1);
        // A one-element array, because the anonymous callback cannot assign a local. onSuccess
        // sets it so onFinish skips counting an image that the send callbacks or the catch block
        // already count.
        final boolean[] handled = new boolean[1];
        imageUploader.download(imageFile, imageKey, new FileDownloader.DownloadCallback() {
            @Override
            public void onSuccess(String file) {
                // Turns the downloaded path into the URI string that sendImageMessage parses.
                String imagePath = "file://" + file;
                handled[0] = true;
                try {
                    sendImageMessage(imagePath, new RongIMClient.SendImageMessageCallback() {
                        @Override
                        public void onAttached(Message message) {

                        }

                        @Override
                        public void onError(Message message, RongIMClient.ErrorCode errorCode) {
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
                    ToastUtils.show(IMChattingActivity.this, "图片上传错误");
                    onImageSent();
                }
            }

            @Override
            public void onFinish() {
                if (!handled[0]) {
                    onImageSent();
                }
            }
        });
    }

    /**
     * synchronized makes each decrement and its zero check one step. Only the transition to zero
     * adds the notice, the same one the no-image path adds directly.
     */
    private synchronized void onImageSent() {
        pendingImageCount--;
        if (pendingImageCount == 0) {
            insertNoticeMessage("医生首次回复后，问答限时48小时");
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Tells other listeners which doctor's chat was left and asks the home page to refresh.
        EventBus.getDefault().post(new EventModels.StringEvent(doctId));
        EventBus.getDefault().post(new EventModels.HomeRefreshEvent());
    }

    private void hideInputLayout() {
        // Works only after the fragment from setupConversationFragment is in place, and assumes
        // that container holds a MyConversationFragment.
        MyConversationFragment fragment = (MyConversationFragment) getSupportFragmentManager().findFragmentById(R.id.conversation);
        fragment.setInputLayoutVisiable(false);
    }

    @OnClick(R.id.action_bar_left)
    public void back() {
        // With steps set, back closes that many stacked screens instead of only this one.
        if (steps != 0) {
            exitInquiryPage();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Consumes the back key only when steps is nonzero; otherwise the default handling runs.
        if (i == KeyEvent.KEYCODE_BACK && steps != 0) {
            exitInquiryPage();
            return true;
        }
        return super.onKeyDown(i, keyEvent);
    }

    private void exitInquiryPage() {
        // Closes steps entries from the top of ActivityStack, which includes this screen.
        ActivityStack.getInstance().finishTop(steps, false);
    }
}

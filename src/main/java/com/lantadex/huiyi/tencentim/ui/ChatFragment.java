/*
 * Runs a patient's consultation chat screen on top of the IM UI kit's ChatLayout. onCreateView
 * reads the arguments bundle, builds the views and loads the conversation record from ApiService;
 * messages from the input bar are routed through sendMessageInfo. Rx callbacks and EventBus events
 * all write the same fields (received, restPatientNum, conversationStatus, conversationId,
 * inquiryType). They also switch between the input bar and the finished panel that holds the
 * reconsult button. Chat-visible notices are JSON CustomMessage payloads sent through ChatLayout,
 * while pass-through notices go straight to the doctor's C2C conversation. EventBus registration
 * in onCreate is paired with unregistration in onDestroy.
 */
package com.lantadex.huiyi.tencentim.ui;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.base.BaseFragment;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.broswer.ui.BroswerActivity;
import com.lantadex.huiyi.common.AppConfig;
import com.lantadex.huiyi.common.EventModels;
import com.lantadex.huiyi.common.UserSession;
import com.lantadex.huiyi.common.api.ApiService;
import com.lantadex.huiyi.common.api.ApiUrls;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.utils.ActivityStack;
import com.lantadex.huiyi.common.utils.AppUtils;
import com.lantadex.huiyi.common.utils.DateUtils;
import com.lantadex.huiyi.common.utils.GsonUtils;
import com.obtaria.framework.utils.ToastUtils;
import com.lantadex.huiyi.common.widget.CustomDialog;
import com.lantadex.huiyi.im.entity.ConversationInfo;
import com.lantadex.huiyi.im.entity.CustomizeMsgOutline;
import com.lantadex.huiyi.im.entity.DoctAssist;
import com.lantadex.huiyi.im.entity.RestPatientMessage;
import com.lantadex.huiyi.inquiry.entity.HasOrderOn;
import com.lantadex.huiyi.inquiry.entity.InquiryFee;
import com.lantadex.huiyi.inquiry.entity.UpdateChatStatus;
import com.lantadex.huiyi.tencentim.customize.entity.CustomMessage;
import com.lantadex.huiyi.im.common.entity.MyInquiryInfo;
import com.lantadex.huiyi.tencentim.customize.helper.CustomMessageDrawer;
import com.obtaria.framework.data.network.IContext;
import com.obtaria.framework.data.network.response.ApiResponse;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements IContext so the network layer can call isActive(), which reports whether the fragment
 * is still added to its activity.
 */
public class ChatFragment extends BaseFragment implements IContext {

    /**
     * Values for the imType argument; after the conversation loads, only TYPE_BEFORE leads to
     * fetchRestPatientCount.
     */
    public static final int TYPE_AFTER = 101;
    public static final int TYPE_BEFORE = 102;
    public static final int CODE_DISMISS = 103;

    /**
     * Stored in inquiryType and appended as the inquiryType query parameter of the consult page
     * URL.
     */
    public static final int TYPE_PAY = 2;//付费
    public static final int TYPE_FREE = 3;//免费

    private View rootView;
    private ChatLayout chatLayout;
    private TitleBarLayout titleBar;
    private ChatInfo chatInfo;
    private TextView titleText;
    private FrameLayout backLayout;
    private ImageView rightImage;
    private RelativeLayout inquiryFinishedLayout;
    private Button continueButton;
    private TextView statusText;
    private TextView statusDescText;
    private InputLayout chatInputLayout;
    private FrameLayout statusItem;
    private int imType;
    private int inquiryType;//图文问题类型 2收费 3免费
    private String doctId;
    private String corpId;
    private String doctCode;
    private String deptCode;
    private String patientId;
    private String rcDoctId;
    private long submitDate;
    /**
     * Messages the patient may still send, set from fetchPatientMessage replies. It starts at 0,
     * so a send made while received is true but before the first reply arrives shows the exhausted
     * dialog.
     */
    private int restPatientNum;

    /**
     * True once the doctor has accepted (graphicStatus 3 or a hadReception event). Only then does
     * sendMessageInfo check the quota and setInputHint change the hint.
     */
    private boolean received = false;
    private int conversationStatus;
    /**
     * Caller-supplied status; a value of 3 overrides the server's conversationStatus both on load
     * and in onHasOrderOn.
     */
    private int argConversationStatus;
    private boolean isFirstLoad;
    /**
     * Passed to ActivityStack.finishTop by applySoundSetting.
     */
    private int steps;
    private String conversationId;

    /**
     * Last record from fetchConversationInfo. updateConsultStatus reads patient and doctor fields
     * from it, so it must be set before that method runs.
     */
    private ConversationInfo conversationInfo;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the two @Subscribe methods live for the whole fragment lifetime; onDestroy removes
        // the registration.
        EventBus.getDefault().register(this);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The fragment must be created with an arguments bundle, since it is read before any null
        // check.
        final Bundle bundle = getArguments();
        chatInfo = (ChatInfo) bundle.getSerializable("chatInfo");
        //咨询消息是否首次加载
        isFirstLoad = bundle.getBoolean("isFirstLoad", false);
        conversationId = bundle.getString("conversationId");
        imType = bundle.getInt("imType", 0);
        doctId = bundle.getString("doctId");
        steps = bundle.getInt("steps", 0);
        argConversationStatus = bundle.getInt("conversationStatus", 0);
        // With no chatInfo no view is inflated and none of the init steps run, so every view field
        // stays null.
        if (chatInfo == null) {
            return null;
        }

        rootView = inflater.inflate(R.layout.chat_fragment, container, false);

        // Views must be bound first because the asynchronous load callbacks write to statusText,
        // continueButton and the input layout.
        initView();
        initData();
        initMessageHandler();

        return rootView;
    }

    private void initView() {
        titleText = (TextView) rootView.findViewById(R.id.action_bar_title);
        backLayout = rootView.findViewById(R.id.action_bar_left);
        rightImage = rootView.findViewById(R.id.action_right_img);
        inquiryFinishedLayout = rootView.findViewById(R.id.rl_inquiry_finished);
        continueButton = rootView.findViewById(R.id.btn_continue);
        statusText = rootView.findViewById(R.id.tv_status);
        statusDescText = rootView.findViewById(R.id.tv_status_desc);
        statusItem = rootView.findViewById(R.id.item_status);

        chatLayout = rootView.findViewById(R.id.chat_layout);
        // initDefault must run before the input, message and title layouts are fetched from
        // chatLayout.
        chatLayout.initDefault();
        titleText.setText(chatInfo.getChatName());
        InputLayout inputLayout = chatLayout.getInputLayout();
        // The input bar keeps text and other actions but offers no video recording or file
        // sending.
        inputLayout.disableVideoRecordAction(true);
        inputLayout.disableSendFileAction(true);

        // Custom-element messages, such as those built by sendCustomMessage and sendActionTip, are
        // drawn by CustomMessageDrawer.
        chatLayout.getMessageLayout().setOnCustomMessageDrawListener(new CustomMessageDrawer());

        chatLayout.setChatInfo(chatInfo);

        chatInputLayout = chatLayout.getInputLayout();

        titleBar = chatLayout.getTitleBar();
        // The kit's own title bar is hidden; the fragment's action bar from chat_fragment shows
        // the chat name instead.
        titleBar.setVisibility(View.GONE);
        chatLayout.getMessageLayout().setOnItemClickListener(new MessageLayout.OnItemClickListener() {
            @Override
            public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
                // The click position is shifted down by one before it is handed to
                // showItemPopMenu.
                chatLayout.getMessageLayout().showItemPopMenu(position - 1, messageInfo, view);
            }

            @Override
            public void onUserIconClick(View view, int position, MessageInfo messageInfo) {

            }
        });

        backLayout.setOnClickListener(this::onBackClick);

    }

    private void onBackClick(View v) {
        getActivity().finish();
    }

    private void initData() {
        loadConversation();
    }

    private void initMessageHandler() {
        // The input bar hands each composed message to sendMessageInfo, which sends it and then
        // applies the quota rules.
        chatLayout.getInputLayout().setMessageHandler(this::sendMessageInfo);
    }

    private void sendMessageInfo(MessageInfo messageInfo) {
        // 显示发送的消息
        chatLayout.sendMessage(messageInfo, false);
        if (received) {
            // With received true and a count of 0 or less, the patient sees the exhausted dialog,
            // the doctor gets a patientInquiryExhausted notice and the input is swapped for the
            // reconsult panel. With a positive count (say 3), updateConsultStatus(1) reports the
            // send, and its reply refreshes restPatientNum and the hint.
            if (restPatientNum <= 0) {
                new CustomDialog.Builder(getActivity()).setTitle("您的咨询条数已用完，如需再次咨询请点击下方“再次咨询”按钮").setTrackedPositiveButton("再次咨询",
                        "android.consult_chat.reconsult.show",
                        this::onReconsultConfirm).setTrackedNegativeButton("取消", "android.consult_chat.reconsult.cancleAlert",
                        ChatFragment::dismissDialog).create().show();
                sendPenetrateMessage("patientInquiryExhausted");
                setInputVisible(false);
                setupReconsultButton();
            } else {
                updateConsultStatus(1);
            }
        }
    }

    /**
     * Positive button of the exhausted dialog: creates a consult order for the current
     * conversationId, opens the order page and closes the activity.
     */
    final void onReconsultConfirm(DialogInterface dialog, int which) {
        endInquiry(conversationId, dialog);
    }

    static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    @SuppressLint("CheckResult")
    private void loadConversation() {
        // A failed fetch only shows a toast and leaves the status views as inflated.
        ApiService.fetchConversationInfo(conversationId).subscribe(
                this::onConversationLoaded,
                this::showFetchInfoFailedToast);
    }


    /**
     * The record is stored before updateConsultStatus(0) because that call reads it.
     */
    private void onConversationLoaded(ConversationInfo info) throws Exception {
        conversationInfo = info;
        updateConsultStatus(0);

        // On first load, only submitDate of the conversation fields in the else branch is copied,
        // and the intro messages are posted.
        if (isFirstLoad) {
            // On first load received stays false and inquiryType stays 0, so input hints are not
            // shown and any reconsult setup takes the free path.
            submitDate = info.getSubmitDate();
            // Both the result and any error of this call are discarded.
            ApiService.fetchFlagString(conversationId).subscribe(
                    ChatFragment::ignoreResult,
                    ChatFragment::ignoreError);
            // The info card is posted after 1 s and the waiting notice after 3 s, so they appear
            // in that order. The timer's single tick value arrives as the unused fee parameter.
            io.reactivex.Observable.timer(1L, TimeUnit.SECONDS).subscribe(
                    tick -> sendUserInfoCustom(info, tick));
            io.reactivex.Observable.timer(3L, TimeUnit.SECONDS).subscribe(
                    this::sendPatientNotice);
        } else {
            deptCode = info.getDeptCode();
            // Concatenating with an empty string stores these ids as strings for later use in
            // URLs.
            corpId = info.getCorpId() + "";
            doctCode = info.getDoctCode();
            patientId = info.getPatientId() + "";
            inquiryType = info.getInquiryType();
            submitDate = info.getSubmitDate();
            deptCode = info.getDeptCode();
            conversationStatus = argConversationStatus == 3 ? argConversationStatus : info.getConversationStatus();
            if (imType != TYPE_AFTER && imType == TYPE_BEFORE) {
                fetchRestPatientCount();
            }
            // graphicStatus 3 marks the doctor as having accepted and 2 as waiting; any other
            // value leaves received and the status texts untouched.
            if (info.getGraphicStatus() == 3) {
                received = true;
                statusText.setText("已接诊");
                // 提交时间后 48 小时结束
                statusDescText.setText("问诊将在" + DateUtils.formatMillis(submitDate + 172800000L, "MM-dd HH:mm") + "结束，请及时沟通");
                setInputVisible(true);
                continueButton.setVisibility(View.GONE);
            }
            if (info.getGraphicStatus() == 2) {
                received = false;
                statusText.setText("待接诊");
                statusDescText.setText("当前已通知医生接诊，请耐心等待");
                setInputVisible(true);
                continueButton.setVisibility(View.GONE);
            }
            // This is checked after the graphicStatus branches, so status 3 hides the input that
            // those branches may have shown. Status 2 only opens the end-inquiry prompt.
            if (conversationStatus == 2) {
                showEndInquiryDialog();
            } else if (conversationStatus == 3) {
                statusText.setText("已完成");
                statusDescText.setText("问诊已结束，如有需要可再次咨询");
                setInputVisible(false);
                setupReconsultButton();
                // Status 3 sets up the reconsult button here, and onHasOrderOn may set it up again
                // when no order is active.
                fetchInquiryStatus();
            }
        }
    }

    static void ignoreResult(String result) throws Exception {
    }

    static void ignoreError(Throwable throwable) throws Exception {
    }

    /**
     * Builds the patient info card; isVisit 1 gives the visited label and any other value the
     * not-visited label.
     */
    private void sendUserInfoCustom(ConversationInfo info, Long fee) throws Exception {
        MyInquiryInfo myInquiryInfo = new MyInquiryInfo();
        myInquiryInfo.setName(info.getPatientName());
        myInquiryInfo.setAge(info.getPatientAge());
        myInquiryInfo.setGender(info.getPatientSex());
        myInquiryInfo.setIllnessDesc(info.getIllnessDesc());
        myInquiryInfo.setInquiryStatus(info.getIsVisit() == 1 ? "已就诊" : "未就诊");
        sendCustomMessage(new Gson().toJson(myInquiryInfo), "app:userInfoCustom");
    }

    private void sendPatientNotice(Long fee) throws Exception {
        sendActionTip("我们已通知医生尽快接诊，您可继续补充咨询内容");
    }

    static void ignoreNoticeError(Throwable throwable) throws Exception {
    }

    //自定义消息发送
    private void sendCustomMessage(String message, String key) {
        // Wraps the key and content in a CustomMessage, serialises it to JSON and sends it through
        // chatLayout, so it shows in the local list as well.
        CustomMessage customMessage = new CustomMessage(key, message);
        String data = GsonUtils.toJson(customMessage);
        MessageInfo info = MessageInfoUtil.buildCustomMessage(data);
        chatLayout.sendMessage(info, false);
    }

    private void sendActionTip(String content) {
        CustomMessage customMessage = new CustomMessage("app:actionTips", content);//type： app:actionTips
        String data = GsonUtils.toJson(customMessage);
        MessageInfo info = MessageInfoUtil.buildCustomMessage(data);
        // Action tips are flagged read before sending.
        info.setRead(true);
        chatLayout.sendMessage(info, false);
    }

    /**
     * Skips chatLayout, so nothing is added to the local message list. The notice goes to the C2C
     * conversation keyed by doctId, and both outcomes are only logged.
     */
    private void sendPenetrateMessage(String message) {
        CustomMessage customMessage = new CustomMessage("app:penetrate", message);
        TIMMessage entry = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        // getBytes() uses the platform default charset, which is UTF-8 on Android.
        elem.setData(GsonUtils.toJson(customMessage).getBytes());
        entry.addElement(elem);
        TIMManager instance = TIMManager.getInstance();
        TIMConversation conversation = instance.getConversation(TIMConversationType.C2C, doctId);
        conversation.sendOnlineMessage(entry, new TIMValueCallBack() {
            @Override
            public void onError(int code, String desc) {
                Log.d("hens很难" + "onError", desc);
            }

            @Override
            public void onSuccess(Object data) {
                onMessageSent((TIMMessage) data);
            }

            public void onMessageSent(TIMMessage message) {
                Log.d("hens很难" + "onSuccess", message.toString());
            }
        });
    }


    private void setInputHint(String hint) {
        if (chatLayout == null) {
            return;
        }
        // Before acceptance the hint is left unchanged; the hadReception handler applies the count
        // once received becomes true.
        if (received) {
            chatLayout.getInputLayout().getInputText().setHint(hint);
        }
    }

    private void endInquiry(String id, DialogInterface dialog) {
        // The string returned by createConsultOrder is the id passed to openConsultOrder. On error
        // nothing happens and the dialog stays open.
        ApiService.createConsultOrder(id).subscribe(
                result -> onEndInquiryResult(dialog, result),
                ChatFragment::ignoreEndError);
    }

    private void onEndInquiryResult(DialogInterface dialog, String result) throws Exception {
        // The order page is launched before the dialog is dismissed and the activity finished.
        openConsultOrder(result);
        dialog.dismiss();
        getActivity().finish();
    }

    static void ignoreEndError(Throwable throwable) throws Exception {
    }

    /**
     * Paid inquiries fetch the fee, then the button opens the consult page directly. Free ones
     * bind a tracked click that first calls prepareReconsult and opens the page only on success.
     */
    private void setupReconsultButton() {
        // Any inquiryType other than TYPE_PAY takes the free branch, including 0 while the
        // conversation record has not set it.
        if (inquiryType == TYPE_PAY) {//收费

            ApiService.fetchInquiryFee(doctId)
                    .subscribe(this::onInquiryFee, ChatFragment::logError);
        } else {//免费
            // The free path passes 0 as the fee.
            showReconsultButton(0);
            // Binds a tracked click with this spm id to continueButton; the click runs
            // refreshConversation.
            SpmFactory.createViewSpm()
                    .setSpm("android.consult_chat.reconsult.re_consult")
                    .setOnClickListener(this::refreshConversation)
                    .bindTo(continueButton);
            continueButton.setVisibility(View.VISIBLE);
        }
    }

    private void onInquiryFee(InquiryFee fee) throws Exception {
        // The fee is passed on, but the button label does not depend on it. The click opens the
        // consult page directly, without prepareReconsult.
        showReconsultButton(fee.getInquiryFee());
        continueButton.setOnClickListener(this::openConsultInfo);
    }

    private void openConsultInfo(View v) {
        openConsultBrowser(corpId, doctCode, deptCode);
    }

    static void logError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
    }

    private void refreshConversation(View view) {
        ApiService.prepareReconsult(conversationId).subscribe(
                this::onApiResponse,
                this::showSubmitFailedToast);
    }

    private void onApiResponse(ApiResponse result) throws Exception {
        // The consult page opens only when prepareReconsult reports success; otherwise the
        // server's message is shown as a toast.
        if (result.isSuccess()) {
            openConsultBrowser(corpId, doctCode, deptCode);
        } else {
            ToastUtils.show(getActivity(), result.getMsg());
        }
    }

    static void ignoreApiError(Throwable throwable) throws Exception {
    }


    private void openConsultBrowser(String corpId, String doctCode, String deptCode) {
        // Builds the consult-info page under the static host and current H5 version, adds the
        // corp, doctor and department values, then appends inquiryType and the spm tag.
        String url = AppUtils.appendUnionCorpDoct(ApiUrls.getStaticHost() + "yuantu/h5-cli/" + AppConfig.getInstance().getH5VersionOrDefault() + "/consult-info.html",
                corpId, doctCode, deptCode) + "&inquiryType=" + inquiryType;
        if (!TextUtils.isEmpty(url)) {
            BroswerActivity.launch(getActivity(), AppUtils.appendSpm(url, "android.consult_chat"));
            // The chat activity closes once the browser is launched.
            getActivity().finish();
        }
    }

    /**
     * 显示结束问诊对话框
     */
    private void showEndInquiryDialog() {
        // The negative button only closes the dialog; the positive one asks the server to set the
        // chat status to 3.
        new CustomDialog.Builder(getContext()).setTitle("结束问诊").setMessage("医生已给出诊断意见，申请结束问诊").setNegativeButton("暂不结束", ChatFragment::dismissEndDialog)
                .setPositiveButton("确认结束", this::onEndInquiryConfirm).create().show();
    }

    static void dismissEndDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    final void onEndInquiryConfirm(DialogInterface dialog, int which) {
        ApiService.updateChatStatus(doctId, UserSession.getInstance().getRcUserId(), 3).subscribe(
                result -> onChatStatusUpdated(dialog, result),
                this::showSubmitFailedToast);
    }

    private void onChatStatusUpdated(DialogInterface dialog, UpdateChatStatus result) throws Exception {
        // On success the dialog closes, an ended tip is posted, input is hidden, the doctor gets
        // an overInterrogation notice and the reconsult button is prepared.
        dialog.dismiss();
        sendActionTip("您已结束问诊");
        setInputVisible(false);
        sendPenetrateMessage("overInterrogation");
        setupReconsultButton();
    }

    final void showSubmitFailedToast(Throwable th) throws Exception {
        ToastUtils.show(getContext(), "提交失败");
    }

    private void fetchInquiryStatus() {
        // Asks whether this doctor, user and inquiry type still have an active order.
        ApiService.checkOrderOn(doctId, UserSession.getInstance().getRcUserId(),
                inquiryType)
                .subscribe(this::onHasOrderOn, ChatFragment::logError);
    }

    private void onHasOrderOn(HasOrderOn result) throws Exception {
        // Replaces conversationId with the returned id, so later reconsult and order calls use it.
        conversationId = result.getId();
        conversationStatus = argConversationStatus == 3 ? argConversationStatus : result.getConversationStatus();
        if (!result.isHasOrderOn()) {
            setupReconsultButton();
        }
    }

    private void setInputVisible(boolean visible) {
        // The input bar and the finished panel are mutually exclusive; one is shown whenever the
        // other is hidden.
        chatLayout.getInputLayout().setVisibility(visible ? View.VISIBLE : View.GONE);
        inquiryFinishedLayout.setVisibility(!visible ? View.VISIBLE : View.GONE);
    }

    private void initRightImageClick() {
        // The assistant icon becomes visible in onDoctAssistLoaded, but taps on it do nothing.
        rightImage.setOnClickListener(ChatFragment::ignoreClick);
    }

    private static void ignoreClick(View v) {
    }

    private void showReconsultButton(int lead) {
        // Shows the finished panel and sets the same label for every lead value, since the switch
        // has only a default branch.
        inquiryFinishedLayout.setVisibility(View.VISIBLE);
        String prefix = "再次咨询";
        switch (lead) {
            default:
                continueButton.setText(prefix);
                break;
        }
    }

    private void fetchRestPatientCount() {
        // The outline result is not read; success only triggers the report tip and the assistant
        // lookup.
        ApiService.fetchCustomizeMsg(conversationId).subscribe(
                this::onOutlineLoaded,
                this::showFetchInfoFailedToast);
    }

    private void onOutlineLoaded(CustomizeMsgOutline result) throws Exception {
        sendActionTip("您已报到成功，待医生上线后可恢复您的咨询。您可继续给医生留言或上传检查资料等");
        ApiService.fetchDoctAssist(doctId).subscribe(
                this::onDoctAssistLoaded,
                this::hideRightImage);
    }

    private void onDoctAssistLoaded(DoctAssist result) throws Exception {
        // Stores the assistant's id and shows the assistant icon with its tip.
        rcDoctId = result.getRcDoctId();
        rightImage.setVisibility(View.VISIBLE);
        initRightImageClick();
        sendActionTip("如有疑问，可咨询医生助手");
    }

    final void hideRightImage(Throwable th) throws Exception {
        // INVISIBLE hides the icon but keeps its space in the action bar.
        rightImage.setVisibility(View.INVISIBLE);
    }

    final void showFetchInfoFailedToast(Throwable th) throws Exception {
        ToastUtils.show(getActivity(), "获取信息失败");
    }


    /**
     * Status 0 is sent when the conversation loads and 1 after each send while the doctor has
     * accepted. The "5" and the final 0 are fixed arguments.
     */
    private void updateConsultStatus(int status) {
        ConversationInfo detailModel = conversationInfo;
        ApiService.fetchPatientMessage(
                "5",
                conversationId,
                UserSession.getInstance().getUserId(),
                detailModel.getPatientId() + "",
                detailModel.getPatientName(),
                detailModel.getCorpId(),
                detailModel.getDoctCode(),
                detailModel.getDoctName(),
                status, 0).subscribe(
                        this::onRestPatientMessage,
                        ChatFragment::logStackTrace);
    }

    private void onRestPatientMessage(RestPatientMessage message) throws Exception {
        Log.d("TAG", "queryRestPatientMessageUpdateStatus: " + message.toString());
        restPatientNum = message.getRestPatientNum();
        // A count of 999 leaves the hint unchanged; for example, a count of 2 sets the hint to
        // "您还可以提问2条", shown only once received is true.
        if (restPatientNum != 999) {
            setInputHint("您还可以提问" + restPatientNum + "条");
        }

        // Only an exact 0 ends the inquiry here, whereas sendMessageInfo also treats negative
        // counts as exhausted.
        if (restPatientNum == 0) {
            new CustomDialog.Builder(getActivity()).setTitle("您的咨询条数已用完，如需再次咨询请点击下方“再次咨询”按钮")
                    .setTrackedPositiveButton("再次咨询", "android.consult_chat.reconsult.show",
                            this::onReconsultConfirmAgain)
                    .setTrackedNegativeButton("取消", "android.consult_chat.reconsult.cancleAlert",
                            ChatFragment::dismissReconsultDialog).create().show();
            sendActionTip("问诊已结束，如有需要可再次咨询");
            setInputVisible(false);
            setupReconsultButton();
            statusText.setText("已完成");
            statusDescText.setText("问诊已结束，如有需要可再次咨询");
            sendPenetrateMessage("patientInquiryExhausted");
        }
    }


    /**
     * Same path as onReconsultConfirm: creates an order, opens it and closes the activity.
     */
    final void onReconsultConfirmAgain(DialogInterface dialog, int which) {
        endInquiry(conversationId, dialog);
    }

    static void dismissReconsultDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    static void logStackTrace(Throwable throwable) throws Exception {
        throwable.printStackTrace();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any voice message that is playing when the screen leaves the foreground.
        AudioPlayer.getInstance().stopPlay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // chatLayout is null when onCreateView returned early without chatInfo.
        if (chatLayout != null) {
            chatLayout.exitChat();
        }
        EventBus.getDefault().unregister(this);
    }
    private void applySoundSetting() {
        // Passes steps to ActivityStack.finishTop.
        ActivityStack.getInstance().finishTop(steps, false);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showInquiryAction(EventModels.IntBean event) {
        // Value 1 opens the order page for the current conversationId; any other value is ignored.
        switch (event.value) {
            case 1:
                openConsultOrder(conversationId);
                break;
            default:
                break;
        }
    }

    /**
     * Each flag is cleared before the doctId comparison, so only the first event of each key is
     * considered.
     */
    private boolean overInterrogationPending = true;
    private boolean hadReceptionPending = true;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPenetrateEvent(EventModels.ConsultStatus consultStatus) {
        //医生结束问诊 / 医生接诊
        if ("overInterrogation".equals(consultStatus.key) && overInterrogationPending) {
            overInterrogationPending = false;
            // value must be non-null, because equals is called on it; events for other doctors
            // change nothing.
            if (consultStatus.value.equals(doctId)) {
                statusText.setText("已完成");
                statusDescText.setText("问诊已结束，如有需要可再次咨询");
                sendActionTip("问诊已结束，如有需要可再次咨询");
                setInputVisible(false);
                // The button is made visible before setupReconsultButton, which on the paid path
                // sets its click only after the fee arrives.
                continueButton.setVisibility(View.VISIBLE);
                setupReconsultButton();
            }
        }
        if ("hadReception".equals(consultStatus.key) &&hadReceptionPending) {
            hadReceptionPending = false;
            if(consultStatus.value.equals(doctId)){
                received = true;
                // A count of 999 leaves the hint unchanged, as in onRestPatientMessage.
                if(restPatientNum != 999){
                    setInputHint("您还可以提问"+restPatientNum+"条");
                }
                sendActionTip("医生已接诊，请尽快提问");
                setInputVisible(true);
                continueButton.setVisibility(View.GONE);
                statusText.setText("已接诊");
                statusDescText.setText("问诊将在" + DateUtils.formatMillis(submitDate + 172800000L, "MM-dd HH:mm") + "结束，请及时沟通");
            }
        }
    }

    private void openConsultOrder(String result) {
        String url = ApiUrls.getStaticHost()
                + "yuantu/h5-cli/" + AppConfig.getInstance().getH5VersionOrDefault()
                + "/consult-order.html";
        // Adds the id, the default city code as unionId and target=_blank, then the spm tag.
        // Unlike openConsultBrowser, this method does not finish the activity.
        BroswerActivity.launch(getActivity(), AppUtils.appendSpm(
                String.format("%s?id=%s&unionId=%s&target=_blank", url, result,
                        AppConfig.getInstance().getDefaultCityCode()), "android.consult_chat"));
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }
}

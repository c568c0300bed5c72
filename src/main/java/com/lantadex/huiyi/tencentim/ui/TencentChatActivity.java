/*
 * Chat screen host. It reads its extras, keeps chatInfo, imType, isFirstLoad and steps, and when
 * chatInfo is present places a ChatFragment in empty_view. The fragment is handed the full extras
 * bundle. Two static launch overloads build the intent: one marks a first load with steps fixed at
 * 3, the other takes steps from the caller and marks isFirstLoad false. Both start the activity
 * with FLAG_ACTIVITY_NEW_TASK.
 */
package com.lantadex.huiyi.tencentim.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.lantadex.huiyi.R;

public class TencentChatActivity extends BaseActivity {
    private ChatInfo chatInfo;
    private ChatFragment chatFragment;
    public static final int CONVERSATION_GOING = 1;             //进行中会话
    public static final int CONVERSATION_APPLY_FINISH = 2;      //申请完成
    public static final int CONVERSATION_FINISHED = 3;          //结束会话
    public static final int IM_GO = 100;
    public static final int IM_PIC_AND_TXT_CREATE = 101;
    public static final int IM_CHECK_IN_CREATE = 102;
    public static final int IM_DOCT_ASSIST = 103;
    private int imType;
    private boolean isFirstLoad;
    private int steps;
    private boolean chatFinished = false;

    private int conversationStatus;
    private int doctorFlag;

    private int reservedStateG;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tx_chat);
        // Requires extras to be present; both launch methods always supply them.
        Bundle bundle = getIntent().getExtras();
        chatInfo = (ChatInfo) bundle.getSerializable("chatInfo");
        imType = bundle.getInt("imType", 0);
        // The defaults, false here and 0 for imType and steps, apply when an extra is absent.
        isFirstLoad = bundle.getBoolean("isFirstLoad", false);

        steps = bundle.getInt("steps", 0);

        // Without chatInfo no fragment is added, and empty_view stays empty.
        if (chatInfo != null) {
            chatFragment = new ChatFragment();
            // The fragment receives the whole bundle, including conversationId, doctId and
            // conversationStatus, which this activity does not read itself.
            chatFragment.setArguments(bundle);
            // commitAllowingStateLoss lets the commit go through even after state has been saved,
            // at the cost of losing this transaction if the state is restored.
            getFragmentManager().beginTransaction().replace(R.id.empty_view, chatFragment).commitAllowingStateLoss();
        }

    }

    /**
     * First-entry variant: isFirstLoad is true and steps is always 3.
     */
    public static void launch(Activity activity, ChatInfo chatInfo, int imType, String conversationId, String doctId, int status) {
        Intent intent = new Intent(activity, TencentChatActivity.class);
        intent.putExtra("chatInfo", chatInfo);
        intent.putExtra("imType", imType);
        intent.putExtra("isFirstLoad", true);
        intent.putExtra("steps", 3);
        intent.putExtra("conversationId", conversationId);
        intent.putExtra("conversationStatus", status);
        intent.putExtra("doctId", doctId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * Same extras as the other overload, except that steps comes from the caller and isFirstLoad
     * is false.
     */
    public static void launch(Activity activity, ChatInfo chatInfo, int imType, int steps, String conversationId, String doctId, int status) {
        Intent intent = new Intent(activity, TencentChatActivity.class);
        intent.putExtra("chatInfo", chatInfo);
        intent.putExtra("imType", imType);
        intent.putExtra("isFirstLoad", false);
        intent.putExtra("steps", steps);
        intent.putExtra("conversationId", conversationId);
        intent.putExtra("doctId", doctId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("conversationStatus", status);
        activity.startActivity(intent);
    }
}

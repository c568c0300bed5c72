/*
 * Hosts a conversation list page and opens a drug chat when a conversation is tapped.
 * loadInitialData installs a click listener on the ImManager singleton. A tap looks up the order
 * for the conversation's target through ApiService.checkOrderOn under a progress subscriber, then
 * launches IMChattingDrugActivity with the target id and the order id. onDestroy clears that
 * listener again, and onPause sends a timing event for the page. The static launch asks RongIM to
 * start its conversation list rather than starting this class directly.
 */
package com.lantadex.huiyi.im.ui;

import android.app.Activity;
import android.view.View;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.UserSession;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.api.ApiService;
import com.lantadex.huiyi.common.ui.AppBarActivity;
import com.lantadex.huiyi.im.common.ConversationListBehavior;
import com.lantadex.huiyi.im.common.ImManager;
import com.lantadex.huiyi.inquiry.entity.HasOrderOn;
import com.obtaria.framework.data.network.subscribe.ProgressSubscriber;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.model.Conversation;

import java.util.HashMap;
import java.util.Map;

public class IMConversationListActivity extends AppBarActivity {
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_conversation_list;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void loadInitialData() {
        super.loadInitialData();
        // The listener is registered each time loadInitialData runs and reaches the activity through the
        // anonymous classes.
        ImManager.getInstance().setConversationClickListener(new ConversationListBehavior.OnConversationClickListener() {
            @Override
            public void onConversationClick(final UIConversation uiConversation) {
                final String targetId = uiConversation.getConversationTargetId();

                // The second argument is the signed-in user's RC id from UserSession. The third
                // argument is null, and the cast gives that null the Integer type for overload
                // resolution.
                ApiService.checkOrderOn(targetId, UserSession.getInstance().getRcUserId(), (Integer) null)
                        .subscribe(new ProgressSubscriber<HasOrderOn>(IMConversationListActivity.this) {
                            @Override
                            public void onNext(HasOrderOn hasOrderOn) {
                                launchChatting(hasOrderOn);
                            }

                            public void launchChatting(HasOrderOn hasOrderOn) {
                                // The values 101 and 0 are fixed. The order id comes from the
                                // response, and the target id is the tapped conversation's,
                                // captured as final above.
                                IMChattingDrugActivity.launch(IMConversationListActivity.this,
                                        targetId,
                                        hasOrderOn.getId(),
                                        101,
                                        0);

                            }

                            @Override
                            public void onError(Throwable e) {
                                // This only defers to ProgressSubscriber's handling, so a failed
                                // lookup opens no chat.
                                super.onError(e);
                            }
                        });

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The list's click listener goes after super.onDestroy, each time this list is destroyed.
        ImManager.getInstance().clearConversationClickListener();
    }

    @Override
    protected void initViews() {
        setTitle("问诊提醒");
        // INVISIBLE hides the right toolbar item but keeps its space in the layout.
        setToolbarRightVisibility(View.INVISIBLE);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // pageStartTime is inherited from the base class. The timer event is sent on every pause,
        // not only when the page closes.
        SpmFactory.createTimerSpm()
                .setSpm("android.IMList")
                .setStartTime(pageStartTime)
                .send();
    }

    public static void launch(Activity activity) {
        Map<String, Boolean> unReadNumber = new HashMap<>();
        // Only the PRIVATE conversation type is put in the map, keyed by its name with the value
        // false, before the map is handed to startConversationList.
        unReadNumber.put(Conversation.ConversationType.PRIVATE.getName(), false);
        RongIM.getInstance().startConversationList(activity, unReadNumber);
    }
}

/*
 * Shows the IM kit's conversation list under a fixed centred title and adds a long-press popup
 * menu to pin, unpin or delete a conversation. onCreateView inflates the layout and wires both
 * list listeners, then fills the shared popMenuActions list. A long press goes through
 * showPopMenuAt to showPopMenu, which relabels the pin entry for the pressed item and shows a
 * popup that closes itself after ten seconds. A tap builds a one-to-one ChatInfo and sends an
 * order check to ApiService.
 */
package com.lantadex.huiyi.tencentim.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.base.BaseFragment;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.action.PopActionClickListener;
import com.tencent.qcloud.tim.uikit.component.action.PopDialogAdapter;
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.utils.PopWindowUtil;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.UserSession;
import com.lantadex.huiyi.common.api.ApiService;
import com.lantadex.huiyi.inquiry.entity.HasOrderOn;

import java.util.ArrayList;
import java.util.List;

public class ConversationFragment extends BaseFragment {

    /**
     * Set in onCreateView; it is the parent the popup is shown against and the view that schedules
     * the popup's auto-dismiss.
     */
    private View rootView;
    private ConversationLayout conversationLayout;
    /**
     * Holds the most recently shown popup; a menu item click dismisses whatever this field points
     * to at that moment.
     */
    private PopupWindow popupWindow;
    private ListView popMenuList;
    private PopDialogAdapter popDialogAdapter;
    /**
     * Created in the constructor, so it is never null. Its order sets the popup rows: row 0 is
     * pin, row 1 is delete.
     */
    private List<PopMenuAction> popMenuActions;

    public ConversationFragment() {
        popMenuActions = new ArrayList<>();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery attaches the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.conversation_fragment, container, false);
        initConversationLayout();
        return rootView;
    }


    private void initConversationLayout() {
        conversationLayout = (ConversationLayout) rootView.findViewById(R.id.conversation_layout);
        //初始化消息列表
        conversationLayout.initDefault();

        //设置标题
        TitleBarLayout titleBarLayout = (TitleBarLayout) conversationLayout
                .findViewById(R.id.conversation_title);
        titleBarLayout.setTitle("问诊提醒", ITitleBarLayout.POSITION.MIDDLE);
        // Both side groups are hidden, leaving only the centred title in the bar.
        titleBarLayout.getLeftGroup().setVisibility(View.GONE);
        titleBarLayout.getRightGroup().setVisibility(View.GONE);

        conversationLayout.getConversationList().setOnItemClickListener(new ConversationListLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, ConversationInfo messageInfo) {
                openConversation(messageInfo);
            }

        });
        conversationLayout.getConversationList().setOnItemLongClickListener(new ConversationListLayout.OnItemLongClickListener() {
            @Override
            public void OnItemLongClick(View view, int position, ConversationInfo messageInfo) {
                showPopMenuAt(view, position, messageInfo);
            }
        });
        // Runs each time the view is created; because it clears and refills the list, recreating
        // the view does not add duplicate entries.
        initPopMenuActions();
    }

    /**
     * 生成ListView长按弹出消息项
     */
    private void initPopMenuActions() {
        // Actions are built in a local list and copied in at the end, so popMenuActions keeps the
        // same list instance.
        List<PopMenuAction> actions = new ArrayList<>();
        // 置顶
        PopMenuAction pinAction = new PopMenuAction();
        pinAction.setActionName(getResources().getString(R.string.chat_top));
        pinAction.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                // position and data are the long-pressed item that showPopMenu captured when it
                // opened the menu.
                conversationLayout.setConversationTop(position, (ConversationInfo) data);
            }
        });
        actions.add(pinAction);
        // 删除
        PopMenuAction delAction = new PopMenuAction();
        delAction.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                conversationLayout.deleteConversation(position, (ConversationInfo) data);
            }
        });
        delAction.setActionName(getResources().getString(R.string.chat_delete));
        actions.add(delAction);

        popMenuActions.clear();
        popMenuActions.addAll(actions);
    }

    /**
     * 弹出ListView长按项弹窗的实现
     */
    private void showPopMenu(final int position, final ConversationInfo messageInfo,
                             float x, float y) {
        // With no actions there is nothing to show, so no popup is created.
        if (popMenuActions == null || popMenuActions.size() == 0) {
            return;
        }
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_menu_layout, null);
        popMenuList = (ListView) contentView.findViewById(R.id.pop_menu_list);
        popMenuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int portraitClickPosition, long id) {
                // The clicked row index maps straight into popMenuActions because the adapter's
                // data source is that same list in the same order.
                PopMenuAction action = popMenuActions.get(portraitClickPosition);
                if (action.getActionClickListener() != null) {
                    action.getActionClickListener().onActionClick(position, messageInfo);
                }
                // Dismisses through the field, so the popup that closes is the latest one shown.
                popupWindow.dismiss();
            }
        });

        // The action objects outlive each popup, so the pin label is reset on every open by
        // comparing its current text. Example: for a pinned item, "chat_top" becomes
        // "quit_chat_top"; if the next long press is on an unpinned item, it flips back. The
        // delete entry matches neither string and keeps its label.
        for (int i = 0; i < popMenuActions.size(); ++i) {
            PopMenuAction action = popMenuActions.get(i);
            if (messageInfo.isTop()) {
                if (action.getActionName().equals(getResources().getString(R.string.chat_top))) {
                    action.setActionName(getResources().getString(R.string.quit_chat_top));
                }
            } else {
                if (action.getActionName().equals(getResources().getString(R.string.quit_chat_top))) {
                    action.setActionName(getResources().getString(R.string.chat_top));
                }
            }
        }

        // A new adapter is made for each popup and points at the shared action list.
        popDialogAdapter = new PopDialogAdapter();
        popMenuList.setAdapter(popDialogAdapter);
        popDialogAdapter.setDataSource(popMenuActions);
        // The float coordinates are truncated to int pixels when the popup is placed.
        popupWindow = PopWindowUtil.popupWindow(contentView, rootView, (int) x, (int) y);
        // Captured in a local so the delayed dismiss closes this popup, even if the field later
        // points to a newer one.
        final PopupWindow shownPopup = popupWindow;
        // Auto-dismiss fires after 10000 ms, which is 10 seconds.
        rootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                shownPopup.dismiss();
            }
        }, 10000);
    }

    /**
     * 在指定的位置弹出ListView长按项弹窗
     */
    private void showPopMenuAt(View view, final int position, final ConversationInfo messageInfo) {
        // The menu anchors at the view's left edge and its vertical middle; the height is halved
        // with integer division, so getY() 300 and height 121 give 300 + 60 = 360.
        showPopMenu(position, messageInfo, view.getX(), view.getY() + view.getHeight() / 2);
    }

    private void openConversation(ConversationInfo conversationInfo) {
        ChatInfo chatInfo = new ChatInfo();
        // The type is always C2C, whatever kind of conversation was tapped.
        chatInfo.setType(TIMConversationType.C2C);//会话类型：单聊
        chatInfo.setId(conversationInfo.getId());//会话 id
        chatInfo.setChatName(conversationInfo.getTitle());//会话标题


        // Sends the conversation id and the session's user id to checkOrderOn; the result goes to
        // handleOrderOn and any error goes to handleThrowable.
        ApiService.checkOrderOn(conversationInfo.getId(),
                UserSession.getInstance().getRcUserId(),
                null)

                .subscribe(ConversationFragment::handleOrderOn, ConversationFragment::handleThrowable);
    }

    private static void handleOrderOn(HasOrderOn hasOrderOn) throws Exception {
    }

    private static void handleThrowable(Throwable throwable) throws Exception {

    }


}

/*
 * Supplies the data the inquiry message screen shows. fetchConversations wraps the RongIM
 * conversation-list callback in an RxJava Observable that emits one sorted list of
 * ConversationItem. fetchUserInfo asks the app API for a peer's profile and maps it onto a row
 * binding through UserInfoMapper. That mapper calls applyUserInfo, which writes into the holder's
 * item and the RongIM user cache, then returns the same holder.
 */
package com.lantadex.huiyi.message.mvp;

import android.net.Uri;
import android.text.TextUtils;

import com.lantadex.huiyi.common.api.ApiService;
import com.lantadex.huiyi.im.common.entity.UserIMInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class ConversationRepository {

    /**
     * Each subscription starts a new RongIM request. On success the Observable emits one list and
     * completes; on failure it emits an error. Both happen from inside the callback.
     */
    public Observable<List<ConversationItem>> fetchConversations() {
        return Observable.create(new ObservableOnSubscribe<List<ConversationItem>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ConversationItem>> emitter) throws Exception {
                RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        this.toConversationItems((List<Conversation>) o);
                    }

                    public void toConversationItems(List<Conversation> conversations) {
                        LinkedList<ConversationItem> list = new LinkedList<>();
                        for (Conversation c : conversations) {
                            ConversationItem item = new ConversationItem();
                            item.setTargetId(c.getTargetId());

                            item.setPortraitUrl(c.getPortraitUrl());
                            // The title starts as the target id, and applyUserInfo replaces it
                            // when a profile arrives.
                            item.setTitle(c.getTargetId());

                            item.setReceivedTime(c.getReceivedTime());
                            // A text shows as its text, any other message as its encoded body.
                            MessageContent latest = c.getLatestMessage();
                            item.setLatestMessage(latest instanceof TextMessage ? ((TextMessage) latest).getContent()
                                    : new String(latest.encode(), Charset.forName("UTF-8")));

                            item.setUnreadCount(c.getUnreadMessageCount());

                            list.add(item);
                        }

                        // Sorts by receivedTime ascending: times 3000, 1000, 2000 become 1000,
                        // 2000, 3000, so the newest conversation ends up last.
                        Collections.sort(list);

                        emitter.onNext(list);
                        emitter.onComplete();
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        // The RongIM error code's text becomes the Throwable message, which the
                        // presenter passes to the view's error state.
                        emitter.onError(new Throwable("" + errorCode));
                    }
                });
            }
        });
    }

    public Observable<InquiryMessageListAdapter.ItemBinding> fetchUserInfo(InquiryMessageListAdapter.ItemBinding holder) {
        return ApiService.fetchUserIMInfo(holder.item.getTargetId()).map(UserInfoMapper.create(holder));
    }

    /**
     * Null data leaves the holder unchanged. Otherwise a missing name or logo is replaced by a
     * default name or default avatar address. Those defaults go only into the UserInfo refreshed
     * in the RongIM cache; the item itself takes the raw name and logo.
     */
    static InquiryMessageListAdapter.ItemBinding applyUserInfo(InquiryMessageListAdapter.ItemBinding holder, UserIMInfo data) throws Exception {
        if (data != null) {
            String name = data.getName();

            if (TextUtils.isEmpty(name)) {
                name = "医生";
            }

            String avatar = data.getLogo();
            if (TextUtils.isEmpty(avatar)) {
                avatar = "https://images.example/i4/0237aa38883360bd43cc07a88dce59a9-198-198.png";
            }
            UserInfo info = new UserInfo(holder.item.targetId, name, Uri.parse(avatar));
            RongIM.getInstance().refreshUserInfoCache(info);

            holder.item.setTitle(data.getName());
            holder.item.setPortraitUrl(data.getLogo());
        }

        return holder;
    }
}

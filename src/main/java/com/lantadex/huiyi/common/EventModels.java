/*
 * Defines the payloads posted on the app's event bus and passed between screens. Most wrap one or
 * a few public fields set by the constructor. Several carry no data and are told apart only by
 * their class, and a few pair int or String constants with a value field. TagFilter and
 * TagsChangedEvent share one matching rule: a null or empty tag array matches any tag. UserSession
 * posts TagsChangedEvent with the names of the properties it changed. Final fields cannot be
 * reassigned after an event is posted, but any receiver holding the object can change the others.
 */
package com.lantadex.huiyi.common;

import com.tencent.imsdk.TIMMessage;
import com.lantadex.huiyi.common.api.entity.ConfirmBackBean;
import com.lantadex.huiyi.common.api.entity.SetRightButtonBean;
import com.lantadex.huiyi.common.api.entity.ShareBean;

import java.util.Map;

public class EventModels {

    public static class SelectEvent {

        public final boolean selected;

        public SelectEvent(boolean selected) {
            this.selected = selected;
        }
    }

    public static class ContentEvent {
        public final String content;

        public ContentEvent(String content) {
            this.content = content;
        }
    }

    /**
     * action is an unchecked, reassignable String: the constructor accepts any value, including
     * null, not only the five constants below.
     */
    public static class CloseAction {
        public static final String FINISH_ALL = "finishAll";
        public static final String CLOSE_SCANNER = "close_scanner";
        public static final String BACK_TO_HOME = "back_to_home";
        public static final String CLOSE_H5_STACK = "close_h5_stack";
        public static final String CLOSE_THIS = "close_this";

        public String action;

        public CloseAction(String action) {
            this.action = action;
        }

    }


    /**
     * A set of tags; a missing or empty set matches every tag.
     */
    public static class TagFilter {
        /**
         * The caller's array is stored as given and may be null; later changes to that array show
         * through getTag and containsTag.
         */
        public final String[] tags;

        public TagFilter(String[] tags) {
            this.tags = tags;
        }

        /**
         * Indexes the array directly, because the empty-set rule of containsTag does not apply
         * here. A null array throws NullPointerException, and an index outside 0..length-1 throws
         * ArrayIndexOutOfBoundsException.
         */
        public String getTag(int index) {
            return tags[index];
        }

        /**
         * Scans linearly with equals and stops at the first match. With tags {"nickname", "sex"},
         * containsTag("sex") is true and containsTag("id") is false; with null or {} every call
         * returns true before the loop. Once the array has entries, tag must be non-null because
         * tag.equals is called on it; null entries in the array never match.
         */
        public boolean containsTag(String tag) {
            if (this.tags == null || this.tags.length == 0) return true;

            boolean found = false;
            for (int i = 0; i < this.tags.length; i++) {
                if (tag.equals(tags[i])) {
                    found = true;
                    break;
                }
            }
            return found;
        }
    }

    /**
     * Event bus - names of the changed properties; a missing or empty set matches every tag.
     */
    public static class TagsChangedEvent {
        /**
         * Holds the property keys passed to UserSession.postChange; logout passes no keys, which
         * arrives here as an empty array.
         */
        public final String[] tags;

        public TagsChangedEvent(String[] tags) {
            this.tags = tags;
        }

        public String getTag(int index) {
            return tags[index];
        }

        /**
         * Uses the same rule as TagFilter.containsTag. An event from setBlackListCount carries
         * {"blackListCount"}, so containsTag("unReadMessageCount") is false. The empty array
         * posted on logout makes every containsTag call true, so every filtering listener reacts.
         */
        public boolean containsTag(String tag) {
            if (this.tags == null || this.tags.length == 0) return true;

            boolean found = false;
            for (int i = 0; i < this.tags.length; i++) {
                if (tag.equals(tags[i])) {
                    found = true;
                    break;
                }
            }
            return found;
        }
    }

    public static class IndexEvent {
        public final int index;

        public IndexEvent(int index) {
            this.index = index;
        }
    }

    /**
     * RefreshFlagEvent and ReloadEvent have the same shape; subscribers can tell them apart only
     * by class.
     */
    public static class RefreshFlagEvent {
        public boolean refresh;

        public RefreshFlagEvent(boolean refresh) {
            this.refresh = refresh;
        }
    }

    public static class ReloadEvent {
        public boolean refresh;

        public ReloadEvent(boolean refresh) {
            this.refresh = refresh;
        }
    }

    public static class RightButtonEvent {
        public SetRightButtonBean button;

        public RightButtonEvent(SetRightButtonBean button) {
            this.button = button;
        }
    }

    public static class EnableEvent {
        public boolean enabled;

        public EnableEvent(boolean enabled) {
            this.enabled = enabled;
        }
    }

    public static class LoginStateEvent {
        public boolean loggedIn;

        public LoginStateEvent(boolean loggedIn) {
            this.loggedIn = loggedIn;
        }
    }

    /**
     * ChatEvent, RefreshEvent, ConnectEvent, CallEvent, ExitEvent, ConsultEndEvent,
     * HomeRefreshEvent and FinishEvent carry no data; the type of the posted object is the whole
     * message.
     */
    public static class ChatEvent {

    }

    public static class RefreshEvent {

    }

    public static class IntBean {
        public int value;

        public IntBean(int value) {
            this.value = value;
        }
    }

    public static class ShareInfo {
        public String id;
        public String name;
        public String avatar;
        public String title;
        public String content;


        /**
         * Arguments map in order onto id, name, avatar, title and content; nothing is checked, so
         * nulls are kept.
         */
        public ShareInfo(String shareId, String shareName, String shareAvatar, String shareTitle, String shareContent) {
            id = shareId;
            name = shareName;
            avatar = shareAvatar;
            title=shareTitle;
            content=shareContent;
        }
    }

    public static class ConnectEvent {
        public ConnectEvent() {
        }
    }

    public static class CallEvent {
        public CallEvent() {
        }
    }

    public static class ExitEvent {
    }


    public static class TimMessageEvent {

        public TimMessageEvent(TIMMessage message) {
            this.message = message;
        }

        public TIMMessage message;

    }

    public static class UnreadCountEvent {
        public final int count;

        public UnreadCountEvent(int count) {
            this.count = count;
        }
    }

    public static class TitleEvent {
        public final String title;

        public TitleEvent(String title) {
            this.title = title;
        }
    }

    public static class StatusEvent {
        public boolean flag;
        public int count;

        public StatusEvent(boolean flag, int count) {
            this.flag = flag;
            this.count = count;
        }
    }

    public static class NetworkEvent {
        public final boolean connected;

        public NetworkEvent(boolean connected) {
            this.connected = connected;
        }
    }

    /**
     * The constructor does not enforce the two String constants; key and value take any strings.
     */
    public static class ConsultStatus {
        public static final String HAD_RECEPTION = "hadReception";              //接诊中
        public static final String OVER_INTERROGATION = "overInterrogation";    //问诊结束
        public String key;
        public String value;

        public ConsultStatus(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    public static class ConfirmBackEvent {
        public ConfirmBackBean bean;

        public ConfirmBackEvent(ConfirmBackBean bean) {
            this.bean = bean;
        }
    }

    public static class ShareEvent {
        public final ShareBean shareBean;

        public ShareEvent(ShareBean shareBean) {
            this.shareBean = shareBean;
        }
    }

    public static class PairBean {
        public String first;
        public String second;

        public PairBean(String first, String second) {
            this.first = first;
            this.second = second;
        }
    }

    public static class MessageInfo2 {
        public int type;
        public String sender;

        public String content;
        public String time;

        public MessageInfo2(int type, String sender, String content, String time) {
            this.type = type;
            this.sender = sender;
            this.content = content;
            this.time = time;
        }
    }

    /**
     * The constants only name their own numbers, and the constructor takes any int, so state may
     * fall outside -1..3.
     */
    public static class ConsultState {
        public static final int STATE_MINUS_1 = -1;
        public static final int STATE_0 = 0;
        public static final int STATE_1 = 1;
        public static final int STATE_2 = 2;
        public static final int STATE_3 = 3;
        public final int state;

        public ConsultState(int state) {
            this.state = state;
        }

    }

    public static class ConsultEndEvent {

    }

    /**
     * As with ConsultState, code accepts any int, not just -1..2.
     */
    public static class ResultCode {
        public static final int CODE_MINUS_1 = -1;
        public static final int CODE_0 = 0;
        public static final int CODE_1 = 1;
        public static final int CODE_2 = 2;

        public final int code;

        public ResultCode(int code) {
            this.code = code;
        }

    }

    public static class HomeRefreshEvent {
    }

    public static class PageState {
        public int page;
        public boolean loaded;
        public int total;

        public PageState(int page, boolean loaded, int total) {
            this.page = page;
            this.loaded = loaded;
            this.total = total;
        }
    }

    public static class FinishEvent {
    }

    /**
     * The named types run 1 to 5, then 11 and 12, but type accepts any int.
     */
    public static class PageType {
        public static final int TYPE_1 = 1;
        public static final int TYPE_2 = 2;
        public static final int TYPE_3 = 3;
        public static final int TYPE_4 = 4;
        public static final int TYPE_5 = 5;
        public static final int TYPE_11 = 11;
        public static final int TYPE_12 = 12;

        public int type;

        public PageType(int type) {
            this.type = type;
        }
    }

    /**
     * Each constructor sets code plus at most one of params or throwable and leaves the rest null.
     * For example, new RequestResult(STATE_1, map) has a null throwable, and new
     * RequestResult(STATE_MINUS_1, e) has null params. code is final, but params and throwable can
     * still be assigned later.
     */
    public static class RequestResult {
        public static final int STATE_MINUS_1 = -1;
        public static final int STATE_0 = 0;
        public static final int STATE_1 = 1;
        public static final int STATE_2 = 2;

        public final int code;
        public Map<String, String> params;
        public Throwable throwable;

        public RequestResult(int code) {
            this.code = code;
        }

        public RequestResult(int code, Map<String, String> params) {
            this.code = code;
            this.params = params;
        }

        public RequestResult(int code, Throwable e) {
            this.code = code;
            throwable = e;
        }
    }

    public static class VisibilityEvent {
        public boolean visible;

        public VisibilityEvent(boolean visible) {
            this.visible = visible;
        }
    }

    public static class ToggleEvent {
        public boolean flag;

        public ToggleEvent(boolean flag) {
            this.flag = flag;
        }
    }

    public static class StringEvent {
        public String message;

        public StringEvent(String message) {
            this.message = message;
        }
    }





}

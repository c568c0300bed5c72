// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit), not served by Maven Central: makes
// the messages the user sends, and the chat's rows of the IM SDK's messages.
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

import java.nio.charset.StandardCharsets;

public class MessageInfoUtil {

    private MessageInfoUtil() {
    }

    public static MessageInfo buildTextMessage(String text) {
        TIMMessage timMessage = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        timMessage.addElement(elem);
        MessageInfo info = new MessageInfo();
        info.setTIMMessage(timMessage);
        info.setMsgType(MessageInfo.MSG_TYPE_TEXT);
        info.setExtra(text);
        return info;
    }

    /** A message of the app's own kind, its data (JSON) in a custom element. */
    public static MessageInfo buildCustomMessage(String data) {
        TIMMessage timMessage = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(data.getBytes(StandardCharsets.UTF_8));
        timMessage.addElement(elem);
        MessageInfo info = new MessageInfo();
        info.setTIMMessage(timMessage);
        info.setMsgType(MessageInfo.MSG_TYPE_CUSTOM);
        return info;
    }

    /** A row for a message of the chat: its first element's text, or the app's custom data. */
    public static MessageInfo TIMMessage2MessageInfo(TIMMessage timMessage) {
        MessageInfo info = new MessageInfo();
        info.setTIMMessage(timMessage);
        info.setStatus(MessageInfo.MSG_STATUS_SEND_SUCCESS);
        TIMElem elem = timMessage.getElementCount() == 0 ? null : timMessage.getElement(0);
        if (elem instanceof TIMCustomElem) {
            info.setMsgType(MessageInfo.MSG_TYPE_CUSTOM);
        } else {
            info.setMsgType(MessageInfo.MSG_TYPE_TEXT);
            info.setExtra(elem instanceof TIMTextElem ? ((TIMTextElem) elem).getText() : "");
        }
        return info;
    }
}

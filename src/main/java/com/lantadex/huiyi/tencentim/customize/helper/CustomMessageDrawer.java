/*
 * Draws the app's own custom chat messages from the JSON in a message's custom element.
 * readCustomMessage takes the first custom element that has data and turns it into a CustomMessage
 * through parse, and onDraw then picks a view by the message type. An inquiry card is added as
 * message content, while tips and the video line are added with addMessageItemView. A message with
 * no custom data, with JSON that can't be read or with any other type draws nothing.
 */
package com.lantadex.huiyi.tencentim.customize.helper;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonSyntaxException;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.app.HuiyiApplication;
import com.lantadex.huiyi.common.utils.GsonUtils;
import com.lantadex.huiyi.im.common.entity.MyInquiryInfo;
import com.lantadex.huiyi.tencentim.customize.entity.CustomMessage;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.nio.charset.StandardCharsets;

/**
 * Draws the app's own messages in the Tencent chat: the patient's inquiry card
 * ("app:userInfoCustom"), grey tips ("app:actionTips") and a line for video calls ("app:video").
 */
public class CustomMessageDrawer implements IOnCustomMessageDrawListener {

    /**
     * These must match the type field of the JSON exactly, since equals compares case by case.
     */
    private static final String TYPE_USER_INFO = "app:userInfoCustom";
    private static final String TYPE_ACTION_TIPS = "app:actionTips";
    private static final String TYPE_VIDEO = "app:video";

    @Override
    public void onDraw(ICustomMessageViewGroup parent, MessageInfo info) {
        // This is null when there is no custom element with data or its JSON is malformed, and
        // then nothing is added to parent.
        CustomMessage message = readCustomMessage(info.getTIMMessage());
        if (message == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(HuiyiApplication.getInstance());
        if (TYPE_USER_INFO.equals(message.getType())) {
            // The data field holds a second JSON string, so a malformed inquiry drops the whole
            // card even when the outer message was read.
            MyInquiryInfo inquiry = parse(message.getData(), MyInquiryInfo.class);
            if (inquiry == null) {
                return;
            }
            // With a null root, the layout's own top-level layout params are not applied when
            // inflating.
            View card = inflater.inflate(R.layout.item_im_my_inquiry_info, null);
            ((TextView) card.findViewById(R.id.tv_name)).setText(String.format("%s  %s  %s",
                    inquiry.getName(), inquiry.getGender(), inquiry.getAge() + "岁"));
            ((TextView) card.findViewById(R.id.tv_inquiry_desc)).setText("是否就该病到医院就诊过：" + inquiry.getInquiryStatus());
            ((TextView) card.findViewById(R.id.tv_illness_desc)).setText("病情描述：" + inquiry.getIllnessDesc());
            parent.addMessageContentView(card);
        } else if (TYPE_ACTION_TIPS.equals(message.getType())) {
            View tip = inflater.inflate(R.layout.item_im_my_noti, null);
            ((TextView) tip.findViewById(R.id.tv_text)).setText(message.getData());
            parent.addMessageItemView(tip);
        } else if (TYPE_VIDEO.equals(message.getType())) {
            // The text is the same whatever the call state; the video data is not read here.
            View tip = inflater.inflate(R.layout.item_im_my_noti, null);
            ((TextView) tip.findViewById(R.id.tv_text)).setText("视频通话");
            parent.addMessageItemView(tip);
        }
    }

    private static CustomMessage readCustomMessage(TIMMessage timMessage) {
        if (timMessage == null) {
            return null;
        }
        // Only the first custom element with non-null data counts: if its JSON fails, the result
        // is null and later elements are not tried.
        for (int i = 0; i < timMessage.getElementCount(); i++) {
            TIMElem elem = timMessage.getElement(i);
            if (elem instanceof TIMCustomElem && ((TIMCustomElem) elem).getData() != null) {
                return parse(new String(((TIMCustomElem) elem).getData(), StandardCharsets.UTF_8), CustomMessage.class);
            }
        }
        return null;
    }

    /**
     * Only JsonSyntaxException is turned into null; any other exception from GsonUtils reaches the
     * caller.
     */
    private static <T> T parse(String json, Class<T> type) {
        try {
            return GsonUtils.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}

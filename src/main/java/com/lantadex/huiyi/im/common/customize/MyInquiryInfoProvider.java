/*
 * Renders the inquiry-information message as a chat bubble. bindView parses the JSON content into
 * MyInquiryInfo and fills in the patient's name, gender and age, plus two highlighted lines: the
 * hospital-visit answer and the illness description. Message direction picks the bubble background
 * and the style pair, one pair for sent messages and another for received ones. The summary is the
 * fixed text 问诊信息, and a click posts IntBean(1) on the default EventBus.
 */
package com.lantadex.huiyi.im.common.customize;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.EventModels;
import com.lantadex.huiyi.common.utils.GsonUtils;
import com.lantadex.huiyi.im.common.customize.message.MyInquiryInfoMessage;
import com.lantadex.huiyi.im.common.entity.MyInquiryInfo;
import com.lantadex.huiyi.im.common.HighlightUtils;

import org.greenrobot.eventbus.EventBus;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

/**
 * 问诊信息
 */
@ProviderTag(messageContent = MyInquiryInfoMessage.class)
public class MyInquiryInfoProvider extends IContainerItemProvider.MessageProvider<MyInquiryInfoMessage> {
    @Override
    public void bindView(View view, int position, MyInquiryInfoMessage content, UIMessage message) {
        bindInquiryView(view, position, content, message);
    }

    @Override
    public Spannable getContentSummary(MyInquiryInfoMessage data) {
        return buildSummary(data);
    }

    @Override
    public void onItemClick(View view, int position, MyInquiryInfoMessage content, UIMessage message) {
        postInquiryClick(view, position, content, message);
    }

    public void bindInquiryView(View view, int position, MyInquiryInfoMessage content, UIMessage message) {
        InquiryViewHolder viewHolder = (InquiryViewHolder) view.getTag();
        // Only content beginning with an opening brace is parsed; any other content binds nothing.
        // content.getContent() must not be null here.
        if (content.getContent().startsWith("{")) {
            MyInquiryInfo myInquiryInfo = GsonUtils.fromJson(content.getContent(), MyInquiryInfo.class);
            // Sent messages use the blue bubble with the text_14_color_ff and text_14_color_E9
            // styles. Received ones use the left bubble with text_14_color33 and text_14_color99.
            // Otherwise the two branches set the same fields.
            if (message.getMessageDirection() == Message.MessageDirection.SEND) {
                viewHolder.container.setBackgroundResource(R.drawable.icon_chatting_blue);
                // Fields are joined with two spaces and the age gets 岁 appended. For example, name
                // A, gender 男 and age 30 give "A  男  30岁".
                viewHolder.nameView.setText(String.format("%s  %s  %s", myInquiryInfo.getName(), myInquiryInfo.getGender(), myInquiryInfo.getAge() + "岁"));
                HighlightUtils.highlight(view.getContext(), viewHolder.inquiryStatusView, "是否就该病到医院就诊过：" + myInquiryInfo.getInquiryStatus(), myInquiryInfo.getInquiryStatus(), R.style.text_14_color_ff, R.style.text_14_color_E9);
                // The value is appended to its label and then highlighted inside the combined
                // string. For example, the description 头痛 gives 病情描述：头痛, with the default style
                // across all seven characters and the highlight style from index 5 up to 7, end
                // exclusive.
                HighlightUtils.highlight(view.getContext(), viewHolder.illnessDescView, "病情描述：" + myInquiryInfo.getIllnessDesc(), myInquiryInfo.getIllnessDesc(), R.style.text_14_color_ff, R.style.text_14_color_E9);
            } else {
                viewHolder.container.setBackgroundResource(R.drawable.rc_ic_bubble_no_left);
                viewHolder.nameView.setText(String.format("%s  %s  %s", myInquiryInfo.getName(), myInquiryInfo.getGender(), myInquiryInfo.getAge() + "岁"));
                HighlightUtils.highlight(view.getContext(), viewHolder.inquiryStatusView, "是否就该病到医院就诊过：" + myInquiryInfo.getInquiryStatus(), myInquiryInfo.getInquiryStatus(), R.style.text_14_color33, R.style.text_14_color99);
                HighlightUtils.highlight(view.getContext(), viewHolder.illnessDescView, "病情描述：" + myInquiryInfo.getIllnessDesc(), myInquiryInfo.getIllnessDesc(), R.style.text_14_color33, R.style.text_14_color99);
            }
        }
    }

    public Spannable buildSummary(MyInquiryInfoMessage data) {
        return new SpannableString("问诊信息");
    }

    public void postInquiryClick(View view, int position, MyInquiryInfoMessage content, UIMessage message) {
        // Every click posts the same IntBean(1), whatever the message or position.
        EventBus.getDefault().post(new EventModels.IntBean(1));
    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_im_my_inquiry_info, null);
        InquiryViewHolder viewHolder = new InquiryViewHolder();
        viewHolder.nameView = (TextView) inflate.findViewById(R.id.tv_name);
        viewHolder.container = (LinearLayout) inflate.findViewById(R.id.back_ground);
        viewHolder.illnessDescView = (TextView) inflate.findViewById(R.id.tv_illness_desc);
        viewHolder.inquiryStatusView = (TextView) inflate.findViewById(R.id.tv_inquiry_desc);
        inflate.setTag(viewHolder);
        return inflate;
    }

    class InquiryViewHolder {
        LinearLayout container;
        TextView nameView;
        TextView inquiryStatusView;
        TextView illnessDescView;
    }
}

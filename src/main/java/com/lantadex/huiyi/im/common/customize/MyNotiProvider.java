/*
 * Renders the custom notification message as a centred line of text without portrait or sender
 * name. When the message carries extra text, that text is appended to the main text and
 * highlighted. Only then does tapping the item post IntBean(2) on the default EventBus.
 */
package com.lantadex.huiyi.im.common.customize;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.EventModels;
import com.lantadex.huiyi.im.common.customize.message.MyNotiMessage;
import com.lantadex.huiyi.im.common.HighlightUtils;

import org.greenrobot.eventbus.EventBus;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * 通知
 */
@ProviderTag(messageContent = MyNotiMessage.class, centerInHorizontal = true, showPortrait = false, showProgress = false, showWarning = false, showSummaryWithName = false)
public class MyNotiProvider extends IContainerItemProvider.MessageProvider<MyNotiMessage> {
    @Override
    public void bindView(View view, int position, MyNotiMessage content, UIMessage message) {
        bindNotiView(view, position, content, message);
    }

    @Override
    public Spannable getContentSummary(MyNotiMessage data) {
        return buildSummary(data);
    }

    @Override
    public void onItemClick(View view, int position, MyNotiMessage content, UIMessage message) {
        postNotiClick(view, position, content, message);
    }

    public void bindNotiView(View view, int position, MyNotiMessage content, UIMessage message) {
        NotiViewHolder viewHolder = (NotiViewHolder) view.getTag();
        // Without extra text, the main message is shown plain. With it, the string is message plus
        // extra, styled text_14_color99 overall and text_14_color_429ffff on the first match of
        // the extra text. For example, 已完成 plus 查看 gives 已完成查看, with the highlight from index 3 up
        // to 5.
        if (TextUtils.isEmpty(content.getExtraMessage())) {
            viewHolder.textView.setText(content.getMessage());
        } else {
            HighlightUtils.highlight(view.getContext(), viewHolder.textView, content.getMessage() + content.getExtraMessage(), content.getExtraMessage(), R.style.text_14_color99, R.style.text_14_color_429ffff);
        }
    }

    public Spannable buildSummary(MyNotiMessage data) {
        // The summary text comes from the message's toString rather than a fixed label, so it
        // follows however MyNotiMessage implements it.
        return new SpannableString(data.toString());
    }

    public void postNotiClick(View view, int position, MyNotiMessage content, UIMessage message) {
        // Items without extra text ignore clicks, matching the plain rendering in bindNotiView.
        if (!TextUtils.isEmpty(content.getExtraMessage())) {
            EventBus.getDefault().post(new EventModels.IntBean(2));
        }
    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_im_my_noti, null);
        NotiViewHolder viewHolder = new NotiViewHolder();
        viewHolder.textView = (TextView) inflate.findViewById(R.id.tv_text);
        inflate.setTag(viewHolder);
        return inflate;
    }

    class NotiViewHolder {
        TextView textView;
    }
}

/*
 * Renders the information-notification message type as a centred line of text without portrait,
 * progress, warning or sender name. The holder created in newView keeps the text view. bindView
 * and the summary both use the message text. Tapping the item posts a FinishEvent on the default
 * EventBus for whatever subscriber listens for it.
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
import com.lantadex.huiyi.im.common.customize.message.MyInfomationNotificationMessage;

import org.greenrobot.eventbus.EventBus;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

@ProviderTag(messageContent = MyInfomationNotificationMessage.class, centerInHorizontal = true, showPortrait = false, showProgress = false, showWarning = false, showSummaryWithName = false)
public class InfomationNotificationProvider extends IContainerItemProvider.MessageProvider<MyInfomationNotificationMessage> {
    @Override
    public void bindView(View view, int position, MyInfomationNotificationMessage content, UIMessage message) {
        bindNotificationView(view, position, content, message);
    }

    @Override
    public Spannable getContentSummary(MyInfomationNotificationMessage data) {
        return buildSummary(data);
    }

    @Override
    public void onItemClick(View view, int position, MyInfomationNotificationMessage content, UIMessage message) {
        postClickEvent(view, position, content, message);
    }

    /**
     * 绑定视图
     */
    public void bindNotificationView(View view, int position, MyInfomationNotificationMessage content, UIMessage message) {
        InfomationViewHolder viewHolder = (InfomationViewHolder) view.getTag();
        // Text is set only for a non-null message with non-empty text; otherwise the view keeps
        // what an earlier binding put there.
        if (content != null && !TextUtils.isEmpty(content.getMessage())) {
            viewHolder.messageView.setText(content.getMessage());
        }
    }

    public Spannable buildSummary(MyInfomationNotificationMessage data) {
        // A null message or empty text yields a null summary rather than an empty span.
        if (data == null) return null;
        if (TextUtils.isEmpty(data.getMessage())) return null;
        return new SpannableString(data.getMessage());
    }

    public void postClickEvent(View view, int position, MyInfomationNotificationMessage content, UIMessage message) {
        // Posted on every click, whatever the message says; position and content are not
        // consulted.
        EventBus.getDefault().post(new EventModels.FinishEvent());
    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.rc_item_my_infomation_notification, null);
        InfomationViewHolder viewHolder = new InfomationViewHolder();
        viewHolder.messageView = (TextView) inflate.findViewById(R.id.rc_msg);
        inflate.setTag(viewHolder);
        return inflate;
    }

    /**
     * Static, so holders carry no reference to the provider.
     */
    private static class InfomationViewHolder {
        TextView messageView;
    }
}

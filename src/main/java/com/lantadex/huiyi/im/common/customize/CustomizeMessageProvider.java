/*
 * Renders the diagnosis-result message type as a centred card without a portrait. newView inflates
 * the layout and stores a holder in the view's tag. bindView parses the message's JSON content
 * into a title and a list of sheet rows, which a nested RecyclerView shows. The conversation-list
 * summary is the fixed text 诊断结果与建议, and a click only logs the current thread name.
 */
package com.lantadex.huiyi.im.common.customize;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.im.common.customize.message.CustomizeMessage;
import com.lantadex.huiyi.message.entity.MessageItem;
import com.lantadex.huiyi.message.entity.SheetBean;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

import java.util.List;

/**
 * 诊断结果
 */
@ProviderTag(messageContent = CustomizeMessage.class, showPortrait = false, centerInHorizontal = true)
public class CustomizeMessageProvider extends IContainerItemProvider.MessageProvider<CustomizeMessage> {
    @Override
    public void bindView(View view, int position, CustomizeMessage content, UIMessage message) {
        bindCustomizeView(view, position, content, message);
    }

    @Override
    public Spannable getContentSummary(CustomizeMessage data) {
        return buildSummary(data);
    }

    @Override
    public void onItemClick(View view, int position, CustomizeMessage content, UIMessage message) {
        logItemClick(view, position, content, message);
    }

    public void bindCustomizeView(View view, int i, CustomizeMessage content, UIMessage message) {
        try {
            // The content string is parsed with Gson into MessageItem. Only JsonSyntaxException is
            // caught, so malformed JSON is logged and the card is left as it was.
            MessageItem msg = new Gson().fromJson(content.getContent(), MessageItem.class);
            // The tag is the CustomizeViewHolder set in newView, so the view passed here must come
            // from this provider's newView.
            CustomizeViewHolder customizeViewHolder = (CustomizeViewHolder) view.getTag();
            customizeViewHolder.titleView.setText(msg.getNewTitle());
            // A new layout manager and adapter are attached on every bind, so a reused view always
            // shows the rows of the message being bound now.
            customizeViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
            customizeViewHolder.recyclerView.setAdapter(new SheetAdapter(msg.getSheetData()));
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    public Spannable buildSummary(CustomizeMessage customizeMessage) {
        SpannableString spannableString = new SpannableString("诊断结果与建议");
        return spannableString;
    }

    public void logItemClick(View view, int i, CustomizeMessage content, UIMessage uiMessage) {
        Log.e("yxj", "thread = " + Thread.currentThread().getName());
    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        // Inflated without a parent, so the view is returned unattached.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_customize_message, null);
        CustomizeViewHolder customizeViewHolder = new CustomizeViewHolder();
        customizeViewHolder.titleView = (TextView) inflate.findViewById(R.id.tv_title);
        customizeViewHolder.recyclerView = (RecyclerView) inflate.findViewById(R.id.recycler_view);
        inflate.setTag(customizeViewHolder);
        return inflate;
    }

    class CustomizeViewHolder {
        TextView titleView;
        RecyclerView recyclerView;
    }

    /**
     * Lists the SheetBean rows, one title and one value per row, using the
     * layout_customize_message_sheet item layout.
     */
    class SheetAdapter extends BaseQuickAdapter<SheetBean, BaseViewHolder> {

        public SheetAdapter(List<SheetBean> data) {
            super(R.layout.layout_customize_message_sheet, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SheetBean item) {
            bindSheetItem(helper, item);
        }

        protected void bindSheetItem(BaseViewHolder helper, SheetBean sheetItem) {
            helper.setText(R.id.item_title, sheetItem.getTitle());
            helper.setText(R.id.item_value, sheetItem.getValue());
        }
    }
}

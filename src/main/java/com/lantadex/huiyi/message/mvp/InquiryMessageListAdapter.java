/*
 * Binds conversation rows for the inquiry list and redraws rows whose user info arrives later.
 * convert fills each row. When the item lacks a title or avatar, it wraps the row's avatar and
 * name views with the item in an ItemBinding and hands that to the presenter. The presenter calls
 * renderItem back once the profile is applied.
 */
package com.lantadex.huiyi.message.mvp;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantadex.huiyi.R;

public class InquiryMessageListAdapter extends BaseQuickAdapter<ConversationItem, BaseViewHolder> implements InquiryMessageContract.ItemRenderer {


    /**
     * Captures the views a row had when it was bound, so a later renderItem draws into those same
     * views.
     */
    public static class ItemBinding {
        ImageView avatar;
        TextView nameView;
        ConversationItem item;

        public ItemBinding(ImageView avatar, TextView nameView, ConversationItem item) {
            this.avatar = avatar;
            this.nameView = nameView;
            this.item = item;
        }
    }

    public InquiryMessageListAdapter(InquiryMessageContract.InquiryPresenter presenter) {
        super(R.layout.item_inquiry_message_list);
        this.presenter = presenter;
    }

    private InquiryMessageContract.InquiryPresenter presenter;

    @Override
    protected void convert(BaseViewHolder helper, ConversationItem item) {
        this.bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, ConversationItem item) {
        // missing name or avatar: ask the presenter to load the user info
        if (TextUtils.isEmpty(item.getTitle()) || TextUtils.isEmpty(item.getPortraitUrl())) {
            ItemBinding itemBinding = new ItemBinding(
                    helper.getView(R.id.img_head),
                    helper.getView(R.id.tv_name),
                    item);
            this.presenter.refreshItem(itemBinding);
        } else {
            com.bumptech.glide.Glide.with(mContext)
                    .load(item.getPortraitUrl())
                    .into((ImageView) helper.getView(R.id.img_head));
            helper.setText(R.id.tv_name, item.getTitle());
        }


        // The time is shown as its raw long value, so 1000 appears as the text 1000.
        helper.setText(R.id.tv_date, "" + item.getReceivedTime());
        helper.setText(R.id.tv_latest_message, item.getLatestMessage());
    }

    /**
     * Runs when the presenter receives the user info. It reads the item again, so it shows
     * whatever title and logo applyUserInfo stored.
     */
    @Override
    public void renderItem(ItemBinding itemHolder) {
        com.bumptech.glide.Glide.with(mContext)
                .load(itemHolder.item.getPortraitUrl())
                .into(itemHolder.avatar);
        itemHolder.nameView.setText(itemHolder.item.getTitle());
    }
}

package com.lantadex.huiyi.message.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.utils.DateUtils;
import com.lantadex.huiyi.message.entity.Message;

/**
 * The messages of a type the server pages: time, title, text and, when the message has one, its
 * picture. Pages are added with addData and the load-more row.
 */
public class NewMsgDetailAdapter extends BaseQuickAdapter<Message, BaseViewHolder> {

    public NewMsgDetailAdapter(Context context) {
        super(R.layout.item_message_page);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Message item) {
        helper.setText(R.id.message_time, DateUtils.formatDateTime(item.getReceiveDate()));
        helper.setText(R.id.message_type, item.getTitle());
        helper.setText(R.id.message_detail, item.getBody());
        ImageView image = helper.getView(R.id.message_img);
        if (TextUtils.isEmpty(item.getImg())) {
            image.setVisibility(android.view.View.GONE);
        } else {
            image.setVisibility(android.view.View.VISIBLE);
            Glide.with(mContext).load(item.getImg()).into(image);
        }
    }
}

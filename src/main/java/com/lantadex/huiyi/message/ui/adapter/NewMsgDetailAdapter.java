package com.lantadex.huiyi.message.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.message.entity.Message;

/**
 * The messages of a type the server pages: time, title, text and, when the message has one, its
 * picture. Pages are added with addData and the load-more row.
 */
public class NewMsgDetailAdapter extends BaseQuickAdapter<Message, BaseViewHolder> {

    public NewMsgDetailAdapter(Context context) {
        super(R.layout.item_message_guide);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Message item) {
        NewDetailAdater.bindMessage(mContext, (TextView) helper.getView(R.id.message_time),
                (TextView) helper.getView(R.id.message_type), (TextView) helper.getView(R.id.message_detail),
                (ImageView) helper.getView(R.id.message_img), item);
    }
}

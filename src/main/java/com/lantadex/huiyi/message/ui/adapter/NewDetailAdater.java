/*
 * Binds the medical-guide message list by supplying the layout and holder that
 * MsgDetailBaseAdapter creates rows with. bindHolder takes the message at the row's position from
 * messages and fills the row through the static bindMessage, which NewMsgDetailAdapter also calls
 * for the same layout. Tapping a row goes through a tracked click listener from SpmFactory, tagged
 * with the row position, and reaches clickListener with that message.
 */
package com.lantadex.huiyi.message.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.utils.DateUtils;
import com.lantadex.huiyi.message.entity.Message;

/**
 * The medical-guide messages (type 18): time, title, picture and text; a tap opens the message.
 */
public class NewDetailAdater extends MsgDetailBaseAdapter<NewDetailAdater.GuideHolder> {

    @Override
    protected int getLayoutId() {
        return R.layout.item_message_guide;
    }

    @Override
    protected GuideHolder createHolder(View view) {
        return new GuideHolder(view);
    }

    @Override
    public void bindHolder(BaseHolder holder, final int position) {
        GuideHolder guideHolder = (GuideHolder) holder;
        // message is final so the click lambda below keeps this row's message.
        final Message message = messages.get(position);
        bindMessage(guideHolder.itemView.getContext(), guideHolder.time, guideHolder.title, guideHolder.detail,
                guideHolder.image, message);
        // The tracking id ends with the position, so row 3 is tagged
        // "android.messageDetail.list.3".
        SpmFactory.createViewSpm()
                .setSpm("android.messageDetail.list." + position)
                .setOnClickListener(v -> {
                    // clickListener is read when the tap happens, not when the row is bound, so a
                    // listener set later still receives the tap.
                    if (clickListener != null) {
                        clickListener.onItemClick(message);
                    }
                })
                .bindTo(guideHolder.itemView);
    }

    /**
     * Shows the time, title and text of the message and, when it has one, its picture (loaded
     * with the given context); without a picture the image view is gone. Both message adapters
     * bind item_message_guide this way.
     */
    static void bindMessage(Context context, TextView time, TextView title, TextView detail, ImageView image,
                            Message message) {
        time.setText(DateUtils.formatDateTime(message.getReceiveDate()));
        title.setText(message.getTitle());
        detail.setText(message.getBody());
        // Covers both null and empty picture values. The image view is set visible again in the
        // other branch because holders are recycled.
        if (TextUtils.isEmpty(message.getImg())) {
            image.setVisibility(View.GONE);
        } else {
            image.setVisibility(View.VISIBLE);
            Glide.with(context).load(message.getImg()).into(image);
        }
    }

    /**
     * Looks up its four views once when created, so binding a row does no view searches.
     */
    public static class GuideHolder extends BaseHolder {
        final TextView time;
        final TextView title;
        final ImageView image;
        final TextView detail;

        public GuideHolder(View view) {
            super(view);
            time = (TextView) view.findViewById(R.id.message_time);
            // The title goes into the view with id message_type.
            title = (TextView) view.findViewById(R.id.message_type);
            image = (ImageView) view.findViewById(R.id.message_img);
            detail = (TextView) view.findViewById(R.id.message_detail);
        }
    }
}

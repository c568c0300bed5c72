package com.lantadex.huiyi.message.ui.adapter;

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
        final Message message = messages.get(position);
        guideHolder.time.setText(DateUtils.formatDateTime(message.getReceiveDate()));
        guideHolder.title.setText(message.getTitle());
        guideHolder.detail.setText(message.getBody());
        if (TextUtils.isEmpty(message.getImg())) {
            guideHolder.image.setVisibility(View.GONE);
        } else {
            guideHolder.image.setVisibility(View.VISIBLE);
            Glide.with(guideHolder.itemView.getContext()).load(message.getImg()).into(guideHolder.image);
        }
        SpmFactory.createViewSpm()
                .setSpm("android.messageDetail.list." + position)
                .setOnClickListener(v -> {
                    if (clickListener != null) {
                        clickListener.onItemClick(message);
                    }
                })
                .bindTo(guideHolder.itemView);
    }

    public static class GuideHolder extends BaseHolder {
        final TextView time;
        final TextView title;
        final ImageView image;
        final TextView detail;

        public GuideHolder(View view) {
            super(view);
            time = (TextView) view.findViewById(R.id.message_time);
            title = (TextView) view.findViewById(R.id.message_type);
            image = (ImageView) view.findViewById(R.id.message_img);
            detail = (TextView) view.findViewById(R.id.message_detail);
        }
    }
}

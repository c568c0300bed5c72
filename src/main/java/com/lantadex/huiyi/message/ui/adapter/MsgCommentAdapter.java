/*
 * Shows comment messages as rows with title, body and a relative receive time, each wrapped in a
 * tracked click that reports the row's Message to clickListener. Row views come from the base
 * inflateHolder, which inflates getLayoutId and wraps the view via createHolder; binding reads
 * commentMessages by position.
 */
package com.lantadex.huiyi.message.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.utils.DateUtils;
import com.lantadex.huiyi.message.entity.Message;

import java.util.List;

/**
 * Comment list adapter that keeps its data in commentMessages, not in the base messages field.
 * That is why setMessages and getItemCount are both overridden here.
 */
public class MsgCommentAdapter extends MsgDetailBaseAdapter {
  /**
   * Null until setMessages runs.
   */
  List<Message> commentMessages;

  @Override
  protected BaseHolder createHolder(View view) {
    return createMessageHolder(view);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindHolder((BaseHolder) holder, position);
  }

  /**
   * Stores the list in commentMessages only. The base field stays unset, so every count and bind
   * must go through commentMessages.
   */
  @Override
  public void setMessages(List messages) {
    // Keeps the caller's list itself and sends no change notification, so the view refreshes only
    // when notified elsewhere.
    this.commentMessages = messages;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.item_commend_message;
  }

  protected MessageHolder createMessageHolder(View view) {
    return new MessageHolder(view);
  }

  @Override
  public void bindHolder(BaseHolder holder, int position) {
    final MessageHolder messageHolder = (MessageHolder) holder;


    // Final so the click listener below reports this row's message; position must lie within the
    // list.
    final Message message = commentMessages.get(position);
    messageHolder.tvTitle.setText(message.getTitle());
    messageHolder.tvContent.setText(message.getBody());
    messageHolder.tvTime.setText(DateUtils.formatSmartTime(message.getReceiveDate()));

    // The tracking id ends with the row position, e.g. position 3 gives
    // android.messageDetail.list.3.
    SpmFactory.createViewSpm()
        .setSpm("android.messageDetail.list." + position)
        .setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // clickListener is read at click time, so a listener set after binding still applies;
            // with none set, clicks do nothing.
            if (clickListener != null) {
              clickListener.onItemClick(message);
            }
          }
        }).bindTo(messageHolder.layout);

  }

  @Override
  public int getItemCount() {
    // Throws NullPointerException if setMessages has not been called yet.
    return commentMessages.size();
  }

  public static class MessageHolder extends BaseHolder {

    @BindView(R.id.layout)
    FrameLayout layout;
    @BindView(R.id.img)
    RoundedImageView img;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_time)
    TextView tvTime;

    public MessageHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }
}

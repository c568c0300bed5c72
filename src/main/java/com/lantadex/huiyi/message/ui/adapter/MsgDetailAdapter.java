/*
 * Renders each message as a row with receive time, title and body, plus a sheet view when the
 * message carries items. The see-more label follows isCanRedirect, and taps on the message layout
 * go through a tracked click to clickListener. Holders come from createMessageHolder, which
 * inflates item_message directly, whether RecyclerView calls onCreateViewHolder or the base path
 * calls inflateHolder.
 */
package com.lantadex.huiyi.message.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.utils.DateUtils;
import com.lantadex.huiyi.message.entity.Message;
import com.lantadex.huiyi.message.widget.MessageSheetView;

import java.util.List;

/**
 * Detail list adapter whose data lives in detailMessages. setMessages, getItemCount and bindHolder
 * all read that list instead of the base field.
 */
public class MsgDetailAdapter extends MsgDetailBaseAdapter {
  /**
   * Null until setMessages is called.
   */
  List<Message> detailMessages;

  @Override
  public BaseHolder inflateHolder(ViewGroup parent, int viewType) {
    return createMessageHolder(parent, viewType);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindHolder((BaseHolder) holder, position);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createMessageHolder(parent, viewType);
  }

  @Override
  public void setMessages(List messages) {
    // Stores the given list as is and sends no change notification.
    this.detailMessages = messages;
  }

  public MessageHolder createMessageHolder(ViewGroup parent, int viewType) {
    // Inflated against parent for its layout params but not attached, since RecyclerView attaches
    // rows itself.
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, parent, false);
    return new MessageHolder(view);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.item_message;
  }

  @Override
  protected BaseHolder createHolder(View view) {
    return new MessageHolder(view);
  }

  @Override
  public void bindHolder(BaseHolder holder, int position) {
    final MessageHolder messageHolder = (MessageHolder) holder;

    final Message message = detailMessages.get(position);
    messageHolder.message_time.setText(DateUtils.formatDateTime(message.getReceiveDate()));
    // When items are present, their new title, body and sheet data replace the message's own title
    // and body.
    if (message.getItems() != null) {
      messageHolder.message_type.setText(message.getItems().getNewTitle());
      messageHolder.message_detail.setText(message.getItems().getNewBody());
      messageHolder.messageSheetView.setData(message.getItems().getSheetData());
      // Visibility is set in both branches because a recycled holder may still show the sheet from
      // a previous row.
      messageHolder.messageSheetView.setVisibility(View.VISIBLE);
    } else {
      messageHolder.message_type.setText(message.getTitle());
      messageHolder.message_detail.setText(message.getBody());
      messageHolder.messageSheetView.setVisibility(View.GONE);
    }

    // Set both ways for the same recycling reason: a holder reused from a redirectable row for a
    // non-redirectable one must hide the label.
    messageHolder.see_detail.setVisibility(message.isCanRedirect() ? View.VISIBLE : View.GONE);

    // Same tracking id scheme as the comment list, with the row position appended.
    SpmFactory
        .createViewSpm()
        .setSpm("android.messageDetail.list." + position)
        .setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // The listener is read at click time; when it is null the tap is ignored.
            if (clickListener != null) {
              clickListener.onItemClick(message);
            }
          }
        })
        .bindTo(messageHolder.messageLayout);
  }

  @Override
  public int getItemCount() {
    // Throws NullPointerException before setMessages has been called.
    return detailMessages.size();
  }

  /**
   * Non-static inner class, so each holder keeps a reference to its adapter.
   */
  public class MessageHolder extends BaseHolder {

    @BindView(R.id.message_time)
    TextView message_time;

    @BindView(R.id.message_type)
    TextView message_type;

    @BindView(R.id.message_detail)
    TextView message_detail;

    @BindView(R.id.see_more)
    TextView see_detail;

    @BindView(R.id.linearLayout)
    View messageLayout;

    @BindView(R.id.message_sheet)
    MessageSheetView messageSheetView;

    public MessageHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }
}

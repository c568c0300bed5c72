/*
 * Base for message list adapters: onCreateViewHolder goes to inflateHolder, which inflates
 * getLayoutId under the parent and wraps the view with createHolder, and onBindViewHolder goes to
 * bindHolder, which subclasses replace. It also holds the shared item-click listener and a message
 * list used for the item count.
 */
package com.lantadex.huiyi.message.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.lantadex.huiyi.message.entity.Message;

import java.util.List;

public abstract class MsgDetailBaseAdapter<T extends MsgDetailBaseAdapter.BaseHolder> extends RecyclerView.Adapter {

    public interface OnItemClickListener {
        void onItemClick(Message message);
    }

    /**
     * Read by subclass click handlers when a row is tapped; it may be null.
     */
    public OnItemClickListener clickListener;
    List<Message> messages;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BaseHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setMessages(List<Message> messages) {
        this.messages = messages;
    }

    public T inflateHolder(ViewGroup parent, int viewType) {

        // Not attached to parent, since RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        return createHolder(view);
    }

    /**
     * The default binds nothing, leaving the inflated layout as it is.
     */
    public void bindHolder(BaseHolder holder, final int position) {
        // Subclasses bind their own item views
    }

    protected abstract int getLayoutId();

    protected abstract T createHolder(View view);

    @Override
    public int getItemCount() {
        // Throws NullPointerException if setMessages was never called.
        return messages.size();
    }

    public static abstract class BaseHolder extends RecyclerView.ViewHolder {

        public BaseHolder(View view) {
            super(view);
            // Binds the annotated fields of the actual subclass holder.
            ButterKnife.bind(this, view);
        }
    }
}

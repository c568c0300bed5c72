/*
 * Shows search history as a RecyclerView list whose first row is a header with a clear button,
 * followed by one row per keyword from history, read in reverse list order. setHistory must be
 * given a non-null list before the view asks for its count. Header taps go to ClearListener and
 * row taps to ItemClickListener. Both are optional, and each click handler is attached through
 * SpmFactory with a tracking id.
 */
package com.lantadex.huiyi.search.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.tracking.SpmFactory;

import java.util.List;

/**
 * 搜索页面历史记录适配器
 */
public class SearchHisAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Position 0 is the header and every other position is an item.
     */
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_ITEM = 0;

    private ClearListener clearListener;//清空点击事件
    private ItemClickListener itemClickListener;

    /**
     * Stores the given reference. Counts and binds read it each time, so it must be set before the
     * adapter is attached.
     */
    public void setHistory(List<String> history) {
        this.history = history;
    }

    private List<String> history;

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        if (viewType == TYPE_HEADER) {
            final View historyHeaderView = LayoutInflater.from(parent.getContext())
                                                         .inflate(R.layout.history_header, parent,
                                                                 false);
            vh = new HistoryHeader(historyHeaderView);
        } else {
            final View historyItemView = LayoutInflater.from(parent.getContext())
                                                       .inflate(R.layout.history_item, parent,
                                                               false);
            vh = new HistoryItem(historyItemView);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position != 0) {
            ((HistoryItem) holder).item.setText(history.get(history.size() - position));
            // The tracking id is the position plus one, so position 1 gets
            // "android.searchHistory.list.2". The click handler is bound again on each bind with
            // that position.
            SpmFactory.createViewSpm().setSpm("android.searchHistory.list." + (position + 1))
                    .setOnClickListener(v -> onHistoryItemClick(position, v))
                    .bindTo(((HistoryItem) holder).itemView);
        }
    }


    /**
     * Uses the same reverse index as onBindViewHolder, so the keyword matches the row only while
     * history is unchanged since the bind.
     */
    final void onHistoryItemClick(int position, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(history.get(history.size() - position));
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so an empty history still shows the clear header.
        return history.size() + 1;
    }

    public ItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    public ClearListener getClearListener() {
        return clearListener;
    }

    public void setClearListener(ClearListener clearListener) {
        this.clearListener = clearListener;
    }

    public interface ClearListener {
        void onClear();
    }

    public interface ItemClickListener {
        void onItemClick(String keyword);
    }

    public class HistoryItem extends RecyclerView.ViewHolder {

        @BindView(R.id.item_view)
        TextView item;

        public HistoryItem(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class HistoryHeader extends RecyclerView.ViewHolder {

        @BindView(R.id.history_clear)
        TextView tv_clear;

        public HistoryHeader(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The handler is attached once per header holder, and tv_clear is already set by
            // ButterKnife.bind on the line before.
            SpmFactory.createViewSpm().setSpm("android.searchHistory.clearItem.1")
                    .setOnClickListener(v -> onClearClicked(v))
                    .bindTo(tv_clear);


        }

        final void onClearClicked(View v) {
            // A tap with no listener set does nothing.
            if (clearListener != null) {
                clearListener.onClear();
            }
        }


    }
}

package com.lantadex.huiyi.common.widget.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * The headers that StickyHeaderDecoration draws over a list: rows with the same header id form
 * one group under one header; StickyHeaderDecoration.NO_HEADER_ID (-1) means a row has none.
 */
public interface HeaderAdapter<T extends RecyclerView.ViewHolder> {

    long getHeaderId(int position);

    T onCreateHeaderViewHolder(ViewGroup parent);

    void onBindHeaderViewHolder(T holder, int position);
}

/*
 * Adapter that always reports 15 rows. Each row is inflated from R.layout.item into an
 * ItemViewHolder holding its two text views. bindHolder sets nothing, so rows show the layout's
 * own content.
 */
package com.lantadex.huiyi.headlines.news;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lantadex.huiyi.R;

public class RecyclerAdapter extends RecyclerView.Adapter {


    // 创建ViewHolder
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    // 绑定ViewHolder
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder is the only place that makes holders; viewType is
        // ignored.
        bindHolder((ItemViewHolder) holder, position);
    }

    public ItemViewHolder createHolder(ViewGroup parent, int viewType) {
        // 获取布局，创建viewHolder
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item, parent, false);
        ItemViewHolder viewHolder = new ItemViewHolder(itemView);
        return viewHolder;
    }

    public void bindHolder(ItemViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 15;
    }


    class ItemViewHolder extends RecyclerView.ViewHolder {
        // 声明控件，加载布局

        TextView nickname;
        TextView motto;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // 初始化控件,绑定控件
            nickname = (TextView) itemView.findViewById(R.id.tv_nickname);
            motto = (TextView) itemView.findViewById(R.id.tv_motto);
        }
    }
}

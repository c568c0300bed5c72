/*
 * Shows a report list in which date headings and report rows share one item list. A ReportItem
 * with a date becomes a title row showing that date. One without a date becomes a row whose
 * ReportMenu is bound with the item, its position and menuType. Each holder finds its views
 * through ButterKnife in its constructor, and setItems replaces the list and redraws everything.
 */
package com.lantadex.huiyi.mine.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.mine.entity.ReportItem;
import com.lantadex.huiyi.mine.widget.ReportMenu;

import java.util.List;

public class ReportAdapter extends RecyclerView.Adapter {


    private List<ReportItem> items;

    private static final int TYPE_TITLE = 0;
    private static final int TYPE_REPORT = 1;

    /**
     * Passed unchanged to every ReportMenu.bindItem call; the constructor always overwrites the
     * initial 1.
     */
    private int menuType = 1;

    public ReportAdapter(int menuType) {
        this.menuType=menuType;
    }


    public void setItems(List<ReportItem> items) {
        // The caller's list is kept by reference, so later changes to it show only after another
        // notify.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than TYPE_TITLE gets a report row.
        return viewType == TYPE_TITLE ? new TitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_report_title, parent, false)) : new ReportHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_report, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TitleHolder) {
            bindTitleHolder((TitleHolder) holder, position);
        } else if (holder instanceof ReportHolder) {
            bindReportHolder((ReportHolder) holder, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // An empty or null date marks a report row. This is reached only for positions below
        // getItemCount, which is 0 while items is null.
        return TextUtils.isEmpty(items.get(position).getDate()) ? TYPE_REPORT : TYPE_TITLE;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    private void bindTitleHolder(TitleHolder holder, int position) {
        holder.mTitle.setText(items.get(position).getDate());
    }

    private void bindReportHolder(ReportHolder holder, int position) {
        holder.mReport.bindItem(items.get(position), position, menuType);
    }

    static class TitleHolder extends RecyclerView.ViewHolder {
        /**
         * Not private, because ReportAdapter$TitleHolder_ViewBinding assigns it directly.
         */
        @BindView(R.id.item_home_title)
        TextView mTitle;

        public TitleHolder(View itemView) {
            super(itemView);
            // Runs the matching _ViewBinding class, which throws if item_home_title is missing
            // from the inflated layout.
            ButterKnife.bind(this, itemView);
        }
    }

    static class ReportHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.menu_report)
        ReportMenu mReport;

        ReportHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

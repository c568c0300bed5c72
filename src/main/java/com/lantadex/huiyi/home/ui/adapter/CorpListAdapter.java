/*
 * Shows NewHomeItem entries in a RecyclerView, each row filled with a logo, name, tags, up to
 * three condition labels, area and distance, plus online and star markers. setItems puts one list
 * into both allItems and displayItems. ItemFilter rebuilds displayItems from allItems by name, and
 * each bind reads displayItems by position. When a listener is set, a guarded row tap reaches
 * onItemClick for online items, and offline items get a toast.
 */
package com.lantadex.huiyi.home.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.utils.ClickUtils;
import com.obtaria.framework.utils.ToastUtils;
import com.lantadex.huiyi.home.entity.NewHomeItem;

import java.util.ArrayList;
import java.util.List;

public class CorpListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Full list from the last setItems call. ItemFilter only reads it.
     */
    List<NewHomeItem> allItems;
    /**
     * The list rows are drawn from: either allItems itself or a filtered copy. While it is null,
     * getItemCount reports 0.
     */
    List<NewHomeItem> displayItems;
    private static final int TYPE_HEAD = 0;
    private static final int TYPE_CONTENT = 1;

    /**
     * Both fields point at the caller's list object, with no copy made, so the next filter starts
     * from the full data. A full redraw follows.
     */
    public void setItems(List<NewHomeItem> data){
        this.displayItems = data;
        this.allItems = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position){
        return position == -1 ? TYPE_HEAD:TYPE_CONTENT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Each view type inflates its own layout without attaching it to the parent, because
        // RecyclerView attaches the row itself.
        if(viewType == TYPE_HEAD){
            View head = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search, parent, false);
            holder = new HeadViewHolder(head);
        }else{
            View content = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_content, parent, false);
            holder = new ContentViewHolder(content);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's own view type picks the bind path. Header binding does nothing, and content
        // rows go to bindContent.
        if(holder.getItemViewType() == TYPE_HEAD){
            ((HeadViewHolder) holder).bindHeader();
        }else if(holder.getItemViewType() == TYPE_CONTENT){
            bindContent((ContentViewHolder) holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return displayItems==null?0:displayItems.size();
    }

    /**
     * Under android.widget.Filter, performFiltering runs on a worker thread and builds its result
     * from allItems. publishResults then swaps that result into displayItems on the UI thread.
     */
    class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            FilterResults results = new FilterResults();
            // A null or empty query returns allItems itself, so clearing the search text shows
            // every item again.
            if(charSequence == null || charSequence.length() == 0) {
                results.values = allItems;
                results.count = allItems.size();
            } else {
                List<NewHomeItem> filteredItems = new ArrayList<>();
                for(NewHomeItem item : allItems) {
                    // The match is a case-sensitive substring test on the name. For example, query
                    // "Ho" keeps "Hospital A" but not "hospital B".
                    if(item.getName().contains(charSequence)) {
                        filteredItems.add(item);
                    }
                }
                results.values = filteredItems;
                results.count = filteredItems.size();
            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // displayItems is replaced even when the count is zero, and the list is always redrawn.
            displayItems = (List<NewHomeItem>) filterResults.values;
            notifyDataSetChanged();
        }
    }

    private void bindContent(ContentViewHolder holder, int position) {
        NewHomeItem item = displayItems.get(position);
        // Glide shows the placeholder while the logo loads. Loading into the icon view replaces
        // any earlier request from a recycled row.
        Glide.with(holder.mIcon.getContext())
                .load(item.getCorpLogo())
                .apply(new RequestOptions().placeholder(R.mipmap.home_item_deafult))
                .into(holder.mIcon);
        holder.mName.setText(item.getName());
        holder.mTags.setText(item.getCorpTags());
        bindConditions(holder, item.getFuncTagList());
        // With no distance, only the area is shown. Otherwise area "Downtown" and distance "2.5"
        // give "Downtown 2.5km", falling back to the area alone if formatting throws.
        if(TextUtils.isEmpty(item.getDistance())) {
            holder.mDis.setText(item.getArea());
        } else {
            try {
                holder.mDis.setText(String.format("%s %skm", item.getArea(), item.getDistance()));
            }catch (Exception e){
                holder.mDis.setText(item.getArea());
            }
        }
        // Both visibilities are set on every bind so a recycled row keeps no earlier state.
        holder.mWaitOnline.setVisibility(item.isOnline() ? View.GONE : View.VISIBLE);
        holder.often_hospital.setVisibility(item.isStar() ? View.VISIBLE : View.GONE);

        // Each row gets a tracking id from its position; for example, position 3 yields
        // android.homesearch.2.3. The click lambda captures this bind's item, position and holder.
        SpmFactory.createViewSpm().setSpm(String.format("android.homesearch.2.%d", position))
                .setOnClickListener(view -> onContentItemClick(item, position, holder, view))
                .bindTo(holder.mHomeItem);
    }

    /**
     * Taps that ClickUtils.isFastDoubleClick flags are dropped, and nothing happens without a
     * listener. Online items reach onItemClick; offline items show a fixed toast instead.
     */
    final void onContentItemClick(NewHomeItem item, int position, ContentViewHolder holder,
                                  View v) {
        if (!ClickUtils.isFastDoubleClick()){
            if(itemListener != null) {
                if(item.isOnline()) {
                    itemListener.onItemClick(item, position);
                }else{
                    ToastUtils.show(holder.mIcon.getContext(),"该服务尚未上线，敬请期待");
                }
            }
        }
    }

    /**
     * Fields stay package-private because the generated binding class in this package assigns them
     * directly.
     */
    static class ContentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.home_item_view)
        View mHomeItem;
        @BindView(R.id.item_home_icon)
        RoundedImageView mIcon;
        @BindView(R.id.item_home_dis)
        TextView mDis;
        @BindView(R.id.item_home_condition_first)
        TextView mConditionFirst;
        @BindView(R.id.item_home_condition_second)
        TextView mConditionSecond;
        @BindView(R.id.item_home_condition_third)
        TextView mConditionThird;
        @BindView(R.id.item_home_name)
        TextView mName;
        @BindView(R.id.item_home_tags)
        TextView mTags;
        @BindView(R.id.wait_online)
        TextView mWaitOnline;
        @BindView(R.id.home_item_often_hospital)
        TextView often_hospital;


        public ContentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    @Deprecated
    public class HeadViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.et_search)
        EditText etSearch;
        @BindView(R.id.iv_clear)
        ImageView ivClear;

        public HeadViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            Context c = itemView.getContext();
            Drawable drawable = c.getResources().getDrawable(R.mipmap.icon_search);
            // setCompoundDrawables draws with the drawable's existing bounds, so the icon is given
            // an 18dp square first.
            drawable.setBounds(ClickUtils.dpToPx(c, 0.0F),
                    ClickUtils.dpToPx(c, 0.0F),
                    ClickUtils.dpToPx(c, 18.0F),
                    ClickUtils.dpToPx(c, 18.0F));
            etSearch.setCompoundDrawables(drawable, null, null, null);

        }

        public void bindHeader(){

        }
    }


    /**
     * Label n is shown and filled only when the list has at least n entries; otherwise it is
     * hidden. A null list counts as empty. For example, two strings fill the first two labels and
     * hide the third, and entries past the third are ignored.
     */
    private void bindConditions(ContentViewHolder holder, List<String> strings) {
        if(strings == null){
            strings = new ArrayList<>();
        }
        int size = strings.size();
        if(size >= 1){
            holder.mConditionFirst.setVisibility(View.VISIBLE);
            String condition = strings.get(0);
            holder.mConditionFirst.setText(condition);
        }else{
            holder.mConditionFirst.setVisibility(View.GONE);
        }
        if(size >= 2){
            holder.mConditionSecond.setVisibility(View.VISIBLE);
            String condition = strings.get(1);
            holder.mConditionSecond.setText(condition);
        }else{
            holder.mConditionSecond.setVisibility(View.GONE);
        }
        if(size >= 3){
            holder.mConditionThird.setVisibility(View.VISIBLE);
            String condition = strings.get(2);
            holder.mConditionThird.setText(condition);
        }else{
            holder.mConditionThird.setVisibility(View.GONE);
        }

    }

    public interface OnItemActionListener{

        void onItemClick(NewHomeItem item, int position);

    }

    /**
     * Optional. While it is null, row taps do nothing, not even the offline toast.
     */
    private OnItemActionListener itemListener;

    public void setItemListener(OnItemActionListener listener) {
        this.itemListener = listener;
    }
}

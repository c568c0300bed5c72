/*
 * RecyclerView adapter that shows one row for each corp entry and always appends one footer row
 * after them. getItemCount adds one to the list size, getItemViewType marks the index equal to the
 * size as the footer, and onCreateViewHolder and onBindViewHolder branch on that type. Detail rows
 * show a logo, name, label, up to three tags and the area with a distance, and a tap opens the
 * entry's detail page in BroswerActivity. The list starts null, so setData must be called before
 * the RecyclerView asks for a count.
 */
package com.lantadex.huiyi.search.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.broswer.ui.BroswerActivity;
import com.lantadex.huiyi.common.AppConfig;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.utils.AppUtils;
import com.lantadex.huiyi.common.utils.DistanceUtils;
import com.lantadex.huiyi.search.entity.CorpListBean;
import com.obtaria.framework.transform.RoundTransformation;
import com.obtaria.framework.widget.RemoteImageView;

import java.util.List;

public class CorpDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The view types tell detail rows from the single trailing footer row.
     */
    private static final int TYPE_DETAIL = 0x01;
    private static final int TYPE_FOOT = 0X02;
    private Context context;

    /**
     * Only the reference is replaced, and nothing here notifies the RecyclerView, so the rows on
     * screen change only when the caller asks for a redraw.
     */
    public void setData(List<CorpListBean> data) {
        this.data = data;
    }

    /**
     * Stays null until setData, and getItemCount and getItemViewType both read its size, so a
     * layout pass before then throws NullPointerException.
     */
    private List<CorpListBean> data;

    public CorpDetailAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // With three entries, positions 0 to 2 are detail rows and position 3 is the footer.
        if (position == data.size()) {
            return TYPE_FOOT;
        }
        return TYPE_DETAIL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Any type other than TYPE_DETAIL inflates the footer layout.
        if (viewType == TYPE_DETAIL) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_content, parent, false);
            holder = new CorpDetailAdapter.DetailViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_foot, parent, false);
            holder = new CorpDetailAdapter.FootViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is read from the holder rather than worked out again from position, so the cast
        // always matches the holder that onCreateViewHolder built.
        if (holder.getItemViewType() == TYPE_DETAIL) {
            CorpDetailAdapter.DetailViewHolder viewHolder = (CorpDetailAdapter.DetailViewHolder) holder;
            viewHolder.bind(position);
        } else {
            CorpDetailAdapter.FootViewHolder viewHolder = (CorpDetailAdapter.FootViewHolder) holder;
            viewHolder.bind();
        }
    }

    @Override
    public int getItemCount() {
        // The extra one is the footer, so an empty list still yields a count of 1 and shows only
        // the footer.
        return data.size() + 1;
    }

    /**
     * An inner class, so bind and openDetail can read the adapter's data and context.
     */
    public class DetailViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.home_item_view)
        View mHomeItem;
        @BindView(R.id.item_home_icon)
        RemoteImageView mIcon;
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

        public DetailViewHolder(View view) {
            super(view);
            // Fills the annotated fields through CorpDetailAdapter$DetailViewHolder_ViewBinding,
            // and throws if any of them is missing from the layout.
            ButterKnife.bind(this, view);
        }

        private void bind(int position) {

            // Only detail positions arrive here, so position is always below data.size().
            final CorpListBean corpListBean = data.get(position);
            mIcon.setBitmapTransformation(new RoundTransformation(context));
            mIcon.setImageUriWithDefaultResource(R.mipmap.home_item_deafult, corpListBean.getLogo());
            mName.setText(corpListBean.getCorpName());
            mTags.setText(corpListBean.getLabel());
            this.setConditions(corpListBean.getTags());
            try {
                // The distance is computed from two AppConfig values and the entry's coordinates.
                // With area "X" and distance "2.5" the label reads "X 2.5km", while an empty
                // result or the literal text "null" leaves the area alone.
                String dis = DistanceUtils.calculateDistance(AppConfig.getInstance().getExtraUrlD(),
                        AppConfig.getInstance().getExtraUrlE(),
                        corpListBean.getLocation().getLatitude(),
                        corpListBean.getLocation().getLongitude());
                if (TextUtils.isEmpty(dis) || "null".equals(dis)) {
                    mDis.setText(corpListBean.getArea());
                } else {
                    mDis.setText(String.format("%s %skm", corpListBean.getArea(), dis));
                }
            } catch (Exception e) {
                e.printStackTrace();
                mDis.setText(corpListBean.getArea());
            }

            // The tracking id ends with the corp id, for example "android.moreHospital.list.42".
            // The click handler captures the entry bound now, so a tap opens that entry.
            SpmFactory.createViewSpm()
                    .setSpm("android.moreHospital.list." + corpListBean.getCorpId())
                    .setOnClickListener(view -> openDetail(corpListBean, view))
                    .bindTo(this.itemView);
        }

        /**
         * context is cast to Activity, so an adapter built with any other kind of Context throws
         * ClassCastException when a row is tapped.
         */
        final void openDetail(CorpListBean mCorpItem, View view) {

            BroswerActivity.launch((Activity) context,
                    AppUtils.appendSpm(AppUtils.buildCorpDetailUrl(mCorpItem.getCorpId()), "android.moreHospital"));
        }

        /**
         * Shows at most the first three tags and hides the unused slots. Two tags fill the first
         * two slots and hide the third, and tags past the third are ignored. A null list hides
         * all three slots.
         */
        private void setConditions(List<String> mTags) {
            if (mTags != null) {
                int size = mTags.size();
                // Each slot gets a state every time, so a recycled holder whose earlier entry had
                // more tags still hides the unused slots.
                if (size >= 1) {
                    mConditionFirst.setVisibility(View.VISIBLE);
                    mConditionFirst.setText(mTags.get(0));
                } else {
                    mConditionFirst.setVisibility(View.GONE);
                }
                if (size >= 2) {
                    mConditionSecond.setVisibility(View.VISIBLE);
                    mConditionSecond.setText(mTags.get(1));
                } else {
                    mConditionSecond.setVisibility(View.GONE);
                }
                if (size >= 3) {
                    mConditionThird.setVisibility(View.VISIBLE);
                    mConditionThird.setText(mTags.get(2));
                } else {
                    mConditionThird.setVisibility(View.GONE);
                }
            } else {
                mConditionFirst.setVisibility(View.GONE);
                mConditionSecond.setVisibility(View.GONE);
                mConditionThird.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Footer row holder, and its text is the same for every list.
     */
    public class FootViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_detail_foot)
        TextView tv_detail_foot;

        public FootViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind() {
            // The fixed end-of-list text is written again on every bind, so a recycled footer
            // always shows it.
            tv_detail_foot.setText("没有更多医院");
        }
    }
}

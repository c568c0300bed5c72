/*
 * Feeds a RecyclerView with one row per doctor in the list passed to setDoctList, followed by one
 * footer row saying there are no more doctors. Both the item count and the view type come from the
 * list size, so the footer always sits at index size. Detail rows show the avatar, name, corp name
 * and label. A tap builds the doctor's detail URL, appends the "android.moreDoctor" spm value and
 * launches BroswerActivity with it.
 */
package com.lantadex.huiyi.search.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.broswer.ui.BroswerActivity;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.utils.AppUtils;
import com.lantadex.huiyi.search.entity.DoctListBean;
import com.obtaria.framework.transform.CircleCropTransformation;
import com.obtaria.framework.widget.RemoteImageView;

import java.util.List;

/**
 * 更多医生列表，末尾带一个底部视图
 */

public class DocDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private static final int TYPE_DETAIL = 1;
    private static final int TYPE_FOOT = 2;
    /**
     * Must be set before the adapter is used: getItemCount and getItemViewType dereference it, so
     * a null list throws.
     */
    private List<DoctListBean> doctList;

    public void setDoctList(List<DoctListBean> doctList) {
        this.doctList = doctList;
    }

    public DocDetailAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // With three doctors, positions 0 to 2 are detail rows and position 3, the extra slot from
        // getItemCount, is the footer.
        return position == doctList.size() ? TYPE_FOOT : TYPE_DETAIL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Any view type other than TYPE_DETAIL gets a footer holder.
        if (viewType == TYPE_DETAIL) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_detail, parent, false);
            holder = new DetailViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_foot, parent, false);
            holder = new FootViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's own type, which was chosen by getItemViewType for this kind
        // of position, so the casts below hold.
        if (holder.getItemViewType() == TYPE_DETAIL) {
            ((DetailViewHolder) holder).bind(position);
        } else {
            ((FootViewHolder) holder).bindFooter();
        }
    }

    @Override
    public int getItemCount() {
        //真正的数量+1因为多个底部视图
        return doctList.size() + 1;
    }

    public class DetailViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_detail_icon)
        RemoteImageView imageTittle;
        @BindView(R.id.item_detail_name)
        TextView tv_name;
        @BindView(R.id.item_detail_tags)
        TextView tv_tag;
        @BindView(R.id.item_detail_address)
        TextView tv_address;
        @BindView(R.id.item_mark_num)
        TextView tv_score;
        @BindView(R.id.item_reception_num)
        TextView tv_reception;
        @BindView(R.id.item_detail_taglist)
        LinearLayout tagLayout;
        @BindView(R.id.item_detail_location)
        TextView tv_location;
        @BindView(R.id.item_detail_appoint)
        ImageView image_appiont;

        public DetailViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The position is always below the list size here, because the one position equal to the
         * size is the footer and never takes this path.
         */
        private void bind(final int position) {
            final DoctListBean bean = doctList.get(position);
            imageTittle.setBitmapTransformation(new CircleCropTransformation(context));
            imageTittle.setImageUriWithDefaultResource(R.mipmap.ic_avatar_doctor, bean.getLogo());
            final String docName = bean.getName();
            final String docAddress = bean.getCorpName();
            tv_name.setText(docName);
            tv_address.setText(docAddress);
            tv_tag.setText(bean.getLabel());

            // The spm id ends with the position, so row 2 is tagged "android.moreDoctor.list2";
            // the click listener is attached through bindTo together with that tag.
            SpmFactory.createViewSpm()
                    .setSpm("android.moreDoctor.list" + position)
                    .setOnClickListener(view -> openDoctorDetail(bean, docName, docAddress, view))
                    .bindTo(itemView);
        }

        /**
         * Builds the detail URL from the bean's corp, department and doctor codes plus the shown
         * name, the department name and the shown address, then appends the page-level spm value
         * before opening it.
         */
        final void openDoctorDetail(DoctListBean bean, String docName, String docAddress, View view) {
            String url = AppUtils.buildDoctorDetailUrl(bean.getCorpId(), bean.getDeptCode(), bean.getDoctCode(),
                    docName, bean.getDeptName(), docAddress);
            String spm = AppUtils.appendSpm(url, "android.moreDoctor");
            // The adapter's context must be an Activity; any other Context fails this cast when a
            // row is tapped.
            BroswerActivity.launch((Activity) DocDetailAdapter.this.context, spm);
        }
    }

    public class FootViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_detail_foot)
        TextView tv_detail_foot;

        public FootViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindFooter() {
            tv_detail_foot.setText("没有更多医生");
        }
    }
}

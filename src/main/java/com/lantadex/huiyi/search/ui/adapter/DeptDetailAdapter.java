/*
 * Shows a list of departments in a RecyclerView, followed by one footer row that says there are no
 * more. setDeptList must supply the list before the view asks for a count, because getItemCount
 * and getItemViewType read it directly. The adapter does not call notifyDataSetChanged itself when
 * the list is replaced. Each position picks a view type, which decides whether the detail or the
 * footer layout is inflated, and the matching holder fills it. Tapping a department row opens
 * BroswerActivity at a URL built from the department's corp id, code and name.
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
import com.lantadex.huiyi.search.entity.DeptListBean;
import com.obtaria.framework.transform.CircleCropTransformation;
import com.obtaria.framework.widget.RemoteImageView;

import java.util.List;

public class DeptDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Stored by reference, so later changes to the caller's list show up at the next bind.
     */
    private List<DeptListBean> deptList;
    /**
     * Used to build the circle-crop transformation and cast to Activity when a row is tapped, so
     * it must be an Activity.
     */
    private Context context;

    public void setDeptList(List<DeptListBean> deptList) {
        this.deptList = deptList;
    }

    public DeptDetailAdapter(Context context) {
        this.context = context;
    }

    /**
     * View type ids. TYPE_FOOT marks the single trailing row, and every other position is
     * TYPE_DETAIL.
     */
    static final private int TYPE_DETAIL = 0x01;
    static final private int TYPE_FOOT = 0x02;


    @Override
    public int getItemViewType(int position) {
        // Example: with three departments, positions 0 to 2 are details and position 3 is the
        // footer. An empty list yields only the footer, at position 0.
        int type;
        // the position after the last item is the footer
        if (position == deptList.size()) {
            type = TYPE_FOOT;
        } else {
            type = TYPE_DETAIL;
        }
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Any view type other than TYPE_DETAIL gets the footer layout.
        if (viewType == TYPE_DETAIL) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_detail, parent, false);
            holder = new DeptDetailAdapter.DetailViewHolder(view);

        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_foot, parent, false);
            holder = new DeptDetailAdapter.FootViewHolder(view);
        }
        return holder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's view type, so each cast matches the holder class created in
        // onCreateViewHolder.
        if (holder.getItemViewType() == TYPE_DETAIL) {
            ((DeptDetailAdapter.DetailViewHolder) holder).bindData(position);
        } else {
            DeptDetailAdapter.FootViewHolder footViewHolder = (DeptDetailAdapter.FootViewHolder) holder;
            footViewHolder.showNoMore();
        }


    }

    @Override
    public int getItemCount() {
        // One more than the data size, to make room for the footer row.
        return deptList.size() + 1;
    }


    /**
     * Row holder for one department. bindData fills only the icon, name and address views and
     * registers the row's click through the tracking helper.
     */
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

        public DetailViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        private void bindData(int position) {
            DeptListBean deptDetailVo = deptList.get(position);
            // The circle-crop transformation is set before the image source so the avatar is drawn
            // round. The department avatar resource is given as the default image.
            imageTittle.setBitmapTransformation(new CircleCropTransformation(context));
            imageTittle.setImageUriWithDefaultResource(R.mipmap.ic_avatar_dept, "");
            // The corp name goes into the address view, and the department name into the name
            // view.
            tv_address.setText(deptDetailVo.getCorpName());
            tv_name.setText(deptDetailVo.getDeptName());
            // The tracking code is the fixed prefix with the corp id appended directly, with no
            // separator, so every row of one corp shares the same code.
            SpmFactory.createViewSpm()
                    .setSpm("android.moreDept.list" + deptDetailVo.getCorpId())
                    .setOnClickListener(view -> openDept(deptDetailVo, view))
                    .bindTo(itemView);

        }

        /**
         * Launches BroswerActivity with the URL that AppUtils.buildDocListUrl builds from the
         * row's corp id, department code and department name.
         */
        void openDept(DeptListBean deptListBean, View view) {
            BroswerActivity.launch((Activity) context,AppUtils.buildDocListUrl(deptListBean.getCorpId(), deptListBean.getDeptCode(), deptListBean.getDeptName()));
        }
    }


    /**
     * Footer holder. showNoMore writes the fixed end-of-list message into its single text view.
     */
    public class FootViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_detail_foot)
        TextView tv_detail_foot;

        public FootViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


        public void showNoMore() {
            tv_detail_foot.setText("没有更多科室");
        }
    }


}

/*
 * Shows fuzzy search results as either doctors or departments, chosen by mode, with one footer row
 * after the last result. The caller sets the mode and the result list before the RecyclerView
 * binds. Mode decides how the avatar is drawn, which page a tap opens and which no-more message
 * the footer shows. Item count and view types come from the list size, with the footer at index
 * size.
 */
package com.lantadex.huiyi.search.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.broswer.ui.BroswerActivity;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.utils.AppUtils;
import com.lantadex.huiyi.search.entity.FuzzySearchSchVo;
import com.obtaria.framework.transform.CircleCropTransformation;
import com.obtaria.framework.widget.RemoteImageView;

import java.util.List;

public class DetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for the circle crop and cast to Activity when a row is tapped, so it must be an
     * Activity.
     */
    private Context context;

    // 1 = doctors, 2 = departments
    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Read at bind time and again at click time rather than cached in the holders, so a change
     * affects rows bound or tapped afterwards.
     */
    private int mode;

    static final private int TYPE_DETAIL = 0x01;
    static final private int TYPE_FOOT = 0x02;

    @Override
    public int getItemViewType(int position) {
        int type;
        // Example: with five results, positions 0 to 4 are details and position 5 is the footer.
        if (position == dataList.size()) {
            type = TYPE_FOOT;
        } else {
            type = TYPE_DETAIL;
        }
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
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
        // Chooses by position rather than view type. position <= size - 1 covers exactly the
        // positions that getItemViewType marks TYPE_DETAIL, so the casts agree with
        // onCreateViewHolder.
        if (position <= dataList.size() - 1) {
            ((DetailViewHolder) holder).bindData(position);
        } else {
            FootViewHolder footViewHolder = (FootViewHolder) holder;
            footViewHolder.showNoMore();
        }

    }

    @Override
    public int getItemCount() {
        // One extra row for the footer, so an empty list still shows it.
        return dataList.size() + 1;
    }

    /**
     * Stored by reference. It must be set before the adapter is used, because getItemCount reads
     * its size.
     */
    private List<FuzzySearchSchVo> dataList;

    public void setDataList(List<FuzzySearchSchVo> dataList) {
        this.dataList = dataList;
    }


    public DetailAdapter(Context context) {
        this.context = context;
    }

    public class DetailViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_detail_icon)
        RemoteImageView detaiIcon;
        @BindView(R.id.item_detail_name)
        TextView detailTittle;
        @BindView(R.id.item_detail_tags)
        TextView detailTag;
        @BindView(R.id.item_detail_address)
        TextView detailAddress;
        @BindView(R.id.item_mark_num)
        TextView markNum;
        @BindView(R.id.item_reception_num)
        TextView receptionNm;

        public DetailViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        private void bindData(int position) {
            FuzzySearchSchVo fuzzyVo = dataList.get(position);
            // Only doctors get the circle-crop transformation. A mode other than 1 or 2 sets no
            // icon image.
            switch (mode) {
                case 1:
                    detaiIcon.setBitmapTransformation(new CircleCropTransformation(context));
                    detaiIcon.setImageUriWithDefaultResource(R.mipmap.ic_avatar_doctor, fuzzyVo.getLogo());
                    break;
                case 2:
                    detaiIcon.setImageUriWithDefaultResource(R.mipmap.ic_avatar_dept, fuzzyVo.getLogo());
                    break;
            }
            // Name, label and corp name are kept in locals so the click lambda captures the same
            // values that were displayed.
            String name = fuzzyVo.getName();
            detailTittle.setText(name);
            String tags = fuzzyVo.getLabel();
            detailTag.setText(tags);
            String address = fuzzyVo.getCorpName();
            detailAddress.setText(address);
            // The bound result is stored as the row view's tag and can be read back with getTag.
            itemView.setTag(fuzzyVo);
            // The tracking code is the fixed prefix plus the row position, so position 2 gives
            // android.moreDept.list.2. The same code is used in both modes.
            SpmFactory.createViewSpm()
                    .setSpm("android.moreDept.list." + position)
                    .setOnClickListener(view -> openDetail(fuzzyVo, name, tags, address, view))
                    .bindTo(itemView);

        }

        /**
         * Picks the URL by mode. Mode 1 builds a doctor page from corp id, department code, doctor
         * code, name, label and corp name, passing a null label as an empty string. Mode 2 builds
         * a department page from corp id, department code and name. Any other mode launches
         * nothing.
         */
        void openDetail(FuzzySearchSchVo searchVo, String name, String tag, String address, View view) {
            switch (mode) {
                case 1:
                    BroswerActivity.launch((Activity) context, AppUtils.buildDoctorDetailUrl(searchVo.getCorpId(), searchVo.getDeptCode(), searchVo.getDoctCode(), name, tag == null ? "" : tag, address));
                    break;
                case 2:
                    BroswerActivity.launch((Activity) context, AppUtils.buildDocListUrl(searchVo.getCorpId(), searchVo.getDeptCode(), searchVo.getName()));
                    break;
                default:
                    break;
            }
        }

    }

    public class FootViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_detail_foot)
        TextView tv_detail_foot;


        public FootViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


        public void showNoMore() {
            // The message depends on mode. For any other mode the text is left unchanged.
            switch (mode) {
                case 1:
                    tv_detail_foot.setText("没有更多医生");
                    break;
                case 2:
                    tv_detail_foot.setText("没有更多科室");
                    break;
            }
        }
    }


}

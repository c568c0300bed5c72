/*
 * Turns one MainSearchBean into a flat RecyclerView list of three sections, corps then doctors
 * then depts, each with a count header, at most three result rows and, for longer sections, a
 * see-all footer. setSearchResult must run before the RecyclerView asks for counts or types,
 * because it builds items, the list that getItemCount, getItemViewType and bindDetail all index by
 * adapter position. onCreateViewHolder maps the nine view types to three layouts, and
 * onBindViewHolder turns each type into a section code (1 doctor, 2 corp, 3 dept) that the holders
 * use to pick texts, images and click targets. Row taps open BroswerActivity with a built URL, and
 * footer taps open SearchDetailActivity with the whole section list as JSON.
 */
package com.lantadex.huiyi.search.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.broswer.ui.BroswerActivity;
import com.lantadex.huiyi.common.AppConfig;
import com.lantadex.huiyi.common.utils.AppUtils;
import com.lantadex.huiyi.common.utils.ClickUtils;
import com.lantadex.huiyi.common.utils.DistanceUtils;
import com.lantadex.huiyi.search.entity.CorpListBean;
import com.lantadex.huiyi.search.entity.DeptListBean;
import com.lantadex.huiyi.search.entity.DoctListBean;
import com.lantadex.huiyi.search.entity.MainSearchBean;
import com.lantadex.huiyi.search.other.TagView;
import com.lantadex.huiyi.search.ui.activity.SearchDetailActivity;
import com.obtaria.framework.transform.CircleCropTransformation;
import com.obtaria.framework.transform.RoundTransformation;
import com.obtaria.framework.widget.RemoteImageView;

import java.util.ArrayList;
import java.util.List;

public class NewMainSeachAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for image transformations and launches, and cast to Activity on row taps, so it must be
     * an Activity for those taps to work.
     */
    Context          context;
    /**
     * These are set only by setSearchResult. Headers count and footers serialize the full lists,
     * while items holds at most three rows of each.
     */
    MainSearchBean   searchResult;
    List<DoctListBean> doctors;
    List<CorpListBean> corps;
    List<DeptListBean> depts;

    /**
     * Stays null until setSearchResult runs, so getItemCount would throw if called earlier.
     */
    List<ListItem> items;

    public NewMainSeachAdapter(Context context) {
        this.context = context;

    }

    /**
     * Rebuilds items from scratch on every call. For example, 5 corps, 2 doctors and 0 depts give
     * 8 rows: corp header, three corp rows, corp footer, doctor header and two doctor rows, with
     * no dept section.
     */
    public void setSearchResult(MainSearchBean searchResult) {
        this.searchResult = searchResult;

        this.doctors = searchResult.getDoctList();
        this.corps = searchResult.getCorpList();
        this.depts = searchResult.getDeptList();

        items = new ArrayList<>();

        // Sections are appended corp, doctor, dept, so the row order does not follow the type
        // constants, where doctors have the lowest values.
        if (corps.size() > 0) {
            // The header's position slot holds the section's full size.
            items.add(new ListItem(corps.size(), TYPE_CORP_HEADER, null));//加入标题position
            // A footer is added only when there are more than three results, so exactly three
            // results give three rows and no footer.
            if (corps.size() > 3) {//如果大于三条
                for (int j = 0; j < 3; j++) {//截取从0开始的3条
                    items.add(new ListItem(j, TYPE_CORP_ITEM, corps.get(j)));
                }
                items.add(new ListItem(0, TYPE_CORP_FOOTER, null));

            } else {//不足三条不用减去
                for (int j = 0; j < corps.size(); j++) {
                    // Rows in a short section all store 0 in position. bindDetail finds their data
                    // by adapter position, not by this field.
                    items.add(new ListItem(0, TYPE_CORP_ITEM, corps.get(j)));
                }
            }
        }

        // Same layout as the corp section: a header with the size, up to three rows, and a footer
        // only above three.
        if (doctors.size() > 0) {
            items.add(new ListItem(doctors.size(), TYPE_DOCT_HEADER, null));
            if (doctors.size() > 3) {
                for (int i = 0; i < 3; i++) {
                    items.add(new ListItem(i, TYPE_DOCT_ITEM, doctors.get(i)));
                }
                items.add(new ListItem(0, TYPE_DOCT_FOOTER, null));
            } else {
                for (int i = 0; i < doctors.size(); i++) {
                    items.add(new ListItem(0, TYPE_DOCT_ITEM, doctors.get(i)));
                }
            }
        }

        // The dept section comes last, so its rows sit after all corp and doctor rows.
        if (depts.size() > 0) {
            items.add(new ListItem(depts.size(), TYPE_DEPT_HEADER, null));//加入标题头部
            if (depts.size() > 3) {//如果大于三条数据
                for (int k = 0; k < 3; k++) {
                    items.add(new ListItem(k, TYPE_DEPT_ITEM, depts.get(k)));
                }
                items.add(new ListItem(0, TYPE_DEPT_FOOTER, null));
            } else {
                for (int j = 0; j < depts.size(); j++) {
                    items.add(new ListItem(0, TYPE_DEPT_ITEM, depts.get(j)));
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {

        // Returns the type stored by setSearchResult, so the view type at each position is fixed
        // when the list is built.
        return items.get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;
        // The three header types share one layout, as do the item types and the footer types.
        // Which section a holder shows is decided only in onBindViewHolder.
        switch (viewType) {

            case TYPE_DOCT_HEADER:
            case TYPE_CORP_HEADER:
            case TYPE_DEPT_HEADER:
                View viewHeader = LayoutInflater.from(parent.getContext())
                                                .inflate(R.layout.item_search_header, parent, false);
                holder = new HeadViewHolder(viewHeader);
                break;

            case TYPE_DOCT_ITEM:
            case TYPE_CORP_ITEM:
            case TYPE_DEPT_ITEM:

                View viewItem = LayoutInflater.from(parent.getContext())
                                              .inflate(R.layout.item_search_detail, parent, false);
                holder = new DeatailViewHolder(viewItem);
                break;

            case TYPE_DOCT_FOOTER:
            case TYPE_CORP_FOOTER:
            case TYPE_DEPT_FOOTER:
                View viewFooter = LayoutInflater.from(parent.getContext())
                                                .inflate(R.layout.item_search_footer, parent,
                                                        false);
                holder = new FootViewHolder(viewFooter);
                break;

            default:
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // RecyclerView set this type from getItemViewType at this position. It is converted here
        // to the section code 1, 2 or 3 that the bind methods switch on.
        int itemViewType = holder.getItemViewType();

        Log.d("TAG", "onCreateViewHolder: +++viewtype=" + itemViewType + "position=" + position);

        switch (itemViewType) {
            case TYPE_DOCT_HEADER:
                HeadViewHolder doctorHeadHolder = (HeadViewHolder) holder;
                doctorHeadHolder.bindHeader(1);
                break;
            case TYPE_DOCT_ITEM:
                DeatailViewHolder doctorItemHolder = (DeatailViewHolder) holder;
                // position is the adapter position, which bindDetail uses directly as the index
                // into items.
                doctorItemHolder.bindDetail(position, 1);
                break;

            case TYPE_DOCT_FOOTER:
                FootViewHolder doctorFootHolder = (FootViewHolder) holder;
                doctorFootHolder.bindFooter(1);
                break;

            case TYPE_CORP_HEADER:
                HeadViewHolder corpHeadHolder = (HeadViewHolder) holder;
                corpHeadHolder.bindHeader(2);
                break;

            case TYPE_CORP_ITEM:
                DeatailViewHolder corpItemHolder = (DeatailViewHolder) holder;
                corpItemHolder.bindDetail(position, 2);
                break;

            case TYPE_CORP_FOOTER:
                FootViewHolder corpFootHolder = (FootViewHolder) holder;
                corpFootHolder.bindFooter(2);
                break;

            case TYPE_DEPT_HEADER:
                HeadViewHolder deptHeadHolder = (HeadViewHolder) holder;
                deptHeadHolder.bindHeader(3);
                break;

            case TYPE_DEPT_ITEM:
                DeatailViewHolder deptItemHolder = (DeatailViewHolder) holder;
                deptItemHolder.bindDetail(position, 3);
                break;
            case TYPE_DEPT_FOOTER:
                FootViewHolder deptFootHolder = (FootViewHolder) holder;
                deptFootHolder.bindFooter(3);
                break;
            default:
                break;
        }
    }

    /**
     * View type values. Each must be unique because both onCreateViewHolder and onBindViewHolder
     * switch on them, and they are separate from the 1/2/3 section codes.
     */
    private static final int TYPE_DOCT_HEADER = 0;//医生列表头部
    private static final int TYPE_DOCT_ITEM   = 1;//医生列表数据
    private static final int TYPE_DOCT_FOOTER = 2;//医生列表尾部  查看详情

    private static final int TYPE_CORP_HEADER = 3;//医院列表头部
    private static final int TYPE_CORP_ITEM   = 4;//医院列表数据
    private static final int TYPE_CORP_FOOTER = 5;//医院列表尾部

    private static final int TYPE_DEPT_HEADER = 6;//科室列表头部
    private static final int TYPE_DEPT_ITEM   = 7;//科室列表数据
    private static final int TYPE_DEPT_FOOTER = 8;//科室列表尾部


    /**
     * One row of items. It holds its view type and the bean to show, which is null for headers and
     * footers. Its int slot holds the section size for headers, the index among the first three
     * for long sections, and 0 otherwise.
     */
    public class ListItem {

        int    position;
        int    viewType;
        Object data;

        public ListItem(int position, int viewType, Object data) {
            this.position = position;
            this.viewType = viewType;
            this.data = data;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public int getViewType() {
            return viewType;
        }

        public void setViewType(int viewType) {
            this.viewType = viewType;
        }

        public Object getData() {
            return data;
        }

        public void setData(Object data) {
            this.data = data;
        }
    }

    /**
     * The see-all row under a section with more than three results.
     */
    public class FootViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.search_click_seemore)
        TextView seemore;

        public FootViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Sets the label and replaces any earlier click listener, since a recycled footer can move
         * between sections. The listener reads doctors, corps or depts at tap time, so it sends
         * whatever list the latest setSearchResult stored.
         */
        private void bindFooter(int type) {

            switch (type) {
                case 1:
                    seemore.setText("查看全部相关医生");
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Taps that ClickUtils reports as a fast double click are skipped.
                            // Gson serializes the whole list, not only the three rows shown, and
                            // it is passed with mode 3, 4 or 5 for doctors, corps and depts.
                            if (!ClickUtils.isFastDoubleClick() && doctors.size() != 0) {
                                Gson    gson    = new Gson();
                                String json = gson.toJson(doctors);
                                SearchDetailActivity.lauch(context, json, 3);

                            }
                        }
                    });
                    break;
                case 2:
                    seemore.setText("查看全部相关医院");
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!ClickUtils.isFastDoubleClick() && corps.size() != 0) {
                                Gson    gson    = new Gson();
                                String json = gson.toJson(corps);
                                SearchDetailActivity.lauch(context, json, 4);

                            }
                        }
                    });
                    break;
                case 3:
                    seemore.setText("查看全部相关科室");
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!ClickUtils.isFastDoubleClick() && depts.size() != 0) {
                                Gson    gson    = new Gson();
                                String json = gson.toJson(depts);
                                SearchDetailActivity.lauch(context, json, 5);
                            }
                        }
                    });
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * A result row that shows a doctor, corp or dept, depending on the section code passed to
     * bindDetail.
     */
    public class DeatailViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_detail_icon)
        RemoteImageView imageTittle;
        @BindView(R.id.item_detail_name)
        TextView        tv_name;
        @BindView(R.id.item_detail_tags)
        TextView        tv_tag;
        @BindView(R.id.item_detail_address)
        TextView        tv_address;
        @BindView(R.id.item_mark_num)
        TextView        tv_score;
        @BindView(R.id.item_reception_num)
        TextView        tv_reception;
        @BindView(R.id.item_detail_taglist)
        LinearLayout    tagLayout;
        @BindView(R.id.item_detail_location)
        TextView        tv_location;
        @BindView(R.id.item_detail_appoint)
        ImageView       image_appiont;

        public DeatailViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        /**
         * Looks up the row's bean by adapter position and keeps it in the one local that matches
         * its class. The viewType code then dereferences that local. This works only because
         * setSearchResult pairs TYPE_DOCT_ITEM with DoctListBean, TYPE_CORP_ITEM with CorpListBean
         * and TYPE_DEPT_ITEM with DeptListBean, so a mismatched bean would give a
         * NullPointerException below.
         */
        private void bindDetail(int position, final int viewType) {
            // The locals are final so the click listener created at the end can capture them.
            final DoctListBean doctor;
            final CorpListBean corp;
            final DeptListBean dept;

            ListItem listItem = items.get(position);
            if (listItem.getData() instanceof DoctListBean) {
                doctor = (DoctListBean) listItem.getData();
                corp = null;
                dept = null;
            } else if (listItem.getData() instanceof CorpListBean) {
                doctor = null;
                corp = (CorpListBean) listItem.getData();
                dept = null;
            } else if (listItem.getData() instanceof DeptListBean) {
                doctor = null;
                corp = null;
                dept = (DeptListBean) listItem.getData();
            } else {
                doctor = null;
                corp = null;
                dept = null;
            }

            switch (viewType) {
                case 1:
                    // Doctor images are circle-cropped and use ic_avatar_doctor as their default
                    // resource.
                    imageTittle.setBitmapTransformation(new CircleCropTransformation(context));
                    imageTittle.setImageUriWithDefaultResource(R.mipmap.ic_avatar_doctor, doctor.getLogo());
                    tv_name.setText(doctor.getName());
                    tv_address.setText(doctor.getCorpName());
                    tv_tag.setText(doctor.getLabel());
                    break;

                case 2:
                    imageTittle.setBitmapTransformation(new RoundTransformation(context));
                    imageTittle.setImageUriWithDefaultResource(R.mipmap.home_item_deafult, corp.getLogo());
                    tv_name.setText(corp.getCorpName());
                    tv_tag.setText(corp.getLabel());
                    tv_address.setVisibility(View.GONE);
                    // Corp rows show the area and optional distance in tv_location, plus a tag
                    // strip.
                    List<String> list_tag = corp.getTags();
                    // Any exception from the distance lookup is caught so the rest of the row
                    // still binds. tv_location then shows only the area.
                    try {
                        String distande = DistanceUtils.calculateDistance(
                                AppConfig.getInstance().getExtraUrlD(),
                                AppConfig.getInstance().getExtraUrlE(),
                                corp.getLocation().getLatitude(),
                                corp.getLocation().getLongitude());
                        // An empty result or the literal string "null" shows only the area.
                        // Otherwise area and distance are joined with a space and "km", so area
                        // "East" with "1.5" gives "East 1.5km".
                        if (TextUtils.isEmpty(distande) || "null".equals(distande)) {
                            tv_location.setText(corp.getArea());
                        } else {
                            tv_location.setText(String.format("%s %skm", corp.getArea(), distande));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        tv_location.setText(corp.getArea());
                    }

                    // Removes the tags of the previously bound corp before adding this one's, so a
                    // recycled row does not keep them.
                    tagLayout.removeAllViews();
                    if (list_tag != null && list_tag.size() > 0) {
                        for (int l = 0; l < list_tag.size(); l++) {

                            TagView tagView = new TagView(itemView.getContext());
                            tagView.setText(list_tag.get(l));
                            LinearLayout.LayoutParams params = new LinearLayout
                                    .LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                            // setMargins takes pixels: 10 on the left and right, 2 on the top and
                            // bottom.
                            params.setMargins(10, 2, 10, 2);
                            tagView.setLayoutParams(params);
                            tagLayout.addView(tagView);
                        }
                    }
                    break;

                case 3:
                    imageTittle.setBitmapTransformation(new CircleCropTransformation(context));
                    // An empty URI is passed, so the row relies on the ic_avatar_dept default
                    // resource.
                    imageTittle.setImageUriWithDefaultResource(R.mipmap.ic_avatar_dept, "");
                    tv_name.setText(dept.getDeptName());
                    tv_address.setText(dept.getCorpName());
                    break;
                default:
                    break;
            }

            // A new listener is set on every bind and replaces the previous one, so a recycled row
            // opens its current bean. Each URL goes through AppUtils.appendSpm with
            // "android.searchMain" before BroswerActivity opens it.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (viewType) {
                        case 1:
                            BroswerActivity.launch((Activity) context, AppUtils.appendSpm(
                                    AppUtils.buildDoctorDetailUrl(
                                            doctor.getCorpId(),
                                            doctor.getDeptCode(),
                                            doctor.getDoctCode(),
                                            doctor.getName(),
                                            doctor.getDeptName(),
                                            doctor.getCorpName()), "android.searchMain"));
                            break;
                        case 2:
                            BroswerActivity.launch((Activity) context, AppUtils.appendSpm(
                                    AppUtils.buildCorpDrtailUrl(corp.getCorpId()), "android.searchMain"));
                            break;
                        case 3:
                            BroswerActivity.launch((Activity) context, AppUtils.appendSpm(
                                    AppUtils.buildDocListUrl(
                                            dept.getCorpId(),
                                            dept.getDeptCode(),
                                            dept.getDeptName()), "android.searchMain"));
                            break;
                        default:
                            break;
                    }

                }

            });
        }
    }

    /**
     * Shows a section title with the total number of results in that section.
     */
    public class HeadViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.search_head)
        TextView tittleName;

        public HeadViewHolder(View itemView) {
            super(itemView);
            // The view is looked up directly here, so item_search_header must contain search_head
            // or tittleName stays null.
            tittleName = (TextView) itemView.findViewById(R.id.search_head);
        }

        /**
         * Uses the full list size, not the rows shown. For example, 5 corps give 相关医院(5) above
         * three rows.
         */
        private void bindHeader(int type) {
            switch (type) {
                case 1:
                    tittleName.setText("相关医生(" + doctors.size() + ")");
                    break;
                case 2:
                    tittleName.setText("相关医院(" + corps.size() + ")");
                    break;
                case 3:
                    tittleName.setText("相关科室（" + depts.size() + ")");
                    break;
                default:
                    break;
            }

        }
    }

}

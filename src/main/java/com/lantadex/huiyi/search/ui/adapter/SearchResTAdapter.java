/*
 * Lays out fuzzy search results in one RecyclerView as up to two sections, doctors first and
 * departments second. Each non-empty section gets a title row, at most three result rows, and a
 * see-more row only when it holds more than three results. getItemViewType and
 * DeatailViewHolder.bindItem each rebuild this layout from the list sizes, so they must agree on
 * where a section starts. The inner holders read doctList, deptList and context from the adapter,
 * and setData must run before the RecyclerView asks for counts or types.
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

import com.google.gson.Gson;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.broswer.ui.BroswerActivity;
import com.lantadex.huiyi.common.api.response.FuzzySearchVo;
import com.lantadex.huiyi.common.utils.AppUtils;
import com.lantadex.huiyi.common.utils.ClickUtils;
import com.lantadex.huiyi.common.utils.LogUtils2;
import com.lantadex.huiyi.search.entity.FuzzySearchSchVo;
import com.lantadex.huiyi.search.ui.activity.SearchDetailActivity;
import com.obtaria.framework.transform.CircleCropTransformation;
import com.obtaria.framework.widget.RemoteImageView;

import java.util.List;

/**
 * 包含第一级item，header item，footer item
 */

public class SearchResTAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Each section has a header, an item and a footer type. onCreateViewHolder pairs the types by
     * layout, and onBindViewHolder splits them by section again.
     */
    private static final int TYPE_DOCTOR_HEADER = 0;
    private static final int TYPE_DOCTOR_ITEM = 1;
    private static final int TYPE_DOCTOR_FOOTER = 2;
    private static final int TYPE_DEPT_HEADER = 3;
    private static final int TYPE_DEPT_ITEM = 4;
    private static final int TYPE_DEPT_FOOTER = 5;


    List<FuzzySearchSchVo> doctList;
    List<FuzzySearchSchVo> deptList;
    private FuzzySearchVo result;

    Context context;

    public SearchResTAdapter(Context context) {
        super();
        this.context = context;
    }

    /**
     * result must not be null, because its lists are read at once; getItemCount reads them through
     * result, and the other methods read them through these cached fields.
     */
    public void setData(FuzzySearchVo result) {

        this.result = result;
        deptList=result.getDeptList();
        doctList=result.getDoctList();
    }

    // header + up to 3 items, plus a footer when there are more than 3
    private int countRows(List<FuzzySearchSchVo> list) {
        // For example, 0 results give 0 rows, 2 give 3, 3 give 4, and 7 give 5: header, three
        // items, footer.
        return list.size() == 0 ? 0 : list.size() <= 3 ? list.size() + 1 : 5;

    }

    // Doctor section first, then the department section
    @Override
    public int getItemViewType(int position) {

        if (doctList.size() == 0) {
            // Exactly three departments also land here; countRows gives them only rows 0 to 3, so
            // the footer type needs four or more.
            if (deptList.size() >= 3) {
                return position == 0 ? TYPE_DEPT_HEADER : position <= 3 ? TYPE_DEPT_ITEM : TYPE_DEPT_FOOTER;
            } else if (deptList.size() > 0) {
                // One or two departments put items at 1 to size, for example 1 and 2 for size 2,
                // with no footer.
                return position == 0 ? TYPE_DEPT_HEADER : position <= deptList.size() ? TYPE_DEPT_ITEM : super.getItemViewType(position);
            }
        } else {
            // Doctors without a footer take header 0 and items 1 to size, then the department
            // header comes at size + 1.
            if (doctList.size() <= 3) {
                if (position == 0) {
                    return TYPE_DOCTOR_HEADER;
                } else if (position <= doctList.size()) {
                    return TYPE_DOCTOR_ITEM;
                } else {
                    if (deptList.size() > 0) {
                        if (position == doctList.size() + 1) {
                            return TYPE_DEPT_HEADER;
                        } else if (deptList.size() > 3) {
                            // Items sit at size + 2 to size + 4 and the footer at size + 5; two
                            // doctors give items 4 to 6 and footer 7.
                            return position < (doctList.size() + 5) ? TYPE_DEPT_ITEM : TYPE_DEPT_FOOTER;
                        } else if (position <= doctList.size() + 1 + deptList.size()) {
                            return TYPE_DEPT_ITEM;
                        }
                    }
                }

            } else {
                // More than three doctors take a fixed five rows (header 0, items 1 to 3, footer
                // 4), so the department section then starts at 5.
                if (position == 0) {
                    return TYPE_DOCTOR_HEADER;
                } else if (position <= 3) {
                    return TYPE_DOCTOR_ITEM;
                } else if (position == 4) {
                    return TYPE_DOCTOR_FOOTER;
                } else if (deptList.size() > 0) {
                    if (position == 5) {
                        return TYPE_DEPT_HEADER;
                    } else if (deptList.size() <= 3 && position <= deptList.size() + 5) {
                        return TYPE_DEPT_ITEM;
                    } else if (deptList.size() > 3) {
                        return position < 9 ? TYPE_DEPT_ITEM : TYPE_DEPT_FOOTER;
                    }

                }
            }
        }

        // Positions matched by none of the cases above fall through to the base adapter's view
        // type.
        return super.getItemViewType(position);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header, item and footer types each share one layout across both sections; a type not
        // listed leaves holder null.
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (viewType) {
            case TYPE_DEPT_HEADER:
            case TYPE_DOCTOR_HEADER:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_header, parent, false);
                holder = new HeadViewHolder(view);
                break;
            case TYPE_DEPT_ITEM:
            case TYPE_DOCTOR_ITEM:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_detail, parent, false);
                holder = new DeatailViewHolder(view);
                break;
            case TYPE_DOCTOR_FOOTER:
            case TYPE_DEPT_FOOTER:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_footer, parent, false);
                holder = new FootViewHolder(view);
                break;
        }
        return holder;
    }

    // Window type passed to the holders: 1 = doctors, 2 = departments
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // The cast in each case relies on onCreateViewHolder having built that holder class for
        // the same type.
        int vtype = viewHolder.getItemViewType();
        LogUtils2.log("TAG", "onBindViewHolder: " + "position=" + position + "viewtype=" + vtype);
        switch (vtype) {

            case TYPE_DOCTOR_HEADER:
                ((HeadViewHolder) viewHolder).bindTitle(1);
                break;
            case TYPE_DOCTOR_FOOTER:
                ((FootViewHolder) viewHolder).bindSeeMore(1);
                break;
            case TYPE_DEPT_HEADER:
                ((HeadViewHolder) viewHolder).bindTitle(2);
                break;
            case TYPE_DEPT_FOOTER:
                ((FootViewHolder) viewHolder).bindSeeMore(2);
                break;
            case TYPE_DOCTOR_ITEM:
                ((DeatailViewHolder) viewHolder).bindItem(position, 1);
                break;
            case TYPE_DEPT_ITEM:
                ((DeatailViewHolder) viewHolder).bindItem(position, 2);
                break;
        }
    }

    @Override
    public int getItemCount() {

        // Five doctors and two departments give 5 + 3 = 8 rows, positions 0 to 7, which matches
        // getItemViewType putting the department header at 5 and its items at 6 and 7.
        return countRows(result.getDeptList()) + countRows(result.getDoctList());
    }

    public class HeadViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.search_head)
        TextView tittleName;

        public HeadViewHolder(View itemView) {
            super(itemView);
            tittleName = (TextView) itemView.findViewById(R.id.search_head);
        }

        /**
         * Window type 1 shows the related-doctors title and 2 the related-departments title; any
         * other value keeps whatever text a recycled row already had.
         */
        private void bindTitle(int windowType) {
            switch (windowType) {
                case 1:
                    tittleName.setText("相关医生");
                    break;
                case 2:
                    tittleName.setText("相关科室");
                    break;
            }
        }
    }

    public class DeatailViewHolder extends RecyclerView.ViewHolder {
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

        public DeatailViewHolder(View itemview) {
            super(itemview);
            ButterKnife.bind(this, itemview);
            imageTittle.setBitmapTransformation(new CircleCropTransformation(context));
        }

        private void bindItem(final int position, final int type) {
            final FuzzySearchSchVo item;

            // Turns the adapter position back into a list index, using the same layout as
            // getItemViewType. With more than three doctors, doctor items 1 to 3 use index
            // position - 1 and department items start at 6, so position 6 is deptList index 0.
            if (doctList.size() > 3) {
                if (position<5){
                    item=doctList.get(position-1);
                }else {
                    item=deptList.get(position-6);
                }

            } else if (doctList.size() == 0) {
                item = deptList.get(position - 1);
            }else if (position<doctList.size()+1){
                item=doctList.get(position-1);
            }else {
                // Department items start two past the last doctor, because the department header
                // sits between them; with two doctors, position 4 is index 0.
                item=deptList.get(position-doctList.size()-2);
            }

            switch (type) {
               case 1:
                    // Doctors get a round crop and the ic_avatar_doctor default resource;
                    // departments use ic_avatar_dept.
                    imageTittle.setBitmapTransformation(new CircleCropTransformation(context));
                    imageTittle.setImageUriWithDefaultResource(R.mipmap.ic_avatar_doctor,item.getLogo());
                   break;
               case 2:
                   imageTittle.setImageUriWithDefaultResource(R.mipmap.ic_avatar_dept,item.getLogo());
                   break;
                }

            tv_name.setText(item.getName());
            tv_address.setText(item.getCorpName());
            if (item.getLabel() != null) {
                tv_tag.setVisibility(View.VISIBLE);
                tv_tag.setText(item.getLabel());
            } else {
                // INVISIBLE keeps the tag's space, so rows line up whether or not they have a
                // label, and it resets a recycled row that showed one.
                tv_tag.setVisibility(View.INVISIBLE);
            }
                // A new listener on each bind keeps the captured item and type in step with the
                // row. The Activity casts require the adapter to be built with an Activity
                // context.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (type) {
                            case 1:
                                // A null label is sent as an empty string, so the URL builder gets
                                // a string rather than null.
                                BroswerActivity.launch((Activity) context, AppUtils.buildDoctorDetailUrl(item.getCorpId(), item.getDeptCode(), item.getDoctCode(), item.getName(),
                                        (item.getLabel() == null ? "" : item.getLabel()),item.getCorpName()));
                                break;
                            case 2:
                                BroswerActivity.launch((Activity) context, AppUtils.buildDocListUrl(item.getCorpId(), item.getDeptCode(), item.getName()));
                                break;
                        }

                    }
                });
            }
        }

        public class FootViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.search_click_seemore)
            TextView seemore;

            public FootViewHolder(View itemview) {
                super(itemview);
                ButterKnife.bind(this, itemview);
            }

            /**
             * The see-more listener sends the whole section list, not just the three rows shown,
             * as Gson JSON to SearchDetailActivity along with the window type.
             */
            private void bindSeeMore(int wintype) {

                switch (wintype) {
                    case 1:
                        seemore.setText("查看全部相关医生");
                        itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Taps for which ClickUtils.isRapidClick returns true, or taps on
                                // an empty list, open nothing.
                                if (!ClickUtils.isRapidClick()) {
                                    if (doctList.size() == 0) return;
                                    Gson json = new Gson();
                                    String jsondoc = json.toJson(doctList);
                                    SearchDetailActivity.lauch(context, jsondoc, 1);
                                }
                            }
                        });

                        break;
                    case 2:
                        seemore.setText("查看全部相关科室");
                        itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!ClickUtils.isRapidClick()) {
                                    if (deptList.size() == 0) return;
                                    Gson json = new Gson();
                                    String jsondept = json.toJson(deptList);
                                    SearchDetailActivity.lauch(context, jsondept, 2);
                                }
                            }
                        });

                        break;
                }

            }
        }
    }

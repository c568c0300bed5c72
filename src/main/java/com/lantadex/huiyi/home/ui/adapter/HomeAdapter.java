/*
 * Binds the home screen list, whose rows live in a RecyclerViewAdapterHelper that groups them into
 * numbered modules: reminders in 0, the doctor block and its title in 1, the district picker in 2,
 * hospital rows in 3, an empty notice in 4 and a spacer in 5. The public set and clear methods
 * replace or empty one module through that helper, which then refreshes this adapter. The helper
 * also supplies each position's view type and layout. When a row is bound, its runtime class picks
 * one bind method. Taps on a hospital row open a group picker, a hospital screen or a web page,
 * while taps on the district arrow and the remind footer go to a listener or fold a section.
 */
package com.lantadex.huiyi.home.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.crazysunj.multitypeadapter.entity.LevelData;
import com.crazysunj.multitypeadapter.entity.MultiHeaderEntity;
import com.crazysunj.multitypeadapter.helper.RecyclerViewAdapterHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.broswer.ui.BroswerActivity;
import com.lantadex.huiyi.common.AppConfig;
import com.lantadex.huiyi.common.UrlConfig;
import com.lantadex.huiyi.common.api.entity.NewCommonTitieData;
import com.lantadex.huiyi.common.app.HuiyiApplication;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.ui.viewholder.ShimmerViewHolder;
import com.lantadex.huiyi.common.utils.AppUtils;
import com.lantadex.huiyi.common.utils.ClickUtils;
import com.lantadex.huiyi.common.widget.HomeDoctorMenu;
import com.lantadex.huiyi.common.widget.HomeRemindSwitcher;
import com.lantadex.huiyi.home.entity.DistrictSelectData;
import com.lantadex.huiyi.home.entity.DoctorItemData;
import com.lantadex.huiyi.home.entity.EmptyData;
import com.lantadex.huiyi.home.entity.NewDoctorData;
import com.lantadex.huiyi.home.entity.NewHomeItem;
import com.lantadex.huiyi.home.entity.RemindData;
import com.lantadex.huiyi.home.entity.RemindFooterData;
import com.lantadex.huiyi.home.entity.SpaceData;
import com.lantadex.huiyi.home.ui.activity.HospitalActivity;
import com.lantadex.huiyi.home.ui.activity.HospitalSelectActivity;
import com.lantadex.huiyi.home.ui.activity.SelectGroupActivity;

import java.util.List;

public class HomeAdapter extends BaseQuickAdapter {
    /**
     * Owns the row list and its module layout; every data change goes through this helper rather
     * than through the base adapter's own setters.
     */
    private RecyclerViewAdapterHelper<MultiHeaderEntity, HomeAdapter> dataManager;
    public static final String REMIND_TITLE = "就医提醒";
    public static final String DOCTOR_TITLE = "曾挂号医生";
    public static final String HOSPITAL_LIST_TITLE = "医院列表";
    public static final String MORE_TEXT = "查看更多";
    public static final String COLLAPSE_TEXT = "点击收回";
    public static final String DISTANCE_FORMAT = "%s %skm";
    /**
     * Null until setListener is called; onArrowClick checks for null, so without a listener arrow
     * taps do nothing.
     */
    ItemChildClickListener listener;

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        // The casts rely on onCreateDefViewHolder always producing a ShimmerViewHolder and on
        // every row being a MultiHeaderEntity; any other row object throws ClassCastException
        // here.
        bindEntity((ShimmerViewHolder) baseViewHolder, (MultiHeaderEntity) o);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        final ShimmerViewHolder viewHolder = createShimmerViewHolder(parent, viewType);
        return viewHolder;
    }

    public HomeAdapter(RecyclerViewAdapterHelper<MultiHeaderEntity, HomeAdapter> dataManager) {
        // The base adapter gets whatever list the helper returns, and bindAdapter links the helper
        // back so its module notifications reach this adapter.
        super(dataManager.getData());
        dataManager.bindAdapter(this);
        this.dataManager = dataManager;
    }

    protected ShimmerViewHolder createShimmerViewHolder(ViewGroup parent, int viewType) {
        // The manager turns the view type into a layout. The holder is a ShimmerViewHolder
        // because bindEntity and its helpers expect that class.
        return new ShimmerViewHolder(getItemView(dataManager.getLayoutId(viewType), parent));
    }

    @Override
    protected int getDefItemViewType(int position) {
        // The view type comes from the same helper that createShimmerViewHolder asks for a layout,
        // so types and layouts stay in step.
        return dataManager.getItemViewType(position);
    }

    /**
     * Rows matching none of these classes are left untouched, so a recycled holder keeps whatever
     * an earlier bind put into it.
     */
    protected void bindEntity(ShimmerViewHolder baseViewHolder, MultiHeaderEntity o) {
        if (o instanceof RemindData) {
            bindRemind(baseViewHolder, (RemindData) o);
        } else if (o instanceof NewDoctorData) {
            // doctor rows are not bound here
        } else if (o instanceof NewHomeItem) {
            bindHomeItem(baseViewHolder, (NewHomeItem) o);
        } else if (o instanceof NewCommonTitieData) {
            bindCommonTitle(baseViewHolder, (NewCommonTitieData) o);
        } else if (o instanceof RemindFooterData) {
            bindRemindFooter(baseViewHolder, (RemindFooterData) o);
        } else if (o instanceof DistrictSelectData) {
            bindDistrictSelect(baseViewHolder, (DistrictSelectData) o);
        } else if (o instanceof EmptyData) {
            bindEmpty(baseViewHolder, (EmptyData) o);
        } else if (o instanceof SpaceData) {
            bindSpace(baseViewHolder, (SpaceData) o);
        }
    }

    private void bindSpace(final ShimmerViewHolder holder, SpaceData o) {
        // spacer rows have nothing to bind
    }

    private void bindEmpty(final ShimmerViewHolder holder, EmptyData o) {
        final EmptyData data = o;
        holder.setText(R.id.tv_empty, data.getContent());
    }

    private void bindDistrictSelect(final ShimmerViewHolder holder, DistrictSelectData o) {
        final DistrictSelectData data = o;
        holder.setText(R.id.item_home_title, data.getContent());
        // The divider is always shown, while the tappable choice area appears only when the data
        // allows selecting an area.
        holder.setVisible(R.id.item_bottom_divide_line, true);
        holder.setVisible(R.id.item_home_choice, data.isSupportSelectArea());
        final ImageView imageView = holder.getView(R.id.item_arrow);
        // The click is attached through SpmFactory so the tap is tracked under this id. The arrow
        // image is captured so the listener receives it along with the row.
        SpmFactory.createViewSpm()
                .setSpm("android.homePage.list.headSelect")
                .setOnClickListener(v -> onArrowClick(holder, imageView, v))
                .bindTo(holder.getView(R.id.item_home_choice));
    }

    /**
     * Rapid repeat taps are dropped. The layout position is read at tap time, so it reflects where
     * the row is now rather than where it was when bound.
     */
    final void onArrowClick(final ShimmerViewHolder holder, final ImageView imageView, View v) {
        if (!ClickUtils.isRapidClick()) {
            if (listener != null) {
                listener.onChildClick(holder.getLayoutPosition(), holder.itemView,
                        imageView);
            }
        }
    }

    private void bindRemindFooter(final ShimmerViewHolder holder, RemindFooterData o) {
        // the footer folds its section by item type offset by 6000
        final int type = o.getItemType() + 6000;
        final RemindFooterData data = o;
        final TextView textView = (TextView) holder.getView(R.id.footer_remind);
        textView.setText(data.getTitle());
        // The title is kept on the entity, so a later rebind shows the current fold state instead
        // of resetting it.
        textView.setOnClickListener(v -> onFooterClick(data, type, textView, v));
    }

    /**
     * Toggles on the stored title. MORE_TEXT unfolds the section and switches to COLLAPSE_TEXT,
     * while any other title, including null, folds it and switches to MORE_TEXT. A footer first
     * titled with something else therefore folds on its first tap.
     */
    final void onFooterClick(RemindFooterData data, int type, TextView textView, View v) {
        if (MORE_TEXT.equals(data.getTitle())) {
            dataManager.foldType(type, false);
            data.setTitle(COLLAPSE_TEXT);
        } else {
            dataManager.foldType(type, true);
            data.setTitle(MORE_TEXT);
        }
        textView.setText(data.getTitle());
    }

    public void clearAll() {
        dataManager.clear();
    }

    /**
     * Each loadSection method empties the module with the number it names, using the same
     * numbering as the set methods below.
     */
    public void loadSectionZero() {
        dataManager.clearModule(0);
    }

    public void loadSectionOne() {
        dataManager.clearModule(1);
    }

    public void loadSectionThree() {
        dataManager.clearModule(3);
    }

    public void loadSectionFour() {
        dataManager.clearModule(4);
    }  public void loadSectionFive() {
        dataManager.clearModule(5);
    }

    public void setDoctors(List<DoctorItemData> list) {
        // The whole doctor list becomes a single row, and the module's header is replaced at the
        // same time with the fixed doctor title.
        NewDoctorData doctorData = new NewDoctorData(list);
        NewCommonTitieData commonTitieData = new NewCommonTitieData(1, DOCTOR_TITLE);
        dataManager.notifyModuleDataAndHeaderChanged(doctorData, commonTitieData, 1);
    }

    public void setReminds(RemindData remindData) {
        // A single remind entity replaces module 0, while setItems takes a whole list for module
        // 3.
        dataManager.notifyModuleDataChanged(remindData, 0);
    }

    public void setItems(List<MultiHeaderEntity> data) {
        dataManager.notifyModuleDataChanged(data, 3);
    }

    public void setDistrictSelect(DistrictSelectData data) {
        dataManager.notifyModuleDataChanged(data, 2);
    }

    public void setEmpty(EmptyData data) {
        dataManager.notifyModuleDataChanged(data, 4);
    }

    public void setSpace(SpaceData data) {
        dataManager.notifyModuleDataChanged(data, 5);
    }


    private void bindCommonTitle(BaseViewHolder baseViewHolder, NewCommonTitieData newCommonTitieData) {
    }

    private void bindRemind(BaseViewHolder baseViewHolder, RemindData remindData) {
        // The switcher widget does all the rendering of the reminders.
        final HomeRemindSwitcher switcher = (HomeRemindSwitcher) baseViewHolder.getView(R.id.item_home_remind_switcher);
        switcher.setData(remindData);
    }

    private void bindDoctors(BaseViewHolder baseViewHolder, NewDoctorData newDoctorData) {
        final LinearLayout doctors = baseViewHolder.getView(R.id.home_doctor);
        // A recycled holder still carries the previous menus, so they are removed first to avoid
        // showing doctors twice. An empty list leaves the container empty.
        if (doctors.getChildCount() > 0) {
            doctors.removeAllViewsInLayout();
        }
        List<DoctorItemData> doctorItemDatas = newDoctorData.getDoctorItemDatas();
        for (int i = 0; i < doctorItemDatas.size(); i++) {
            DoctorItemData data = doctorItemDatas.get(i);
            HomeDoctorMenu menu = new HomeDoctorMenu(baseViewHolder.itemView.getContext());
            // Each menu receives its doctor and its index in the list.
            menu.bind(data, i);
            doctors.addView(menu);
        }
    }


    /**
     * Returns 1 when module 0 holds at least one row. It returns 0 when the module is absent, its
     * list is null or its list is empty.
     */
    private int hasRemindItems() {
        LevelData<MultiHeaderEntity> data = dataManager.getDataWithType(0);
        if (data != null) {
            List<MultiHeaderEntity> list = data.getData();
            return list != null && !list.isEmpty() ? 1 : 0;
        }
        return 0;
    }

    /**
     * Counts doctors only when the first row of module 1 is a NewDoctorData. It returns 0 for a
     * missing module, an empty module, another row class or a null doctor list.
     */
    private int doctorCount() {
        LevelData<MultiHeaderEntity> data = dataManager.getDataWithType(1);
        if (data != null) {
            List<MultiHeaderEntity> list = data.getData();
            if (list != null && !list.isEmpty()) {
                MultiHeaderEntity obj = list.get(0);
                if (obj instanceof NewDoctorData) {
                    List<DoctorItemData> doctorItemDataList = ((NewDoctorData) obj).getDoctorItemDatas();
                    return doctorItemDataList == null ? 0 : doctorItemDataList.size();
                }
            }
        }
        return 0;
    }

    private void bindHomeItem(BaseViewHolder baseViewHolder, NewHomeItem newHomeItem) {
        // The default image is shown when the logo fails to load.
        RequestOptions options = new RequestOptions().error(R.mipmap.home_item_deafult);
        Glide.with(mContext).load(newHomeItem.getCorpLogo()).apply(options).into((RoundedImageView) baseViewHolder.getView(R.id.item_home_icon));
        baseViewHolder.setText(R.id.item_home_name, newHomeItem.getName());
        baseViewHolder.setText(R.id.item_home_tags, newHomeItem.getCorpTags());
        bindTags(baseViewHolder, newHomeItem.getFuncTagList());
        TextView dis = (TextView) baseViewHolder.getView(R.id.item_home_dis);
        // With area "Downtown" and distance "3.2", the label reads "Downtown 3.2km". With no
        // distance, or if formatting throws, only the area is shown.
        if (TextUtils.isEmpty(newHomeItem.getDistance())) {
            dis.setText(newHomeItem.getArea());
        } else {
            try {
                dis.setText(String.format(DISTANCE_FORMAT, newHomeItem.getArea(), newHomeItem.getDistance()));
            } catch (Exception exception) {
                dis.setText(newHomeItem.getArea());
            }
        }
        // The waiting-online badge is shown exactly when the item is offline, and the often-used
        // badge when it is starred.
        baseViewHolder.setVisible(R.id.wait_online, !newHomeItem.isOnline());
        baseViewHolder.setVisible(R.id.home_item_often_hospital, newHomeItem.isStar());
        // Each hospital row is tracked under its own id; a corp id of 12 gives
        // "android.homePage.list.12".
        final String spm = String.format("android.homePage.list.%d", Integer.valueOf(newHomeItem.getCorpId()));
        SpmFactory.createViewSpm().setSpm(spm)
                .setOnClickListener(v -> onItemClick(newHomeItem, v))
                .bindTo(baseViewHolder.getView(R.id.home_item_view));
    }

    /**
     * Checks in order: rapid taps are ignored, grouped items open the group picker, and online
     * items open either a native screen or a web page. Items that are neither get a toast. The
     * view's context is cast to Activity, so the row must sit inside an Activity.
     */
    static void onItemClick(final NewHomeItem newHomeItem, View v) {
        if (!ClickUtils.isRapidClick()) {
            if (newHomeItem.isHasGroup()) {
                SelectGroupActivity.lauch((Activity) v.getContext(), newHomeItem.getGroupId());
            } else if (newHomeItem.isOnline()) {
                String hospitalUrl = UrlConfig.getUrlConfig().getNativeValue("hospital");
                // With no configured "hospital" URL, items with a leaf open the hospital selector
                // and the others open the hospital screen directly.
                if (TextUtils.isEmpty(hospitalUrl)) {
                    if (newHomeItem.getHasLeaf()) {
                        HospitalSelectActivity.launch((Activity) v.getContext(), String.valueOf(newHomeItem.getCorpId()));
                    } else {
                        HospitalActivity.launch((Activity) v.getContext(), String.valueOf(newHomeItem.getCorpId()));
                    }
                } else {
                    // With a configured URL, the corp id and the current city code are appended,
                    // then a tracking tag, before the page opens in the browser.
                    hospitalUrl = AppUtils.appendCorpUnion(hospitalUrl, String.valueOf(newHomeItem.getCorpId()), AppConfig.getInstance().getCurrentCityCode());
                    BroswerActivity.launch((Activity) v.getContext(), AppUtils.appendSpm(hospitalUrl, "android.home"));
                }
            } else {
                Toast.makeText(HuiyiApplication.getInstance(),
                        v.getResources().getString(R.string.notice_no_service), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * At most three tags are shown and any extra are ignored. An empty or null list hides all
     * three slots.
     */
    private void bindTags(BaseViewHolder baseViewHolder, List<String> tags) {
        if (tags != null) {
            int size = tags.size();
            if (size >= 1) {
                baseViewHolder.setVisible(R.id.item_home_condition_first, true);
                baseViewHolder.setText(R.id.item_home_condition_first, tags.get(0));
            } else {
                baseViewHolder.setVisible(R.id.item_home_condition_first, false);
            }
            if (size >= 2) {
                baseViewHolder.setVisible(R.id.item_home_condition_second, true);
                baseViewHolder.setText(R.id.item_home_condition_second, tags.get(1));
            } else {
                baseViewHolder.setVisible(R.id.item_home_condition_second, false);
            }
            if (size >= 3) {
                baseViewHolder.setVisible(R.id.item_home_condition_third, true);
                baseViewHolder.setText(R.id.item_home_condition_third, tags.get(2));
            } else {
                baseViewHolder.setVisible(R.id.item_home_condition_third, false);
            }
        } else {
            baseViewHolder.setVisible(R.id.item_home_condition_first, false);
            baseViewHolder.setVisible(R.id.item_home_condition_second, false);
            baseViewHolder.setVisible(R.id.item_home_condition_third, false);
        }
    }

    /**
     * Replaces any earlier listener; passing null turns arrow taps into no-ops.
     */
    public void setListener(ItemChildClickListener listener) {
        this.listener = listener;
    }

    public interface ItemChildClickListener {
        /**
         * The position is the row's layout position at tap time, view is the row's item view, and
         * arrow is its arrow image.
         */
        void onChildClick(int position, View view, View arrow);
    }
}

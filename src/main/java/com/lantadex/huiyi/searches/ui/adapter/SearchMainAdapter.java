/*
 * Binds a mixed list of search results into one list, choosing a row layout and bind method from
 * each SearchMainBean's view type. Type 6 is a section header, type 1 is a banner, and types 0, 2,
 * 3, 4, 5 and 7 are result rows for different entity classes. Each row gets a tracking tag and a
 * small listener class that calls back through the static dispatch methods, which route to private
 * handlers. Row taps go to the OnItemLayoutClickListener with the row's type code and entity.
 * Header "see more" taps go to the ItemClickListener with a type code, and banner and phone taps
 * start activities from the stored Activity.
 */
package com.lantadex.huiyi.searches.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.broswer.ui.BroswerActivity;
import com.lantadex.huiyi.common.AppConfig;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.utils.AppUtils;
import com.lantadex.huiyi.common.utils.ClickUtils;
import com.lantadex.huiyi.common.utils.DistanceUtils;
import com.lantadex.huiyi.common.utils.StringUtils2;
import com.lantadex.huiyi.searches.listener.OnItemLayoutClickListener;
import com.lantadex.huiyi.searches.entity.AppAd;
import com.lantadex.huiyi.searches.entity.CorpBean;
import com.lantadex.huiyi.searches.entity.DeptsBean;
import com.lantadex.huiyi.searches.entity.DoctsBean;
import com.lantadex.huiyi.searches.entity.JibBean;
import com.lantadex.huiyi.searches.entity.NewsBean;
import com.lantadex.huiyi.searches.entity.SearchMainBean;
import com.lantadex.huiyi.searches.entity.ZzkBean;
import com.obtaria.framework.transform.CircleCropTransformation;
import com.obtaria.framework.transform.RoundTransformation;
import com.obtaria.framework.widget.RemoteImageView;

import java.util.List;

public class SearchMainAdapter extends BaseMultiItemQuickAdapter<SearchMainBean, BaseViewHolder> {
    /**
     * Receives "see more" taps as a type code; it must be set before a header with more results is
     * tapped, because the handlers call it directly.
     */
    ItemClickListener itemClickListener;
    /**
     * Receives taps on result rows with the type code and entity; it must be set before rows are
     * tapped.
     */
    OnItemLayoutClickListener layoutClickListener;
    /**
     * Serves as the Context for keyword highlighting, colors and image transforms, and is used to
     * start the browser and the dialer.
     */
    Activity activity;

    public void setOnItemLayoutCLickListener(OnItemLayoutClickListener l) {
        layoutClickListener = l;
    }

    public void setItemClickListener(ItemClickListener l) {
        itemClickListener = l;
    }

    /**
     * Types 0, 5 and 7 share the news row layout, so those rows differ only in their bind method
     * and the entity class they cast to.
     */
    public SearchMainAdapter(Activity activity, List<SearchMainBean> data) {
        super(data);
        addItemType(0, R.layout.item_search_news);
        addItemType(7, R.layout.item_search_news);
        addItemType(2, R.layout.item_search_doct);
        addItemType(3, R.layout.item_search_corp);
        addItemType(4, R.layout.item_search_dept);
        addItemType(5, R.layout.item_search_news);
        addItemType(6, R.layout.item_search_head);
        addItemType(1, R.layout.item_search_banner);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchMainBean item) {
        dispatchItem(helper, item);
    }

    /**
     * The view type on the holder decides how item.getObject() is cast, so the object must match;
     * for example, type 2 needs a DoctsBean.ItemsBean or the cast throws ClassCastException. A
     * type with no case here leaves the row unbound.
     */
    protected void dispatchItem(BaseViewHolder helper, SearchMainBean item) {
        switch (helper.getItemViewType()) {
            case 1:
                bindBanner(helper, item);
                break;
            case 0:
                bindJib(helper, (JibBean.ItemsBean) item.getObject());
                break;
            case 2:
                bindDoct(helper, (DoctsBean.ItemsBean) item.getObject(), item.isExactType());
                break;
            case 3:
                bindCorp(helper, (CorpBean.ItemsBean) item.getObject(), item.isExactType());
                break;
            case 4:
                bindDept(helper, (DeptsBean.ItemsBean) item.getObject());
                break;
            case 5:
                bindNews(helper, (NewsBean.ItemsBeanX) item.getObject());
                break;
            case 6:
                bindHead(helper, item);
                break;
            case 7:
                bindZzk(helper, (ZzkBean.ItemsBean) item.getObject());
                break;
        }
    }

    private void bindZzk(BaseViewHolder helper, ZzkBean.ItemsBean bean) {
        // Newlines are stripped from the summary so it reads as one run of text, and both strings
        // go through keyword highlighting.
        helper.setText(R.id.item_tittle, StringUtils2.highlightKeyword(activity, bean.getName()))
                .setText(R.id.item_detail, StringUtils2.highlightKeyword(activity, bean.getSearch_summary().replaceAll("\n", "")));
        View v = helper.getView(R.id.item_layout);
        // The tracking tag is the prefix plus the item id, so id 42 gives
        // "android.searchZzk.list.42"; the same builder also attaches the click listener to the
        // row.
        SpmFactory.createViewSpm().setSpm("android.searchZzk.list." + bean.getId())
                .setOnClickListener(SearchMainZzkItemClickListener.create(this, bean))
                .bindTo(v);
    }

    private void onZzkClick(ZzkBean.ItemsBean item, View v) {
        // Reports type code 7 with the entity, the same code as the view type this row was bound
        // under.
        layoutClickListener.onItemLayoutClick(v, 7, item);
    }

    private void bindBanner(BaseViewHolder helper, SearchMainBean bean) {
        AppAd ad = (AppAd) bean.getObject();
        // A null ad, a null ad list or an empty ad list all hide the image, and the method returns
        // early because there is nothing to show.
        if (ad == null || ad.getAdList() == null || ad.getAdList().size() < 1) {
            helper.getView(R.id.item_image).setVisibility(View.GONE);
            return;
        }
        // Only the first ad and its first content entry are used; any further entries are ignored.
        List<AppAd.AdListBean.ContentListBean> lists = ad.getAdList().get(0).getContentList();
        // Visibility is set in both branches because the holder may be recycled from a row that
        // hid the image.
        if (lists.size() > 0) {
            helper.getView(R.id.item_image).setVisibility(View.VISIBLE);
            RemoteImageView remoteImageView = helper.getView(R.id.item_image);
            remoteImageView.setImageUri(lists.get(0).getUrl());
            // The listener keeps the whole list, and the click handler reads its first entry again
            // when tapped.
            remoteImageView.setOnClickListener(SearchMainListClickListener.create(this, lists));
        } else {
            helper.getView(R.id.item_image).setVisibility(View.GONE);
        }
    }

    private void onBannerClick(List<AppAd.AdListBean.ContentListBean> lists, View v) {
        // Opens the first content entry's redirect URL in BroswerActivity, with the
        // "android.searchMain" tracking tag appended by AppUtils.
        BroswerActivity.launch(activity, AppUtils.appendSpm(lists.get(0).getRedirectUrl(),"android.searchMain"));
    }

    private void bindNews(BaseViewHolder helper, NewsBean.ItemsBeanX item) {
        helper.setText(R.id.item_tittle, StringUtils2.highlightKeyword(activity, item.getTitle()))
                .setText(R.id.item_detail, StringUtils2.highlightKeyword(activity, item.getSummary().replaceAll("\n", "")));
        View v = helper.getView(R.id.item_layout);
        SpmFactory.createViewSpm().setSpm("android.searchNews.list."+item.getId())
                .setOnClickListener(SearchMainNewsItemClickListener.create(this, item))
                .bindTo(v);
    }

    private void onNewsClick(NewsBean.ItemsBeanX item, View v) {
        layoutClickListener.onItemLayoutClick(v, 5, item);
    }

    private void bindDept(BaseViewHolder helper, DeptsBean.ItemsBean bean) {
        // The title shows the corp name and the detail shows the dept name, both highlighted.
        helper.setText(R.id.item_tittle, StringUtils2.highlightKeyword(activity, bean.getCorp_name()))
                .setText(R.id.item_detail, StringUtils2.highlightKeyword(activity, bean.getDept_name()));
        View v = helper.getView(R.id.item_layout);
        // The tag uses dept_code instead of an id, so code "A1" gives
        // "android.searchDept.list.A1".
        SpmFactory.createViewSpm().setSpm("android.searchDept.list." + bean.getDept_code())
                .setOnClickListener(SearchMainDeptItemClickListener.create(this, bean))
                .bindTo(v);
    }

    private void onDeptClick(DeptsBean.ItemsBean item, View v) {
        layoutClickListener.onItemLayoutClick(v, 4, item);
    }

    private void bindCorp(BaseViewHolder helper, CorpBean.ItemsBean bean, boolean isExact) {
        helper.setText(R.id.item_tittle, StringUtils2.highlightKeyword(activity, bean.getName()))
                .setText(R.id.item_detail, StringUtils2.highlightKeyword(activity, bean.getCorp_tags()));
        LinearLayout layout = helper.getView(R.id.taglayout);
        // Clears tag views left over from an earlier bind, since the holder is reused and tags are
        // added again on every bind.
        layout.removeAllViews();
        // Splitting on single spaces turns runs of spaces into empty pieces; for example, "A  B"
        // gives ["A", "", "B"], and the isEmpty check below drops the middle piece.
        String[] tags = bean.getCorp_function().split(" ");
        for (int i = 0; i < tags.length; i++) {
            if (!TextUtils.isEmpty(tags[i])) {
                TextView textView = new TextView(layout.getContext());
                textView.setText(tags[i]);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Margins and padding are raw pixels, so their size on screen depends on density;
                // only the text size is given in sp.
                lp.setMargins(0, 0, 20, 0);
                textView.setPadding(10, 6, 10, 6);
                textView.setLayoutParams(lp);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                textView.setTextColor(activity.getResources().getColor(R.color.blue_76acf8));
                textView.setBackgroundResource(R.drawable.bg_stroke_circle_blue);
                layout.addView(textView);
            }
        }
        RemoteImageView remoteImageView = helper.getView(R.id.item_image);
        // The rounding transformation is set before the image load so that the logo is drawn with
        // it. The home_item_deafult mipmap is passed as the default resource alongside the logo
        // URL.
        remoteImageView.setBitmapTransformation(new RoundTransformation(activity, 10));
        remoteImageView.setImageUriWithDefaultResource(R.mipmap.home_item_deafult, bean.getCorp_logo());
        View v = helper.getView(R.id.item_layout);
        SpmFactory.createViewSpm().setSpm("android.searchCorp.list."+bean.getCorp_id())
                .setOnClickListener(SearchMainCorpItemClickListener.create(this, bean))
                .bindTo(v);
        // Exact matches show an extra block with the address, a phone button, and the area with
        // distance. Other matches hide the block, and both branches set visibility because holders
        // are recycled.
        if (isExact) {
            helper.getView(R.id.layout_exact).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_address, bean.getAddress());
            helper.getView(R.id.iv_phone).setOnClickListener(SearchMainCorpSecondItemClickListener.create(this, bean));
            // DistanceUtils computes the distance as a string from two AppConfig values and the
            // item's lat and lng.
            String dis = DistanceUtils.calculateDistance(AppConfig.getInstance().getExtraUrlD(), AppConfig.getInstance().getExtraUrlE(), bean.getLat(), bean.getLng());
            // When there is a distance, area "X" with distance "3.2" gives "X  3.2km", with two
            // spaces; when the result is empty, only the area is shown.
            helper.setText(R.id.tv_location, !TextUtils.isEmpty(dis) ? String.format("%s  %skm", bean.getArea(), dis) : String.format("%s", bean.getArea()));
        } else {
            helper.getView(R.id.layout_exact).setVisibility(View.GONE);
        }
    }

    private void onCorpClick(CorpBean.ItemsBean item, View v) {
        layoutClickListener.onItemLayoutClick(v, 3, item);
    }

    private void callCorpPhone(CorpBean.ItemsBean item, View v) {
        // Taps that ClickUtils judges too close to the previous one are ignored, so the dialer is
        // not opened twice.
        if (!ClickUtils.isFastDoubleClick()) {
            // ACTION_VIEW on a tel: URI opens the dialer with the number filled in; it does not
            // place the call.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("tel:%s", item.getCorp_phone())));
            activity.startActivity(intent);
        }
    }

    private void bindDoct(BaseViewHolder helper, DoctsBean.ItemsBean bean, boolean isExact) {
        RemoteImageView remoteImageView = helper.getView(R.id.item_image);
        // The avatar is cropped to a circle, and the ic_avatar_doctor mipmap is passed as the
        // default resource.
        remoteImageView.setBitmapTransformation(new CircleCropTransformation(remoteImageView.getContext()));
        remoteImageView.setImageUriWithDefaultResource(R.mipmap.ic_avatar_doctor, bean.getDoct_logo());
        // Each part is highlighted on its own and then joined with spaces; TextUtils.concat keeps
        // each part's spans in the combined text.
        helper.setText(R.id.item_tittle, TextUtils.concat(StringUtils2.highlightKeyword(activity, bean.getDoct_name()), " ", StringUtils2.highlightKeyword(activity, bean.getDoct_profe())))
                .setText(R.id.item_detail, TextUtils.concat(StringUtils2.highlightKeyword(activity, bean.getCorp_name()), " ", StringUtils2.highlightKeyword(activity, bean.getDept_name())))
                .setText(R.id.item_detail_name, StringUtils2.highlightKeyword(activity, bean.getDoct_spec()));
        View v = helper.getView(R.id.item_layout);
        SpmFactory.createViewSpm().setSpm("android.searchDoct.list."+bean.getDoct_code())
                .setOnClickListener(SearchMainDoctItemClickListener.create(this, bean))
                .bindTo(v);
        // The score is hidden when it is empty or exactly "0"; any other string, such as "4.8", is
        // shown as it is.
        if (TextUtils.isEmpty(bean.getScore()) || bean.getScore().equals("0")) {
            helper.setVisible(R.id.item_remark, false);
        } else {
            helper.setVisible(R.id.item_remark, true);
            helper.setText(R.id.item_remark, bean.getScore().equals("0") ? "" : bean.getScore());
        }
        TextView detailName = helper.getView(R.id.item_detail_name);
        // On the first bind of this view, its layout's min and max lines are saved in a tag before
        // setLines(3) below can overwrite them, so later non-exact binds can restore them.
        if (detailName.getTag(R.id.item_detail_name) == null) {
            detailName.setTag(R.id.item_detail_name, new int[]{detailName.getMinLines(), detailName.getMaxLines()});
        }
        if (isExact) {
            ImageView imageView = helper.getView(R.id.rv_tag);
            // Each of the three status strings picks an icon, and the first two share the same
            // one.
            switch (bean.getReserve_status()) {
                case "可预约":
                    imageView.setImageResource(R.mipmap.icon_search_keyuyue);
                    break;
                case "已满":
                    imageView.setImageResource(R.mipmap.icon_search_keyuyue);
                    break;
                case "停诊":
                    imageView.setImageResource(R.mipmap.icon_search_tingzhen);
                    break;
            }
            TextView textView = helper.getView(R.id.item_detail_name);
            // setLines(3) fixes both the minimum and the maximum line count at 3 for exact rows.
            textView.setLines(3);
        } else {
            // Restores the line counts saved on the first bind, which undoes setLines(3) if this
            // holder last showed an exact row.
            int[] lines = (int[]) detailName.getTag(R.id.item_detail_name);
            detailName.setMinLines(lines[0]);
            detailName.setMaxLines(lines[1]);
        }
    }

    private void onDoctClick(DoctsBean.ItemsBean item, View v) {
        layoutClickListener.onItemLayoutClick(v, 2, item);
    }

    private void bindJib(BaseViewHolder helper, JibBean.ItemsBean bean) {
        helper.setText(R.id.item_tittle, StringUtils2.highlightKeyword(activity, bean.getName()))
                .setText(R.id.item_detail, StringUtils2.highlightKeyword(activity, bean.getSearch_summary().replaceAll("\n", "")));
        View v = helper.getView(R.id.item_layout);
        SpmFactory.createViewSpm().setSpm("android.searchJib.list." + bean.getCode())
                .setOnClickListener(SearchMainJibItemClickListener.create(this, bean))
                .bindTo(v);
    }

    private void onJibClick(JibBean.ItemsBean item, View v) {
        layoutClickListener.onItemLayoutClick(v, 0, item);
    }

    private void bindHead(BaseViewHolder helper, SearchMainBean bean) {
        // The header in the first position hides its top spacer so the list does not start with a
        // gap; every other header shows it.
        if (helper.getLayoutPosition() == 0) {
            helper.getView(R.id.divider_top_blank).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.divider_top_blank).setVisibility(View.VISIBLE);
        }
        // The header label follows the section type. see_more is shown only when haveMore is 1 and
        // is otherwise INVISIBLE, which keeps its space in the layout. Each type wires its own
        // listener class, created with this adapter.
        switch (bean.getType()) {
            case 0:
                helper.setText(R.id.search_head, "相关疾病");
                if (bean.getHaveMore() == 1) {
                    helper.getView(R.id.see_more).setVisibility(View.VISIBLE);
                    helper.getView(R.id.see_more).setOnClickListener(SearchMainActionSixClickListener.create(this));
                } else {
                    helper.getView(R.id.see_more).setVisibility(View.INVISIBLE);
                }
                break;
            case 7:
                helper.setText(R.id.search_head, "相关症状");
                if (bean.getHaveMore() == 1) {
                    helper.getView(R.id.see_more).setVisibility(View.VISIBLE);
                    helper.getView(R.id.see_more).setOnClickListener(SearchMainActionOneClickListener.create(this));
                } else {
                    helper.getView(R.id.see_more).setVisibility(View.INVISIBLE);
                }
                break;
            case 2:
                helper.setText(R.id.search_head, "相关医生");
                if (bean.getHaveMore() == 1) {
                    helper.getView(R.id.see_more).setVisibility(View.VISIBLE);
                    helper.getView(R.id.see_more).setOnClickListener(SearchMainActionTwoClickListener.create(this));
                } else {
                    helper.getView(R.id.see_more).setVisibility(View.INVISIBLE);
                }
                break;
            case 3:
                helper.setText(R.id.search_head, "相关医院");
                if (bean.getHaveMore() == 1) {
                    helper.getView(R.id.see_more).setVisibility(View.VISIBLE);
                    helper.getView(R.id.see_more).setOnClickListener(SearchMainActionThreeClickListener.create(this));
                } else {
                    helper.getView(R.id.see_more).setVisibility(View.INVISIBLE);
                }
                break;
            case 4:
                helper.setText(R.id.search_head, "相关科室");
                if (bean.getHaveMore() == 1) {
                    helper.getView(R.id.see_more).setVisibility(View.VISIBLE);
                    helper.getView(R.id.see_more).setOnClickListener(SearchMainActionFourClickListener.create(this));
                } else {
                    helper.getView(R.id.see_more).setVisibility(View.INVISIBLE);
                }
                break;
            case 5:
                helper.setText(R.id.search_head, "相关文章");
                if (bean.getHaveMore() == 1) {
                    helper.getView(R.id.see_more).setVisibility(View.VISIBLE);
                    helper.getView(R.id.see_more).setOnClickListener(SearchMainActionFiveClickListener.create(this));
                } else {
                    helper.getView(R.id.see_more).setVisibility(View.INVISIBLE);
                }
                break;
        }
    }

    /**
     * The "see more" handlers forward a fixed type code to the ItemClickListener, and each code
     * equals the view type of the rows it stands for; for example, 4 is the type that binds
     * through bindDept.
     */
    final void onDeptMoreClick(View v) {
        itemClickListener.onLayoutClick(v, 4);
    }

    final void onNewsMoreClick(View v) {
        itemClickListener.onLayoutClick(v, 5);
    }

    final void onDoctMoreClick(View v) {
        itemClickListener.onLayoutClick(v, 2);
    }

    final void onBannerMoreClick(View v) {
        itemClickListener.onLayoutClick(v, 1);
    }

    final void onCorpMoreClick(View v) {
        itemClickListener.onLayoutClick(v, 3);
    }

    /**
     * This is private, so it is reached only through dispatchHeadMoreClick.
     */
    private void onHeadMoreClick(View v) {
        itemClickListener.onLayoutClick(v, 6);
    }

    // Entry points for the click listener classes, which cannot reach the private handlers directly.
    static void dispatchCorpClick(SearchMainAdapter adapter, CorpBean.ItemsBean bean, View view) {
        adapter.onCorpClick(bean, view);
    }

    static void dispatchDeptClick(SearchMainAdapter adapter, DeptsBean.ItemsBean bean, View view) {
        adapter.onDeptClick(bean, view);
    }

    static void dispatchDoctClick(SearchMainAdapter adapter, DoctsBean.ItemsBean bean, View view) {
        adapter.onDoctClick(bean, view);
    }

    static void dispatchJibClick(SearchMainAdapter adapter, JibBean.ItemsBean bean, View view) {
        adapter.onJibClick(bean, view);
    }

    static void dispatchNewsClick(SearchMainAdapter adapter, NewsBean.ItemsBeanX item, View view) {
        adapter.onNewsClick(item, view);
    }

    static void dispatchZzkClick(SearchMainAdapter adapter, ZzkBean.ItemsBean bean, View view) {
        adapter.onZzkClick(bean, view);
    }

    /**
     * Passes the whole content list, and onBannerClick reads its first entry; bindBanner wires
     * this listener only after checking that the list is not empty.
     */
    static void dispatchBannerClick(SearchMainAdapter adapter, List<AppAd.AdListBean.ContentListBean> lists, View view) {
        adapter.onBannerClick(lists, view);
    }

    /**
     * Routes the phone icon tap to callCorpPhone, which applies the fast-double-click guard.
     */
    static void dispatchCorpPhoneClick(SearchMainAdapter adapter, CorpBean.ItemsBean bean, View view) {
        adapter.callCorpPhone(bean, view);
    }

    static void dispatchHeadMoreClick(SearchMainAdapter adapter, View view) {
        adapter.onHeadMoreClick(view);
    }

    /**
     * Receives "see more" taps with the section's type code.
     */
    public interface ItemClickListener {
        void onLayoutClick(View v, int type);
    }
}

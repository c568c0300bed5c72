/*
 * Binds the "mine" screen list, which has one section header and a number of content rows. The
 * header shows the user's avatar and either their name or a login entry, a row of shortcut tiles
 * built from `mineItems`, and an optional ad banner fed by `bannerList`. Each content row shows
 * one `MineItem` with divider styling chosen by the section's type tag. Both setters only store
 * the list, so callers must refresh the adapter before new tiles or banners appear. Every click
 * runs through a double-click guard and opens a routed URL, a browser page or the login screen.
 */
package com.lantadex.huiyi.mine.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mzule.activityrouter.router.Routers;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.broswer.ui.BroswerActivity;
import com.lantadex.huiyi.common.UserSession;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.utils.AppUtils;
import com.lantadex.huiyi.common.utils.ClickUtils;
import com.lantadex.huiyi.common.widget.RippleLinearLayout;
import com.lantadex.huiyi.common.widget.YTConvenientBanner;
import com.lantadex.huiyi.common.widget.banner.AdBannerHolder;
import com.lantadex.huiyi.login.ui.activity.login.LoginActivity;
import com.lantadex.huiyi.mine.entity.MineItem;
import com.lantadex.huiyi.mine.entity.MineSection;
import com.lantadex.huiyi.mine.filter.MineItemFilter;
import com.lantadex.huiyi.searches.entity.AppAd;
import com.obtaria.framework.widget.RemoteImageView;

import java.util.List;

public class NewMineAdapter extends BaseSectionQuickAdapter<MineSection, BaseViewHolder> {
    /**
     * Used as the context for inflating views, loading images and launching screens.
     */
    Activity activity;
    /**
     * Source for the header's tile row; while it is null the row is left empty.
     */
    List<MineItem> mineItems;
    /**
     * Banner pages; `openBanner` indexes into this list by the clicked position.
     */
    List<AppAd.AdListBean.ContentListBean> bannerList;

    public void setBannerList(List<AppAd.AdListBean.ContentListBean> bannerList) {
        this.bannerList = bannerList;
    }

    public NewMineAdapter(Activity activity, List<MineSection> list) {
        super(R.layout.item_mine, R.layout.header_mine, list);
        this.activity = activity;
    }

    public void setMineItems(List<MineItem> mineItems) {
        this.mineItems = mineItems;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, MineSection item) {
        convertHeader(helper, item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineSection item) {
        convertItem(helper, item);
    }


    /**
     * 转换头
     */
    protected void convertHeader(BaseViewHolder helper, MineSection item) {
        RoundedImageView avatarView = helper.getView(R.id.avatar);
        TextView usernameView = helper.getView(R.id.username);
        TextView loginButton = helper.getView(R.id.btn_login);
        RippleLinearLayout topLayout = helper.getView(R.id.top_layout);
        // A missing icon URL, or the literal text "null" in any letter case, becomes an empty
        // string so that no bogus URL is loaded.
        String imgUrl = (!TextUtils.isEmpty(UserSession.getInstance().getIconUrl())
                && !UserSession.getInstance().getIconUrl().toLowerCase().equals("null")) ? UserSession.getInstance().getIconUrl() : "";
        Glide.with(activity).load(imgUrl).into(avatarView);
        if (UserSession.getInstance().isLoggedIn()) {

            // Shows the display name if there is one, and falls back to the phone number
            // otherwise.
            if (!TextUtils.isEmpty(UserSession.getInstance().getDisplayName())) {
                usernameView.setText(UserSession.getInstance().getDisplayName());
            } else {
                usernameView.setText(UserSession.getInstance().getPhoneNumber());
            }
            usernameView.setVisibility(View.VISIBLE);
            loginButton.setVisibility(View.GONE);
            // The header view can be rebound after login, so the tap handler set by an earlier
            // logged-out binding is cleared here.
            topLayout.setOnRippleCompleteListener(null);
        } else {
            usernameView.setVisibility(View.GONE);
            loginButton.setVisibility(View.VISIBLE);
            // Two tracking codes are used: one for the explicit login button and one for the whole
            // top area, and each gets its own click listener.
            SpmFactory.createViewSpm()
                    .setSpm("android.mine.login.2")
                    .setOnClickListener(NewMineLinkListener.create(this)::onClick)
                    .bindTo(loginButton);
            SpmFactory.createViewSpm()
                    .setSpm("android.mine.login.1")
                    .setOnClickListener(NewMineClickListener.create(this))
                    .bindTo(topLayout);
        }
        LinearLayout bannerView = helper.getView(R.id.item_mine_baner);
        // The header is rebound on each refresh, so old tiles are removed first to avoid adding
        // duplicates.
        bannerView.removeAllViews();
        if (mineItems != null) {
            for (int i = 0; i < mineItems.size(); i++) {
                final MineItem model = mineItems.get(i);
                // A tile is added only if the item passes both the union-visibility check and the
                // version check; other items are skipped without leaving a gap.
                if (MineItemFilter.isVisibleForUnion(model) && MineItemFilter.isVersionSupported(model)) {
                    View v = LayoutInflater
                            .from(activity)
                            .inflate(R.layout.item_mine_baner, null);
                    View spmFrame = v.findViewById(R.id.spm_frame);
                    RemoteImageView imgView = (RemoteImageView) v.findViewById(R.id.item_mine_remoteView);
                    TextView titleView = (TextView) v.findViewById(R.id.item_mine_tittle);
                    imgView.setImageUri(model.getImageUrl());
                    titleView.setText(model.getTitle());
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT);
                    // Each tile gets weight 1, so the visible tiles share the row equally; for
                    // example, three tiles take a third each.
                    params.weight = 1;
                    v.setLayoutParams(params);
                    SpmFactory.createViewSpm()
                            .setSpm(String.format("android.mime.list_content.%s", mineItems.get(i).getTag()))
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The captured `model` supplies both the URL and its own login
                                    // requirement.
                                    openItem(model, model.isNeedLogin());
                                }
                            }).bindTo(spmFrame);
                    bannerView.addView(v);
                }
            }
        }
        YTConvenientBanner banner = helper.getView(R.id.mime_banner);
        // An empty or null list hides the banner completely instead of showing an empty carousel.
        if (bannerList != null && bannerList.size() > 0) {
            banner.setVisibility(View.VISIBLE);
            //设置广告轮播位
            banner.setPages(new CBViewHolderCreator<AdBannerHolder>() {
                @Override
                public AdBannerHolder createHolder() {
                    return new AdBannerHolder();
                }
            }, bannerList)
                    .setPointViewVisible(false)
                    .setOnItemClickListener(NewMineBannerListener.create(this))
                    .setCanLoop(false);
        } else {
            banner.setVisibility(View.GONE);
        }
    }

    /**
     * This and `onLoginViewClick` both open the login screen with the "bottom-in" argument, and
     * ignore fast repeat taps.
     */
    void onLoginHeaderClick(View view) {
        if (!ClickUtils.isFastDoubleClick()) {
            LoginActivity.launch(this.activity, "bottom-in");
        }
    }

    void onLoginViewClick(View view) {
        if (!ClickUtils.isFastDoubleClick()) {
            LoginActivity.launch(this.activity, "bottom-in");
        }
    }

    /**
     * Uses a 1000 ms repeat-tap window, and records the click with the zero-based page position
     * before acting on it.
     */
    void openBanner(int position) {
        if (!ClickUtils.isFastDoubleClick(1000)) {
            SpmFactory.createViewSpm().setSpm(String.format("android.minePage.banner.%d", position)).recordClick();
            AppAd.AdListBean.ContentListBean bannerBean = bannerList.get(position);
            String url = bannerBean.getRedirectUrl();
            // Only URLs that start with "http" (which also covers https) open in the in-app
            // browser. Other redirect values are recorded but do nothing more.
            if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
                url = AppUtils.appendSpm(url, "android.minePage");
                BroswerActivity.launch(activity, url);
            }
        }
    }


    /**
     * 转换内容项
     */
    protected void convertItem(BaseViewHolder helper, MineSection item) {
        LinearLayout bannerView = helper.getView(R.id.mime_content_view_item);
        RemoteImageView itemImage = helper.getView(R.id.item_image);
        View topdivider = helper.getView(R.id.divider_top);
        View bottomdivider = helper.getView(R.id.divider_bottom);
        MineItem mineItem = item.getMineItem();
        boolean needLogin = mineItem.isNeedLogin();
        int typeTag = item.getTypeTag();
        FrameLayout.LayoutParams topParams = (FrameLayout.LayoutParams) topdivider.getLayoutParams();
        // Type 1 shows the top blank and both dividers, with the bottom divider inset by w30. Type
        // 0 hides the top divider and insets the bottom one. Type 2 hides the top divider and
        // keeps the bottom divider's current inset. Any other value leaves the divider state from
        // the view's previous binding.
        switch (typeTag) {
            case 1:
                helper.setVisible(R.id.divider_top_blank, true);
                //绘制分隔线顶端
                topdivider.setVisibility(View.VISIBLE);
                //绘制分隔线底端
                bottomdivider.setVisibility(View.VISIBLE);
                FrameLayout.LayoutParams bottomparams = (FrameLayout.LayoutParams) bottomdivider.getLayoutParams();
                topParams.leftMargin = 0;
                bottomparams.leftMargin = ClickUtils.getDimensionPx(activity, R.dimen.w30);
                break;
            case 0:
                helper.setVisible(R.id.divider_top_blank, false);
                //不绘制区域顶部分隔线
                topdivider.setVisibility(View.GONE);
                //绘制分隔线底端
                bottomdivider.setVisibility(View.VISIBLE);
                topParams.leftMargin = 0;
                ((FrameLayout.LayoutParams) bottomdivider.getLayoutParams()).leftMargin = ClickUtils.getDimensionPx(activity, R.dimen.w30);
                break;
            case 2:
                helper.setVisible(R.id.divider_top_blank, false);
                //不绘制区域顶部分隔线
                topdivider.setVisibility(View.GONE);
                //绘制分隔线底端
                bottomdivider.setVisibility(View.VISIBLE);
                topParams.leftMargin = 0;
                break;
            default:
                break;
        }
        //填充内容
        itemImage.setImageUri(mineItem.getImageUrl());
        helper.setText(R.id.title, mineItem.getTitle());
        // This one title gets a count-based summary instead of the item's own: a count of 2 gives
        // "2位就诊人进入黑名单", and a count of zero or less gives an empty summary.
        if (mineItem.getTitle().equals("爽约记录")) {
            int blackListCount = UserSession.getInstance().getBlackListCount();
            if (blackListCount > 0) {
                helper.setText(R.id.summary, blackListCount + "位就诊人进入黑名单");
            } else {
                helper.setText(R.id.summary, "");
            }
        } else {
            helper.setText(R.id.summary, mineItem.getSummary());
        }
        SpmFactory.createViewSpm()
                .setSpm("android.mine.list_content." + mineItem.getTag())
                .setOnClickListener(NewMineItemClickListener.create(this, mineItem, needLogin))
                .bindTo(bannerView);
    }

    /**
     * Passes the item and its login flag straight to `openItem`.
     */
    final void onContentClick(MineItem mineModel, boolean needLogin, View view) {
        openItem(mineModel, needLogin);
    }


    private void openItem(MineItem mineModel, Boolean needLogin) {
        // Rebinds every row, so the header and summaries read the session again. This happens
        // before the repeat-tap check, so it runs even when the click is then ignored.
        notifyDataSetChanged();
        if (!ClickUtils.isFastDoubleClick()) {
            String url = mineModel.getUrl();
            // An item with an empty URL does nothing when clicked.
            if (!TextUtils.isEmpty(url)) {
                // A logged-out user on an item that needs login is sent to the login screen
                // instead, and the item's URL is not opened by this code afterwards.
                if (needLogin && !UserSession.getInstance().isLoggedIn()) {
                    LoginActivity.launch(activity, "bottom-in");
                } else {
                    url = AppUtils.appendSpm(url, "android.mine");
                    Routers.open(activity, url);
                }
            }
        }
    }
}

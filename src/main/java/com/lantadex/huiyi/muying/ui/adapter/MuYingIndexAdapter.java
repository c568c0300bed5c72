/*
 * Binds a home list whose rows are grouped into modules held by a MuYingHeaderAdapter helper:
 * function menus, a rotating tip line, and a school article list with a title row and a fold
 * footer. The public setters push data to that helper under indexes 0, 1 and 2, the same numbers
 * convertItem switches on. The tip line is driven by a single-thread scheduler whose task posts
 * each change to the view's thread. The timer is cancelled on every tips rebind and on detach, and
 * the executor is shut down on detach and recreated by the next tips bind.
 */
package com.lantadex.huiyi.muying.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.chad.library.adapter.base.BaseViewHolder;
import com.crazysunj.multitypeadapter.entity.MultiHeaderEntity;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.broswer.ui.BroswerActivity;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.api.entity.FooterData;
import com.lantadex.huiyi.common.api.entity.ImageTitieData;
import com.lantadex.huiyi.common.ui.BaseHelperAdapter;
import com.lantadex.huiyi.common.utils.AppUtils;
import com.lantadex.huiyi.common.utils.ClickUtils;
import com.lantadex.huiyi.common.widget.ImageTextMenu;
import com.lantadex.huiyi.location.other.PinyinComparator;
import com.lantadex.huiyi.muying.entity.BabyDetailData;
import com.lantadex.huiyi.muying.entity.HuiYiHomeTipsData;
import com.lantadex.huiyi.muying.entity.MuYingIndexData;
import com.lantadex.huiyi.muying.ui.TipsActivity;
import com.lantadex.huiyi.muying.ui.adapter.header.MuYingHeaderAdapter;
import com.lantadex.huiyi.news.entity.NewsClassifyData;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class MuYingIndexAdapter extends BaseHelperAdapter {

    private static final String SCHOOL_TITLE = "孕妇学校";

    private ImageTextMenu.OnImageClickListener menuClickListener;
    /**
     * Runs the tip rotation. convertTips replaces it when onDetachedFromRecyclerView has shut it
     * down, because a shut-down executor rejects new schedules.
     */
    private ScheduledExecutorService scheduler;

    /**
     * Handle of the running tip rotation, kept so a rebind or detach can cancel it; null before
     * the first tips bind and after cancelTipsTimer cancels it.
     */
    private ScheduledFuture<?> tipsFuture;
    /**
     * Read when function menus are built, so setBabyDetail must run before the functions row is
     * bound for the menus to receive it.
     */
    BabyDetailData babyDetail;

    public MuYingIndexAdapter(MuYingHeaderAdapter headerAdapter) {
        super(headerAdapter);
        scheduler = Executors.newSingleThreadScheduledExecutor();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // The timer is cancelled before shutdown so no further tip changes are posted to a
        // detached view; shutdownNow also interrupts a run in progress.
        cancelTipsTimer();
        scheduler.shutdownNow();
    }

    public void setMenuClickListener(ImageTextMenu.OnImageClickListener menuClickListener) {
        this.menuClickListener = menuClickListener;
    }

    /**
     * The two negative types are the footer and title rows, and 0, 1 and 2 are the functions, tips
     * and school rows; any other type leaves the row unbound.
     */
    protected void convertItem(BaseViewHolder helper, MultiHeaderEntity item) {
        switch (item.getItemType()) {
            case -5998:
                convertFooter(helper, (FooterData) item);
                break;
            case -998:
                convertTitle(helper, (ImageTitieData) item);
                break;
            case 0:
                convertFunctions(helper, (MuYingIndexData.ToDoList) item);
                break;
            case 1:
                convertTips(helper, (HuiYiHomeTipsData) item);
                break;
            case 2:
                convertSchool(helper, (NewsClassifyData.RecordsData) item);
                break;
            default:
                break;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        this.convertItem(helper, (MultiHeaderEntity) item);
    }

    /**
     * Cancels with interruption and clears the handle; does nothing when no timer exists or it was
     * already cancelled.
     */
    private void cancelTipsTimer() {
        if (tipsFuture != null && !tipsFuture.isCancelled()) {
            tipsFuture.cancel(true);
            tipsFuture = null;
        }
    }

    private void convertTips(BaseViewHolder helper, HuiYiHomeTipsData item) {
        // The previous rotation is stopped first; otherwise each rebind would add another timer
        // switching the same view.
        cancelTipsTimer();
        List<HuiYiHomeTipsData.Tips> tips = item.getTips();
        // With no tips the row stays as it was and no timer starts, which also keeps showTip from
        // indexing an empty list.
        if (tips == null || tips.isEmpty()) return;
        TextSwitcher tipView = helper.getView(R.id.item_muying_tips_content);
        // setFactory adds two new views and a ViewSwitcher holds at most two children, so the old
        // ones must be removed first.
        tipView.removeAllViews();
        tipView.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView textView = new TextView(tipView.getContext());
                textView.setTextSize(14);
                textView.setTextColor(Color.parseColor("#333333"));
                textView.setLines(1);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        Gravity.CENTER_VERTICAL);
                textView.setLayoutParams(lp);
                return textView;
            }
        });
        // The next index to show lives in a view tag, starting at 0; the timer reads it and
        // showTip advances it.
        tipView.setTag(R.id.index_tag,0);
        if (scheduler.isShutdown()) {
            scheduler = Executors.newSingleThreadScheduledExecutor();
        }
        // show the next tip every 10 seconds, wrapping around to the first one
        tipsFuture = scheduler.scheduleAtFixedRate(new Runnable() {
            public void run() {
                // Runs on the scheduler thread, so only the tag is read here and the view change
                // is posted to the view's own thread.
                int index = (int) tipView.getTag(R.id.index_tag);
                tipView.post(TextSwitchRunnable.create(tipView, tips, index));
            }
        }, 1, 10, TimeUnit.SECONDS);
        
        // Clicks anywhere on the tips row go to TextSwitchClickListener with the switcher, under a
        // fixed tracking id.
        SpmFactory.createViewSpm().setSpm("android.momBabyHomePage.tips.0")
                .setOnClickListener(TextSwitchClickListener.create(MuYingIndexAdapter.this, tipView))
                .bindTo(helper.getView(R.id.item_muying_tips));

    }

    /**
     * Shows tips[index] and moves the index on to the next tip. Runs on the main thread.
     */
    static void showTip(TextSwitcher tipView, List<HuiYiHomeTipsData.Tips> tips, int index) {
        // For example, with three tips and index 2, the switcher shows the third title, stores its
        // id under R.id.position for openTip and sets the next index to 0. Index 0 would set it to
        // 1.
        final int count = tips.size();
        tipView.setText(tips.get(index).getTipTittle());
        tipView.setTag(R.id.position, tips.get(index).getTipId());
        tipView.setTag(R.id.index_tag, index + 1 == count ? 0 : index + 1);
    }

    void openTip(TextSwitcher tipView, View view) {
        // Opens the tip currently shown, using the id showTip stored. mContext must be an Activity
        // for the cast to succeed.
        final String id = (String) tipView.getTag(R.id.position);
        TipsActivity.launch((Activity) mContext, id, 248, 0);
    }

    private void convertFooter(BaseViewHolder helper, FooterData item) {
        // The footer's type doubles as the module index given to foldType, so the footer built as
        // FooterData(2, ...) in setSchools folds module 2.
        final int position = item.getType();
        TextView moreView = helper.getView(R.id.item_muying_more);
        moreView.setText(item.getContent());
        SpmFactory.createViewSpm().setSpm("android.momBabyHomePage.school.more")
                .setOnClickListener(FooterClickListener.create(this, item, position, moreView))
                .bindTo(moreView);
    }

    /**
     * While the footer shows the label setSchools starts it with, foldType gets false and the
     * label switches to the other text; otherwise foldType gets true and the starting label
     * returns. The label is stored on the item, so a later convertFooter shows the current state.
     */
    final void toggleFooter(FooterData item, int position, TextView moreView, View v) {
        if ("查看更多".equals(item.getContent())) {
            ((MuYingHeaderAdapter) mHelper).foldType(position, false);
            item.setContent("点击收回");
        } else {
            ((MuYingHeaderAdapter) mHelper).foldType(position, true);
            item.setContent("查看更多");
        }
        moreView.setText(item.getContent());
    }

    private void convertTitle(BaseViewHolder helper, ImageTitieData item) {
        helper.setImageResource(R.id.title_icon, item.getImage());
        helper.setText(R.id.title_title, item.getContent());
    }

    private void convertSchool(BaseViewHolder helper, NewsClassifyData.RecordsData item) {
        final RoundedImageView newsIcon = helper.getView(R.id.item_muying_gravida_school_icon);
        helper.setText(R.id.item_muying_gravida_school_title, item.getTitle());

        final Context context = newsIcon.getContext();
        // The image is loaded as a bitmap so setResource can wrap it in a drawable with 6dp
        // rounded corners; the default news image covers both loading and failure.
        Glide.with(context).asBitmap().load(item.getTitleImg())
                .apply(new RequestOptions().placeholder(R.mipmap.news_item_deafult)
                        .error(R.mipmap.news_item_deafult).dontAnimate())
                .into(new BitmapImageViewTarget(newsIcon) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCornerRadius(ClickUtils.dpToPx(context, 6.0F));
                        newsIcon.setImageDrawable(circularBitmapDrawable);
                    }
                });

        // the summary holds the school name and the hospital, separated by "###"
        String hospitalName = item.getSummary();
        // A null or empty summary leaves both views untouched. "A" fills only the name, and
        // "A###B###C" sets name A and hospital B, ignoring C.
        if (!TextUtils.isEmpty(hospitalName)) {
            String[] hospitals = hospitalName.split("###");
            if (hospitals.length == 1) {
                helper.setText(R.id.item_muying_gravida_school_name, hospitals[0]);
            } else if (hospitals.length >= 2) {
                helper.setText(R.id.item_muying_gravida_school_name, hospitals[0]);
                helper.setText(R.id.item_muying_gravida_school_hospital, hospitals[1]);
            }
        }
        int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        // The tracking id ends with the pinyin of the title, and the click goes to a
        // NewsItemClickListener built from this record.
        SpmFactory.createViewSpm().setSpm("android.momBabyHomePage.school." +
                PinyinComparator.toPinyin(item.getTitle()))
                .setOnClickListener(NewsItemClickListener.create(item))
                .bindTo(helper.getView(R.id.item_muying_gravida_school));
    }

    /**
     * Ignores the click when ClickUtils reports a rapid repeat. Otherwise it builds the news URL
     * from the record id, appends the spm value and opens it in BroswerActivity; the view's
     * context must be an Activity.
     */
    static void openSchool(NewsClassifyData.RecordsData item, View clickView) {
        if (!ClickUtils.isRapidClick()) {
            String link = AppUtils.buildNewsUrl(String.valueOf(item.getId()));
            BroswerActivity.launch((Activity) clickView.getContext(),
                    AppUtils.appendSpm(link,
                            "android.momBabyHomePage"), true);
        }
    }

    private void convertFunctions(BaseViewHolder helper, MuYingIndexData.ToDoList item) {
        final LinearLayout functions = helper.getView(R.id.item_muying_functions);
        // The row's layout is reused across binds, so old menus are removed before new ones are
        // added; removeAllViewsInLayout avoids the layout request that removeAllViews would make.
        if (functions.getChildCount() > 0) {
            functions.removeAllViewsInLayout();
        }
        final List<MuYingIndexData.ToDoListBean> functionList = item.getToDoList();
        final int size = functionList.size();
        for (int i = 0; i < size; i++) {
            final MuYingIndexData.ToDoListBean bean = functionList.get(i);
            // Each menu gets its index and the baby detail current at bind time. The listener is
            // attached here too, so a later setMenuClickListener reaches only menus built
            // afterward.
            final ImageTextMenu menu = new ImageTextMenu(helper.itemView.getContext(), 3, babyDetail);
            menu.bindEntity(bean, i);
            functions.addView(menu);
            menu.setOnImageClickListener(menuClickListener);
        }
    }

    /**
     * Wraps the list as module 0 data and has the header adapter refresh that module.
     */
    public void setFunctions(List<MuYingIndexData.ToDoListBean> dataList) {
        ((MuYingHeaderAdapter) mHelper).notifyModuleDataChanged(new MuYingIndexData.ToDoList(dataList), 0);
    }

    /**
     * Hands the tips to module 1; binding that row restarts the rotation from the first tip.
     */
    public void setTips(HuiYiHomeTipsData data) {
        ((MuYingHeaderAdapter) mHelper).notifyModuleDataChanged(data, 1);
    }

    /**
     * Replaces module 2 together with its title row and a footer whose label starts as the text
     * toggleFooter checks for.
     */
    public void setSchools(List<NewsClassifyData.RecordsData> dataList) {
        ((MuYingHeaderAdapter) mHelper).notifyModuleDataAndHeaderAndFooterChanged(dataList, new ImageTitieData(2, SCHOOL_TITLE, R.mipmap.ic_school), new FooterData(2, "查看更多"), 2);
    }

    public void setBabyDetail(BabyDetailData babyDetail) {
        this.babyDetail = babyDetail;
    }
}

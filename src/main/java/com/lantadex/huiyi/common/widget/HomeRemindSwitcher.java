/*
 * Rotates a list of reminders through a two-view ViewSwitcher. setData rebuilds both children as
 * HomeRemindMenu, binds the reminder at index to the visible one and, for two or more reminders,
 * starts a timer on a background executor. Each tick posts setFlipAnimations to the UI thread,
 * which sets the animations and posts showNextItem to bind the next reminder into the hidden view
 * and flip. index is shared by setData and showNextItem and holds the next reminder to show;
 * detaching cancels the timer and shuts down the executor, which setData recreates.
 */
package com.lantadex.huiyi.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewSwitcher;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.home.entity.RemindData;
import com.lantadex.huiyi.home.entity.RemindItemData;
import com.lantadex.huiyi.remind.ui.activity.RemindListActivity;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class HomeRemindSwitcher extends ViewSwitcher implements ViewSwitcher.ViewFactory {

    /**
     * Only times the rotation: its task just posts to the UI thread and never changes views
     * itself.
     */
    private ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    private ScheduledFuture scheduledTask;
    private List<RemindItemData> remindItems;
    private int index = 0;

    public HomeRemindSwitcher(Context context) {
        this(context, null);
    }

    public HomeRemindSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFactory();
    }

    private void initFactory() {
        setFactory(this);
    }


    public void setData(RemindData data) {
        setPadding(0, com.lcodecore.tkrefreshlayout.utils.DensityUtil.dp2px(getContext(), 10.0F), 0, 0);
        setBackgroundResource(R.color.bg_color);
        // Cancelling first keeps repeated setData calls from stacking two rotations on the same
        // executor.
        cancelScheduledTask();
        remindItems = data.getRemindItemDataList();
        if (remindItems != null && remindItems.size() > 0) {
            // Removing the children and setting the factory again makes ViewSwitcher build two
            // fresh HomeRemindMenu views through createMenu, so getCurrentView below returns a
            // new, unbound menu.
            this.removeAllViews();
            setFactory(this::createMenu);
            // A list shorter than before restarts the rotation: index 3 with a new list of 2
            // starts again at item 0.
            if (remindItems.size() <= index){
                index = 0;
            }
            ((HomeRemindMenu) getCurrentView()).bindData(remindItems.get(index), index);
            // With 3 items this binds item 0 and leaves index at 1; with one item index returns to
            // 0 and no timer is started, so that reminder stays put.
            index = (index + 1) % remindItems.size();
            // rotate to the next reminder every 4 seconds
            if (remindItems.size() > 1) {
                if (executor.isShutdown()) {
                    executor = Executors.newSingleThreadScheduledExecutor();
                }
                scheduledTask = executor.scheduleAtFixedRate(this::reapplyAnimations, 4, 4, TimeUnit.SECONDS);
            }
            // on the switcher itself: the reminder shown flips between its two views
            SpmFactory.createViewSpm()
                    .setSpm("android.momBabyHomePage.tips.0")
                    .setOnClickListener(this::openRemindList)
                    .bindTo(this);
        }
    }

    @Override
    public View makeView() {
        return new HomeRemindMenu(this.getContext());
    }

    private void cancelScheduledTask() {
        if (scheduledTask != null && !scheduledTask.isCancelled()) {
            scheduledTask.cancel(true);
            scheduledTask = null;
        }
    }

    public void setFlipAnimations() {
        setInAnimation(getContext(), R.anim.activity_bottom_in);
        setOutAnimation(getContext(), R.anim.activity_top_out);
        post(this::showNextItem);
    }

    /**
     * Called on the executor thread by the timer; posting keeps every view change on the UI
     * thread.
     */
    final void reapplyAnimations() {
        post(this::setFlipAnimations);
    }

    final void showNextItem() {
        // A missing list, or one that has shrunk below index, skips the tick without flipping.
        if ((remindItems != null) && (remindItems.size() > index)) {
            ((HomeRemindMenu) getNextView()).bindData(remindItems.get(index), index);
            showNext();
            // Advance and wrap: with 3 items, index 2 binds the last reminder and then becomes 0.
            index++;
            if (index >= remindItems.size()) {
                index = 0;
            }
        }
    }

    @Override
    public void showNext() {
        super.showNext();
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stopping the timer on detach stops further flips from being posted once the view has
        // left the window.
        cancelScheduledTask();
        executor.shutdownNow();
    }

    final void openRemindList(View view){
        RemindListActivity.lauch(getContext());
    }

    final View createMenu(){
        return new HomeRemindMenu(getContext());
    }
}

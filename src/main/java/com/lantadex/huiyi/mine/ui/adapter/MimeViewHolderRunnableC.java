package com.lantadex.huiyi.mine.ui.adapter;

/**
 * MimeViewHolder 回调中执行的任务
 */

final class MimeViewHolderRunnableC implements Runnable {

    /**
     * Runs owner.handleDelayedRun, holding a strong reference to owner until this Runnable is
     * dropped.
     */
    private final SettingAdapter$MimeViewHolder$1$1 owner;

    private MimeViewHolderRunnableC(SettingAdapter$MimeViewHolder$1$1 owner) {
        this.owner = owner;
    }

    public static Runnable create(SettingAdapter$MimeViewHolder$1$1 owner) {
        return new MimeViewHolderRunnableC(owner);
    }

    @Override
    public void run() {
        owner.handleDelayedRun();
    }
}

package com.lantadex.huiyi.mine.ui.adapter;

/**
 * MimeViewHolder 回调中执行的任务
 */
final class MimeViewHolderRunnableB implements Runnable {

    /**
     * Like MimeViewHolderRunnableC but calls owner.handlePendingRun; keep the two apart wherever
     * they are posted.
     */
    private final SettingAdapter$MimeViewHolder$1$1 owner;

    private MimeViewHolderRunnableB(SettingAdapter$MimeViewHolder$1$1 owner) {
        this.owner = owner;
    }

    public static Runnable create(SettingAdapter$MimeViewHolder$1$1 owner) {
        return new MimeViewHolderRunnableB(owner);
    }

    @Override
    public void run() {
        owner.handlePendingRun();
    }
}

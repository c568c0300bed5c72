package com.lantadex.huiyi.mine.ui.adapter;

/**
 * MimeViewHolder 回调中执行的任务
 */
final class MimeViewHolderRunnableB implements Runnable {

    /**
     * Shows the clear-cache success toast of the row; MimeViewHolderRunnableC shows the failure
     * one.
     */
    private final SettingAdapter.MimeViewHolder owner;

    private MimeViewHolderRunnableB(SettingAdapter.MimeViewHolder owner) {
        this.owner = owner;
    }

    public static Runnable create(SettingAdapter.MimeViewHolder owner) {
        return new MimeViewHolderRunnableB(owner);
    }

    @Override
    public void run() {
        owner.showClearCacheSuccess();
    }
}

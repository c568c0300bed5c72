package com.lantadex.huiyi.mine.ui.adapter;

/**
 * MimeViewHolder 回调中执行的任务
 */

final class MimeViewHolderRunnableC implements Runnable {

    /**
     * Shows the clear-cache failure toast of the row, holding a strong reference to owner until this
     * Runnable is dropped.
     */
    private final SettingAdapter.MimeViewHolder owner;

    private MimeViewHolderRunnableC(SettingAdapter.MimeViewHolder owner) {
        this.owner = owner;
    }

    public static Runnable create(SettingAdapter.MimeViewHolder owner) {
        return new MimeViewHolderRunnableC(owner);
    }

    @Override
    public void run() {
        owner.showClearCacheFailure();
    }
}

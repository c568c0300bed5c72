package com.lantadex.huiyi.mine.ui.adapter;

/**
 * 新页面的 Banner 图回调
 */
final class NewMineBannerListener implements com.bigkoo.convenientbanner.listener.OnItemClickListener {

    private final NewMineAdapter adapter;

    private NewMineBannerListener(NewMineAdapter adapter) {
        this.adapter = adapter;
    }

    public static com.bigkoo.convenientbanner.listener.OnItemClickListener create(NewMineAdapter adapter) {
        return new NewMineBannerListener(adapter);
    }

    /**
     * Passes the banner position received in onItemClick(int) to adapter.openBanner as it arrives.
     */
    @Override
    public void onItemClick(int position) {
        adapter.openBanner(position);
    }
}

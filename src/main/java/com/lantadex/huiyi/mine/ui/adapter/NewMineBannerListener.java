package com.lantadex.huiyi.mine.ui.adapter;

/**
 * 新页面的 Banner 图回调
 */
final class NewMineBannerListener implements com.bigkoo.convenientbanner.listener.a_2 {

    private final NewMineAdapter adapter;

    private NewMineBannerListener(NewMineAdapter adapter) {
        this.adapter = adapter;
    }

    public static com.bigkoo.convenientbanner.listener.a_2 create(NewMineAdapter adapter) {
        return new NewMineBannerListener(adapter);
    }

    /**
     * Passes the banner position received in a(int) to adapter.openBanner as it arrives.
     */
    @Override
    public void a(int position) {
        adapter.openBanner(position);
    }
}

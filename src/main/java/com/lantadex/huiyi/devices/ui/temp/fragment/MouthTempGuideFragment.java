/*
 * Shows a guide as a banner of two images that flips automatically every 3000 ms. initViews fills
 * the pages and starts turning, onResume starts turning again, and onPause stops it, so the banner
 * only turns while the fragment is visible. Each start or stop is guarded by isTurning, so a
 * running banner is never started twice and a stopped one is never stopped again.
 */
package com.lantadex.huiyi.devices.ui.temp.fragment;

import android.view.View;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.ui.BaseFragment;
import com.lantadex.huiyi.devices.banner.BannerImageHolder;

import java.util.ArrayList;

/**
 * 体温引导
 */
public class MouthTempGuideFragment extends BaseFragment {

    @BindView(R.id.banner)
    ConvenientBanner banner;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_mouthtemp_guide;
    }

    @Override
    public void initViews(View v) {
        super.initViews(v);

        // Drawable resource ids in display order; the banner shows page 1 first and wraps after
        // page 2.
        ArrayList<Integer> banners = new ArrayList<>();
        banners.add(R.mipmap.banner_mouthtemp_1);
        banners.add(R.mipmap.banner_mouthtemp_2);
        // Every call of createHolder gets a new BannerImageHolder.
        banner.setPages(new CBViewHolderCreator() {
            @Override
            public BannerImageHolder createHolder() {
                return new BannerImageHolder();
            }
        }, banners);
        // The first start happens here, after setPages, because the banner has no pages to flip
        // before then.
        if (!banner.isTurning()) {
            banner.startTurning(3000L);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //开始翻页
        if (!banner.isTurning()) {
            banner.startTurning(3000L);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //停止翻页
        if (banner.isTurning()) {
            banner.stopTurning();
        }
    }
}

package com.lantadex.huiyi.inquiry.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lantadex.huiyi.inquiry.entity.InquiryClassifyData;
import com.lantadex.huiyi.inquiry.ui.fragment.PicInquiryListFragment;

/**
 * The pages of the user's inquiries: the first tab lists the picture-and-text inquiries, the
 * second the video inquiries.
 */
public class MyInquiryAdapter extends FragmentPagerAdapter {
    private final InquiryClassifyData data;

    public MyInquiryAdapter(FragmentManager fm, InquiryClassifyData data) {
        super(fm);
        this.data = data;
    }

    @Override
    public Fragment getItem(int position) {
        return PicInquiryListFragment.newInstance(data.getCorpId(),
                position == 0 ? PicInquiryListFragment.TYPE_PIC : PicInquiryListFragment.TYPE_VIDEO);
    }

    @Override
    public int getCount() {
        return data.getTitles().size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return data.getTitles().get(position);
    }
}

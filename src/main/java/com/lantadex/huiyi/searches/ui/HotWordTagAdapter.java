/*
 * Renders server hot words as tag views in a TagFlowLayout and decides what a tap on one does.
 * getView styles each word as a gray rounded label and attaches a listener built from this adapter
 * and the bean. onHotWordClick then either opens a link in BroswerActivity or runs a normal search
 * through SearchHistoryActivity.doSearch.
 */
package com.lantadex.huiyi.searches.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.broswer.ui.BroswerActivity;
import com.lantadex.huiyi.common.utils.AppUtils;
import com.lantadex.huiyi.common.utils.ClickUtils;
import com.lantadex.huiyi.searches.entity.HotWordBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

class HotWordTagAdapter extends TagAdapter<HotWordBean> {
        final SearchHistoryActivity activity;

        HotWordTagAdapter(SearchHistoryActivity searchHistoryActivity, List datas) {
            super(datas);
            activity = searchHistoryActivity;
        }

        @Override
        public View getView(FlowLayout parent, int position, HotWordBean hotWordBean) {
            TextView txt_tag = new TextView(activity.getContext());
            // The margins of 10 and the padding of 20 by 15 are raw pixels, while the text size is
            // 14 sp.
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int m = 10;
            params.setMargins(m, m, m, m);
            int p1 = 20;
            int p2 = 15;
            txt_tag.setPadding(p1, p2, p1, p2);
            txt_tag.setLayoutParams(params);
            txt_tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            txt_tag.setTextColor(activity.getResources().getColor(R.color.gray_999999));
            txt_tag.setText(hotWordBean.getWordName());
            txt_tag.setBackgroundResource(R.drawable.tagview_corner_gray);
            txt_tag.setOnClickListener(SearchHistoryHotWordClickListener.create(this, hotWordBean));
            return txt_tag;
        }

        void onHotWordClick(HotWordBean hotWordBean, View view) {
            // Rapid repeat taps and a null bean both return without doing anything.
            if (ClickUtils.isRapidClick()) {
                return;
            }
            if (hotWordBean == null) {
                return;
            }
            // Type 2 with a non-empty URL opens that URL in BroswerActivity, after passing it
            // through AppUtils.appendSpm with android.searchHistory. Type 2 without a URL, and
            // every other type, searches by the word name instead.
            if (hotWordBean.getType() == 2) {
                if (!TextUtils.isEmpty(hotWordBean.getUrl())) {
                    // The cast requires the activity's getContext() to return an Activity.
                    BroswerActivity.launch((Activity) activity.getContext(), AppUtils.appendSpm(hotWordBean.getUrl(), "android.searchHistory"));
                } else {
                    activity.doSearch(hotWordBean.getWordName());
                }
            } else {
                activity.doSearch(hotWordBean.getWordName());
            }
        }
    }

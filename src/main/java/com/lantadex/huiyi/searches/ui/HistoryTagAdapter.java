/*
 * Turns the saved search history into tag views for a TagFlowLayout. Each entry becomes a gray
 * rounded TextView, and a tap on it runs a search for that entry through the owning
 * SearchHistoryActivity. The activity passes the same list as both the adapter data and tags.
 */
package com.lantadex.huiyi.searches.ui;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.utils.ClickUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

class HistoryTagAdapter extends TagAdapter<String> {
        final SearchHistoryActivity activity;
        /**
         * Read by position for both the label and the click, so it must stay index-aligned with
         * the adapter data.
         */
        final List tags;

        HistoryTagAdapter(SearchHistoryActivity searchHistoryActivity, List datas, List list) {
            super(datas);
            activity = searchHistoryActivity;
            tags = list;
        }

        @Override
        public View getView(FlowLayout parent, int position, String o) {
            TextView txt_tag = new TextView(activity.getContext());
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int m = 10;
            params.setMargins(m, m, m, m);
            int p1 = 20;
            int p2 = 15;
            txt_tag.setPadding(p1, p2, p1, p2);
            txt_tag.setLayoutParams(params);
            txt_tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            txt_tag.setTextColor(activity.getResources().getColor(R.color.gray_999999));
            // The text comes from tags, not from the o argument, so the two lists must match.
            txt_tag.setText((CharSequence) tags.get(position));
            txt_tag.setBackgroundResource(R.drawable.tagview_corner_gray);
            txt_tag.setOnClickListener(SearchHistoryItemClickListener.create(this, tags, position));
            return txt_tag;
        }

        void onTagClick(List tagName, int position, View view) {
            // A tap is dropped while ClickUtils.isRapidClick() returns true. Otherwise the entry
            // at position is searched, which also moves it to the front of the history.
            if (!ClickUtils.isRapidClick()) {
                activity.doSearch((String) tagName.get(position));
            }
        }
    }

/*
 * Single shared CardViewCreator: for each card request it casts the data to
 * NewsClassifyData.RecordsData and builds the view with the static TipsActivity.createCardView,
 * passing the context and position through.
 */
package com.lantadex.huiyi.muying.ui;

import android.content.Context;
import android.view.View;

import com.lantadex.huiyi.news.entity.NewsClassifyData;
import com.lantadex.huiyi.cardviewpager.CardViewCreator;

final class TipsCardViewFactory implements CardViewCreator {

    private static final TipsCardViewFactory INSTANCE = new TipsCardViewFactory();

    private TipsCardViewFactory() {
    }

    public static CardViewCreator getInstance() {
        return INSTANCE;
    }

    @Override
    public View createView(Context context, Object recordsData, int position) {
        return TipsActivity.createCardView(context, (NewsClassifyData.RecordsData) recordsData, position);
    }
}

/*
 * Stateless CardViewCreator that builds each card view by calling the static
 * MuYingIndexActivity.createCardView with the context, the item cast to MuYingIndexCardItem, and
 * the index.
 */
package com.lantadex.huiyi.muying.ui;

import android.content.Context;
import android.view.View;

import com.lantadex.huiyi.muying.entity.MuYingIndexCardItem;
import com.lantadex.huiyi.cardviewpager.CardViewCreator;

final class MuYingIndexCardViewFactory implements CardViewCreator {
    /**
     * Holds no state, so create returns this one shared instance each time.
     */
    private static final MuYingIndexCardViewFactory instance = new MuYingIndexCardViewFactory();

    private MuYingIndexCardViewFactory() {
    }

    public static CardViewCreator create() {
        return instance;
    }

    @Override
    public View createView(Context context, Object obj, int i) {
        return MuYingIndexActivity.createCardView(context, (MuYingIndexCardItem) obj, i);
    }
}

/*
 * Gives each RecyclerView item a gap of spacing pixels on its left and bottom, except items at
 * even layout positions, which get no left gap.
 */
package com.lantadex.huiyi.home.ui.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

     public SpaceItemDecoration(int SpaceItem){
        spacing = SpaceItem;
    }

    private  int spacing;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = spacing;
        outRect.bottom = spacing;
        // Positions 0, 2 and 4 get left 0; positions 1 and 3 keep the left spacing.
        if (parent.getChildLayoutPosition(view)%2 == 0 ){
            //第一列 左边的没有添加间距
            outRect.left = 0;
        }

    }
}

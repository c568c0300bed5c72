/*
 * Adds a fixed gap below every RecyclerView item, sized from the w25 dimension resource. It keeps
 * the application context rather than the passed-in one, so the decoration does not keep a
 * reference to the activity that created it.
 */
package com.lantadex.huiyi.news;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lantadex.huiyi.R;

public class NewsItemDecoration extends RecyclerView.ItemDecoration {
    private Context mContext;

    public NewsItemDecoration(Context context) {
        mContext = context.getApplicationContext();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // getDimension returns pixels as a float, and the cast truncates the fraction, so 24.9 px
        // becomes 24.
        outRect.bottom = (int) mContext.getResources().getDimension(R.dimen.w25);
    }
}

/*
 * TextView for search tags; only the one-argument constructor applies the rounded background, tag
 * color, 12 sp text and padding, so instances inflated from XML keep their XML styling.
 */
package com.lantadex.huiyi.search.other;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.lantadex.huiyi.R;

/**
 * 类说明： 搜索的
 */
public class TagView extends TextView {
    public TagView(Context context) {
        super(context);
        initStyle();
    }


    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void initStyle() {
        setBackgroundResource(R.drawable.tagview_corner);
        setTextColor(getResources().getColor(R.color.tag_background));
        setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
        // These values are pixels, not dp, so the padding shrinks visually on denser screens.
        setPadding(2,2,2,2);
    }

}

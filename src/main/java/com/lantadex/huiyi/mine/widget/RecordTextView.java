/*
 * Button view used by RecordLinearLayout: a FrameLayout with a stroke background drawable wrapping
 * one text view whose text is set through setText. All styling and its LinearLayout params are
 * applied in the constructor, so no XML attributes are needed.
 */
package com.lantadex.huiyi.mine.widget;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lantadex.huiyi.R;

public class RecordTextView extends FrameLayout {

    private AppCompatTextView textView;

    public RecordTextView(Context context) {
        this(context, null);
    }

    public RecordTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textView = new AppCompatTextView(context);
        addView(textView);
        setBackgroundResource(R.drawable.bg_stroke_circle_blue);
        Resources resources = getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Converts dp to pixels for this screen; at density 2.0, 6dp gives 12px padding and 10dp a
        // 20px margin, with the int cast dropping any fraction.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, metrics);
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, metrics);
        setPadding(padding, padding, padding, padding);
        // A bare size is taken as sp, so it scales with the user's font size setting.
        textView.setTextSize(14);
        textView.setTextColor(resources.getColor(R.color.colorPrimary));
        // LinearLayout params because the view is added to a LinearLayout row; the left-only
        // margin spaces consecutive buttons apart.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(margin, 0, 0, 0);
        setLayoutParams(params);
    }

    public void setText(String text) {
        textView.setText(text);
    }
}

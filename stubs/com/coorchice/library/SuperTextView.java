// Stand-in for SuperTextView (com.coorchice.library), not served by Maven Central: a TextView with
// a rounded, filled and stroked background (stv_corner, stv_solid, stv_stroke_width,
// stv_stroke_color) and a state drawable shown beside the text (stv_state_drawable, setDrawable).
package com.coorchice.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.lantadex.huiyi.R;

public class SuperTextView extends AppCompatTextView {

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SuperTextView);
        float corner = a.getDimension(R.styleable.SuperTextView_stv_corner, 0);
        int solid = a.getColor(R.styleable.SuperTextView_stv_solid, Color.TRANSPARENT);
        int strokeWidth = a.getDimensionPixelSize(R.styleable.SuperTextView_stv_stroke_width, 0);
        int strokeColor = a.getColor(R.styleable.SuperTextView_stv_stroke_color, Color.TRANSPARENT);
        Drawable stateDrawable = a.getDrawable(R.styleable.SuperTextView_stv_state_drawable);
        a.recycle();
        if (corner > 0 || solid != Color.TRANSPARENT || strokeWidth > 0) {
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(corner);
            background.setColor(solid);
            background.setStroke(strokeWidth, strokeColor);
            // This stub shows the shape as an ordinary GradientDrawable background, so a later
            // setBackground call replaces it, whereas the library's SuperTextView paints its
            // corners, fill and stroke itself when it draws.
            setBackground(background);
        }
        if (stateDrawable != null) {
            setDrawable(stateDrawable);
        }
    }

    /** Shows the drawable at the start of the text. */
    public SuperTextView setDrawable(Drawable drawable) {
        setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        return this;
    }

    public SuperTextView setDrawable(int drawableRes) {
        return setDrawable(ContextCompat.getDrawable(getContext(), drawableRes));
    }
}

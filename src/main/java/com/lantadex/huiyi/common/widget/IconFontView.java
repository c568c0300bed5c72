/*
 * A TextView that draws glyphs from the bundled iconfont.ttf and shows one of two glyph strings
 * depending on selection state. The constructor reads both strings from XML attributes,
 * onFinishInflate shows the one matching the initial state, and each setSelected call replaces the
 * text.
 */
package com.lantadex.huiyi.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lantadex.huiyi.R;

public class IconFontView extends TextView{

    private String selectedGlyph;
    private String unselectedGlyph;

    public IconFontView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Typeface fontFace = Typeface.createFromAsset(getContext().getAssets(), "iconfont.ttf");
        this.setTypeface(fontFace);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.IconFontView);
        // Indexes 0 and 1 follow the attribute order declared in R.styleable.IconFontView;
        // reordering that declaration swaps the glyphs.
        selectedGlyph = ta.getString(0);
        unselectedGlyph = ta.getString(1);
        ta.recycle();
    }


    /**
     * Only stores the glyph; the shown text changes on the next setSelected call.
     */
    public void setSelectedFount(String selectedGlyph){
        this.selectedGlyph = selectedGlyph;
    }

    public void setUnSelectedFount(String unselectedGlyph){
        this.unselectedGlyph = unselectedGlyph;
    }
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if(selected){
            this.setText(selectedGlyph);
        }else{
            this.setText(unselectedGlyph);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if(isSelected()){
            this.setText(selectedGlyph);
        }else{
            this.setText(unselectedGlyph);
        }
    }
}

// Stand-in for FoldingCell (com.ramotion.foldingcell): its only Maven release (1.2.3) is built on
// AndroidX, which this support-library app lacks. A cell of two children: the first is shown
// unfolded, the second (the title) folded.
package com.ramotion.foldingcell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class FoldingCell extends FrameLayout {

    private boolean unfolded;

    public FoldingCell(Context context) {
        this(context, null);
    }

    public FoldingCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        show();
    }

    /** Shows the content; skipAnimation: at once (the stand-in always changes at once). */
    public void unfold(boolean skipAnimation) {
        unfolded = true;
        show();
    }

    /** Shows the title only. */
    public void fold(boolean skipAnimation) {
        unfolded = false;
        show();
    }

    private void show() {
        if (getChildCount() >= 2) {
            getChildAt(0).setVisibility(unfolded ? View.VISIBLE : View.GONE);
            getChildAt(1).setVisibility(unfolded ? View.GONE : View.VISIBLE);
        }
    }
}

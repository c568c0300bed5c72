/*
 * One icon-and-label cell whose width is an equal share of the screen. The column constructor
 * computes that width, the inflating constructor binds mIcon, mText and mMenu through ButterKnife,
 * onMeasure forces the width, and bindEntity loads a circle-cropped image, sets the label and
 * sends taps on mMenu to the OnImageClickListener.
 */
package com.lantadex.huiyi.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.api.entity.ImageTextEntity;
import com.lantadex.huiyi.common.utils.ClickUtils;
import com.lantadex.huiyi.muying.entity.BabyDetailData;
import com.obtaria.framework.transform.CircleCropTransformation;

public class ImageTextMenu extends FrameLayout {
    @BindView(R.id.menu_icon)
    ImageView mIcon;
    @BindView(R.id.menu_text)
    TextView mText;
    @BindView(R.id.menu_image_text)
    LinearLayout mMenu;
    /**
     * Must be set through setOnImageClickListener before the cell is tapped; handleClick calls it
     * directly.
     */
    public OnImageClickListener mListener;

    private int itemWidth;
    BabyDetailData babyDetail;

    public ImageTextMenu(Context context, int columns, BabyDetailData babyDetail) {
        this(context, null);
        // Runs after this(context, null) has inflated the layout; a 1080-pixel-wide screen with 4
        // columns gives 270. The other constructors leave itemWidth at 0.
        itemWidth = (int) (getResources().getDisplayMetrics().widthPixels * 1.0f / columns);
        this.babyDetail = babyDetail;
    }


    public ImageTextMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageTextMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.menu_image_text, this);
        // Fills the @BindView fields through ImageTextMenu_ViewBinding, so the views are ready
        // once this constructor returns.
        ButterKnife.bind(this);

    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is fixed at itemWidth exactly, whatever the parent offers; the height spec
        // passes through unchanged.
        super.onMeasure(MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY), heightMeasureSpec);
    }

    public void bindEntity(final ImageTextEntity entity, int index) {

        Context context = mIcon.getContext();
        Glide.with(context)
                .load(entity.getImageUrl())
                .apply(new RequestOptions().transform(new CircleCropTransformation(context)))
                .into(mIcon);

        this.mText.setText(entity.getText());
        mMenu.setOnClickListener(v -> handleClick(entity, v));

    }

    void handleClick(ImageTextEntity entity, View view) {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        this.mListener.onImageClick(view, entity);
    }

    public void setOnImageClickListener(OnImageClickListener l) {
        this.mListener = l;
    }

    public interface OnImageClickListener {
        void onImageClick(View view, ImageTextEntity entity);
    }
}

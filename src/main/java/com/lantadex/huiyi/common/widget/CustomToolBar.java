/*
 * A toolbar that inflates its own layout into itself and offers setters for a left slot (text or
 * icon), a title with an icon-font glyph, a right slot (text or icon) and a bottom divider.
 * initViews looks up each child once in the constructors, and every setter relies on those
 * references. Left and right taps are bound through SpmFactory with fixed tracking ids, and
 * setHomeStyle routes title taps to the listener stored by setOnTitleClickListener. setHomeStyle,
 * setScrollAlpha and updateTitleAppearance change the shared background alpha, colors and sizes,
 * and resetStyle sets a centered 16sp gray title again at full opacity.
 */
package com.lantadex.huiyi.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.utils.ColorUtils;

public class CustomToolBar extends Toolbar {

    private ImageView leftIcon,rightIcon;
    private FrameLayout leftView,rightContainer;
    private TextView titleView,rightText,leftText,titleIcon;
    private Context context;
    private View title,bottomLine;
    private OnClickListener titleClickListener;
    public CustomToolBar(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public CustomToolBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Inflating with this as the root attaches the layout directly, so the returned view is
        // the toolbar itself and every id below is found among its children.
        View view = LayoutInflater.from(context).inflate(R.layout.incloud_toolbar, this);
        leftIcon = (ImageView) view.findViewById(R.id.action_left_img);
        leftView = (FrameLayout) view.findViewById(R.id.action_bar_left);
        titleView = (TextView) view.findViewById(R.id.action_bar_title);

        titleIcon = (TextView) view.findViewById(R.id.home_title_icon);
        // The title icon is a TextView drawn in the iconfont.ttf asset font, so text passed to
        // setTitleIcon is rendered with that font's glyphs.
        titleIcon.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "iconfont.ttf"));

        rightText = (TextView) view.findViewById(R.id.action_right_txt);
        rightIcon = (ImageView) view.findViewById(R.id.action_right_img);
        rightContainer = (FrameLayout) view.findViewById(R.id.action_bar_right);
        leftText=(TextView) view.findViewById(R.id.action_left_text);
        title=view.findViewById(R.id.home_title);
        bottomLine = view.findViewById(R.id.divider_line);
        // The alpha methods and resetStyle later change this background through getBackground(),
        // so replacing it changes what they act on.
        setBackgroundResource(R.color.white);
    }

    //分割线
    public void setmDividerLine(int visible) {
        // Takes View.VISIBLE, INVISIBLE or GONE; updateTitleAppearance overwrites this visibility
        // on each call.
        bottomLine.setVisibility(visible);
    }


    public void setOnTitleClickListener(OnClickListener onTitleClickListener) {
        // The listener is only stored here and fires after setHomeStyle has bound the title tap to
        // notifyTitleClick.
        this.titleClickListener = onTitleClickListener;
    }


    /**
     * Showing text hides the left icon and the setLeftIcon overloads do the reverse, so the left
     * slot shows one of the two.
     */
    public void setLeftText(String textView) {
        leftText.setText(textView);
        setLeftTextVisible(VISIBLE);
        leftIcon.setVisibility(GONE);

    }


    /**
     * The size is taken as sp, so it follows the user's font scale.
     */
    public void setLeftTextWithSize(String textView,int textSize){
        leftText.setText(textView);
        leftText.setTextSize(TypedValue.COMPLEX_UNIT_SP,textSize);
        setLeftTextVisible(VISIBLE);
        leftIcon.setVisibility(GONE);
    }


    public void setLeftTextWithSizeAndColor(String textView, int textSize, int colorId) {
        leftText.setText(textView);
        leftText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        // colorId goes straight to setTextColor, so it must be a resolved ARGB color value, not a
        // resource id.
        leftText.setTextColor(colorId);
        setLeftTextVisible(VISIBLE);
        leftIcon.setVisibility(GONE);
    }

    public void setLeftTextWithSizeColorLines(String textView, int textSize, int colorId, int lines) {
        leftText.setText(textView);
        leftText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        leftText.setTextColor(colorId);
        // setLines fixes the height to exactly that many lines of text.
        leftText.setLines(lines);
        setLeftTextVisible(VISIBLE);
        leftIcon.setVisibility(GONE);
    }

    /**
     *添加导航字体
     */
    public void setLeftText(int textView) {
        // Unlike the String overloads, this leaves the visibility of the text and the icon as it
        // is.
        leftText.setText(textView);

    }

    public void setLeftTextVisible(int visible){
        leftText.setVisibility(visible);
    }

    /**
     * 设置左侧图标
     */
    public void setLeftIcon(String iconUrl) {
        // Glide loads the URL asynchronously into the icon, while the left text is hidden at once.
        Glide.with(getContext()).load(iconUrl).into(leftIcon);
        setLeftTextVisible(GONE);
        leftIcon.setVisibility(VISIBLE);
    }

    public void setLeftIcon(int res) {
        leftIcon.setImageResource(res);
        setLeftTextVisible(GONE);
        leftIcon.setVisibility(VISIBLE);
    }


    /**
     * 设置左侧功能键点击事件
     */
    public void setOnLeftClickListenr(OnClickListener onClickListener) {
        // The tap goes to the left container, not the icon, with tracking id navgationBar.1; the
        // right side uses .2 and the home-style title uses .3.
        SpmFactory.createViewSpm()
                .setSpm("android.homePage.navgationBar.1")
                .setOnClickListener(onClickListener)
                .bindTo(leftView);
    }

    /**
     * leftView is cast to LongLongPressedFrameLayout, so the layout has to declare the left
     * container with that class or this call throws ClassCastException.
     */
    public void setOnLeftLongLongPress(LongLongPressedFrameLayout.OnLongPressListener listener) {
        ((LongLongPressedFrameLayout) leftView).setOn5sPressListener(listener);
    }

    /**
     * 设置右侧功能键点击事件
     */
    public void setOnRightClickListener(OnClickListener onClickListener) {
        SpmFactory.createViewSpm()
                .setSpm("android.homePage.navgationBar.2")
                .setOnClickListener(onClickListener)
                .bindTo(rightContainer);
    }

    public void setTitleIconVisible(int visible) {
        this.titleIcon.setVisibility(visible);
    }

    public void setTitleIcon(String text) {
        this.titleIcon.setVisibility(VISIBLE);
        this.titleIcon.setText(text);
    }

    /**
     * 设置左侧功能键是否可见
     */
    public void setLeftVisible(int visible) {
        leftView.setVisibility(visible);
    }

    /**
     * 设置右侧功能键是否可见
     */
    public void setRightVisible(int visible) {
        rightContainer.setVisibility(visible);
    }

    public void setTitleColor(int color){
        titleView.setTextColor(color);
    }

    public void setTitleText(int titleText) {
        // The resource id is resolved to a string first, and an unknown id throws
        // Resources.NotFoundException.
        titleView.setText(getResources().getString(titleText));
    }

    public void setTitleText(CharSequence titleText) {
        titleView.setText(titleText);
    }

    public void setRightText(String rightText) {
        // The right container is made visible too, since the text sits inside it.
        rightContainer.setVisibility(VISIBLE);
        this.rightText.setVisibility(VISIBLE);
        this.rightText.setText(rightText);

        // Each call resets the size to 12sp and the right margin to 5dp in pixels, replacing
        // earlier values; setRightText(int) leaves both unchanged.
        this.rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
        FrameLayout.LayoutParams layoutParams =(FrameLayout.LayoutParams) this.rightText.getLayoutParams();
        layoutParams.rightMargin= com.lcodecore.tkrefreshlayout.utils.DensityUtil.dp2px(getContext(),5);
        this.rightText.setLayoutParams(layoutParams);
    }

    public void setRightTextWithColor(String rightText,int textColor) {
        rightContainer.setVisibility(VISIBLE);
        this.rightText.setVisibility(VISIBLE);
        // A value of 0 keeps the current color, so fully transparent black cannot be set this way.
        if (textColor!=0){
            this.rightText.setTextColor(textColor);
        }
        this.rightText.setText(rightText);

        this.rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
        FrameLayout.LayoutParams layoutParams =(FrameLayout.LayoutParams) this.rightText.getLayoutParams();
        layoutParams.rightMargin= com.lcodecore.tkrefreshlayout.utils.DensityUtil.dp2px(getContext(),5);
        this.rightText.setLayoutParams(layoutParams);
    }

    public void setHomeStyle() {
        // Home style makes the title 12sp, vertically centered text over the bg_home_title
        // drawable and routes its taps through notifyTitleClick; resetStyle sets the gravity,
        // size, color and background again.
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
        titleIcon.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
        rightText.setTextColor(Color.WHITE);
        title.setBackgroundResource(R.drawable.bg_home_title);
        SpmFactory
                .createViewSpm()
                .setSpm("android.homePage.navgationBar.3")
                .setOnClickListener(v -> notifyTitleClick(v))
                .bindTo(title);
    }

    private void notifyTitleClick(View view) {
        // titleClickListener is null until setOnTitleClickListener is called, and until then taps
        // are ignored.
        if(titleClickListener != null) titleClickListener.onClick(view);
    }

    public void setScrollAlpha(float alpha) {
        // mutate() detaches the drawable's state, so the alpha change does not reach other views
        // that share it; for example, alpha 0.4 gives 102 and alpha 1 gives 255.
        getBackground().mutate().setAlpha((int) (255 * alpha));

        titleView.setTextColor(getResources().getColor(R.color.gray_999999));

        titleIcon.setTextColor(getResources().getColor(R.color.gray_999999));


        // The right text and the title's background color are blended by alpha between white and a
        // gray through ColorUtils, while the title and the title icon stay a fixed gray.
        int textBlendColor = ColorUtils.blendColor(alpha,getResources().getColor(R.color.white),getResources().getColor(R.color.gray_999999));
        rightText.setTextColor(textBlendColor);

        int blendColor = ColorUtils.blendColor(alpha, getResources().getColor(R.color.white), getResources().getColor(R.color.gray_e7e7e8));
        // The cast works only while the title background is a GradientDrawable; after resetStyle
        // it is a color drawable, the cast throws, and the exception is only printed.
        try {
            ((GradientDrawable) title.getBackground()).setColor(blendColor);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //配置标题透明度
    public void updateTitleAppearance(float alpha) {
        getBackground().mutate().setAlpha((int) (255 * alpha));
        // The right and left text colors are blended between white and dark gray by the same
        // alpha.
        int color = ColorUtils.blendColor(alpha, Color.parseColor("#ffffff"),Color.parseColor( "#484848"));

        // Only an alpha of exactly 1.0 shows the title and divider, so 0.999 keeps them hidden;
        // INVISIBLE keeps their space in the layout.
        if(alpha==1){
            titleView.setVisibility(VISIBLE);
            bottomLine.setVisibility(VISIBLE);
        }else {
            titleView.setVisibility(INVISIBLE);
            bottomLine.setVisibility(INVISIBLE);
        }

        rightText.setTextColor(color);
        leftText.setTextColor(color);
    }


    public void resetStyle() {
        // Restores the full opacity that the alpha methods may have lowered.
        getBackground().mutate().setAlpha(255);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        int textColor = getResources().getColor(R.color.gray_484848);
        titleView.setTextColor(textColor);
        rightText.setTextColor(textColor);
        title.setBackgroundResource(R.color.transparent);
        // Clears any click listener set on the title view.
        title.setOnClickListener(null);
    }


    /**
     * Unlike the String overload, this does not change the text size or margin.
     */
    public void setRightText(int rightText) {
        rightContainer.setVisibility(VISIBLE);
        this.rightText.setVisibility(VISIBLE);
        this.rightText.setText(getResources().getString(rightText));
    }

    /**
     * 设置右侧图标
     */
    public void setRightIcon(int res) {
        rightContainer.setVisibility(VISIBLE);
        rightIcon.setVisibility(VISIBLE);
        rightIcon.setImageResource(res);
    }

    /**
     * 设置右侧图标
     * @param iconUrl icon链接地址
     */
    public void setRightIcon(String iconUrl) {
        // The right text is hidden here, whereas setRightIcon(int) leaves it visible, so text and
        // icon can show together.
        Glide.with(getContext()).load(iconUrl).into(rightIcon);
        rightContainer.setVisibility(VISIBLE);
        rightIcon.setVisibility(VISIBLE);
        rightText.setVisibility(GONE);
    }

    /**
     * Empties the title, the right text and both images and drops the left background, but leaves
     * the left text, the title icon and all visibility as they are.
     */
    @SuppressLint("NewApi")
    public void clearContent(){
        if (titleView != null) {
            titleView.setText(null);
        }
        if (rightText != null) {
            rightText.setText(null);
        }
        if (leftView != null){
            // setBackground exists from API 16, and older versions use setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= 16) {
                leftView.setBackground(null);
            }else{
                leftView.setBackgroundDrawable(null);
            }
        }
        if (leftIcon != null) {
            leftIcon.setImageDrawable(null);
        }

        if (rightIcon != null) {
            rightIcon.setImageDrawable(null);
        }
    }

    /**
     * These getters hand out the inner views, and changes made through them bypass the text/icon
     * visibility pairing that the setters keep.
     */
    public View getLeftView() {
        return leftView;
    }

    public View getLeftIcon() {
        return leftIcon;
    }

    public View getRightView() {
        return rightContainer;
    }

    public View getRightIcon() {
        return rightIcon;
    }

    public TextView getRightText() {
        return rightText;
    }
}

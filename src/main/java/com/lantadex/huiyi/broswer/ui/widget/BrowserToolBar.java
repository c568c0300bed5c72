/*
 * A white Toolbar that inflates a custom layout with left, title and right slots, and exposes
 * setters to change the text, icons, colors and visibility of each slot. Left and right clicks are
 * bound through SpmFactory with fixed spm identifiers. The title area becomes clickable only after
 * applyTitleStyle binds a ToolBarClickForwarder, which calls back into dispatchClick and the
 * listener stored by setOnTitleClickListener; resetTitleStyle unbinds it. The setScrollAlpha
 * methods fade the background and blend text colors by an alpha value, and clearContent drops
 * texts and images.
 */
package com.lantadex.huiyi.broswer.ui.widget;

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
import com.lantadex.huiyi.common.widget.LongLongPressedFrameLayout;
import com.obtaria.framework.widget.RemoteImageView;

public class BrowserToolBar extends Toolbar {
    /**
     * Read only at click time by dispatchClick, so it may be set before or after applyTitleStyle;
     * null makes title clicks do nothing.
     */
    private View.OnClickListener titleClickListener;
    private Context context;
    private View dividerLine;
    private FrameLayout leftContainer;
    private FrameLayout rightContainer;
    private TextView title, leftText;
    private RemoteImageView leftIcon;
    private TextView rightText;
    private ImageView rightIcon;
    private TextView titleIcon;
    private View titleLayout;

    public BrowserToolBar(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public BrowserToolBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Inflating with this as root attaches the layout to the toolbar and returns the toolbar
        // itself, so the lookups below search its children; every view field is assigned only
        // here, from either constructor.
        View root = LayoutInflater.from(context).inflate(R.layout.include_broser_toolbar, this);
        leftIcon = (RemoteImageView) root.findViewById(R.id.action_left_img);
        leftContainer = (FrameLayout) root.findViewById(R.id.action_bar_left);
        title = (TextView) root.findViewById(R.id.action_bar_title);
        titleIcon = (TextView) root.findViewById(R.id.home_title_icon);
        // The title icon draws glyphs from the bundled iconfont.ttf asset, so setTitleIcon expects
        // a character from that font.
        titleIcon.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "iconfont.ttf"));
        rightText = (TextView) root.findViewById(R.id.action_right_txt);
        rightIcon = (ImageView) root.findViewById(R.id.action_right_img);
        rightContainer = (FrameLayout) root.findViewById(R.id.action_bar_right);
        leftText = (TextView) root.findViewById(R.id.action_left_text);
        titleLayout = root.findViewById(R.id.home_title);
        dividerLine = root.findViewById(R.id.divider_line);

        //默认白色背景
        setBackgroundResource(R.color.white);
    }

    /**
     * Takes a View visibility constant (VISIBLE, INVISIBLE or GONE) for the divider line.
     */
    public void setmDividerLine(int mVisible) {
        dividerLine.setVisibility(mVisible);
    }

    public void setOnTitleClickListener(View.OnClickListener titleClickListener) {
        this.titleClickListener = titleClickListener;
    }

    //左侧文字
    public void setLeftText(String txt) {
        // Like the other String variants below, showing text hides the left icon, so the slot
        // shows one or the other.
        leftText.setText(txt);
        setLeftTextVisible(VISIBLE);
        leftIcon.setVisibility(GONE);
    }

    public void setLeftTextWithSize(String txt, int size) {
        leftText.setText(txt);
        leftText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        setLeftTextVisible(VISIBLE);
        leftIcon.setVisibility(GONE);
    }

    public void setLeftTextStyled(String txt, int size, int textColor) {
        leftText.setText(txt);
        leftText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        leftText.setTextColor(textColor);
        setLeftTextVisible(VISIBLE);
        leftIcon.setVisibility(GONE);
    }

    public void setLeftTextFull(String txt, int size, int textColor, int maxSize) {
        leftText.setText(txt);
        leftText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        leftText.setTextColor(textColor);
        // setLines fixes the height at exactly maxSize lines rather than only capping it.
        leftText.setLines(maxSize);
        setLeftTextVisible(VISIBLE);
        leftIcon.setVisibility(GONE);
    }

    /**
     * Only changes the text; the visibility of the text and icon is left as it was.
     */
    public void setLeftText(int stringId) {
        leftText.setText(stringId);
    }

    public void setLeftTextVisible(int visible) {
        leftText.setVisibility(visible);
    }

    /**
     * Showing an icon hides the left text, the reverse of the setLeftText(String) variants.
     */
    public void setLeftIcon(String uri) {
        setLeftTextVisible(GONE);
        leftIcon.setVisibility(VISIBLE);
        leftIcon.setImageUri(uri);
    }

    //左侧图片
    public void setLeftIcon(int drawableRes) {
        setLeftTextVisible(GONE);
        leftIcon.setVisibility(VISIBLE);
        leftIcon.setDefaultImageResource(drawableRes);
    }

    /**
     * Binds the listener to the whole left container through SpmFactory, tagged with the left-slot
     * spm id.
     */
    public void setOnLeftClickListenr(View.OnClickListener onClickListener) {
        SpmFactory.createViewSpm().setSpm("android.homePage.navgationBar.1").setOnClickListener(onClickListener).bindTo(leftContainer);
    }

    /**
     * Requires the layout's left container to be a LongLongPressedFrameLayout; otherwise the cast
     * throws ClassCastException.
     */
    public void setOnLeftLongLongPress(LongLongPressedFrameLayout.OnLongPressListener l) {
        ((LongLongPressedFrameLayout) leftContainer).setOn5sPressListener(l);
    }

    public void setOnRightClickListener(View.OnClickListener onClickListener) {
        SpmFactory.createViewSpm().setSpm("android.homePage.navgationBar.2").setOnClickListener(onClickListener).bindTo(rightContainer);
    }

    public void setTitleIconVisible(int visible) {
        titleIcon.setVisibility(visible);
    }

    /**
     * Also makes the icon visible, so a hidden icon reappears whenever its text is set.
     */
    public void setTitleIcon(String icon) {
        titleIcon.setVisibility(VISIBLE);
        titleIcon.setText(icon);
    }

    public void setLeftVisible(int visible) {
        leftContainer.setVisibility(visible);
    }

    public void setRightVisible(int visible) {
        rightContainer.setVisibility(visible);
    }

    public void setTitleColor(int color) {
        title.setTextColor(color);
    }

    public void setTitleText(int stringId) {
        title.setText(getResources().getString(stringId));
    }

    public void setTitleText(CharSequence text) {
        title.setText(text);
    }

    public void setRightText(String text) {
        rightContainer.setVisibility(VISIBLE);
        rightText.setVisibility(VISIBLE);
        rightText.setText(text);
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // The cast assumes the right text sits in a FrameLayout; the 5dp right margin is converted
        // to pixels for the current density.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rightText.getLayoutParams();
        params.rightMargin = com.lcodecore.tkrefreshlayout.utils.DensityUtil.dp2px(getContext(), 5f);
        rightText.setLayoutParams(params);
    }

    /**
     * @param color 为0时保留当前颜色
     */
    public void setRightTextWithColor(String text, int color) {
        rightContainer.setVisibility(VISIBLE);
        rightText.setVisibility(VISIBLE);

        if (color != 0) {
            rightText.setTextColor(color);
        }

        rightText.setText(text);
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rightText.getLayoutParams();
        params.rightMargin = com.lcodecore.tkrefreshlayout.utils.DensityUtil.dp2px(getContext(), 5f);
        rightText.setLayoutParams(params);
    }

    /**
     * Switches the title to a compact 12sp style on the bg_home_title background and makes the
     * whole title area clickable, forwarding clicks to dispatchClick.
     */
    public void applyTitleStyle() {
        title.setGravity(Gravity.CENTER_VERTICAL);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        titleIcon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        rightText.setTextColor(Color.WHITE);

        //设置背景样式
        titleLayout.setBackgroundResource(R.drawable.bg_home_title);

        SpmFactory.createViewSpm().setSpm("android.homePage.navgationBar.3").setOnClickListener(ToolBarClickForwarder.create(this)).bindTo(titleLayout);
    }

    /**
     * Package-private hook called by ToolBarClickForwarder; with no listener set the click is a
     * no-op.
     */
    void dispatchClick(View view) {
        if (titleClickListener != null) {
            titleClickListener.onClick(view);
        }
    }

    /**
     * 由白变灰
     */
    public void setScrollAlphaDark(float alpha) {
        // Alpha is expected in 0..1 and scaled to 0..255, e.g. 0.5 gives 127 after truncation;
        // mutate keeps this alpha from reaching other views that share the same background
        // drawable state.
        getBackground().mutate().setAlpha((int) (alpha * 255));
        title.setTextColor(getResources().getColor(R.color.gray_999999));
        titleIcon.setTextColor(getResources().getColor(R.color.gray_999999));
        // Right text is mixed between white and gray_999999 by alpha through
        // ColorUtils.blendColor, while the title and icon are set straight to gray.
        int color = ColorUtils.blendColor(alpha, getResources().getColor(R.color.white), getResources().getColor(R.color.gray_999999));
        rightText.setTextColor(color);

        // The title area is tinted only when its background is a GradientDrawable; any other
        // background, such as the transparent color set by resetTitleStyle, makes the cast throw,
        // and the catch leaves it unchanged.
        int blendcolor = ColorUtils.blendColor(alpha, getResources().getColor(R.color.white), getResources().getColor(R.color.gray_e7e7e8));
        //设置背景样式
        try {
            ((GradientDrawable) titleLayout.getBackground()).setColor(blendcolor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setScrollAlphaLight(float alpha) {
        getBackground().mutate().setAlpha((int) (alpha * 255));
        // Right and left text colors are mixed between white and #484848 by alpha.
        int color = ColorUtils.blendColor(alpha, Color.parseColor("#ffffff"), Color.parseColor("#484848"));

        // Title and divider show only at exactly 1.0f; a value such as 0.99 keeps them INVISIBLE,
        // which still reserves their layout space.
        if (alpha == 1.0f) {
            title.setVisibility(VISIBLE);
            dividerLine.setVisibility(VISIBLE);
        } else {
            title.setVisibility(View.INVISIBLE);
            dividerLine.setVisibility(View.INVISIBLE);
        }

        rightText.setTextColor(color);
        leftText.setTextColor(color);
    }

    //重新回到之前的样式
    public void resetTitleStyle() {
        // Undoes applyTitleStyle and the scroll fades: full background alpha, then a centered,
        // dark 16sp title.
        getBackground().mutate().setAlpha(255);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int dark = getResources().getColor(R.color.gray_484848);
        title.setTextColor(dark);
        rightText.setTextColor(dark);

        titleLayout.setBackgroundResource(R.color.transparent);
        // Removing the click listener means the stored title listener no longer fires until
        // applyTitleStyle runs again.
        titleLayout.setOnClickListener(null);
    }

    //右侧文字
    public void setRightText(int stringId) {
        // Unlike setRightText(String), keeps the current text size and margin.
        rightContainer.setVisibility(VISIBLE);
        rightText.setVisibility(VISIBLE);
        rightText.setText(getResources().getString(stringId));
    }

    /**
     * 右侧图标显示
     */
    public void setRightIcon(int drawablId) {
        // Leaves the right text visible, so text and icon can show together; the String overload
        // hides the text.
        rightContainer.setVisibility(VISIBLE);
        rightIcon.setVisibility(VISIBLE);
        rightIcon.setImageResource(drawablId);
    }

    public void setRightIcon(String uri) {
        // Glide loads the image asynchronously, so it may appear after this method returns.
        Glide.with(getContext()).load(uri).into(rightIcon);
        rightContainer.setVisibility(VISIBLE);
        rightIcon.setVisibility(VISIBLE);
        rightText.setVisibility(GONE);
    }

    /**
     * NewApi is suppressed because setBackground is reached only on Jelly Bean or later, while
     * older releases use setBackgroundDrawable.
     */
    @SuppressLint("NewApi")
    //清理资源
    public void clearContent() {
        // The null checks tolerate absent views; only the texts, the left container background and
        // both images are cleared, while visibility and colors stay.
        if (title != null) title.setText(null);
        if (rightText != null) rightText.setText(null);
        if (leftContainer != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                leftContainer.setBackground(null);
            } else {
                leftContainer.setBackgroundDrawable(null);
            }
        }
        if (leftIcon != null) leftIcon.setImageDrawable(null);
        if (rightIcon != null) rightIcon.setImageDrawable(null);
    }

    /**
     * Getters expose the inner views so callers can adjust them directly.
     */
    public View getLeftView() {
        return leftContainer;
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

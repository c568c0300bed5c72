/*
 * Builds a full-size FrameLayout that holds an inflated toolbar and a content layout, to serve as
 * a screen's root view. The constructor runs three steps in order: it creates the root, inflates
 * the toolbar into it, and then adds the content beneath the toolbar. Unless full screen is
 * requested, the content gets a top margin equal to the theme's action bar height so that it
 * starts below the toolbar. An overlay theme drops that margin.
 */
package com.lantadex.huiyi.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lantadex.huiyi.R;

public class ActionBarLayout {

    public static final int MODE_DEFAULT = 0;
    public static final int MODE_OVERLAY = 1;

    private static int[] themeAttributes = new int[]{
            R.attr.windowActionBarOverlay, // 悬浮模式
            R.attr.actionBarSize,
    };

    /**
     * Declared as the support Toolbar, but bindToolbar only ever stores a CustomToolBar here, and
     * getToolbar casts it back.
     */
    private android.support.v7.widget.Toolbar toolbar;

    // 是否全屏(内容顶部不留出 ActionBar 高度)
    private boolean fullScreen;

    /**
     * 内容视图
     */
    private View layoutView;

    /**
     * 模版
     */
    private FrameLayout rootView;

    private Context context;

    private LayoutInflater inflater;

    /**
     * 构造方法
     */
    public ActionBarLayout(Context context, int layoutResID) {
        this(context,layoutResID ,false);
    }

    /**
     * 构造方法
     */
    public ActionBarLayout(Context context, int layoutResID, boolean fullScreen) {
        this.fullScreen = fullScreen;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // rootView must exist before the toolbar and the content can be attached, and fullScreen
        // and context must be set before inflateLayout reads them.
        this.buildRoot();
        this.bindToolbar();
        this.inflateLayout(layoutResID);
    }

    /**
     * 构建模版
     */
    private void buildRoot() {
        rootView = new FrameLayout(context);
        ViewGroup.LayoutParams rootParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootView.setLayoutParams(rootParams);
    }

    /**
     * 绑定 Toolbar
     */
    private void bindToolbar() {
        // Passing rootView as the parent attaches the toolbar layout to it and returns rootView,
        // so the lookup below searches inside the root.
        View  root = inflater.inflate(R.layout.toolbar, rootView);
        toolbar = (CustomToolBar) root.findViewById(R.id.id_tool_bar);
    }

    /**
     * 加载子布局
     */
    private void inflateLayout(int layoutResID) {
        // Inflated without a parent, so the layout root's own parameters are dropped and the
        // match-parent ones below are used instead.
        layoutView = inflater.inflate(layoutResID, null);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (fullScreen) {
            layoutParams.topMargin = 0;
        } else {
            TypedArray ta = context.getTheme().obtainStyledAttributes(android.support.v7.appcompat.R.styleable.AppCompatTheme);
            boolean isOverlay = ta.getBoolean(android.support.v7.appcompat.R.styleable.AppCompatTheme_windowActionBarOverlay, false); // 检测是否开启 ActionBar 悬浮模式
            // getDimension yields pixels as a float and the cast truncates, so a value of 168.75
            // becomes 168. The default dimension applies only when the theme has no actionBarSize.
            int mActionBarSize = (int) ta.getDimension(android.support.v7.appcompat.R.styleable.AppCompatTheme_actionBarSize, (int) context.getResources().getDimension(R.dimen.abc_action_bar_default_height_material)); // 获取 ActionBarSize
            ta.recycle();
            layoutParams.topMargin = (isOverlay) ? 0 : mActionBarSize;
        }
        // Index 0 puts the content first, so the FrameLayout draws the toolbar over it.
        rootView.addView(layoutView, 0, layoutParams);
    }

    public FrameLayout getRootView() {
        return rootView;
    }

    public CustomToolBar getToolbar() {
        return (CustomToolBar)toolbar;
    }
}

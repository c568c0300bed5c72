/*
 * Builds a full-size FrameLayout that holds a BrowserToolBar and a content layout, with the
 * content pushed below the toolbar unless overlay applies. The constructor must create the
 * container first, because the toolbar and the content are inflated into it. Callers then take the
 * results from getContainer and getToolBar.
 */
package com.lantadex.huiyi.broswer.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lantadex.huiyi.R;

public class ToolBarContainer {

    public static final int MODE_DEFAULT = 0;
    public static final int MODE_OVERLAY = 1;

    private LayoutInflater inflater;
    private FrameLayout container;
    private Toolbar toolBar;
    private View contentView;
    private boolean overlay;
    private Context context;

    public ToolBarContainer(Context context, int mode) {
        this(context, mode, false);
    }

    /**
     * showStatusBar sets the overlay flag; when true, the content gets a top margin of 0 and sits
     * under the toolbar.
     */
    public ToolBarContainer(Context context, int mode, boolean showStatusBar) {
        this.overlay = showStatusBar;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        initContainer();
        inflateToolBar();
        addContentView(mode);
    }

    private void initContainer() {
        container = new FrameLayout(this.context);
        ViewGroup.LayoutParams contentFrameParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        container.setLayoutParams(contentFrameParams);
    }

    private void inflateToolBar() {
        // Inflating into the container attaches the toolbar layout and returns the container,
        // which is then searched; the cast needs id_tool_bar to be a BrowserToolBar.
        View view = inflater.inflate(R.layout.browser_toolbar, container);
        toolBar = (BrowserToolBar) view.findViewById(R.id.id_tool_bar);
    }

    private static int[] themeAttrs = {R.attr.windowActionBarOverlay, R.attr.actionBarSize};

    private void addContentView(int mode) {
        // mode is passed on as a layout resource id; the null root drops that layout's own root
        // params, which are replaced below.
        contentView = inflater.inflate(mode, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (overlay) {
            params.topMargin = 0;
        } else {
            // Reads the theme's overlay flag and action bar height, falling back to the default
            // material height; recycle must follow the reads, and this local overlay shadows the
            // field.
            TypedArray attrs = context.getTheme().obtainStyledAttributes(android.support.v7.appcompat.R.styleable.AppCompatTheme);
            boolean overlay = attrs.getBoolean(android.support.v7.appcompat.R.styleable.AppCompatTheme_windowActionBarOverlay, false);
            int size = (int) attrs.getDimension(android.support.v7.appcompat.R.styleable.AppCompatTheme_actionBarSize, (int) context.getResources().getDimension(R.dimen.abc_action_bar_default_height_material));
            attrs.recycle();
            params.topMargin = overlay ? 0 : size;
        }
        // Index 0 puts the content first, so the toolbar, added earlier, draws on top of it.
        container.addView(contentView, 0, params);
    }

    public FrameLayout getContainer() {
        return container;
    }

    public BrowserToolBar getToolBar() {
        return (BrowserToolBar) toolBar;
    }
}

package com.lantadex.huiyi.common.ui;

import android.view.View;

import com.lantadex.huiyi.common.widget.ActionBarLayout;
import com.lantadex.huiyi.common.widget.CustomToolBar;

/**
 * A screen with the app's toolbar above its layout: a left action (back), the title set with
 * setTitle and a right action whose text and visibility the screen sets. A tap on an action calls
 * onToolbarAction with 0 for the left and 1 for the right one.
 */
public abstract class AppBarActivity extends BaseActivity {

    public static final int ACTION_LEFT = 0;
    public static final int ACTION_RIGHT = 1;

    protected CustomToolBar mToolbar;

    @Override
    public void setContentView(int layoutResID) {
        ActionBarLayout layout = new ActionBarLayout(this, layoutResID);
        mToolbar = layout.getToolbar();
        mToolbar.setOnLeftClickListenr(this::onLeftClick);
        mToolbar.setOnRightClickListener(this::onRightClick);
        mToolbar.setTitleText(getTitle());
        super.setContentView(layout.getRootView());
    }

    private void onLeftClick(View view) {
        onToolbarAction(ACTION_LEFT);
    }

    private void onRightClick(View view) {
        onToolbarAction(ACTION_RIGHT);
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (mToolbar != null) {
            mToolbar.setTitleText(title);
        }
    }

    public CustomToolBar getToolbar() {
        return mToolbar;
    }

    /** ACTION_LEFT goes back; the right action does nothing unless the screen handles it. */
    protected void onToolbarAction(int action) {
        if (action == ACTION_LEFT) {
            onLeftAction();
        }
    }

    protected void onLeftAction() {
        onBackPressed();
    }

    /** Shows or hides the right action (View.VISIBLE, INVISIBLE or GONE). */
    protected void setToolbarRightVisibility(int visibility) {
        mToolbar.setRightVisible(visibility);
    }

    protected void setRightActionText(String text) {
        mToolbar.setRightText(text);
    }
}

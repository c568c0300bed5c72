/*
 * Base for the library's screens, giving each subclass colours from ESSCManager and a shared
 * onCreate sequence. Its fields read the manager when the activity object is built. So
 * ESSCManager.init must already have run, and colour changes reach only activities created
 * afterwards. onCreate sets the layout, colours the status bar, applies the icon style and only
 * then calls initData, so subclasses can use their views there. Helpers apply the stored colours
 * to text, views and images and start other base activities.
 */
package hc.mhis.paic.com.essclibrary.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import hc.mhis.paic.com.essclibrary.ESSCManager;
import hc.mhis.paic.com.essclibrary.utils.StatusBarUtils;

public abstract class ESSCBaseActivity extends AppCompatActivity {
    protected String backgroundColor = ESSCManager.getInstance().getBackgroundColor();
    protected String textColor = ESSCManager.getInstance().getTextColor();
    protected String iconTintColor = ESSCManager.getInstance().getIconTintColor();

    /**
     * Acts only on API 23 (M) and above; a dark setting clears all system UI flags, a light one
     * sets the light-status-bar flag for dark icons, and older versions keep the system default.
     */
    private void applyStatusBarStyle() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ESSCManager.getInstance().isStatusBarDark()) {
                getWindow().getDecorView().setSystemUiVisibility(0);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A value of 0 or less skips setContentView, leaving the subclass to set its own content.
        int layoutResId = getLayoutId();
        if (layoutResId > 0) {
            setContentView(layoutResId);
        }

        // Color.parseColor throws on a string it cannot parse, so backgroundColor must hold a
        // valid colour such as "#666F78".
        StatusBarUtils.setColor(this, Color.parseColor(backgroundColor));
        applyStatusBarStyle();
        initData(savedInstanceState);
    }

    protected abstract int getLayoutId();

    protected abstract void initData(Bundle savedInstanceState);

    protected void setViewBackgroundColor(View view) {
        view.setBackgroundColor(Color.parseColor(backgroundColor));
    }

    /**
     * iconTintColor has no default in ESSCManager, so setIconTintColor must be called before this.
     * The drawable is wrapped so DrawableCompat can apply the tint across API levels.
     */
    protected void setTintedImage(ImageView imageView, int drawableResId) {
        Drawable drawable = getResources().getDrawable(drawableResId);
        drawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTintList(drawable, ColorStateList.valueOf(Color.parseColor(iconTintColor)));
        imageView.setImageDrawable(drawable);
    }

    protected void launchActivity(Class<? extends ESSCBaseActivity> activityClass) {
        launchActivity(activityClass, null);
    }

    /**
     * With a null bundle the activity starts with no extras.
     */
    protected void launchActivity(Class<? extends ESSCBaseActivity> activityClass, Bundle bundle) {
        Intent intent = new Intent(this, activityClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void showToast(String desc) {
        Toast.makeText(this, desc, Toast.LENGTH_SHORT).show();
    }

    protected void setTextColors(TextView... views) {
        for (TextView view : views) {
            view.setTextColor(Color.parseColor(textColor));
        }
    }

    protected void showLongToast(String desc) {
        Toast.makeText(this, desc, Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event finishes the screen; repeat events from a held key go to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

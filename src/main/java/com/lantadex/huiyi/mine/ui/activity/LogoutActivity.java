/*
 * Settings screen whose rows come from the last entry of the mine configuration list, filtered
 * before being shown. loadSettings runs from initViews. It runs again when a tag-change event
 * touching login or configuration data arrives while the screen is active. If the configuration
 * has no usable last entry, the activity finishes itself. A timer event with the page start time
 * is sent on every pause.
 */
package com.lantadex.huiyi.mine.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.github.mzule.activityrouter.annotation.Router;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.EventModels;
import com.lantadex.huiyi.common.UrlConfig;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.ui.AppBarActivity;
import com.lantadex.huiyi.common.utils.ClickUtils;
import com.lantadex.huiyi.mine.entity.MineItem;
import com.lantadex.huiyi.mine.entity.MineTest;
import com.lantadex.huiyi.mine.filter.MineItemFilter;
import com.lantadex.huiyi.mine.ui.adapter.SettingAdapter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Router(value = "setting")
public class LogoutActivity extends AppBarActivity {

    @BindView(R.id.setting_recycle)
    RecyclerView settingRecycle;
    SettingAdapter settingAdapter;
    List<MineItem> menuItems;

    /**
     * Set when a relevant tag change arrives while the screen is not active.
     */
    private boolean pendingRefresh;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_logout;
    }

    @Override
    protected void initViews() {
        setToolbarRightVisibility(View.INVISIBLE);
        this.setTitle("设置");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        settingRecycle.setLayoutManager(manager);
        loadSettings();
    }

    /**
     * Takes the column of the last MineTest, drops each item that fails either MineItemFilter
     * check, then installs a new SettingAdapter with the result.
     */
    private void loadSettings() {
        List<MineTest> mines = UrlConfig.getUrlConfig().getMineTests();

        if (mines == null || mines.isEmpty() || mines.get(mines.size() - 1) == null || mines.get(mines.size() - 1) == null) {
            finish();
            return;
        }

        menuItems = mines.get(mines.size() - 1).getColumn();
        // remove(i--) steps the index back so the element shifted into the freed slot is checked
        // next. For [A, B, C] with B rejected, i goes 1 to 0 to 1 and C is tested at index 1.
        for (int i = 0; i < menuItems.size(); i++) {
            MineItem item = menuItems.get(i);
            if (MineItemFilter.isVisibleForUnion(item) && MineItemFilter.isVersionSupported(item))
                continue;
            else menuItems.remove(i--);
        }
        SettingAdapter adapter = new SettingAdapter(this);
        adapter.setItems(menuItems);
        settingRecycle.setAdapter(adapter);
    }

    /**
     * Nothing to load here: initViews already fills the list through loadSettings.
     */
    @Override
    protected void loadInitialData() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        SpmFactory.createTimerSpm().setSpm("android.setting")
                .setStartTime(this.pageStartTime).send();
    }

    /**
     * Starts the settings screen and applies the right-in transition to the calling activity.
     */
    public static void lauch(Activity activity) {
        Intent intent = new Intent(activity, LogoutActivity.class);
        activity.startActivity(intent);
        ClickUtils.applyTransition("right-in", activity);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserDataChanged(EventModels.TagsChangedEvent tagsEvent) {
        if (tagsEvent.containsTag("token") || tagsEvent.containsTag("phoneNumber")) {
            if (isActive()) {
                loadSettings();
            } else {
                pendingRefresh = true;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConfigChanged(EventModels.TagsChangedEvent tagsEvent) {
        if (tagsEvent.containsTag("mineData") || tagsEvent.containsTag("unionId")) {
            if (isActive()) {
                loadSettings();
            } else {
                pendingRefresh = true;
            }
        }
    }
}

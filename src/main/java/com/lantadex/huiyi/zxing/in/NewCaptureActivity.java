/*
 * Hosts two scanning pages in a ViewPager, with a two-item bottom tab bar kept in step with the
 * pager. Tapping a tab and swiping a page both go through selectTab, which marks the matching text
 * and icon as selected and moves the pager. On each resume the current page index is stored under
 * "selectItem" in the "NewCaptureActivity" preference store, and the scan page reads that key to
 * decide whether to open the camera. Time spent on screen is reported on pause as a timer event.
 */
package com.lantadex.huiyi.zxing.in;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.carddetect.util.ActivityInitializer;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.utils.ClickUtils;
import com.obtaria.framework.storage.PreferenceStore;

import java.util.ArrayList;

public class NewCaptureActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    /*******控制器********/
    private ViewPager viewPager;
    private CapturePagerAdapter pagerAdapter;
    /**
     * Page order matches the tabs: index 0 is SweepFragment and 1 is ARFragment, and the adapter
     * serves pages straight from this list.
     */
    private ArrayList<Fragment> fragments;
    /********
     * 下方的tab栏
     *******/
    private ArrayList<TextView> tabTextViews;
    /**
     * Parallel to tabTextViews, with the same index for the same tab; clearTabSelection walks both
     * with one index, so they must stay the same size.
     */
    private ArrayList<ImageView> tabIconViews;
    /**
     * Set on each resume and sent as the start time of the timer event on pause.
     */
    private long startTime;
    /**
     * Page index current at the last resume, also written to the store as "selectItem".
     */
    public int mSelectItem;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityInitializer.setupWindow(this);
        setContentView(R.layout.new_capture_activity);

        // initViews must run first, because initFragments calls selectTab, which uses the tab
        // lists and viewPager.
        initViews();
        initFragments();
        initListeners();
    }

    /**
     * Starts this screen for a result under the given request code; SweepFragment sets RESULT_OK
     * with the scan text, or RESULT_CANCELED, before finishing it.
     */
    public static void launch(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, NewCaptureActivity.class);
        activity.startActivityForResult(intent, requestCode);
        ClickUtils.applyTransition("right-in", activity);
    }

    private void initViews() {
        tabTextViews = new ArrayList<>();
        tabTextViews.add((TextView) findViewById(R.id.tv_bottomMenu_chat));
        tabTextViews.add((TextView) findViewById(R.id.tv_bottomMenu_addressbook));

        tabIconViews = new ArrayList<>();
        tabIconViews.add((ImageView) findViewById(R.id.imgv_bottomMenu_chat));
        tabIconViews.add((ImageView) findViewById(R.id.imgv_bottomMenu_addressbook));

        viewPager = (ViewPager) findViewById(R.id.vp_main_menuContent);
    }

    private void initFragments() {
        //添加Fragment
        fragments = new ArrayList<>();
        fragments.add(new SweepFragment());
        fragments.add(new ARFragment());

        //适配器
        pagerAdapter = new CapturePagerAdapter(getSupportFragmentManager());

        // Marks tab 0 before the adapter is attached in initListeners; page 0 is also where the
        // pager starts.
        selectTab(0);
    }

    private void initListeners() {
        viewPager.setAdapter(pagerAdapter);
        // Swipes call onPageSelected, which routes through selectTab so the tab bar follows the
        // pager.
        viewPager.setOnPageChangeListener(this);

        findViewById(R.id.ll_bottomMenu_chat).setOnClickListener(this);
        findViewById(R.id.ll_bottomMenu_addressBook).setOnClickListener(this);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.ll_bottomMenu_chat) {
            selectTab(0);
        } else if(id == R.id.ll_bottomMenu_addressBook) {
            selectTab(1);
        }
    }

    /**
     * Position must be 0 or 1, otherwise get throws IndexOutOfBoundsException. When called from
     * onPageSelected, setCurrentItem asks for the page that is already showing.
     */
    private void selectTab(int position) {
        clearTabSelection();
        tabTextViews.get(position).setSelected(true);
        tabIconViews.get(position).setSelected(true);
        viewPager.setCurrentItem(position);
    }

    @Override
    protected void onResume() {
        super.onResume();
        startTime = System.currentTimeMillis();
        // SweepFragment.onResume and surfaceCreated read this stored value; 0 means the scan page
        // was current.
        mSelectItem = viewPager.getCurrentItem();
        PreferenceStore store = new PreferenceStore(this,"NewCaptureActivity");
        store.putInt("selectItem", mSelectItem);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Reports the time since startTime under the "android.capture" event.
        SpmFactory.createTimerSpm()
                .setSpm("android.capture")
                .setStartTime(startTime)
                .send();
    }

    private void clearTabSelection() {
        // The bound comes from tabTextViews, and the same i indexes tabIconViews.
        for(int i = 0; i < tabTextViews.size(); ++i) {
            tabTextViews.get(i).setSelected(false);
            tabIconViews.get(i).setSelected(false);
        }
    }


    /**
     * Count is the size of fragments, which is two here, and getItem returns the list entries as
     * they are.
     */
    class CapturePagerAdapter extends FragmentPagerAdapter {
        public CapturePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}

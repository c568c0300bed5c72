/*
 * Shows a vertical list of guide images for one kind of measuring device. lauch passes an int
 * type, and initViews picks the matching image array and wraps it in a GuideAdapter. A scroll
 * listener shows the down indicator only while the first image is the topmost visible item.
 * loadInitialData does nothing, so all setup happens in initViews.
 */
package com.lantadex.huiyi.devices.ui.glucosemeter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.ui.AppBarActivity;
import com.lantadex.huiyi.devices.adapter.GuideAdapter;
import com.lantadex.huiyi.devices.utils.ArrayListConverter;

public class GuideDeviceActivity extends AppBarActivity {

    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.btn_down)
    ImageView btnDown;

    GuideAdapter adapter;

    /**
     * Chosen by the intent extra; 1 to 6 select a specific image set.
     */
    int type;
    // 血氧引导图片
    Integer[] oximeterGuideImages = {R.mipmap.oximeter_guide1, R.mipmap.oximeter_guide2,
            R.mipmap.oximeter_guide3, R.mipmap.oximeter_guide4};
    // 血糖引导图片
    Integer[] glucoseGuideImages = {R.mipmap.icon_glusemeter_guide1, R.mipmap.icon_glusemeter_guide2,
            R.mipmap.icon_glusemeter_guide3, R.mipmap.icon_glusemeter_guide4,
            R.mipmap.icon_glusemeter_guide5, R.mipmap.icon_glusemeter_guide6,
            R.mipmap.icon_glusemeter_guide7, R.mipmap.icon_glusemeter_guide8};
    // 体重体脂
    Integer[] weightGuideImages = {R.mipmap.icon_weight_guide1, R.mipmap.icon_weight_guide2,
            R.mipmap.icon_weight_guide3, R.mipmap.icon_weight_guide4};
    // 耳温
    Integer[] earTempGuideImages = {R.mipmap.icon_eartemp_guide1, R.mipmap.icon_eartemp_guide2,
            R.mipmap.icon_eartemp_guide3, R.mipmap.icon_eartemp_guide4,
            R.mipmap.icon_eartemp_guide5, R.mipmap.icon_eartemp_guide6};
    Integer[] tonometerGuideImages = {R.mipmap.icon_tonometer_guide1, R.mipmap.icon_tonometer_guide2,
            R.mipmap.icon_tonometer_guide3, R.mipmap.icon_tonometer_guide4,
            R.mipmap.icon_tonometer_guide5};
    Integer[] heartGuideImages = {R.mipmap.icon_heart_guide1, R.mipmap.icon_heart_guide2,
            R.mipmap.icon_heart_guide3, R.mipmap.icon_heart_guide4, R.mipmap.icon_heart_guide5,
            R.mipmap.icon_heart_guide6, R.mipmap.icon_heart_guide7, R.mipmap.heart_rate_2,
            R.mipmap.icon_heart_guide10, R.mipmap.icon_heart_guide11};


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_guide_device;
    }

    @Override
    protected void initViews() {
        setTitle(R.string.photoguide);
        setToolbarRightVisibility(View.INVISIBLE);
        // A missing extra yields 0, which, like any value outside 1 to 6, falls to the default
        // branch and shows the oximeter images.
        type = getIntent().getIntExtra("type",0);

        switch (type) {
            case 1:
                adapter = new GuideAdapter(ArrayListConverter.toList(oximeterGuideImages));
                break;
            case 2:
                adapter = new GuideAdapter(ArrayListConverter.toList(glucoseGuideImages));
                break;
            case 3:
                adapter = new GuideAdapter(ArrayListConverter.toList(weightGuideImages));
                break;
            case 4:
                adapter = new GuideAdapter(ArrayListConverter.toList(earTempGuideImages));
                break;
            case 5:
                adapter = new GuideAdapter(ArrayListConverter.toList(tonometerGuideImages));
                break;
            case 6:
                adapter = new GuideAdapter(ArrayListConverter.toList(heartGuideImages));
                break;
            default:
                adapter = new GuideAdapter(ArrayListConverter.toList(oximeterGuideImages));
                break;
        }
        recycleView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycleView.setAdapter(adapter);
        // The indicator is updated only in scroll callbacks, so before the first scroll it keeps
        // whatever visibility the layout gives it.
        recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast holds because the manager set just above is a LinearLayoutManager.
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Visible while the first image is the topmost visible item, hidden once the list
                // has scrolled past it.
                if (manager.findFirstVisibleItemPosition() == 0) {
                    btnDown.setVisibility(View.VISIBLE);
                } else {
                    btnDown.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void loadInitialData() {

    }

    /**
     * type must match one of the cases in initViews to get a specific guide.
     */
    public static void lauch(Activity context,int type) {
        Intent intent = new Intent(context, GuideDeviceActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
}

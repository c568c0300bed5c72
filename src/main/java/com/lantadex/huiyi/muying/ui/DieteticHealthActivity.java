/*
 * Shows the food categories from the can-eat API as a three-column grid. Tapping a cell opens
 * DieteticHealthClassifyActivity with that category's type name. The search bar opens
 * MuYingSearchActivity with the hot words and every food item from every category, but taps do
 * nothing until handleFoodData has stored both lists. onPause sends a page timer event built from
 * the inherited pageStartTime.
 */
package com.lantadex.huiyi.muying.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.coorchice.library.SuperTextView;
import com.crazysunj.rvdivider.GridDividerItemDecoration;
import com.github.mzule.activityrouter.annotation.Router;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.api.ApiService;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.ui.AppBarActivity;
import com.lantadex.huiyi.common.utils.ClickUtils;
import com.lantadex.huiyi.muying.entity.CanEatData;
import com.lantadex.huiyi.muying.ui.adapter.DieteticHealthAdapter;

import java.util.ArrayList;
import java.util.List;

@Router("foodClassify")
public class DieteticHealthActivity extends AppBarActivity {

    /**
     * Used by both the GridLayoutManager and the divider decoration, so the divider lines follow
     * the same columns as the grid.
     */
    private static final int SPAN_COUNT = 3;

    @BindView(R.id.muying_search_bar)
    SuperTextView mSearchBar;
    @BindView(R.id.dietetic_health_list)
    RecyclerView mDieteticHealthList;

    private DieteticHealthAdapter adapter;
    /**
     * Stays null until handleFoodData gets a non-empty category list; it can also be left null if
     * the response carries no hot words.
     */
    private ArrayList<String> hotWords;
    /**
     * Every category's items merged into one list, for example categories with 3 and 0 items give
     * 3 entries; it is set in the same call as hotWords.
     */
    private List<CanEatData.FoodDataBean.DataBean> allFoodData;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_dietetic_health;
    }

    @Override
    protected void initViews() {
        mToolbar.setRightVisible(View.INVISIBLE);
        setTitle(getString(R.string.eat_sure));
        GridLayoutManager layoutManager = new GridLayoutManager(this, SPAN_COUNT);
        mDieteticHealthList.setLayoutManager(layoutManager);
        Resources res = getResources();
        // getDimensionPixelOffset gives whole pixels, and the same value is used as the margin on
        // all four sides of the grid.
        final int dw60 = res.getDimensionPixelOffset(R.dimen.w60);
        final int dw1 = res.getDimensionPixelOffset(R.dimen.w1);
        mDieteticHealthList.addItemDecoration(new GridDividerItemDecoration.Builder()
                .setSpan(SPAN_COUNT).setMarginLeft(dw60).setMarginRight(dw60).setMarginTop(dw60).setMarginBottom(dw60)
                .setDividerWidth(dw1).setDividerColor(res.getColor(R.color.divider_color)).build());
        adapter = new DieteticHealthAdapter();
        // The click hands over the whole category bean rather than a single food item, and
        // onFoodClick passes on only its type name.
        adapter.setOnBRVAHItemClickListener(this::onFoodClick);
        mDieteticHealthList.setAdapter(adapter);
        SpmFactory.createViewSpm()
                .setSpm("android.canEat.search")
                .setOnClickListener(this::onSearchBarClick)
                .bindTo(mSearchBar);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        // The page timer event is sent before the superclass pause runs. pageStartTime is an inherited
        // field.
        SpmFactory.createTimerSpm().setSpm("android.canEat").setStartTime(pageStartTime).send();
        super.onPause();
    }

    final void onFoodClick(DieteticHealthAdapter adapter, CanEatData.FoodDataBean foodData, int position) {
        // A second tap that comes too quickly is dropped, so the classify screen is not opened
        // twice.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        DieteticHealthClassifyActivity.launch(this, foodData.getTypeName());
    }

    void onSearchBarClick(View v) {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        // Both lists are set only by handleFoodData, so a tap made before the data arrives or
        // after a failed load is ignored.
        if (hotWords == null || allFoodData == null) {
            return;
        }
        MuYingSearchActivity.launch(this, hotWords, allFoodData);
    }

    @Override
    protected void loadInitialData() {
        ApiService.getCanEatData()
                .subscribe(this::handleFoodData,
                        this::handleError);
    }

    /**
     * A null response or an empty category list returns early, which leaves the adapter and both
     * fields as they were. Otherwise the categories go to the grid, and then the merged item list
     * is built for search.
     */
    void handleFoodData(CanEatData data) throws Exception {
        if (data == null) {
            return;
        }
        List<CanEatData.FoodDataBean> foodDatum = data.getFoodData();
        if (foodDatum == null || foodDatum.isEmpty()) {
            return;
        }
        adapter.setNewData(foodDatum);
        hotWords = data.getHotWords();
        // 合并所有分类的食物数据
        List<CanEatData.FoodDataBean.DataBean> allData = new ArrayList<>();
        for (CanEatData.FoodDataBean foodData : foodDatum) {
            List<CanEatData.FoodDataBean.DataBean> datum = foodData.getData();
            // Categories with null or empty item lists add nothing, but they still show as grid
            // cells because the adapter got the whole list.
            if (datum != null && !datum.isEmpty()) {
                allData.addAll(datum);
            }
        }
        allFoodData = allData;
    }

    void handleError(Throwable throwable) throws Exception {
        // Failures are only shown as a toast. Nothing is retried, and the search bar stays
        // inactive.
        Toast.makeText(this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Starts the screen with no extras and plays the right-in transition on the calling activity.
     */
    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, DieteticHealthActivity.class));
        ClickUtils.applyTransition("right-in", activity);
    }
}

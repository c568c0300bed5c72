/*
 * Shows the food items of one category, named by the "title" intent extra, as a vertical list. It
 * fetches the same can-eat data as the category grid and keeps only the matching category for
 * display. It merges all categories into one list for the search screen. Tapping an item saves its
 * name to search history and opens the browser on a transfer URL carrying the item's code. onPause
 * sends a page timer event.
 */
package com.lantadex.huiyi.muying.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.coorchice.library.SuperTextView;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.broswer.ui.BroswerActivity;
import com.lantadex.huiyi.common.UrlConfig;
import com.lantadex.huiyi.common.api.ApiService;
import com.lantadex.huiyi.common.search.SearchHistory;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.ui.AppBarActivity;
import com.lantadex.huiyi.common.utils.AppUtils;
import com.lantadex.huiyi.common.utils.ClickUtils;
import com.lantadex.huiyi.muying.entity.CanEatData;
import com.lantadex.huiyi.muying.ui.adapter.SearchResultAdapter;

import java.util.ArrayList;
import java.util.List;

public class DieteticHealthClassifyActivity extends AppBarActivity {

    /**
     * Comes from the "title" intent extra in initViews. It serves as the toolbar title and as the
     * key compared with each category's type name in handleFoodData.
     */
    private String title;

    @BindView(R.id.muying_search_classify_bar)
    SuperTextView mSearchClassifyBar;
    @BindView(R.id.dietetic_health_classify_list)
    RecyclerView mDieteticHealthClassifyList;

    private SearchResultAdapter adapter;
    /**
     * Null until handleFoodData succeeds; onSearchBarClick ignores taps while this or allItems is
     * null.
     */
    private ArrayList<String> hotWords;
    private List<CanEatData.FoodDataBean.DataBean> allItems;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_dietetic_health_classify;
    }

    @Override
    protected void initViews() {
        mToolbar.setRightVisible(View.INVISIBLE);
        title = getIntent().getStringExtra("title");
        setTitle(title);
        mDieteticHealthClassifyList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SearchResultAdapter();
        adapter.setOnBRVAHItemClickListener(this::onItemClick);
        mDieteticHealthClassifyList.setAdapter(adapter);
        SpmFactory.createViewSpm()
                .setSpm("android.canEatList.search")
                .setOnClickListener(this::onSearchBarClick)
                .bindTo(mSearchClassifyBar);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        SpmFactory.createTimerSpm().setSpm("android.canEatList").setStartTime(pageStartTime).send();
        super.onPause();
    }

    /**
     * Items with an empty or null food name are skipped before anything is recorded. Otherwise the
     * name is added to search history first, and then the browser opens.
     */
    final void onItemClick(SearchResultAdapter adapter, CanEatData.FoodDataBean.DataBean item, int position) {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        String name = item.getFoodName();
        if (TextUtils.isEmpty(name)) {
            return;
        }
        Context context = getContext();
        SearchHistory.getInstance().addKeyword(context, name);
        // The babyTransfer base URL gets the item's code appended as a transfer code, and then
        // "android." is appended as the spm tag.
        final String url = AppUtils.appendTransferCode(UrlConfig.getUrlConfig().getHomeBean().getBabyTransfer(), item.getCode());
        BroswerActivity.launch((Activity) context, AppUtils.appendSpm(url, "android."));
    }

    void onSearchBarClick(View v) {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        if (hotWords == null || allItems == null) {
            return;
        }
        MuYingSearchActivity.launch(this, hotWords, allItems);
    }

    @Override
    protected void loadInitialData() {
        ApiService.getCanEatData()
                .subscribe(this::handleFoodData,
                        this::handleError);
    }

    /**
     * Returns early on a null response or an empty category list. Otherwise it stores the hot
     * words, shows the category matching title, and builds allItems from every category.
     */
    void handleFoodData(CanEatData data) throws Exception {
        if (data == null) {
            return;
        }
        List<CanEatData.FoodDataBean> foodDatum = data.getFoodData();
        if (foodDatum == null || foodDatum.isEmpty()) {
            return;
        }
        hotWords = data.getHotWords();
        // 合并所有分类的食物数据，当前分类的数据同时显示在列表中
        List<CanEatData.FoodDataBean.DataBean> allData = new ArrayList<>();
        for (CanEatData.FoodDataBean foodData : foodDatum) {
            List<CanEatData.FoodDataBean.DataBean> datum = foodData.getData();
            if (datum != null && !datum.isEmpty()) {
                // Every match calls setNewData, so if two categories share the title, the later
                // one's items are the ones left on screen. If none match, the list stays empty.
                if (title.equals(foodData.getTypeName())) {
                    adapter.setNewData(datum);
                }
                // Items are merged whether or not their category matches, so search covers all
                // categories, not just the one shown.
                allData.addAll(datum);
            }
        }
        allItems = allData;
    }

    void handleError(Throwable throwable) throws Exception {
        Toast.makeText(this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
    }

    /**
     * The title passed here must equal a category's type name, or the list will show nothing.
     */
    public static void launch(Activity activity, String title) {
        Intent intent = new Intent(activity, DieteticHealthClassifyActivity.class);
        intent.putExtra("title", title);
        activity.startActivity(intent);
        ClickUtils.applyTransition("right-in", activity);
    }
}

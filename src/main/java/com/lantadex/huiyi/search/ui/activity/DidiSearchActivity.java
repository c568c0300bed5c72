/*
 * Screen that loads a list of NewHomeItem destinations for a city code and lets the user filter it
 * by name. fetchCorpList runs on start and on pull-to-refresh, asks ApiService for the items, and
 * onDataLoaded stores them in allItems and shows them all. Pressing Enter in the toolbar field
 * runs searchItems, which filters allItems locally and shows the matches. showResults switches
 * between the list, whose header carries the count, and the not-found view.
 */
package com.lantadex.huiyi.search.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mzule.activityrouter.annotation.Router;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.AppConfig;
import com.lantadex.huiyi.common.api.ApiService;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.ui.BaseActivity;
import com.lantadex.huiyi.common.widget.swiperefresh.MaterialRefreshLayout;
import com.lantadex.huiyi.common.widget.swiperefresh.MaterialRefreshListener;
import com.lantadex.huiyi.home.entity.NewHomeItem;
import com.lantadex.huiyi.search.ui.adapter.DidiCorpAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Also reachable by the route name "destinationList" through the activity router, besides lauch.
 */
@Router("destinationList")
public class DidiSearchActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.hospital_toolbar_back)
    TextView hospitalToolbarBack;
    @BindView(R.id.hospital_toolbar_search_icon)
    TextView hospitalToolbarSearchIcon;
    @BindView(R.id.hospital_toolbar_search_title)
    EditText hospitalToolbarSearchTitle;
    @BindView(R.id.hospital_toolbar_search)
    LinearLayout hospitalToolbarSearch;
    @BindView(R.id.search_recycleview)
    RecyclerView searchRecycleview;
    @BindView(R.id.search_unfind)
    LinearLayout searchUnfind;
    @BindView(R.id.swip_refresh_layout)
    MaterialRefreshLayout swipRefreshLayout;


    DidiCorpAdapter adapter;
    View headerView;
    TextView headerTitle;
    /**
     * Last full server response and the only source searchItems filters; it stays null until the
     * first load succeeds.
     */
    List<NewHomeItem> allItems;
    List<NewHomeItem> filteredItems;
    /**
     * Filled from AppConfig only while empty, then reused by every later refresh.
     */
    String keyword;//即所在城市

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_didi_search;
    }

    @Override
    protected void initViews() {
        // Both toolbar TextViews draw their text with glyphs from iconfont.ttf in assets.
        hospitalToolbarBack.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "iconfont.ttf"));
        hospitalToolbarSearchIcon.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "iconfont.ttf"));

        // Clicks reach onClick through the tracking builder, tagged with this spm string.
        SpmFactory.createViewSpm().setSpm("android.didiSearch.back.1")
                .setOnClickListener(this).bindTo(hospitalToolbarBack);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        searchRecycleview.setLayoutManager(layoutManager);
        adapter = new DidiCorpAdapter(this);
        searchRecycleview.setAdapter(adapter);
        searchRecycleview.addItemDecoration(new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL));
        // A refresh refetches everything, and onDataLoaded shows the full list again, dropping any
        // filter in effect.
        swipRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                fetchCorpList();
            }
        });
        // Inflated with no parent; headerTitle is kept so showResults can update the count.
        headerView = LayoutInflater.from(DidiSearchActivity.this).inflate(R.layout.item_head_corp, null);
        headerTitle = (TextView) headerView.findViewById(R.id.corpact_tittle);
        adapter.setHeaderView(headerView);
        final View view = new View(DidiSearchActivity.this);
        // The height is 50 pixels, giving blank space below the last row.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50));

        adapter.setFooterView(view);
        hospitalToolbarSearchTitle.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Enter sends both down and up events; acting only on ACTION_UP runs the search
                // once per press.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    //搜索时也隐藏软键盘
                    searchItems();
                    hideKeyboard();
                    return true;
                }
                return false;
            }
        });
    }

    private void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE
        );
        inputMethodManager.hideSoftInputFromWindow(
                getCurrentFocus().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS
        );
    }

    private void searchItems() {
        String query = hospitalToolbarSearchTitle.getText().toString();
        // An empty query or no loaded data returns without touching the list, so clearing the text
        // does not restore the full list; only a refresh does.
        if (TextUtils.isEmpty(query) || allItems == null || allItems.size() == 0)
            return;
        filteredItems = new ArrayList<>();
        for (int i = 0; i < allItems.size(); i++) {
            NewHomeItem item = allItems.get(i);
            String name = item.getName();
            // Case-sensitive substring match: the query "人民" keeps an item named "市人民医院".
            if (name.contains(query))
                filteredItems.add(item);
        }

        // No matches gives an empty list, which shows the not-found view.
        showResults(filteredItems);
    }

    @Override
    protected void loadInitialData() {
        fetchCorpList();
    }

    private void fetchCorpList() {
        if (TextUtils.isEmpty(keyword)) {
            keyword = AppConfig.getInstance().getCurrentCityCode();
        }

        // Starts the refresh indicator; both the success and error callbacks stop it.
        swipRefreshLayout.autoRefresh();
        ApiService.fetchNewHomeItems(keyword)
                .subscribe(this::onDataLoaded,
                        this::onLoadError);
    }


    /**
     * Replaces allItems and shows every item, even if a query is still in the search field.
     */
    final void onDataLoaded(List items) throws Exception {
        swipRefreshLayout.finishRefresh();
        this.allItems = items;
        showResults(items);
    }

    /**
     * Shows the not-found view but keeps the previous allItems, so searching still filters the
     * last successful result.
     */
    void onLoadError(Throwable throwable) throws Exception {
        swipRefreshLayout.finishRefresh();
        searchUnfind.setVisibility(View.VISIBLE);
        searchRecycleview.setVisibility(View.GONE);
    }

    /**
     * Fills only the non-empty branch; 12 items set the header to "选择您要前往的医院(12)".
     */
    private void showResults(List<NewHomeItem> items) {
        if (items.size() > 0) {
            searchUnfind.setVisibility(View.GONE);
            searchRecycleview.setVisibility(View.VISIBLE);
            headerTitle.setText("选择您要前往的医院" + "(" + items.size() + ")");
            adapter.setNewData(items);
        } else {
            searchUnfind.setVisibility(View.VISIBLE);
            searchRecycleview.setVisibility(View.GONE);
        }
    }

    /**
     * Starts with no extras, so keyword always comes from the current city code.
     */
    public static void lauch(Context context) {
        Intent intent = new Intent(context, DidiSearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hospital_toolbar_back:
                finish();
                break;
        }
    }
}

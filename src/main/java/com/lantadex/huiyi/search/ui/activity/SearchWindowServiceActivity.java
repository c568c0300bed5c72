/*
 * Searches a list of window services that is fetched once for unionId and filtered locally on
 * every text change. loadInitialData() and the retry button call requestServices(), and its
 * success handler stores the grouped list in windowServices. The TextWatcher then builds a
 * filtered copy that keeps a group header only when a service under it matches, and it highlights
 * the typed text in each matching name. mBottomService switches between the content, empty and
 * error views, while SearchServiceAdapter shows the filtered rows.
 */
package com.lantadex.huiyi.search.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.api.ApiService;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.ui.BaseActivity;
import com.lantadex.huiyi.common.utils.ClickUtils;
import com.lantadex.huiyi.common.utils.StringUtils2;
import com.lantadex.huiyi.common.widget.ContentViewHolder;
import com.lantadex.huiyi.home.entity.ConvertWindowService;
import com.lantadex.huiyi.home.entity.HomeBottomService;
import com.lantadex.huiyi.search.ui.adapter.SearchServiceAdapter;
import com.obtaria.framework.data.network.exception.ApiException;
import com.obtaria.framework.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@com.github.mzule.activityrouter.annotation.Router(value = "windowServiceSearch", stringParams = "unionId")
public class SearchWindowServiceActivity extends BaseActivity {

    /**
     * This marker wraps the matched text so that StringUtils.replaceAll can color the part
     * between two markers.
     */
    private static final String highlightTag = "#c#";
    @BindView(R.id.home_service_back)
    TextView mBack;
    @BindView(R.id.home_service_search_title)
    EditText mSearch;
    @BindView(R.id.home_service_search_clear)
    ImageView mSearchClear;
    @BindView(R.id.home_service_content)
    ContentViewHolder mBottomService;
    @BindView(R.id.home_service_search_icon)
    TextView mSearchIcon;

    @BindView(R.id.home_service_list)
    RecyclerView mSearchList;

    private SearchServiceAdapter adapter;

    private String unionId;
    /**
     * Holds the full list as returned by the server, with headers and services mixed in order. It
     * is null until the first successful load, and a load that returns null leaves it unchanged.
     */
    private List<ConvertWindowService> windowServices;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        SpmFactory.createTimerSpm()
                .setSpm("android.windowServiceSearch")
                .setStartTime(pageStartTime).send();
        super.onPause();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_search_window_service;
    }

    @Override
    protected void initViews() {
        unionId = getIntent().getStringExtra("unionId");
        Typeface iconfont = Typeface.createFromAsset(getContext().getAssets(), "iconfont.ttf");
        mSearchIcon.setTypeface(iconfont);
        mBack.setTypeface(iconfont);

        adapter = new SearchServiceAdapter();
        mBottomService.setDefaultEmptyImage(R.mipmap.search_unfind);
        adapter.setEmptyView(View.inflate(this, R.layout.find_window_service, null));

        mSearchList.setLayoutManager(new LinearLayoutManager(this));
        mSearchList.setAdapter(adapter);

        SpmFactory.createViewSpm()
                .setSpm("android.homePage.navgationBar.1")
                .setOnClickListener(this::onBackClick)
                .bindTo(mBack);
        mSearchClear.setOnClickListener(this::onClearClick);
        mBottomService.setRetryListener(this::onRetryClick);
        mSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Matching uses the trimmed text, so spaces alone count as empty: the list is
                // cleared and the clear button hidden.
                String s1 = s.toString();
                s1 = s1.trim();
                if (s1.length() == 0) {
                    mBottomService.showContent();
                    mSearchClear.setVisibility(View.INVISIBLE);
                    adapter.setNewData(null);
                } else {
                    mSearchClear.setVisibility(View.VISIBLE);
                    if (windowServices != null && !windowServices.isEmpty()) {
                        List<ConvertWindowService> showData = new ArrayList<>();
                        // groupIndex holds the position in showData of the most recent header.
                        int groupIndex = 0;
                        for (ConvertWindowService wrap : windowServices) {
                            HomeBottomService windowService = wrap.t;
                            if (wrap.isHeader) {
                                // 上一个分组没有匹配项时去掉其标题
                                int sizeBefore = showData.size();
                                // If the last item is still that header, its group had no matches.
                                // Example: from [H1, a, H2, b] with only b matching, showData is
                                // [H1] when H2 arrives, so H1 is removed and the result is [H2,
                                // b].
                                if (sizeBefore - 1 == groupIndex) {
                                    showData.remove(sizeBefore - 1);
                                }

                                groupIndex = showData.size();
                                showData.add(wrap);
                            } else if (windowService != null) {
                                String windowName = windowService.getWindowName();
                                if (StringUtils2.containsCommonSubstring(s1, windowName)) {
                                    // Every literal occurrence of the query is wrapped in markers.
                                    // Pattern.quote and Matcher.quoteReplacement stop characters
                                    // such as '.' or '$' in the query from acting as regex syntax.
                                    // Example: the name 门诊缴费 with the query 缴费 gives 门诊#c#缴费#c#.
                                    String highlightContent = windowName.replaceAll(Pattern.quote(s1),
                                            Matcher.quoteReplacement(highlightTag.concat(s1).concat(highlightTag)));
                                    // The colored content is written into the shared item in
                                    // windowServices, so the item keeps its latest highlight until
                                    // a later match replaces it.
                                    wrap.setContentWithColor(StringUtils.replaceAll(highlightTag, highlightContent,
                                            Color.parseColor("#76acf8")));
                                    showData.add(wrap);
                                }
                            }
                        }

                        int sizeAfter = showData.size();
                        // Applies the same check to the last group: a header with nothing after it
                        // is dropped.
                        if (sizeAfter == groupIndex + 1) {
                            showData.remove(sizeAfter - 1);
                        }

                        // A list that is empty after filtering shows the search_unfind message
                        // instead of the rows.
                        if (showData.isEmpty()) {
                            mBottomService.showEmpty(getString(R.string.search_unfind));
                        } else {
                            mBottomService.showContent();
                            adapter.setNewData(showData);
                        }
                    } else {
                        // With no services loaded, or an empty list, any query shows the not-found
                        // message.
                        mBottomService.showEmpty(getString(R.string.search_unfind));
                    }
                }
            }
        });
        mSearch.setOnClickListener(this::onSearchClick);

    }

    final void onBackClick(View v) {
        // Rapid repeated taps are ignored instead of finishing the activity.
        if (!ClickUtils.isRapidClick()) {
            finish();
        }
    }

    final void onClearClick(View v) {
        // Clearing the text triggers afterTextChanged with an empty string, which resets the list
        // and hides this button.
        mSearch.getText().clear();
    }

    final void onRetryClick(View v) {
        requestServices();
    }

    void onSearchClick(View v) {
        mSearch.setCursorVisible(true);// 点击时显示光标
    }

    @Override
    protected void loadInitialData() {
        requestServices();
    }

    private void requestServices() {
        ApiService.fetchWindowServices(unionId).subscribe(this::onServicesLoaded, this::onServicesError);
    }

    void onServicesLoaded(List<ConvertWindowService> windowServices) throws Exception {
        // Shows the content and stores the list but does not refilter it. Text typed before the
        // load finishes is matched only after the next edit.
        mBottomService.showContent();
        if (windowServices != null) {
            this.windowServices = windowServices;
        }
    }

    void onServicesError(Throwable throwable) throws Exception {
        // An ApiException shows the server's message. Any other failure shows the generic network
        // error, and the retry button requests the list again.
        if (throwable instanceof ApiException) {
            mBottomService.showError(throwable.getMessage());
        } else {
            mBottomService.showNetworkError();
        }
    }


    /**
     * Unlike SearchActivity.lauch, no animationType extra is passed; the right-in transition is
     * applied only to the caller.
     */
    public static void launch(Activity activity, String unionId) {
        Intent intent = new Intent(activity, SearchWindowServiceActivity.class);
        intent.putExtra("unionId", unionId);
        activity.startActivity(intent);
        ClickUtils.applyTransition("right-in", activity);
    }

}

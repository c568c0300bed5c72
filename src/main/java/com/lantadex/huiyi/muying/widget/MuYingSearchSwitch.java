/*
 * A ViewAnimator that switches the food search area among three child panels: hot tags, search
 * history and the result list. The constructor inflates the layout, binds the fields, builds the
 * two tag adapters and the result adapter, then attaches click listeners, in that order. Tag taps
 * are reported to the OnSearchListener. A tap on a result row records the food name in
 * SearchHistory, moves it to the front of the history tags and opens a browser page for that food.
 * hotData and historyData are the backing lists of the tag adapters, so they are changed in place
 * and then notifyDataChanged is called.
 */
package com.lantadex.huiyi.muying.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.coorchice.library.SuperTextView;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.broswer.ui.BroswerActivity;
import com.lantadex.huiyi.common.UrlConfig;
import com.lantadex.huiyi.common.search.SearchHistory;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.utils.AppUtils;
import com.lantadex.huiyi.location.other.PinyinComparator;
import com.lantadex.huiyi.muying.entity.CanEatData;
import com.lantadex.huiyi.muying.ui.adapter.SearchResultAdapter;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>描述：能不能吃的搜索切换器</p>
 */
public class MuYingSearchSwitch extends ViewAnimator {

    /**
     * These are child indexes for setDisplayedChild. They assume the layout adds the hot, history
     * and result panels in that order.
     */
    private static final int VIEW_HOT = 0;
    private static final int VIEW_HISTORY = 1;
    private static final int VIEW_RESULT = 2;

    @BindView(R.id.muying_search_hot_list)
    TagFlowLayout mSearchHotList;
    @BindView(R.id.muying_search_hot)
    LinearLayout mSearchHot;
    @BindView(R.id.muying_search_clear)
    TextView mSearchClear;
    @BindView(R.id.muying_search_history_list)
    TagFlowLayout mSearchHistoryList;
    @BindView(R.id.muying_search_history)
    LinearLayout mSearchHistory;
    @BindView(R.id.muying_search_result_list)
    RecyclerView mSearchResultList;

    /**
     * The hot tag adapter reads this list directly; it is empty until setHotNewData fills it.
     */
    private List<String> hotData = new ArrayList<>();
    /**
     * The history tag adapter reads this list directly; the saved keywords are loaded into it
     * during initViews.
     */
    private List<String> historyData = new ArrayList<>();

    private LayoutInflater inflater;

    private TagAdapter<String> hotAdapter;
    private TagAdapter<String> historyAdapter;
    private SearchResultAdapter resultAdapter;
    private OnSearchListener searchListener;

    public MuYingSearchSwitch(Context context) {
        this(context, null);
    }

    public MuYingSearchSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.switch_muying_search, this);
        // Binding must run before initViews, because initViews uses the bound fields.
        ButterKnife.bind(this);
        inflater = LayoutInflater.from(context);
        initViews();
        bindListeners();
    }

    private void initViews() {
        // hotData is still empty during construction, so this branch always hides the hot section
        // at first.
        if (hotData.isEmpty()) {
            mSearchHot.setVisibility(GONE);
        } else {
            mSearchHot.setVisibility(VISIBLE);
        }

        hotAdapter = new TagAdapter<String>(hotData) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                SuperTextView view = (SuperTextView) inflater.inflate(R.layout.item_muying_search, parent, false);
                // Each tag gets a tracking id made of a prefix and the pinyin of the tag text.
                SpmFactory.createViewSpm().setSpm("android.canEatSearch.hotTag." + PinyinComparator.toPinyin(s))
                        .bindTo(view);
                view.setText(s);

                return view;
            }
        };
        mSearchHotList.setAdapter(hotAdapter);

        List<String> keywords = SearchHistory.getInstance().getKeywords(getContext());
        // Null and empty keyword lists are handled the same way: the history section is hidden and
        // historyData stays empty.
        if (keywords == null || keywords.isEmpty()) {
            mSearchHistory.setVisibility(GONE);
        } else {
            mSearchHistory.setVisibility(VISIBLE);
            historyData.addAll(keywords);
        }
        historyAdapter = new TagAdapter<String>(historyData) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                SuperTextView view = (SuperTextView) inflater.inflate(R.layout.item_muying_search, parent, false);
                SpmFactory.createViewSpm().setSpm("android.canEatSearch.historyTag." + PinyinComparator.toPinyin(s))
                        .bindTo(view);
                view.setText(s);
                return view;
            }
        };
        mSearchHistoryList.setAdapter(historyAdapter);

        resultAdapter = new SearchResultAdapter();
        // Result clicks are routed through SearchResultClickListener, which calls back into
        // onResultClick through dispatchResultClick.
        resultAdapter.setOnBRVAHItemClickListener(SearchResultClickListener.create(this));
        mSearchResultList.setLayoutManager(new LinearLayoutManager(getContext()));
        mSearchResultList.setAdapter(resultAdapter);
    }

    /**
     * A row with an empty food name does nothing. The adapter and position parameters are not used
     * here.
     */
    private void onResultClick(SearchResultAdapter adapter, CanEatData.FoodDataBean.DataBean bean, int position) {
        String name = bean.getFoodName();
        if (!TextUtils.isEmpty(name)) {
            Context context = getContext();
            // addKeyword returns whether the name is new. addHistory uses that to decide whether
            // an old copy must be removed first.
            boolean isNew = SearchHistory.getInstance().addKeyword(context, name);
            addHistory(name, isNew);
            // The browser URL is the configured baby transfer URL with the bean's code appended
            // through AppUtils. The view's context must be an Activity.
            BroswerActivity.launch((Activity) context, AppUtils.appendTransferCode(UrlConfig.getUrlConfig().getHomeBean().getBabyTransfer(), bean.getCode()));
        }
    }

    public void setHotNewData(List<String> hots) {
        // Null or empty input only hides the section. The previous hotData is kept, and the
        // adapter is not notified.
        if (hots != null && !hots.isEmpty()) {
            mSearchHot.setVisibility(VISIBLE);
            hotData.clear();
            hotData.addAll(hots);
            hotAdapter.notifyDataChanged();
        } else {
            mSearchHot.setVisibility(GONE);
        }
    }

    /**
     * When the entry is not new, its first existing copy is removed before it is inserted at index
     * 0. For example, ["b","a"] with "a" and isNew false becomes ["a","b"]. When isNew is true
     * nothing is removed, so an entry already in the list would appear twice.
     */
    public void addHistory(String history, boolean isNew) {
        if (!TextUtils.isEmpty(history)) {
            mSearchHistory.setVisibility(VISIBLE);
            if (!isNew) {
                historyData.remove(history);
            }
            historyData.add(0, history);
            historyAdapter.notifyDataChanged();
        }
    }

    public void setHistoryNewData(List<String> histories) {
        // Null or empty input only hides the section and leaves historyData as it was.
        if (histories != null && !histories.isEmpty()) {
            mSearchHistory.setVisibility(VISIBLE);
            historyData.clear();
            historyData.addAll(histories);
            historyAdapter.notifyDataChanged();
        } else {
            mSearchHistory.setVisibility(GONE);
        }
    }

    public void setResultNewData(List<CanEatData.FoodDataBean.DataBean> results) {
        // The result list is replaced in the SearchResultAdapter; the displayed panel does not
        // change.
        resultAdapter.setNewData(results);
    }

    public int getCurrentIndex() {
        // This returns 0, 1 or 2, matching VIEW_HOT, VIEW_HISTORY and VIEW_RESULT, when the layout
        // keeps that child order.
        return indexOfChild(getCurrentView());
    }

    public void showHot() {
        setDisplayedChild(VIEW_HOT);
    }

    public void showHistory() {
        setDisplayedChild(VIEW_HISTORY);
    }

    public void showResult() {
        setDisplayedChild(VIEW_RESULT);
    }

    private void bindListeners() {
        mSearchHotList.setOnTagClickListener(SearchTagClickListener.of(this));
        mSearchHistoryList.setOnTagClickListener(SearchTagSelectListener.of(this));
        // Clicks on the clear button are tracked under a fixed id before they reach the listener.
        SpmFactory.createViewSpm().setSpm("android.canEatSearch.clearHistory").setOnClickListener(SearchClickListener.of(this)).bindTo(mSearchClear);
    }

    final boolean onHotTagClick(View view, int position, FlowLayout parent) {
        // position indexes hotData directly, so the tag adapter must not be showing data that
        // hotData no longer holds.
        String text = hotData.get(position);
        if (searchListener != null) {
            searchListener.onSearch(text);
        }
        // Both tag handlers return true whether or not a listener is set.
        return true;
    }

    /**
     * This is not private so that dispatchHistoryTagClick and the listeners in this package can
     * reach it.
     */
    boolean onHistoryTagClick(View view, int position, FlowLayout parent) {
        String text = historyData.get(position);
        if (searchListener != null) {
            searchListener.onSearch(text);
        }
        return true;
    }

    /**
     * The saved keywords are cleared first, then the section is hidden and the in-memory list
     * emptied, so the stored and shown history agree.
     */
    final void onClearHistoryClick(View view) {
        SearchHistory.getInstance().clearKeywords(view.getContext());
        mSearchHistory.setVisibility(GONE);
        historyData.clear();
        historyAdapter.notifyDataChanged();
    }

    public void setOnSearchListener(OnSearchListener listener) {
        this.searchListener = listener;
    }

    // Gives the listener classes of this package access to the private handlers.
    static void dispatchResultClick(MuYingSearchSwitch searchSwitch, SearchResultAdapter adapter,
            CanEatData.FoodDataBean.DataBean bean, int position) {
        searchSwitch.onResultClick(adapter, bean, position);
    }

    /**
     * The return value passes through the result of onHistoryTagClick, which is always true.
     */
    static boolean dispatchHistoryTagClick(MuYingSearchSwitch searchSwitch, View view, int position, FlowLayout parent) {
        return searchSwitch.onHistoryTagClick(view, position, parent);
    }

    /**
     * Receives the text of the hot or history tag that was tapped.
     */
    public interface OnSearchListener {
        void onSearch(String text);
    }
}

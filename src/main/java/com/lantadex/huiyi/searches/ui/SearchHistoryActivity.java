/*
 * Runs the search entry page. While the box is empty it shows saved history tags and server hot
 * words; while text is present it fetches suggestions into a list instead. Every route to a search
 * (suggestion tap, history tag, hot word, Enter key) ends in doSearch, which fills the box, moves
 * the keyword to the front of the stored history and opens SearchIndexActivity. onResume rebuilds
 * the history tags and reloads the hot words.
 */
package com.lantadex.huiyi.searches.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.crazysunj.rvdivider.LinearDividerItemDecoration;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.api.ApiService;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.ui.BaseActivity;
import com.lantadex.huiyi.common.utils.AppUtils;
import com.lantadex.huiyi.common.utils.ClickUtils;
import com.lantadex.huiyi.search.other.SearchHistory;
import com.lantadex.huiyi.search.other.SearchView;
import com.lantadex.huiyi.searches.entity.HotWordBean;
import com.lantadex.huiyi.searches.ui.adapter.SearchTipAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.obtaria.framework.utils.ToastUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 搜索历史页
 */
public class SearchHistoryActivity extends BaseActivity {
    /**
     * SearchHistoryActivity_ViewBinding fills these view fields and sets them back to null in its
     * unbind.
     */
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.history_clear)
    TextView historyClear;
    @BindView(R.id.taglayout_history)
    TagFlowLayout taglayoutHistory;
    @BindView(R.id.layout_search_history)
    LinearLayout layoutSearchHistory;
    @BindView(R.id.taglayout_hotword)
    TagFlowLayout taglayoutHotword;
    @BindView(R.id.layout_search_hotword)
    LinearLayout layoutSearchHotword;
    @BindView(R.id.layout_tip)
    LinearLayout layoutTip;
    @BindView(R.id.search_view)
    SearchView searchView;
    SearchTipAdapter tipAdapter;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_search_history;
    }

    @Override
    protected void initViews() {
        historyClear.setOnClickListener(ClearHistoryClickListener.create(this));
        searchView.setFocusable(true);
        searchView.setFocusableInTouchMode(true);
        searchView.requestFocus();
        searchView.getmEtSearch().setHint("搜索医生/科室/医院/资讯/疾病");
        searchView.setmOnTextChangeListener(new SearchView.OnTextChangeListener() {
            @Override
            public void onTextChange(Editable text) {
                // Non-empty text fetches suggestions for the emoji-stripped text and switches to
                // the list. Clearing the box switches back to history and hot words.
                if (!TextUtils.isEmpty(text)) {
                    String strippedText = stripEmoji(text.toString());
                    loadSearchTips(strippedText);
                    setTipVisibility(View.GONE);
                } else {
                    setTipVisibility(View.VISIBLE);
                }
            }
        });

        recycleView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        tipAdapter = new SearchTipAdapter(this);
        recycleView.setAdapter(tipAdapter);
        recycleView.addItemDecoration(new LinearDividerItemDecoration.Builder()
                .setDividerHeight(1)
                .setDividerColor(getResources().getColor(R.color.gray_eeeeee))
                .setMarginLeft(ClickUtils.dpToPx(this, 10.0F))
                .build()
        );
        tipAdapter.setTipClickListener(new SearchTipAdapter.TipClickListener() {
            @Override
            public void onTipSelected(BaseViewHolder helper, String tip) {
                doSearch(tip);
            }
        });


    }

    /**
     * Clears the stored history and hides its section; the tag views are rebuilt only on the next
     * refreshHistory.
     */
    void onClearHistoryClick(View view) {
        SearchHistory.getInstance(getContext()).clear();
        layoutSearchHistory.setVisibility(View.GONE);
    }


    @Override
    protected void loadInitialData() {

    }

    @Override
    protected void onResume() {
        // Refreshing on every resume picks up any keyword that doSearch saved before jumping to
        // the results.
        super.onResume();
        refreshHistory();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports time on this page as an android.searchHistory timer event, measured from the
        // base activity's pageStartTime.
        SpmFactory
                .createTimerSpm()
                .setSpm("android.searchHistory")
                .setStartTime(pageStartTime)
                .send();
    }

    private void refreshHistory() {
        List<String> history = SearchHistory.getInstance(this).getHistory();
        // An empty history hides the whole section instead of clearing its tags.
        if (history.size() > 0) {
            layoutSearchHistory.setVisibility(View.VISIBLE);
            fillHistoryTags(taglayoutHistory, history);
        } else {
            layoutSearchHistory.setVisibility(View.GONE);
        }

        loadHotWords();
    }

    /**
     * 设置搜索提示和热词的显示模式
     */
    private void setTipVisibility(int visible) {
        // Only VISIBLE and GONE are handled. VISIBLE shows the history and hot-word layout and
        // hides the suggestion list, and GONE does the reverse. Any other value is logged and
        // changes nothing.
        if (visible == View.VISIBLE) {
            layoutTip.setVisibility(View.VISIBLE);
            recycleView.setVisibility(View.GONE);
        } else if (visible == View.GONE) {
            layoutTip.setVisibility(View.GONE);
            recycleView.setVisibility(View.VISIBLE);
        } else {
            Log.e("TAG", "setHotWordVisable: 显示模式设置错误");
        }
    }


    void doSearch(String tip) {
        // A null or empty keyword only shows a toast; nothing is saved or launched.
        if (TextUtils.isEmpty(tip)) {
            ToastUtils.show(this, "关键字不能为空");
        } else {
            // The box is filled and the history saved before launching, so on return onResume
            // already finds this keyword first.
            searchView.getmEtSearch().setText(tip);
            saveSearchHistory(tip);
            SearchIndexActivity.lauch(this, tip);
        }
    }

    /**
     * 加载联想字词
     */
    private void loadSearchTips(String strippedText) {
        // Each change to non-empty text starts a new request, whose results and errors go to the
        // consumers built for this page.
        ApiService
                .fetchSearchKeywords(strippedText)
                .subscribe(SearchHistoryReloadConsumer.create(this), SearchHistoryErrorConsumer.get());

    }


    void showSearchTips(List tips) throws Exception {
        // An empty result leaves the previous suggestions in the list rather than clearing them.
        if (tips.size() > 0) {
            tipAdapter.setNewData(tips);
        }
    }

    /**
     * Static error hook for the suggestion request; it only prints the stack trace.
     */
    static void logTipError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
    }

    /**
     * 加载热词
     */
    private void loadHotWords() {

        // Runs on every refreshHistory, so the hot words are fetched again each time the page
        // resumes.
        ApiService
                .fetchHotWords()
                .subscribe(SearchHistoryListConsumer.create(this), SearchHistoryReloadErrorConsumer.get());

    }

    void showHotWords(List hotWords) throws Exception {
        // An empty list hides the hot-word section. Otherwise the section is shown and its tags
        // are rebuilt.
        if (hotWords.size() > 0) {
            layoutSearchHotword.setVisibility(View.VISIBLE);
            fillHotWordTags(taglayoutHotword, hotWords);
        } else {
            layoutSearchHotword.setVisibility(View.GONE);
        }
    }

    static void logHotWordError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
    }


    private void fillHistoryTags(TagFlowLayout tagFlowLayout, final List<String> tagName) {
        tagFlowLayout.removeAllViews();
        // The same list serves as adapter data and as the source of tag text, which keeps labels
        // and click positions aligned.
        tagFlowLayout.setAdapter(new HistoryTagAdapter(this, tagName, tagName));
    }

    private void fillHotWordTags(TagFlowLayout tagFlowLayout, final List<HotWordBean> hotWords) {
        tagFlowLayout.removeAllViews();
        tagFlowLayout.setAdapter(new HotWordTagAdapter(this, hotWords));
    }


    /**
     * 移除emoji表情
     */
    private String stripEmoji(String input) {
        if (input != null) {
            // The pattern is compiled on every call and matches two surrogate-pair ranges and the
            // 2600–27FF block. For example, text ending in a U+2600 symbol comes back without it,
            // and null input returns null.
            Pattern pattern = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(input);
            if (matcher.find()) {
                input = matcher.replaceAll("");
            }
            return input;
        }
        return null;
    }


    /**
     * 如果存在该搜索记录，则将其移动到首位，否则添加到首位
     */
    private void saveSearchHistory(String tip) {
        // The list from getHistory is edited in place and written back. A null list or an empty
        // keyword returns without saving.
        List<String> history = SearchHistory.getInstance(this).getHistory();
        if (history == null || TextUtils.isEmpty(tip)) {
            return;
        }

        // For example, with history [a, b, c], a search for b removes it at index 1 and reinserts
        // it at the front, giving [b, a, c]. A search for d gives [d, a, b, c]. No size limit is
        // applied here.
        boolean isContains = historyContains(tip, history);
        if (!isContains) {
            history.add(0, tip);
            SearchHistory.getInstance(getContext()).saveHistory(history);

        } else {
            history.remove(history.indexOf(tip));
            history.add(0, tip);
            SearchHistory.getInstance(getContext()).saveHistory(history);

        }
    }

    /**
     * 列表中是否包含了该段字符串
     */
    private boolean historyContains(String str, List<String> history) {
        boolean isExist = false;
        // A linear scan with TextUtils.equals that stops at the first exact match.
        for (int i = 0; i < history.size(); i++) {
            String item = history.get(i);
            if (TextUtils.equals(str, item)) {
                isExist = true;
                break;
            }
        }
        return isExist;


    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // The keyword is taken only when the key is Enter and ClickUtils.isRapidClick() returns
        // true. It is trimmed and passed through AppUtils.sanitizeFileName before doSearch. Every
        // event still goes on to super.
        if (keyCode == KeyEvent.KEYCODE_ENTER && ClickUtils.isRapidClick()) {
            String keyWorld = AppUtils.sanitizeFileName(
                    searchView.getmEtSearch().getText().toString().trim());
            doSearch(keyWorld);
        }
        return super.dispatchKeyEvent(event);


    }

    /**
     * Opens this page from the given activity and applies the "right-in" transition.
     */
    public static void lauch(Activity activity) {
        Intent intent = new Intent(activity, SearchHistoryActivity.class);
        activity.startActivity(intent);
        ClickUtils.applyTransition("right-in", activity);
    }
}

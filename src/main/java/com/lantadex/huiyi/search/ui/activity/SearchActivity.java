/*
 * Searches doctors and departments (sourceId 0) or hospitals, doctors and departments (sourceId
 * 1). It also keeps a per-mode history of queries. One RecyclerView shows either the history or
 * the results, because each state swaps in its own adapter and toggles the not-found and
 * no-history panels around it. loadInitialData() calls showHistory(), which loads historyList from
 * the store for the current mode. Pressing Enter saves the query and then calls search(), and
 * tapping a history entry calls search() directly. Emptying the text box brings the history back
 * through handleEmptyText().
 */
package com.lantadex.huiyi.search.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import butterknife.BindView;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.AppConfig;
import com.lantadex.huiyi.common.api.ApiService;
import com.lantadex.huiyi.common.api.response.FuzzySearchVo;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.ui.BaseActivity;
import com.lantadex.huiyi.common.utils.AppUtils;
import com.lantadex.huiyi.common.utils.ClickUtils;
import com.lantadex.huiyi.common.utils.LogUtils2;
import com.lantadex.huiyi.search.entity.MainSearchBean;
import com.lantadex.huiyi.search.other.MainSearchHistory;
import com.lantadex.huiyi.search.other.SearchHistory;
import com.lantadex.huiyi.search.other.SearchView;
import com.lantadex.huiyi.search.ui.adapter.NewMainSeachAdapter;
import com.lantadex.huiyi.search.ui.adapter.SearchHisAdapter;
import com.lantadex.huiyi.search.ui.adapter.SearchResTAdapter;
import com.obtaria.framework.data.network.subscribe.ProgressSubscriber;
import com.obtaria.framework.utils.ToastUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 搜索医院、科室和医生
 */
@com.github.mzule.activityrouter.annotation.Router(value = "search", stringParams = "corpId", intParams = "sourceId")
public class SearchActivity extends BaseActivity {
    /**
     * 页面动画类型
     */
    private String animationType;

    @BindView(R.id.search_history)
    RecyclerView mRcSearchHistory;
    @BindView(R.id.search_view)
    SearchView searchView;
    @BindView(R.id.search_unfind)
    LinearLayout searchUnfind;
    @BindView(R.id.search_nohistory)
    LinearLayout searchNohistory;
    @BindView(R.id.layout_hospital)
    LinearLayout layout_hospital;
    /**
     * Read from the intent in initViews(). 1 selects the combined search and the MainSearchHistory
     * store. 0 selects the department/doctor search. Any other value keeps the layout's hint,
     * searches nothing and uses SearchHistory.
     */
    private int sourceId;
    private String corpId;

    /**
     * This is the list returned by the current history store, and saveHistory() appends to it and
     * writes the same list back. It must be loaded by showHistory() first, or nothing is saved.
     */
    private List<String> historyList;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Reports the time on page since pageStartTime at each pause, before the superclass pause
        // runs.
        SpmFactory.createTimerSpm()
                .setSpm("android.search")
                .setStartTime(pageStartTime).send();
        super.onPause();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initViews() {
        animationType = getIntent().getStringExtra("animationType");
        // Defaults to 0, so a start without the extra gets the department/doctor search and hides
        // the hospital layout.
        sourceId = getIntent().getIntExtra("sourceId", 0);

        switch (sourceId) {
            case 0:// 科室，医生
                searchView.getmEtSearch().setHint("搜索科室、医生");
                layout_hospital.setVisibility(View.GONE);
                break;

            case 1:// 医院，科室，医生
                searchView.getmEtSearch().setHint("搜索医院、医生、科室");
                break;

        }

        // Only a change to empty text matters here, and it brings the history back in place of
        // results; typing itself does not start a search.
        searchView.setmOnTextChangeListener(this::handleEmptyText);

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getContext());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRcSearchHistory.setLayoutManager(mLinearLayoutManager);
    }

    void handleEmptyText(Editable s) {
        if (TextUtils.isEmpty(s)) {
            showHistory();
        }
    }

    @Override
    protected void loadInitialData() {
        showHistory();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The search runs only for Enter and only when ClickUtils.isRapidClick() returns true. The
        // event is always passed on to the superclass afterwards.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && ClickUtils.isRapidClick()) {
            // The query is sanitized before the empty check, so text that sanitizes to empty shows
            // the toast instead of searching.
            String q = AppUtils.sanitizeFileName(searchView.getmEtSearch().getText().toString());
            if (TextUtils.isEmpty(q)) {
                ToastUtils.show(this, "关键字不能为空");
            } else {
                // History is saved before searching and keeps the query as typed; emoji are
                // stripped only from what is sent to the server.
                saveHistory(q);
                search(q);
                LogUtils2.log("TAG", "dispatchKeyEvent: ");
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 去掉emoji
     *
     * @param text
     * @return
     */
    private String removeEmoji(String text) {
        if (text != null) {
            // The pattern is compiled on every call. Null input is returned as null, and text with
            // no match is returned unchanged.
            Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                    Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
            Matcher emojiMatcher = emoji.matcher(text);

            if (emojiMatcher.find()) {
                text = emojiMatcher.replaceAll("");
            }
        }

        return text;
    }

    private void search(String q) {
        // Writing the query back into the box shows the text of a tapped history entry. Because
        // that text is not empty, the change listener does not reopen the history.
        searchView.getmEtSearch().setText(q);
        switch (sourceId) {

            case 0: {
                // 搜索医生科室
                corpId = getIntent().getStringExtra("corpId");
                String cityCode = AppConfig.getInstance().getCurrentCityCode();
                ApiService.fuzzySearch(corpId, removeEmoji(q), cityCode)
                        .subscribe(new ProgressSubscriber(this) {

                            @Override
                            public void onNext(Object o) {
                                showResult((FuzzySearchVo) o);
                            }

                            public void showResult(FuzzySearchVo fuzzySearchVo) {

                                // Results replace the history in the same RecyclerView. An empty
                                // result hides the list and shows the not-found panel instead.
                                if (fuzzySearchVo.getDoctList().size() == 0 && fuzzySearchVo.getDeptList().size() == 0) {
                                    searchUnfind.setVisibility(View.VISIBLE);
                                    mRcSearchHistory.setVisibility(View.GONE);
                                    searchNohistory.setVisibility(View.GONE);

                                } else {
                                    SearchResTAdapter mSearchResTAdapter = new SearchResTAdapter(SearchActivity.this.getContext());
                                    mSearchResTAdapter.setData(fuzzySearchVo);
                                    mRcSearchHistory.setAdapter(mSearchResTAdapter);
                                    mRcSearchHistory.setVisibility(View.VISIBLE);
                                    searchUnfind.setVisibility(View.GONE);
                                    searchNohistory.setVisibility(View.GONE);
                                }
                            }


                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                e.printStackTrace();

                                // On failure the list is made INVISIBLE rather than GONE, so it
                                // keeps its space while the not-found panel shows.
                                searchUnfind.setVisibility(View.VISIBLE);
                                searchNohistory.setVisibility(View.GONE);
                                mRcSearchHistory.setVisibility(View.INVISIBLE);
                            }


                        });

            }
            break;

            case 1:
                // 综合搜索
                ApiService.searchMain(removeEmoji(q), AppConfig.getInstance().getCurrentCityCode())
                        .subscribe(new ProgressSubscriber(this) {
                            @Override
                            public void onNext(Object o) {
                                showResult((MainSearchBean) o);
                            }

                            public void showResult(MainSearchBean mainSearchBean) {

                                // The result counts as empty only when all three lists are empty;
                                // a single hit in any of them shows NewMainSeachAdapter.
                                if (mainSearchBean.getCorpList().size() == 0 && mainSearchBean.getDoctList().size() == 0
                                        && mainSearchBean.getDeptList().size() == 0) {
                                    searchUnfind.setVisibility(View.VISIBLE);
                                    mRcSearchHistory.setVisibility(View.GONE);
                                    searchNohistory.setVisibility(View.GONE);

                                } else {
                                    NewMainSeachAdapter mSearchResTAdapter = new NewMainSeachAdapter(SearchActivity.this.getContext());
                                    mSearchResTAdapter.setSearchResult(mainSearchBean);
                                    mRcSearchHistory.setAdapter(mSearchResTAdapter);
                                    mRcSearchHistory.setVisibility(View.VISIBLE);
                                    searchUnfind.setVisibility(View.GONE);
                                    searchNohistory.setVisibility(View.GONE);
                                }

                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                searchUnfind.setVisibility(View.VISIBLE);
                                searchNohistory.setVisibility(View.GONE);
                                mRcSearchHistory.setVisibility(View.INVISIBLE);
                            }

                        });

                break;
        }

    }


    private void showHistory() {
        // Hides the not-found panel first, so returning from an empty search shows only history.
        searchUnfind.setVisibility(View.INVISIBLE);
        // The store is chosen from sourceId the same way as in saveHistory() and clearHistory(),
        // so each search mode keeps its own history.
        if (sourceId == 1) {
            historyList = MainSearchHistory.getInstance(getContext()).getHistory();
        } else {
            historyList = SearchHistory.getInstance(getContext()).getHistory();
        }


        if (historyList.size() == 0) {
            mRcSearchHistory.setVisibility(View.GONE);
            // Looks up the same view as searchNohistory, by its id.
            findViewById(R.id.search_nohistory).setVisibility(View.VISIBLE);
        } else {
            mRcSearchHistory.setVisibility(View.VISIBLE);
            findViewById(R.id.search_nohistory).setVisibility(View.GONE);

            // A fresh adapter replaces any result adapter and routes its clear action and item
            // taps back to clearHistory() and searchFromHistory().
            SearchHisAdapter mSearchHisAdapter = new SearchHisAdapter();
            mSearchHisAdapter.setHistory(historyList);
            mSearchHisAdapter.setClearListener(this::clearHistory);
            mSearchHisAdapter.setItemClickListener(this::searchFromHistory);
            mRcSearchHistory.setAdapter(mSearchHisAdapter);
        }
    }

    /**
     * Empties the store for the current mode, then lets showHistory() reload it. With an empty
     * list, that shows the no-history panel.
     */
    final void clearHistory() {
        if (sourceId == 1) {
            MainSearchHistory.getInstance(getContext()).clear();
        } else {
            SearchHistory.getInstance(getContext()).clear();
        }
        showHistory();
    }

    final void searchFromHistory(String q) {
        search(q);
    }


    private void showPopupWindow() {

        // The content is inflated without a parent, so the PopupWindow's WRAP_CONTENT sizes decide
        // its size; the window is anchored below the search view.
        View contentView = LayoutInflater.from(getContext()).inflate(
                R.layout.layout_popup_listview, null);


        ListView lvCurrentSearch = (ListView) contentView
                .findViewById(R.id.lv_currentsearch);
        lvCurrentSearch.setOnItemClickListener(SearchActivity::onPopupItemClick);


        PopupWindow popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);

        // 显示在搜索框下面
        popupWindow.showAsDropDown(searchView);

    }

    static void onPopupItemClick(AdapterView<?> parent, View view, int position,
                                 long id) {
    }

    /**
     * The extra keys match the ones read in initViews() and search(). "right-in" is stored for this
     * screen and also applied to the caller right away.
     */
    public static final void lauch(Activity activity, String corpId, int sourceId) {
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra("corpId", corpId);
        intent.putExtra("sourceId", sourceId);
        intent.putExtra("animationType", "right-in");
        activity.startActivity(intent);
        ClickUtils.applyTransition("right-in", activity);
    }

    @Override
    protected void playExitAnimation() {
        // animationType is null when the activity starts without that extra, for example through
        // the "search" route, which declares only corpId and sourceId. In that case no exit
        // transition is applied.
        if (animationType != null) {
            ClickUtils.applyTransition(animationType, this);
        }
    }

    /**
     * Adds q only if the list is loaded, q is not empty and no entry equals it exactly, and new
     * entries go at the end. Example: ["a"] with "b" becomes ["a","b"], and saving "a" again
     * changes nothing.
     */
    private void saveHistory(String q) {
        if (historyList != null && !TextUtils.isEmpty(q)
                && !containsHistory(q, historyList)) {
            historyList.add(q);
            LogUtils2.log("TAG", "SaveHistory: " + q);
            if (sourceId == 1) {
                MainSearchHistory.getInstance(getContext()).saveHistory(historyList);
            } else {
                SearchHistory.getInstance(getContext()).saveHistory(historyList);
            }
        }
    }

    /**
     * A linear scan with TextUtils.equals, so the match is exact and case-sensitive.
     */
    private boolean containsHistory(String q, List<String> historyList) {
        boolean contains = false;
        for (int i = 0; i < historyList.size(); i++) {
            if (TextUtils.equals(q, historyList.get(i))) {
                contains = true;
                break;
            }
        }
        return contains;
    }
}

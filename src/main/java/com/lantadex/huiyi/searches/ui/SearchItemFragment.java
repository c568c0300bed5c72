/*
 * Shows one tab of search results for a keyword, using the type, keyword and index that
 * setArguments stores; index picks which ApiService search loadByType starts, and indexes 1 and 2
 * also fetch filter selections for a header popup. Each success handler puts a new adapter on the
 * shared RecyclerView and fills it or attaches the shared empty view, while each error handler
 * switches the ContentViewHolder to its error state, whose retry reruns the same search. Index 0
 * fetches an ad, then the combined search, and merges every non-empty section into one list with
 * at most one ad row. Clicks pass a fast double-click guard and reach launchItem, which records
 * the pick and opens a page chosen by group code; onPause sends a timer event tagged with the
 * index.
 */
package com.lantadex.huiyi.searches.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.crazysunj.rvdivider.LinearDividerItemDecoration;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.broswer.ui.BroswerActivity;
import com.lantadex.huiyi.common.AppConfig;
import com.lantadex.huiyi.common.EventModels;
import com.lantadex.huiyi.common.UrlConfig;
import com.lantadex.huiyi.common.UserSession;
import com.lantadex.huiyi.common.api.ApiService;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.ui.BaseFragment;
import com.lantadex.huiyi.common.utils.AppUtils;
import com.lantadex.huiyi.common.utils.ClickUtils;
import com.lantadex.huiyi.common.widget.ContentViewHolder;
import com.lantadex.huiyi.home.ui.activity.HospitalActivity;
import com.lantadex.huiyi.searches.SelectionPopupWindow;
import com.lantadex.huiyi.searches.entity.AppAd;
import com.lantadex.huiyi.searches.entity.CorpBean;
import com.lantadex.huiyi.searches.entity.DeptsBean;
import com.lantadex.huiyi.searches.entity.DoctsBean;
import com.lantadex.huiyi.searches.entity.JibBean;
import com.lantadex.huiyi.searches.entity.NewsBean;
import com.lantadex.huiyi.searches.entity.SearchMainBean;
import com.lantadex.huiyi.searches.entity.SearchResult;
import com.lantadex.huiyi.searches.entity.Selection;
import com.lantadex.huiyi.searches.entity.ZzkBean;
import com.lantadex.huiyi.searches.ui.adapter.SearchCorpAdapter;
import com.lantadex.huiyi.searches.ui.adapter.SearchDeptAdapter;
import com.lantadex.huiyi.searches.ui.adapter.SearchDoctAdapter;
import com.lantadex.huiyi.searches.ui.adapter.SearchJibAdapter;
import com.lantadex.huiyi.searches.ui.adapter.SearchMainAdapter;
import com.lantadex.huiyi.searches.ui.adapter.SearchNewsAdapter;
import com.lantadex.huiyi.searches.ui.adapter.SearchZzkAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchItemFragment extends BaseFragment {

    @BindView(R.id.recycle_view)
    RecyclerView recycleView;

    @BindView(R.id.content_view_holder)
    ContentViewHolder contentViewHolder;

    /**
     * Label inside emptyView; each renderer sets its message here before attaching emptyView to
     * its adapter.
     */
    TextView emptyText;

    /**
     * One inflated view reused by every adapter this fragment creates; renderDocts and renderCorps
     * detach it from its current parent first, because a View can have only one parent.
     */
    View emptyView;

    /**
     * Passed as the parameter name to fetchSelections for indexes 1 and 2, and from there into the
     * filter popup.
     */
    String type;

    /**
     * Search keyword from the arguments; the doctor, corp and main-list click handlers read this
     * field, while the other handlers use the keyword captured when their search was started.
     */
    String keyWord;

    /**
     * Chooses the search in loadByType and the filtered search in applySelection, and suffixes the
     * timer tag: index 2 sends "android.search2".
     */
    int index;

    /**
     * Ad placed in the main list as a type 1 row; loadAdThenSearch sets it before the combined
     * search result arrives, and the fallback path in onAdError leaves it unchanged, so it is null
     * if no ad has been fetched yet.
     */
    AppAd ad;

    LinearLayout choiceLayout;

    /**
     * Filter header, hidden when the selection fetch fails and made visible when selections
     * arrive.
     */
    FrameLayout headLayout;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_search_item;
    }

    @Override
    public void initViews(View root) {
        super.initViews(root);
        // Inflated with no parent so it stays unattached until an adapter takes it as its empty
        // view.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_search_nodata, null);
        emptyText = emptyView.findViewById(R.id.tv_nodata);
        // Retry reruns loadInitialData, so it repeats the search for the same stored type, keyword
        // and index.
        contentViewHolder.setRetryListener(v -> onRetry(v));
        recycleView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Dividers use the light gray color and start 30 units from the left edge.
        recycleView.addItemDecoration(new LinearDividerItemDecoration.Builder()
                .setDividerColor(getResources().getColor(R.color.gray_eeeeee)).setMarginLeft(30)
                .build());
        headLayout = root.findViewById(R.id.layout_head);
        choiceLayout = root.findViewById(R.id.item_home_choice);
    }

    void onRetry(View v) {
        loadInitialData();
    }

    @Override
    public void loadInitialData() {
        loadByType(type, keyWord, index);
    }

    /**
     * Maps index to a request: 0 and any unlisted value run the ad plus combined search, 1 runs
     * searchCorps, 2 runs searchDocts, 3 runs searchDepts, 4 runs searchJib, 5 runs searchZzk and
     * 6 runs searchNews. For example, index 1 starts searchCorps(keyword) and, independently,
     * fetchSelections(type).
     */
    private void loadByType(String type, String keyword, int index) {
        switch (index) {
            case 0:
                loadMainResults(keyword);
                break;
            case 1:
                loadZzkList(keyword);
                loadSelection(type);
                break;
            case 2:
                loadDocts(keyword);
                loadSelection(type);
                break;
            case 3:
                loadJibList(keyword);
                break;
            case 4:
                loadDepts(keyword);
                break;
            case 5:
                loadZzk(keyword);
                break;
            case 6:
                loadJibs(keyword);
                break;
            default:
                loadMainResults(keyword);
                break;
        }
    }

    /**
     * Runs separately from the result request: on success the header is shown and wired to the
     * popup, and on failure only the header is hidden, so the results are not affected.
     */
    private void loadSelection(String paramName) {
        ApiService.fetchSelections(paramName)
                .subscribe(selections -> showFilter(paramName, selections),
                        this::onFilterError);
    }

    /**
     * Holds on to this selections list; every click on the choice layout builds a new popup from
     * the same list, anchored on the header.
     */
    void showFilter(String paramName, List<Selection> selections) throws Exception {
        headLayout.setVisibility(View.VISIBLE);
        choiceLayout.setOnClickListener(v -> showSelectionPopup(selections, paramName, v));
    }

    /**
     * Confirm sends the confirmed list with the current keyWord and index to applySelection;
     * dismiss does nothing, so closing without confirming keeps the current results.
     */
    void showSelectionPopup(List<Selection> selections, String paramName, View v) {

        new SelectionPopupWindow(getContext())
                .init(headLayout, selections)
                .setOnSelectionListener(new SelectionPopupWindow.OnSelectionListener() {
                    @Override
                    public void onConfirm(List<Selection> selections) {
                        applySelection(keyWord, selections, index, paramName);
                    }

                    @Override
                    public void onDismiss() {

                    }
                }).show();
    }

    /**
     * Hides the header so no filter control is shown when selections can't be loaded.
     */
    final void onFilterError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        headLayout.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Sends a timer event tagged "android.search" plus the index, such as "android.search3"
        // for index 3, starting from pageStartTime.
        SpmFactory.createTimerSpm()
                .setSpm("android.search" + index)
                .setStartTime(pageStartTime)
                .send();

    }

    /**
     * Here type receives the fragment index: 1 runs the filtered corp search and 2 the filtered
     * doctor search, and any other value sends no request. The query string is built once, before
     * the branch.
     */
    private void applySelection(String keyword, List<Selection> selections, int type, String layout) {
        String param = buildParamString(selections);
        switch (type) {
            case 1:
                loadFilteredCorps(param, keyword);
                break;
            case 2:
                loadFilteredResults(param, keyword);
                break;
        }
    }

    /**
     * Filtered doctor results go to the same renderDocts as the unfiltered search, so both look
     * alike and use the same empty handling.
     */
    private void loadFilteredResults(String param, String keyword) {
        ApiService.searchDoctsNew(param, keyword)
                .subscribe(this::showDoctsResult, this::onDoctsError);
    }

    void showDoctsResult(DoctsBean doctsBean) throws Exception {
        renderDocts(doctsBean);
    }

    final void onDoctsError(Throwable throwable) throws Exception {
        contentViewHolder.showError();
        throwable.printStackTrace();
    }

    /**
     * Filtered corp results go to the same renderCorps as the unfiltered searchCorps path.
     */
    private void loadFilteredCorps(String param, String keyword) {
        ApiService.searchCorpsNew(param, keyword)
                .subscribe(this::showCorpsResult, this::onCorpsError);
    }

    void showCorpsResult(CorpBean corpBean) throws Exception {
        renderCorps(corpBean);
    }

    final void onCorpsError(Throwable throwable) throws Exception {
        contentViewHolder.showError();
        throwable.printStackTrace();
    }

    // builds "?name=v1,v2&name2=v3" from the selected values
    private String buildParamString(List<Selection> selections) {
        // Worked case: groups a with x and y selected, b with nothing selected, and c with w
        // selected give "a=x,y", then nothing, then "&c=w", so the result is "?a=x,y&c=w"; if
        // nothing at all is selected, the result is "".
        String remoteParam = "";
        for (int i = 0; i < selections.size(); i++) {
            String selectionValue = "";
            for (int j = 0; j < selections.get(i).getSelections().size(); j++) {
                if (selections.get(i).getSelections().get(j).isSelect()) {
                    // The first selected value is added bare and later ones get a leading comma,
                    // so a group with x and y selected builds "x,y".
                    if (TextUtils.isEmpty(selectionValue)) {
                        selectionValue += selections.get(i).getSelections().get(j).getSelectionValue();
                    } else {
                        selectionValue += "," + selections.get(i).getSelections().get(j).getSelectionValue();
                    }
                }
            }

            String param = TextUtils.isEmpty(selectionValue) ? "" : selections.get(i).getParamName() + "=" + selectionValue;

            // Every non-empty pair gets a leading "&", and a group with no selected value adds an
            // empty string.
            param = TextUtils.isEmpty(param) ? "" : "&" + param;
            // While nothing has been added yet, the pair's "&" becomes "?"; an empty pair keeps
            // remoteParam empty, so the next non-empty pair still gets the "?".
            if (TextUtils.isEmpty(remoteParam)) {
                remoteParam = param.replace("&", "?");
            } else
                remoteParam += param;

        }
        return remoteParam;
    }

    /**
     * Calls searchNews and renders with SearchNewsAdapter; the keyword is captured here and later
     * used when a click is recorded.
     */
    private void loadJibs(String keyword) {
        ApiService.searchNews(keyword)
                .subscribe(newsBean -> showNews(keyword, newsBean), this::onNewsError);
    }

    /**
     * A new adapter each time replaces the previous one; results with a null or empty item list
     * show emptyView with the per-category message.
     */
    void showNews(String keyword, NewsBean newsBean) throws Exception {
        contentViewHolder.showContent();
        SearchNewsAdapter adapter = new SearchNewsAdapter();
        recycleView.setAdapter(adapter);
        adapter.setOnItemLayoutCLickListener((v, position, object) -> onNewsItemClick(keyword, v, position, object));
        if (newsBean.getItems() != null && newsBean.getItems().size() > 0) {
            adapter.setNewData(newsBean.getItems());
        } else {
            emptyText.setText("该分类下未找到相关内容");
            adapter.setEmptyView(emptyView);
        }
    }

    /**
     * The position passed on is read by launchItem as a group code, where 5 with a
     * NewsBean.ItemsBeanX opens the news page; other pairs do nothing.
     */
    final void onNewsItemClick(String keyword, View v, int position, Object object) {
        if (!ClickUtils.isFastDoubleClick()) {//防止快速点击
            launchItem(keyword, position, object);
        }
    }

    final void onNewsError(Throwable throwable) throws Exception {
        contentViewHolder.showError();
        throwable.printStackTrace();
    }

    /**
     * Calls searchZzk; failures go to onMainError, which shows the error state like the other
     * handlers.
     */
    private void loadZzk(String keyword) {
        ApiService.searchZzk(keyword)
                .subscribe(zzkBean -> showZzk(keyword, zzkBean),
                        this::onMainError);

    }

    void showZzk(String keyword, ZzkBean zzkBean) throws Exception {
        contentViewHolder.showContent();
        SearchZzkAdapter adapter = new SearchZzkAdapter(getContext());
        recycleView.setAdapter(adapter);
        adapter.setOnItemLayoutCLickListener((v, position, object) -> onZzkItemClick(keyword, v, position, object));
        if (zzkBean.getItems() != null && zzkBean.getItems().size() > 0) {
            adapter.setNewData(zzkBean.getItems());
        } else {
            emptyText.setText("该分类下未找到相关内容");
            adapter.setEmptyView(emptyView);
        }
    }

    final void onZzkItemClick(String keyword, View v, int position, Object object) {
        if (!ClickUtils.isFastDoubleClick()) {//防止快速点击
            launchItem(keyword, position, object);
        }
    }

    void onMainError(Throwable throwable) throws Exception {
        contentViewHolder.showError();
        throwable.printStackTrace();
    }

    /**
     * Calls searchJib and renders with SearchJibAdapter.
     */
    private void loadDepts(String keyword) {
        ApiService.searchJib(keyword)
                .subscribe(jibBean -> showJib(keyword, jibBean),
                        this::onJibError);
    }

    void showJib(String keyword, JibBean jibBean) throws Exception {

        contentViewHolder.showContent();
        SearchJibAdapter adapter = new SearchJibAdapter();
        recycleView.setAdapter(adapter);
        adapter.setOnItemLayoutCLickListener((v, position, object) -> onJibItemClick(keyword, v, position, object));
        if (jibBean.getItems() != null && jibBean.getItems().size() > 0) {
            adapter.setNewData(jibBean.getItems());
        } else {
            emptyText.setText("该分类下未找到相关内容");
            adapter.setEmptyView(emptyView);
        }
    }

    final void onJibItemClick(String keyword, View v, int position, Object object) {
        if (!ClickUtils.isFastDoubleClick()) {//防止快速点击
            launchItem(keyword, position, object);
        }
    }

    private void onJibError(Throwable throwable) throws Exception {
        contentViewHolder.showError();
        throwable.printStackTrace();
    }

    /**
     * Calls searchDepts and renders with SearchDeptAdapter.
     */
    private void loadJibList(String keyword) {
        ApiService.searchDepts(keyword)
                .subscribe(deptsBean -> showDepts(keyword, deptsBean),
                        this::onDeptError);
    }

    void showDepts(String keyword, DeptsBean deptsBean) throws Exception {
        contentViewHolder.showContent();
        SearchDeptAdapter adapter = new SearchDeptAdapter(getContext());
        recycleView.setAdapter(adapter);
        adapter.setOnItemLayoutCLickListener((v, position, object) -> onDeptItemClick(keyword, v, position, object));
        if (deptsBean.getItems() != null && deptsBean.getItems().size() > 0) {
            adapter.setNewData(deptsBean.getItems());
        } else {
            emptyText.setText("该分类下未找到相关内容");
            adapter.setEmptyView(emptyView);
        }

    }

    void onDeptItemClick(String keyword, View v, int position, Object object) {
        if (!ClickUtils.isFastDoubleClick()) {//防止快速点击
            launchItem(keyword, position, object);
        }
    }

    void onDeptError(Throwable throwable) throws Exception {
        contentViewHolder.showError();
        throwable.printStackTrace();
    }

    /**
     * Unfiltered doctor search; filtered results arrive later through loadFilteredResults and
     * render in the same way.
     */
    private void loadDocts(String keyword) {
        ApiService.searchDocts(keyword)
                .subscribe(this::showDoctsSummary,
                        this::onDoctsSummaryError);
    }


    void showDoctsSummary(DoctsBean doctsBean) throws Exception {
        renderDocts(doctsBean);

    }

    private void onDoctsSummaryError(Throwable throwable) throws Exception {
        contentViewHolder.showError();
        throwable.printStackTrace();
    }

    /**
     * Shared by the unfiltered and filtered doctor searches; the click handler reads the keyWord
     * field, not a captured keyword.
     */
    private void renderDocts(DoctsBean doctsBean) {
        contentViewHolder.showContent();
        SearchDoctAdapter adapter = new SearchDoctAdapter(getContext());
        recycleView.setAdapter(adapter);
        adapter.setOnItemLayoutCLickListener(this::onDoctItemClick);
        if (doctsBean.getItems() != null && doctsBean.getItems().size() > 0) {
            adapter.setNewData(doctsBean.getItems());
        } else {
            emptyText.setText("该分类下未找到相关内容");
            // A filter renders again: the empty view leaves the list that showed it before.
            if (emptyView.getParent() != null) {
                ((ViewGroup) emptyView.getParent()).removeView(emptyView);
            }
            adapter.setEmptyView(emptyView);
        }
    }

    final void onDoctItemClick(View v, int position, Object object) {
        if (!ClickUtils.isFastDoubleClick()) {//防止快速点击
            launchItem(keyWord, position, object);
        }
    }

    private void loadZzkList(String keyword) {
        ApiService.searchCorps(keyword)
                .subscribe(this::showCorpsSummary,
                        this::onCorpsSummaryError);
    }

    void showCorpsSummary(CorpBean corpsBean) throws Exception {
        renderCorps(corpsBean);
    }

    void onCorpsSummaryError(Throwable throwable) throws Exception {
        contentViewHolder.showError();
        throwable.printStackTrace();
    }

    /**
     * Shared by the unfiltered and filtered corp searches; when empty, it shows a shorter message
     * than the per-category renderers and detaches emptyView from any earlier adapter first.
     */
    private void renderCorps(CorpBean corpsBean) {
        contentViewHolder.showContent();
        SearchCorpAdapter adapter = new SearchCorpAdapter(getContext());
        recycleView.setAdapter(adapter);
        adapter.setOnItemLayoutCLickListener(this::onCorpItemClick);
        if (corpsBean.getItems() != null && corpsBean.getItems().size() > 0) {

            adapter.setNewData(corpsBean.getItems());
        } else {
            emptyText.setText("未找到相关内容");
            if (emptyView.getParent() != null) {
                ((ViewGroup) emptyView.getParent()).removeView(emptyView);
            }
            adapter.setEmptyView(emptyView);
        }
    }

    final void onCorpItemClick(View v, int position, Object object) {
        if (!ClickUtils.isFastDoubleClick()) {//防止快速点击
            launchItem(keyWord, position, object);
        }
    }

    /**
     * The error handler covers the whole chain, so it runs if fetchAppAd fails or if searchAll
     * inside flatMap fails; either way onAdError tries searchAll once more without a new ad, and
     * only that second failure shows the error state.
     */
    private void loadMainResults(String keyword) {
        ApiService.fetchAppAd(42L, UserSession.getInstance().getUserId())
                .flatMap(appAd -> loadAdThenSearch(keyword, appAd))
                .subscribe(this::showMainResultOk,
                        throwable -> onAdError(keyword, throwable));
    }

    /**
     * Stores the ad as a side effect before returning the search, so ad is set by the time
     * renderMainResults runs on this path.
     */
    io.reactivex.ObservableSource<SearchResult> loadAdThenSearch(String keyword, AppAd appAd) throws Exception {
        this.ad = appAd;
        return ApiService.searchAll(keyword);
    }

    private void showMainResultOk(SearchResult searchResult) throws Exception {
        contentViewHolder.showContent();
        renderMainResults(searchResult);
    }

    /**
     * Falls back to a plain search; the ad field is not updated here, so the list uses whatever ad
     * was stored earlier.
     */
    void onAdError(String keyword, Throwable throwable) throws Exception {
        throwable.printStackTrace();
        ApiService.searchAll(keyword).subscribe(this::showMainResult, this::onMainResultError);
    }

    private void showMainResult(SearchResult searchResult) throws Exception {
        contentViewHolder.showContent();
        renderMainResults(searchResult);
    }

    void onMainResultError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        contentViewHolder.showError();
    }

    /**
     * Builds rows as SearchMainBean: type 6 is a header for group g with its haveMore flag, items
     * use their group code (0 jib, 2 docts, 3 corps, 4 depts, 5 news, 7 zzk), and type 1 is the
     * ad. adTag places the ad once, after the first non-empty section. Example: no doctors, 3
     * corps and 2 depts give header(6,3), 3 corp rows, the ad, header(6,4) and 2 dept rows, which
     * is 8 rows in all.
     */
    void renderMainResults(SearchResult searchResult) {
        List<SearchMainBean> mainBeanList = new ArrayList<>();
        boolean adTag = false;
        // With no exact type, the order is docts, corps, depts, news, jib, zzk, each with a
        // header.
        if (TextUtils.isEmpty(searchResult.getExactType())) {
            DoctsBean doctsBean = searchResult.getDoctsBean();
            if (doctsBean != null && doctsBean.getItems() != null && doctsBean.getItems().size() > 0) {
                mainBeanList.add(new SearchMainBean(6, 2, doctsBean.getHaveMore()));
                for (int i = 0; i < doctsBean.getItems().size(); i++) {
                    mainBeanList.add(new SearchMainBean(2, doctsBean.getItems().get(i)));
                }
                adTag = true;
                mainBeanList.add(new SearchMainBean(1, ad));
            }
            CorpBean corpBean = searchResult.getCorpBean();
            if (corpBean != null && corpBean.getItems() != null && corpBean.getItems().size() > 0) {
                mainBeanList.add(new SearchMainBean(6, 3, corpBean.getHaveMore()));
                for (int i = 0; i < corpBean.getItems().size(); i++) {
                    mainBeanList.add(new SearchMainBean(3, corpBean.getItems().get(i)));
                }
                if (!adTag) { adTag = true;
                    mainBeanList.add(new SearchMainBean(1, ad));
                }
            }
        } else {
            // For exact "doct", doctor rows are flagged true and have no header, and corps follow
            // with a header; "corp" swaps the two. Any other non-empty exact type shows neither
            // section.
            if (searchResult.getExactType().equals("doct")) {
                DoctsBean doctsBean = searchResult.getDoctsBean();
                if (doctsBean != null && doctsBean.getItems() != null && doctsBean.getItems().size() > 0) {
                    for (int i = 0; i < doctsBean.getItems().size(); i++) {
                        mainBeanList.add(new SearchMainBean(2, doctsBean.getItems().get(i), true));
                    }
                    adTag = true;
                    mainBeanList.add(new SearchMainBean(1, ad));
                }
                CorpBean corpBean = searchResult.getCorpBean();
                if (corpBean != null && corpBean.getItems() != null && corpBean.getItems().size() > 0) {
                    mainBeanList.add(new SearchMainBean(6, 3, corpBean.getHaveMore()));
                    for (int i = 0; i < corpBean.getItems().size(); i++) {
                        mainBeanList.add(new SearchMainBean(3, corpBean.getItems().get(i)));
                    }
                    if (!adTag) { adTag = true;
                        mainBeanList.add(new SearchMainBean(1, ad));
                    }
                }
            }
            if (searchResult.getExactType().equals("corp")) {
                CorpBean corpBean = searchResult.getCorpBean();
                if (corpBean != null && corpBean.getItems() != null && corpBean.getItems().size() > 0) {
                    for (int i = 0; i < corpBean.getItems().size(); i++) {
                        mainBeanList.add(new SearchMainBean(3, corpBean.getItems().get(i), true));
                    }
                    adTag = true;
                    mainBeanList.add(new SearchMainBean(1, ad));
                }
                DoctsBean doctsBean = searchResult.getDoctsBean();
                if (doctsBean != null && doctsBean.getItems() != null && doctsBean.getItems().size() > 0) {
                    mainBeanList.add(new SearchMainBean(6, 2, doctsBean.getHaveMore()));
                    for (int i = 0; i < doctsBean.getItems().size(); i++) {
                        mainBeanList.add(new SearchMainBean(2, doctsBean.getItems().get(i)));
                    }
                    if (!adTag) { adTag = true;
                        mainBeanList.add(new SearchMainBean(1, ad));
                    }
                }
            }
        }

        // The remaining sections are added in the same way after the doctor and corp part,
        // whatever the exact type.
        DeptsBean deptsBean = searchResult.getDeptsBean();
        if (deptsBean != null && deptsBean.getItems() != null && deptsBean.getItems().size() > 0) {
            mainBeanList.add(new SearchMainBean(6, 4, deptsBean.getHaveMore()));
            for (int i = 0; i < deptsBean.getItems().size(); i++) {
                mainBeanList.add(new SearchMainBean(4, deptsBean.getItems().get(i)));
            }
            if (!adTag) { adTag = true;
                mainBeanList.add(new SearchMainBean(1, ad));
            }
        }

        NewsBean newsBean = searchResult.getNewsBean();
        if (newsBean != null && newsBean.getItems() != null && newsBean.getItems().size() > 0) {
            mainBeanList.add(new SearchMainBean(6, 5, newsBean.getHaveMore()));
            for (int i = 0; i < newsBean.getItems().size(); i++) {
                mainBeanList.add(new SearchMainBean(5, newsBean.getItems().get(i)));
            }
            if (!adTag) { adTag = true;
                mainBeanList.add(new SearchMainBean(1, ad));
            }
        }
        JibBean jibBean = searchResult.getJibBean();
        if (jibBean != null && jibBean.getItems() != null && jibBean.getItems().size() > 0) {
            mainBeanList.add(new SearchMainBean(6, 0, jibBean.getHaveMore()));
            for (int i = 0; i < jibBean.getItems().size(); i++) {
                mainBeanList.add(new SearchMainBean(0, jibBean.getItems().get(i)));
            }
            if (!adTag) { adTag = true;
                mainBeanList.add(new SearchMainBean(1, ad));
            }
        }
        ZzkBean zzkBean = searchResult.getZzkBean();
        if (zzkBean != null && zzkBean.getItems() != null && zzkBean.getItems().size() > 0) {
            mainBeanList.add(new SearchMainBean(6, 7, zzkBean.getHaveMore()));
            for (int i = 0; i < zzkBean.getItems().size(); i++) {
                mainBeanList.add(new SearchMainBean(7, zzkBean.getItems().get(i)));
            }
            if (!adTag) { adTag = true;
                mainBeanList.add(new SearchMainBean(1, ad));
            }
        }

        SearchMainAdapter adapter = new SearchMainAdapter(getActivity(), mainBeanList);
        recycleView.setAdapter(adapter);

        // Listeners are set only when there are rows; an empty list gets emptyView instead.
        if (mainBeanList.size() > 0) {
            adapter.setItemClickListener(new SearchMainAdapter.ItemClickListener() {
                @Override
                public void onLayoutClick(View view, int group) {

                    // A header click posts an UnreadCountEvent carrying the header's group code on
                    // the default EventBus.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new EventModels.UnreadCountEvent(group));
                }
            });
            adapter.setOnItemLayoutCLickListener(this::onMainItemClick);
        } else {
            emptyText.setText("未找到相关内容");
            adapter.setEmptyView(emptyView);
        }
    }

    void onMainItemClick(View v, int position, Object object) {
        if (!ClickUtils.isFastDoubleClick()) {//防止快速点击
            launchItem(keyWord, position, object);
        }
    }

    /**
     * groupPosition selects the branch and instanceof checks the item, so a group code paired with
     * the wrong item type, or codes such as 1 or 6, does nothing. Each branch records the pick,
     * builds a URL, appends a tracking tag and opens it in BroswerActivity.
     */
    private void launchItem(String keyword, int groupPosition, Object object) {
        switch (groupPosition) {
            case 0:
                if (object instanceof JibBean.ItemsBean) {
                    JibBean.ItemsBean jibbean = (JibBean.ItemsBean) object;
                    saveSearchRecord(keyword, jibbean.getId(), jibbean.getName(), "jib");
                    String url = AppUtils.buildNewsListUrl(
                            AppConfig.getInstance().getCurrentCityCode(),
                            "jib",
                            jibbean.getCode());
                    url = AppUtils.appendSpm(url, "android.searchJib");
                    BroswerActivity.launch(getActivity(), url);
                }
                break;
            case 2:
                if (object instanceof DoctsBean.ItemsBean) {
                    DoctsBean.ItemsBean doctsBean = (DoctsBean.ItemsBean) object;
                    saveSearchRecord(keyword, doctsBean.getId(), doctsBean.getDoct_name(), "docts");
                    // The doctor and department names have their <em> highlight tags stripped
                    // before the URL is built, and the whole URL is stripped again afterwards,
                    // which also covers the hospital name passed in unstripped.
                    String url = AppUtils.buildDoctorDetailUrl(
                            doctsBean.getCorp_id(),
                            doctsBean.getDept_code(),
                            doctsBean.getDoct_code(),
                            doctsBean.getDoct_name().replace("<em>", "").replace("</em>", ""),
                            doctsBean.getDept_name().replace("<em>", "").replace("</em>", ""),
                            doctsBean.getCorp_name());
                    url = url.replace("<em>", "").replace("</em>", "");
                    url = AppUtils.appendSpm(url, "android.searchDoct");
                    BroswerActivity.launch(getActivity(), url);
                }
                break;
            case 3:
                if (object instanceof CorpBean.ItemsBean) {
                    CorpBean.ItemsBean corpBean = (CorpBean.ItemsBean) object;
                    saveSearchRecord(keyword, corpBean.getId(), corpBean.getName(), "corps");
                    // If the config has no native "hospital" URL, the native HospitalActivity
                    // opens with the corp id; otherwise that URL gets the corp id and city code
                    // and opens in the browser.
                    String localCorpUrl = UrlConfig.getUrlConfig().getNativeValue("hospital");
                    if (TextUtils.isEmpty(localCorpUrl)) {
                        HospitalActivity.launch(getActivity(), String.valueOf(corpBean.getCorp_id()));
                    } else {
                        String url = AppUtils.appendCorpUnion(
                                localCorpUrl,
                                String.valueOf(corpBean.getCorp_id()),
                                AppConfig.getInstance().getCurrentCityCode());
                        url = AppUtils.appendSpm(url, "android.searchCorp");
                        BroswerActivity.launch(getActivity(), url);
                    }
                }
                break;
            case 4:
                if (object instanceof DeptsBean.ItemsBean) {
                    DeptsBean.ItemsBean deptsBean = (DeptsBean.ItemsBean) object;
                    saveSearchRecord(keyword, deptsBean.getId(), deptsBean.getDept_name(), "depts");
                    String url = AppUtils.buildDocListUrl(
                            deptsBean.getCorp_id(),
                            deptsBean.getDept_code(),
                            deptsBean.getDept_name().replace("<em>", "").replace("</em>", ""));
                    url = AppUtils.appendSpm(url, "android.searchDept");
                    BroswerActivity.launch(getActivity(), url);
                }
                break;
            case 5:
                if (object instanceof NewsBean.ItemsBeanX) {
                    NewsBean.ItemsBeanX newsBean = (NewsBean.ItemsBeanX) object;
                    saveSearchRecord(keyword, newsBean.getId(), newsBean.getTitle(), "news");
                    String url = AppUtils.buildNewsUrl(newsBean.getId());
                    url = AppUtils.appendSpm(url, "android.searchNews");
                    BroswerActivity.launch(getActivity(), url);
                }
                break;
            case 7:
                if (object instanceof ZzkBean.ItemsBean) {
                    ZzkBean.ItemsBean zzkBean = (ZzkBean.ItemsBean) object;
                    saveSearchRecord(keyword, zzkBean.getId(), zzkBean.getName(), "zzk");
                    String url = AppUtils.buildNewsListUrl(
                            AppConfig.getInstance().getCurrentCityCode(),
                            "news",
                            zzkBean.getCode());
                    url = AppUtils.appendSpm(url, "android.searchZzk");
                    BroswerActivity.launch(getActivity(), url);
                }
                break;
        }
    }

    /**
     * Does not wait for a reply: the result and any error are both dropped, so the page opens at
     * once whether or not the record is saved.
     */
    private void saveSearchRecord(String keyword, String categoryId, String value, String
            category) {
        ApiService.checkSearchFlag(keyword,
                categoryId,
                value,
                category).subscribe(SearchItemFragment::ignoreResult, SearchItemFragment::ignoreError);
    }

    static void ignoreResult(Boolean result) {
    }

    static void ignoreError(Throwable throwable) {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * args is dereferenced directly, so it must not be null; a missing "index" reads as 0, which
     * selects the combined search. These fields must be set before loadInitialData runs.
     */
    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        type = args.getString("type");
        keyWord = args.getString("keyWord");
        index = args.getInt("index");
    }

}

package com.lantadex.huiyi.searches.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.lantadex.huiyi.AppScreens;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.broswer.ui.BroswerActivity;
import com.lantadex.huiyi.common.app.HuiyiApplication;
import com.lantadex.huiyi.home.ui.activity.MainActivity;
import com.lantadex.huiyi.search.other.SearchHistory;

import java.util.List;

import org.junit.Test;

/** The new search: hot words, history and tips, then the results in tabs with their filters. */
public class NewSearchTest extends AppScreens {

    /** Nothing in the app opens the search page: its own launch does, from the main screen. */
    private static SearchHistoryActivity openSearch() throws Exception {
        MainActivity main = start(MainActivity.class);
        SearchHistoryActivity.lauch(main);
        SearchHistoryActivity search = startNext(main, SearchHistoryActivity.class);
        await(() -> findText(search.getWindow().getDecorView(), "流感疫苗") != null);
        return search;
    }

    /** The results of the word "心血管内科", picked among the tips of "心". */
    private static SearchIndexActivity resultsOfATip() throws Exception {
        SearchHistoryActivity search = openSearch();
        type(search, R.id.et_search, "心");
        await(() -> findText(search.findViewById(R.id.recycle_view), "心悸") != null);
        tapText(search, "心血管内科");
        return startNext(search, SearchIndexActivity.class);
    }

    /** The shown page of the result tabs. */
    private static View page(SearchIndexActivity results, int index) throws Exception {
        ViewPager pager = results.findViewById(R.id.news_viewpager);
        pager.setCurrentItem(index);
        Fragment[] shown = new Fragment[1];
        await(() -> {
            for (Fragment fragment : results.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof SearchItemFragment && ((SearchItemFragment) fragment).index == index
                        && fragment.getView() != null) {
                    shown[0] = fragment;
                }
            }
            return shown[0] != null;
        });
        return shown[0].getView();
    }

    @Test
    public void aTipOpensTheResultsWhoseRowsOpenTheirPagesWithTheWordMarked() throws Exception {
        SearchIndexActivity results = resultsOfATip();
        assertEquals("心血管内科", SearchHistory.getInstance(results).getHistory().get(0));

        View all = page(results, 0);
        await(() -> findText(all, "王建国 主任医师") != null);
        // the department row, further down, shows the word as the server marked it, in the
        // highlight colour
        RecyclerView rows = all.findViewById(R.id.recycle_view);
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        await(() -> findText(all, "心血管内科") != null);
        TextView dept = (TextView) findText(all, "心血管内科");
        assertEquals(1, ((Spanned) dept.getText()).getSpans(0, 5, ForegroundColorSpan.class).length);

        rows.scrollToPosition(0);
        await(() -> findText(all, "王建国 主任医师") != null);
        tapText(results, "王建国 主任医师");
        assertTrue(nextStarted(results).getStringExtra("url").contains("doctCode=D001"));
        await(() -> server.received().stream().anyMatch(r -> r.startsWith("spider/api/click")));
    }

    @Test
    public void theDoctorsTabIsFilteredByTitle() throws Exception {
        SearchIndexActivity results = resultsOfATip();

        View doctors = page(results, 2);
        await(() -> findText(doctors, "李心怡 副主任医师") != null && doctors.findViewById(R.id.layout_head).getVisibility() == View.VISIBLE);
        tapView(doctors.findViewById(R.id.item_home_choice));
        View popup = shadowOf(HuiyiApplication.getInstance()).getLatestPopupWindow().getContentView();
        tapView(findText(popup, "主任医师"));
        tapView(popup.findViewById(R.id.tv_confirm));
        await(() -> findText(doctors, "李心怡 副主任医师") == null);
        assertNotNull(findText(doctors, "王建国 主任医师"));
        assertTrue(server.received().stream().anyMatch(r -> r.startsWith("spider/api/newSearch?title=1")));
    }

    @Test
    public void anEmptyWordIsRefusedAndAWordWithoutResultsSaysSo() throws Exception {
        SearchHistoryActivity search = openSearch();
        pressEnter(search);
        assertEquals("关键字不能为空", toast());
        assertNull(nextStarted(search));

        // a hot word of a page opens it; the others search like a typed word
        tapText(search, "流感疫苗");
        assertEquals(BroswerActivity.class.getName(), nextStarted(search).getComponent().getClassName());
        tapText(search, "心血管内科");
        startNext(search, SearchIndexActivity.class);
        type(search, R.id.et_search, "儿童");
        pressEnter(search);
        SearchIndexActivity results = startNext(search, SearchIndexActivity.class);
        // the newest word first, a word searched again moves to the front
        List<String> history = SearchHistory.getInstance(search).getHistory();
        assertEquals("儿童", history.get(0));
        assertEquals("心血管内科", history.get(1));

        View all = page(results, 0);
        await(() -> findText(all, "未找到相关内容") != null);
    }
}

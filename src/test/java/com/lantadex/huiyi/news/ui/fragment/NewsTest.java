/*
 * These tests cover the news screens: the news tab, classification, poster and publisher pages,
 * the headlines fragment and a video row. Each test first edits server.data and then starts a
 * screen, so the screen loads the edited data. Helpers carry the shared steps. newsTab opens the
 * tab and waits for an article, manyArticles grows classification 1 past a page, scrollDown pushes
 * the list to its end for paging, and row climbs from a view to its list row. tapTab taps a tab
 * label's parent, and playButton searches the player depth-first for its tap target.
 */
package com.lantadex.huiyi.news.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lantadex.huiyi.AppScreens;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.app.HuiyiApplication;
import com.lantadex.huiyi.headlines.news.HeadLinesFragment;
import com.lantadex.huiyi.home.ui.activity.HospitalActivity;
import com.lantadex.huiyi.home.ui.activity.MainActivity;
import com.lantadex.huiyi.news.ui.activity.SingleItemActivity;
import com.lantadex.huiyi.news.ui.activity.SinglePosterActivity;
import com.lantadex.huiyi.news.ui.activity.SinglePublisherActivity;
import com.lantadex.huiyi.news.ui.activity.TYSActivity;
import com.xiao.nicevideoplayer.NiceMediaPlayerManager;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The news tab, the pages of a classification, a poster and a publisher, the headlines, videos. */
// a tall screen, so that the lists show all their rows
@Config(qualifiers = "h2000dp")
public class NewsTest extends AppScreens {

    /**
     * That article's title marks the news list as loaded.
     */
    private static MainActivity newsTab() throws Exception {
        MainActivity main = start(MainActivity.class);
        tapText(main, main.getString(R.string.tab_news));
        await(() -> findText(main.getWindow().getDecorView(), "三分钟学会正确洗手") != null);
        return main;
    }

    /** More articles in classification 1 than a page holds (20): 25 in all. */
    private static void manyArticles() {
        JsonArray news = server.data.getAsJsonArray("news");
        // Each copy is a deep copy of the first article, so it keeps that article's other fields.
        // Only its id (6001 to 6022) and title ("第1篇" to "第22篇") differ.
        for (int i = 1; i <= 22; i++) {
            JsonObject article = news.get(0).getAsJsonObject().deepCopy();
            article.addProperty("id", 6000 + i);
            article.addProperty("title", "第" + i + "篇");
            news.add(article);
        }
    }

    /** Scrolls the list to its end, where the next page is asked for, until the condition holds. */
    private static void scrollDown(RecyclerView list, java.util.concurrent.Callable<Boolean> until) throws Exception {
        await(() -> {
            // Scrolling is repeated on each attempt because each new page appends rows and moves
            // the last position.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return until.call();
        });
    }

    /** The row of the list that shows the view. */
    private static View row(View view) {
        // Climbs until the parent is the RecyclerView, so the view returned is the row itself. The
        // view must sit inside a RecyclerView.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** A tab of a TabLayout, which takes its taps itself (no click listener). */
    private static void tapTab(View root, String title) {
        // Runs the main looper's tasks due within the next second so the tabs are laid out before
        // the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((View) findText(root, title).getParent()).performClick();
    }

    /** The player's play button: the image over the cover that takes taps. */
    private static View playButton(View view) {
        // The first clickable ImageView in depth-first order is the button. The method returns
        // null if no view matches.
        if (view instanceof android.widget.ImageView && view.hasOnClickListeners()) {
            return view;
        }
        // The ViewGroup check in the loop condition ends it at once for leaf views.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = playButton(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void theNewsTabListsArticlesThatOpenInTheBrowserAndItsClassificationsOpenTheirPage() throws Exception {
        // first, an article of pictures that has two of them
        JsonArray news = server.data.getAsJsonArray("news");
        // A deep copy, so the original first article stays unchanged in the list. Type 2 and two
        // picture URLs built from the huiyi.server property make it a picture article.
        JsonObject pictures = news.get(0).getAsJsonObject().deepCopy();
        pictures.addProperty("id", 5900);
        pictures.addProperty("type", 2);
        pictures.addProperty("title", "两张检查图片");
        pictures.add("pictures", new JsonArray());
        pictures.getAsJsonArray("pictures").add(System.getProperty("huiyi.server") + "files/img/lab-1.png");
        pictures.getAsJsonArray("pictures").add(System.getProperty("huiyi.server") + "files/img/lab-2.png");
        // A new array with the picture article first, then all the old ones, replaces news, so the
        // new article heads the list.
        JsonArray withPictures = new JsonArray();
        withPictures.add(pictures);
        withPictures.addAll(news);
        server.data.add("news", withPictures);
        MainActivity main = newsTab();
        View root = main.getWindow().getDecorView();
        assertNotNull(findText(root, "两张检查图片"));
        // the classifications come by their own request, apart from the articles
        await(() -> findText(root, "医院动态") != null);
        tapText(main, "春季流感预防指南");
        // The article opens as a url extra pointing at article-details.html.
        assertTrue(nextStarted(main).getStringExtra("url").contains("article-details.html"));

        tapText(main, "医院动态");
        SingleItemActivity item = startNext(main, SingleItemActivity.class);
        await(() -> findText(item.getWindow().getDecorView(), "新院区门诊正式开诊") != null);
        // The classification page lists only its own classification's articles.
        assertNull(findText(item.getWindow().getDecorView(), "春季流感预防指南"));
    }

    @Test
    public void aClassificationPageLoadsPageAfterPageToTheLastAndAnEmptyOneSaysSo() throws Exception {
        manyArticles();
        // nothing in the app opens this page: the extras of its own launch
        TYSActivity page = start(TYSActivity.class, new Intent(HuiyiApplication.getInstance(), TYSActivity.class)
                .putExtra("webview_title", "听医说").putExtra("classfyId", 1));
        View root = page.getWindow().getDecorView();
        RecyclerView list = page.findViewById(R.id.recycle_view);
        // 24 articles: a page of 20 and the last of 4, each once, then the end of the list
        await(() -> list.getAdapter().getItemCount() == 20 + 1);
        scrollDown(list, () -> findText(root, page.getString(R.string.brvah_load_end)) != null);
        assertEquals(24 + 1, list.getAdapter().getItemCount());

        // Classification 3 has no articles, so its page must show the empty text.
        SingleItemActivity empty = start(SingleItemActivity.class, new Intent(page, SingleItemActivity.class)
                .putExtra("webview_title", "用药指南").putExtra("classfyId", 3));
        await(() -> findText(empty.getWindow().getDecorView(), "暂无相关资讯") != null);
    }

    @Test
    public void aFailedPageShowsItsErrorAndItsRetryLoadsIt() throws Exception {
        JsonArray news = server.data.getAsJsonArray("news");
        // the server can't read its news
        server.data.remove("news");
        SinglePosterActivity poster = start(SinglePosterActivity.class, new Intent(HuiyiApplication.getInstance(),
                SinglePosterActivity.class).putExtra("publisherId", "P7").putExtra("publisherType", 2));
        View root = poster.getWindow().getDecorView();
        await(() -> findText(root, poster.getString(R.string.content_network_error)) != null);

        server.data.add("news", news);
        // Tapping the error text retries the load, which now finds the news again.
        tapText(poster, poster.getString(R.string.content_network_error));
        await(() -> findText(root, "新院区门诊正式开诊") != null);
        // The poster page shows only publisher P7's articles.
        assertNull(findText(root, "春季流感预防指南"));
    }

    @Test
    public void aHospitalPublisherShowsItsArticlesAndOpensTheHospital() throws Exception {
        MainActivity main = newsTab();
        // the publisher head of an article of the hospital
        tapView(row(findText(main.getWindow().getDecorView(), "三分钟学会正确洗手")).findViewById(R.id.rl_head));
        // Only the launched class is checked. The publisher page itself is opened next by route.
        assertEquals(SinglePublisherActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        SinglePublisherActivity publisher = route("singlePublisher?publisherId=101&publisherType=1", SinglePublisherActivity.class);
        View root = publisher.getWindow().getDecorView();
        await(() -> findText(root, "文章 2") != null);
        // The two trailing spaces are part of the label's text and must match exactly.
        tapText(publisher, "去医院主页  ");
        startNext(publisher, HospitalActivity.class);
    }

    @Test
    public void theHeadlinesShowTheNewsOfEachClassificationInTabs() throws Exception {
        // nothing in the app hosts the headlines: the fragment on its own, in a screen of the app
        TYSActivity host = start(TYSActivity.class, new Intent(HuiyiApplication.getInstance(), TYSActivity.class));
        HeadLinesFragment headlines = new HeadLinesFragment();
        // commitNow adds the fragment at once, so getView is not null on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, headlines).commitNow();
        await(() -> findText(headlines.getView(), "春季流感预防指南") != null);
        tapTab(headlines.getView(), "医院动态");
        await(() -> findText(headlines.getView(), "新院区门诊正式开诊") != null);
        tapTab(headlines.getView(), "用药指南");
        // An empty classification shows this text in its tab.
        await(() -> findText(headlines.getView(), "未能查询到有效信息 请稍后关注") != null);
    }

    @Test
    public void aVideoArticlePlaysInTheListsPlayer() throws Exception {
        String url = "https://video.medapp.example/hand-washing.mp4";
        // Registers a 180000 ms (three-minute) length and no preparation delay for the URL, so the
        // shadow player can take it as a data source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(HuiyiApplication.getInstance(), Uri.parse(url), null),
                new ShadowMediaPlayer.MediaInfo(180000, 0));
        MainActivity main = newsTab();
        NiceVideoPlayer player = (NiceVideoPlayer) row(findText(main.getWindow().getDecorView(), "三分钟学会正确洗手"))
                .findViewById(R.id.video);
        tapView(playButton(player));
        await(player::isPlaying);
        // The shared player manager must now hold this row's player as the current one.
        assertEquals(player, NiceMediaPlayerManager.instance().getCurrentNiceVideoPlayer());
    }
}

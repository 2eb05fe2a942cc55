/*
 * Robolectric tests that drive the search, search result, news home, news search and web screens
 * through their views, much as a user would. Each test opens a screen with Backend.open and enters
 * text or clicks through the Backend helpers. openNext then follows the intent the screen started:
 * it asserts the target class and builds that screen with the intent's extras. Lists fill
 * asynchronously, so the tests poll adapter counts with waitForRows, whose totals include the
 * list's non-data items. The main looper is idled before row reads the laid-out children.
 */
package com.zalsalin.always.wxliving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.zalsalin.always.wxliving.ui.activity.NewsHomeActivity;
import com.zalsalin.always.wxliving.ui.activity.NewsSearchActivity;
import com.zalsalin.always.wxliving.ui.activity.NewsSearchResultActivity;
import com.zalsalin.always.wxliving.ui.activity.SearchActivity;
import com.zalsalin.always.wxliving.ui.activity.SearchResultActivity;
import com.zalsalin.always.wxliving.ui.activity.WatchBackDetailsActivity;
import com.zalsalin.always.wxliving.ui.activity.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Jobs 15-17: search, the news home and the news search against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchNewsTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so the screens' requests have a backend to reach from the first
        // screen onward.
        Backend.start();
    }

    @Test
    public void searchShowsRowsAndOpensTheReplay() throws Exception {
        SearchActivity activity = Backend.open(SearchActivity.class);
        Backend.type(activity, R.id.et_content, "赛");
        Backend.click(activity, R.id.ll_right);
        // Fails unless the search screen started the result screen, which is then built with the
        // keyword extras.
        SearchResultActivity result = openNext(activity, SearchResultActivity.class);
        RecyclerView list = (RecyclerView) result.findViewById(R.id.listview);
        // eleven hits, more than a page: the trailers first, the oldest replay last
        waitForRows(list, 2 + 11);
        assertEquals("预告", text(row(list, "好声音总决赛"), R.id.tv_vedioType));
        View replay = row(list, "好声音选拔赛第二场");
        assertEquals("回顾", text(replay, R.id.tv_vedioType));
        // Clicking a replay row starts the watch-back screen; its tv_vedioName shows that the
        // row's data travelled in the extras.
        replay.performClick();
        WatchBackDetailsActivity watch = openNext(result, WatchBackDetailsActivity.class);
        assertEquals("好声音选拔赛第二场", text(watch.getWindow().getDecorView(), R.id.tv_vedioName));
        // Only laid-out children are searched by row, so the end of the list is brought into
        // layout before the oldest replay is looked for.
        list.scrollToPosition(11);
        row(list, "足球友谊赛");
    }

    @Test
    public void emptyKeywordIsRefused() {
        SearchActivity activity = Backend.open(SearchActivity.class);
        Backend.click(activity, R.id.ll_right);
        // With no keyword the screen only toasts, so getNextStartedActivity has nothing to return.
        assertEquals("您还没有输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aHotWordSearchesAgain() throws Exception {
        // The earlier search leaves the word behind, and the test expects it among the hot words
        // that the grid then loads.
        search("亲子厨房");
        SearchActivity activity = Backend.open(SearchActivity.class);
        final GridView grid = (GridView) activity.findViewById(R.id.mv_allsearch);
        // The grid's adapter fills once the hot-word request answers, so wait for a nonzero count
        // before reading items.
        Backend.waitUntil(() -> grid.getAdapter().getCount() > 0);
        List<Object> words = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            words.add(grid.getAdapter().getItem(i));
        }
        assertTrue(words.indexOf("亲子厨房") >= 0);
        // getView with a null convertView builds the cell outside layout, so its index label can
        // be read even if the grid has not laid it out.
        View word = grid.getAdapter().getView(words.indexOf("亲子厨房"), null, grid);
        // The index label is one-based: the word at adapter position 0 shows "1".
        assertEquals(String.valueOf(words.indexOf("亲子厨房") + 1), text(word, R.id.tv_index));
        word.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The hot word is handed to the next screen in the "info" extra.
        assertEquals("亲子厨房", next.getStringExtra("info"));
    }

    @Test
    public void newsByCategoryOpensTheArticle() throws Exception {
        NewsHomeActivity activity = Backend.open(NewsHomeActivity.class);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.listview);
        // The categories are their own RecyclerView, nested in the home list's item at position 1.
        RecyclerView types = categories(list);
        // the search entry and the four categories
        Backend.waitUntil(() -> types.getAdapter().getItemCount() == 5);
        // Lets the five category cells lay out before row searches them.
        layOut(types);
        row(types, "体育").performClick();
        // 体育 holds one article
        waitForRows(list, 3 + 1);
        row(list, "篮球联赛决赛落幕").performClick();
        WebViewActivity web = openNext(activity, WebViewActivity.class);
        WebView webView = (WebView) web.findViewById(R.id.webview);
        // The check reads the URL the WebView shadow last loaded, which carries the article's
        // object_id 2.
        assertEquals("http://backend.example/index.php/News/info/object_id/2", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void newsListLoadsMoreUntilTheCount() throws Exception {
        NewsHomeActivity activity = Backend.open(NewsHomeActivity.class);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.listview);
        // all categories: a page of 10 of the 19 articles
        waitForRows(list, 3 + 10);
        layOut(list);
        // Scrolling far past the end asks for the next page, and a dialog is expected to be
        // showing while it loads.
        list.scrollBy(0, 100000);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // 19 articles are the first page of 10 plus a second page of 9.
        waitForRows(list, 3 + 19);
        layOut(list);
        // the count is reached: no page is asked for any more
        list.scrollBy(0, 100000);
        // Once all 19 are shown, scrolling asks for nothing more, so the latest dialog is no
        // longer showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void newsSearchFindsArticles() throws Exception {
        NewsHomeActivity home = Backend.open(NewsHomeActivity.class);
        RecyclerView types = categories((RecyclerView) home.findViewById(R.id.listview));
        Backend.waitUntil(() -> types.getAdapter().getItemCount() == 5);
        layOut(types);
        // Position 0 of the category list is the search entry; clicking it opens the news search
        // screen.
        types.findViewHolderForAdapterPosition(0).itemView.performClick();
        NewsSearchActivity activity = openNext(home, NewsSearchActivity.class);
        Backend.type(activity, R.id.et_content, "开");
        ((TextView) activity.findViewById(R.id.et_content)).onEditorAction(0);
        NewsSearchResultActivity result = openNext(activity, NewsSearchResultActivity.class);
        RecyclerView list = (RecyclerView) result.findViewById(R.id.listview);
        // eleven hits: a page of ten, then the eleventh
        waitForRows(list, 2 + 10);
        row(list, "城市马拉松今日开跑").performClick();
        Intent next = shadowOf(result).getNextStartedActivity();
        // The result row hands on the article's URL, with object_id 1, in the "info" extra.
        assertEquals("http://api.example/index.php/News/info/object_id/1", next.getStringExtra("info"));
        // After the first page of 10, scrolling to the end loads the eleventh hit.
        list.scrollBy(0, 100000);
        waitForRows(list, 2 + 11);
        layOut(list);
        list.scrollBy(0, 100000);
        // With 11 of 11 shown, a further scroll starts no load, so no dialog is showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Searches a word through the search screen, as a user does.
     */
    private static void search(String word) throws Exception {
        // Waits for exactly one hit (2 + 1), so the word passed in must match a single item.
        SearchActivity activity = Backend.open(SearchActivity.class);
        Backend.type(activity, R.id.et_content, word);
        Backend.click(activity, R.id.ll_right);
        RecyclerView list = (RecyclerView) openNext(activity, SearchResultActivity.class).findViewById(R.id.listview);
        waitForRows(list, 2 + 1);
    }

    /**
     * Opens the screen the activity started last, with its extras.
     */
    private static <T extends Activity> T openNext(Activity activity, Class<T> clazz) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Compares class names, so a start of the wrong screen fails here, before it is built.
        assertEquals(clazz.getName(), next.getComponent().getClassName());
        // An intent without extras gets an empty Bundle rather than null.
        return Backend.open(clazz, next.getExtras() == null ? new Bundle() : next.getExtras());
    }

    /**
     * Waits until a paging list holds rows rows, its refresh header, headers and footer counted.
     */
    private static void waitForRows(final RecyclerView list, final int rows) throws Exception {
        Backend.waitUntil(() -> list.getAdapter().getItemCount() == rows);
    }

    private static RecyclerView categories(RecyclerView list) {
        // Layout must run first: findViewHolderForAdapterPosition only finds holders that are laid
        // out.
        layOut(list);
        return (RecyclerView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.listview);
    }

    private static void layOut(RecyclerView list) {
        // Advances the main looper by 20 ms, so queued layout passes and posted callbacks run; the
        // same idle serves any list.
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
    }

    /**
     * The shown row whose title is title.
     */
    private static View row(RecyclerView list, String title) {
        // Only children already laid out are searched, so a row scrolled off screen is not found.
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            TextView view = (TextView) child.findViewById(R.id.tv_title);
            if (view == null) {
                // Category cells carry their label in tv_typecontent instead of tv_title.
                view = (TextView) child.findViewById(R.id.tv_typecontent);
            }
            if (view != null && title.equals(view.getText().toString())) {
                return child;
            }
        }
        // assertNotNull with null always throws, with the missing title in the message, so the
        // return below is never reached.
        assertNotNull("no row " + title, null);
        return null;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}

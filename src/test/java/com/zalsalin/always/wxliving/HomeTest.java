/*
 * Checks the launcher's home tabs under Robolectric against a local backend. It covers the six tab
 * pages and their lists, the rows and headers that open other screens, paging a channel list to
 * its end, the zone and month chips, and cancelling subscriptions. Each test opens MainActivity
 * through Backend and reaches a tab's page by moving its ViewPager. It reads a list by laying the
 * RecyclerView out tall enough to bind every row, then collecting its TextViews by id. Network
 * answers land on the main looper, so every check of loaded content waits with Backend.waitUntil.
 * Screens that clicks start are read back with getNextStartedActivity from MainActivity's shadow.
 */
package com.zalsalin.always.wxliving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.bridarex.library.View.LrRecycleview.recyclerview.LRecyclerView;
import com.zalsalin.always.wxliving.bean.respond.HomeListBean;
import com.zalsalin.always.wxliving.db.UserUtils;
import com.zalsalin.always.wxliving.ui.activity.ChannelListActivity;
import com.zalsalin.always.wxliving.ui.activity.NewsHomeActivity;
import com.zalsalin.always.wxliving.ui.activity.SearchActivity;
import com.zalsalin.always.wxliving.ui.activity.WatchBackDetailsActivity;
import com.zalsalin.always.wxliving.ui.activity.WatchLivingDetailsActivity;
import com.zalsalin.always.wxliving.weight.BannerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

/**
 * Jobs 1 and 9-14: the launcher's two top pages and the home tabs against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * The tab titles in display order. Both the home fragment and the second main tab's fragment
     * must show exactly these.
     */
    private static final List<String> TABS = Arrays.asList("直播", "频道", "专题", "推荐", "订阅", "预告");
    /**
     * Compared with containsAll, so extra channels or another order still pass.
     */
    private static final List<String> CHANNELS = Arrays.asList("体育", "音乐", "新闻", "综艺", "教育", "美食");
    /** The seed's trailers, one 0, 1, ... 6 months ahead. */
    private static final List<String> TRAILERS = Arrays.asList("好声音总决赛", "马拉松训练营", "美食节开幕",
            "跨季音乐会", "春季篮球赛", "亲子厨房", "读书分享会");

    /**
     * Each test must set this before calling selectMainTab, nextStarted or clickRow, because they
     * read started screens from its shadow.
     */
    private MainActivity main;

    /**
     * Gives each test a fresh backend and no stored user. Tests that need a login call
     * Backend.loggedIn themselves.
     */
    @Before
    public void setUp() throws Exception {
        Backend.start();
        UserUtils.clearUserInfo(RuntimeEnvironment.getApplication());
    }

    @Test
    public void launcherShowsTheSixTabsWithTheirFirstPages() throws Exception {
        // Logs in first, so the subscribe page has a user whose subscriptions it can list.
        Backend.loggedIn();
        main = Backend.open(MainActivity.class);
        // The home fragment is whatever sits in fl_main once MainActivity has been set up.
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.fl_main);
        assertEquals(TABS, tabs(home));

        RecyclerView live = list(page(home, 0));
        // Ten titles make one full first page, the same page size the channel list test pages
        // past.
        Backend.waitUntil(() -> texts(live, R.id.tv_title).size() == 10);
        assertTrue(texts(live, R.id.tv_title).contains("城市马拉松全程直播"));
        // This page's root view is the RecyclerView itself. The other pages hold an LRecyclerView
        // with id listview.
        RecyclerView channels = (RecyclerView) page(home, 1).getView();
        Backend.waitUntil(() -> texts(channels, R.id.tv_name).containsAll(CHANNELS));
        RecyclerView special = list(page(home, 2));
        Backend.waitUntil(() -> !texts(special, R.id.tv_title).isEmpty());
        // The zone chips must match exactly and in this order, while the titles are only checked
        // for inclusion.
        assertEquals(Arrays.asList("好声音", "城市马拉松", "美食节", "读书会"), texts(special, R.id.tv_typecontent));
        assertTrue(texts(special, R.id.tv_title).containsAll(Arrays.asList("夜听音乐会", "好声音总决赛", "好声音选拔赛第二场")));
        RecyclerView recommend = list(page(home, 3));
        Backend.waitUntil(() -> texts(recommend, R.id.tv_title).contains("夜听音乐会"));
        RecyclerView subscribe = list(page(home, 4));
        // A new user's subscribe page lists exactly these two channels, in this order.
        Backend.waitUntil(() -> texts(subscribe, R.id.tv_title).equals(Arrays.asList("体育", "音乐")));
        RecyclerView trailer = list(page(home, 5));
        Backend.waitUntil(() -> texts(trailer, R.id.tv_title).contains(TRAILERS.get(0)));
        // The trailer page's chips read as months() builds them: this month and the six after it.
        assertEquals(months(), texts(trailer, R.id.tv_typecontent));

        // the second tab hosts LivingFragment, whose first page lists this month's trailers and the hot channels
        Fragment living = selectMainTab(1);
        // The second main tab repeats the same six tabs.
        assertEquals(TABS, tabs(living));
        RecyclerView livingOne = list(page(living, 0));
        // This first page mixes trailers with channel names, so both requests must have been
        // answered.
        Backend.waitUntil(() -> texts(livingOne, R.id.tv_title).contains(TRAILERS.get(0))
                && texts(livingOne, R.id.tv_name).containsAll(CHANNELS));
        assertEquals(months(), texts(livingOne, R.id.tv_typecontent));
    }

    @Test
    public void liveTabAndHeaderOpenTheirScreens() throws Exception {
        // No login is needed, because these checks use public lists only.
        main = Backend.open(MainActivity.class);
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.fl_main);
        ViewPager pager = (ViewPager) home.getView().findViewById(R.id.viewPager);
        RecyclerView live = list(page(home, 0));
        // The channel names sit in the live page's header, so waiting for them and for a row
        // covers both requests.
        Backend.waitUntil(() -> texts(live, R.id.tv_name).containsAll(CHANNELS)
                && texts(live, R.id.tv_title).contains("城市马拉松全程直播"));

        // the banner's slides with their pictures from /data/upload/
        BannerView banner = (BannerView) live.findViewById(R.id.banner);
        // BannerView's first child is the pager of slides and its second is the caption of the
        // current slide.
        final ViewPager slides = (ViewPager) banner.getChildAt(0);
        assertEquals(3, slides.getAdapter().getCount());
        assertEquals("城市马拉松全程直播", ((TextView) banner.getChildAt(1)).getText().toString());
        // Lays the list out on each poll so the slide pager keeps its pages attached. It stops
        // once the first slide's picture has loaded into its ImageView.
        Backend.waitUntil(() -> {
            layOut(live);
            return ((ImageView) slides.getChildAt(0)).getDrawable() != null;
        });

        // a row opens the live room when its status is 2 (live now), the replay otherwise
        assertOpens(WatchLivingDetailsActivity.class, 2, clickRow(live, "城市马拉松全程直播"));
        // (the replays follow the lives and trailers: page on while lives added elsewhere push them down)
        for (int i = 0; i < 3 && !texts(live, R.id.tv_title).contains("新闻早知道"); i++) {
            // Each scroll to the end asks for one more page, and the wait lets that answer land.
            // At most three pages are fetched.
            scrollToEnd(live);
            Backend.waitUntil(() -> !loadingMore(live));
        }
        // assertOpens reads the status back from the serialized row that the intent carries under
        // "info".
        assertOpens(WatchBackDetailsActivity.class, 3, clickRow(live, "新闻早知道"));
        assertOpens(WatchBackDetailsActivity.class, 1, clickRow(live, "好声音总决赛"));

        // The ad flipper fills from a request of its own, so it is waited for separately.
        Backend.waitUntil(() -> ((ViewFlipper) live.findViewById(R.id.vf_ad)).getChildCount() > 0);
        ((ViewFlipper) live.findViewById(R.id.vf_ad)).getChildAt(0).performClick();
        // The ad's click started this screen, read from MainActivity's shadow.
        assertEquals(NewsHomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        Intent channel = clickRow(live, R.id.tv_name, "体育");
        assertEquals(ChannelListActivity.class.getName(), channel.getComponent().getClassName());
        // This channel row passes "1" as the String extra "info".
        assertEquals("1", channel.getStringExtra("info"));
        live.findViewById(R.id.ll_jump2Channel).performClick();
        // The header's jump link moves the home pager to the channel page, index 1.
        assertEquals(1, pager.getCurrentItem());

        // tap idles the looper after the click, so ButterKnife accepts the next one.
        tap(home.getView().findViewById(R.id.ll_search));
        assertEquals(SearchActivity.class.getName(), nextStarted().getComponent().getClassName());
        // HomeFragment's dropdown jumps its pager
        tap(home.getView().findViewById(R.id.ll_right));
        // The dropdown opens as a window of its own and is found as the last window view.
        RecyclerView menu = dropdown();
        // Five entries: the dropdown has none for the trailer tab.
        assertEquals(Arrays.asList("直播", "频道", "专题", "推荐", "订阅"), texts(menu, R.id.tv_content));
        clickRow(menu, R.id.tv_content, "专题");
        // Picking this entry moves the home pager to index 2.
        assertEquals(2, pager.getCurrentItem());

        // LivingFragment's dropdown only shows the pick
        Fragment living = selectMainTab(1);
        tap(living.getView().findViewById(R.id.ll_right));
        clickRow(dropdown(), R.id.tv_content, "推荐");
        assertEquals("推荐", ShadowToast.getTextOfLatestToast());
        // The second tab's dropdown only toasts the choice, and its pager stays on page 0.
        assertEquals(0, ((ViewPager) living.getView().findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void channelTabOpensAChannelListPagedToItsEnd() throws Exception {
        main = Backend.open(MainActivity.class);
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.fl_main);
        RecyclerView channels = (RecyclerView) page(home, 1).getView();
        Backend.waitUntil(() -> texts(channels, R.id.tv_name).contains("体育"));
        Intent intent = clickRow(channels, R.id.tv_name, "体育");
        // Robolectric does not launch the screens a click starts, so the channel screen is built
        // from the row's intent.
        ChannelListActivity activity = Robolectric.buildActivity(ChannelListActivity.class, intent).setup().get();
        LRecyclerView list = (LRecyclerView) activity.findViewById(R.id.listview);
        // the seed's sports channel holds 11 lives: a page of 10, then the last one
        Backend.waitUntil(() -> texts(list, R.id.tv_title).size() == 10);
        // Asks for the second page. The wait ends when the load-more footer closes again.
        scrollToEnd(list);
        Backend.waitUntil(() -> !loadingMore(list));
        List<String> titles = texts(list, R.id.tv_title);
        assertEquals(11, titles.size());
        // A HashSet of the same size shows the second page added no row twice.
        assertEquals(11, new HashSet<>(titles).size());
        assertEquals("足球友谊赛", titles.get(10));
        // at the end no further page is asked for
        scrollToEnd(list);
        // Checked without waiting: at the end of the list, scrolling opens no footer.
        assertFalse(loadingMore(list));
    }

    @Test
    public void chipsPickTheZoneAndTheMonth() throws Exception {
        main = Backend.open(MainActivity.class);
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.fl_main);
        LRecyclerView special = list(page(home, 2));
        Backend.waitUntil(() -> texts(special, R.id.tv_title).contains("夜听音乐会"));
        // A chip click reloads the list for that zone, and the wait ends when the refresh is over.
        clickRow(special, R.id.tv_typecontent, "美食节");
        Backend.waitUntil(() -> !special.isRefresh());
        List<String> food = texts(special, R.id.tv_title);
        assertTrue(food.containsAll(Arrays.asList("十分钟家常菜", "美食节开幕", "亲子厨房")));
        assertFalse(food.contains("夜听音乐会"));
        // The kind labels of the rows must include both values for this zone.
        assertTrue(texts(special, R.id.tv_vedioType).containsAll(Arrays.asList("回顾", "预告")));
        // a zone with no videos shows none
        clickRow(special, R.id.tv_typecontent, "读书会");
        Backend.waitUntil(() -> !special.isRefresh());
        // The rows of the previous zone must be gone, not kept under the empty result.
        assertTrue(texts(special, R.id.tv_title).isEmpty());

        // each month chip lists that month's trailers, in the next year once the months wrap
        assertMonthChips(list(page(home, 5)));
        // The same month chips are checked on the second main tab's first page.
        assertMonthChips(list(page(selectMainTab(1), 0)));
    }

    @Test
    public void subscriptionsListSwitchAndCancel() throws Exception {
        Backend.loggedIn();
        main = Backend.open(MainActivity.class);
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.fl_main);
        // subscribe to the anchor of a live (城市之声) in its live room
        RecyclerView live = list(page(home, 0));
        Backend.waitUntil(() -> texts(live, R.id.tv_title).contains("夜听音乐会"));
        // Builds the live room from the intent the row started. The controller is kept so the
        // room's lifecycle can be ended below.
        ActivityController<WatchLivingDetailsActivity> room = Robolectric.buildActivity(WatchLivingDetailsActivity.class,
                clickRow(live, "夜听音乐会")).setup();
        TextView order = (TextView) room.get().findViewById(R.id.btn_order);
        String before = order.getText().toString();
        Backend.click(room.get(), R.id.btn_order);
        Backend.waitForToast("订阅成功");
        // Only a change in the button's text is checked, not what it now reads.
        assertNotEquals(before, order.getText().toString());
        // Pauses, stops and destroys the room before the lists are checked.
        room.pause().stop().destroy();

        RecyclerView subscribe = list(page(home, 4));
        Backend.waitUntil(() -> texts(subscribe, R.id.tv_title).equals(Arrays.asList("体育", "音乐")));
        cancel(subscribe, "体育");
        // The row is already gone once the success toast has shown, with no further wait.
        assertEquals(Arrays.asList("音乐"), texts(subscribe, R.id.tv_title));
        // Switches to the anchors list, where the anchor subscribed to in the room appears.
        subscribe.findViewById(R.id.btn_alreadorder_anchor).performClick();
        Backend.waitUntil(() -> texts(subscribe, R.id.tv_title).equals(Arrays.asList("城市之声")));
        cancel(subscribe, "城市之声");
        assertTrue(texts(subscribe, R.id.tv_title).isEmpty());
        // back on the channels the server's list no longer holds the cancelled one
        subscribe.findViewById(R.id.btn_alreadorder_special).performClick();
        // Reloading the channels shows that the server dropped the cancelled channel too.
        Backend.waitUntil(() -> texts(subscribe, R.id.tv_title).equals(Arrays.asList("音乐")));
    }

    // ------------------------------------------------------------------ steps

    private void cancel(RecyclerView list, String title) throws Exception {
        // The cancel button sits inside the row that shows the title.
        row(list, R.id.tv_title, title).findViewById(R.id.tv_cancel).performClick();
        Backend.waitForToast("取消成功！");
        // Clearing the toasts stops a later waitForToast for the same text from matching this one.
        ShadowToast.reset();
    }

    /** Clicks each month chip in turn: the chips are this month and the six after it. */
    private void assertMonthChips(final LRecyclerView list) throws Exception {
        // Waits for the first trailer, so the chips have loaded before any is clicked.
        Backend.waitUntil(() -> texts(list, R.id.tv_title).contains(TRAILERS.get(0)));
        List<String> months = months();
        for (int i = months.size() - 1; i >= 0; i--) {
            // Chip i must list TRAILERS.get(i), the trailer i months ahead. For example, if run in
            // November, chip 1月 (i = 2) lists the third trailer.
            clickRow(list, R.id.tv_typecontent, months.get(i));
            Backend.waitUntil(() -> !list.isRefresh());
            assertTrue(months.get(i) + " lists " + TRAILERS.get(i), texts(list, R.id.tv_title).contains(TRAILERS.get(i)));
        }
    }

    /** This month and the six after it, as the chips read. */
    private static List<String> months() {
        List<String> months = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < 7; i++) {
            // Calendar.MONTH counts from 0, hence the + 1. Starting in November, the list reads
            // 11月, 12月, 1月 and so on up to 5月, because add rolls the date into the next year.
            months.add((calendar.get(Calendar.MONTH) + 1) + "月");
            calendar.add(Calendar.MONTH, 1);
        }
        return months;
    }

    /**
     * Selecting a main tab replaces the fragment in fl_main. The wait ends once the new fragment
     * has a view and is resumed, and that fragment is returned.
     */
    private Fragment selectMainTab(int index) throws Exception {
        ((TabLayout) main.findViewById(R.id.tab_main)).getTabAt(index).select();
        Backend.waitUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.fl_main).getView() != null
                && main.getSupportFragmentManager().findFragmentById(R.id.fl_main).isResumed());
        return main.getSupportFragmentManager().findFragmentById(R.id.fl_main);
    }

    private static List<String> tabs(Fragment parent) {
        TabLayout tabs = (TabLayout) parent.getView().findViewById(R.id.tabView);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            texts.add(tabs.getTabAt(i).getText().toString());
        }
        return texts;
    }

    /** Moves the parent's pager to a page, as a tab click does; the page is made when it is reached. */
    private static Fragment page(Fragment parent, int index) {
        ViewPager pager = (ViewPager) parent.getView().findViewById(R.id.viewPager);
        // false skips the smooth scroll, so the page becomes current without running an animation.
        pager.setCurrentItem(index, false);
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
        // Fails if the fragment getItem returns has no view yet.
        assertNotNull(page.getView());
        return page;
    }

    private static LRecyclerView list(Fragment page) {
        return (LRecyclerView) page.getView().findViewById(R.id.listview);
    }

    /** The list of the dropdown window shown last. */
    private static RecyclerView dropdown() {
        // The last window view is the one opened most recently, which is taken as the dropdown.
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        return (RecyclerView) windows.get(windows.size() - 1).findViewById(R.id.listview);
    }

    /**
     * A tap on a view with ButterKnife's debouncing click listener, which drops every tap (in any
     * later test too) until the main looper has run once after the last one.
     */
    private static void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private Intent nextStarted() {
        // getNextStartedActivity hands out each started intent once, so calls made in order move
        // through the started screens in order.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    private static void assertOpens(Class<?> screen, int status, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(status, ((HomeListBean.Datas) intent.getSerializableExtra("info")).getStatus());
    }

    private Intent clickRow(RecyclerView list, String title) {
        return clickRow(list, R.id.tv_title, title);
    }

    /** Clicks the row (of this list or of a list inside it) showing the text; answers the screen it started. */
    private Intent clickRow(RecyclerView list, int id, String text) {
        // Returns null when the click starts nothing, as with dropdown rows, whose result is
        // ignored.
        row(list, id, text).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    private static View row(RecyclerView list, int id, String text) {
        layOut(list);
        View view = find(list, id, text);
        assertNotNull(text, view);
        // Climbs from the matching text view until its parent is a RecyclerView. The row returned
        // therefore belongs to the innermost list holding the text, whether outer or nested.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    // ------------------------------------------------------------------ what the lists show

    /**
     * The texts of the views with this id, in order, in the list's rows (and the lists inside them),
     * with every row laid out.
     */
    private static List<String> texts(RecyclerView list, int id) {
        // Laying the list out first binds every row, so the texts include rows that have not been
        // scrolled to.
        layOut(list);
        List<String> texts = new ArrayList<>();
        collect(list, id, texts);
        return texts;
    }

    /** Lays the list out tall enough for all its rows. */
    private static void layOut(RecyclerView list) {
        // Before its first layout the list has width 0, so 480 px is used instead. The 100000 px
        // height leaves room to bind every row.
        int width = list.getWidth() > 0 ? list.getWidth() : 480;
        list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, width, 100000);
    }

    /** Lays the list out at a screen's height and scrolls it to its end, as a finger does. */
    private static void scrollToEnd(RecyclerView list) {
        // Starting from the top at 480 x 800, only the first rows are bound. Scrolling 100000 px
        // then reaches the last row, as a finger's fling would.
        list.scrollToPosition(0);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.scrollBy(0, 100000);
    }

    /** Whether the list's load-more footer (its last row, laid out with the others) is open. */
    private static boolean loadingMore(RecyclerView list) {
        layOut(list);
        // The footer's text view has no id (-1 is View.NO_ID), so it is found by its text. A
        // height above 0 means the footer is open.
        View footer = find(list, -1, "正在加载...");
        return footer != null && footer.getLayoutParams().height > 0;
    }

    private static void collect(View view, int id, List<String> texts) {
        // Walks the tree depth-first, parent before children, so the texts come out in view order.
        if (view.getId() == id && view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, texts);
            }
        }
    }

    private static View find(View view, int id, String text) {
        // Returns the first match depth-first, or null if none. row turns a null into a failed
        // assertion that names the text.
        if (view.getId() == id && view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), id, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

/*
 * Robolectric tests for the live room, replay and live details screens. Each screen is started
 * with a serialized live in "info", the way the lists hand it on. Helpers talk to the backend
 * directly: post sends a form action and waits for its parsed answer, count reads a live's comment
 * total, and book creates an appointment and finds it in Backend.lives. The screens' inner state
 * is read by reflection: playing takes the player's mPlayer and dataSource, and danmakus takes the
 * DanmakuView's items. Every controller that start builds is kept in opened, which tearDown
 * pauses, stops and destroys.
 */
package com.zalsalin.always.wxliving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alivc.player.AliVcMediaPlayer;
import com.bridarex.library.Http.OkHttpUtils;
import com.bridarex.library.Http.builder.PostFormBuilder;
import com.bridarex.library.Http.callback.GenericsCallback;
import com.sun.net.httpserver.HttpServer;
import com.zalsalin.always.wxliving.bean.respond.HomeListBean;
import com.zalsalin.always.wxliving.bean.respond.SimpleBean;
import com.zalsalin.always.wxliving.bean.respond.VedioCommentBean;
import com.zalsalin.always.wxliving.db.UserUtils;
import com.zalsalin.always.wxliving.ui.activity.LivingDetailsActivity;
import com.zalsalin.always.wxliving.ui.activity.LoginActivity;
import com.zalsalin.always.wxliving.ui.activity.WatchBackDetailsActivity;
import com.zalsalin.always.wxliving.ui.activity.WatchLivingDetailsActivity;
import com.zalsalin.always.wxliving.ui.fragment.vedioplayback.VedioPlayblack_LiveroomFragment;
import com.zalsalin.always.wxliving.ui.fragment.vedioplayback.VedioPlayblack_NewestFragment;
import com.zalsalin.always.wxliving.weight.MyPlayerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.ui.widget.DanmakuView;
import okhttp3.Call;

/**
 * Jobs 18-20: the live room, the replay and the live details screens against the backend
 * stand-in, started as the lists start them (the "info" extra is a row of the stand-in's list).
 */
@RunWith(RobolectricTestRunner.class)
public class WatchTest {

    /**
     * Filled by start, in opening order; closingTheRoomStopsItsDanmaku takes its first entry out
     * so tearDown does not destroy that screen again.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Backend.start();
        // Each test starts logged out; tests that need a user call Backend.loggedIn.
        UserUtils.clearUserInfo(RuntimeEnvironment.getApplication());
    }

    /**
     * Closes the screens, so their danmaku polls end.
     */
    @After
    public void tearDown() {
        for (ActivityController<?> controller : opened) {
            // Runs the lifecycle in order, pause, then stop, then destroy, for every screen a test
            // opened.
            controller.pause().stop().destroy();
        }
    }

    // ------------------------------------------------------------------ job 18, the live room

    @Test
    public void liveCountsDownThenPlaysTheServersAddressAndShowsEachDanmakuOnce() throws Exception {
        // anchorRoom logs in a new user to get its room; the next line logs out again, so the room
        // is watched without a login.
        String anchor = anchorRoom();
        UserUtils.clearUserInfo(RuntimeEnvironment.getApplication());
        // booked to the minute, as the booking screen books: the minute after next
        long start = (System.currentTimeMillis() / 60000 + 2) * 60;
        HomeListBean.Datas trailer = book(anchor, "倒计时直播" + anchor, "稍后开播", start);
        // Status 1 is what a booked, not yet started live carries here.
        assertEquals(1, trailer.getStatus());
        // the trailer tab opens a trailer in the live room
        long opening = System.currentTimeMillis();
        WatchLivingDetailsActivity activity = open(WatchLivingDetailsActivity.class, trailer);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llCountDownView).getVisibility());
        TextView countdown = (TextView) activity.findViewById(R.id.countdownView);
        assertTrue(countdown.getText().toString().matches("00:0[12]:\\d\\d"));
        // Backend.createSurfaces gives the screen its video surfaces; the tests call it before
        // every wait on playing.
        Backend.createSurfaces(activity);
        // the anchor goes live before the time is up
        assertEquals(1, post("startMyLiveUrl", "curroomnum", anchor).getStatus());
        // start * 1000 − opening is the wait in ms until the start; one more second makes the
        // countdown reach zero. For example, start 240 s and opening 125,000 ms give 116,000 ms.
        ShadowLooper.idleMainLooper(start * 1000 - opening + 1000, TimeUnit.MILLISECONDS);
        assertEquals("00:00:00", countdown.getText().toString());
        String address = "rtmp://play.live.example/live/" + trailer.getStream_name();
        Backend.waitUntil(() -> {
            // Surfaces are created again on every poll, since playing is only checked after the
            // countdown has ended.
            Backend.createSurfaces(activity);
            return address.equals(playing(activity));
        });
        // one danmaku poll a room, though the room asked for its address after the countdown
        assertEquals(1, post("putBarrage", "streamname", trailer.getStream_name(), "userid", "0", "texts", "开播啦").getStatus());
        Backend.waitUntil(() -> danmakus(activity).size() >= 1);
        // Real time passes and the looper is idled, so a second poll would already have delivered
        // a duplicate; the count must still be 1.
        Thread.sleep(2000);
        ShadowLooper.idleMainLooper();
        assertEquals(1, danmakus(activity).size());
    }

    @Test
    public void aCommentShowsInTheNewestTab() throws Exception {
        Backend.loggedIn();
        // The nickname makes the comment text unique, and the row is then checked to show the
        // nickname as well.
        String name = UserUtils.getVerify(RuntimeEnvironment.getApplication()).getUser_nicename();
        WatchLivingDetailsActivity activity = open(WatchLivingDetailsActivity.class, Backend.live("1"));
        Backend.type(activity, R.id.et_comment, "开场很精彩" + name);
        Backend.click(activity, R.id.tv_sendComment);
        // once sent the field is emptied
        TextView comment = (TextView) activity.findViewById(R.id.et_comment);
        // The field empties only once the comment is sent, so this wait marks the send as done.
        Backend.waitUntil(() -> comment.getText().length() == 0);
        Backend.click(activity, R.id.tv_newest_comment);
        // list switches the pager to page 1, the newest comments.
        RecyclerView list = list(activity, 1);
        Backend.waitUntil(() -> row(list, "开场很精彩" + name) != null);
        assertTrue(texts(row(list, "开场很精彩" + name)).contains(name));
    }

    @Test
    public void danmakuSentAndFetched() throws Exception {
        Backend.loggedIn();
        HomeListBean.Datas info = Backend.live("2");
        WatchLivingDetailsActivity activity = open(WatchLivingDetailsActivity.class, info);
        Backend.createSurfaces(activity);
        Backend.waitUntil(() -> playing(activity) != null);
        // the danmaku box is in the full screen controls
        Backend.click(activity, R.id.mc_fullscreen);
        // The bottom bar holding the danmaku input shows only in full screen.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mc_live_bottom).getVisibility());
        Backend.type(activity, R.id.mc_danmu_input, "加油");
        Backend.click(activity, R.id.mc_danmu_send);
        // another viewer's danmaku
        assertEquals(1, post("putBarrage", "streamname", info.getStream_name(), "userid", "0", "texts", "好听").getStatus());
        // the room polls every 15 seconds
        Backend.waitUntil(() -> danmakus(activity).size() >= 2);
        // each shows once
        Thread.sleep(1000);
        ShadowLooper.idleMainLooper();
        Set<String> texts = new HashSet<>();
        for (BaseDanmaku danmaku : danmakus(activity)) {
            texts.add(danmaku.text.toString());
            // the viewer's own in red
            assertEquals("加油".equals(danmaku.text) ? activity.getResources().getColor(R.color.red_normal) : Color.WHITE,
                    danmaku.textColor);
        }
        // Two items with two distinct texts means each danmaku was added exactly once.
        assertEquals(2, danmakus(activity).size());
        assertEquals(new HashSet<>(Arrays.asList("加油", "好听")), texts);
    }

    @Test
    public void closingTheRoomStopsItsDanmaku() throws Exception {
        WatchLivingDetailsActivity activity = open(WatchLivingDetailsActivity.class, Backend.live("1"));
        DanmakuView view = (DanmakuView) activity.findViewById(R.id.danmaku_view);
        // A second of looper time moves the danmaku clock forward, so the drop to 0 below is
        // caused by the close.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(view.getCurrentTime() > 0);
        // Taking the controller out of opened keeps tearDown from destroying the same screen a
        // second time.
        opened.remove(0).pause().stop().destroy();
        assertEquals(0, view.getCurrentTime());
    }

    @Test
    public void anchorsPictureTextPostsShowInTheRoomTab() throws Exception {
        String room = anchorRoom();
        // Booked an hour ahead and then started at once, so the room is live when it opens.
        HomeListBean.Datas info = book(room, "图文直播" + room, "主播的图文直播", System.currentTimeMillis() / 1000 + 3600);
        assertEquals(1, post("startMyLiveUrl", "curroomnum", room).getStatus());
        // The live is looked up again by id, after it has started.
        WatchLivingDetailsActivity activity = open(WatchLivingDetailsActivity.class, Backend.live(info.getId()));
        TextView comment = (TextView) activity.findViewById(R.id.et_comment);
        View panel = activity.findViewById(R.id.tuwenLiver);
        // Clicking the comment field opens the picture-text panel for the logged-in anchor.
        comment.performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        // first a post of text alone: the panel closes once it is sent
        Backend.type(activity, R.id.editText, "准备开播");
        Backend.click(activity, R.id.tvSendTuwen);
        Backend.waitUntil(() -> panel.getVisibility() == View.GONE);
        // then one with a photo from the gallery
        comment.performClick();
        // Backend.picture prepares the image that the album pick below receives.
        Backend.picture("stage.png");
        LinearLayout photos = (LinearLayout) activity.findViewById(R.id.llContain);
        Backend.click(activity, R.id.ivAlbum);
        // The photo row holds one child before a photo is picked and two after; it goes back to
        // one once the post is sent.
        Backend.waitUntil(() -> photos.getChildCount() == 2);
        Backend.type(activity, R.id.editText, "舞台已就绪");
        ShadowLooper.idleMainLooper();
        Backend.click(activity, R.id.tvSendTuwen);
        Backend.waitUntil(() -> photos.getChildCount() == 1);
        assertEquals(View.GONE, panel.getVisibility());
        RecyclerView list = list(activity, 0);
        Backend.waitUntil(() -> row(list, "舞台已就绪") != null && row(list, "准备开播") != null);
        // Only the second post has a photo, so its row shows one image and the first post's row
        // shows none.
        assertEquals(1, ((ViewGroup) row(list, "舞台已就绪").findViewById(R.id.llContainView)).getChildCount());
        assertEquals(0, ((ViewGroup) row(list, "准备开播").findViewById(R.id.llContainView)).getChildCount());
    }

    @Test
    public void pictureTextTabLoadsOlderPostsAtItsEnd() throws Exception {
        HomeListBean.Datas info = Backend.live("1");
        // Twelve posts fill one page of 10 and leave 2 for the second page.
        for (int i = 1; i <= 12; i++) {
            assertEquals(1, post("createGraphicMessage", "curroomnum", info.getCurroomnum(), "user_id", "1",
                    "live_id", "1", "info", "第" + i + "帖", "pics", "").getStatus());
        }
        RecyclerView list = list(open(WatchLivingDetailsActivity.class, info), 0);
        Backend.waitUntil(() -> Backend.rows(list) == 10);
        // Scrolling to the end loads the remaining 2 posts.
        list.scrollBy(0, 10000);
        Backend.waitUntil(() -> Backend.rows(list) == 12);
    }

    @Test
    public void streamListPlaysTheChosenStream() throws Exception {
        WatchLivingDetailsActivity activity = open(WatchLivingDetailsActivity.class, Backend.live("1"));
        Backend.createSurfaces(activity);
        Backend.waitUntil(() -> playing(activity) != null);
        Backend.click(activity, R.id.mc_fullscreen);
        Backend.click(activity, R.id.mc_channel);
        // The channel button shows its stream list in a popup, read from the application shadow.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView streams = (RecyclerView) popup.getContentView().findViewById(R.id.listview);
        Backend.waitUntil(() -> row(streams, "夜听音乐会") != null);
        row(streams, "夜听音乐会").performClick();
        // Picking a stream closes the popup and renames the screen.
        assertFalse(popup.isShowing());
        assertEquals("夜听音乐会", ((TextView) activity.findViewById(R.id.tv_vedioName)).getText().toString());
        Backend.waitUntil(() -> "rtmp://play.live.example/live/live_100003_2".equals(playing(activity)));
    }

    // ------------------------------------------------------------------ job 19, the replay

    @Test
    public void replayPlaysTakesASubscriptionAndAComment() throws Exception {
        Backend.loggedIn();
        WatchBackDetailsActivity activity = open(WatchBackDetailsActivity.class, Backend.live("3"));
        Backend.createSurfaces(activity);
        // A replay plays the recorded m3u8 address, not a live rtmp address.
        Backend.waitUntil(() -> "http://play.live.example/record/live_100003_3.m3u8".equals(playing(activity)));
        Backend.click(activity, R.id.btn_order);
        Backend.waitForToast("订阅成功");
        // After subscribing, the button shows the subscribed label.
        assertEquals("已订阅", ((TextView) activity.findViewById(R.id.btn_order)).getText().toString());
        Backend.type(activity, R.id.et_comment, "回放也好看");
        Backend.click(activity, R.id.tv_sendComment);
        Backend.waitForToast("评论成功");
        RecyclerView list = list(activity, 1);
        Backend.waitUntil(() -> row(list, "回放也好看") != null);
    }

    @Test
    public void briefExpandsAndFolds() throws Exception {
        String brief = "第一段\n第二段\n第三段\n第四段\n第五段\n第六段";
        // A start a year away keeps the live a trailer, which this screen shows with the six-line
        // brief.
        HomeListBean.Datas info = book("100001", "长简介的预告", brief, System.currentTimeMillis() / 1000 + 365 * 86400);
        // the home list opens a trailer in the replay screen
        WatchBackDetailsActivity activity = open(WatchBackDetailsActivity.class, info);
        TextView text = (TextView) activity.findViewById(R.id.tv_brief);
        // Waits until the brief is measured, so the folded height is a real one.
        Backend.waitUntil(() -> text.getLineCount() == 6 && text.getHeight() > 0);
        int folded = text.getHeight();
        Backend.click(activity, R.id.ll_raw);
        // Each toggle requests layout; waiting until none is pending makes getHeight show the new
        // state.
        Backend.waitUntil(() -> !text.isLayoutRequested());
        assertTrue(text.getHeight() > folded);
        Backend.click(activity, R.id.ll_raw);
        Backend.waitUntil(() -> !text.isLayoutRequested());
        assertEquals(folded, text.getHeight());
    }

    // ------------------------------------------------------------------ job 20, live details

    @Test
    public void liveDetailsAsksBeforePlayingOnOverMobileData() throws Exception {
        LivingDetailsActivity activity = open(LivingDetailsActivity.class, Backend.live("1"));
        Backend.createSurfaces(activity);
        // The play toast appears while on wifi, before any dialog.
        assertEquals("开始播放", ShadowToast.getTextOfLatestToast());
        Backend.waitUntil(() -> playing(activity) != null);
        // Wifi then drops and only mobile data is connected, which should stop the player and show
        // a confirm dialog.
        network(true, false);
        network(false, true);
        assertNull(playing(activity));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Confirming resumes playback on mobile data.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.createSurfaces(activity);
        Backend.waitUntil(() -> playing(activity) != null);
    }

    @Test
    public void playersOnAWifiOnlyDeviceStartAgainOnceWifiReturns() throws Exception {
        LivingDetailsActivity details = open(LivingDetailsActivity.class, Backend.live("1"));
        WatchBackDetailsActivity replay = open(WatchBackDetailsActivity.class, Backend.live("3"));
        Backend.createSurfaces(details);
        Backend.createSurfaces(replay);
        Backend.waitUntil(() -> playing(details) != null && playing(replay) != null);
        // no mobile radio: wifi drops and comes back
        network(false, null);
        network(true, null);
        Backend.createSurfaces(details);
        Backend.createSurfaces(replay);
        // Both the live details screen and the replay start playing again once wifi is back.
        Backend.waitUntil(() -> playing(details) != null && playing(replay) != null);
        // a later broadcast on wifi leaves the new player playing
        network(true, null);
        assertNotNull(playing(replay));
    }

    @Test
    public void liveDetailsPlayOpensTheLiveRoom() throws Exception {
        HomeListBean.Datas info = Backend.live("1");
        LivingDetailsActivity details = open(LivingDetailsActivity.class, info);
        Backend.waitUntil(() -> details.findViewById(R.id.ll_play) != null);
        Backend.click(details, R.id.ll_play);
        Intent intent = shadowOf(details).getNextStartedActivity();
        assertEquals(WatchLivingDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // The intent the details screen started is used as it is, with its own extras.
        WatchLivingDetailsActivity room = start(WatchLivingDetailsActivity.class, intent);
        assertEquals(info.getLive_title(), ((TextView) room.findViewById(R.id.tv_vedioName)).getText().toString());
        Backend.createSurfaces(room);
        // The live room plays the rtmp address built from the stream name.
        Backend.waitUntil(() -> ("rtmp://play.live.example/live/" + info.getStream_name()).equals(playing(room)));
    }

    // ------------------------------------------------------------------ the rules beneath

    @Test
    public void newestTabPagesAndRefreshesBackToTheFirstPage() throws Exception {
        Backend.loggedIn();
        String user = UserUtils.getVerify(RuntimeEnvironment.getApplication()).getId();
        HomeListBean.Datas info = Backend.live("7");
        // Twelve comments: a first page of 10 and a second page of 2.
        for (int i = 1; i <= 12; i++) {
            assertEquals(1, post("createLiveComment", "user_id", user, "curroomnum", info.getCurroomnum(),
                    "live_id", "7", "text", "第" + i + "条").getStatus());
        }
        WatchBackDetailsActivity activity = open(WatchBackDetailsActivity.class, info);
        Backend.click(activity, R.id.tv_newest_comment);
        RecyclerView list = list(activity, 1);
        Backend.waitUntil(() -> Backend.rows(list) == 10);
        // the end of the list loads the next page, and there is no page after it
        list.scrollBy(0, 10000);
        Backend.waitUntil(() -> Backend.rows(list) == 12);
        // Scrolling up and down again must not load a third page once all 12 are shown.
        list.scrollBy(0, -10000);
        list.scrollBy(0, 10000);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(12, Backend.rows(list));
        // a new comment reloads from the first page
        Backend.type(activity, R.id.et_comment, "第13条");
        Backend.click(activity, R.id.tv_sendComment);
        Backend.waitForToast("评论成功");
        // Sending a comment reloads the list from page one, so the total drops back to 10.
        Backend.waitUntil(() -> Backend.rows(list) == 10);
        list.scrollToPosition(0);
        // The new comment is expected on the first page, at the top of the list.
        Backend.waitUntil(() -> row(list, "第13条") != null);
    }

    @Test
    public void commentingNeedsTextAndALogin() throws Exception {
        WatchBackDetailsActivity activity = open(WatchBackDetailsActivity.class, Backend.live("5"));
        Backend.click(activity, R.id.tv_sendComment);
        // An empty field is refused with a toast before any login check.
        assertEquals("您还没有输入评论内容呢", ShadowToast.getTextOfLatestToast());
        Backend.type(activity, R.id.et_comment, "没登录也想说");
        Backend.click(activity, R.id.tv_sendComment);
        // With text but no login, the login screen is started instead of sending.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The backend holds no comment for live 5, so nothing was posted.
        assertEquals(0, count("5"));
    }

    @Test
    public void aFailedRequestReachesTheScreensErrorPath() throws Exception {
        Backend.loggedIn();
        WatchBackDetailsActivity activity = open(WatchBackDetailsActivity.class, Backend.live("6"));
        Backend.type(activity, R.id.et_comment, "断网了吗");
        // A local server on a free port answers every path with an HTML page.
        HttpServer page = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        page.createContext("/", exchange -> {
            byte[] body = "<html>维护中</html>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        page.start();
        try {
            // the stand-in unreachable
            try (ServerSocket closed = new ServerSocket(0)) {
                proxy(closed.getLocalPort());
            }
            Backend.click(activity, R.id.tv_sendComment);
            Backend.waitForToast("评论失败，请重试");
            // a server that answers a page instead of JSON
            proxy(page.getAddress().getPort());
            // Cleared so the second wait cannot be met by the first failure's toast.
            ShadowToast.reset();
            Backend.click(activity, R.id.tv_sendComment);
            Backend.waitForToast("评论失败，请重试");
        } finally {
            page.stop(0);
            // Backend.start runs again and pooled connections are dropped, so later requests do
            // not go to the changed port.
            Backend.start();
            OkHttpUtils.getClient().connectionPool().evictAll();
        }
        // After a failed send the typed text stays in the field.
        assertEquals("断网了吗", ((TextView) activity.findViewById(R.id.et_comment)).getText().toString());
        assertEquals(0, count("6"));
    }

    @Test
    public void aCommentTheServerRefusesIsNotTakenForSent() throws Exception {
        Backend.loggedIn();
        Activity live = open(WatchLivingDetailsActivity.class, Backend.live("1"));
        Activity replay = open(WatchBackDetailsActivity.class, Backend.live("5"));
        for (Activity activity : new Activity[]{live, replay}) {
            // blanks alone, which the server refuses
            Backend.type(activity, R.id.et_comment, "  ");
            ShadowToast.reset();
            Backend.click(activity, R.id.tv_sendComment);
            // Any toast means the answer arrived; the field keeping its text shows the send was
            // not taken for success.
            Backend.waitUntil(() -> ShadowToast.shownToastCount() > 0);
            assertEquals("  ", ((TextView) activity.findViewById(R.id.et_comment)).getText().toString());
        }
    }

    // ------------------------------------------------------------------ helpers

    /**
     * Starts a screen with a live as the lists hand it on.
     */
    private <T extends Activity> T open(Class<T> clazz, HomeListBean.Datas info) throws Exception {
        // The live goes in as a Serializable under "info", the way the lists hand it on.
        Bundle extras = new Bundle();
        extras.putSerializable("info", info);
        return start(clazz, new Intent(RuntimeEnvironment.getApplication(), clazz).putExtras(extras));
    }

    /**
     * Starts a screen from its intent; its requested orientation is the manifest's, as on a device.
     */
    private <T extends Activity> T start(Class<T> clazz, Intent intent) throws Exception {
        ActivityController<T> controller = Robolectric.buildActivity(clazz, intent).setup();
        opened.add(controller);
        T activity = controller.get();
        // Reads this component's screenOrientation from the manifest and applies it to the screen.
        activity.setRequestedOrientation(activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).screenOrientation);
        return activity;
    }

    /**
     * Registers and logs in a new user, whose room is returned.
     */
    private static String anchorRoom() throws Exception {
        Backend.loggedIn();
        // The room of the user that loggedIn just created.
        return UserUtils.getVerify(RuntimeEnvironment.getApplication()).getCurroomnum();
    }

    /**
     * Books a live in the anchor's room starting at start (unix seconds, to the minute), as the
     * booking screen does, and returns it as the lists give it.
     */
    private static HomeListBean.Datas book(String room, String title, String brief, long start) throws Exception {
        // Formatted to the minute in the default time zone, so seconds are dropped. For example,
        // start 240 in UTC gives "1970-01-01 00:04".
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(start * 1000));
        assertEquals(1, post("createMyLiveappointment", "curroomnum", room, "live_title", title,
                "live_dec", brief, "live_pic", "", "appointment_time", time).getStatus());
        // The live is found by its title, so callers give each booking a unique title.
        for (HomeListBean.Datas live : Backend.lives()) {
            if (title.equals(live.getLive_title())) {
                return live;
            }
        }
        throw new AssertionError("not booked: " + title);
    }

    /**
     * Posts an action to the stand-in as the app does and returns its answer.
     */
    private static SimpleBean post(String action, String... fields) throws Exception {
        PostFormBuilder builder = OkHttpUtils.post().url("http://live.example/index.php/user/Livewuxi/" + action);
        // Fields come in name, value pairs; an odd last name with no value is left out.
        for (int i = 0; i + 1 < fields.length; i += 2) {
            builder.addParams(fields[i], fields[i + 1]);
        }
        // The callback runs later, so the answer is handed out through an array the lambda below
        // can read.
        final SimpleBean[] answer = new SimpleBean[1];
        builder.build().execute(new GenericsCallback<SimpleBean>() {
            @Override
            public void onError(Call call, Exception e, int i) {
            }

            @Override
            public void onResponse(SimpleBean response, int i) {
                answer[0] = response;
            }
        });
        Backend.waitUntil(() -> answer[0] != null);
        return answer[0];
    }

    /**
     * How many comments the stand-in holds for a live.
     */
    private static int count(String liveId) throws Exception {
        // −1 is the value no answer can give, so the wait below ends only once a count arrives.
        final int[] count = {-1};
        OkHttpUtils.post().url("http://live.example/index.php/user/Livewuxi/getLiveComment")
                .addParams("live_id", liveId).addParams("page", "1").addParams("size", "10").build()
                .execute(new GenericsCallback<VedioCommentBean>() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                    }

                    @Override
                    public void onResponse(VedioCommentBean response, int i) {
                        count[0] = response.getCount();
                    }
                });
        Backend.waitUntil(() -> count[0] >= 0);
        return count[0];
    }

    private static void proxy(int port) {
        // Sets the http.proxyPort system property and drops pooled connections, so the next
        // request opens a new connection.
        System.setProperty("http.proxyPort", String.valueOf(port));
        OkHttpUtils.getClient().connectionPool().evictAll();
    }

    /**
     * Sets which networks are connected (mobile null: the device has no mobile radio) and sends
     * the change broadcast, as the system does.
     */
    private static void network(boolean wifi, Boolean mobile) {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                wifi ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, wifi));
        // A null mobile network info stands for a device with no mobile radio.
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile == null ? null : ShadowNetworkInfo.newInstance(
                mobile ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, mobile));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling delivers the broadcast to the registered receivers before the method returns.
        ShadowLooper.idleMainLooper();
    }

    /**
     * The address the screen's player plays, or null while it plays nothing.
     */
    private static String playing(Activity activity) throws Exception {
        View playerView = activity.findViewById(R.id.vedioPlayer);
        Object owner = playerView != null ? playerView : activity;
        // Screens with a vedioPlayer view keep mPlayer in MyPlayerView; the others keep it on
        // their own activity class.
        Field field = (playerView != null ? MyPlayerView.class : activity.getClass()).getDeclaredField("mPlayer");
        field.setAccessible(true);
        AliVcMediaPlayer player = (AliVcMediaPlayer) field.get(owner);
        // A player that exists but is not playing also counts as playing nothing.
        if (player == null || !player.isPlaying()) {
            return null;
        }
        // The address is read from the player's dataSource field.
        Field source = AliVcMediaPlayer.class.getDeclaredField("dataSource");
        source.setAccessible(true);
        return (String) source.get(player);
    }

    /**
     * The danmakus the room's danmaku view holds.
     */
    private static List<BaseDanmaku> danmakus(Activity activity) throws Exception {
        DanmakuView view = (DanmakuView) activity.findViewById(R.id.danmaku_view);
        Field field = DanmakuView.class.getDeclaredField("danmakus");
        field.setAccessible(true);
        // A copy of the items, so later polls do not change a list a test is reading.
        return new ArrayList<>(((master.flame.danmaku.danmaku.model.IDanmakus) field.get(view)).getItems());
    }

    /**
     * The list of a page of a watching screen, shown: 0 the live room, 1 the newest comments.
     */
    private static RecyclerView list(Activity activity, int page) throws Exception {
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(page);
        // Page 0 is found by its live room fragment class, and page 1 by its newest comments
        // fragment class.
        Class<?> type = page == 0 ? VedioPlayblack_LiveroomFragment.class : VedioPlayblack_NewestFragment.class;
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return (RecyclerView) fragment.getView().findViewById(R.id.listview);
            }
        }
        throw new AssertionError("no page " + page);
    }

    /**
     * The laid out row of the list that shows this text, or null.
     */
    private static View row(RecyclerView list, String text) {
        // Returns null instead of failing, so it can serve as a condition inside waitUntil.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Backend.find collects the TextViews under the row, and only the ones shown are kept.
        for (TextView text : Backend.find(view, TextView.class, new ArrayList<TextView>())) {
            if (text.isShown()) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }
}

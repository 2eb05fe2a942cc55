package com.zalsalin.always.wxliving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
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
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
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
import java.util.concurrent.Callable;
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

    private final List<ActivityController<?>> opened = new ArrayList<>();
    private final Set<SurfaceHolder> created = new HashSet<>();

    @Before
    public void setUp() throws Exception {
        Backend.start();
        UserUtils.clearUserInfo(RuntimeEnvironment.getApplication());
    }

    /**
     * Closes the screens, so their danmaku polls end.
     */
    @After
    public void tearDown() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
    }

    // ------------------------------------------------------------------ job 18, the live room

    @Test
    public void liveCountsDownThenPlaysTheAddressTheServerGives() throws Exception {
        String anchor = anchorRoom();
        UserUtils.clearUserInfo(RuntimeEnvironment.getApplication());
        long start = System.currentTimeMillis() / 1000 + 10;
        HomeListBean.Datas trailer = book(anchor, "倒计时直播" + anchor, "稍后开播", start);
        assertEquals(1, trailer.getStatus());
        // the trailer tab opens a trailer in the live room
        long opening = System.currentTimeMillis();
        WatchLivingDetailsActivity activity = open(WatchLivingDetailsActivity.class, trailer);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llCountDownView).getVisibility());
        TextView countdown = (TextView) activity.findViewById(R.id.countdownView);
        assertTrue(countdown.getText().toString().matches("00:00:(0\\d|10)"));
        createSurfaces(activity);
        // the anchor goes live before the time is up
        assertEquals(1, post("startMyLiveUrl", "curroomnum", anchor).getStatus());
        ShadowLooper.idleMainLooper(start * 1000 - opening + 1000, TimeUnit.MILLISECONDS);
        assertEquals("00:00:00", countdown.getText().toString());
        String address = "rtmp://play.live.example/live/" + trailer.getStream_name();
        waitFor(() -> {
            createSurfaces(activity);
            return address.equals(playing(activity));
        }, 10);
    }

    @Test
    public void subscribingToTheAnchor() throws Exception {
        Backend.loggedIn();
        WatchLivingDetailsActivity activity = open(WatchLivingDetailsActivity.class, live("1"));
        click(activity, R.id.btn_order);
        Backend.waitForToast("订阅成功");
        assertEquals("已订阅", ((TextView) activity.findViewById(R.id.btn_order)).getText().toString());
    }

    @Test
    public void aCommentShowsInTheNewestTab() throws Exception {
        Backend.loggedIn();
        String name = UserUtils.getVerify(RuntimeEnvironment.getApplication()).getUser_nicename();
        WatchLivingDetailsActivity activity = open(WatchLivingDetailsActivity.class, live("1"));
        Backend.type(activity, R.id.et_comment, "开场很精彩" + name);
        click(activity, R.id.tv_sendComment);
        Backend.waitForToast("评论成功");
        click(activity, R.id.tv_newest_comment);
        RecyclerView list = list(activity, 1);
        waitFor(() -> row(list, "开场很精彩" + name) != null, 10);
        assertTrue(texts(row(list, "开场很精彩" + name)).contains(name));
        assertEquals("", ((TextView) activity.findViewById(R.id.et_comment)).getText().toString());
    }

    @Test
    public void danmakuSentAndFetched() throws Exception {
        Backend.loggedIn();
        HomeListBean.Datas info = live("2");
        WatchLivingDetailsActivity activity = open(WatchLivingDetailsActivity.class, info);
        createSurfaces(activity);
        waitFor(() -> playing(activity) != null, 10);
        // the danmaku box is in the full screen controls
        click(activity, R.id.mc_fullscreen);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mc_live_bottom).getVisibility());
        Backend.type(activity, R.id.mc_danmu_input, "加油");
        click(activity, R.id.mc_danmu_send);
        // another viewer's danmaku
        assertEquals(1, post("putBarrage", "streamname", info.getStream_name(), "userid", "0", "texts", "好听").getStatus());
        // the room polls every 15 seconds
        waitFor(() -> danmakus(activity).size() >= 2, 20);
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
        assertEquals(2, danmakus(activity).size());
        assertEquals(new HashSet<>(Arrays.asList("加油", "好听")), texts);
    }

    @Test
    public void anchorsPictureTextPostsShowInTheRoomTab() throws Exception {
        String room = anchorRoom();
        HomeListBean.Datas info = book(room, "图文直播" + room, "主播的图文直播", System.currentTimeMillis() / 1000 + 3600);
        assertEquals(1, post("startMyLiveUrl", "curroomnum", room).getStatus());
        WatchLivingDetailsActivity activity = open(WatchLivingDetailsActivity.class, live(info.getId()));
        TextView comment = (TextView) activity.findViewById(R.id.et_comment);
        assertEquals("发布图文", comment.getHint().toString());
        comment.performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tuwenLiver).getVisibility());
        // first a post of text alone
        Backend.type(activity, R.id.editText, "准备开播");
        click(activity, R.id.tvSendTuwen);
        Backend.waitForToast("发送成功");
        // then one with a photo from the gallery
        comment.performClick();
        picture("stage.png");
        LinearLayout photos = (LinearLayout) activity.findViewById(R.id.llContain);
        click(activity, R.id.ivAlbum);
        waitFor(() -> photos.getChildCount() == 2, 10);
        Backend.type(activity, R.id.editText, "舞台已就绪");
        ShadowLooper.idleMainLooper();
        click(activity, R.id.tvSendTuwen);
        waitFor(() -> photos.getChildCount() == 1, 10);
        assertEquals(View.GONE, activity.findViewById(R.id.tuwenLiver).getVisibility());
        RecyclerView list = list(activity, 0);
        waitFor(() -> row(list, "舞台已就绪") != null && row(list, "准备开播") != null, 10);
        assertEquals(1, ((ViewGroup) row(list, "舞台已就绪").findViewById(R.id.llContainView)).getChildCount());
        assertEquals(0, ((ViewGroup) row(list, "准备开播").findViewById(R.id.llContainView)).getChildCount());
    }

    @Test
    public void streamListPlaysTheChosenStream() throws Exception {
        WatchLivingDetailsActivity activity = open(WatchLivingDetailsActivity.class, live("1"));
        createSurfaces(activity);
        waitFor(() -> playing(activity) != null, 10);
        click(activity, R.id.mc_fullscreen);
        click(activity, R.id.mc_channel);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView streams = (RecyclerView) popup.getContentView().findViewById(R.id.listview);
        waitFor(() -> row(streams, "夜听音乐会") != null, 10);
        row(streams, "夜听音乐会").performClick();
        assertFalse(popup.isShowing());
        assertEquals("夜听音乐会", ((TextView) activity.findViewById(R.id.tv_vedioName)).getText().toString());
        waitFor(() -> "rtmp://play.live.example/live/live_100003_2".equals(playing(activity)), 10);
    }

    // ------------------------------------------------------------------ job 19, the replay

    @Test
    public void replayPlaysTakesASubscriptionAndAComment() throws Exception {
        Backend.loggedIn();
        WatchBackDetailsActivity activity = open(WatchBackDetailsActivity.class, live("3"));
        createSurfaces(activity);
        waitFor(() -> "http://play.live.example/record/live_100003_3.m3u8".equals(playing(activity)), 10);
        click(activity, R.id.btn_order);
        Backend.waitForToast("订阅成功");
        assertEquals("已订阅", ((TextView) activity.findViewById(R.id.btn_order)).getText().toString());
        Backend.type(activity, R.id.et_comment, "回放也好看");
        click(activity, R.id.tv_sendComment);
        Backend.waitForToast("评论成功");
        RecyclerView list = list(activity, 1);
        waitFor(() -> row(list, "回放也好看") != null, 10);
    }

    @Test
    public void briefExpandsAndFolds() throws Exception {
        String brief = "第一段\n第二段\n第三段\n第四段\n第五段\n第六段";
        HomeListBean.Datas info = book("100001", "长简介的预告", brief, System.currentTimeMillis() / 1000 + 365 * 86400);
        // the home list opens a trailer in the replay screen
        WatchBackDetailsActivity activity = open(WatchBackDetailsActivity.class, info);
        TextView text = (TextView) activity.findViewById(R.id.tv_brief);
        waitFor(() -> text.getLineCount() == 6 && text.getHeight() > 0, 10);
        int folded = text.getHeight();
        click(activity, R.id.ll_raw);
        waitFor(() -> !text.isLayoutRequested(), 10);
        assertTrue(text.getHeight() > folded);
        click(activity, R.id.ll_raw);
        waitFor(() -> !text.isLayoutRequested(), 10);
        assertEquals(folded, text.getHeight());
    }

    // ------------------------------------------------------------------ job 20, live details

    @Test
    public void liveDetailsAsksBeforePlayingOnOverMobileData() throws Exception {
        LivingDetailsActivity activity = open(LivingDetailsActivity.class, live("1"));
        createSurfaces(activity);
        assertEquals("开始播放", ShadowToast.getTextOfLatestToast());
        waitFor(() -> playing(activity) != null, 10);
        network(true, false);
        network(false, true);
        assertNull(playing(activity));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        createSurfaces(activity);
        waitFor(() -> playing(activity) != null, 10);
    }

    @Test
    public void liveDetailsPlayOpensTheLiveRoom() throws Exception {
        HomeListBean.Datas info = live("1");
        LivingDetailsActivity details = open(LivingDetailsActivity.class, info);
        waitFor(() -> details.findViewById(R.id.ll_play) != null, 10);
        click(details, R.id.ll_play);
        Intent intent = shadowOf(details).getNextStartedActivity();
        assertEquals(WatchLivingDetailsActivity.class.getName(), intent.getComponent().getClassName());
        WatchLivingDetailsActivity room = start(WatchLivingDetailsActivity.class, intent);
        assertEquals(info.getLive_title(), ((TextView) room.findViewById(R.id.tv_vedioName)).getText().toString());
        createSurfaces(room);
        waitFor(() -> ("rtmp://play.live.example/live/" + info.getStream_name()).equals(playing(room)), 10);
    }

    // ------------------------------------------------------------------ the rules beneath

    @Test
    public void newestTabPagesAndRefreshesBackToTheFirstPage() throws Exception {
        Backend.loggedIn();
        String user = UserUtils.getVerify(RuntimeEnvironment.getApplication()).getId();
        HomeListBean.Datas info = live("7");
        for (int i = 1; i <= 12; i++) {
            assertEquals(1, post("createLiveComment", "user_id", user, "curroomnum", info.getCurroomnum(),
                    "live_id", "7", "text", "第" + i + "条").getStatus());
        }
        WatchBackDetailsActivity activity = open(WatchBackDetailsActivity.class, info);
        click(activity, R.id.tv_newest_comment);
        RecyclerView list = list(activity, 1);
        waitFor(() -> rows(list) == 10, 10);
        // the end of the list loads the next page, and there is no page after it
        list.scrollBy(0, 10000);
        waitFor(() -> rows(list) == 12, 10);
        list.scrollBy(0, -10000);
        list.scrollBy(0, 10000);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(12, rows(list));
        // a new comment reloads from the first page
        Backend.type(activity, R.id.et_comment, "第13条");
        click(activity, R.id.tv_sendComment);
        Backend.waitForToast("评论成功");
        waitFor(() -> rows(list) == 10, 10);
        list.scrollToPosition(0);
        waitFor(() -> row(list, "第13条") != null, 10);
    }

    @Test
    public void commentingNeedsTextAndALogin() throws Exception {
        WatchBackDetailsActivity activity = open(WatchBackDetailsActivity.class, live("5"));
        click(activity, R.id.tv_sendComment);
        assertEquals("您还没有输入评论内容呢", ShadowToast.getTextOfLatestToast());
        Backend.type(activity, R.id.et_comment, "没登录也想说");
        click(activity, R.id.tv_sendComment);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(0, count("5"));
    }

    @Test
    public void aFailedRequestReachesTheScreensErrorPath() throws Exception {
        Backend.loggedIn();
        WatchBackDetailsActivity activity = open(WatchBackDetailsActivity.class, live("6"));
        Backend.type(activity, R.id.et_comment, "断网了吗");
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
            click(activity, R.id.tv_sendComment);
            Backend.waitForToast("评论失败，请重试");
            // a server that answers a page instead of JSON
            proxy(page.getAddress().getPort());
            ShadowToast.reset();
            click(activity, R.id.tv_sendComment);
            Backend.waitForToast("评论失败，请重试");
        } finally {
            page.stop(0);
            Backend.start();
            OkHttpUtils.getClient().connectionPool().evictAll();
        }
        assertEquals("断网了吗", ((TextView) activity.findViewById(R.id.et_comment)).getText().toString());
        assertEquals(0, count("6"));
    }

    // ------------------------------------------------------------------ helpers

    /**
     * Clicks a view and lets the click's own follow-up run (ButterKnife takes no click until its
     * posted re-enable has run).
     */
    private static void click(Activity activity, int id) {
        Backend.click(activity, id);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Starts a screen with a live as the lists hand it on.
     */
    private <T extends Activity> T open(Class<T> clazz, HomeListBean.Datas info) throws Exception {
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
        activity.setRequestedOrientation(activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).screenOrientation);
        return activity;
    }

    /**
     * The live with this id as the lists hand it on.
     */
    private static HomeListBean.Datas live(String id) throws Exception {
        for (HomeListBean.Datas live : lives()) {
            if (id.equals(live.getId())) {
                return live;
            }
        }
        throw new AssertionError("no live " + id);
    }

    /**
     * The lives of getHomeLiveList, parsed by the app's bean.
     */
    private static List<HomeListBean.Datas> lives() throws Exception {
        final List<HomeListBean.Datas> lives = new ArrayList<>();
        final boolean[] done = {false};
        OkHttpUtils.post().url("http://live-api.example/index.php/user//Livewuxi/getHomeLiveList")
                .addParams("size", "1000").addParams("page", "1").build()
                .execute(new GenericsCallback<HomeListBean>() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                    }

                    @Override
                    public void onResponse(HomeListBean response, int i) {
                        lives.addAll(response.getDatas());
                        done[0] = true;
                    }
                });
        Backend.waitUntil(() -> done[0]);
        return lives;
    }

    /**
     * Registers and logs in a new user, whose room is returned.
     */
    private static String anchorRoom() throws Exception {
        Backend.loggedIn();
        return UserUtils.getVerify(RuntimeEnvironment.getApplication()).getCurroomnum();
    }

    /**
     * Books a live in the anchor's room starting at start (unix seconds), as the booking screen
     * does, and returns it as the lists give it.
     */
    private static HomeListBean.Datas book(String room, String title, String brief, long start) throws Exception {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(start * 1000));
        assertEquals(1, post("createMyLiveappointment", "curroomnum", room, "live_title", title,
                "live_dec", brief, "live_pic", "", "appointment_time", time).getStatus());
        for (HomeListBean.Datas live : lives()) {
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
        for (int i = 0; i + 1 < fields.length; i += 2) {
            builder.addParams(fields[i], fields[i + 1]);
        }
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
        System.setProperty("http.proxyPort", String.valueOf(port));
        OkHttpUtils.getClient().connectionPool().evictAll();
    }

    /**
     * Writes a small PNG into the device's pictures folder, where the gallery finds it.
     */
    private static void picture(String name) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Sets which networks are connected and sends the change broadcast, as the system does.
     */
    private static void network(boolean wifi, boolean mobile) {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                wifi ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, wifi));
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                mobile ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, mobile));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
    }

    /**
     * Tells the screen's new surfaces that the window made them, as the device does once they show.
     */
    private void createSurfaces(Activity activity) {
        ShadowLooper.idleMainLooper();
        for (SurfaceView view : find(activity.getWindow().getDecorView(), SurfaceView.class, new ArrayList<SurfaceView>())) {
            ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
            if (created.add(holder)) {
                for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
                    callback.surfaceCreated(holder);
                }
            }
        }
    }

    private static <V extends View> List<V> find(View view, Class<V> type, List<V> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
        return found;
    }

    /**
     * The address the screen's player plays, or null while it plays nothing.
     */
    private static String playing(Activity activity) throws Exception {
        View playerView = activity.findViewById(R.id.vedioPlayer);
        Object owner = playerView != null ? playerView : activity;
        Field field = (playerView != null ? MyPlayerView.class : activity.getClass()).getDeclaredField("mPlayer");
        field.setAccessible(true);
        AliVcMediaPlayer player = (AliVcMediaPlayer) field.get(owner);
        if (player == null || !player.isPlaying()) {
            return null;
        }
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
        return new ArrayList<>(((master.flame.danmaku.danmaku.model.IDanmakus) field.get(view)).getItems());
    }

    /**
     * The list of a page of a watching screen, shown: 0 the live room, 1 the newest comments.
     */
    private static RecyclerView list(Activity activity, int page) throws Exception {
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(page);
        Class<?> type = page == 0 ? VedioPlayblack_LiveroomFragment.class : VedioPlayblack_NewestFragment.class;
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return (RecyclerView) fragment.getView().findViewById(R.id.listview);
            }
        }
        throw new AssertionError("no page " + page);
    }

    /**
     * The rows of an LRecyclerView's own adapter (the refresh header and footer left out).
     */
    private static int rows(RecyclerView list) {
        return list.getAdapter().getItemCount() - 2;
    }

    /**
     * The laid out row of the list that shows this text, or null.
     */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        for (TextView text : find(view, TextView.class, new ArrayList<TextView>())) {
            if (text.isShown()) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    /**
     * Runs the main looper, a frame at a time, until done holds, for the given seconds at the most.
     */
    private static void waitFor(Callable<Boolean> done, int seconds) throws Exception {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            if (done.call()) {
                return;
            }
            Thread.sleep(20);
        }
        assertTrue("timed out", false);
    }
}

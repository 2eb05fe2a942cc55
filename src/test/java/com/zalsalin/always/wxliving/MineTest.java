package com.zalsalin.always.wxliving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bridarex.library.View.LrRecycleview.recyclerview.LRecyclerView;
import com.google.gson.Gson;
import com.zalsalin.always.wxliving.bean.respond.HomeListBean;
import com.zalsalin.always.wxliving.db.UserUtils;
import com.zalsalin.always.wxliving.ui.activity.AccountSecurityVerityActivity;
import com.zalsalin.always.wxliving.ui.activity.ChangePasswordActivity;
import com.zalsalin.always.wxliving.ui.activity.EditTextInfoActivity;
import com.zalsalin.always.wxliving.ui.activity.EditYuyueLivingAcitvity;
import com.zalsalin.always.wxliving.ui.activity.FeedbackActivity;
import com.zalsalin.always.wxliving.ui.activity.LiverLivingActivity;
import com.zalsalin.always.wxliving.ui.activity.LoginActivity;
import com.zalsalin.always.wxliving.ui.activity.MessageActivtiy;
import com.zalsalin.always.wxliving.ui.activity.MyHistoryLiveActivity;
import com.zalsalin.always.wxliving.ui.activity.MyHistoryWatchActivity;
import com.zalsalin.always.wxliving.ui.activity.MyTrailerActivity;
import com.zalsalin.always.wxliving.ui.activity.OtherSettingActivity;
import com.zalsalin.always.wxliving.ui.activity.PersionalInfoActivity;
import com.zalsalin.always.wxliving.ui.activity.WatchLivingDetailsActivity;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Jobs 6, 21 and 23-27: settings, personal info, messages, histories, my trailers and booking a
 * live, through their screens against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    private static final int[] ROWS = {R.id.ll_message, R.id.ll_account, R.id.ll_changepassword,
            R.id.ll_personalinfo, R.id.ll_feedback};

    @Before
    public void setUp() throws Exception {
        Backend.start();
        UserUtils.clearUserInfo(RuntimeEnvironment.getApplication());
    }

    /**
     * Clicks and runs the main looper, where ButterKnife's click guard lets the next click in.
     */
    private static void click(Activity activity, int id) {
        Backend.click(activity, id);
        ShadowLooper.idleMainLooper();
    }

    /** The screen the activity started last, or null. */
    private static String started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** The list's row for the adapter's item at index, laid out. */
    private static View row(RecyclerView list, int index) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // position 0 is the refresh header
        return list.findViewHolderForAdapterPosition(index + 1).itemView;
    }

    private static int rows(RecyclerView list) {
        // the refresh header and the load-more footer aside
        return list.getAdapter().getItemCount() - 2;
    }

    @Test
    public void settingsRowsOpenTheirScreensAndLogOut() throws Exception {
        Backend.loggedIn();
        OtherSettingActivity activity = Backend.open(OtherSettingActivity.class);
        Class<?>[] screens = {MessageActivtiy.class, AccountSecurityVerityActivity.class,
                ChangePasswordActivity.class, PersionalInfoActivity.class, FeedbackActivity.class};
        for (int i = 0; i < ROWS.length; i++) {
            click(activity, ROWS[i]);
            assertEquals(screens[i].getName(), started(activity));
        }
        // the dialog's left button keeps the user, its right one logs out and closes settings
        click(activity, R.id.btn_loginout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_left).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(UserUtils.noUserId(activity));
        click(activity, R.id.btn_loginout);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        assertTrue(activity.isFinishing());
        assertTrue(UserUtils.noUserId(activity));
    }

    @Test
    public void settingsRowsAskAGuestToLogIn() {
        OtherSettingActivity activity = Backend.open(OtherSettingActivity.class);
        assertEquals(View.GONE, activity.findViewById(R.id.btn_loginout).getVisibility());
        for (int row : ROWS) {
            click(activity, row);
            assertEquals(LoginActivity.class.getName(), started(activity));
            assertNull(started(activity));
        }
    }

    /** The popup shown last. */
    private static View popup() {
        ShadowLooper.idleMainLooper();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Edits a text in EditTextInfoActivity, started for a result as the screen starts it, and hands the result back. */
    private static void editText(Activity activity, int row, String text) {
        click(activity, row);
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        EditTextInfoActivity edit = Robolectric.buildActivity(EditTextInfoActivity.class, request).setup().get();
        Backend.type(edit, R.id.et_info, text);
        Backend.click(edit, R.id.tv_save);
        assertTrue(edit.isFinishing());
        shadowOf(activity).receiveResult(request, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
    }

    private static String shown(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void personalInfoFieldsAreSavedAndShown() throws Exception {
        String phone = Backend.loggedIn();
        PersionalInfoActivity activity = Backend.open(PersionalInfoActivity.class);
        Backend.waitUntil(() -> shown(activity, R.id.tv_neakname).equals("用户" + phone.substring(7)));
        Context context = RuntimeEnvironment.getApplication();
        // sex from the selector
        click(activity, R.id.ll_sex);
        ((ListView) popup().findViewById(R.id.lib_listview)).getChildAt(1).performClick();
        Backend.waitUntil(() -> "1".equals(UserUtils.getVerify(context).getSex()));
        // birthday from the date wheels
        click(activity, R.id.ll_age);
        View wheels = popup();
        ((NumberPicker) wheels.findViewById(R.id.lib_picker1)).setValue(1990);
        ((NumberPicker) wheels.findViewById(R.id.lib_picker2)).setValue(5);
        ((NumberPicker) wheels.findViewById(R.id.lib_picker3)).setValue(20);
        wheels.findViewById(R.id.lib_tv_confirm).performClick();
        Backend.waitUntil(() -> "1990-5-20".equals(UserUtils.getVerify(context).getBirthday()));
        // area from the place wheels
        click(activity, R.id.ll_address);
        wheels = popup();
        ((NumberPicker) wheels.findViewById(R.id.lib_picker1)).setValue(1);
        wheels.findViewById(R.id.lib_tv_confirm).performClick();
        Backend.waitUntil(() -> "上海市-上海市-黄浦区".equals(UserUtils.getVerify(context).getAddress_full_name()));
        // signature and job through the text editor
        editText(activity, R.id.ll_qianming, "爱看直播");
        Backend.waitUntil(() -> "爱看直播".equals(UserUtils.getVerify(context).getSignature()));
        editText(activity, R.id.ll_job, "厨师");
        assertEquals("厨师", shown(activity, R.id.tv_job));
        // avatar: the gallery's picture is uploaded and becomes the profile's
        picture("me.png");
        ImageView header = (ImageView) activity.findViewById(R.id.iv_header);
        Drawable before = header.getDrawable();
        click(activity, R.id.ll_headerimg);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        Backend.waitUntil(() -> UserUtils.getVerify(context).getAvatar().startsWith("img/"));
        Backend.waitUntil(() -> header.getDrawable() != null && header.getDrawable() != before);
        // all shown again on a new visit
        activity.finish();
        PersionalInfoActivity again = Backend.open(PersionalInfoActivity.class);
        Backend.waitUntil(() -> shown(again, R.id.tv_qianming).equals("爱看直播"));
        assertEquals("男", shown(again, R.id.tv_sex));
        assertEquals("1990-5-20", shown(again, R.id.tv_age));
        assertEquals("上海市-上海市-黄浦区", shown(again, R.id.tv_area));
    }

    /** Puts a small PNG into the pictures folder the gallery stand-in reads. */
    private static void picture(String name) throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(new File(pictures, name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Books a live through EditYuyueLivingAcitvity: a cover from the gallery, today at 20:30 from
     * the date wheels and the time dialog, a title and a brief; returns the screen once it closed.
     */
    private static EditYuyueLivingAcitvity book(String title) throws Exception {
        picture("cover.png");
        EditYuyueLivingAcitvity activity = Backend.open(EditYuyueLivingAcitvity.class);
        ImageView cover = (ImageView) activity.findViewById(R.id.iv_upload);
        Drawable camera = cover.getDrawable();
        click(activity, R.id.iv_upload);
        Backend.waitUntil(() -> cover.getDrawable() != camera && cover.getDrawable() != null);
        click(activity, R.id.tv_time);
        popup().findViewById(R.id.lib_tv_confirm).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(20, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.type(activity, R.id.et_title, title);
        Backend.type(activity, R.id.et_brief, "简介：" + title);
        click(activity, R.id.btn_sure);
        Backend.waitUntil(activity::isFinishing);
        return activity;
    }

    /** My trailers, once its first page is in. */
    private static MyTrailerActivity myTrailers() throws Exception {
        MyTrailerActivity activity = Backend.open(MyTrailerActivity.class);
        LRecyclerView list = (LRecyclerView) activity.findViewById(R.id.listview);
        Backend.waitUntil(() -> !list.isRefresh());
        return activity;
    }

    @Test
    public void bookedLiveIsInMyTrailersWithItsCover() throws Exception {
        Backend.loggedIn();
        EditYuyueLivingAcitvity booking = book("周末烘焙");
        assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
        String when = ((TextView) booking.findViewById(R.id.tv_time)).getText().toString();
        assertTrue(when.endsWith(" 20:30"));
        RecyclerView list = (RecyclerView) myTrailers().findViewById(R.id.listview);
        assertEquals(1, rows(list));
        View row = row(list, 0);
        assertEquals("周末烘焙", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("简介：周末烘焙", ((TextView) row.findViewById(R.id.tv_brief)).getText().toString());
        assertEquals(when, ((TextView) row.findViewById(R.id.tv_date)).getText().toString());
        ImageView cover = (ImageView) row.findViewById(R.id.iv_icon);
        Backend.waitUntil(() -> cover.getDrawable() != null);
    }

    @Test
    public void startingATrailerOpensThePushScreen() throws Exception {
        Backend.loggedIn();
        book("夜跑直播");
        MyTrailerActivity activity = myTrailers();
        row((RecyclerView) activity.findViewById(R.id.listview), 0).performClick();
        Backend.waitUntil(activity::isFinishing);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiverLivingActivity.class.getName(), intent.getComponent().getClassName());
        LiverLivingActivity push = Robolectric.buildActivity(LiverLivingActivity.class, intent).setup().get();
        String url = ((TextView) push.findViewById(R.id.tv_push_url)).getText().toString();
        assertTrue(url, url.startsWith("rtmp://"));
        // the live is on now: no longer a trailer
        assertEquals(0, rows((RecyclerView) myTrailers().findViewById(R.id.listview)));
    }

    /** The lives on now, as the home list gives them to the live room. */
    private static List<HomeListBean.Datas> livesOnNow() throws Exception {
        Request request = new Request.Builder().url("http://live.example/index.php/user/Livewuxi/getHomeLiveList")
                .post(new FormBody.Builder().add("page", "1").add("size", "50").build()).build();
        List<HomeListBean.Datas> lives = new ArrayList<>();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            for (HomeListBean.Datas live : new Gson().fromJson(response.body().string(), HomeListBean.class).getDatas()) {
                if (live.getStatus() == 2) {
                    lives.add(live);
                }
            }
        }
        return lives;
    }

    /**
     * Watches a live in its room until the play address came and the player put up its surface;
     * asking for that address records the live for the logged-in viewer.
     */
    private static void watch(HomeListBean.Datas live) throws Exception {
        Bundle extras = new Bundle();
        extras.putSerializable("info", live);
        WatchLivingDetailsActivity room = Backend.open(WatchLivingDetailsActivity.class, extras);
        ViewGroup screen = (ViewGroup) room.findViewById(R.id.fl_smallscreent);
        Backend.waitUntil(() -> screen.getChildCount() > 0);
        room.finish();
    }

    /** A history screen, once its first page is in. */
    private static <T extends Activity> T history(Class<T> clazz) throws Exception {
        T activity = Backend.open(clazz);
        LRecyclerView list = (LRecyclerView) activity.findViewById(R.id.listview);
        Backend.waitUntil(() -> !list.isRefresh());
        return activity;
    }

    private static String title(RecyclerView list, int index) {
        return ((TextView) row(list, index).findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void watchedLiveIsInTheWatchHistoryUntilDeleted() throws Exception {
        Backend.loggedIn();
        HomeListBean.Datas live = livesOnNow().get(0);
        watch(live);
        MyHistoryWatchActivity activity = history(MyHistoryWatchActivity.class);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.listview);
        assertEquals(1, rows(list));
        assertEquals(live.getLive_title(), title(list, 0));
        click(activity, R.id.ll_right);
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.checkImage).getVisibility());
        click(activity, R.id.btn_checkAll);
        assertTrue(row(list, 0).findViewById(R.id.checkImage).isSelected());
        click(activity, R.id.btn_remove);
        Backend.waitUntil(() -> activity.findViewById(R.id.emptyView).getVisibility() == View.VISIBLE);
        assertEquals(0, rows(list));
    }

    @Test
    public void startedLiveIsInMyLiveHistoryUntilDeleted() throws Exception {
        Backend.loggedIn();
        book("今晚开播");
        MyTrailerActivity trailers = myTrailers();
        row((RecyclerView) trailers.findViewById(R.id.listview), 0).performClick();
        Backend.waitUntil(trailers::isFinishing);
        MyHistoryLiveActivity activity = history(MyHistoryLiveActivity.class);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.listview);
        assertEquals(1, rows(list));
        assertEquals("今晚开播", title(list, 0));
        click(activity, R.id.ll_right);
        row(list, 0).findViewById(R.id.checkImage).performClick();
        click(activity, R.id.btn_remove);
        Backend.waitUntil(() -> activity.findViewById(R.id.emptyView).getVisibility() == View.VISIBLE);
        assertEquals(0, rows(list));
    }

    @Test
    public void historyEditSelectsAllOrNoneAndDeletesTheSelected() throws Exception {
        Backend.loggedIn();
        MyHistoryWatchActivity empty = history(MyHistoryWatchActivity.class);
        // an empty history has nothing to edit
        click(empty, R.id.ll_right);
        assertEquals("编辑", ((TextView) empty.findViewById(R.id.tv_right)).getText().toString());
        assertEquals(View.GONE, empty.findViewById(R.id.ll_edit).getVisibility());
        List<HomeListBean.Datas> lives = livesOnNow();
        watch(lives.get(0));
        watch(lives.get(1));
        MyHistoryWatchActivity activity = history(MyHistoryWatchActivity.class);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.listview);
        assertEquals(2, rows(list));
        click(activity, R.id.ll_right);
        assertEquals("取消", ((TextView) activity.findViewById(R.id.tv_right)).getText().toString());
        TextView checkAll = (TextView) activity.findViewById(R.id.btn_checkAll);
        click(activity, R.id.btn_checkAll);
        assertEquals("全不选", checkAll.getText().toString());
        assertTrue(row(list, 0).findViewById(R.id.checkImage).isSelected() && row(list, 1).findViewById(R.id.checkImage).isSelected());
        click(activity, R.id.btn_checkAll);
        assertEquals("全选", checkAll.getText().toString());
        assertFalse(row(list, 0).findViewById(R.id.checkImage).isSelected() || row(list, 1).findViewById(R.id.checkImage).isSelected());
        // nothing selected: nothing deleted
        click(activity, R.id.btn_remove);
        Dialog deleting = ShadowDialog.getLatestDialog();
        Backend.waitUntil(() -> !deleting.isShowing() && !((LRecyclerView) list).isRefresh());
        assertEquals(2, rows(list));
        // the ticked one goes, the other stays
        String kept = title(list, 1);
        row(list, 0).findViewById(R.id.checkImage).performClick();
        click(activity, R.id.btn_remove);
        Backend.waitUntil(() -> rows(list) == 1 && !((LRecyclerView) list).isRefresh());
        assertEquals(kept, title(list, 0));
    }

    @Test
    public void messagesAreReadDeletedAndCleared() throws Exception {
        Backend.loggedIn();
        MessageActivtiy activity = Backend.open(MessageActivtiy.class);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.listview);
        Backend.waitUntil(() -> rows(list) == 3);
        for (int i = 0; i < 3; i++) {
            assertEquals(View.VISIBLE, row(list, i).findViewById(R.id.viewIsRead).getVisibility());
        }
        // read one: its dot goes, the others keep theirs
        row(list, 0).performClick();
        Backend.waitForToast("已读");
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.viewIsRead).getVisibility());
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.viewIsRead).getVisibility());
        // read all through the menu
        click(activity, R.id.ll_right);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_allreadyread).performClick();
        Backend.waitForToast("全部已读");
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.viewIsRead).getVisibility());
        // delete one with a long press
        String kept = ((TextView) row(list, 1).findViewById(R.id.tv_content)).getText().toString();
        row(list, 0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        Backend.waitUntil(() -> rows(list) == 2);
        assertEquals(kept, ((TextView) row(list, 0).findViewById(R.id.tv_content)).getText().toString());
        // clear all
        click(activity, R.id.ll_right);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_clearall).performClick();
        Backend.waitUntil(() -> rows(list) == 0);
        activity.finish();
        LRecyclerView again = (LRecyclerView) Backend.open(MessageActivtiy.class).findViewById(R.id.listview);
        Backend.waitUntil(() -> !again.isRefresh());
        assertEquals(0, rows(again));
    }
}

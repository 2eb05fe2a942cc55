/*
 * Drives the app's "mine" area screen by screen through Robolectric with the Backend helpers:
 * settings routing and logout, personal info edits, booking a live and seeing it among the user's
 * trailers, starting it, the live and watch histories, and messages. `setUp` clears the stored
 * user, so every test begins as a guest; a test that needs a user calls `Backend.loggedIn` first.
 * Later steps in a test check what earlier steps left behind. For example, `book` creates a
 * trailer that `myTrailers` then lists, and re-opening a screen checks data that came back from
 * the server rather than data left in old views. The private helpers hide list layout, popup
 * lookup and the start-for-result round trip.
 */
package com.zalsalin.always.wxliving;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bridarex.library.View.LrRecycleview.recyclerview.LRecyclerView;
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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/**
 * Jobs 6, 21 and 23-27: settings, personal info, messages, histories, my trailers and booking a
 * live, through their screens against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    /**
     * Kept in the same order as the `screens` array in `settingsRowsOpenTheirScreensAndLogOut`,
     * which pairs them by index; a new row needs its screen at the same index there.
     */
    private static final int[] ROWS = {R.id.ll_message, R.id.ll_account, R.id.ll_changepassword,
            R.id.ll_personalinfo, R.id.ll_feedback};

    @Before
    public void setUp() throws Exception {
        Backend.start();
        // Removing any stored user is what makes the guest test see the login screen and a hidden
        // logout button.
        UserUtils.clearUserInfo(RuntimeEnvironment.getApplication());
    }

    /** The screen the activity started last, or null. */
    private static String started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // `getNextStartedActivity` consumes the intent it returns, so each call yields the next
        // start. A second call after one click returns null if that click started only one screen.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** The list's row for the adapter's item at index, laid out. */
    private static View row(RecyclerView list, int index) {
        // A RecyclerView creates view holders only after measure and layout, so the list is given
        // an exact 1080×1920 frame first. An item that falls outside that frame has no holder and
        // `.itemView` fails; the tests reach at most index 2.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // position 0 is the refresh header
        return list.findViewHolderForAdapterPosition(index + 1).itemView;
    }

    @Test
    public void settingsRowsOpenTheirScreensAndLogOut() throws Exception {
        // Logged in, each row opens its own screen and the logout button is shown.
        Backend.loggedIn();
        OtherSettingActivity activity = Backend.open(OtherSettingActivity.class);
        Class<?>[] screens = {MessageActivtiy.class, AccountSecurityVerityActivity.class,
                ChangePasswordActivity.class, PersionalInfoActivity.class, FeedbackActivity.class};
        // `started` consumes each click's intent, so every iteration compares only the screen its
        // own row opened.
        for (int i = 0; i < ROWS.length; i++) {
            Backend.click(activity, ROWS[i]);
            assertEquals(screens[i].getName(), started(activity));
        }
        // the dialog's left button keeps the user, its right one logs out and closes settings
        Backend.click(activity, R.id.btn_loginout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_left).performClick();
        assertFalse(dialog.isShowing());
        // The left button only closes the dialog; the stored user id must survive it.
        assertFalse(UserUtils.noUserId(activity));
        Backend.click(activity, R.id.btn_loginout);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        // The right button must both finish the settings screen and clear the stored id.
        assertTrue(activity.isFinishing());
        assertTrue(UserUtils.noUserId(activity));
    }

    @Test
    public void settingsRowsAskAGuestToLogIn() {
        OtherSettingActivity activity = Backend.open(OtherSettingActivity.class);
        // As a guest the logout button is GONE, not merely hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.btn_loginout).getVisibility());
        for (int row : ROWS) {
            Backend.click(activity, row);
            assertEquals(LoginActivity.class.getName(), started(activity));
            // Null here proves the click started exactly one screen, the login one.
            assertNull(started(activity));
        }
    }

    /** The popup shown last. */
    private static View popup() {
        // Idling first lets a popup posted to the main thread actually show before the latest one
        // is fetched.
        ShadowLooper.idleMainLooper();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Edits a text in EditTextInfoActivity, started for a result as the screen starts it, and hands the result back. */
    private static void editText(Activity activity, int row, String text) {
        Backend.click(activity, row);
        // The request intent is kept because `receiveResult` below matches it to the pending
        // request in order to deliver `onActivityResult` to the calling screen.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Built from the request so the editor sees the extras the calling screen put in.
        EditTextInfoActivity edit = Robolectric.buildActivity(EditTextInfoActivity.class, request).setup().get();
        Backend.type(edit, R.id.et_info, text);
        Backend.click(edit, R.id.tv_save);
        // Saving must finish the editor; only then are its result code and intent handed back.
        assertTrue(edit.isFinishing());
        shadowOf(activity).receiveResult(request, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
    }

    private static String shown(Activity activity, int id) {
        // Throws ClassCastException if `id` is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void personalInfoFieldsAreSavedAndShown() throws Exception {
        String phone = Backend.loggedIn();
        PersionalInfoActivity activity = Backend.open(PersionalInfoActivity.class);
        // The default nickname is 用户 followed by the phone from index 7 on. For example, a phone
        // of 13800001234 would show 用户1234.
        Backend.waitUntil(() -> shown(activity, R.id.tv_neakname).equals("用户" + phone.substring(7)));
        Context context = RuntimeEnvironment.getApplication();
        // sex from the selector
        Backend.click(activity, R.id.ll_sex);
        ((ListView) popup().findViewById(R.id.lib_listview)).getChildAt(1).performClick();
        // The list entry at index 1 is stored as sex "1", which the later visit must show as 男.
        Backend.waitUntil(() -> "1".equals(UserUtils.getVerify(context).getSex()));
        // birthday from the date wheels
        Backend.click(activity, R.id.ll_age);
        // Each of the three wheels is set directly: year 1990, month 5, day 20. The expected
        // stored birthday "1990-5-20" has no zero padding.
        View wheels = popup();
        ((NumberPicker) wheels.findViewById(R.id.lib_picker1)).setValue(1990);
        ((NumberPicker) wheels.findViewById(R.id.lib_picker2)).setValue(5);
        ((NumberPicker) wheels.findViewById(R.id.lib_picker3)).setValue(20);
        wheels.findViewById(R.id.lib_tv_confirm).performClick();
        Backend.waitUntil(() -> "1990-5-20".equals(UserUtils.getVerify(context).getBirthday()));
        // area from the place wheels
        Backend.click(activity, R.id.ll_address);
        wheels = popup();
        ((NumberPicker) wheels.findViewById(R.id.lib_picker1)).setValue(1);
        wheels.findViewById(R.id.lib_tv_confirm).performClick();
        Backend.waitUntil(() -> "上海市-上海市-黄浦区".equals(UserUtils.getVerify(context).getAddress_full_name()));
        // signature and job through the text editor
        editText(activity, R.id.ll_qianming, "爱看直播");
        Backend.waitUntil(() -> "爱看直播".equals(UserUtils.getVerify(context).getSignature()));
        // The job is checked on screen only, not in the stored user info.
        editText(activity, R.id.ll_job, "厨师");
        assertEquals("厨师", shown(activity, R.id.tv_job));
        // avatar: the gallery's picture is uploaded and becomes the profile's
        Backend.picture("me.png");
        ImageView header = (ImageView) activity.findViewById(R.id.iv_header);
        // The old drawable is kept so a change can be detected by identity rather than by content.
        Drawable before = header.getDrawable();
        Backend.click(activity, R.id.ll_headerimg);
        // Advances the main looper by 200 ms so delayed steps of the pick flow run.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        // The stored avatar becomes the server's path for the upload, which starts with "img/".
        Backend.waitUntil(() -> UserUtils.getVerify(context).getAvatar().startsWith("img/"));
        Backend.waitUntil(() -> header.getDrawable() != null && header.getDrawable() != before);
        // all shown again on a new visit
        activity.finish();
        PersionalInfoActivity again = Backend.open(PersionalInfoActivity.class);
        Backend.waitUntil(() -> shown(again, R.id.tv_qianming).equals("爱看直播"));
        assertEquals("男", shown(again, R.id.tv_sex));
        assertEquals("1990-5-20", shown(again, R.id.tv_age));
        assertEquals("上海市-上海市-黄浦区", shown(again, R.id.tv_area));
        // a change that doesn't reach the server is told and not shown
        Backend.plainHttp(false);
        // Index 2 differs from the current choice, so a change that was wrongly shown would
        // replace 男; the label is checked again after the failure toast.
        Backend.click(again, R.id.ll_sex);
        ((ListView) popup().findViewById(R.id.lib_listview)).getChildAt(2).performClick();
        Backend.waitForToast("修改失败，请重试");
        assertEquals("男", shown(again, R.id.tv_sex));
    }

    /**
     * Books a live through EditYuyueLivingAcitvity: a cover from the gallery, today at 20:30 from
     * the date wheels and the time dialog, a title and a brief; returns the screen once it closed.
     */
    private static EditYuyueLivingAcitvity book(String title) throws Exception {
        // Queued before opening so the cover click picks this file.
        Backend.picture("cover.png");
        EditYuyueLivingAcitvity activity = Backend.open(EditYuyueLivingAcitvity.class);
        ImageView cover = (ImageView) activity.findViewById(R.id.iv_upload);
        // The camera placeholder drawable is kept to tell when the picked cover has replaced it.
        Drawable camera = cover.getDrawable();
        Backend.click(activity, R.id.iv_upload);
        Backend.waitUntil(() -> cover.getDrawable() != camera && cover.getDrawable() != null);
        // a title without a time is refused before anything is sent
        Backend.type(activity, R.id.et_title, title);
        Backend.click(activity, R.id.btn_sure);
        // Submitting with a title but no time must stop at this toast; the screen stays open for
        // the rest of the booking.
        assertEquals("请选择开播时间", ShadowToast.getTextOfLatestToast());
        Backend.click(activity, R.id.tv_time);
        // Confirming the date wheels as they open selects their initial date, and then a time
        // dialog is shown.
        popup().findViewById(R.id.lib_tv_confirm).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Sets 20:30 in the dialog; the positive button delivers it to the screen.
        time.updateTime(20, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.type(activity, R.id.et_brief, "简介：" + title);
        Backend.click(activity, R.id.btn_sure);
        // A successful booking closes the screen, and that is the signal the helper waits on.
        Backend.waitUntil(activity::isFinishing);
        return activity;
    }

    /** My trailers, once its first page is in. */
    private static MyTrailerActivity myTrailers() throws Exception {
        MyTrailerActivity activity = Backend.open(MyTrailerActivity.class);
        LRecyclerView list = (LRecyclerView) activity.findViewById(R.id.listview);
        // `isRefresh` turning false marks the end of the first load, so row counts read after it
        // are settled.
        Backend.waitUntil(() -> !list.isRefresh());
        return activity;
    }

    @Test
    public void bookedLiveIsInMyTrailersWithItsCover() throws Exception {
        Backend.loggedIn();
        EditYuyueLivingAcitvity booking = book("周末烘焙");
        assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
        // The time label reads a date followed by " 20:30". The same full string must appear as
        // the trailer row's date.
        String when = ((TextView) booking.findViewById(R.id.tv_time)).getText().toString();
        assertTrue(when.endsWith(" 20:30"));
        RecyclerView list = (RecyclerView) myTrailers().findViewById(R.id.listview);
        assertEquals(1, Backend.rows(list));
        View row = row(list, 0);
        assertEquals("周末烘焙", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("简介：周末烘焙", ((TextView) row.findViewById(R.id.tv_brief)).getText().toString());
        assertEquals(when, ((TextView) row.findViewById(R.id.tv_date)).getText().toString());
        ImageView cover = (ImageView) row.findViewById(R.id.iv_icon);
        // The cover loads asynchronously, so its drawable is awaited rather than asserted.
        Backend.waitUntil(() -> cover.getDrawable() != null);
    }

    @Test
    public void startingATrailerOpensThePushScreen() throws Exception {
        Backend.loggedIn();
        book("夜跑直播");
        MyTrailerActivity activity = myTrailers();
        // Tapping the trailer starts the live: the trailers screen finishes and the push screen is
        // started.
        row((RecyclerView) activity.findViewById(R.id.listview), 0).performClick();
        Backend.waitUntil(activity::isFinishing);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiverLivingActivity.class.getName(), intent.getComponent().getClassName());
        // Registers a camera with id 0 before the push screen is built, so there is a camera for
        // it to open once permission is granted.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        LiverLivingActivity push = Robolectric.buildActivity(LiverLivingActivity.class, intent).setup().get();
        String url = ((TextView) push.findViewById(R.id.tv_push_url)).getText().toString();
        // The URL is passed as the message so a failure shows what was received.
        assertTrue(url, url.startsWith("rtmp://"));
        // the preview waits for the camera to be granted
        Backend.createSurfaces(push);
        // Reads the private field `camera` by reflection; renaming it breaks this test with
        // NoSuchFieldException.
        Field camera = LiverLivingActivity.class.getDeclaredField("camera");
        camera.setAccessible(true);
        assertNull(camera.get(push));
        String[] asked = shadowOf(push).getLastRequestedPermission().requestedPermissions;
        assertArrayEquals(new String[]{android.Manifest.permission.CAMERA}, asked);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // Robolectric does not deliver a permission result by itself, so the grant is recorded and
        // the callback is called by hand.
        push.onRequestPermissionsResult(0, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        assertNotNull(camera.get(push));
        // the live is on now: no longer a trailer
        assertEquals(0, Backend.rows((RecyclerView) myTrailers().findViewById(R.id.listview)));
    }

    /**
     * Watches a live in its room until the play address came and the player put up its surface;
     * asking for that address records the live for the logged-in viewer.
     */
    private static void watch(HomeListBean.Datas live) throws Exception {
        Bundle extras = new Bundle();
        // The room reads the live from the extra "info"; the key must match.
        extras.putSerializable("info", live);
        WatchLivingDetailsActivity room = Backend.open(WatchLivingDetailsActivity.class, extras);
        ViewGroup screen = (ViewGroup) room.findViewById(R.id.fl_smallscreent);
        // A child in the small-screen frame is the player's surface, which appears only after the
        // play address arrived.
        Backend.waitUntil(() -> screen.getChildCount() > 0);
        room.finish();
    }

    /** A history screen, once its first page is in. */
    private static <T extends Activity> T history(Class<T> clazz) throws Exception {
        T activity = Backend.open(clazz);
        LRecyclerView list = (LRecyclerView) activity.findViewById(R.id.listview);
        // Waits for the first load so the callers' row counts and titles are final.
        Backend.waitUntil(() -> !list.isRefresh());
        return activity;
    }

    private static String title(RecyclerView list, int index) {
        return ((TextView) row(list, index).findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void startedLiveIsInMyLiveHistoryUntilDeleted() throws Exception {
        Backend.loggedIn();
        book("今晚开播");
        MyTrailerActivity trailers = myTrailers();
        row((RecyclerView) trailers.findViewById(R.id.listview), 0).performClick();
        Backend.waitUntil(trailers::isFinishing);
        // Starting the trailer above is what puts it into the live history.
        MyHistoryLiveActivity activity = history(MyHistoryLiveActivity.class);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.listview);
        assertEquals(1, Backend.rows(list));
        assertEquals("今晚开播", title(list, 0));
        // The right header button switches the list into edit mode, which shows the check boxes.
        Backend.click(activity, R.id.ll_right);
        row(list, 0).findViewById(R.id.checkImage).performClick();
        Backend.click(activity, R.id.btn_remove);
        // The empty view appearing is the sign that the delete and reload finished.
        Backend.waitUntil(() -> activity.findViewById(R.id.emptyView).getVisibility() == View.VISIBLE);
        assertEquals(0, Backend.rows(list));
    }

    @Test
    public void watchedLivesAreInTheWatchHistoryUntilDeleted() throws Exception {
        Backend.loggedIn();
        MyHistoryWatchActivity empty = history(MyHistoryWatchActivity.class);
        // an empty history has nothing to edit
        Backend.click(empty, R.id.ll_right);
        assertEquals("编辑", ((TextView) empty.findViewById(R.id.tv_right)).getText().toString());
        assertEquals(View.GONE, empty.findViewById(R.id.ll_edit).getVisibility());
        // The first live is kept to check its title later; the second is watched only to make a
        // second history row.
        HomeListBean.Datas live = Backend.live("1");
        watch(live);
        watch(Backend.live("2"));
        MyHistoryWatchActivity activity = history(MyHistoryWatchActivity.class);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.listview);
        assertEquals(2, Backend.rows(list));
        // The history order is not asserted, so the title is looked for in either row.
        assertTrue(Arrays.asList(title(list, 0), title(list, 1)).contains(live.getLive_title()));
        Backend.click(activity, R.id.ll_right);
        assertEquals("取消", ((TextView) activity.findViewById(R.id.tv_right)).getText().toString());
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.checkImage).getVisibility());
        TextView checkAll = (TextView) activity.findViewById(R.id.btn_checkAll);
        // The check-all button toggles both its own label and the ticks on every row; two clicks
        // bring both back to the start.
        Backend.click(activity, R.id.btn_checkAll);
        assertEquals("全不选", checkAll.getText().toString());
        assertTrue(row(list, 0).findViewById(R.id.checkImage).isSelected() && row(list, 1).findViewById(R.id.checkImage).isSelected());
        Backend.click(activity, R.id.btn_checkAll);
        assertEquals("全选", checkAll.getText().toString());
        assertFalse(row(list, 0).findViewById(R.id.checkImage).isSelected() || row(list, 1).findViewById(R.id.checkImage).isSelected());
        // nothing selected: nothing deleted
        Backend.click(activity, R.id.btn_remove);
        Dialog deleting = ShadowDialog.getLatestDialog();
        Backend.waitUntil(() -> !deleting.isShowing() && !((LRecyclerView) list).isRefresh());
        assertEquals(2, Backend.rows(list));
        // the ticked one goes, the other stays
        String kept = title(list, 1);
        row(list, 0).findViewById(R.id.checkImage).performClick();
        Backend.click(activity, R.id.btn_remove);
        Backend.waitUntil(() -> Backend.rows(list) == 1 && !((LRecyclerView) list).isRefresh());
        assertEquals(kept, title(list, 0));
        // all selected: the last one goes too
        Backend.click(activity, R.id.btn_checkAll);
        Backend.click(activity, R.id.btn_remove);
        Backend.waitUntil(() -> activity.findViewById(R.id.emptyView).getVisibility() == View.VISIBLE);
        assertEquals(0, Backend.rows(list));
    }

    @Test
    public void messagesAreReadDeletedAndCleared() throws Exception {
        Backend.loggedIn();
        MessageActivtiy activity = Backend.open(MessageActivtiy.class);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.listview);
        // The logged-in user is expected to have three messages, each showing its unread dot
        // (`viewIsRead`).
        Backend.waitUntil(() -> Backend.rows(list) == 3);
        for (int i = 0; i < 3; i++) {
            assertEquals(View.VISIBLE, row(list, i).findViewById(R.id.viewIsRead).getVisibility());
        }
        // read one: its dot goes, the others keep theirs
        row(list, 0).performClick();
        // Tapping a message marks it read; the toast marks the end of that request before the dots
        // are checked.
        Backend.waitForToast("已读");
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.viewIsRead).getVisibility());
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.viewIsRead).getVisibility());
        // read all through the menu
        Backend.click(activity, R.id.ll_right);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_allreadyread).performClick();
        Backend.waitForToast("全部已读");
        // Row 2 was not read one by one, so its cleared dot comes from the read-all action.
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.viewIsRead).getVisibility());
        // delete one with a long press
        String kept = ((TextView) row(list, 1).findViewById(R.id.tv_content)).getText().toString();
        // A long press asks for confirmation; the dialog's right button confirms the delete.
        row(list, 0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        Backend.waitUntil(() -> Backend.rows(list) == 2);
        assertEquals(kept, ((TextView) row(list, 0).findViewById(R.id.tv_content)).getText().toString());
        // clear all
        Backend.click(activity, R.id.ll_right);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_clearall).performClick();
        Backend.waitUntil(() -> Backend.rows(list) == 0);
        activity.finish();
        // A fresh screen reloads from the server, so an empty list here shows the clear took
        // effect there and not only on screen.
        LRecyclerView again = (LRecyclerView) Backend.open(MessageActivtiy.class).findViewById(R.id.listview);
        Backend.waitUntil(() -> !again.isRefresh());
        assertEquals(0, Backend.rows(again));
    }
}

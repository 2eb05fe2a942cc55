/*
 * Drives the account screens under Robolectric against a local backend that Backend.start launches
 * before each test. The screens covered are registering, logging in, refusing wrong passwords and
 * codes, resetting and changing passwords, sending feedback, the declined third-party sign-in and
 * the code button's countdown. Each test opens real activities through Backend, types into their
 * fields and clicks. Checks the screen makes before sending anything are read from the toast at
 * once. Answers from the network arrive on the main looper, so they are polled with
 * Backend.waitUntil or waitForToast. Calling Backend.plainHttp(false) before a password-carrying
 * step means that step can only succeed if its request goes over https.
 */
package com.zalsalin.always.wxliving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import com.zalsalin.always.wxliving.bean.User;
import com.zalsalin.always.wxliving.db.UserUtils;
import com.zalsalin.always.wxliving.db.UserVerity;
import com.zalsalin.always.wxliving.ui.activity.AccountSecurityVerityActivity;
import com.zalsalin.always.wxliving.ui.activity.ChangePasswordActivity;
import com.zalsalin.always.wxliving.ui.activity.FeedbackActivity;
import com.zalsalin.always.wxliving.ui.activity.ForgetPasswordActivity;
import com.zalsalin.always.wxliving.ui.activity.LoginActivity;
import com.zalsalin.always.wxliving.ui.activity.RegiestActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


import backend.BackendServer;

/**
 * Jobs 2-5, 7, 8 and 22: the account screens against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Each test starts with a running backend and no stored user, so checks such as
     * UserUtils.noUserId see only what that test did.
     */
    @Before
    public void setUp() throws Exception {
        Backend.start();
        UserUtils.clearUserInfo(RuntimeEnvironment.getApplication());
    }

    @Test
    public void registerThenLogInStoresTheUser() throws Exception {
        // Backend.register ends with plain http open again, and the toast read next is the
        // register screen's own.
        String phone = Backend.register("secret1");
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // the password goes over https
        Backend.plainHttp(false);
        // Backend.login only clicks. The reply arrives later on the main looper, and the next line
        // polls it until the login screen finishes.
        LoginActivity activity = Backend.login(phone, "secret1");
        Backend.waitUntil(activity::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // findWhere("1=1") matches any row, so it returns the user the login just stored locally.
        // Its id must equal the one UserUtils.getVerify keeps.
        User user = new UserVerity(activity).findWhere("1=1");
        assertNotNull(user.getId());
        assertEquals(user.getId(), UserUtils.getVerify(activity).getId());
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        String phone = Backend.register("secret1");
        LoginActivity activity = Backend.login(phone, "wrong");
        Backend.waitForToast("密码错误");
        // A refused login leaves the screen open and stores no user id.
        assertFalse(activity.isFinishing());
        assertTrue(UserUtils.noUserId(activity));
    }

    @Test
    public void registerChecksTheCode() throws Exception {
        RegiestActivity activity = Backend.open(RegiestActivity.class);
        String phone = Backend.newPhone();
        Backend.type(activity, R.id.et_username, "runner");
        Backend.type(activity, R.id.et_phone, phone);
        Backend.type(activity, R.id.et_password, "secret1");
        Backend.click(activity, R.id.btn_sure);
        // This is read straight after the click, with no waiting, because the screen refuses
        // before sending anything when no code was typed.
        assertEquals("请先获取手机验证码", ShadowToast.getTextOfLatestToast());
        // a code made for another mobile doesn't fit this one
        String other = Backend.register("secret1");
        // lastCode(other) is the code the server issued to the other phone while registering it,
        // so the server, not the screen, has to reject it here.
        Backend.type(activity, R.id.et_verfycode, BackendServer.lastCode(other));
        ShadowLooper.idleMainLooper();
        Backend.click(activity, R.id.btn_sure);
        Backend.waitForToast("验证码错误");
        // The server's refusal keeps the register screen open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void forgotPasswordSetsTheOneThatWorksNext() throws Exception {
        String phone = Backend.register("secret1");
        ForgetPasswordActivity activity = Backend.open(ForgetPasswordActivity.class);
        Backend.type(activity, R.id.et_username, phone);
        Backend.click(activity, R.id.btn_getVerifycode);
        // Waits for both the issued code and the disabled button, so the code request has been
        // answered before the code is read.
        Backend.waitUntil(() -> BackendServer.lastCode(phone) != null && !activity.findViewById(R.id.btn_getVerifycode).isEnabled());
        Backend.type(activity, R.id.et_code, BackendServer.lastCode(phone));
        Backend.plainHttp(false);
        Backend.type(activity, R.id.et_password, "secret2");
        Backend.type(activity, R.id.et_password_again, "secret3");
        Backend.click(activity, R.id.btn_sure);
        // The screen itself refuses mismatched passwords, which is why this is checked without
        // waiting.
        assertEquals("两次输入的密码不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        Backend.type(activity, R.id.et_password_again, "secret2");
        ShadowLooper.idleMainLooper();
        Backend.click(activity, R.id.btn_sure);
        Backend.waitUntil(activity::isFinishing);
        // Plain http is still shut, so these logins go over https. The old password now fails, and
        // the new one finishes the login screen.
        Backend.login(phone, "secret1");
        Backend.waitForToast("密码错误");
        Backend.waitUntil(Backend.login(phone, "secret2")::isFinishing);
    }

    @Test
    public void changePasswordLogsOutAndOpensLogin() throws Exception {
        // loggedIn registers with secret1 and logs in, so the old-password check below has a known
        // right answer.
        String phone = Backend.loggedIn();
        Backend.plainHttp(false);
        ChangePasswordActivity activity = Backend.open(ChangePasswordActivity.class);
        Backend.type(activity, R.id.et_oldpassword, "wrong");
        Backend.type(activity, R.id.et_newpassword, "secret2");
        Backend.type(activity, R.id.et_againpassword, "secret2");
        Backend.click(activity, R.id.btn_sure);
        Backend.waitForToast("旧密码错误");
        Backend.type(activity, R.id.et_oldpassword, "secret1");
        ShadowLooper.idleMainLooper();
        Backend.click(activity, R.id.btn_sure);
        Backend.waitUntil(activity::isFinishing);
        // After a successful change the screen finishes, starts LoginActivity and clears the
        // stored user.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(UserUtils.noUserId(activity));
        // The new password then logs in over https.
        Backend.waitUntil(Backend.login(phone, "secret2")::isFinishing);
    }

    @Test
    public void feedbackIsSent() throws Exception {
        Backend.loggedIn();
        FeedbackActivity activity = Backend.open(FeedbackActivity.class);
        Backend.type(activity, R.id.et_feedback_content, "画面卡顿");
        Backend.click(activity, R.id.ll_right);
        // With the contact field still empty, the screen refuses at once.
        assertEquals("请输入您的联系方式", ShadowToast.getTextOfLatestToast());
        Backend.type(activity, R.id.et_contact, "13900009999");
        ShadowLooper.idleMainLooper();
        Backend.click(activity, R.id.ll_right);
        Backend.waitUntil(activity::isFinishing);
    }

    @Test
    public void thirdPartyLoginIsDeclinedAndTheDialogCloses() throws Exception {
        LoginActivity activity = Backend.open(LoginActivity.class);
        // the dialog shows until the declined sign-in comes back on the main looper
        activity.findViewById(R.id.iv_qq).performClick();
        // getLatestDialog returns the dialog that the iv_qq click just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        Backend.waitUntil(() -> !dialog.isShowing());
        // The dialog closes, but the login screen stays open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void accountSecurityCodeButtonCountsDown() {
        AccountSecurityVerityActivity activity = Backend.open(AccountSecurityVerityActivity.class);
        assertEquals("账号安全", ((TextView) activity.findViewById(R.id.tv_mid)).getText().toString());
        TextView button = (TextView) activity.findViewById(R.id.btn_getVerifycode);
        Backend.click(activity, R.id.btn_getVerifycode);
        ShadowLooper.idleMainLooper();
        // The button is disabled once the code request has gone, while its countdown runs.
        assertFalse(button.isEnabled());
        // Moves the main looper's clock forward 61 s, which this test relies on to outlast the
        // countdown. The button is then enabled again with its first label.
        ShadowLooper.idleMainLooper(61, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(button.isEnabled());
        assertEquals("获取验证码", button.getText().toString());
    }
}

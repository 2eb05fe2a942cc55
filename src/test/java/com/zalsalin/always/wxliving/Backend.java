package com.zalsalin.always.wxliving;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalsalin.always.wxliving.ui.activity.LoginActivity;
import com.zalsalin.always.wxliving.ui.activity.RegiestActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;

import backend.BackendServer;

/**
 * Test support: the backend stand-in in this JVM, reached through the proxy setting as the app
 * reaches it, a bounded wait for its answers on the main looper, and the steps the screens share.
 */
public final class Backend {

    /**
     * Also clears what outlives a test in this JVM and would hold up the next one: ButterKnife's
     * click guard, shut by a click whose reopening the ended test's looper dropped, and Glide's
     * instance with loads left unfinished.
     */
    public static void start() throws Exception {
        Field clickGuard = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clickGuard.setAccessible(true);
        clickGuard.set(null, true);
        Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        tearDown.invoke(null);
        int port = BackendServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    private static int phones = 0;

    static <T extends Activity> T open(Class<T> clazz) {
        return open(clazz, new Bundle());
    }

    /**
     * Starts a screen with extras, as startActivity(Class, Bundle) does.
     */
    static <T extends Activity> T open(Class<T> clazz, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), clazz).putExtras(extras);
        return Robolectric.buildActivity(clazz, intent).setup().get();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    static void waitForToast(final String text) throws Exception {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static String newPhone() {
        return String.format("1390000%04d", ++phones);
    }

    /**
     * Registers a phone through the register screen, with the code the stand-in made for it.
     */
    static String register(String password) throws Exception {
        String phone = newPhone();
        RegiestActivity activity = open(RegiestActivity.class);
        type(activity, R.id.et_phone, phone);
        click(activity, R.id.btn_getVerifycode);
        TextView codeButton = (TextView) activity.findViewById(R.id.btn_getVerifycode);
        waitUntil(() -> !codeButton.isEnabled());
        assertTrue(codeButton.getText().toString().endsWith("秒后重试"));
        type(activity, R.id.et_username, phone);
        type(activity, R.id.et_password, password);
        type(activity, R.id.et_verfycode, BackendServer.lastCode(phone));
        click(activity, R.id.btn_sure);
        waitUntil(activity::isFinishing);
        return phone;
    }

    static LoginActivity login(String phone, String password) {
        LoginActivity activity = open(LoginActivity.class);
        type(activity, R.id.et_username, phone);
        type(activity, R.id.et_password, password);
        click(activity, R.id.btn_login);
        return activity;
    }

    /**
     * Registers and logs in a new user; returns its phone.
     */
    static String loggedIn() throws Exception {
        String phone = register("secret1");
        waitUntil(login(phone, "secret1")::isFinishing);
        return phone;
    }

    /**
     * Runs the main looper until done holds, for ten seconds at the most.
     */
    public static void waitUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper();
            if (done.call()) {
                return;
            }
            Thread.sleep(20);
        }
        assertTrue("timed out", false);
    }
}

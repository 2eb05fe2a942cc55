package com.zalsalin.always.wxliving;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bridarex.library.Http.OkHttpUtils;
import com.bridarex.library.Http.callback.GenericsCallback;
import com.bumptech.glide.Glide;
import com.zalsalin.always.wxliving.bean.respond.HomeListBean;
import com.zalsalin.always.wxliving.ui.activity.LoginActivity;
import com.zalsalin.always.wxliving.ui.activity.RegiestActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import butterknife.internal.DebouncingOnClickListener;
import okhttp3.Call;

import backend.BackendServer;

/**
 * Test support: the backend stand-in in this JVM, reached through the proxy setting as the app
 * reaches it, a bounded wait for its answers on the main looper, and the steps the screens share.
 */
public final class Backend {

    /**
     * Reaches it over https too, trusting its certificate, as the app's password calls do. Also
     * clears what outlives a test in this JVM and would hold up the next one: ButterKnife's
     * click guard, shut by a click whose reopening the ended test's looper dropped, and Glide's
     * instance with loads left unfinished.
     */
    public static void start() throws Exception {
        // getDeclaredField and getDeclaredMethod throw when the member is absent, so every test
        // fails here at setup.
        Field clickGuard = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clickGuard.setAccessible(true);
        clickGuard.set(null, true);
        Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        tearDown.invoke(null);
        // Port 0 lets the server take any free port, so runs never clash on a fixed one.
        int port = BackendServer.start(0);
        // The app's requests name their own hosts; these properties send them to the local ports
        // instead.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(BackendServer.httpsPort()));
        // The https calls succeed only if this truststore holds the backend's certificate.
        System.setProperty("javax.net.ssl.trustStore", "target/backend.p12");
        System.setProperty("javax.net.ssl.trustStorePassword", "backend");
    }

    /**
     * Lets plain http reach the stand-in, or shuts it out (the app's kept connections closed, the
     * proxy setting at a closed port), so that only what goes over https gets there.
     */
    static void plainHttp(boolean on) throws Exception {
        // Kept connections would skip the new proxy port, so they are dropped first.
        OkHttpUtils.getClient().connectionPool().evictAll();
        // The socket closes when the try ends, leaving a port nobody listens on, so requests there
        // are refused. When on, a fresh server port is taken instead.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(on ? BackendServer.start(0) : closed.getLocalPort()));
        }
    }

    /**
     * Counts across the whole JVM run and is never reset, so each newPhone is new to the backend,
     * across tests too.
     */
    private static int phones = 0;

    static <T extends Activity> T open(Class<T> clazz) {
        return open(clazz, new Bundle());
    }

    /**
     * Starts a screen with extras, as startActivity(Class, Bundle) does.
     */
    static <T extends Activity> T open(Class<T> clazz, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), clazz).putExtras(extras);
        // setup() takes the screen through create, start, resume and visible, so its views exist
        // on return.
        return Robolectric.buildActivity(clazz, intent).setup().get();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Clicks a view and lets the click's own follow-up run (ButterKnife takes no click until its
     * posted re-enable has run).
     */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Also drains whatever else the click posted before the next step reads the screen.
        ShadowLooper.idleMainLooper();
    }

    /**
     * The rows of an LRecyclerView's own adapter (the refresh header and the load-more footer aside).
     */
    static int rows(RecyclerView list) {
        // An empty list gives 0.
        return list.getAdapter().getItemCount() - 2;
    }

    /**
     * Writes a small PNG into the device's pictures folder, where the gallery finds it.
     */
    static void picture(String name) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // 40 by 30 pixels, solid blue; PNG ignores the quality of 100.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * The live with this id as the lists hand it on.
     */
    static HomeListBean.Datas live(String id) throws Exception {
        for (HomeListBean.Datas live : lives()) {
            if (id.equals(live.getId())) {
                return live;
            }
        }
        // Reached when no live in the single page asked for has this id.
        throw new AssertionError("no live " + id);
    }

    /**
     * The lives of getHomeLiveList, parsed by the app's bean.
     */
    static List<HomeListBean.Datas> lives() throws Exception {
        final List<HomeListBean.Datas> lives = new ArrayList<>();
        final boolean[] done = {false};
        // One page of up to 1000, so all lives come in one answer.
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
        waitUntil(() -> done[0]);
        return lives;
    }

    /**
     * Weak keys let holders of closed screens go; the set keeps surfaceCreated to once per holder.
     */
    private static final Set<SurfaceHolder> created = Collections.newSetFromMap(new WeakHashMap<SurfaceHolder, Boolean>());

    /**
     * Tells the screen's new surfaces that the window made them, as the device does once they show.
     */
    static void createSurfaces(Activity activity) {
        ShadowLooper.idleMainLooper();
        for (SurfaceView view : find(activity.getWindow().getDecorView(), SurfaceView.class, new ArrayList<SurfaceView>())) {
            ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
            if (created.add(holder)) {
                // A copy, so a callback that adds or removes callbacks while they are called does
                // not break the loop.
                for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
                    callback.surfaceCreated(holder);
                }
            }
        }
    }

    /**
     * Depth first, each view before its children; found is returned so calls can be chained.
     */
    static <V extends View> List<V> find(View view, Class<V> type, List<V> found) {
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

    static void waitForToast(final String text) throws Exception {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static String newPhone() {
        // The first call gives 13900000001; past 9999 the number grows beyond eleven digits.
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
        // The button turns off once the code request is answered, by which time the backend holds
        // the code.
        waitUntil(() -> !codeButton.isEnabled());
        assertTrue(codeButton.getText().toString().endsWith("秒后重试"));
        type(activity, R.id.et_username, "runner");
        type(activity, R.id.et_password, password);
        type(activity, R.id.et_verfycode, BackendServer.lastCode(phone));
        // Plain http shut so the register call must go over https, then opened again for the steps
        // that follow.
        plainHttp(false);
        click(activity, R.id.btn_sure);
        waitUntil(activity::isFinishing);
        plainHttp(true);
        return phone;
    }

    static LoginActivity login(String phone, String password) {
        LoginActivity activity = open(LoginActivity.class);
        type(activity, R.id.et_username, phone);
        type(activity, R.id.et_password, password);
        // Returns without waiting for the answer; callers wait on the toast or on the screen
        // finishing.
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
     * Runs the main looper, a frame (20 ms) at a time, until done holds, for twenty seconds at the most.
     */
    public static void waitUntil(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            // Looper time advances 20 ms a round; the real sleep below gives the network threads
            // time to answer.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            if (done.call()) {
                return;
            }
            Thread.sleep(20);
        }
        // Fails with this message once twenty real seconds have passed.
        assertTrue("timed out", false);
    }
}

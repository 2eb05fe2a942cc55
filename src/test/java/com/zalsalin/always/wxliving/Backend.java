package com.zalsalin.always.wxliving;

import static org.junit.Assert.assertTrue;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * Test support: the backend stand-in in this JVM, reached through the proxy setting as the app
 * reaches it, and a bounded wait for its answers on the main looper.
 */
public final class Backend {

    public static void start() {
        int port = BackendServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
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

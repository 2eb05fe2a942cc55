/*
 * Stand-in for one sign-in platform of the third-party sign-in service, which can't be had here.
 * It keeps its name and its listener. authorize() never grants anything: no service or app is
 * reached, and the listener's onError is called on the main thread with the reason.
 */
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

public class Platform {
    /** Action code passed to the listener for an authorize() request. */
    private static final int ACTION_AUTHORIZING = 1;

    private final String name;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Reports, on the main thread, that sign-in with this platform is not available. Does nothing
     * when no listener is set.
     */
    public void authorize() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(Platform.this, ACTION_AUTHORIZING,
                            new UnsupportedOperationException(name + " sign-in is not available"));
                }
            }
        });
    }
}

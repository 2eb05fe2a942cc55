/*
 * Stand-in for the third-party sign-in service's result listener, which can't be had here. It
 * only declares the callbacks; the stand-in Platform calls onError and never the others.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {

    void onComplete(Platform platform, int action, HashMap<String, Object> result);

    void onError(Platform platform, int action, Throwable throwable);

    void onCancel(Platform platform, int action);
}

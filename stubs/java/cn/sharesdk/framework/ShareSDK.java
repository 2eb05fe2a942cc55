/*
 * Stand-in for the third-party sign-in service's entry point, which can't be had here. It only
 * hands out Platform objects by name; it talks to no service, and nothing needs initialising.
 */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    /**
     * Returns a new Platform with the given name. The context is not used.
     */
    public static Platform getPlatform(Context context, String name) {
        return new Platform(name);
    }
}

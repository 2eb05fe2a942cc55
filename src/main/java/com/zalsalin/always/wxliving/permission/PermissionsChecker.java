/*
 * Checks at runtime whether any of a set of Android permissions is denied to the app.
 */
package com.zalsalin.always.wxliving.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.bridarex.library.Utils.LogUtils;

public class PermissionsChecker {
    private final Context mContext;

    public PermissionsChecker(Context context) {
        // The application context is kept so this object does not hold on to a passed Activity.
        mContext = context.getApplicationContext();
    }

    /**
     * 判断权限集合
     * permissions 权限数组
     * return true-表示没有改权限  false-表示权限已开启
     */
    public    boolean lacksPermissions(String... permissions) {
        // A null or empty array reports nothing missing; otherwise the first denied permission
        // returns true at once.
        if (permissions != null) {
            for (String permission : permissions) {
                if (lacksPermission(permission)) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }


    }

    /**
     * 判断是否缺少权限
     */
    private boolean lacksPermission(String permission) {
        LogUtils.i("检测权限");
        return ContextCompat.checkSelfPermission(mContext, permission) ==
                PackageManager.PERMISSION_DENIED;
    }
}

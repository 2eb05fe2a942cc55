/*
 * Keeps the signed-in user as the only row of the UserVerity table and answers login checks from
 * it. Saving wipes every row before inserting. Reads always yield a User object. isLogin both
 * answers the check and opens LoginActivity when no id is stored.
 */
package com.zalsalin.always.wxliving.db;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bridarex.library.Utils.LogUtils;
import com.zalsalin.always.wxliving.bean.User;
import com.zalsalin.always.wxliving.ui.activity.LoginActivity;
import com.zalsalin.always.wxliving.utils.FastUtils;

/**
 * 保存当前用户信息
 */

public class UserUtils {


    public static void saveUserInfo(Context context, User info) {

        if (info != null) {
            UserVerity userTable = new UserVerity(context);
            // Deleting every row first keeps at most one user stored, so findWhere("1=1") returns
            // that user.
            userTable.deleteWhere("1=1");
            userTable.save(info);
            LogUtils.i("user ID:" + getVerify(context).getId());
        }
    }

    public static User getVerify(Context context) {
        User user = null;
        try {
            user = new UserVerity(context).findWhere("1=1");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Query failures and an empty table both yield a blank User, so callers never get null.
        if (user == null) user = new User();
        return user;
    }

    public static void clearUserInfo(Context context) {
        new UserVerity(context).deleteWhere("1=1");
    }

    public static boolean isLogin(Activity activity){
        boolean loggedIn;
        // When FastUtils.isNull rejects the stored id, this opens LoginActivity as a side effect;
        // noUserId makes the same test without redirecting.
        if(getVerify(activity)==null||FastUtils.isNull(getVerify(activity).getId())){
            loggedIn=false;
            Intent intent=new Intent(activity,LoginActivity.class);
            activity.startActivity(intent);
        }else {
            loggedIn=true;
        }
        return loggedIn;
    }

    public static boolean noUserId(Activity activity){
        return FastUtils.isNull(getVerify(activity).getId());

    }
}

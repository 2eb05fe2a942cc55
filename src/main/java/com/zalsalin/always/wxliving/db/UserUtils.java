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


    public static void saveUserInfo(Context mContxet, User info) {

        if (info != null) {
            UserVerity userSq = new UserVerity(mContxet);
            String where = "1=1";
            userSq.deleteWhere(where);
            userSq.save(info);
            LogUtils.i("user ID:" + getVerify(mContxet).getId());
        }
    }

    public static User getVerify(Context mContext) {
        User userVerity = null;
        try {
            userVerity = new UserVerity(mContext).findWhere("1=1");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (userVerity == null) userVerity = new User();
        return userVerity;
    }

    public static void clearUserInfo(Context mContext) {
        new UserVerity(mContext).deleteWhere("1=1");
    }

    public static boolean isLogin(Activity activity){
        boolean i;
        if(getVerify(activity)==null||FastUtils.isNull(getVerify(activity).getId())){
            i=false;
            Intent intent=new Intent(activity,LoginActivity.class);
            activity.startActivity(intent);
        }else {
            i=true;
        }
        return i;
    }

    public static boolean noUserId(Activity activity){
        return FastUtils.isNull(getVerify(activity).getId())?true:false;

    }
}

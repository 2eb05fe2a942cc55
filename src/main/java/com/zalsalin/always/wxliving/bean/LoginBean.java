package com.zalsalin.always.wxliving.bean;

/**
 * Answer of dologin (the user in datas) and of ucenter (the user in user).
 */
public class LoginBean {

    private int status;
    private String msg;
    /**
     * dologin fills datas and ucenter fills user, so read the field that matches the call that was
     * made.
     */
    private User datas;
    private User user;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public User getDatas() {
        return datas;
    }

    public User getUser() {
        return user;
    }
}

package com.zalsalin.always.wxliving.bean;

/**
 * Answer of createMyLiveappointment and startMyLiveUrl; pushurl is the address the anchor pushes to.
 */
public class PushUrlBean {

    private int status;
    private String msg;
    /**
     * Kept exactly as the server sends it; nothing here checks or completes the address.
     */
    private String pushurl;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getPushurl() {
        return pushurl;
    }
}

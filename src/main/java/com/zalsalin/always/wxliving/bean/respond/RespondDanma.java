/*
 * Holds only the status of a posted danmaku, and no message text.
 */
package com.zalsalin.always.wxliving.bean.respond;

/**
 * Answer of putBarrage.
 */
public class RespondDanma {

    private int status;

    public int getStatus() {
        return status;
    }
}

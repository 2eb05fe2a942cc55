/*
 * Single-method callback taking a status int and returning an int.
 */
package com.zalsalin.always.wxliving.control;

public interface StatusListener {
    int notifyStatus(int status);
}

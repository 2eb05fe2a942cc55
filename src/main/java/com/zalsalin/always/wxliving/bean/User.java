package com.zalsalin.always.wxliving.bean;

import com.bridarex.library.Sqlite.DbKey;

/**
 * The signed-in user, as dologin and ucenter answer it; UserUtils keeps one row of it in SQLite
 * (DbModel makes one TEXT column per declared field, so every field stays a plain String).
 */
public class User {

    @DbKey
    private String id;
    /**
     * The user's own room number; the lists of "mine" and the anchor screens are keyed by it.
     */
    private String curroomnum;
    private String user_nicename;
    /**
     * "0" secret, "1" male, "2" female.
     */
    private String sex;
    private String birthday;
    private String address_full_name;
    private String signature;
    /**
     * Path under the server's uploads folder.
     */
    private String avatar;

    /**
     * The no-argument constructor lets a User exist before any of its fields are filled.
     */
    public User() {
    }

    public String getId() {
        return id;
    }

    public String getCurroomnum() {
        return curroomnum;
    }

    public String getUser_nicename() {
        return user_nicename;
    }

    /**
     * A string, not a number: compare with "1" or "2", never with 1 or 2.
     */
    public String getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getAddress_full_name() {
        return address_full_name;
    }

    public String getSignature() {
        return signature;
    }

    /**
     * A relative path, so the uploads folder's base address has to go before it before loading.
     */
    public String getAvatar() {
        return avatar;
    }
}

/*
 * Holds a page of comments on a live, with count arriving beside the list. Every item field is a
 * String, including create_time.
 */
package com.zalsalin.always.wxliving.bean.respond;

import java.util.List;

/**
 * The comments of a live, newest first (getLiveComment).
 */
public class VedioCommentBean {

    private int count;
    private List<DatasBean> datas;

    public int getCount() {
        return count;
    }

    public List<DatasBean> getDatas() {
        return datas;
    }

    /**
     * One comment: the sender's avatar path and nickname, the text, and its time. The time has to
     * be parsed before it can be formatted.
     */
    public static class DatasBean {
        private String avatar;
        private String user_nicename;
        private String text;
        /**
         * Unix seconds.
         */
        private String create_time;

        public String getAvatar() {
            return avatar;
        }

        public String getUser_nicename() {
            return user_nicename;
        }

        public String getText() {
            return text;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}

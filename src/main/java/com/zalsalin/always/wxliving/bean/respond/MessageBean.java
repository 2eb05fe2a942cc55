/*
 * Holds one page of the user's notices, where datas is that page's list and count is an int that
 * arrives in the same answer. status and msg carry the outcome.
 */
package com.zalsalin.always.wxliving.bean.respond;

import java.util.List;

/**
 * The user's notices, paged (getMyNoticeList); readMyNoticeOne and readMyNoticeAll answer with
 * status and msg only.
 */
public class MessageBean {

    private int status;
    private String msg;
    private int count;
    private List<DatasBean> datas;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public int getCount() {
        return count;
    }

    public List<DatasBean> getDatas() {
        return datas;
    }

    /**
     * One notice, with its id, info and time all kept as Strings.
     */
    public static class DatasBean {
        private String id;
        private String info;
        /**
         * Unix seconds.
         */
        private String create_time;
        /**
         * 1 read, 0 not yet.
         */
        private int isread;

        public String getId() {
            return id;
        }

        public String getInfo() {
            return info;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getIsread() {
            return isread;
        }

        /**
         * The only setter in this class, so isread can change on the client without a new request,
         * for example to 1 once the notice has been read.
         */
        public void setIsread(int isread) {
            this.isread = isread;
        }
    }
}

/*
 * Data holders for a paged recommendation response. The top level carries status, msg, count,
 * page, referer and state plus a list of Datas items. Each Datas holds one recommended live item,
 * and the classes only store and return values through setters and getters.
 */
package com.zalsalin.always.wxliving.bean.respond;

import java.util.List;

public class RecommendBean {

    /**
     * status : 200
     * msg : 请求成功
     * count : 11
     * page : 1
     * datas : [{...}]
     * referer : 测试
     * state : success
     */

    private int status;
    private String msg;
    /**
     * A String here, unlike the int count of the home list response, so the sample's 11 must be
     * parsed before arithmetic.
     */
    private String count;
    private int page;
    private String referer;
    private String state;
    /**
     * Stored and returned as given; null until setDatas is called.
     */
    private List<Datas> datas;

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getCount() {
        return count;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }

    public void setDatas(List<Datas> datas) {
        this.datas = datas;
    }

    public List<Datas> getDatas() {
        return datas;
    }

    public void setReferer(String referer) {
        this.referer = referer;
    }

    public String getReferer() {
        return referer;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
    }

    /**
     * An inner class, not a static one: each instance is bound to an enclosing RecommendBean and
     * can only be built through one, as in outer.new Datas(). It also does not implement
     * Serializable, so it cannot go into a Bundle as a Serializable extra.
     */
    public class Datas {
        /**
         * id : 11
         * status : 1
         * create_time : 2017-11-28 10:50:46
         * ct_time : 2017-11-28 11:03:15
         * recommended : 1
         * curroomnum : 1999
         * zibotime : 00:44:06
         * zibo_endtime : 09:51:41
         * live_pic : http://img.example/FgqbyT63zoGkvSZI9a_eRi9dBPCy.jpg
         * stream_name : zhibo_1504512549_66289
         */

        private String id;
        /**
         * The item's own int status, 1 in the sample, separate from the response-level 200.
         */
        private int status;
        /**
         * live_dec, live_title and user_nicename are absent from the sample, so they stay null
         * unless set.
         */
        private String live_dec;
        private String create_time;
        private String ct_time;
        /**
         * 1 in the sample, kept as a string.
         */
        private String recommended;
        /**
         * Count and id values are strings; as text 1999 sorts before 9, so convert them before
         * ordering by number.
         */
        private String curroomnum;
        /**
         * Zero-padded HH:mm:ss text, as in 00:44:06 and 09:51:41.
         */
        private String zibotime;
        private String zibo_endtime;
        private String live_pic;
        private String stream_name;
        private String live_title;

        public String getRecommended() {
            return recommended;
        }

        public void setRecommended(String recommended) {
            this.recommended = recommended;
        }

        public String getUser_nicename() {
            return user_nicename;
        }

        public void setUser_nicename(String user_nicename) {
            this.user_nicename = user_nicename;
        }

        /**
         * Declared after its accessors; the order of fields in Java has no effect on them.
         */
        private String user_nicename;

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getStatus() {
            return status;
        }

        public void setCurroomnum(String curroomnum) {
            this.curroomnum = curroomnum;
        }

        public String getCurroomnum() {
            return curroomnum;
        }

        public String getLive_title() {
            return live_title;
        }

        public void setLive_title(String live_title) {
            this.live_title = live_title;
        }

        public String getLive_dec() {
            return live_dec;
        }

        public void setLive_dec(String live_dec) {
            this.live_dec = live_dec;
        }

        public String getLive_pic() {
            return live_pic;
        }

        public void setLive_pic(String live_pic) {
            this.live_pic = live_pic;
        }

        public String getStream_name() {
            return stream_name;
        }

        public void setStream_name(String stream_name) {
            this.stream_name = stream_name;
        }

        public String getCt_time() {
            return ct_time;
        }

        public void setCt_time(String ct_time) {
            this.ct_time = ct_time;
        }

        public String getZibotime() {
            return zibotime;
        }

        public void setZibotime(String zibotime) {
            this.zibotime = zibotime;
        }

        public String getZibo_endtime() {
            return zibo_endtime;
        }

        public void setZibo_endtime(String zibo_endtime) {
            this.zibo_endtime = zibo_endtime;
        }
    }
}

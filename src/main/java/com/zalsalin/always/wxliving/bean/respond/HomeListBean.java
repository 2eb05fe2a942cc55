/*
 * Data holders for a paged list response. The top level carries status, msg, count, page, referer
 * and state plus a list of Datas entries. Each entry describes one live item with its title,
 * picture, stream name, times and flags. The classes only store and return values through setters
 * and getters; nothing is validated or converted, so callers must parse the numeric-looking fields
 * that are kept as strings.
 */
package com.zalsalin.always.wxliving.bean.respond;

import java.io.Serializable;
import java.util.List;

public class HomeListBean {
    /**
     * status : 200
     * msg : 请求成功
     * count : 69
     * page : 1
     * datas : [{...}]
     * referer : 测试
     * state : success
     */

    private int status;
    private String msg;
    /**
     * Stored as an int here; the sample shows 69 with page 1, and neither value is checked against
     * the size of datas.
     */
    private int count;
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

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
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
     * Static nested and Serializable, so an entry can be placed in a Bundle or Intent as a
     * Serializable extra without an enclosing HomeListBean.
     */
    public static class Datas implements Serializable{
        /**
         * ct_time : 2017-11-30 18:53:17
         * appointment_time : 6
         * curroomnum : 26
         * zibo_endtime : 01:49:31
         * zibotime : 00:34:18
         * id : 14
         * stream_name : zhibo_1504512444_19185
         * status : 1
         * live_title : 江苏省中国好声音选拔赛第4场
         * live_dec : 6666
         * create_time : 2017-11-29 18:59:57
         * recommended : 1
         * istop : 2
         * live_pic : http://img.example/home/upload/20171129/5dfc1f8ade1e8b24cdd29135bda1c317.jpg
         * watch_url :
         * user_nicename : 纯享版
         */

        private String ct_time;
        /**
         * The sample value is 6, a bare number kept as text; parse it before any arithmetic.
         */
        private String appointment_time;
        private String curroomnum;
        /**
         * Both times are zero-padded HH:mm:ss text, so string comparison orders them correctly:
         * 00:34:18 sorts before 01:49:31.
         */
        private String zibo_endtime;
        private String zibotime;
        /**
         * Ids and counts such as id and curroomnum are strings, so comparing 9 with 26 as text
         * puts 26 first; convert them before ordering by number.
         */
        private String id;
        private String stream_name;
        /**
         * The only int field in an entry; the others, including the similar flags recommended and
         * istop, are strings.
         */
        private int status;
        private String live_title;
        private String live_dec;
        /**
         * Both timestamps are yyyy-MM-dd HH:mm:ss text in the sample and are never parsed here.
         */
        private String create_time;
        private String recommended;
        private String istop;
        /**
         * Holds a full image address as text; nothing here checks or loads it.
         */
        private String live_pic;
        /**
         * A single string here, empty in the sample, whereas the watch response keeps its
         * watch_url as a list of strings.
         */
        private String watch_url;
        private String user_nicename;
        /**
         * These four keys are absent from the sample, so they stay null unless their setters are
         * called.
         */
        private String isurl;
        private String th_channelmenu;
        private String th_ordinary;
        private String th_videtcate;


        public String getTh_channelmenu() {
            return th_channelmenu;
        }

        public void setTh_channelmenu(String th_channelmenu) {
            this.th_channelmenu = th_channelmenu;
        }

        public String getTh_ordinary() {
            return th_ordinary;
        }

        public void setTh_ordinary(String th_ordinary) {
            this.th_ordinary = th_ordinary;
        }

        public String getTh_videtcate() {
            return th_videtcate;
        }

        public void setTh_videtcate(String th_videtcate) {
            this.th_videtcate = th_videtcate;
        }

        public String getIsurl() {
            return isurl;
        }

        public void setIsurl(String isurl) {
            this.isurl = isurl;
        }

        public String getIstop() {
            return istop;
        }

        public void setIstop(String istop) {
            this.istop = istop;
        }

        public String getUser_nicename() {
            return user_nicename;
        }

        public void setUser_nicename(String user_nicename) {
            this.user_nicename = user_nicename;
        }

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

        public void setRecommended(String recommended) {
            this.recommended = recommended;
        }

        public String getRecommended() {
            return recommended;
        }


        public void setCurroomnum(String curroomnum) {
            this.curroomnum = curroomnum;
        }

        public String getCurroomnum() {
            return curroomnum;
        }

        public void setAppointment_time(String appointment_time) {
            this.appointment_time = appointment_time;
        }

        public String getAppointment_time() {
            return appointment_time;
        }

        public void setLive_title(String live_title) {
            this.live_title = live_title;
        }

        public String getLive_title() {
            return live_title;
        }

        public void setLive_dec(String live_dec) {
            this.live_dec = live_dec;
        }

        public String getLive_dec() {
            return live_dec;
        }

        public void setLive_pic(String live_pic) {
            this.live_pic = live_pic;
        }

        public String getLive_pic() {
            return live_pic;
        }

        public void setStream_name(String stream_name) {
            this.stream_name = stream_name;
        }

        public String getStream_name() {
            return stream_name;
        }

        public void setWatch_url(String watch_url) {
            this.watch_url = watch_url;
        }

        public String getWatch_url() {
            return watch_url;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCt_time(String ct_time) {
            this.ct_time = ct_time;
        }

        public String getCt_time() {
            return ct_time;
        }

        public void setZibotime(String zibotime) {
            this.zibotime = zibotime;
        }

        public String getZibotime() {
            return zibotime;
        }

        public void setZibo_endtime(String zibo_endtime) {
            this.zibo_endtime = zibo_endtime;
        }

        public String getZibo_endtime() {
            return zibo_endtime;
        }
    }
}

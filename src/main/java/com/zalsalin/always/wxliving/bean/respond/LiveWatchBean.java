/*
 * Data holders for a single-item watch response. The top level carries status, msg, referer and
 * state plus one WatchurlBean. WatchurlBean repeats the fields of a home list entry but keeps
 * watch_url as a list of addresses. Values are only stored and returned through setters and
 * getters, with no parsing or checks.
 */
package com.zalsalin.always.wxliving.bean.respond;

import java.util.List;

public class LiveWatchBean {

    /**
     * status : 200
     * msg : 请求成功
     * referer : 测试
     * state : success
     * watchurl : {...}
     */

    private int status;
    private String msg;
    private String referer;
    private String state;
    /**
     * A single object, not a list; null until setWatchurl is called.
     */
    private WatchurlBean watchurl;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getReferer() {
        return referer;
    }

    public void setReferer(String referer) {
        this.referer = referer;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public WatchurlBean getWatchurl() {
        return watchurl;
    }

    public void setWatchurl(WatchurlBean watchurl) {
        this.watchurl = watchurl;
    }

    /**
     * Static nested, so it needs no enclosing LiveWatchBean; unlike the home list entry it does
     * not implement Serializable.
     */
    public static class WatchurlBean {
        /**
         * status : 1
         * ct_time : 2017-11-30 18:54:22
         * watch_url : ["rtmp://live.example/livezb/sh_1504511025","http://live.example/livezb/sh_1504511025.m3u8"]
         * create_time : 2017-11-29 18:59:59
         * id : 15
         * curroomnum : 77
         * recommended : 1
         * istop : 2
         * live_title : 我是歌手第五季总冠军
         * live_pic : http://img.example/home/upload/20171129/d9f772fdd8540158d63430fff9737003.jpg
         * live_dec : 分享播放
         * stream_name : sh_1504511025
         * appointment_time : 5
         * zibotime : 00:22:20
         * zibo_endtime : 01:52:21
         * isurl : 0
         * th_channelmenu :
         * th_ordinary :
         * th_videtcate :
         */

        private int status;
        /**
         * The item's own int status, separate from the response-level status; in the sample it is
         * 1 while the outer one is 200.
         */
        private String ct_time;
        /**
         * Both timestamps are yyyy-MM-dd HH:mm:ss text and are never parsed here.
         */
        private String create_time;
        /**
         * Id and count fields are strings, so 9 against 77 compares as text with 77 first; parse
         * them before numeric use.
         */
        private String id;
        private String curroomnum;
        private String recommended;
        private String istop;
        private String live_title;
        /**
         * A full image address kept as plain text.
         */
        private String live_pic;
        private String live_dec;
        private String stream_name;
        /**
         * The sample value is 5, a bare number stored as text.
         */
        private String appointment_time;
        /**
         * Zero-padded HH:mm:ss strings; as text 00:22:20 sorts before 01:52:21, so plain string
         * comparison orders them.
         */
        private String zibotime;
        private String zibo_endtime;
        /**
         * 0 in the sample; it is kept as a string, so compare it with "0" rather than with the
         * number.
         */
        private String isurl;
        /**
         * Empty strings in the sample, so when the response carries them they are non-null but
         * blank.
         */
        private String th_channelmenu;
        private String th_ordinary;
        private String th_videtcate;
        private List<String> watch_url;

        public String getAppointment_time() {
            return appointment_time;
        }

        public void setAppointment_time(String appointment_time) {
            this.appointment_time = appointment_time;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getCt_time() {
            return ct_time;
        }

        public void setCt_time(String ct_time) {
            this.ct_time = ct_time;
        }

        public String getCurroomnum() {
            return curroomnum;
        }

        public void setCurroomnum(String curroomnum) {
            this.curroomnum = curroomnum;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIstop() {
            return istop;
        }

        public void setIstop(String istop) {
            this.istop = istop;
        }

        public String getIsurl() {
            return isurl;
        }

        public void setIsurl(String isurl) {
            this.isurl = isurl;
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

        public String getLive_title() {
            return live_title;
        }

        public void setLive_title(String live_title) {
            this.live_title = live_title;
        }

        public String getRecommended() {
            return recommended;
        }

        public void setRecommended(String recommended) {
            this.recommended = recommended;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getStream_name() {
            return stream_name;
        }

        public void setStream_name(String stream_name) {
            this.stream_name = stream_name;
        }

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

        public String getZibo_endtime() {
            return zibo_endtime;
        }

        public void setZibo_endtime(String zibo_endtime) {
            this.zibo_endtime = zibo_endtime;
        }

        public String getZibotime() {
            return zibotime;
        }

        public void setZibotime(String zibotime) {
            this.zibotime = zibotime;
        }

        public List<String> getWatch_url() {
            // Returns the stored list itself, so changes made through it affect this bean.
            return watch_url;
        }

        public void setWatch_url(List<String> watch_url) {
            this.watch_url = watch_url;
        }
    }
}

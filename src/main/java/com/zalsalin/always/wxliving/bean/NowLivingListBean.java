/*
 * Plain data holders mirroring a nested response. The top level carries status, msg, referer and
 * state plus a LivingBean, which wraps a request id and an Onlineinfo holding a list of stream
 * entries. Each class only stores values through setters and returns them through getters, with no
 * validation.
 */
package com.zalsalin.always.wxliving.bean;

import java.io.Serializable;
import java.util.List;

public class NowLivingListBean {

    /**
     * status : 200
     * msg : 成功返回列表
     * datas : {"OnlineInfo":{"LiveStreamOnlineInfo":[{"PublishTime":"2017-12-01T10:41:01Z","StreamName":"zhibo_1504512549_11565","PublishUrl":"null","DomainName":"play.example","AppName":"live"}]},"RequestId":"7595DEFF-E426-401A-B600-49C11687770E"}
     * referer : 测试
     * state : success
     */

    private int status;
    private String msg;
    /**
     * Nested object under the datas key in the sample; it stays null until setDatas is called.
     */
    private LivingBean datas;
    private String referer;
    private String state;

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

    public void setDatas(LivingBean datas) {
        this.datas = datas;
    }

    public LivingBean getDatas() {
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
     * Static nested, so instances need no enclosing NowLivingListBean and can be built on their
     * own.
     */
    public static class LivingBean {
        /**
         * OnlineInfo : {"LiveStreamOnlineInfo":[{"PublishTime":"2017-12-01T10:41:01Z","StreamName":"zhibo_1504512549_11565","PublishUrl":"null","DomainName":"play.example","AppName":"live"}]}
         * RequestId : 7595DEFF-E426-401A-B600-49C11687770E
         */

        private Onlineinfo OnlineInfo;
        /**
         * Field names copy the sample's keys letter for letter, capitals included, while accessors
         * use other casing, such as getRequestid; keep this in mind before renaming either.
         */
        private String RequestId;

        public void setRequestid(String RequestId) {
            this.RequestId = RequestId;
        }

        public String getRequestid() {
            return RequestId;
        }

        public void setOnlineinfo(Onlineinfo OnlineInfo) {
            this.OnlineInfo = OnlineInfo;
        }

        public Onlineinfo getOnlineinfo() {
            return OnlineInfo;
        }

        public static class Onlineinfo {
            /**
             * The list is stored and returned as given, without copying, and is null until set.
             */
            private List<Livestreamonlineinfo> LiveStreamOnlineInfo;

            public void setLivestreamonlineinfo(List<Livestreamonlineinfo> livestreamonlineinfo) {
                LiveStreamOnlineInfo = livestreamonlineinfo;
            }

            public List<Livestreamonlineinfo> getLivestreamonlineinfo() {
                return LiveStreamOnlineInfo;
            }

            /**
             * Serializable, and static like its enclosing classes, so one entry can be written out
             * without pulling in any outer object.
             */
            public static class Livestreamonlineinfo implements Serializable{
                /**
                 * PublishTime : 2017-12-01T10:41:01Z
                 * StreamName : zhibo_1504512549_11565
                 * PublishUrl : null
                 * DomainName : play.example
                 * AppName : live
                 */

                private String PublishTime;
                private String StreamName;
                /**
                 * In the sample this holds the four-letter string null, not a JSON null, so a Java
                 * null check does not catch it.
                 */
                private String PublishUrl;
                private String DomainName;
                private String AppName;

                public void setPublishtime(String PublishTime) {
                    this.PublishTime = PublishTime;
                }

                public String getPublishtime() {
                    return PublishTime;
                }

                public void setStreamname(String StreamName) {
                    this.StreamName = StreamName;
                }

                public String getStreamname() {
                    return StreamName;
                }

                public void setPublishurl(String PublishUrl) {
                    this.PublishUrl = PublishUrl;
                }

                public String getPublishurl() {
                    return PublishUrl;
                }

                public void setDomainname(String DomainName) {
                    this.DomainName = DomainName;
                }

                public String getDomainname() {
                    return DomainName;
                }

                public void setAppname(String AppName) {
                    this.AppName = AppName;
                }

                public String getAppname() {
                    return AppName;
                }
            }
        }
    }
}

package com.zalsalin.always.wxliving.bean;

import java.util.List;

/**
 * Answer of getBarrage: the danmaku of one stream.
 */
public class DanmaBean {

    /**
     * getDatas returns this list itself, not a copy; with no setter, only building the bean from
     * the answer fills it.
     */
    private List<Danma> datas;

    public List<Danma> getDatas() {
        return datas;
    }

    public static class Danma {
        private String texts;
        /**
         * Id of the user who sent it.
         */
        private String userid;

        public String getTexts() {
            return texts;
        }

        public String getUserid() {
            return userid;
        }
    }
}

package com.zalsalin.always.wxliving.bean.respond;

import java.util.List;

/**
 * The picture-text posts of a live room (getGraphicMessage).
 */
public class TuwenBean {

    private int count;
    private List<DatasBean> datas;

    public int getCount() {
        return count;
    }

    public List<DatasBean> getDatas() {
        return datas;
    }

    public static class DatasBean {
        private String avatar;
        private String info;
        /**
         * Picture paths under the uploads folder, joined with ",".
         */
        private String pics;

        public String getAvatar() {
            return avatar;
        }

        public String getInfo() {
            return info;
        }

        /**
         * Splitting "" gives one empty path, so test for an empty string before splitting on ",".
         */
        public String getPics() {
            return pics;
        }
    }
}

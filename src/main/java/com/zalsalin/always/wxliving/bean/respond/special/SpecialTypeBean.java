/*
 * Holds the special zones as a list of id and name pairs, both kept as Strings, with no status or
 * count.
 */
package com.zalsalin.always.wxliving.bean.respond.special;

import java.util.List;

/**
 * The special zones (getSpecialList).
 */
public class SpecialTypeBean {

    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public static class DatasBean {
        /**
         * Sent back as special_id.
         */
        private String id;
        private String special_name;

        public String getId() {
            return id;
        }

        public String getSpecial_name() {
            return special_name;
        }
    }
}

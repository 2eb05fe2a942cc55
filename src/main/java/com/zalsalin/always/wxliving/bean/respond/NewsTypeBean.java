/*
 * Holds the news categories as a list of name and term_id pairs, with term_id kept as a String.
 */
package com.zalsalin.always.wxliving.bean.respond;

import java.util.List;

/**
 * News categories (getNewsTerms).
 */
public class NewsTypeBean {

    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public static class DatasBean {
        private String name;
        private String term_id;

        /**
         * An explicit no-argument constructor, so an instance can be built with nothing set.
         */
        public DatasBean() {
        }

        public String getName() {
            return name;
        }

        public String getTerm_id() {
            return term_id;
        }
    }
}

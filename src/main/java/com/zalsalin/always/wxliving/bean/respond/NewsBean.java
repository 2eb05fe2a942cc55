package com.zalsalin.always.wxliving.bean.respond;

import java.util.List;

/**
 * News articles (getCidNewsLists, getHotNews, searchNewList).
 */
public class NewsBean {

    /**
     * Sent apart from datas; nothing here keeps it equal to datas.size().
     */
    private int count;
    private List<DatasBean> datas;

    public int getCount() {
        return count;
    }

    public List<DatasBean> getDatas() {
        return datas;
    }

    public static class DatasBean {
        private String object_id;
        /**
         * "1" big picture row, "0" small one.
         */
        private String recommended;
        private String post_title;
        /**
         * A JSON string; callers parse it into SmetaDate.
         */
        private String smeta;

        public String getObject_id() {
            return object_id;
        }

        /**
         * A string: compare with "1", not with the number 1.
         */
        public String getRecommended() {
            return recommended;
        }

        public String getPost_title() {
            return post_title;
        }

        /**
         * Raw JSON text; it has to be parsed into SmetaDate before template or thumb can be read.
         */
        public String getSmeta() {
            return smeta;
        }

        /**
         * The article's summary (template) and picture (thumb, a path under the uploads folder or
         * a full URL).
         */
        public static class SmetaDate {
            private String template;
            private String thumb;

            public String getTemplate() {
                return template;
            }

            /**
             * Test for a full URL before adding the uploads base address, just as with slide_pic.
             */
            public String getThumb() {
                return thumb;
            }
        }
    }
}

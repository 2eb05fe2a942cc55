package com.zalsalin.always.wxliving.bean.respond;

import java.util.List;

/**
 * The slides of the home banner (getSlideLists).
 */
public class BannerBean {

    private List<Datas> datas;

    public List<Datas> getDatas() {
        return datas;
    }

    public static class Datas {
        /**
         * A path under the data/upload folder, or a full URL.
         */
        private String slide_pic;
        private String slide_name;

        /**
         * Test for a full URL before putting the data/upload base address in front of it.
         */
        public String getSlide_pic() {
            return slide_pic;
        }

        public String getSlide_name() {
            return slide_name;
        }
    }
}

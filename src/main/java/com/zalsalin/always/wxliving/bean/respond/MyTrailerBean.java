/*
 * Holds one page of the anchor's booked lives, with count arriving beside the list. Every item
 * field is a String, so appointment_time must be parsed to a number before it can be shown as a
 * date.
 */
package com.zalsalin.always.wxliving.bean.respond;

import java.util.List;

/**
 * The anchor's booked lives, paged (getMyLiveAppointment).
 */
public class MyTrailerBean {

    private int count;
    private List<DatasBean> datas;

    public int getCount() {
        return count;
    }

    public List<DatasBean> getDatas() {
        return datas;
    }

    /**
     * One booked live, with its title, description, picture path and booked time.
     */
    public static class DatasBean {
        private String live_title;
        private String live_dec;
        private String live_pic;
        /**
         * Unix seconds.
         */
        private String appointment_time;

        public String getLive_title() {
            return live_title;
        }

        public String getLive_dec() {
            return live_dec;
        }

        public String getLive_pic() {
            return live_pic;
        }

        public String getAppointment_time() {
            return appointment_time;
        }
    }
}

package com.zalsalin.always.wxliving.bean.respond;

import java.util.List;

/**
 * The lives the user watched (getMyWatchHistoryLive); modify_time is the last time, unix seconds.
 */
public class HistoryWatchBean {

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
        /**
         * The live's id (the delete call sends these as live_id).
         */
        private String id;
        private String live_title;
        private String live_pic;
        /**
         * Unix seconds as text; multiply by 1000 for Java milliseconds, e.g. "90" becomes 90000
         * ms.
         */
        private String modify_time;
        /**
         * Local flag of the edit mode, not sent by the server.
         */
        private boolean selected;

        public String getId() {
            return id;
        }

        public String getLive_title() {
            return live_title;
        }

        public String getLive_pic() {
            return live_pic;
        }

        public String getModify_time() {
            return modify_time;
        }

        public boolean isSelected() {
            return selected;
        }

        /**
         * Only the app sets this, so a freshly parsed answer starts with every row unselected.
         */
        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}

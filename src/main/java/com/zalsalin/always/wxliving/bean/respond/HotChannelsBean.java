package com.zalsalin.always.wxliving.bean.respond;

import java.util.List;

/**
 * The hot channels (getHotChannels).
 */
public class HotChannelsBean {

    private List<DatasBean> datas;

    /**
     * Can be null; ChannelFragment checks for that before it fills its grid.
     */
    public List<DatasBean> getDatas() {
        return datas;
    }

    public static class DatasBean {
        /**
         * Channel id, handed to ChannelListActivity.
         */
        private String id;
        /**
         * Picture path under the uploads folder.
         */
        private String ppic;
        private String ptitle;

        public String getId() {
            return id;
        }

        /**
         * Relative; ChannelFragment puts Constants.image_url before it.
         */
        public String getPpic() {
            return ppic;
        }

        public String getPtitle() {
            return ptitle;
        }
    }
}

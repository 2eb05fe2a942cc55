package com.zalsalin.always.wxliving.bean.respond.subscribe;

import java.util.List;

/**
 * The user's subscriptions: channels (subscriptionChannelList: id, ppic, ptitle) or anchors
 * (anchorSubscriptionList: curroomnum, ppic, user_nicename, signature).
 */
public class OrderListBean {

    private List<Datas> datas;

    public List<Datas> getDatas() {
        return datas;
    }

    /**
     * One class serves both lists, so check which answer it came from before reading curroomnum,
     * ptitle or user_nicename.
     */
    public static class Datas {
        /**
         * The subscription's id (sent back as sub_id).
         */
        private String id;
        /**
         * Filled in anchorSubscriptionList answers; ptitle belongs to subscriptionChannelList
         * answers.
         */
        private String curroomnum;
        /**
         * Picture path under the uploads folder: the channel's picture or the anchor's avatar.
         */
        private String ppic;
        private String ptitle;
        private String user_nicename;
        private String signature;

        public String getId() {
            return id;
        }

        public String getCurroomnum() {
            return curroomnum;
        }

        public String getPpic() {
            return ppic;
        }

        public String getPtitle() {
            return ptitle;
        }

        public String getUser_nicename() {
            return user_nicename;
        }

        public String getSignature() {
            return signature;
        }
    }
}

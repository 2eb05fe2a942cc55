/*
 * Holds the server endpoint addresses and two plain string keys as compile-time constants. Each
 * endpoint is a full absolute address on one host, not a path joined to url at runtime, so a host
 * change has to be made on every line.
 */
package com.zalsalin.always.wxliving.utils;

/**
 * Every member is a static final String constant, so the compiler copies the values into the
 * classes that use them; changing one means rebuilding those classes too.
 */
public class Constants {
    /**
     * Base prefix ending in a slash, the same prefix most endpoint strings below start with.
     */
    public static final String url = "http://live.example/index.php/user/";
    /**
     * Prefix for relative image paths; FastUtils.getImgUrl prepends it to any path that does not
     * contain "http".
     */
    public static final String image_url = "http://live.example/uploads/";
    /**
     * Ends with the object_id/ path segment, so a complete address needs an id appended after it.
     */
    public static final String url_web = "http://live.example/index.php/News/info/object_id/";
    public static final String url_upload = "http://live.example/data/upload/";
    /**
     * Like several others here, this address has two slashes after user, so matching or building
     * endpoints by string must allow for both forms.
     */
    public static final String getNowLive = "http://live.example/index.php/user//Livenow/getNowLive";//首页数据

    /**
     * This address and doregister, do_mobile_forgot_password and modify_password use https; every
     * other address here uses plain http.
     */
    public static final String dologin = "https://live.example/index.php/user//Livewuxi/dologin";//登录
    public static final String doregister = "https://live.example/index.php/user/Livewuxi/doregister";//注册

    public static final String getSlideLists = "http://live.example/index.php/user//Slidelive/getSlideLists";//首页轮播图
    public static final String getSlideApp = "http://live.example/index.php/user//Slidelive/getSlideApp";//轮播图APP端专享

    /**
     * These two differ in scheme and controller: the code request goes to Sendsms over http, the
     * completion to Livewuxi over https.
     */
    public static final String mobile_verify_sms = "http://live.example/index.php/user/Sendsms/mobile_verify_sms";//忘记密码点击发送验证码
    public static final String do_mobile_forgot_password = "https://live.example/index.php/user/Livewuxi/do_mobile_forgot_password";//完成修改密码

    /**
     * Every address from here through getBarrage sits under the Livenow controller except
     * binary_to_file, which is under Livewuxi.
     */
    public static final String createMyLiveappointment = "http://live.example/index.php/user//Livenow/createMyLiveappointment";//创建预约
    public static final String getMyLiveUrl = "http://live.example/index.php/user//Livenow/getMyLiveUrl";//获取直播播放地址

    public static final String startMyLiveUrl = "http://live.example/index.php/user//Livenow/startMyLiveUrl";//开始直播推流
    public static final String getMyLiveWatch = "http://live.example/index.php/user//Livenow/getMyLiveWatch";//计划观看数
    public static final String getLiveTrailer = "http://live.example/index.php/user/Livenow/getLiveTrailer";//精彩预告
    public static final String binary_to_file = "http://live.example/index.php/user/Livewuxi/binary_to_file";
    public static final String putBarrage = "http://live.example/index.php/user//Livenow/putBarrage";//主播端提交弹幕
    public static final String getBarrage = "http://live.example/index.php/user//Livenow/getBarrage";//获取弹幕

    /**
     * From here the personal-area addresses sit under Livewuxi with a single slash after user.
     */
    public static final String getMyWatchHistoryLive = "http://live.example/index.php/user/Livewuxi/getMyWatchHistoryLive";//我的-我的观看历史
    public static final String getMyLiveAppointment = "http://live.example/index.php/user/Livewuxi/getMyLiveAppointment";//TA的预约 获取我的预约信息列表 （直播）
    public static final String subscriptionChannel = "http://live.example/index.php/user/Livewuxi/subscriptionChannel";//订阅频道
    public static final String getMyHistoryLive = "http://live.example/index.php/user/Livewuxi/getMyHistoryLive";//我的-精彩回顾 获取我的历史信息列表（直播）
    public static final String profile_edit = "http://live.example/index.php/user/Livewuxi/profile_edit";//个人信息修改接口
    public static final String ucenter = "http://live.example/index.php/user/Livewuxi/ucenter";

    public static final String getGraphicMessage = "http://live.example/index.php/user/Livewuxi/getGraphicMessage";//图文直播留言列表
    public static final String createGraphicMessage = "http://live.example/index.php/user/Livewuxi/createGraphicMessage";//图文直播 主播留言接口

    public static final String getHomeLiveList = "http://live.example/index.php/user//Livewuxi/getHomeLiveList";//普通首页列表接口
    public static final String getRecommendVideo = "http://live.example/index.php/user//Livewuxi/getRecommendVideo";//视频详情-视频推荐
    public static final String getSpecifiedClassificationList = "http://live.example/index.php/user/Livewuxi/getSpecifiedClassificationList";//推荐列表 根据分类获取总条数以及列表信息

    public static final String getSearchVideo = "http://live.example/index.php/user/Livewuxi/getSearchVideo";//内容搜索 主播搜索
    public static final String feedback = "http://live.example/index.php/user/Livewuxi/feedback";//意见反馈

    /**
     * Subscribing to and unsubscribing from an anchor use two separate addresses, not one address
     * with a flag.
     */
    public static final String anchorSubscription = "http://live.example/index.php/user/Livewuxi/anchorSubscription";//视频详情-订阅主播
    public static final String unanchorSubscription = "http://live.example/index.php/user/Livewuxi/unanchorSubscription";//视频详情-取消订阅主播
    public static final String anchorSubscriptionList = "http://live.example/index.php/user/Livewuxi/anchorSubscriptionList";//订阅主播列表
    public static final String modify_password = "https://live.example/index.php/user/Livewuxi/modify_password";//修改密码

    public static final String getMyNoticeList = "http://live.example/index.php/user/Livewuxi/getMyNoticeList";//我的 -- 我的消息列表
    public static final String readMyNoticeOne = "http://live.example/index.php/user/Livewuxi/readMyNoticeOne";//我的 -- 消息点击接口
    public static final String readMyNoticeAll = "http://live.example/index.php/user/Livewuxi/readMyNoticeAll";//我的 -- 一键已读
    public static final String appcate = "http://live.example/index.php/user/Livewuxi/appcate";//兴趣分类（APP端专用）

    /**
     * Unlike getSearchVideo and getHotSearch, this search address sits under the Livenews
     * controller.
     */
    public static final String searchNewList = "http://live.example/index.php/user/Livenews/searchNewList"; //新闻 -- - - 搜索结果

    /**
     * A short key rather than an address; it has no host prefix.
     */
    public static final String INFO = "info";

    /**
     * These three delete addresses match the list addresses getMyWatchHistoryLive,
     * getMyHistoryLive and getMyNoticeList by name.
     */
    public static final String delMyWatchHistoryLive = "http://live.example/index.php/user/Livewuxi/delMyWatchHistoryLive";//视频详情 --删除历史记录
    public static final String delMyHistoryLive = "http://live.example/index.php/user/Livewuxi/delMyHistoryLive";//精彩回顾 --删除
    public static final String delMyMyNotice = "http://live.example/index.php/user/Livewuxi/delMyMyNotice";//我的消息 --删除

    public static final String subscriptionChannelList = "http://live.example/index.php/user//Livewuxi/subscriptionChannelList";//我的 -- 订阅频道和主播列表接口
    public static final String unSubscriptionChannel = "http://live.example/index.php/user/Livewuxi/unSubscriptionChannel";//取消订阅频道

    public static final String getHotSearch = "http://live.example/index.php/user/Livewuxi/getHotSearch";//看点搜索热词列表
    public static final String getHotNew = "http://live.example/index.php/user/Livewuxi/getHotNew";//头部搜索栏(热门推荐列表)
    public static final String getHotChannels = "http://live.example/index.php/user/Livewuxi/getHotChannels";//选择感兴趣的主播(热门的订阅主播列表)

    // 以下是新闻
    public static final String getNewsTerms = "http://live.example/index.php/user/Livenews/getNewsTerms";//新闻首页头部分类 获取子分类
    /**
     * These news addresses share the Livenews controller with searchNewList above.
     */
    public static final String getCidNewsLists = "http://live.example/index.php/user/Livenews/getCidNewsLists";//新闻首页 -- - - -- 获取新闻列表
    public static final String getHotNews = "http://live.example/index.php/user/Livenews/getHotNews";//获取热门新闻

    // 以下是活动
    public static final String getAppointSpecialList = "http://live.example/index.php/user/Livewuxi/getAppointSpecialList";//TA的活动 获取我的活动列表
    public static final String getSpecialList = "http://live.example/index.php/user/Livewuxi/getSpecialList";//获取活动列表

    public static final String getLiveComment = "http://live.example/index.php/user/Livewuxi/getLiveComment";//获取评论列表
    public static final String createLiveComment = "http://live.example/index.php/user/Livewuxi/createLiveComment";//评论回复

    /**
     * Like INFO, a plain key with no host prefix.
     */
    public static final String StreamAddress = "path";
}

/*
 * Stand-in for one sign-in platform class of the third-party sign-in service, which can't be had
 * here. It only holds the platform's name, used with ShareSDK.getPlatform.
 */
package cn.sharesdk.sina.weibo;

public class SinaWeibo {
    public static final String NAME = "SinaWeibo";
}

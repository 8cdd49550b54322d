// Stand-in for ShareSDK's cn.sharesdk.wechat.friends.Wechat (outside share service): the WeChat friends platform name.
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}

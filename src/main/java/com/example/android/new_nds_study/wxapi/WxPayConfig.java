/*
 * Holds the app id that WXPayEntryActivity passes to WXAPIFactory when it creates its API object.
 */
package com.example.android.new_nds_study.wxapi;

public class WxPayConfig {

    // 微信开放平台申请到的app_id
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
}

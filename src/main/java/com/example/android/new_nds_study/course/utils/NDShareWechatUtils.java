/*
 * Static helpers that share to the Wechat and WechatMoments ShareSDK platforms. Each method fills
 * a Platform.ShareParams either as an image from a local file path or as a webpage card with
 * title, text, cover image URL and a link built on API.htmlurl(). It then looks up the platform by
 * name and calls share on it. The platform found last is stored in a static field that the next
 * call overwrites, so no share depends on an earlier one.
 */
package com.example.android.new_nds_study.course.utils;

import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.example.android.new_nds_study.network.API;

public class NDShareWechatUtils {
    private static final String TAG = "NDShareWechatUtils";
    /**
     * Each field is reassigned just before use in every method that reads it, so it only holds the
     * platform of the most recent share.
     */
    private static Platform wechatmoments;
    private static Platform wechats;


    /**
     * 分享朋友圈
     */
    public static void shareWechatMoments(String textsize, String title, String cover, String course_id) {
        // Webpage share to WechatMoments whose link opens the wxlogin endpoint for a course. For
        // example, course_id "42" yields API.htmlurl() + "api/user/wxlogin?courseId=42&state=1".
        OnekeyShare oks = new OnekeyShare();
        oks.setText(textsize);
        Platform.ShareParams platform = new Platform.ShareParams();
        platform.setShareType(Platform.SHARE_WEBPAGE);
        platform.setTitle(title);
        platform.setText(textsize);
        platform.setImageUrl(cover);
        platform.setUrl(API.htmlurl() + "api/user/wxlogin?courseId=" + course_id + "&state=1");
        wechatmoments = ShareSDK.getPlatform(WechatMoments.NAME);
        wechatmoments.share(platform);
    }

    /**
     * This overload shares only an image read from the local file path in share, with no title,
     * text or link.
     */
    public static void shareWechatMoments(String share) {
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();

        Platform.ShareParams platform = new Platform.ShareParams();
        platform.setShareType(Platform.SHARE_IMAGE);
        platform.setImagePath(share);
        wechatmoments = ShareSDK.getPlatform(WechatMoments.NAME);
        wechatmoments.share(platform);
    }

    /**
     * 图片
     */
    public static void shareWechat(String share) {
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();

        Platform.ShareParams platform = new Platform.ShareParams();
        // Same image share as the single-argument shareWechatMoments, but sent to the Wechat
        // platform instead of WechatMoments.
        platform.setShareType(Platform.SHARE_IMAGE);
        platform.setImagePath(share);
        wechats = ShareSDK.getPlatform(Wechat.NAME);
        wechats.share(platform);
    }

    /**
     * 分享网页形式
     *
     * @param content
     * @param title
     * @param cover
     * @param course_id
     */

    public static void shareWechat(String content, String title, String cover, String course_id) {
        OnekeyShare oks = new OnekeyShare();
        oks.setText(content);
        Platform.ShareParams platform = new Platform.ShareParams();
        platform.setShareType(Platform.SHARE_WEBPAGE);
        platform.setTitle(title);
        platform.setText(content);
        platform.setImageUrl(cover);
        // Logs every field of the card before the share is sent.
        Log.i(TAG, "textsize--" + content + "title---" + title + "cover----" + cover
                + "course_id----" + course_id + "");
        // Builds the same link as the four-argument shareWechatMoments, so both targets open the
        // same course page.
        platform.setUrl(API.htmlurl() + "api/user/wxlogin?courseId=" + course_id + "&state=1");
        wechats = ShareSDK.getPlatform(Wechat.NAME);
        wechats.share(platform);
    }


    /**
     * 摇一摇
     *
     * @param desc
     * @param title
     * @param cover
     * @param classsroom_id
     */

    public static void rockshareWechat(String unit_id, String desc, String title, String cover, String classsroom_id,
                                       String lottery_id) {
        // Webpage card for a shake result. The title gets a fixed prefix, and the link carries
        // classroom_id, unit_id and lottery_id in that order, which differs from the parameter
        // order. For example, unit 3, classroom 7 and lottery 9 give
        // ".../app/shake_result?classroom_id=7&unit_id=3&lottery_id=9".
        OnekeyShare oks = new OnekeyShare();
        oks.setText(title);
        Platform.ShareParams platform = new Platform.ShareParams();
        platform.setShareType(Platform.SHARE_WEBPAGE);
        platform.setTitle("摇一摇中奖名单：" + title);
        platform.setText(desc);
        platform.setImageUrl(cover);
        Log.i(TAG, "textsize--" + desc + "title---" + title + "cover----" + cover
                + "classsroom_id----" + classsroom_id + "");
        platform.setUrl(API.htmlurl() + "app/shake_result?classroom_id=" + classsroom_id + "&unit_id=" + unit_id + "&lottery_id=" + lottery_id);
        wechats = ShareSDK.getPlatform(Wechat.NAME);
        wechats.share(platform);
    }


    /**
     * Builds the same card and link as rockshareWechat but sends it to WechatMoments, without
     * logging.
     */
    public static void rockshareWechatMoments(String unit_id, String desc, String title, String cover, String classsroom_id, String lottery_id) {
        OnekeyShare oks = new OnekeyShare();
        oks.setText(title);
        Platform.ShareParams platform = new Platform.ShareParams();
        platform.setShareType(Platform.SHARE_WEBPAGE);
        platform.setTitle("摇一摇中奖名单：" + title);
        platform.setText(desc);
        platform.setImageUrl(cover);
        platform.setUrl(API.htmlurl() + "app/shake_result?classroom_id=" + classsroom_id + "&unit_id=" + unit_id + "&lottery_id=" + lottery_id);
        wechatmoments = ShareSDK.getPlatform(WechatMoments.NAME);
        wechatmoments.share(platform);
    }
}

/*
 * Shows a full-width share sheet that sends a course link to a WeChat friend or to WeChat Moments
 * through ShareSDK, with a cancel entry. The constructor inflates sharepopupwindow and captures
 * its four strings in click listeners. Each share option starts the share and then dismisses the
 * sheet. The two static methods build the same webpage ShareParams and differ only in the platform
 * they send to, so they can also be called without the popup.
 */
package com.example.android.new_nds_study.util;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.network.API;

public class NDWechatSharePopu_Util extends PopupWindow {

    private static final String TAG = "NDWechatSharePopu_Util";
    private LinearLayout fp_linear_sharetoWeixin,fp_linear_sharetoquan;
    private TextView fp_cancel;
    private View inflate;
    /**
     * These hold the platform fetched by the latest share call; being static, they are shared
     * across all instances.
     */
    private static Platform wechats,wechatmoments;

    /**
     * The textsize argument becomes the share text. The constructor only builds the window and
     * does not show it.
     */
    public NDWechatSharePopu_Util(Context context, String textsize, String title, String imageUrl, String course_id) {
        //绘制分享弹窗的view
        inflate = LayoutInflater.from(context).inflate(R.layout.sharepopupwindow, null);

        Log.i(TAG, "textsize--"+textsize+"title---"+title+"cover----"+imageUrl+"course_id----"+course_id);

        fp_linear_sharetoWeixin = inflate.findViewById(R.id.sharetoWeixin);
        fp_linear_sharetoquan = inflate.findViewById(R.id.sharetoquan);
        fp_cancel = inflate.findViewById(R.id.fp_cancel);
        this.setContentView(inflate);

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        ColorDrawable dw = new ColorDrawable(0);
        this.setBackgroundDrawable(dw);
        this.setFocusable(true);
        // 添加OnTouchListener监听判断获取触屏位置，如果在选择框外面则销毁弹出框
        inflate.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // fp_other is looked up on every touch, and a release above its top counts as
                // outside the sheet.
                int height = inflate.findViewById(R.id.fp_other).getTop();

                int y = (int) event.getY();

                if (event.getAction() == MotionEvent.ACTION_UP) {

                    if (y < height) {

                        dismiss();
                    }
                }
                return true;
            }
        });

        fp_linear_sharetoWeixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The share starts before dismiss and uses the strings captured when the popup was
                // built.
                shareWechat(textsize, title, imageUrl, course_id);

                dismiss();
            }
        });

        fp_linear_sharetoquan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                shareWechatMoments(textsize, title, imageUrl, course_id);

                dismiss();
            }
        });

        fp_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();
            }
        });

    }

    /**
     * The link is API.htmlurl() followed by the wxlogin path; for course_id "42" the URL ends in
     * courseId=42&state=1.
     */
    public static void shareWechatMoments(String textsize, String title, String imageUrl, String course_id) {

        OnekeyShare oks = new OnekeyShare();
        oks.setText(textsize);
        //微信朋友圈分享
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(title);
        sp.setText(textsize);
        sp.setImageUrl(imageUrl);
        sp.setUrl(API.htmlurl()+"api/user/wxlogin?courseId="+course_id+"&state=1");
        // Nothing is returned to the caller, and the fetched platform is also kept in the static
        // field.
        wechatmoments = ShareSDK.getPlatform(WechatMoments.NAME);
        wechatmoments.share(sp);
    }
     /**
      * Sends the same parameters as shareWechatMoments to the WeChat friends platform instead, and
      * logs the inputs first.
      */
     public static void shareWechat(String textsize, String title, String imageUrl, String course_id) {
        OnekeyShare oks = new OnekeyShare();
        oks.setText(textsize);
        //微信好友分享
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(title);
        sp.setText(textsize);
        sp.setImageUrl(imageUrl);
         Log.i(TAG, "textsize--"+textsize+"title---"+title+"cover----"+imageUrl+"course_id----"+course_id);
        sp.setUrl(API.htmlurl()+"api/user/wxlogin?courseId="+course_id+"&state=1");
        wechats = ShareSDK.getPlatform(Wechat.NAME);
        wechats.share(sp);
    }
}

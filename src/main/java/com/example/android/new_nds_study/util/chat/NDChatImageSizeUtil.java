/*
 * Sizes a chat image's view before the image loads, fitting it into a 140 dp box from its reported
 * width and height strings. showBigImageSize converts those strings through the dp and px helpers
 * below. It then picks a case by comparing the two sides and writes the result into the given
 * LayoutParams. Non-square images whose larger side is at most 140 dp, and squares of exactly 140
 * dp, leave the parameters unchanged.
 */
package com.example.android.new_nds_study.util.chat;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

// 该类的作用是预先显示图片大小
public class NDChatImageSizeUtil {

    private static final String TAG = "NDChatImageSizeUtil";
    private static volatile NDChatImageSizeUtil INSTANCE = null;
    private NDChatImageSizeUtil() {};
    public static NDChatImageSizeUtil getSingleton() {
        if (INSTANCE == null) {
            // The lock is the NDChatBigImageUtil class object, so creation here contends with that
            // singleton's creation.
            synchronized (NDChatBigImageUtil.class) {
                if (INSTANCE == null) {
                    INSTANCE = new NDChatImageSizeUtil();
                }
            }
        }
        return INSTANCE;
    }






    // 主要是改变图片显示的尺寸
    public void showBigImageSize(Context mContext, String width , String height, ViewGroup.LayoutParams mLayoutParams) {



        // The getpx methods treat the input as dp and scale it up, while the getdp methods treat
        // it as px and scale it down. All of them throw NumberFormatException for an unparsable
        // string.
        int pxWidth = getpxWidth(mContext, width);
        int pxHeight = getpxHeight(mContext, height);
        int dpWidth = getdpWidith(mContext, width);
        int dpHeight = getdpHeight(mContext, height);

        int px140 = dip2px(mContext, 140);
        // Round trip of 140 dp through px, which comes back as 140 after rounding at common
        // densities.
        int dp140 = px2dip(mContext, px140);

        //  图片宽高相等且都大于140
        if (dpWidth == dpHeight && dpWidth > dp140 && dpHeight > dp140) {
            Log.i(TAG, "onBindViewHolder比较: 宽高相等且宽高都大于140");
            mLayoutParams.width = px140;
            mLayoutParams.height = px140;
        }

        if (dpWidth == dpHeight && dpWidth < dp140 && dpHeight < dp140) {
            Log.i(TAG, "onBind比较: 宽高相等且宽高都小于140");
            // Small squares use the input number as dp, so 100×100 at density 2 becomes 200×200
            // px.
            mLayoutParams.width = pxWidth;
            mLayoutParams.height = pxHeight;
        }

        // 图片宽大于高
        if (dpWidth > dpHeight && dpWidth > dp140) {
            Log.i(TAG, "onBind比较: 宽大于高");
            // Example at density 2 with input 300×150: dpWidth is 150 and dpHeight is 75, so
            // i = 75/150*140 = 70, which gives a height of 140 px beside the 280 px width.
            float i = (float) dpHeight/dpWidth*dp140;
            int heightPx = dip2px(mContext, i);
            mLayoutParams.height = heightPx;
            mLayoutParams.width = px140;
        }

        // 图片高大于宽
        if (dpHeight > dpWidth && dpHeight > dp140) {
            Log.i(TAG, "onBind比较1---高大于宽");
            // Example at density 2 with input 150×300: dpWidth is 75 and dpHeight is 150, so i =
            // 70, giving a width of 140 px beside the 280 px height.
            float i = (float) dpWidth/dpHeight*dp140;
            int widthPx = dip2px(mContext, i);
            mLayoutParams.width = widthPx;
            mLayoutParams.height = px140;
        }


    }


    public int getdpWidith(Context mContext, String width) {
        int dpWidith = px2dip(mContext, (int) Float.parseFloat(width));

        return dpWidith;
    }

    public int getdpHeight(Context mContext, String height) {
        int dpHeight = px2dip(mContext, (int) Float.parseFloat(height));

        return dpHeight;
    }




    public int getpxWidth(Context mContext, String width) {
        int pxWidth = dip2px(mContext, (int) Float.parseFloat(width));

        return pxWidth;
    }

    public int getpxHeight(Context mContext, String height) {
        int pxHeight = dip2px(mContext, (int) Float.parseFloat(height));

        return pxHeight;
    }


    /* dp单位 - 》 转px单位 */
    public int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest integer; 140 dp at
        // density 1.5 gives 210 px.
        return (int) (dpValue * scale + 0.5f);
    }
    /* px单位 - 》 转dp单位 */
    public int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }





}

/*
 * Opens a full-screen pager activity from a third-party picture viewer to show chat images,
 * starting at the first one. A lazily created singleton hands out the one instance. The class
 * keeps no state of its own, so the instance serves only as an access point.
 */
package com.example.android.new_nds_study.util.chat;

import android.content.Context;

import com.SuperKotlin.pictureviewer.ImagePagerActivity;
import com.SuperKotlin.pictureviewer.PictureConfig;
import com.example.android.new_nds_study.R;

import java.util.ArrayList;
import java.util.List;

// 显示大图的工具类
public class  NDChatBigImageUtil {

    private static volatile NDChatBigImageUtil INSTANCE = null;
    private NDChatBigImageUtil() {};
    public static NDChatBigImageUtil getSingleton() {
        // Double-checked locking: the volatile field makes the unlocked first read see a fully
        // built instance.
        if (INSTANCE == null) {
            synchronized (NDChatBigImageUtil.class) {
                if (INSTANCE == null) {
                    INSTANCE = new NDChatBigImageUtil();
                }
            }
        }
        return INSTANCE;
    }


    /**
     * @param mStrList 图片集合
     */
    public void showBigImage(Context context, List<String> mStrList) {
        // The list is cast to ArrayList, so passing any other List implementation throws
        // ClassCastException.
        PictureConfig config = new PictureConfig
                .Builder()  //  设置一组图片
                .setListData((ArrayList<String>) mStrList)  //  设置显示的位置
                .setPosition(0) //  保存的文件名
                .setDownloadPath("pictureviewer")   //  设置不显示数字指示器
                .setIsShowNumber(false) //  设置禁止图片长按保存
                .needDownload(false)   //  设置默认加载图片
                .setPlacrHolder(R.mipmap.img_course)
                .build();
        ImagePagerActivity.startActivity(context, config);
    }

}

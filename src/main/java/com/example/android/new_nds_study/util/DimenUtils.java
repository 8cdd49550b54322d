package com.example.android.new_nds_study.util;

import android.content.res.Resources;

/**
 * dp 转 px
 */
public class DimenUtils {

    public static float dp2px(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static int dp2pxInt(int dp) {
        return (int) (dp2px(dp) + 0.5f);
    }
}

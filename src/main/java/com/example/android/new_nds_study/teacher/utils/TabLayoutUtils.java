package com.example.android.new_nds_study.teacher.utils;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * TabLayout 的每个标签左右留出间距
 */
public class TabLayoutUtils {

    public static void TabLayout_reflex(final TabLayout tabLayout) {
        tabLayout.post(() -> {
            if (tabLayout.getChildCount() == 0) {
                return;
            }
            ViewGroup strip = (ViewGroup) tabLayout.getChildAt(0);
            int margin = (int) (10 * tabLayout.getResources().getDisplayMetrics().density);
            for (int i = 0; i < strip.getChildCount(); i++) {
                View tab = strip.getChildAt(i);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tab.getLayoutParams();
                params.leftMargin = margin;
                params.rightMargin = margin;
                tab.setLayoutParams(params);
            }
            tabLayout.invalidate();
        });
    }
}

/*
 * Provides empty static bodies for BaseWebview.onclick callbacks, each taking the callback
 * instance as self, so calling any of them has no effect.
 */
package com.example.android.new_nds_study.teacher.utils;

public abstract class BaseWebviewOnclickDefaults {
    public static void sign(BaseWebview.onclick self, String msg) {
    }

    public static void signing(BaseWebview.onclick self, String msg) {
    }

    public static void quizSelectNum(BaseWebview.onclick self, String msg) {
    }

    public static void return_onclick(BaseWebview.onclick self) {
    }

    public static void share_onclick(BaseWebview.onclick self, String title) {
    }
}

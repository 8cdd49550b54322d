package com.example.android.new_nds_study.teacher.utils;

public abstract class BaseWebviewOnclickDefaults {
    public static void sign(BaseWebview.onclick _this, String msg) {
    }

    public static void signing(BaseWebview.onclick _this, String msg) {
    }

    public static void quizSelectNum(BaseWebview.onclick _this, String msg) {
    }

    public static void return_onclick(BaseWebview.onclick _this) {
    }

    public static void share_onclick(BaseWebview.onclick _this, String msg) {
    }
}

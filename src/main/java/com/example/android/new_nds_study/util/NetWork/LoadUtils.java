package com.example.android.new_nds_study.util.NetWork;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * 带文字的等待框
 */
public class LoadUtils {
    private static ProgressDialog dialog;

    public static void showloading(Activity activity, String message) {
        dismissloading();
        dialog = new ProgressDialog(activity);
        dialog.setMessage(message);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static void dismissloading() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }
}

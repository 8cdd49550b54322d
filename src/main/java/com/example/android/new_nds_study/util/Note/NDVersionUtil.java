package com.example.android.new_nds_study.util.Note;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 版本号：本机安装的版本名，以及两个 "1.2.3" 形式版本的比较
 */
public class NDVersionUtil {

    /** 本应用的版本名，取不到时为 "" */
    public static String packageName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** version1 比 version2 新返回 1，旧返回 -1，相同返回 0；按点分的每一段数字比较 */
    public static int compareVersion(String version1, String version2) {
        if (version1 == null || version2 == null) {
            return 0;
        }
        String[] a = version1.split("\\.");
        String[] b = version2.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? number(a[i]) : 0;
            int y = i < b.length ? number(b[i]) : 0;
            if (x != y) {
                return x > y ? 1 : -1;
            }
        }
        return 0;
    }

    private static int number(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

/*
 * Supplies the static fallbacks that IXyLinkTarget's default methods call. Each one ignores its
 * target, the window callbacks do nothing, and the back-press check always returns false.
 */
package com.example.android.new_nds_study.xylink;

public abstract class XyLinkTargetDefaults {

    public static void onMeetingWindowMaximize(IXyLinkTarget callTarget) {

    }

    public static void onMeetingWindowMinimize(IXyLinkTarget callTarget) {

    }

    public static void onMeetingWindowDismiss(IXyLinkTarget callTarget) {

    }

    public static boolean handleBackPressedBySelf(IXyLinkTarget callTarget) {
        return false;

    }

    public static void handleBackPressed(IXyLinkTarget callTarget) {

    }
}

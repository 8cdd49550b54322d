/*
 * Describes an object that hosts a call window and must supply its activity and container view.
 * Its window and back-press callbacks by default forward themselves to XyLinkTargetDefaults.
 */
package com.example.android.new_nds_study.xylink;

import android.support.v4.app.FragmentActivity;
import android.view.View;

public interface IXyLinkTarget {

    default void onMeetingWindowMaximize() {

        XyLinkTargetDefaults.onMeetingWindowMaximize(this);

    }

    default void onMeetingWindowMinimize() {

        XyLinkTargetDefaults.onMeetingWindowMinimize(this);

    }

    default void onMeetingWindowDismiss() {

        XyLinkTargetDefaults.onMeetingWindowDismiss(this);

    }

    /**
     * By default this returns false, the value XyLinkTargetDefaults gives.
     */
    default boolean handleBackPressedBySelf() {
        return XyLinkTargetDefaults.handleBackPressedBySelf(this);
    }

    default void handleBackPressed() {

        XyLinkTargetDefaults.handleBackPressed(this);

    }

    FragmentActivity provideActivity();

    View provideContainerView();
}

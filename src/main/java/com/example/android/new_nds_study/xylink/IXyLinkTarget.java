package com.example.android.new_nds_study.xylink;

import android.support.v4.app.FragmentActivity;
import android.view.View;

public interface IXyLinkTarget {

    void onMeetingWindowMaximize();

    void onMeetingWindowMinimize();

    void onMeetingWindowDismiss();

    /**
     * The shared default in XyLinkTargetDefaults returns false for this query.
     */
    boolean handleBackPressedBySelf();

    void handleBackPressed();

    FragmentActivity provideActivity();

    View provideContainerView();
}

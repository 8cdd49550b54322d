package com.example.android.new_nds_study.courses;

import android.view.View;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.course.activity.NDInviteActivity;
import com.example.android.new_nds_study.course.activity.NDLiveActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 10: my live activities (the Mine tab's 直播 row opens the screen with no extras). */
public class LiveActivitiesTest extends CourseTestBase {

    @Test
    public void listsMyLivesAndOffersAnInvitationCode() throws Exception {
        logIn();
        NDLiveActivity lives = Robolectric.buildActivity(NDLiveActivity.class).setup().get();
        waitFor(() -> lives.findViewById(R.id.live_activity_item).getVisibility() == View.VISIBLE
                || count(lives.findViewById(R.id.live_recycler)) > 0);
        clickOpens(lives, lives.findViewById(R.id.live_invite), NDInviteActivity.class);
    }
}

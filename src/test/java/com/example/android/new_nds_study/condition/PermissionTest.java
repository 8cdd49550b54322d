package com.example.android.new_nds_study.condition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.condition.activity.MainActivity;
import com.example.android.new_nds_study.condition.activity.NDAllCourseActivity;
import com.example.android.new_nds_study.condition.activity.NDSceneListActivity;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Without a class going on, the popup lets one start a class by the role in the classroom's organisation. */
public class PermissionTest extends HomeTestBase {

    private static Intent allCourses(MainActivity main) throws InterruptedException {
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(NDAllCourseActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void roleDecidesBetweenStartingHereAndTheDaysCourses() throws Exception {
        // 角色 3：服务器给的权限里有 us_course_activity_create，可以在这里开始
        MainActivity main = openHome("13700000030", "123456");
        View pop = popup(main, false, R.id.tv_user_name);
        assertEquals("张助教，欢迎", ((TextView) pop.findViewById(R.id.tv_user_name)).getText().toString());
        pop.findViewById(R.id.btn_new_build_activity).performClick();
        View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Intent local = clickOpens(main, sheet.findViewById(R.id.tv_local_teach), NDSceneListActivity.class);
        assertEquals(Arrays.asList("us_course_activity_create", "us_course_create", "us_live_activity_create"),
                local.getStringArrayListExtra("permissionList"));

        // 角色 4：只有并班权限，直接去当天课程
        main = openHome("13700000031", "123456");
        popup(main, false, R.id.mTvClassRoom);
        assertEquals(new ArrayList<>(Arrays.asList("us_activity_joinclass")), allCourses(main).getStringArrayListExtra("permissionList"));

        // 角色 2 又不是主持人：去当天课程
        main = openHome(STUDENT, "123456");
        popup(main, false, R.id.mTvClassRoom);
        assertNull(allCourses(main).getStringArrayListExtra("permissionList"));

        // 不属于教室的机构
        main = openHome("13900000011", "654321");
        popup(main, false, R.id.mTvClassRoom);
        waitFor(() -> "您不属于本机构".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("您不属于本机构", ShadowToast.getTextOfLatestToast());
    }
}

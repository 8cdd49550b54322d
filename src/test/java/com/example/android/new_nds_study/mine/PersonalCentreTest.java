package com.example.android.new_nds_study.mine;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.condition.activity.MainActivity;
import com.example.android.new_nds_study.course.activity.NDLiveActivity;
import com.example.android.new_nds_study.mine.activity.NDArrangemoreActivity;
import com.example.android.new_nds_study.mine.activity.NDCertificateActivity;
import com.example.android.new_nds_study.mine.activity.NDLocalDataActivity;
import com.example.android.new_nds_study.mine.activity.NDMy_evaluationActivity;
import com.example.android.new_nds_study.mine.activity.NDRecordingActivity;
import com.example.android.new_nds_study.mine.activity.NDSettingActivity;
import com.example.android.new_nds_study.mine.activity.NDUpdateUserInfoActivity;
import com.example.android.new_nds_study.mine.activity.NDYunFileActivity;
import com.example.android.new_nds_study.mine.activity.order.NDMyOrderActivity;
import com.example.android.new_nds_study.note.activity.NDMyNoteBaseActivity;

import org.junit.Test;

/** The Mine tab shows the logged-in user and each header link and row opens its screen. */
public class PersonalCentreTest extends MineTestBase {

    @Test
    public void headerShowsUserAndEveryLinkOpensItsScreen() throws Exception {
        MainActivity main = openMineTab("13800000001", "123456");
        RecyclerView list = main.findViewById(R.id.user_recycler);
        assertEquals(7, count(list));
        View head = row(list, 0);
        assertEquals("小明", ((TextView) head.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("好好学习，天天向上", ((TextView) head.findViewById(R.id.tv_user_sign)).getText().toString());
        assertEquals("账号ID：10001", ((TextView) head.findViewById(R.id.tv_user_id)).getText().toString());

        clickOpens(main, head.findViewById(R.id.line_user_message), NDUpdateUserInfoActivity.class);
        clickOpens(main, head.findViewById(R.id.img_user_recording), NDRecordingActivity.class);
        clickOpens(main, head.findViewById(R.id.line_user_note), NDMyNoteBaseActivity.class);
        clickOpens(main, head.findViewById(R.id.line_user_yun), NDYunFileActivity.class);
        clickOpens(main, head.findViewById(R.id.line_user_live), NDLiveActivity.class);
        clickOpens(main, head.findViewById(R.id.line_user_calendar), NDArrangemoreActivity.class);

        assertEquals("我的评价", ((TextView) row(list, 1).findViewById(R.id.tv_title)).getText().toString());
        clickOpens(main, row(list, 1), NDMy_evaluationActivity.class);
        clickOpens(main, row(list, 2), NDMyOrderActivity.class);
        clickOpens(main, row(list, 3), NDCertificateActivity.class);
        clickOpens(main, row(list, 4), NDLocalDataActivity.class);
        clickOpens(main, row(list, 6), NDSettingActivity.class);
    }
}

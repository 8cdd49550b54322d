package com.example.android.new_nds_study.mine;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.condition.activity.MainActivity;
import com.example.android.new_nds_study.log_in.activity.LoginActivity;
import com.example.android.new_nds_study.log_in.activity.OldPassChangeActivity;
import com.example.android.new_nds_study.mine.activity.NDSettingActivity;
import com.example.android.new_nds_study.mine.face_recognition.Face_FrontActivity;

import org.junit.Test;

/** Settings show the face status and version, and each row opens its screen. */
public class SettingsTest extends MineTestBase {

    @Test
    public void settingsRowsShowStatusAndOpenTheirScreens() throws Exception {
        MainActivity main = openMineTab("13800000001", "123456");
        NDSettingActivity settings = start(clickOpens(main, row(main.findViewById(R.id.user_recycler), 6),
                NDSettingActivity.class), NDSettingActivity.class);
        RecyclerView list = settings.findViewById(R.id.setting_recycler);
        assertEquals(4, count(list));
        assertEquals("人脸识别", ((TextView) row(list, 0).findViewById(R.id.tv_setting_title)).getText().toString());
        assertEquals("审核通过", ((TextView) row(list, 0).findViewById(R.id.tv_setting_show)).getText().toString());
        assertEquals("V 1.0.0", ((TextView) row(list, 3).findViewById(R.id.tv_setting_show)).getText().toString());

        clickOpens(settings, row(list, 0).findViewById(R.id.line_setting_item), Face_FrontActivity.class);
        clickOpens(settings, row(list, 1).findViewById(R.id.line_setting_item), OldPassChangeActivity.class);
        Intent out = clickOpens(settings, row(list, 2).findViewById(R.id.line_setting_item), LoginActivity.class);
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, out.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }
}

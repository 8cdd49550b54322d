package com.example.android.new_nds_study.console;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Environment;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.teacher.activity.NDRomote_contorl_Activity;
import com.bumptech.glide.request.Request;

import org.junit.Test;

import java.io.File;

/** The course's invitation code, the joint-class code copied, and the air-class live started. */
public class ConsoleCodesLiveTest extends ConsoleTestBase {

    @Test
    public void showCodesCopyTheJointClassCodeAndStartTheLive() throws Exception {
        NDRomote_contorl_Activity a = openConsole("501", true);
        sent("7", null);
        TextView header = a.findViewById(R.id.main_invitation);
        waitFor(() -> header.getText().length() > 0);

        menu(a, 22);
        TextView code = a.findViewById(R.id.tv_invitation_code);
        waitFor(() -> code.getText().toString().contains(header.getText()));
        assertTrue(code.getText().toString(), code.getText().toString().contains(header.getText()));
        // the code's QR goes to Glide, and the share picture with it is saved on the phone
        assertTrue(a.findViewById(R.id.img_QR_code).getTag() instanceof Request);
        File share = new File(Environment.getExternalStorageDirectory(), "xinjiejiaoyu/saveimage/share.png");
        waitFor(share::exists);
        assertTrue(share.exists());

        menu(a, 23);
        TextView joint = a.findViewById(R.id.mTvCode);
        TextView classCode = a.findViewById(R.id.main_class_code);
        waitFor(() -> joint.getText().toString().startsWith("本活动并班码: ") && classCode.getText().length() > 0);
        assertEquals("本活动并班码: " + classCode.getText(), joint.getText().toString());
        a.findViewById(R.id.mTvCopy).performClick();
        assertEquals(classCode.getText().toString(), ((ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());

        box.received.clear();
        menu(a, 24);
        a.findViewById(R.id.mTvStartLive).performClick();
        assertEquals("1", sent("7", null).getAsJsonObject("msg").get("vl").getAsString());
        TextView since = a.findViewById(R.id.mTvStartTime);
        waitFor(() -> since.getText().toString().endsWith("开始直播"));
        assertTrue(since.getText().toString(), since.getText().toString().endsWith("开始直播"));
    }
}

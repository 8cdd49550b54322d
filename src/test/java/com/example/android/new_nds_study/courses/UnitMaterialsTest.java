package com.example.android.new_nds_study.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.course.activity.NDDownloadLinkActivity;
import com.example.android.new_nds_study.course.activity.NDUnitActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** A unit's materials (unit_id, title; nothing in the app starts the screen), a document downloaded and opened. */
public class UnitMaterialsTest extends CourseTestBase {

    @Test
    public void listsMaterialsAndDownloadsADocument() throws Exception {
        logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NDUnitActivity.class)
                .putExtra("unit_id", "111").putExtra("title", "第一单元 集合");
        NDUnitActivity unit = start(intent, NDUnitActivity.class);
        RecyclerView list = unit.findViewById(R.id.unit_recycler);
        waitFor(() -> count(list) == 1);
        assertEquals("资料 (1)", ((TextView) unit.findViewById(R.id.ziliaonum)).getText().toString());
        Intent open = clickOpens(unit, row(list, 0).findViewById(R.id.linearlayout_item), NDDownloadLinkActivity.class);
        assertEquals("集合讲义.pdf", open.getStringExtra("title"));

        NDDownloadLinkActivity download = start(open, NDDownloadLinkActivity.class);
        assertTrue(download.isFinishing());
        File file = new File(Environment.getExternalStorageDirectory(), "student/集合讲义.pdf");
        waitFor(() -> file.length() > 0);
        assertTrue(file.getName(), file.length() > 0);
        // 下载完就打开：选一个应用看这个文件
        waitFor(() -> shadowOf(download).peekNextStartedActivity() != null);
        Intent view = shadowOf(download).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getData().toString(), view.getData().getPath().endsWith("/student/集合讲义.pdf"));
    }
}

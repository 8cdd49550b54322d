package com.example.android.new_nds_study.unitpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.course.activity.ActivityDetailActivity;

import org.junit.Test;

/** The materials tab lists the unit's files; a tap previews the file above the page, Back or the preview's arrow returns to the list. */
public class UnitPageMaterialsTest extends UnitTestBase {

    @Test
    public void listsAndPreviewsMaterials() throws Exception {
        logIn();
        ActivityDetailActivity page = open("501", "live_out");
        ((TabLayout) page.findViewById(R.id.detail_tab)).getTabAt(1).select();
        waitFor(() -> count(page.findViewById(R.id.data_recycler)) == 2);
        RecyclerView list = page.findViewById(R.id.data_recycler);
        assertEquals("函数讲义.pdf", ((TextView) row(list, 0).findViewById(R.id.data_text)).getText().toString());
        assertEquals("pdf", ((TextView) row(list, 0).findViewById(R.id.data_toal)).getText().toString());

        row(list, 0).performClick();
        waitFor(() -> page.findViewById(R.id.file_reader_title) != null);
        assertEquals("函数讲义.pdf", ((TextView) page.findViewById(R.id.file_reader_title)).getText().toString());
        page.onBackPressed();
        waitFor(() -> page.findViewById(R.id.file_reader_title) == null);

        row(list, 1).performClick();
        waitFor(() -> page.findViewById(R.id.priture_title) != null);
        assertEquals("函数图像.png", ((TextView) page.findViewById(R.id.priture_title)).getText().toString());
        // the preview's arrow closes it; Back then leaves the page, as with no preview opened
        page.findViewById(R.id.picture_return).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        page.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(page.findViewById(R.id.priture_title));
        assertTrue(page.isFinishing());
    }
}

package com.example.android.new_nds_study.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.condition.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The clear-cache row shows the cache size, and after the confirm dialog the cache is gone. */
public class ClearCacheTest extends MineTestBase {

    @Test
    public void cacheRowConfirmsThenClearsTheCache() throws Exception {
        MainActivity main = openMineTab();
        File cached = new File(main.getExternalCacheDir(), "page.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        RecyclerView list = main.findViewById(R.id.user_recycler);
        list.getAdapter().notifyDataSetChanged();
        View cacheRow = row(list, 5);
        TextView size = cacheRow.findViewById(R.id.tv_clear_cache);
        assertEquals(View.VISIBLE, size.getVisibility());
        assertNotEquals("0.0B", size.getText().toString());

        cacheRow.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定要清除缓存吗？", ((TextView) dialog.findViewById(R.id.mTvMessage)).getText().toString());
        dialog.findViewById(R.id.mTvStart).performClick();
        assertFalse(cached.exists());
        assertEquals("0.0B", size.getText().toString());
        assertEquals("清理完成", ShadowToast.getTextOfLatestToast());
    }
}

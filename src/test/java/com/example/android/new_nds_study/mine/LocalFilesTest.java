package com.example.android.new_nds_study.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.condition.activity.MainActivity;
import com.example.android.new_nds_study.condition.activity.PictureDetailActivity;
import com.example.android.new_nds_study.course.activity.NDDownloadLinkActivity;
import com.example.android.new_nds_study.course.fragment.student.YunFileFragment;
import com.example.android.new_nds_study.mine.activity.NDLocalDataActivity;
import com.example.android.new_nds_study.mine.activity.NDYunFileActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Local files are listed and opened, a file shared from another app is received; cloud files open. */
public class LocalFilesTest extends MineTestBase {

    /** Another app's media provider: one file whose _data is the given path. */
    public static class OtherAppFiles extends ContentProvider {
        public static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data"});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "application/pdf";
        }

        /** The media scanner's answer: a file handed to the camera becomes a content uri. */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/8"));
            return out;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static File write(File file, int size) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    @Test
    public void filesAreListedOpenedAndReceived() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "xinjiejiaoyu/Data");
        write(new File(folder, "板书.jpg"), 300);
        MainActivity main = openMineTab();
        NDLocalDataActivity files = start(clickOpens(main, row(main.findViewById(R.id.user_recycler), 4),
                NDLocalDataActivity.class), NDLocalDataActivity.class);
        RecyclerView list = files.findViewById(R.id.localdata_recycler);
        waitFor(() -> count(list) == 1);
        assertEquals("板书.jpg", ((TextView) row(list, 0).findViewById(R.id.data_tittle)).getText().toString());
        assertEquals("300.00B", ((TextView) row(list, 0).findViewById(R.id.data_size)).getText().toString());
        Intent open = clickOpens(files, row(list, 0).findViewById(R.id.local_data_linear), PictureDetailActivity.class);
        assertEquals(new File(folder, "板书.jpg").getAbsolutePath(), open.getStringExtra("filepath"));

        OtherAppFiles.path = write(new File(Environment.getExternalStorageDirectory(), "Download/讲义.pdf"), 2048).getAbsolutePath();
        Robolectric.setupContentProvider(OtherAppFiles.class, "other.app.files");
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("content://other.app.files/1"))
                .setClass(RuntimeEnvironment.getApplication(), NDLocalDataActivity.class);
        NDLocalDataActivity received = Robolectric.buildActivity(NDLocalDataActivity.class, view).setup().get();
        assertTrue(new File(folder, "讲义.pdf").exists());
        RecyclerView all = received.findViewById(R.id.localdata_recycler);
        waitFor(() -> count(all) == 2);
        int pdf = ((TextView) row(all, 0).findViewById(R.id.data_tittle)).getText().toString().equals("讲义.pdf") ? 0 : 1;
        Intent doc = clickOpens(received, row(all, pdf).findViewById(R.id.local_data_linear), NDDownloadLinkActivity.class);
        assertEquals("讲义.pdf", doc.getStringExtra("title"));

        NDYunFileActivity cloud = start(clickOpens(main, row(main.findViewById(R.id.user_recycler), 0)
                .findViewById(R.id.line_user_yun), NDYunFileActivity.class), NDYunFileActivity.class);
        assertTrue(cloud.getSupportFragmentManager().findFragmentById(R.id.yunfile_frame) instanceof YunFileFragment);
    }
}

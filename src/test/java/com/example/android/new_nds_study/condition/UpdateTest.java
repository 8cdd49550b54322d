package com.example.android.new_nds_study.condition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.widget.TextView;

import com.example.android.new_nds_study.R;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The version check of the home tab: the update dialog, the download, and the install's package check. */
public class UpdateTest extends HomeTestBase {

    @Test
    public void newerVersionIsOfferedDownloadedAndCheckedBeforeInstall() throws Exception {
        openHome(STUDENT, "123456");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("检测到新版本，是否替换为 9.0.0 版本？", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("修复若干问题", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());

        TextView download = dialog.findViewById(R.id.tv_download);
        download.performClick();
        waitFor(() -> "安装".equals(download.getText().toString()));
        assertEquals("下载完成", ((TextView) dialog.findViewById(R.id.tv_progressbar)).getText().toString());
        File apk = new File(Environment.getExternalStorageDirectory().getPath() + "/nds", "新维空间站.apk");
        assertTrue(apk.isFile());

        // 下载的文件不是本应用签名的安装包：不交给安装程序
        download.performClick();
        assertEquals("安装包校验失败，请重新下载", ShadowToast.getTextOfLatestToast());
    }
}

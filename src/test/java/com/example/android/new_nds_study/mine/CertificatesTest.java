package com.example.android.new_nds_study.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.condition.activity.MainActivity;
import com.example.android.new_nds_study.mine.activity.NDCertificateActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The certificates list, saving one to the gallery and sharing it to WeChat. */
public class CertificatesTest extends MineTestBase {

    @Test
    public void certificateIsListedSavedAndShared() throws Exception {
        MainActivity main = openMineTab();
        NDCertificateActivity screen = start(clickOpens(main, row(main.findViewById(R.id.user_recycler), 3),
                NDCertificateActivity.class), NDCertificateActivity.class);
        RecyclerView list = screen.findViewById(R.id.certificate_recy);
        waitFor(() -> count(list) == 1);
        assertEquals(View.GONE, screen.findViewById(R.id.certificate_no).getVisibility());
        View cert = row(list, 0);
        assertEquals("高一数学 结业证书", ((TextView) cert.findViewById(R.id.certificate_title)).getText().toString());
        assertEquals("获取时间：2019-05-30", ((TextView) cert.findViewById(R.id.certificate_time)).getText().toString());

        cert.findViewById(R.id.download_img).performClick();
        waitFor(() -> "已保存1张图片到相册".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已保存1张图片到相册", ShadowToast.getTextOfLatestToast());

        cert.findViewById(R.id.share_img).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.sharetoWeixin).performClick();
        assertTrue(!popup.isShowing());
        boolean shared = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ShareSDK")) {
            shared |= item.msg.contains("Wechat") && item.msg.contains("v1/file/cert?id=c1");
        }
        assertTrue(shared);
    }
}

package com.example.android.new_nds_study.condition;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.condition.activity.PayDetailsActivity;
import com.example.android.new_nds_study.condition.activity.PictureDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Pages other screens open with extras: the picture/video viewer and a course package's pay details. */
public class ViewerTest extends HomeTestBase {

    private static PictureDetailActivity view(String filepath) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PictureDetailActivity.class)
                .putExtra("filepath", filepath).putExtra("title", "课件");
        return Robolectric.buildActivity(PictureDetailActivity.class, intent).setup().get();
    }

    @Test
    public void pictureShowsImageAndVideoShowsPlayer() {
        PictureDetailActivity picture = view(server.url() + "h5/cover/301.png");
        assertEquals("课件", ((TextView) picture.findViewById(R.id.priture_title)).getText().toString());
        assertEquals(View.VISIBLE, picture.findViewById(R.id.picture_imag).getVisibility());
        assertEquals(View.GONE, picture.findViewById(R.id.jiecao_Player).getVisibility());

        PictureDetailActivity video = view(server.url() + "h5/video/1.mp4");
        assertEquals(View.GONE, video.findViewById(R.id.picture_imag).getVisibility());
        assertEquals(View.VISIBLE, video.findViewById(R.id.jiecao_Player).getVisibility());
    }

    @Test
    public void payDetailsShowAccountAndPrice() throws Exception {
        openHome(STUDENT, "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayDetailsActivity.class)
                .putExtra("title", "高考冲刺课程包").putExtra("price", "199.00").putExtra("cover", server.url() + "h5/cover/302.png");
        PayDetailsActivity pay = Robolectric.buildActivity(PayDetailsActivity.class, intent).setup().get();
        assertEquals("当前账户:小明", ((TextView) pay.findViewById(R.id.paydetalis_name)).getText().toString());
        assertEquals("¥199.00", ((TextView) pay.findViewById(R.id.paydetalis_price)).getText().toString());
        assertEquals("支付¥199.00", ((TextView) pay.findViewById(R.id.pay_button)).getText().toString());
    }
}

package com.example.android.new_nds_study.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.condition.activity.MainActivity;
import com.example.android.new_nds_study.mine.activity.NDSettingActivity;
import com.example.android.new_nds_study.mine.face_recognition.Face_FrontActivity;
import com.example.android.new_nds_study.mine.face_recognition.Face_LeftActivity;
import com.example.android.new_nds_study.mine.face_recognition.Face_RightActivity;
import com.example.android.new_nds_study.mine.face_recognition.Face_TakeFrontPhotoActivity;
import com.example.android.new_nds_study.mine.face_recognition.Face_TakeLeftPhotoActivity;
import com.example.android.new_nds_study.mine.face_recognition.Face_TakeRightPhotoActivity;
import com.example.android.new_nds_study.mine.face_recognition.Face_ThreeActivity;
import com.example.android.new_nds_study.mine.face_recognition.Face_UploadSuccessActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/** Front, left and right photos through the system camera, uploaded; the face status comes back. */
public class FaceEnrolmentTest extends MineTestBase {

    /** The capture screen's "开始" opens the take-photo screen; the camera answers; the screen comes back with the photo. */
    private static <T extends Activity> T photograph(Activity screen, int button, Class<? extends Activity> take,
                                                     String direction, Class<T> back) throws Exception {
        Activity taking = start(clickOpens(screen, screen.findViewById(button), take), take);
        ShadowActivity shadow = shadowOf(taking);
        ShadowActivity.IntentForResult camera = shadow.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Bitmap face = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
        face.eraseColor(0xFFE0B090);
        File file = new File(Environment.getExternalStorageDirectory(), "face_" + direction + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            face.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        drain(taking);
        shadow.receiveResult(camera.intent, Activity.RESULT_OK, null);
        Intent again = shadow.getNextStartedActivity();
        assertEquals(file.getAbsolutePath(), again.getStringExtra(direction + "_path"));
        return start(again, back);
    }

    @Test
    public void threePhotosAreUploadedAndTheStatusComesBack() throws Exception {
        MainActivity main = openMineTab();
        NDSettingActivity settings = start(clickOpens(main, row(main.findViewById(R.id.user_recycler), 6),
                NDSettingActivity.class), NDSettingActivity.class);
        RecyclerView rows = settings.findViewById(R.id.setting_recycler);
        assertEquals("未设置", ((TextView) row(rows, 0).findViewById(R.id.tv_setting_show)).getText().toString());

        Face_FrontActivity front = start(clickOpens(settings, row(rows, 0).findViewById(R.id.line_setting_item),
                Face_FrontActivity.class), Face_FrontActivity.class);
        front = photograph(front, R.id.btn_face_front_start, Face_TakeFrontPhotoActivity.class, "front", Face_FrontActivity.class);
        assertEquals("下一步", ((Button) front.findViewById(R.id.btn_face_front_start)).getText().toString());
        Face_LeftActivity left = start(clickOpens(front, front.findViewById(R.id.btn_face_front_start),
                Face_LeftActivity.class), Face_LeftActivity.class);
        left = photograph(left, R.id.btn_face_left_start, Face_TakeLeftPhotoActivity.class, "left", Face_LeftActivity.class);
        Face_RightActivity right = start(clickOpens(left, left.findViewById(R.id.btn_face_left_start),
                Face_RightActivity.class), Face_RightActivity.class);
        right = photograph(right, R.id.btn_face_right_start, Face_TakeRightPhotoActivity.class, "right", Face_RightActivity.class);
        assertEquals("拍照完成", ((Button) right.findViewById(R.id.btn_face_right_start)).getText().toString());
        Face_ThreeActivity three = start(clickOpens(right, right.findViewById(R.id.btn_face_right_start),
                Face_ThreeActivity.class), Face_ThreeActivity.class);

        drain(three);
        three.findViewById(R.id.btn_face_submit).performClick();
        waitFor(() -> shadowOf(three).peekNextStartedActivity() != null);
        assertEquals(Face_UploadSuccessActivity.class.getName(), shadowOf(three).getNextStartedActivity().getComponent().getClassName());
        waitFor(() -> NDUserTool.getInstance().getUserinfoBean().getFaces() != null);
        assertEquals(1, NDUserTool.getInstance().getUserinfoBean().getFaces().getStatus());

        NDSettingActivity after = start(new Intent(settings, NDSettingActivity.class), NDSettingActivity.class);
        RecyclerView list = after.findViewById(R.id.setting_recycler);
        assertEquals("审核通过", ((TextView) row(list, 0).findViewById(R.id.tv_setting_show)).getText().toString());
    }
}

package com.example.android.new_nds_study.mine.face_recognition;

import android.app.Activity;

/**
 * 拍右侧脸照片，拍好后回到 Face_RightActivity
 */
public class Face_TakeRightPhotoActivity extends Face_TakePhotoActivity {

    @Override
    protected String direction() {
        return "right";
    }

    @Override
    protected Class<? extends Activity> backTo() {
        return Face_RightActivity.class;
    }
}

package com.example.android.new_nds_study.mine.face_recognition;

import android.app.Activity;

/**
 * 拍正脸照片，拍好后回到 Face_FrontActivity
 */
public class Face_TakeFrontPhotoActivity extends Face_TakePhotoActivity {

    @Override
    protected String direction() {
        return "front";
    }

    @Override
    protected Class<? extends Activity> backTo() {
        return Face_FrontActivity.class;
    }
}

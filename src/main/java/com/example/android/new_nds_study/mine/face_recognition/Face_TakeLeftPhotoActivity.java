package com.example.android.new_nds_study.mine.face_recognition;

import android.app.Activity;

/**
 * 拍左侧脸照片，拍好后回到 Face_LeftActivity
 */
public class Face_TakeLeftPhotoActivity extends Face_TakePhotoActivity {

    @Override
    protected String direction() {
        return "left";
    }

    @Override
    protected Class<? extends Activity> backTo() {
        return Face_LeftActivity.class;
    }
}

package com.example.android.new_nds_study.mine.face_recognition;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;

import java.io.File;

/**
 * 人脸拍照：打开系统相机把照片写到 face_<方向>.jpg，拍好后带着路径（<方向>_path）回到这一步的界面；
 * 取消则直接回到这一步的界面
 */
public abstract class Face_TakePhotoActivity extends AppCompatActivity {

    private static final int CODE_CAMERA_REQUEST = 0xa1;
    private File photoFile;

    /**
     * 方向：front、left 或 right
     */
    protected abstract String direction();

    /**
     * 拍完回到的界面
     */
    protected abstract Class<? extends Activity> backTo();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        photoFile = new File(Environment.getExternalStorageDirectory(), "face_" + direction() + ".jpg");
        if (savedInstanceState == null) {
            Uri uri = Uri.fromFile(photoFile);
            if (Build.VERSION.SDK_INT >= 24) {
                uri = FileProvider.getUriForFile(this, "com.example.android.new_nds_study", photoFile);
            }
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent, CODE_CAMERA_REQUEST);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CODE_CAMERA_REQUEST) {
            Intent intent = new Intent(this, backTo()).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            if (resultCode == RESULT_OK && photoFile.length() > 0) {
                intent.putExtra(direction() + "_path", photoFile.getAbsolutePath());
            }
            startActivity(intent);
            finish();
        }
    }
}

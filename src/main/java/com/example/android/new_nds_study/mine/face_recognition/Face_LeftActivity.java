/*
 * Runs the left-face step the same way the front step does. A "left_path" extra fills the preview
 * and switches the button to "下一步", and the path is saved in MyApp.sp for the review screen. A
 * "开始" click opens the left photo capture screen and keeps this one on the stack; "下一步" moves on
 * to the right-face step and finishes this one.
 */
package com.example.android.new_nds_study.mine.face_recognition;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.example.android.new_nds_study.MyApp;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.mine.activity.NDSettingActivity;
import com.example.android.new_nds_study.util.Dialog.CustomDialog;

public class Face_LeftActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView mIvFaceExample;
    private ImageView mIvFaceLeftReturn;
    private Button mBtnFaceLeftStart;
    /**
     * Declared but never assigned; the preview bitmap is local to initData.
     */
    private Bitmap bitmap;
    private String left_path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_left);
        initView();
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        left_path = intent.getStringExtra("left_path");
        // Runs whether or not the extra exists, so a missing path removes the stored "left_path"
        // entry.
        MyApp.sp.edit().putString("left_path", left_path).commit();
        if (left_path != null) {
            Bitmap left_bitmap = BitmapFactory.decodeFile(left_path);
            mIvFaceExample.setImageBitmap(left_bitmap);
            // Changing the label here is what makes a later click go to the right-face step
            // instead of the capture screen.
            mBtnFaceLeftStart.setText("下一步");
        }
    }

    private void initView() {
        mIvFaceExample = (ImageView) findViewById(R.id.iv_face_left_exmple);
        mIvFaceLeftReturn = (ImageView) findViewById(R.id.iv_face_left_return);
        mBtnFaceLeftStart = (Button) findViewById(R.id.btn_face_left_start);
        mBtnFaceLeftStart.setOnClickListener(this);
        mIvFaceLeftReturn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_face_left_start:
                if ("开始".equals(mBtnFaceLeftStart.getText().toString())) {
                    // Unlike the front step, this screen is not finished here, so it stays below
                    // the capture screen.
                    startActivity(new Intent(this, Face_TakeLeftPhotoActivity.class));
                }
                if ("下一步".equals(mBtnFaceLeftStart.getText().toString())) {
                    Intent intent = new Intent(this, Face_RightActivity.class);
                    // The path goes out under the key "my_left_path", and the right-face step
                    // reads only "right_path". The review screen therefore gets the left photo
                    // from MyApp.sp.
                    intent.putExtra("my_left_path", left_path);
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.iv_face_left_return:
                FaceReturn();
                break;
        }
    }


    public void FaceReturn() {
        // Same exit dialog as the front step: cancelling only closes it, while confirming opens
        // settings, closes the dialog and finishes this screen.
        final CustomDialog customDialog = new CustomDialog(this, R.style.CustomDialog);
        customDialog.setTitle("退出人脸识别");
        customDialog.setMsg("返回后将重新设置人脸拍照");
        customDialog.setOnNegateListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });
        customDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Face_LeftActivity.this, NDSettingActivity.class);
                startActivity(intent);
                customDialog.dismiss();
                finish();
            }
        });
        customDialog.show();
    }
}

/*
 * Runs the right-face step. With a "right_path" extra it previews that photo and relabels the
 * button "拍照完成"; with "开始" the button opens the right photo capture screen instead. A "拍照完成" click
 * passes the path to the three-photo review screen and finishes this one. Unlike the front and
 * left steps, nothing is written to MyApp.sp here, so the right path travels only as an intent
 * extra.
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

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.mine.activity.NDSettingActivity;
import com.example.android.new_nds_study.util.Dialog.CustomDialog;

public class Face_RightActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView mIvFaceExample;
    private ImageView mIvFaceRightReturn;
    private Button mBtnFaceRightStart;
    private String right_path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_right);
        initView();
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        right_path = intent.getStringExtra("right_path");
        // Without the extra, right_path stays null and the layout's own label is left as it is.
        if (right_path != null) {
            Bitmap leftbmp = BitmapFactory.decodeFile(right_path);
            mIvFaceExample.setImageBitmap(leftbmp);
            mBtnFaceRightStart.setText("拍照完成");
        }

    }

    private void initView() {
        mIvFaceExample = (ImageView) findViewById(R.id.iv_face_right_exmple);
        mIvFaceRightReturn = (ImageView) findViewById(R.id.iv_face_right_return);
        mIvFaceRightReturn.setOnClickListener(this);
        mBtnFaceRightStart = (Button) findViewById(R.id.btn_face_right_start);
        mBtnFaceRightStart.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_face_right_start:
                if ("开始".equals(mBtnFaceRightStart.getText().toString())) {
                    // This screen is not finished, so it remains under the capture screen, as in
                    // the left step.
                    startActivity(new Intent(this, Face_TakeRightPhotoActivity.class));
                }
                if ("拍照完成".equals(mBtnFaceRightStart.getText().toString())) {
                    Intent intent = new Intent(this, Face_ThreeActivity.class);
                    // The review screen takes the right photo only from this extra, and the other
                    // two from MyApp.sp.
                    intent.putExtra("right_path", right_path);
                    startActivity(intent);
                    finish();
                }
                break;

            case R.id.iv_face_right_return:
                FaceReturn();
                break;
        }
    }

    public void FaceReturn() {
        final CustomDialog customDialog = new CustomDialog(this, R.style.CustomDialog);
        customDialog.setTitle("退出人脸识别");
        customDialog.setMsg("返回后将重新设置人脸拍照");
        // Inside these lambdas this refers to the activity, so the intent and finish act on the
        // screen, not on the dialog.
        customDialog.setOnNegateListener((v) -> {
                    customDialog.dismiss();

        });
        customDialog.setOnPositiveListener((v) -> {
                    Intent intent = new Intent(this, NDSettingActivity.class);
                    startActivity(intent);
                    customDialog.dismiss();
                    finish();
        });
        customDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}

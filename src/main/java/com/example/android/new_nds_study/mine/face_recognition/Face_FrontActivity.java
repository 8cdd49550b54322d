/*
 * Runs the front-face step of the photo flow. Its button reads whatever the layout sets until the
 * screen is opened with a "front_path" extra; then it shows that photo and relabels the button
 * "下一步". The button's label decides where a click goes: to the front photo capture screen, or on
 * to the left-face step carrying the path. The path is also written to the shared preferences
 * MyApp.sp, where the three-photo review screen reads it back later.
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

public class Face_FrontActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView mIvFaceExample;
    private ImageView mIvFaceFrontReturn;
    private Button mBtnFaceFrontStart;
    /**
     * Holds the "front_path" extra, which is null when the screen opens without one; it is
     * forwarded unchanged to the left-face step.
     */
    private String front_path;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_front);
        initView();
        initData();
    }


    private void initData() {
        Intent intent = getIntent();
        front_path = intent.getStringExtra("front_path");
        // commit writes synchronously, and it runs even when the extra is absent. Storing null
        // removes the key, so opening this screen without a path clears any earlier front photo
        // from MyApp.sp.
        MyApp.sp.edit().putString("front_path", front_path).commit();
        if (front_path != null) {
            // decodeFile returns null for a file it cannot decode, and the preview then stays
            // empty; the label still changes because only the path is checked.
            Bitmap front_bitmap = BitmapFactory.decodeFile(front_path);
            mIvFaceExample.setImageBitmap(front_bitmap);
            mBtnFaceFrontStart.setText("下一步");
        }

    }

    private void initView() {
        mIvFaceExample = (ImageView) findViewById(R.id.iv_example_front);
        mIvFaceFrontReturn = (ImageView) findViewById(R.id.iv_face_front_return);
        mIvFaceFrontReturn.setOnClickListener(this);
        mBtnFaceFrontStart = (Button) findViewById(R.id.btn_face_front_start);
        mBtnFaceFrontStart.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_face_front_start:
                // The label set in initData is the only state that picks the branch. The two
                // checks exclude each other because nothing here changes the text between them.
                if (mBtnFaceFrontStart.getText().toString().equals("开始")){
                    Intent intent = new Intent(this,Face_TakeFrontPhotoActivity.class);
                    startActivity(intent);
                    // Finishing here takes this screen off the back stack before the capture
                    // screen opens.
                    finish();
                }
                if (mBtnFaceFrontStart.getText().toString().equals("下一步")){
                    Intent intent = new Intent(this,Face_LeftActivity.class);
                    intent.putExtra("front_path",front_path);
                    startActivity(intent);
                    finish();
                }

                break;
            case R.id.iv_face_front_return:
                FaceReturn();
                break;
        }
    }


    public void FaceReturn() {
        // Confirms before leaving the flow: the negative button only closes the dialog, while the
        // positive one opens the settings screen and finishes this step.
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

                Intent intent = new Intent(Face_FrontActivity.this, NDSettingActivity.class);
                startActivity(intent);
                finish();
                // The dialog is dismissed explicitly after finish, so it is not left showing over
                // the closing activity.
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}

/*
 * Shown after all three face photos have uploaded. Each action leaves through
 * FLAG_ACTIVITY_CLEAR_TOP. The OK button, the return icon and the back key go to the settings
 * screen, and the retake button goes to the front-face step. This screen never calls finish;
 * CLEAR_TOP removes it only when the target screen already sits below it in the task.
 */
package com.example.android.new_nds_study.mine.face_recognition;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.mine.activity.NDSettingActivity;

public class Face_UploadSuccessActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView mIvFaceRightReturn;
    private LinearLayout mLineSubmitOk;
    private Button mBtnFaceOk;
    private LinearLayout mLineAgainTakephoto;
    private Button mBtnAgainTakephoto;
    private String token;
    private String uid;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face__upload_success);
        initView();
        token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();
        uid = NDUserTool.getInstance().getUserinfoBean().getUid();
    }

    private void initView() {
        mIvFaceRightReturn = (ImageView) findViewById(R.id.iv_face_right_return);
        mLineSubmitOk = (LinearLayout) findViewById(R.id.line_submit_ok);
        mBtnFaceOk = (Button) findViewById(R.id.btn_face_ok);
        mLineAgainTakephoto = (LinearLayout) findViewById(R.id.line_again_takephoto);
        mBtnAgainTakephoto = (Button) findViewById(R.id.btn_again_takephoto);
        mBtnAgainTakephoto.setOnClickListener(this);
        mBtnFaceOk.setOnClickListener(this);
        mIvFaceRightReturn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_face_ok:
                // Without FLAG_ACTIVITY_SINGLE_TOP, an existing settings screen below this one is
                // closed and started again rather than reused.
                startActivity(new Intent(this, NDSettingActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));

                break;
            case R.id.btn_again_takephoto:
                // A retake restarts the flow at the front step. It opens without a "front_path"
                // extra, so that step removes the stored front path and shows its initial label.
                startActivity(new Intent(this, Face_FrontActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                break;
            case R.id.iv_face_right_return:
                startActivity(new Intent(this, NDSettingActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and sent to settings instead of the review screen, which finished
        // itself before opening this one; all other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            startActivity(new Intent(this, NDSettingActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

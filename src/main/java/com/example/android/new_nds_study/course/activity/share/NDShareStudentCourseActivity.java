/*
 * Shows a student's course-share screen with a course QR code. onCreate finds the views and
 * registers this activity as the listener for the return arrow and the two share labels. initData
 * then reads course_id from the intent and loads the QR image. initView must run before initData,
 * because initData draws into mIvQr.
 */
package com.example.android.new_nds_study.course.activity.share;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.network.JsonURL;
import com.example.android.new_nds_study.util.Glide.GlideRoundTransform;
import com.example.android.new_nds_study.xylink.utils.TextUtils;

/**
 * 功能: 学生的分享课程界面
 */
public class NDShareStudentCourseActivity extends AppCompatActivity implements View.OnClickListener {

    private Context mContext;

    // Toolbar 左侧返回
    private ImageView mIvReturn;
    // 二维码
    private ImageView mIvQr;
    // 微信链接分享
    private TextView mTvShareWechatLink;
    // 二维码分享
    private TextView mTvShareQrCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ndshare_student_course);
        mContext = this;
        initView();
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        String course_id = intent.getStringExtra("course_id");
        String content = intent.getStringExtra("content");
        String title = intent.getStringExtra("title");
        String cover = intent.getStringExtra("cover");

        // The QR address is built and loaded only when TextUtils reports a course id. Otherwise no
        // request is made and mIvQr is left unchanged.
        if (!TextUtils.isEmpty(course_id)) {
            String qrCodeUrl = JsonURL.getQrCode(course_id);
            // Glide loads the image asynchronously. It crops the image to fill the view and
            // applies GlideRoundTransform with argument 1 before showing it in mIvQr.
            Glide.with(mContext)
                    .load(qrCodeUrl)
                    .centerCrop()
                    .transform(new GlideRoundTransform(mContext, 1))
                    .into(mIvQr);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id, because this one activity listens to all three clickable views.
        // The return arrow closes the screen.
        switch (v.getId()) {
            case R.id.iv_return:
                finish();
                break;
        }
    }

    private void initView() {
        mIvReturn = (ImageView) findViewById(R.id.iv_return);
        mIvQr = (ImageView) findViewById(R.id.iv_qr);
        mTvShareWechatLink = (TextView) findViewById(R.id.tv_share_wechat_link);
        mTvShareQrCode = (TextView) findViewById(R.id.tv_share_qr_code);

        mIvReturn.setOnClickListener(this);
        mTvShareWechatLink.setOnClickListener(this);
        mTvShareQrCode.setOnClickListener(this);
    }
}

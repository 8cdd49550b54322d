/*
 * Shows the result of a newly created course and offers ways to share it. It reads the course id
 * and title from the launching intent, loads the course QR image and asks the server for the
 * course's invitation code. Tapping the code copies it without its label. The share buttons pass
 * the QR URL or the title and id to NDShareWechatUtils, and confirm opens the course page.
 * initData must run before netCreateInviteCode, because the request uses the course_id and token
 * that initData sets.
 */
package com.example.android.new_nds_study.course.activity.teacherNewBuildCourse;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.course.activity.NDEachClassActivity;
import com.example.android.new_nds_study.course.utils.NDShareWechatUtils;
import com.example.android.new_nds_study.network.JsonURL;
import com.example.android.new_nds_study.teacher.Bean.GetInvitationCodeBean;
import com.example.android.new_nds_study.util.Glide.GlideRoundTransform;
import com.example.android.new_nds_study.util.PostRequestJSON_Util;
import com.example.android.new_nds_study.xylink.utils.TextUtils;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Response;

/**
 *  新建课程成功后的页面，分享课程链接,分享当前课程二维码，和课程邀请码----->>进入该课程页面
 */
public class NDTeacherNewBuildCourseSuccessActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView mIvReturn;
    private TextView mTvConfirm;
    private TextView mTvCourseInvitationCode;
    private ImageView mIvQr;
    private TextView mTvShareWechatLink;
    private TextView mTvShareQrCode;
    private String course_id;
    private String title;
    private Context mContext;
    /**
     * Set only when course_id is non-empty; otherwise it stays null and the QR share passes null.
     */
    private String qrCodeUrl;
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ndteacher_new_build_course_success);
        mContext = this;
        initView();//初始化页面控件
        initData();//获取上个页面传过来的课程id，课程标题
        netCreateInviteCode();//根据课程id 获取 邀请码
    }

    /**
     * 页面赋值
     */
    private void initData() {
        // Any exception here is swallowed, so a missing login or extra leaves the fields unset
        // instead of crashing.
        try {
            course_id = getIntent().getStringExtra("course_id");
            title = getIntent().getStringExtra("title");
            token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();
            Log.i("邀请码：", "initData: " + course_id);
            if (!TextUtils.isEmpty(course_id)) {
                qrCodeUrl = JsonURL.getQrCode(course_id);
                // Draws the QR image with rounded corners (radius argument 1) into mIvQr, loaded
                // asynchronously from the URL built from course_id.
                Glide.with(mContext).load(qrCodeUrl).centerCrop()
                        .transform(new GlideRoundTransform(mContext, 1))
                        .into(mIvQr);
            }
        }catch (Exception e){

        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_return:
                finish();
                break;

            case R.id.tv_confirm://确认then 跳转课程页面
                intoCourse();
                break;

            case R.id.tv_course_invitation_code://复制课程邀请码
                copyInviteCode();
                break;

            case R.id.tv_share_qr_code:// 分享课程二维码
                NDShareWechatUtils.shareWechat(qrCodeUrl);
                break;

            case R.id.tv_share_wechat_link:// 分享课程链接
                // The link share gets the title and course_id, with empty strings for the other
                // two arguments.
                NDShareWechatUtils.shareWechat("", title, "", course_id);
                break;
        }
    }

    /**
     * 跳转课程页面
     */
    private void intoCourse() {
        // Only course_id and title are known here, so description, prenium and cover go out empty.
        // This screen is not finished, so Back returns to it.
        Intent intent = new Intent(mContext, NDEachClassActivity.class);
        intent.putExtra("course_id",course_id);
        intent.putExtra("title",title);
        intent.putExtra("description","");
        intent.putExtra("prenium","");
        intent.putExtra("cover","");
        startActivity(intent);

    }

    /**
     * post 请求，根据课程id获取课程邀请码
     */
    private void netCreateInviteCode() {
        String codeURL = JsonURL.getInvitationCode_URL(token);
        Log.i("邀请码：", "netCreateInviteCode: " + codeURL);
        HashMap<Object, Object> map = new HashMap<>();
        // Type "1" with object_id set to the course id asks for invitation codes of that course.
        map.put("type", "1");
        map.put("object_id", course_id);

        PostRequestJSON_Util.getInstance().postJson(codeURL, map, new PostRequestJSON_Util.setResponseListener() {
            @Override
            public void onSuccessful(Response response) {
                try {
                    String json = response.body().string();
                    Gson gson = new Gson();
                    GetInvitationCodeBean codeBean = gson.fromJson(json, GetInvitationCodeBean.class);
                    // Uses the code only when the data reports a non-zero total, and then takes
                    // the first list entry. When no code comes back, or the request fails, the
                    // label keeps its layout text.
                    if (codeBean != null && codeBean.getData() != null && codeBean.getData().getTotal() != 0) {
                        String invitationCode = codeBean.getData().getList().get(0).getInvitecode();

                        // The label prefix ends in ':' so copyInviteCode can strip it later.
                        runOnUiThread(() -> mTvCourseInvitationCode.setText("课程邀请码 :  " + invitationCode));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailers(String errorMsg) {

            }
        });
    }

    /**
     * 点击复制课程邀请码，粘贴内容去掉 “ 课程邀请码 : ” 前缀
     */
    private void copyInviteCode() {
        String courseInvitationCode = mTvCourseInvitationCode.getText().toString().trim();
        if (!TextUtils.isEmpty(courseInvitationCode)) {
            ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies only what follows the first ':'. "课程邀请码 :  X7K2" becomes "X7K2". If there is
            // no ':', indexOf gives -1, the substring starts at 0 and the whole text is copied.
            cm.setText(courseInvitationCode.substring(courseInvitationCode.indexOf(':') + 1).trim());
            showToast("邀请码复制成功");
        }
    }

    /**
     * 显示 toast窗口
     *
     * @param message 提示内容
     */
    private void showToast(String message) {
        // A custom toast layout replaces the default look, so the view is inflated and set by
        // hand.
        View view = LayoutInflater.from(mContext).inflate(R.layout.toast_copy_success, null);
        TextView tv_toast_message = (TextView) view.findViewById(R.id.tv_toast_message);
        tv_toast_message.setText(message);
        Toast mToast = new Toast(mContext);
        mToast.setDuration(Toast.LENGTH_SHORT);
        // Centered, then shifted 90 pixels up from the middle of the screen.
        mToast.setGravity(Gravity.CENTER, 0, -90);
        mToast.setView(view);
        mToast.show();
    }

    /**
     * Binds the views and routes every clickable one to onClick; the QR image itself has no click
     * handler.
     */
    private void initView() {
        mIvReturn = (ImageView) findViewById(R.id.iv_return);
        mTvConfirm = (TextView) findViewById(R.id.tv_confirm);
        mTvCourseInvitationCode = (TextView) findViewById(R.id.tv_course_invitation_code);
        mIvQr = (ImageView) findViewById(R.id.iv_qr);
        mTvShareWechatLink = (TextView) findViewById(R.id.tv_share_wechat_link);
        mTvShareQrCode = (TextView) findViewById(R.id.tv_share_qr_code);
        mIvReturn.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
        mTvCourseInvitationCode.setOnClickListener(this);
        mTvShareWechatLink.setOnClickListener(this);
        mTvShareQrCode.setOnClickListener(this);
    }
}

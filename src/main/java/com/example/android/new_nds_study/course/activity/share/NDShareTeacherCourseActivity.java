/*
 * Shows a teacher's course-share screen with the course QR code and an invitation code. onCreate
 * first finds the views. initData then reads the login token and the intent's course fields and
 * loads the QR image. Only after that, netCreateInviteCode posts a request using that token and
 * course_id. The returned code is written into its label behind a fixed prefix, and copyInviteCode
 * strips that prefix before copying. Clicks close the screen, call one of the two
 * NDShareWechatUtils share methods, or copy the code.
 */
package com.example.android.new_nds_study.course.activity.share;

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
import com.example.android.new_nds_study.course.utils.NDShareWechatUtils;
import com.example.android.new_nds_study.network.JsonURL;
import com.example.android.new_nds_study.teacher.Bean.GetInvitationCodeBean;
import com.example.android.new_nds_study.util.PostRequestJSON_Util;
import com.example.android.new_nds_study.xylink.utils.TextUtils;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Response;

/**
 * 功能: 老师分享课程界面
 */
public class NDShareTeacherCourseActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "NDShareTeacherCourseAct";
    private Context mContext;

    // Toolbar 左侧返回
    private ImageView mIvReturn;
    // 课程邀请码
    private TextView mTvCourseInvitationCode;
    // 二维码
    private ImageView mIvQrs;
    // 微信链接分享
    private TextView mTvShareWechatLink;
    // 二维码分享
    private TextView mTvShareQrCode;

    /**
     * These fields are filled by initData and read later by the request and the click handler. Any
     * field initData did not reach stays null.
     */
    private String token;
    private String course_id;
    private String content;
    private String title;
    private String cover;
    private String qrCodeUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ndshare_teacher_course);
        mContext = this;
        // views must exist before initData loads the QR code into mIvQrs
        initView();
        initData();
        netCreateInviteCode();
    }


    /**
     * Any exception in the chain, such as a null in the login lookup, is logged and swallowed.
     * Every field after the failing step then stays unset.
     */
    private void initData() {
        try {
            token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();
            Intent intent = getIntent();
            course_id = intent.getStringExtra("course_id");
            content = intent.getStringExtra("content");
            title = intent.getStringExtra("title");
            cover = intent.getStringExtra("cover");
            // The QR url is built, and Glide asked to load it, only when a course id is present.
            // Otherwise qrCodeUrl stays null, and the QR-share branch passes that null on.
            if (!TextUtils.isEmpty(course_id)) {
                qrCodeUrl = JsonURL.getQrCode(course_id);
                Log.i(TAG, "initData: " + qrCodeUrl);
                Glide.with(mContext)
                        .load(qrCodeUrl)
                        .into(mIvQrs);
            }
        }catch (Exception e){
            Log.i(TAG, "Exception: "+e.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.tv_share_wechat_link:
                // Link sharing passes all four intent values, while QR sharing below passes only
                // the image url.
                NDShareWechatUtils.shareWechat(content, title, cover, course_id);
                break;
            case R.id.tv_share_qr_code:
                NDShareWechatUtils.shareWechat(qrCodeUrl);
                break;
            case R.id.tv_course_invitation_code:
                copyInviteCode();
                break;
        }
    }

    /**
     * 功能：【老师】生成邀请码 GetInvitationCodeBean
     */
    private void netCreateInviteCode() {
        String codeURL = JsonURL.getInvitationCode_URL(token);
        HashMap<Object, Object> map = new HashMap<>();
        map.put("type", "1");
        map.put("object_id", course_id);

        // The body is read and parsed inside onSuccessful. onFailers is empty, so on failure the
        // code label is left unchanged.
        PostRequestJSON_Util.getInstance().postJson(codeURL, map, new PostRequestJSON_Util.setResponseListener() {
            @Override
            public void onSuccessful(Response response) {
                try {
                    String body = response.body().string();
                    GetInvitationCodeBean invitationCodeBean = new Gson().fromJson(body, GetInvitationCodeBean.class);
                    // A code is shown only when data exists and its total is non-zero. The code is
                    // taken from the first list entry.
                    if (invitationCodeBean != null && invitationCodeBean.getData() != null
                            && invitationCodeBean.getData().getTotal() != 0) {
                        String invitecode = invitationCodeBean.getData().getList().get(0).getInvitecode();
                        // 课程邀请码
                        mTvCourseInvitationCode.setText("课程邀请码 :  " + invitecode);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailers(String s) {

            }
        });
    }

    /**
     * 功能：【老师】点击复制课程邀请码
     */
    private void copyInviteCode() {
        // Reads the code back from the label text, because the code is not kept in its own field.
        String codeText = mTvCourseInvitationCode.getText().toString().trim();
        // 如果邀请码没拿到是空不复制
        if (!TextUtils.isEmpty(codeText)) {
            ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            // 邀请码从[9]位开始复制（"课程邀请码 :  " 之后）
            cm.setText(codeText.substring(9));
            showToast("邀请码复制成功");
        }
    }

    private void showToast(String message) {
        // 复制成功的提示
        View view = LayoutInflater.from(mContext).inflate(R.layout.toast_copy_success, null);
        TextView tvToastMessage = (TextView) view.findViewById(R.id.tv_toast_message);
        tvToastMessage.setText(message);
        Toast toast = new Toast(mContext);
        // 居中对齐
        toast.setDuration(Toast.LENGTH_SHORT);
        // Centres the custom toast with a vertical offset of -90.
        toast.setGravity(Gravity.CENTER, 0, -90);
        toast.setView(view);
        toast.show();
    }

    private void initView() {
        mIvReturn = (ImageView) findViewById(R.id.iv_return);
        mTvCourseInvitationCode = (TextView) findViewById(R.id.tv_course_invitation_code);
        mIvQrs = (ImageView) findViewById(R.id.iv_qrs);
        mTvShareWechatLink = (TextView) findViewById(R.id.tv_share_wechat_link);
        mTvShareQrCode = (TextView) findViewById(R.id.tv_share_qr_code);

        mIvReturn.setOnClickListener(this);
        // The invitation-code label is itself clickable, and that click is what triggers
        // copyInviteCode.
        mTvCourseInvitationCode.setOnClickListener(this);
        mTvShareWechatLink.setOnClickListener(this);
        mTvShareQrCode.setOnClickListener(this);
    }
}

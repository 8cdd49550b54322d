/*
 * Creates a course and then offers to go straight on to creating a unit inside it. The name field
 * starts with a timestamped default and the switch image toggles whether the course is public. The
 * confirm button checks the trimmed name's display length before posting the title, the
 * organisation id from the Singleton, the public flag and published=1. On an "OK" reply a centred
 * popup appears, and its continue button opens NDBuildLiveActivity with the new course_id and the
 * isMc flag this screen received.
 */
package com.example.android.new_nds_study.condition.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.condition.mvp.bean.NDNewBuildCourseBean;
import com.example.android.new_nds_study.network.JsonURL;
import com.example.android.new_nds_study.util.PostRequestJSON_Util;
import com.example.android.new_nds_study.util.Singleton;
import com.google.gson.Gson;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import okhttp3.Response;

/**
 * 类的功能:创建课程,创建成功后可继续创建单元
 */

public class NDNewBuildCourseActivity extends AppCompatActivity {
    private static final String TAG = "NDNewBuildCourseActivit";
    private ImageView mIvOpen;  //开启/关闭公开课按钮
    private TextView mTvBelongSchool;   //所属学校
    private TextView mTvConfirm;    //确定
    private EditText mEditCourseName;    //课程姓名
    /**
     * True means the next tap switches public on. It starts true because publicType starts at "0".
     */
    private boolean isSwitchOpen = true;
    private String token;   //token
    /**
     * Organisation id read from the Singleton's UDP bean and sent as "oid".
     */
    private String oid; //机构id
    /**
     * Sent as the "public" field, either "0" or "1".
     */
    private String publicType = "0";   //开启类型值
    private LinearLayout mLineNewBuildCourse;

    /**
     * 是否从MC中跳转,传给后续创建单元的页面
     */
    private boolean isMc;

    /**
     * initView runs first, because initData writes the default name into the EditText that
     * initView looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ndnew_build_course);
        initView();
        initData();
    }

    private void initData() {
        //拿到已经登录的token
        Intent intent = getIntent();
        isMc = intent.getBooleanExtra("isMc", false);
        token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();

        //从Singleton里面获取机构id
        oid = Singleton.getInstance().getAllValueUdpBean().getOid();
        Log.i(TAG, "机构id :" + oid);

        //默认课程名称
        mEditCourseName.setText("我的课程" + new SimpleDateFormat("yyyyMMddHHmm").format(new Date()));
    }

    private void initView() {
        //返回按钮
        findViewById(R.id.iv_return).setOnClickListener(v -> finish());
        mLineNewBuildCourse = (LinearLayout) findViewById(R.id.ll_new_build_course);
        mEditCourseName = (EditText) findViewById(R.id.edit_course_name);
        mTvBelongSchool = (TextView) findViewById(R.id.tv_belong_school);
        mIvOpen = (ImageView) findViewById(R.id.iv_open);
        mTvConfirm = (TextView) findViewById(R.id.tv_confirm);

        // First tap: publicType becomes "1", the open image shows and the flag flips to false. The
        // next tap goes back to "0" and the closed image.
        mIvOpen.setOnClickListener(v -> {
            if (isSwitchOpen) {
                publicType = "1";
                mIvOpen.setBackground(ContextCompat.getDrawable(NDNewBuildCourseActivity.this, R.drawable.switch_open));
            } else {
                publicType = "0";
                mIvOpen.setBackground(ContextCompat.getDrawable(NDNewBuildCourseActivity.this, R.drawable.switch_close));
            }
            isSwitchOpen = !isSwitchOpen;
        });

        //确定按钮
        mTvConfirm.setOnClickListener(v -> {
            // Counts after trimming: non-ASCII characters count 2 and others 1. Up to 40 passes,
            // that is 20 Chinese or 40 English characters.
            String name = mEditCourseName.getText().toString().trim();
            // Measured after trimming, so a name of only spaces counts as empty.
            int length = name.length();
            if (length == 0) {
                showTipDialog("请设置名称");
            } else if (displayLength(name) > 40) {
                showTipDialog("名字超过长度，不可超过20个中文或40个英文");
            } else {
                netWork_AddCourse();
            }
        });
    }

    /**
     * Sums per UTF-16 char, counting 2 for any value above 127 and 1 otherwise. For example "ab中"
     * gives 1 + 1 + 2 = 4. A character outside the BMP is two chars and so counts 4.
     */
    private static int displayLength(String s) {
        int n = 0;
        for (int i = 0; i < s.length(); i++) {
            n += s.charAt(i) > 127 ? 2 : 1;
        }
        return n;
    }

    //点击确认,创建课程
    private void netWork_AddCourse() {
        String addCourseURL = JsonURL.addCourse_URL(token, "1");
        Log.i(TAG, "netWork_AddCourse: " + addCourseURL);
        Log.i(TAG, "netWork_AddCourse: " + mEditCourseName.getText().toString() + "----" + oid + "----" + publicType);
        HashMap<Object, Object> map = new HashMap<>();
        // The trimmed title is sent, the same text that was validated.
        map.put("title", mEditCourseName.getText().toString().trim());
        map.put("oid", oid);
        map.put("public", publicType);
        map.put("published", 1);

        PostRequestJSON_Util.getInstance().postJson(addCourseURL, map, new PostRequestJSON_Util.setResponseListener() {
            @Override
            public void onSuccessful(Response response) {
                try {
                    String result = response.body().string();
                    Gson gson = new Gson();
                    NDNewBuildCourseBean bean = gson.fromJson(result, NDNewBuildCourseBean.class);
                    if (bean != null) {
                        if (TextUtils.equals("OK", bean.getErrmsg())) {
                            // Concatenating with "" gives a String whatever type getCourse_id
                            // returns, and that String is passed as the extra.
                            String course_id = "" + bean.getData().getCourse_id(); //课程ID
                            // The popup and the toast are built on the main thread through
                            // runOnUiThread, whatever thread delivers this callback.
                            runOnUiThread(() -> {
                                showSuccessPopwindow(course_id);
                            });
                        } else {
                            runOnUiThread(() -> {
                                Toast.makeText(NDNewBuildCourseActivity.this, bean.getErrmsg(), Toast.LENGTH_SHORT).show();
                            });
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailers(String msg) {
                Toast.makeText(NDNewBuildCourseActivity.this, "创建失败，稍后再试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows a one-button message dialog sized from the default display, for example 1080x1920
     * gives 864 wide and 576 high. The message text and the OK listener are set on the inflated
     * view after show.
     */
    private void showTipDialog(String name) {
        //初始化提示弹窗
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_group, null);
        TextView mTvMessage = (TextView) inflate.findViewById(R.id.mTvMessage);
        TextView mTvOK = (TextView) inflate.findViewById(R.id.mTvOK);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        AlertDialog mAlertDialog = builder.create();
        Window window = mAlertDialog.getWindow();
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setContentView(R.layout.dialog_group);
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = mAlertDialog.getWindow().getAttributes();
        //设置dialog的高
        p.height = (int) (d.getHeight() * 0.3);
        //设置dialog的宽
        p.width = (int) (d.getWidth() * 0.8);
        mAlertDialog.getWindow().setAttributes(p);
        mAlertDialog.setView(inflate, 0, 0, 0, 0);
        mAlertDialog.show();

        mTvMessage.setText(name);
        mTvOK.setOnClickListener(v -> mAlertDialog.dismiss());

    }

    //创建课程成功的弹窗
    private void showSuccessPopwindow(String course_id) {
        //添加蒙板
        backgroundAlpha(0.5f);
        View inflate = LayoutInflater.from(NDNewBuildCourseActivity.this).inflate(R.layout.pop_new_build_coure, null);
        TextView tvContinueCreate = (TextView) inflate.findViewById(R.id.tv_continue_create_course_activity);
        ImageView ivClose = (ImageView) inflate.findViewById(R.id.iv_close);
        //创建成功提示的pop
        PopupWindow mPopWindow = new PopupWindow(inflate, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mPopWindow.setAnimationStyle(R.style.pop_animation);
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopWindow.setFocusable(true);
        mPopWindow.showAtLocation(mLineNewBuildCourse, Gravity.CENTER, 0, 0);

        //点击继续创建单元按钮
        tvContinueCreate.setOnClickListener(v -> {
            //从此跳转到继续创建单元页面
            Intent intent = new Intent(NDNewBuildCourseActivity.this, NDBuildLiveActivity.class);
            intent.putExtra("isMc", isMc);
            intent.putExtra("course_id",course_id);
            startActivity(intent);
            mPopWindow.dismiss();

            //取消蒙板

            backgroundAlpha(1f);
        });

        ivClose.setOnClickListener(v -> {
            mPopWindow.dismiss();
            //取消蒙板
            backgroundAlpha(1f);
        });

        //取消蒙板
        mPopWindow.setOnDismissListener(() -> backgroundAlpha(1f));


    }

    //设置弹出一个pop底部的灰度
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

}

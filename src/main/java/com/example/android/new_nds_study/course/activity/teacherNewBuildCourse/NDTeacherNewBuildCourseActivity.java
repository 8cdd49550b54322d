/*
 * Creates and publishes a new course from a form with a course name, a school and a public/private
 * switch. onCreate wires the views and then fills a timestamped default name and reads the access
 * token, which the create request needs later. The school popup sets oid from the user's permitted
 * organizations, and the switch sets publicType. createIssueClick validates the form before
 * netWorkAddCourse posts it. On an "OK" reply a confirmation popup opens
 * NDTeacherNewBuildCourseSuccessActivity with the new course_id and title.
 */
package com.example.android.new_nds_study.course.activity.teacherNewBuildCourse;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.condition.mvp.bean.NDNewBuildCourseBean;
import com.example.android.new_nds_study.course.adapter.NDOrganizationAdapter;
import com.example.android.new_nds_study.log_in.mvp.bean.UserinfoBean;
import com.example.android.new_nds_study.network.JsonURL;
import com.example.android.new_nds_study.util.Log_Toas.ToastUtils;
import com.example.android.new_nds_study.util.PostRequestJSON_Util;
import com.example.android.new_nds_study.xylink.utils.TextUtils;
import com.google.gson.Gson;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Response;

/**
 *  新建课程，选择学校，选择是否公开
 */
public class NDTeacherNewBuildCourseActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "NDTeacherNewBuildCourseActivity";
    private ImageView mIvReturn;
    private LinearLayout mLlNewBuildCourse;
    private EditText mEditCourseName;
    private TextView mTvBelongSchool;
    private ImageView mIvOpen;
    private TextView mTvCancel;
    private TextView mTvCreateAndIssue;
    /**
     * Mirrors publicType: true pairs with "1" (public) and false with "0"; onOpenClick flips the
     * two together so they never drift apart.
     */
    private boolean isSwitchOpen = true;
    private Context mContext;
    /**
     * Stays null until a school is picked in the popup; createIssueClick refuses to submit while
     * it is null.
     */
    private String oid;
    private String token;
    /**
     * Sent as the "public" field; starts as "1" to match the switch's initial open state.
     */
    private String publicType = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ndteacher_new_build_course);
        mContext = this;
        // initView must run first because initData writes into mEditCourseName.
        initView();
        initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_return:
            // Back arrow and cancel both just close the form without saving anything.
            case R.id.tv_cancel:
                finish();
                break;

            case R.id.tv_belong_school:
                querySchool();
                break;

            case R.id.tv_create_and_issue:
                createIssueClick();
                break;

            case R.id.iv_open:
                onOpenClick();
                break;

        }
    }


    /**
     * 查询用户有权限的学校
     */
    private void querySchool() {
        // Dims this window while the popup is up; the dismiss listener below restores full
        // opacity, so a popup closed any way leaves the screen undimmed.
        backgroundAlpha(0.5f);
        View inflate = LayoutInflater.from(this).inflate(R.layout.query_organization_list, null);
        TextView tvCancel = inflate.findViewById(R.id.tv_cancel);
        RecyclerView mRecyOrganization = inflate.findViewById(R.id.rv_organization);
        PopupWindow pop = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setAnimationStyle(R.style.pop_animstyle);

        // A background drawable plus focusable lets a tap outside the popup or the back key
        // dismiss it.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.showAtLocation(mLlNewBuildCourse, Gravity.BOTTOM, 0, 0);

        tvCancel.setOnClickListener(v -> {
            backgroundAlpha(1f);
            pop.dismiss();
        });

        pop.setOnDismissListener(() -> backgroundAlpha(1f));

        // Lists only the organizations in the logged-in user's permission data, so the school
        // picker offers nothing the user has no rights to.
        List<UserinfoBean.PermissionBean.OrganizationBean> organizationList = NDUserTool.getInstance().getUserinfoBean().getPermission().getOrganization();
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        NDOrganizationAdapter organizationAdapter = new NDOrganizationAdapter(organizationList);
        mRecyOrganization.setLayoutManager(manager);
        mRecyOrganization.setAdapter(organizationAdapter);

        // Picking a row stores that organization's oid for the request and shows its name in the
        // form, then closes the popup.
        organizationAdapter.setOnItemClickListener(pos -> {
            String name = organizationList.get(pos).getName();
            oid = organizationList.get(pos).getOid();
            mTvBelongSchool.setText(name);
            pop.dismiss();
            backgroundAlpha(1f);
        });
    }

    /**
     * 新建并发布，创建新课程的点击事件
     */
    private void createIssueClick() {
        // The name is trimmed before checking, so whitespace alone counts as empty; the 20 limit
        // is on the trimmed length in chars.
        String courseName = mEditCourseName.getText().toString().trim();
        if (TextUtils.isEmpty(courseName)) {
            ToastUtils.showShort(mContext, "课程名称不能为空");
        } else if (courseName.length() > 20) {
            ToastUtils.showShort(mContext, "名称超过长度，不能超过20");
        } else if (oid == null) {
            ToastUtils.showShort(mContext, "请选择学校");
        } else {
            netWorkAddCourse(courseName);
        }
    }

    /**
     * post 请求，传入课程title,oid所属学校，，public公开还是不公开
     */
    @SuppressLint("LongLogTag")
    private void netWorkAddCourse(String courseName) {
        // token is set in initData during onCreate, so this URL relies on that having run first.
        String addCourseURL = JsonURL.addCourse_URL(token, "1");
        Log.i(TAG, "netWorkAddCourse: " + addCourseURL);
        Log.i(TAG, "netWorkAddCourse: " + publicType);
        HashMap<Object, Object> map = new HashMap<>();
        map.put("title", courseName);
        map.put("oid", oid);
        map.put("public", publicType);
        // Always published at once; only the "public" flag is under the user's control.
        map.put("published", 1);
        PostRequestJSON_Util.getInstance().postJson(addCourseURL, map, new PostRequestJSON_Util.setResponseListener() {
            @Override
            public void onSuccessful(Response response) {
                try {
                    // Reading the body can throw IOException; that is only printed, so the user
                    // sees no message in that case.
                    String string = response.body().string();
                    Gson gson = new Gson();
                    NDNewBuildCourseBean buildCourseBean = gson.fromJson(string, NDNewBuildCourseBean.class);
                    if (buildCourseBean != null) {
                        // Success is decided by errmsg equal to "OK"; any other errmsg is shown to
                        // the user as a toast.
                        if (android.text.TextUtils.equals(buildCourseBean.getErrmsg(), "OK")) {
                            Log.i(TAG, "新建课程 onSuccessful: " + buildCourseBean.getData());
                            // Concatenating with "" turns the returned course id into the String
                            // extra the success screen reads with getStringExtra.
                            String course_id = "" + buildCourseBean.getData().getCourse_id();
                            String title = buildCourseBean.getData().getTitle();
                            // View work in this callback goes through runOnUiThread before
                            // touching the popup or toast.
                            runOnUiThread(() -> showSuccessPopwindow(course_id, title));
                        } else {
                            runOnUiThread(() -> ToastUtils.showShort(mContext, buildCourseBean.getErrmsg()));
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailers(String errorMsg) {
                ToastUtils.showShort(mContext, "创建失败，稍后再试");
            }
        });
    }

    /**
     * 弹出窗口，点击确认跳转到 NDTeacherNewBuildCourseSuccessActivity 新建课程成功后的页面
     * @param course_id  课程id
     * @param title  课程名称
     */
    private void showSuccessPopwindow(String course_id, String title) {
        backgroundAlpha(0.5f);
        View inflate = LayoutInflater.from(this).inflate(R.layout.pop_teacher_new_build_course, null);
        TextView tvConfirm = inflate.findViewById(R.id.tv_confirm);
        ImageView ivClose = inflate.findViewById(R.id.iv_close);
        PopupWindow mPopWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        mPopWindow.setAnimationStyle(R.style.pop_animation);
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopWindow.setFocusable(true);
        mPopWindow.showAtLocation(mLlNewBuildCourse, Gravity.CENTER, 0, 0);

        // Confirm opens the success screen with the keys "course_id" and "title", which it reads
        // back. It then finishes this form, so Back from there does not return to a form for a
        // course that already exists.
        tvConfirm.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, NDTeacherNewBuildCourseSuccessActivity.class);
            intent.putExtra("course_id", course_id);
            intent.putExtra("title", title);
            startActivity(intent);
            mPopWindow.dismiss();
            finish();
        });

        // Closing with the X keeps the user on the form, and the course stays created.
        ivClose.setOnClickListener(v -> {
            mPopWindow.dismiss();
            backgroundAlpha(1f);
        });

        mPopWindow.setOnDismissListener(() -> backgroundAlpha(1f));
    }

    /**
     * 是否公开
     */
    private void onOpenClick() {
        // The current state decides the new one: while open, a tap sets "0" and shows the closed
        // image; while closed, it sets "1" and shows the open image.
        if (isSwitchOpen) {
            publicType = "0";
            mIvOpen.setBackground(ContextCompat.getDrawable(mContext, R.drawable.switch_close));
        } else {
            publicType = "1";
            mIvOpen.setBackground(ContextCompat.getDrawable(mContext, R.drawable.switch_open));
        }
        isSwitchOpen = !isSwitchOpen;
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // "yyyyMMddHHmm" gives 12 digits, so with the 3-character prefix the default name is 15
        // characters and passes the 20-character limit.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmm");
        mEditCourseName.setText("新单元" + sdf.format(new Date()));
        // The access token comes from the stored login data and is reused by netWorkAddCourse.
        token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();

    }

    /**
     * 设置popwindow出现背景透明度
     *
     * @param bgAlpha 设置背景透明度
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // 0.5f is used while a popup shows and 1f restores the normal look.
        lp.alpha = bgAlpha;//0.0-1.0
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /**
     * 初始化控件
     */
    private void initView() {
        mIvReturn = (ImageView) findViewById(R.id.iv_return);
        mLlNewBuildCourse = (LinearLayout) findViewById(R.id.ll_new_build_course);
        mEditCourseName = (EditText) findViewById(R.id.edit_course_name);
        mTvBelongSchool = (TextView) findViewById(R.id.tv_belong_school);
        mIvOpen = (ImageView) findViewById(R.id.iv_open);
        mTvCancel = (TextView) findViewById(R.id.tv_cancel);
        mTvCreateAndIssue = (TextView) findViewById(R.id.tv_create_and_issue);
        mIvReturn.setOnClickListener(this);
        mIvOpen.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
        mTvCreateAndIssue.setOnClickListener(this);
        mTvBelongSchool.setOnClickListener(this);
    }
}

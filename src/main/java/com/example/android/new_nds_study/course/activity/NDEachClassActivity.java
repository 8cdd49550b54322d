/*
 * Hosts one course's screen: it reads the course details from the launching Intent, builds four
 * tabs of course fragments, and asks the server for the user's identity in the course. The course
 * id, uid and token set in initView are needed by the identity request and the quit request, so
 * initView must run before initNetIsTeacher in onCreate. The share button opens a bottom popup
 * whose items open other course screens, start sharing, or lead through exit() and
 * DeleteUserPresenter to success(). success() broadcasts a refresh and closes the screen.
 */
package com.example.android.new_nds_study.course.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;

import com.example.android.new_nds_study.MyApp;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.condition.mvp.bean.SelectUserInfoBean;
import com.example.android.new_nds_study.course.activity.share.NDShareStudentCourseActivity;
import com.example.android.new_nds_study.course.activity.share.NDShareTeacherCourseActivity;
import com.example.android.new_nds_study.course.fragment.NDClassTlakFrament;
import com.example.android.new_nds_study.course.fragment.NDCourseEementFragment;
import com.example.android.new_nds_study.course.fragment.NDCourseEventFragment;
import com.example.android.new_nds_study.course.fragment.NDJobFragment;
import com.example.android.new_nds_study.course.mvp.bean.DeleteUserBean;
import com.example.android.new_nds_study.course.mvp.presenter.DeleteUserPresenter;
import com.example.android.new_nds_study.course.mvp.view.DeleteUserPresenterListener;
import com.example.android.new_nds_study.network.JsonURL;
import com.example.android.new_nds_study.okhttp.CallBackUtil;
import com.example.android.new_nds_study.okhttp.OkhttpUtil;
import com.example.android.new_nds_study.util.Course.SelectPopupWindow;
import com.example.android.new_nds_study.util.Dialog.CustomDialog;
import com.example.android.new_nds_study.util.Log_Toas.ToastUtils;
import com.google.gson.Gson;
import com.hjm.bottomtabbar.BottomTabBar;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class NDEachClassActivity extends AppCompatActivity implements View.OnClickListener ,DeleteUserPresenterListener{
    private BottomTabBar tabBar;
    private ImageView mEachclassReturn;
    private TextView title_text;//标题
    private TextView share;//分享
    private LinearLayout course_member,layout_inear;
    private static final String TAG = "NDEachClassActivity";
    private SelectPopupWindow feedSelectPopupWindow;//弹出分享窗口
    private CustomDialog customDialog;//退出课程
    private String course_id;//班级id
    private String description = null;
    /**
     * content holds the shortened course description that the share item passes on as the
     * "content" extra.
     */
    private String title, cover = null,content = null, prenium,published;
    private String uid, token;
    private HashMap<String, Object> params = new HashMap<>();
    private Platform platform_circle;
    private boolean isTeacher = false;//判断是否是老师
    /**
     * Stays "" until the identity request answers, so until then the share and setting items treat
     * the user as not a teacher; the code reads "1" as teacher.
     */
    private String identity = "" ;
    private DeleteUserPresenter deleteUserPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_each_class);
        MyApp.setTitFlag(this);
        initView();//初始化控件
        seting();//设置Tabbar
        initNetIsTeacher();//网络请求判断是否是老师
    }

    /**
     * Skipped when the Intent carried no course_id. The reply arrives later on the callback, so
     * identity may still be "" when the user first opens the popup.
     */
    private void initNetIsTeacher() {
        if (!TextUtils.isEmpty(course_id)) {
            String s = JsonURL.queryUserInfo(course_id, uid, token);
            Log.i(TAG, "查询用户身份: " + s);
            OkhttpUtil.okHttpGet(s, new CallBackUtil<SelectUserInfoBean>() {
                @Override
                public SelectUserInfoBean onParseResponse(Call call, Response response) {
                    SelectUserInfoBean selectUserInfoBean = null;
                    try {
                        // The body is read once here; on an IOException the method returns null,
                        // which onResponse ignores.
                        String result = response.body().string();
                        selectUserInfoBean = new Gson().fromJson(result, SelectUserInfoBean.class);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return selectUserInfoBean;
                }

                @Override
                public void onFailure(Call call, Exception e) {
                }

                @Override
                public void onResponse(SelectUserInfoBean response) {
                    // identity changes only when errmsg is "OK" and the server sent a non-empty
                    // identity, so an empty value never overwrites an earlier one.
                    if (response != null && TextUtils.equals("OK", response.getErrmsg())) {
                        if (!TextUtils.isEmpty(response.getData().getIdentity()))
                            identity = response.getData().getIdentity();
                    }
                }
            });
        }
    }



    /**
     * Also fills course_id, description, prenium and cover from the Intent; cover and description
     * may be null if the caller left them out.
     */
    private void initView() {
        Intent intent = getIntent();
        tabBar = (BottomTabBar) findViewById(R.id.eachActivity_tab_bar);
        title_text = (TextView) findViewById(R.id.eachclass_title);
        share = (TextView) findViewById(R.id.share);
        share.setOnClickListener(this);
        layout_inear = (LinearLayout) findViewById(R.id.layout_inear);
        mEachclassReturn = (ImageView) findViewById(R.id.eachclass_return);
        mEachclassReturn.setOnClickListener(this);
        title = intent.getStringExtra("title");
        title_text.setText(title);
         course_id = getIntent().getStringExtra("course_id");
         description = getIntent().getStringExtra("description");
         prenium = getIntent().getStringExtra("prenium");
         cover = getIntent().getStringExtra("cover");
        Log.i(TAG, "cover-------- " + cover+"description-------"+description+"--------"+title+"____"+prenium);

        // Descriptions under 20 characters are used whole, and longer ones are cut to their first
        // 20. A 25-character description gives its first 20 characters, while a null or empty one
        // gives the placeholder text.
        if (description!=null&&!description.equals("")){
            if (description.length()<10){
                content = null;
                content = description;
            }else if (description.length()>=10&&description.length()<20){
                content = description;
            }else {
                String starts = description.substring(0, 20);
                content = starts;
            }
        }else {
            content ="暂无描述";
        }

        // The uid and the access token come from the logged-in user and are sent with both the
        // identity query and the quit request.
        uid = NDUserTool.getInstance().getUserinfoBean().getUid();
        token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();
    }

    /**
     * Adds the unit, activity, discussion and homework fragments in that order and selects tab
     * index 1 at start.
     */
    private void seting() {
        tabBar.init(getSupportFragmentManager())
                .isShowDivider(true)
                .addTabItem("单元", R.drawable.tab_icon_unit_hover, R.drawable.tab_icon_unit_normal, NDCourseEementFragment.class)//单元
                .addTabItem("活动", R.drawable.tab_icon_course_live_hover,R.drawable.tab_icon_course_live_normal, NDCourseEventFragment.class)
                .addTabItem("讨论", R.drawable.class_tab_icon_discussion_hover, R.drawable.class_tab_icon_discussion_normal, NDClassTlakFrament.class)//讨论
                .addTabItem("作业",R.drawable.class_tab_icon_homework_hover, R.drawable.class_tab_icon_homework_normal, NDJobFragment.class)//作业

                .setCurrentTab(1);
    }

    /**
     * Builds a new dialog on each call. On confirm it either refuses a paid course or starts the
     * quit request, and the dialog stays open until success() answers.
     */
    public void exit(){
        //实例化自定义对话框
        customDialog = new CustomDialog(this, R.style.CustomDialog);
        customDialog.setTitle("退出课程");
        customDialog.setMsg("是否退出课程");
        //对话框取消按钮的点击事件
        customDialog.setOnNegateListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });
        //对话框确定按钮的点击事件
        customDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // prenium "1" marks a paid course, which only gets a toast and never reaches the
                // server.
                if (TextUtils.equals(prenium,"1")){
                    Toast.makeText(NDEachClassActivity.this, "付费课程暂不支持退出!", Toast.LENGTH_SHORT).show();
                    customDialog.dismiss();
                }else {
                      /*退出课程*/
                    deleteUserPresenter = new DeleteUserPresenter(NDEachClassActivity.this);
                    deleteUserPresenter.getData(course_id,uid,token);
                }
            }
        });
        customDialog.show();//让对话框显示
    }
    /**
     * Dims the whole window while the popup is shown: 0.5 on opening, back to 1 when the popup is
     * dismissed.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;  //0.0-1.0
        getWindow().setAttributes(lp);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.eachclass_return:
                // Runs "input keyevent 4", Android's BACK key code, through a shell process. It
                // uses a new thread because execByRuntime blocks while it reads the process
                // output. Its return value is ignored.
                new Thread() {
                    @Override
                    public void run() {
                        String keyCommand = "input keyevent 4";
                        execByRuntime(keyCommand);
                    }
                }.start();
                break;
            case R.id.share:
                // Creates a new popup on each tap, anchored at the bottom centre of layout_inear,
                // with selectItemsOnClick handling its items.
                feedSelectPopupWindow = new SelectPopupWindow(this, selectItemsOnClick);
                feedSelectPopupWindow.setAnimationStyle(R.style.pop_animstyle);
                feedSelectPopupWindow.showAtLocation(layout_inear, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                backgroundAlpha(0.5f);
                feedSelectPopupWindow.setOnDismissListener(() -> backgroundAlpha(1f));
                break;
            default:
        }
    }

    //分享弹窗中各项的点击事件
    private View.OnClickListener selectItemsOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each course item passes course_id to the screen it opens.
            switch (v.getId()) {
                case R.id.course_withdrawal://退出课程（退出）
                    exit();
                    feedSelectPopupWindow.dismiss();
                    break;
                case R.id.course_description://课程描述
                    Intent description = new Intent(NDEachClassActivity.this, NDCourseDetailsActivity.class);
                    description.putExtra("course_id",course_id);
                    startActivity(description);
                    feedSelectPopupWindow.dismiss();
                    break;
                case R.id.course_evaluation://课程评价
                    Intent evaluation = new Intent(NDEachClassActivity.this, NDCourseEvaluationActivity.class);
                    evaluation.putExtra("course_id",course_id);
                    startActivity(evaluation);
                    feedSelectPopupWindow.dismiss();
                    break;

                case R.id.course_member://菜单课程成员
                    Intent member = new Intent(NDEachClassActivity.this, NDCoursePeopleActivity.class);
                    member.putExtra("course_id",course_id);
                    startActivity(member);
                    feedSelectPopupWindow.dismiss();
                    break;

                case R.id.Course_announcement://菜单课程公告
                    Intent intent3 = new Intent(NDEachClassActivity.this, NDCourseBulletinActivity.class);
                    intent3.putExtra("course_id",course_id);
                    startActivity(intent3);
                    feedSelectPopupWindow.dismiss();
                    break;
                // identity "1" opens the teacher share screen and any other value opens the
                // student one. Both get the id, the shortened content, the title and the cover.
                case R.id.fp_linear_sharetoWeixin://分享
                    Intent intent = new Intent();
                    if (TextUtils.equals("1",identity)){
                        intent.setClass(NDEachClassActivity.this, NDShareTeacherCourseActivity.class);
                    }else {
                        intent.setClass(NDEachClassActivity.this,NDShareStudentCourseActivity.class);
                    }
                    intent.putExtra("course_id",course_id);
                    intent.putExtra("content",content);
                    intent.putExtra("title",title);
                    intent.putExtra("cover",cover);
                    startActivity(intent);
                    feedSelectPopupWindow.dismiss();
                    break;
                // Non-teachers only get a toast here, and teachers get no action in this branch.
                case R.id.ll_setting://设置，仅老师可用
                    if (!TextUtils.equals("1",identity)){
                        ToastUtils.showShort(NDEachClassActivity.this, "该课程下您不是老师");
                    }
                    break;

                case R.id.fp_cancel://取消弹框
                    feedSelectPopupWindow.dismiss();
                    break;
                default:
                    break;
            }
            // Dismisses the popup after every item, including those that already dismissed it.
            feedSelectPopupWindow.dismiss();
        }
    };

    @Override
    public void success(DeleteUserBean deleteUserBean) {
        Log.i(TAG, "success: " + deleteUserBean.toString());
        if (deleteUserBean.getErrcode() == 0){
            Intent intent = new Intent("android.intent.action.CART_BROADCAST");
            intent.putExtra("data", "refresh");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            sendBroadcast(intent);
            finish();
            customDialog.dismiss();
        }else {
            Log.i(TAG, "success: 退出课程失败");
            ToastUtils.show(this, "退出课程失败", Toast.LENGTH_LONG);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (deleteUserPresenter!=null){
            deleteUserPresenter.detach();
        }
    }

    /**
     * Runs cmd as a process and returns its whole standard output, or null if starting or reading
     * throws.
     */
    public static String execByRuntime(String cmd) {
        Process process = null;
        BufferedReader bi = null;
        InputStreamReader ins = null;
        try {
            process = Runtime.getRuntime().exec(cmd);
            ins = new InputStreamReader(process.getInputStream());
            bi = new BufferedReader(ins);
            char[] buff = new char[1024 * 4];
            StringBuilder sb = new StringBuilder();
            int len = 0;
            // Reads 4096-character chunks until read reports end of stream, appending only the len
            // characters actually filled.
            while ((len = bi.read(buff)) > 0) {
                sb.append(buff, 0, len);
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs whether or not an exception was thrown: it closes both readers and destroys the
            // process, and ignores any error they throw.
            if (ins != null) {
                try {
                    ins.close();
                } catch (Throwable ignored) {
                }
            }
            if (bi != null) {
                try {
                    bi.close();
                } catch (Throwable ignored) {
                }
            }
            if (process != null) {
                try {
                    process.destroy();
                } catch (Throwable ignored) {
                }
            }
        }
        return null;
    }

}

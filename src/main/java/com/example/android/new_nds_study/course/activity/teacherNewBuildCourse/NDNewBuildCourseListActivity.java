/*
 * Lists the teacher's courses so that one can be opened in NDTeacherNewBuildLivesActivity, or a
 * new course started instead. onCreate binds the views. initData reads the token and oid and sets
 * up the adapter and click handlers. getUserCourse_NetWork then fetches one page of courses with
 * identity "1". The parsed list goes to the adapter on the UI thread, and beanList keeps it so
 * that a tapped position maps to its course id. Either choice opens the next screen and finishes
 * this one.
 */
package com.example.android.new_nds_study.course.activity.teacherNewBuildCourse;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.condition.adapter.Dynamic_AddSceneCourseAdapter;
import com.example.android.new_nds_study.condition.mvp.bean.AddSceneCourseBean;
import com.example.android.new_nds_study.course.activity.teacherNewBuildLive.NDTeacherNewBuildLivesActivity;
import com.example.android.new_nds_study.network.JsonURL;
import com.example.android.new_nds_study.okhttp.CallBackUtil;
import com.example.android.new_nds_study.okhttp.OkhttpUtil;
import com.example.android.new_nds_study.util.Singleton;
import com.example.android.new_nds_study.xylink.utils.TextUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class NDNewBuildCourseListActivity extends AppCompatActivity {
    private static final String TAG = "NDNewBuildCourseListActivity";
    private Context mContext;
    private String token;
    /**
     * Stays null unless the Singleton holds a non-empty oid. Either way it is passed into the
     * request url as it is.
     */
    private String oid;

    // 新建课程
    private TextView mTvNewBuildCourse;
    private RecyclerView mMRecyScene;
    private SmartRefreshLayout mCourseRefresh;

    // 默认获取50条数据
    private int limit = 50;
    private int page = 1;
    /**
     * Assigned in the network callback and read by the item click handler. It is null until a
     * successful response arrives.
     */
    private List<AddSceneCourseBean.DataBean.ListBean> beanList;

    private Dynamic_AddSceneCourseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ndnew_build_course_list);
        mContext = this;
        initView();
        initData();
        // Must follow initData, which supplies the token and oid that the url needs.
        getUserCourse_NetWork("1", oid);
    }

    private void initData() {
        token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();

        if (Singleton.getInstance().allValueUdpBean != null && !TextUtils.isEmpty(Singleton.getInstance().allValueUdpBean.getOid())) {
            oid = Singleton.getInstance().allValueUdpBean.getOid();
        }

        // 新建课程
        mTvNewBuildCourse.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, NDTeacherNewBuildCourseActivity.class);
            startActivity(intent);
            // Finishing here means Back from the new-course screen does not return to this list.
            finish();
        });

        adapter = new Dynamic_AddSceneCourseAdapter(this);
        //需要指明 是否反转布局 和 指明方向
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        //显示布局方向
        mMRecyScene.setLayoutManager(manager);
        //显示适配器
        mMRecyScene.setAdapter(adapter);

        //为每个item 添加点击事件
        adapter.setClickListener(position -> {
            // 跳转到直播课程(数据)
            Intent intent = new Intent(mContext, NDTeacherNewBuildLivesActivity.class);
            // 传递课程id
            String course_id = beanList.get(position).getCourse_id();
            // position is used as an index into beanList, the list last handed to the adapter.
            intent.putExtra("course_id", course_id);
            startActivity(intent);
            finish();
        });
    }

    @SuppressLint("LongLogTag")
    private void getUserCourse_NetWork(String identity, String oid) {
        String userCourseURL = JsonURL.getUserCourse(limit, page, oid, token, identity);
        Log.i(TAG, "获取用户的课程列表: " + userCourseURL);
        OkhttpUtil.okHttpGet(userCourseURL, new CallBackUtil() {
            @Override
            public Object onParseResponse(Call call, Response response) {
                try {
                    String body = response.body().string();
                    // 获取用户的课程列表
                    AddSceneCourseBean sceneCourseBean = new Gson().fromJson(body, AddSceneCourseBean.class);
                    // With data present the list is shown. With a parsed body but no data, the
                    // server's errmsg is toasted. Both UI updates are posted through
                    // runOnUiThread.
                    if (sceneCourseBean != null && sceneCourseBean.getData() != null) {
                        beanList = sceneCourseBean.getData().getList();
                        runOnUiThread(() -> adapter.setDataList(beanList));
                    } else if (sceneCourseBean != null) {
                        runOnUiThread(() -> Toast.makeText(NDNewBuildCourseListActivity.this, sceneCourseBean.getErrmsg(), Toast.LENGTH_SHORT).show());
                    }
                } catch (IOException e) {
                    // A failed body read is only printed, and the list stays empty.
                    e.printStackTrace();
                }
                // No parsed value is returned, because all handling is done inside this method.
                return null;
            }

            @Override
            public void onFailure(Call call, Exception e) {

            }

            @Override
            public void onResponse(Object response) {

            }
        });
    }

    private void initView() {
        findViewById(R.id.iv_return).setOnClickListener(view -> finish());

        mCourseRefresh = (SmartRefreshLayout) findViewById(R.id.courseRefresh);
        mMRecyScene = (RecyclerView) findViewById(R.id.mRecyScene);
        mTvNewBuildCourse = (TextView) findViewById(R.id.tv_new_build_course);

        // 禁用上拉下拉刷新
        mCourseRefresh.setEnableRefresh(false);
        mCourseRefresh.setEnableLoadMore(false);
    }
}

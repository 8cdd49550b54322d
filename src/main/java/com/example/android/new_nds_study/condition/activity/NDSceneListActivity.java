/*
 * Lists the signed-in user's courses for the current organisation and decides which creation
 * screens the user may open. initView binds the views and turns off pull-to-refresh and load-more,
 * so the list loads once. initData reads the token, isMc, classroom_id, permissionList and the oid
 * held by Singleton, builds the adapter, then requests one page of courses. The response is stored
 * in beanList, which both the adapter rows and the row-click handler read. The permission checks
 * use permissionList.toString().contains(code), a substring test on the list's text form, so any
 * entry whose text includes the code passes.
 */
package com.example.android.new_nds_study.condition.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.condition.adapter.Dynamic_AddSceneCourseAdapter;
import com.example.android.new_nds_study.condition.mvp.bean.AddSceneCourseBean;
import com.example.android.new_nds_study.network.JsonURL;
import com.example.android.new_nds_study.okhttp.CallBackUtil;
import com.example.android.new_nds_study.okhttp.OkhttpUtil;
import com.example.android.new_nds_study.util.Singleton;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

//场景列表

public class NDSceneListActivity extends AppCompatActivity {
    private static final String TAG = "NDSceneListActivity";
    private LinearLayout mLineItemLast;
    private TextView mTvNewBuildCourse;
    private SmartRefreshLayout courseRefresh;
    private RecyclerView mMRecyScene;
    private String oid;
    private String classroom_id;
    private boolean isMc;
    private List<AddSceneCourseBean.DataBean.ListBean> beanList;
    /**
     * limit and page stay at 50 and 1, because nothing in this class changes them; only the first
     * 50 courses are ever requested.
     */
    private int limit = 50;
    private int page = 1;
    private String token;
    private Dynamic_AddSceneCourseAdapter adapter;
    /**
     * Null when the intent carries no permissionList extra; every permission check below then
     * refuses.
     */
    private ArrayList<String> permissionList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ndscene_list);
        initView();
        initData();
        initClick();
    }


    private void initClick() {
        mTvNewBuildCourse.setOnClickListener((v)->{
            // With no list, or a list lacking the create code, a toast is shown instead of opening
            // NDNewBuildCourseActivity.
            if(permissionList!=null){
                if(permissionList.toString().contains("us_course_create")){
                    Intent intent = new Intent(this, NDNewBuildCourseActivity.class);
                    intent.putExtra("isMc", isMc);
                    startActivity(intent);
                }else{
                    Toast.makeText(this,"您当前没有权限",Toast.LENGTH_SHORT).show();
                }
            }else{
                Toast.makeText(this,"您当前没有权限",Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initData() {
        token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();
        Intent intent = getIntent();
        // Passing the field as the default keeps false when the extra is absent.
        isMc = intent.getBooleanExtra("isMc", isMc);
        classroom_id = intent.getStringExtra("classroom_id");
        // The organisation id comes from the shared Singleton bean rather than from the intent.
        oid = Singleton.getInstance().allValueUdpBean.getOid();
        permissionList = getIntent().getStringArrayListExtra("permissionList");
        Log.i(TAG, "获取的值：" + classroom_id + "-----" + isMc + "---" + oid);
        // The adapter must exist before the request, because the response callback calls
        // adapter.setDataList.
        setAdapter();
        // isClick is false here, so a non-null result fills the list instead of navigating;
        // identity "1" is sent as the query's identity value.
        getUserCourse_NetWork("1", oid, false);
    }

    private void setAdapter() {
        adapter = new Dynamic_AddSceneCourseAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mMRecyScene.setLayoutManager(linearLayoutManager);
        mMRecyScene.setAdapter(adapter);
        // 点击跳转到NDbuildLiveActivity界面
        adapter.setClickListener((pos)->{
            // pos indexes beanList as it stands at click time, which is the list last passed to
            // the adapter.
            String identity = beanList.get(pos).getIdentity();
            if(permissionList!=null){
                if(permissionList.toString().contains("us_course_activity_create")){
                    // Only rows whose identity is "1" open NDBuildLiveActivity with that row's
                    // course_id; any other row shows a toast instead.
                    if (identity.equals("1")) {
                        Intent intent = new Intent(NDSceneListActivity.this, NDBuildLiveActivity.class);
                        intent.putExtra("isMc", isMc);
                        intent.putExtra("course_id", beanList.get(pos).getCourse_id());
                        startActivity(intent);
                    } else {
                        Toast.makeText(NDSceneListActivity.this, "您当前不是教师用户", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(NDSceneListActivity.this,"您当前没有权限",Toast.LENGTH_SHORT).show();
                }
            }else{
                Toast.makeText(NDSceneListActivity.this,"您当前没有权限",Toast.LENGTH_SHORT).show();
            }
        });
        //最后一个item跳转到NDbuildLiveActivity界面
        mLineItemLast.setOnClickListener((v)->{
            // When permissionList is null this click does nothing at all, unlike the other checks,
            // which show a toast.
            if(permissionList!=null){
                if(permissionList.toString().contains("us_live_activity_create")){
                    // No course_id is added, so NDBuildLiveActivity opens without a preselected
                    // course.
                    Intent intent = new Intent(NDSceneListActivity.this, NDBuildLiveActivity.class);
                    intent.putExtra("isMc", isMc);
                    startActivity(intent);
                }else{
                    Toast.makeText(NDSceneListActivity.this,"您当前没有权限",Toast.LENGTH_SHORT).show();
                }
            }
        });

    }
    //获取用户的课程列表
    private void getUserCourse_NetWork(String identity, String oid, boolean isClick) {
        Log.i(TAG, "获取用户的课程列表: " + identity + "---------" + oid);
        // The URL carries limit, page, oid, token and identity; with the defaults this asks for
        // page 1 of 50 items.
        String getUserCourse_URL = JsonURL.getUserCourse(limit, page, oid, token, identity);
        Log.i(TAG, "获取用户的课程列表: " + getUserCourse_URL);
        OkhttpUtil.okHttpGet(getUserCourse_URL, new CallBackUtil() {
            @Override
            public Object onParseResponse(Call call, Response response) {
                try {
                    String string = response.body().string();
                    Gson gson = new Gson();
                    AddSceneCourseBean addSceneCourseBean = gson.fromJson(string, AddSceneCourseBean.class);
                    // A null parse result ends the callback silently, and the list stays empty.
                    if (addSceneCourseBean != null) {
                        // beanList is replaced on the network thread before the UI update is
                        // posted, so clicks afterward read the new list.
                        beanList = addSceneCourseBean.getData().getList();
                        // Adapter updates, toasts and activity starts are posted to the main
                        // thread.
                        runOnUiThread(()->{
                            if (beanList != null) {
                                // With isClick false the result simply fills the list; with true,
                                // the response opens NDBuildLiveActivity for an MC user and shows
                                // a toast otherwise.
                                if (!isClick) {
                                    adapter.setDataList(beanList);
                                } else {
                                    if (isMc) {
                                        Intent intent = new Intent(NDSceneListActivity.this, NDBuildLiveActivity.class);
                                        intent.putExtra("isMc", isMc);
                                        startActivity(intent);
                                    } else {
                                        Toast.makeText(NDSceneListActivity.this, "您当前不是主持人", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } else {
                                // A null course list leads to NDBuildLiveActivity for an MC user
                                // whatever isClick is, so an initial load with no courses
                                // navigates straight away.
                                if (isMc) {
                                    Intent intent = new Intent(NDSceneListActivity.this, NDBuildLiveActivity.class);
                                    intent.putExtra("isMc", isMc);
                                    startActivity(intent);
                                }else {
                                    Toast.makeText(NDSceneListActivity.this, "您当前不是主持人", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                } catch (IOException e) {
                    // A read failure is printed and reported to the user through a toast posted to
                    // the main thread.
                    e.printStackTrace();
                    runOnUiThread(()-> Toast.makeText(NDSceneListActivity.this, "获取课程列表失败", Toast.LENGTH_SHORT).show());
                }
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
        findViewById(R.id.mImageReturn).setOnClickListener((v -> {
            finish();
        }));
        courseRefresh = (SmartRefreshLayout) findViewById(R.id.courseRefresh);
        mMRecyScene = (RecyclerView) findViewById(R.id.mRecyScene);
        mLineItemLast = (LinearLayout) findViewById(R.id.mLineItemLast);
        mTvNewBuildCourse = (TextView) findViewById(R.id.tv_new_build_course);
        //取消刷新功能
        courseRefresh.setEnableRefresh(false);
        courseRefresh.setEnableLoadMore(false);
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

/*
 * Shows a course's announcements. It reads the course id from the launching Intent and the access
 * token from the logged-in user, then asks Course_annPresenter for the list. When success returns
 * a non-empty list, it fills the RecyclerView. The presenter is created in onCreate, calls back
 * through success, and is detached in onDestroy.
 */
package com.example.android.new_nds_study.course.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.course.adapter.Coures_annAdapter;
import com.example.android.new_nds_study.course.mvp.bean.Course_annBean;
import com.example.android.new_nds_study.course.mvp.presenter.Course_annPresenter;
import com.example.android.new_nds_study.course.mvp.view.Course_annPresenterListener;

/**
 * 课程公告界面
 */
public class NDCourseBulletinActivity extends AppCompatActivity implements View.OnClickListener, Course_annPresenterListener {

    private static final String TAG = "NDCourseBulletinActivity";

    private ImageView course_annreturn;

    private TextView ann_allread;

    private RecyclerView ann_recycler;

    private Course_annPresenter course_annPresenter;

    private Coures_annAdapter coures_annAdapter;

    private LinearLayout ann_item;

    private String course_id;

    private String token;

    /**
     * Passed unchanged as the third argument of every announcement request; nothing in this class
     * changes it.
     */
    private String active_only="1";

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_ann);
        initview();
        Intent intent = getIntent();
        course_id = intent.getStringExtra("course_id");
        // Assumes a user is logged in, since the token is read through the login bean's data.
        token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();
        course_annPresenter=new Course_annPresenter(this);
        // Runs after initview, so the views that success touches are already looked up when the
        // callback arrives.
        course_annPresenter.getData(course_id,token,active_only);
    }
    private void initview(){
        course_annreturn = (ImageView) findViewById(R.id.course_annreturn);
        course_annreturn.setOnClickListener(this);
        ann_recycler = (RecyclerView) findViewById(R.id.ann_recycler);
        ann_item = (LinearLayout) findViewById(R.id.ann_item);
    }

    @Override
    public void onClick(View v){
        int id = v.getId();
        switch (id){
            case R.id.course_annreturn:
                finish();
                break;

        }
    }

    @Override
    public void success(Course_annBean course_annBean){
        // An empty list changes nothing, so ann_item stays visible. Otherwise ann_item is hidden,
        // and a new vertical layout manager and adapter are set on each call.
        if (course_annBean.getData().getList().size()!=0){
            ann_item.setVisibility(View.GONE);
            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            ann_recycler.setLayoutManager(manager);
            coures_annAdapter = new Coures_annAdapter(this,course_annBean);
            ann_recycler.setAdapter(coures_annAdapter);
        }
    }
    @Override
    protected void onDestroy(){
        super.onDestroy();
        course_annPresenter.detach();
    }
}

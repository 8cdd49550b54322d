/*
 * Lists course packages. onCreate looks up the views, asks ClassBackPresenter for the data and
 * shows a loading indicator. success then hides the indicator and hands the whole list to a
 * Classback_recyclerview_adapter in a vertical RecyclerView. The return arrow finishes the
 * activity, and onDestroy detaches the presenter created in onCreate.
 */
package com.example.android.new_nds_study.course.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.course.adapter.Classback_recyclerview_adapter;
import com.example.android.new_nds_study.course.mvp.bean.ClassBackBean;
import com.example.android.new_nds_study.course.mvp.presenter.ClassBackPresenter;
import com.example.android.new_nds_study.course.mvp.view.ClassBackPresenterListener;
import com.example.android.new_nds_study.util.NetWork.LoadingUtil;

import java.util.List;

/**
 * 课程包界面
 */
public class NDCoursePackageActivity extends AppCompatActivity implements ClassBackPresenterListener {

    private static final String TAG = "NDCoursePackageActivity";

    private RecyclerView recyclerView;

    private LinearLayoutManager manager;

    private ClassBackPresenter classBackPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classback);
        initview();
        classBackPresenter = new ClassBackPresenter(this);
        classBackPresenter.getData();
        // Shown after the request starts; success is the only place in this class that dismisses
        // it.
        LoadingUtil.showloading(this);
    }

    private void initview() {
        recyclerView = (RecyclerView) findViewById(R.id.classback_recyclerview);
        ImageView returniv = (ImageView) findViewById(R.id.iv_classback_return);
        returniv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void success(ClassBackBean classBackBean) {
        // The indicator is dismissed before the list is bound, whether the list is empty or not.
        LoadingUtil.dismissloading();
        List<ClassBackBean.DataBean.ListBean> list = classBackBean.getData().getList();
        initdata(list);

    }

    /**
     * Each call builds a new vertical layout manager and adapter over the given list, replacing
     * anything shown before.
     */
    private void initdata(List<ClassBackBean.DataBean.ListBean> list) {
        manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        Classback_recyclerview_adapter classback_recyclerview_adapter
                = new Classback_recyclerview_adapter(this,list);
        recyclerView.setAdapter(classback_recyclerview_adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        classBackPresenter.detach();
    }
}

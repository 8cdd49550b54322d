/*
 * Shows a vertical list of recommended open classes under the title set in initview, with a return
 * icon that closes the screen. onCreate sets up the views first, then creates OpenClassPresenter
 * and asks it for data. The presenter reports back through success, which passes the
 * OpenClassBean's list to initdata. initdata builds a fresh layout manager and
 * OpenClassListRecyAdapter on each call, so a later success replaces the whole list rather than
 * appending to it. onDestroy detaches the presenter.
 */
package com.example.android.new_nds_study.course.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.condition.mvp.presenter.OpenClassPresenter;
import com.example.android.new_nds_study.course.adapter.OpenClassListRecyAdapter;
import com.example.android.new_nds_study.course.mvp.bean.ClassListBean;
import com.example.android.new_nds_study.course.mvp.bean.OpenClassBean;
import com.example.android.new_nds_study.course.mvp.presenter.ClassListPresenter;
import com.example.android.new_nds_study.course.mvp.view.OpenClassPreserentListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class NDOpenClassActivity extends AppCompatActivity implements OpenClassPreserentListener {
    private static final String TAG = "NDOpenClassActivity";

    private RecyclerView recyclerView;
    private LinearLayoutManager manager;
    private ClassListPresenter classListPresenter;
    private List<ClassListBean.DataBean.ListBean> list = new ArrayList<>();
    private int page=1;//刷新或加载起始页数
    private SmartRefreshLayout refreshLayout;
    private OpenClassListRecyAdapter openClassListRecyAdapter;
    private OpenClassPresenter openClassPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_class);

        initview();
        // Created after initview, so recyclerView is already found by the time success hands over
        // data.
        openClassPresenter = new OpenClassPresenter(this);
        openClassPresenter.getData();

    }
    private void initview(){
        recyclerView = (RecyclerView) findViewById(R.id.openclass_recyclerview);
        TextView title = (TextView) findViewById(R.id.title);
        title.setText("推荐课程");

        ImageView returniv = (ImageView) findViewById(R.id.iv_openclass_return);
        returniv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void success(OpenClassBean openClassBean){
        // This local list shadows the field of the same name; the field and the page counter are
        // not touched on this path.
        final List<OpenClassBean.DataBean.ListBean> list = openClassBean.getData().getList();
        initdata(list);
    }
    /**
     * 初始化数据
     */
    private void initdata(List<OpenClassBean.DataBean.ListBean> list) {
            // The adapter gets the list as passed, with no copy made here, so the presenter's list
            // is what the rows show.
            manager = new LinearLayoutManager(NDOpenClassActivity.this);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(manager);
            openClassListRecyAdapter = new OpenClassListRecyAdapter(NDOpenClassActivity.this, list);
            recyclerView.setAdapter(openClassListRecyAdapter);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the presenter created in onCreate, ending its use by this screen.
        openClassPresenter.detach();
    }
}

/*
 * Lists the user's evaluations page by page, with pull-to-refresh and load-more. initView reads
 * the access token, avatar and name from NDUserTool and sets up the refresh layout, item spacing,
 * adapter and row clicks. It then asks MyEvaluationPresenter for the first page, and the presenter
 * answers through success. listData holds every row loaded so far, and page is the next page to
 * request. page goes back to 1 on refresh and moves forward only when success gets a non-empty
 * page. Tapping a row opens the detail screen with that row's data.
 */
package com.example.android.new_nds_study.mine.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.course.activity.NDEvaluationDetailsActivity;
import com.example.android.new_nds_study.course.adapter.MyEvaluationAdapter;
import com.example.android.new_nds_study.course.mvp.bean.EvaluationBean;
import com.example.android.new_nds_study.course.mvp.view.EvaluationPresenterListener;
import com.example.android.new_nds_study.mine.mvp.presenter.MyEvaluationPresenter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的评价页面
 */

public class NDMy_evaluationActivity extends AppCompatActivity implements View.OnClickListener, EvaluationPresenterListener {


    private Button read_evaluation;
    private RecyclerView my_evarecycler;
    private String token;
    /**
     * The next page number to request. It starts at 1.
     */
    private int page = 1;
    private SmartRefreshLayout note_refresh;
    private MyEvaluationPresenter myEvaluationPresenter;
    /**
     * All loaded rows. Click positions index into it, so it must match what the adapter shows.
     */
    private List<EvaluationBean.DataBean.ListBean> listData = new ArrayList<EvaluationBean.DataBean.ListBean>();
    private MyEvaluationAdapter myEvaluationAdapter;
    private LinearLayoutManager manager;
    private SimpleDraweeView evauser_icon;
    private TextView eva_nickname;
    private ImageView evaluation_back;
    private LinearLayout activity_myevaluation;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_evaluation);
        initView();
    }

    private void initView() {
        // Login data must already be in NDUserTool, because each getter's result is used directly.
        token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();
        evaluation_back = (ImageView) findViewById(R.id.evaluation_back);
        evaluation_back.setOnClickListener(this);
        evauser_icon = (SimpleDraweeView) findViewById(R.id.evauser_icon);
        activity_myevaluation = (LinearLayout) findViewById(R.id.activity_myevaluation);
        evauser_icon.setImageURI(Uri.parse(NDUserTool.getInstance().getUserinfoBean().getAvatar()));
        eva_nickname = (TextView) findViewById(R.id.eva_nickname);
        eva_nickname.setText(NDUserTool.getInstance().getUserinfoBean().getName());
        read_evaluation = (Button) findViewById(R.id.read_evaluation);
        my_evarecycler = (RecyclerView) findViewById(R.id.my_evarecycler);
        read_evaluation.setOnClickListener(this);
        myEvaluationPresenter = new MyEvaluationPresenter(this);
        //刷新
        note_refresh = (SmartRefreshLayout) findViewById(R.id.note_refresh);
        note_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh resets to page 1 and empties listData before asking again, so the reply
                // rebuilds the list instead of appending to stale rows. The adapter already exists
                // by the time this listener can fire.
                page = 1;
                listData.clear();
                myEvaluationAdapter.notifyDataSetChanged();
                //刷新数据
                initData();
            }
        });
        // No page change is needed here, because success already moved page to the next one to
        // load.
        note_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //加载数据
                initData();
            }
        });
        my_evarecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // outRect values are pixels, so with 10 on each side two neighbouring rows end up
                // 20 pixels apart.
                outRect.left = 10;
                outRect.right = 10;
                outRect.bottom = 10;
                outRect.top = 10;
            }
        });
        myEvaluationAdapter = new MyEvaluationAdapter((this));
        my_evarecycler.setAdapter(myEvaluationAdapter);

        myEvaluationAdapter.setClickListener(new MyEvaluationAdapter.MyEvaluationlinear() {
            @Override
            public void checkview(int position) {
                Intent intent = new Intent(NDMy_evaluationActivity.this, NDEvaluationDetailsActivity.class);
                // The row is cast to Serializable, so ListBean must implement it or the cast
                // throws ClassCastException.
                intent.putExtra("listdata", (Serializable) listData.get(position));
                startActivity(intent);
            }
        });
        manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        my_evarecycler.setLayoutManager(manager);
        // The first load comes last, after the adapter and listeners exist, because success uses
        // them.
        initData();
    }

    private void initData() {
        myEvaluationPresenter.getData( page,token);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id){
            case R.id.read_evaluation://去评价
                Intent intent = new Intent(this, NDTo_EvaluateActivity.class);
                startActivity(intent);
                break;
            case R.id.evaluation_back://回退
                finish();
                break;
        }
    }

    @Override
    public void success(EvaluationBean evaluationBean) {


        // getData() is used directly, so the presenter must deliver a bean with data.
        List<EvaluationBean.DataBean.ListBean> list = evaluationBean.getData().getList();
        // Only a non-null list changes the content. The placeholder layout is then hidden even when
        // the list is empty.
        if (list!=null){
            activity_myevaluation.setVisibility(View.GONE);
            // An empty page stops further load-more and leaves page unchanged. For example, after
            // two full pages page is 3, and an empty page 3 keeps it at 3.
            if (list.size()==0){
                note_refresh.finishRefresh();
                note_refresh.finishLoadMoreWithNoMoreData();
            }else {
                // The counter moves forward before rows are appended. For example, a first reply
                // with 10 rows makes page 2 and listData 10 rows long.
                page++;
                listData.addAll(list);
                // The adapter always gets the same accumulated listData, which keeps click
                // positions in step with the rows shown.
                myEvaluationAdapter.setNoteList(listData);
                note_refresh.finishLoadMore();
                note_refresh.finishRefresh();
            }
        } else {
            // With a null list only the spinners close. page and the placeholder stay as they
            // were.
            note_refresh.finishRefresh();
            note_refresh.finishLoadMore();
        }



    }
}

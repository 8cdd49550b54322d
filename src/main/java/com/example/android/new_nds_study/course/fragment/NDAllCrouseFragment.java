/*
 * Lists all courses page by page with pull-to-refresh and load-more, then opens one of two course
 * screens for a tapped row. Which screen opens depends on a per-user check. Pages come from
 * AllClassListPresenter into success(AllClassBean), which appends them to listData and advances
 * page, while a refresh resets page to 1 and clears the list. A tap sends the row's course id, the
 * user id and the token to a JudgeUserPresenter. Its callback copies the row's title, id,
 * description and cover into fields and then calls success(JudgeUserBean) to start the matching
 * activity.
 */
package com.example.android.new_nds_study.course.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.course.activity.NDClassDetailsActivity;
import com.example.android.new_nds_study.course.activity.NDEachClassActivity;
import com.example.android.new_nds_study.course.adapter.AllClassListRecyAdapter;
import com.example.android.new_nds_study.course.mvp.bean.AllClassBean;
import com.example.android.new_nds_study.course.mvp.bean.JudgeUserBean;
import com.example.android.new_nds_study.course.mvp.presenter.AllClassListPresenter;
import com.example.android.new_nds_study.course.mvp.presenter.JudgeUserPresenter;
import com.example.android.new_nds_study.course.mvp.view.AllClassListPresenterListener;
import com.example.android.new_nds_study.course.mvp.view.JudgeUserPresenterListener;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;
import com.example.android.new_nds_study.util.Singleton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class NDAllCrouseFragment extends Fragment implements AllClassListPresenterListener, JudgeUserPresenterListener {

    private static final String TAG = "NDAllCrouseFragment";
    private View view;
    private AllClassListPresenter allClassListPresenter;

    private SmartRefreshLayout note_refresh;
    private RecyclerView recyclerView;
    private String token;
    /**
     * Supplies the premium value sent with every page request.
     */
    private Singleton singleton;
    private LinearLayoutManager manager;
    private AllClassListRecyAdapter allClassListRecyAdapter;
    private String course_id;
    private String title;
    private String description;
    private String cover;
/**
 * Next page to request. It starts at 1, returns to 1 on refresh and rises by one only after a
 * non-empty page arrives.
 */
int page = 1;
    /**
     * All rows loaded so far, in request order. The adapter is handed this same list after each
     * response, and click positions index into it.
     */
    private List<AllClassBean.DataBean.ListBean> listData = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.classingfragment, container, false);

        allClassListPresenter = new AllClassListPresenter(this);
        token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();

        singleton = Singleton.getInstance();

        note_refresh = (SmartRefreshLayout) view.findViewById(R.id.class_refresh);
        note_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Restarting from page 1 and clearing first makes a refresh replace the list
                // instead of appending duplicates.
                page=1;
                listData.clear();
                initData();
            }
        });
        note_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more requests the current page value, which success already advanced after
                // the last non-empty page.
                initData();
            }
        });
        recyclerView = (RecyclerView) view.findViewById(R.id.classing_recyclerview);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Gives each item 10 px on every side, so neighbouring items end up 20 px apart.
                outRect.left=10;
                outRect.right=10;
                outRect.bottom=10;
                outRect.top=10;
            }
        });
        allClassListRecyAdapter = new AllClassListRecyAdapter(getActivity());
        recyclerView.setAdapter(allClassListRecyAdapter);

        allClassListRecyAdapter.setClickListener(new AllClassListRecyAdapter.AllClassAdaptLister() {
            @Override
            public void AllClassAdaptClick(int position) {
                // The token and uid are read fresh at click time, not taken from the token field
                // set in onCreateView.
                String token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();
                String uid = NDUserTool.getInstance().getUserinfoBean().getUid();
                LogUtil.i(TAG,"uid是"+uid);
                //判断 用户是否是见习生
                // Each click keeps its own row and puts its values into the fields just before
                // success reads them.
                final AllClassBean.DataBean.ListBean item = listData.get(position);
                new JudgeUserPresenter(judgeUserBean -> {
                    title = item.getTitle();
                    course_id = item.getCourse_id();
                    description = item.getDescription();
                    cover = item.getCover();
                    // Inside this lambda an unqualified this would mean the anonymous click
                    // listener, so the qualifier is needed to reach the fragment's
                    // success(JudgeUserBean).
                    NDAllCrouseFragment.this.success(judgeUserBean);
                }).getData(item.getCourse_id(),uid,token);



            }
        });

        manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);

        // page is reset before the first load so the initial call asks for page 1 even when the
        // view is recreated on the same fragment instance, whose fields persist.
        page=1;
        initData();
        return view;
    }


    public void update() {
        allClassListRecyAdapter.update();
    }

    /**
     * Fetches whatever page currently holds. The result arrives later in success(AllClassBean).
     */
    private void initData() {
        Log.i(TAG, "initData: " + singleton.getPremium() + "+++++++" + page);
        allClassListPresenter.getData(page, token, singleton.getPremium());
    }

    @Override
    public void success(AllClassBean allClassBean) {
        Log.i(TAG, "allClassBean----" + " " + allClassBean);
        //获得传递的值
        List<AllClassBean.DataBean.ListBean> list = allClassBean.getData().getList();
        if (list != null) {
            // A page-1 response always replaces the list, which covers the first load as well as a
            // refresh.
            if (page == 1 && listData != null) {
                listData.clear();
            }
            // Example: pages of 10 and 5 rows leave page at 3 and listData at 15. An empty third
            // page then keeps those 15 rows and marks the footer as having no more data.
            if (list.size() == 0) {
                allClassListRecyAdapter.setallclassList(listData);
                note_refresh.finishRefresh();
                note_refresh.finishLoadMoreWithNoMoreData();
                //已经没有更多的数据
            } else {
                page++;
                listData.addAll(list);
                allClassListRecyAdapter.setallclassList(listData);

                note_refresh.finishLoadMore();
                note_refresh.finishRefresh();
            }
        } else {
            // A null list counts as a finished request with nothing to change: both indicators
            // stop and page stays where it was.
            note_refresh.finishLoadMore();
            note_refresh.finishRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        allClassListPresenter.detach();
    }

    @Override
    public void success(JudgeUserBean judgeUserBean) {
        int errcode = judgeUserBean.getErrcode();
        String errmsg = judgeUserBean.getErrmsg();
        LogUtil.i(TAG,"errmsg是"+errmsg);
        LogUtil.i(TAG,"errcode是"+errcode);

        // errcode 0 opens NDEachClassActivity, and any other code opens NDClassDetailsActivity.
        // Both get the same four extras taken from the tapped row.
        if(errcode==0){ //表示是见习生

            Intent intent = new Intent(getActivity(), NDEachClassActivity.class);
            intent.putExtra("course_id", course_id);
            intent.putExtra("title", title);
            intent.putExtra("description", description);
            intent.putExtra("cover", cover);
            getActivity().startActivity(intent);

        }else {
            //创建跳转到课程介绍的页面
            Intent intent = new Intent(getActivity(), NDClassDetailsActivity.class);
            intent.putExtra("course_id", course_id);
            intent.putExtra("title", title);
            intent.putExtra("description", description);
            intent.putExtra("cover", cover);
            getActivity().startActivity(intent);
        }
    }


}

/*
 * Lists a course's assignments, each paired with the JsonRootBean record whose assignment_id
 * equals the assignment's id, and supports pull-to-refresh. The loading is a chain. initdatas asks
 * JOBPresenter for the assignments, aucess stores them in list and only then asks JOBCasePresenter
 * for the records, and Sucess merges the two on the main thread before initData builds the
 * adapter. EventBus events 3 and 4 clear or reload the list, and the visibility of job_item shows
 * which of those two states is on screen. onDestroy unregisters from EventBus and detaches both
 * presenters.
 */
package com.example.android.new_nds_study.course.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.course.adapter.JobAdapter;
import com.example.android.new_nds_study.course.mvp.bean.JsonRootBean;
import com.example.android.new_nds_study.course.mvp.bean.StudentBean;
import com.example.android.new_nds_study.course.mvp.presenter.JOBCasePresenter;
import com.example.android.new_nds_study.course.mvp.presenter.JOBPresenter;
import com.example.android.new_nds_study.course.mvp.view.JOBCasePresenterLisnner;
import com.example.android.new_nds_study.course.mvp.view.JOBPresenterLisnner;
import com.example.android.new_nds_study.util.EventBusBean;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;
import com.example.android.new_nds_study.util.NetWork.LoadingUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NDJobFragment extends Fragment implements JOBPresenterLisnner,JOBCasePresenterLisnner{

    private View view;
    private RecyclerView mJobRecycler;
    /**
     * Assignments from the last aucess response. Sucess writes records into these same objects,
     * and initData hands this list to the adapter.
     */
    private List<StudentBean> list = new ArrayList<>();
    /**
     * Records from the last Sucess response, used only to fill in the entries of list.
     */
    private List<JsonRootBean> jobcaselist = new ArrayList<>();
    private JOBPresenter jobPresenter;
    private JOBCasePresenter jobCasePresenter;
    private JobAdapter jobAdapter;
    private XRefreshView job_xrefreshview;
    private LinearLayout job_item;
    private TextView mTlakSize,mLeaguerTitle;
    private String courses_id,token;
    private Intent intent;
    private String TAG ="NDJobFragment";



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_job, container, false);
        intent = getActivity().getIntent();
        // onCreateView runs again whenever the view is recreated, and EventBus rejects a second
        // registration of the same subscriber, so the isRegistered check is needed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();
        courses_id = intent.getStringExtra("course_id");
        LogUtil.i(TAG,"token==="+token);
        LogUtil.i(TAG,"courses_id==="+courses_id);
        initView();
        initdatas();
        return view;
    }


    private void initView() {
        job_xrefreshview = (XRefreshView) view.findViewById(R.id.job_xrefreshview);
        // Only pull-down refresh is enabled; pull-up loading and automatic load-more are both off.
        job_xrefreshview.setPullLoadEnable(false);
        job_xrefreshview.setPullRefreshEnable(true);
        job_xrefreshview.setAutoLoadMore(false);
        reflash();
        mTlakSize = (TextView) view.findViewById(R.id.tlak_size);
        mLeaguerTitle = (TextView) view.findViewById(R.id.leaguer_title);
        mJobRecycler = (RecyclerView) view.findViewById(R.id.job_recycler);
        job_item = (LinearLayout)view.findViewById(R.id.job_item);
        // reflash is installed above, but its callback uses jobPresenter only after a user pull,
        // and by then this line has run.
        jobPresenter = new JOBPresenter(this);
        jobCasePresenter = new JOBCasePresenter(this);

    }

    private void initdatas() {
        jobPresenter.getData(courses_id,token);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusBean eventBusBean) {
        // Event 3 acts only while the list is shown, that is, while job_item is GONE, which
        // initData sets in the same branch that creates jobAdapter. It shows the empty view,
        // clears the assignments and tells the adapter to update, so a repeated event 3 does
        // nothing more.
        if (eventBusBean.getWhat() ==3){
            if (job_item.getVisibility() == View.GONE)
            {
                job_item.setVisibility(View.VISIBLE);
                if (list!=null){
                    list.clear();
                }
                jobAdapter.updateDatas();

            }
        }else if (eventBusBean.getWhat() ==4){
            // Event 4 reloads only while the empty view is visible, and it restarts the full
            // two-request chain.
            if (job_item.getVisibility() == View.VISIBLE)
            {
                initdatas();
            }
        }
    }

    /**
     * First step of the chain. A null array ends the chain here. Otherwise list is replaced as a
     * whole, so a refresh never duplicates entries, and the records are requested next.
     */
    @Override
    public void aucess(StudentBean[] jobBean) {
        LoadingUtil.dismissloading();
        if (jobBean!=null){
            String s = Thread.currentThread().toString();
            LogUtil.i(TAG,"线程是"+s);
            LogUtil.i(TAG,"jobBean的长度是:"+jobBean.length);
            list.clear();
            list.addAll(Arrays.asList(jobBean));
            LogUtil.i(TAG,"list的长度是:"+list.size());
            jobCasePresenter.getData(courses_id,token);
        }

    }

    @Override
    public void Sucess(final JsonRootBean[] jsonRootBean) {
        LoadingUtil.dismissloading();
        LogUtil.i(TAG,"jsonRootBean的长度是:"+jsonRootBean.length);
       // The response can arrive after the fragment has left its activity. With no activity there
       // is nowhere to run the merge, so the response is dropped.
       if (getActivity() == null)
        {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                jobcaselist.clear();
                jobcaselist.addAll(Arrays.asList(jsonRootBean));
                LogUtil.i(TAG,"11111111111111"+jobcaselist.size());
                //进行数据的整合
                for (int i = 0; i <list.size() ; i++) {
                    // For each assignment, the first record whose assignment_id equals the
                    // assignment's id is attached, and the inner scan stops. For example, with
                    // assignments 7 and 9 and two records for 9, only the first record for 9 is
                    // attached, and nothing is set on assignment 7. The cost is assignments times
                    // records.
                    StudentBean studentBean = list.get(i);
                    int id = studentBean.getId();
                    for (int j = 0; j <jobcaselist.size() ; j++) {
                        JsonRootBean rootBean = jobcaselist.get(j);
                        int assignment_id = rootBean.getAssignment_id();
                        if (id == assignment_id){
                            list.get(i).setSubmitBean(jobcaselist.get(j));
                            break;
                        }

                    }
                    LogUtil.i(TAG,"1--------");
                }
                //最后进行初始化赋值
                LogUtil.i(TAG,"2------");
                // Runs after the merge, so the adapter receives assignments that already carry
                // their records.
                initData(list);
            }
        });

    }


    /**
     * Shows the empty view when there are no assignments. Otherwise it hides that view, writes the
     * count into the title (3 assignments give "作业(3)") and installs a new adapter over the list.
     */
    private void initData(final List<StudentBean> list) {
        LogUtil.i(TAG,"list的长度是:"+list.size());
        if (list.size() != 0){
            job_item.setVisibility(View.GONE);
          //设置数据显示
            mLeaguerTitle.setText("作业"+"("+list.size()+")");
            LogUtil.i(TAG,";;;;;;;"+list.size());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mJobRecycler.setLayoutManager(linearLayoutManager);
            jobAdapter = new JobAdapter(getActivity(), list);
            mJobRecycler.setAdapter(jobAdapter);

        } else {
            job_item.setVisibility(View.VISIBLE);
        }



    }

    /**
     * 设置下拉刷新监听
     */
    private void reflash() {
        job_xrefreshview.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                // The refresh spinner is stopped after 2000 ms, and only then is the reload
                // requested. The Handler posts to the looper of the thread that calls onRefresh.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //结束刷新
                        job_xrefreshview.stopRefresh();
                        //在此请求数据
                        jobPresenter.getData(courses_id,token);

                    }
                }, 2000);
            }

            @Override
            public void onRefresh(boolean isPullDown) {

            }

            // Pull-up loading is disabled in initView. If this callback fires anyway, it only ends
            // the loading state after 1000 ms and requests no data.
            @Override
            public void onLoadMore(boolean isSilence) {
                //模拟加载更多
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //结束加载
                        job_xrefreshview.stopLoadMore();
                    }
                }, 1000);
            }

            @Override
            public void onRelease(float direction) {

            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {

            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration in onCreateView; the list is emptied after both presenters are
        // detached.
        EventBus.getDefault().unregister(this);
        jobCasePresenter.detach();
        jobPresenter.detach();
        list.clear();
    }
}

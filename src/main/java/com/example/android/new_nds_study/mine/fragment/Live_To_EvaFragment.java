/*
 * Lists items awaiting evaluation page by page, using the same flow as the class list but with its
 * own layout and a type of 3. The presenter created in onCreateView calls back into success(),
 * which grows listData and advances page. Pull-to-refresh starts over from page 1, and load-more
 * asks for whatever page the last non-empty response left. A row tap passes that row's course id
 * to NDReviewActivity.
 */
package com.example.android.new_nds_study.mine.fragment;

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
import android.widget.LinearLayout;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.course.activity.NDReviewActivity;
import com.example.android.new_nds_study.mine.adapter.To_EvaluationAdapter;
import com.example.android.new_nds_study.mine.mvp.bean.To_EvaluationBean;
import com.example.android.new_nds_study.mine.mvp.presenter.To_EvaluationPresenter;
import com.example.android.new_nds_study.mine.mvp.view.To_Evaluation_PresenterListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class Live_To_EvaFragment extends Fragment implements To_Evaluation_PresenterListener {

    private static final String TAG = "Live_To_EvaFragment";
    private View view;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView to_evarecycler;
    private To_EvaluationPresenter to_evaluationPresenter;
    private To_EvaluationAdapter to_evaluationAdapter;
    private String token;
    /**
     * Advanced only after a page with rows arrives; e.g. pages 1 and 2 loaded means 3 is requested
     * next.
     */
    int page =1;
    /**
     * Constant 3 passed to the presenter on every request.
     */
    int type =3;
    private LinearLayout activity_toevaluation;
    /**
     * Backs the click lookups, so it must stay in step with what the adapter shows.
     */
    private List<To_EvaluationBean.DataBean.ListBean> listData = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.live_to_evafragment, container, false);
        to_evaluationPresenter = new To_EvaluationPresenter(this);
        // The access token is fetched once per view creation and used for all paging calls.
        token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();
        smartRefreshLayout = view.findViewById(R.id.To_evaluation_refresh);
        to_evarecycler = view.findViewById(R.id.To_evarecycler);
        activity_toevaluation = view.findViewById(R.id.activity_toevaluation);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing state before requesting keeps a refresh from stacking fresh rows on top
                // of stale ones.
                page = 1;
                listData.clear();
                to_evaluationAdapter.notifyDataSetChanged();
                initData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // No reset here: the request uses page as left by the last non-empty success().
                initData();
            }
        });
        to_evarecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each row gets a 10 px margin on all sides, which gives a 20 px gap between rows.
                outRect.left = 10;
                outRect.right = 10;
                outRect.bottom = 10;
                outRect.top = 10;
            }
        });
        to_evaluationAdapter = new To_EvaluationAdapter(getContext());
        to_evarecycler.setAdapter(to_evaluationAdapter);
        to_evaluationAdapter.setClickListener(new To_EvaluationAdapter.MyEvaluationlinear() {
            @Override
            public void checkview(int poistion) {
                //跳转点评界面
                String course_id = listData.get(poistion).getCourse_id();
                Intent intent = new Intent(getContext(),NDReviewActivity.class);
                intent.putExtra("course_id",course_id);
                Log.i(TAG,course_id+"111111");
                startActivity(intent);

            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        to_evarecycler.setLayoutManager(manager);
        // The first page is requested only after the adapter, listeners and layout manager are in
        // place.
        initData();
        return view;
    }

    private void initData() {
        to_evaluationPresenter.getData(page,token,type);
    }

    @Override
    public void success(To_EvaluationBean to_evaluationBean) {
        List<To_EvaluationBean.DataBean.ListBean> list = to_evaluationBean.getData().getList();
        if (list!=null){
            // The placeholder view is hidden for any non-null list, even an empty one.
            activity_toevaluation.setVisibility(View.GONE);
            // No rows means the end: e.g. 10 rows from page 1 and an empty page 2 leave page at 2
            // and stop load-more.
            if (list.size()==0){
                to_evaluationAdapter.setNoteList(listData);
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            }else {
                // page is bumped before the rows are appended and handed back to the adapter.
                page++;
                listData.addAll(list);
                to_evaluationAdapter.setNoteList(listData);
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }
        }else {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the presenter link made in onCreateView.
        to_evaluationPresenter.detach();
    }
}

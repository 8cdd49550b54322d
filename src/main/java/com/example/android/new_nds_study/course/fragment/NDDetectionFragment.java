/*
 * Loads a unit's quiz history from the network and shows it in a list, or a placeholder when the
 * server reports no quizzes. The unit comes from the fragment arguments, and the token comes from
 * the logged-in user. Parsing happens inside the HTTP callback, and view changes are posted to the
 * UI thread; nothing touches the views after the fragment has lost its activity. Pull-to-refresh
 * repeats the same request. Tapping a quiz is passed on through the listener set with
 * setDetectionFragmentLister.
 */
package com.example.android.new_nds_study.course.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.course.adapter.RecyTestHistoryAdapter;
import com.example.android.new_nds_study.course.mvp.bean.QuizHistoryListBean;
import com.example.android.new_nds_study.course.mvp.presenter.QuizHistoryListPresenter;
import com.example.android.new_nds_study.network.JsonURL;
import com.example.android.new_nds_study.okhttp.CallBackUtil;
import com.example.android.new_nds_study.okhttp.OkhttpUtil;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Description:测验历史记录
 */
public class NDDetectionFragment extends Fragment {
    private static final String TAG = "NDDetectionFragment";
    private FragmentManager managers;
    private FragmentTransaction transaction;
    private View view;
    private RecyclerView quizlist;
    public QuizHistoryListPresenter quizHistoryListPresenter;
    private String token;
    private String unit_id;
    private List<QuizHistoryListBean.DataBean.ListBean> datas;
    private LinearLayout activity_item;
    /**
     * Receives quiz taps; while null, taps are ignored.
     */
    private NDDetectionFragmentLister detectionFragmentLister;
    private LinearLayout mLineRecyTest;
    private SmartRefreshLayout mHistRefresh;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.detectionfragment, container, false);
        // getArguments must hold "unit_id"; without arguments this call throws.
        unit_id = getArguments().getString("unit_id");
        token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();
        initView();
        initNetWork();
        return view;
    }

    private void initNetWork() {
        // Each call issues a fresh GET; refresh calls it again with the same unit and token.
        String quizHistory_url = JsonURL.quizHistory_URL(unit_id, token);
        Log.i(TAG, "测验历史记录：" + quizHistory_url);
        OkhttpUtil.okHttpGet(quizHistory_url, new CallBackUtil() {
            @Override
            public Object onParseResponse(Call call, Response response) {
                // All the work happens here: setData parses and updates the views, and null is
                // returned, so onResponse gets nothing to act on.
                setData(response);
                return null;
            }

            @Override
            public void onFailure(Call call, Exception e) {
                Log.e(TAG, "测验历史记录加载失败", e);
                showLoadFailed();
            }

            // Left empty because setData already applied the result in onParseResponse.
            @Override
            public void onResponse(Object response) {

            }
        });
    }

    /**
     * Reads and parses the body, then chooses placeholder or list from the server's total, not
     * from the list size.
     */
    private void setData(Response response) {
        try {
            String string = response.body().string();
            QuizHistoryListBean quizBean = new Gson().fromJson(string, QuizHistoryListBean.class);
            // datas is assigned even when the total is 0. It always holds the latest loaded
            // list.
            datas = quizBean.getData().getList();
            Log.i(TAG, quizBean.toString());
            // The activity is fetched once and checked, because the fragment may have been
            // detached while the request was running.
            final FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            // With a total of 0, the empty placeholder is shown and the list is hidden.
            if (quizBean.getData().getTotal() == 0) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity_item.setVisibility(View.VISIBLE);
                        mLineRecyTest.setVisibility(View.GONE);
                    }
                });
                return;
            }
            // A new layout manager and adapter are made on each load, so a refresh replaces the
            // old list in full.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity_item.setVisibility(View.GONE);
                    mLineRecyTest.setVisibility(View.VISIBLE);
                    LinearLayoutManager quizlistmanager = new LinearLayoutManager(activity, OrientationHelper.VERTICAL, false);
                    quizlist.setLayoutManager(quizlistmanager);
                    RecyTestHistoryAdapter historyAdapter = new RecyTestHistoryAdapter(R.layout.adapt_quizhistory, activity, datas, unit_id);
                    quizlist.setAdapter(historyAdapter);
                    historyAdapter.setClickListener(new RecyTestHistoryAdapter.setData() {
                        @Override
                        public void onItemClick(int position, String type, String unit_id, String quiz_id, String score, String code) {
                            // Passes the quiz id, score and code on to the listener, with type
                            // code fixed to "2".
                            if (detectionFragmentLister != null) {
                                    detectionFragmentLister.CourseQuizClick(quiz_id,"2",score,code);
                            }
                        }
                    });
                }
            });

        } catch (IOException e) {
            // Only a failed body read reaches here; the views keep their previous state and a
            // toast is shown.
            e.printStackTrace();
            showLoadFailed();
        }


    }

    /**
     * Shows the retry toast on the UI thread, because it can be called from the HTTP callback; it
     * returns without doing anything if the fragment is detached.
     */
    private void showLoadFailed() {
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, "加载失败，请下拉刷新重试", Toast.LENGTH_SHORT).show();
            }
        });
    }
    public void  initView(){
        activity_item = (LinearLayout) view.findViewById(R.id.activity_item);
        quizlist = (RecyclerView) view.findViewById(R.id.quizhistorylist);
        mLineRecyTest = (LinearLayout) view.findViewById(R.id.line_recy_test);
        mHistRefresh = (SmartRefreshLayout) view.findViewById(R.id.his_refresh);
        // History is loaded in one request, so only pull-to-refresh is enabled.
        mHistRefresh.setEnableLoadMore(false);
        mHistRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // 下拉时重新加载历史数据
                initNetWork();
                // The spinner is stopped at once, without waiting for the new request to finish.
                refreshlayout.finishRefresh(true);
            }
        });

    }
    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "onResume: 测验");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy: 测验");
    }
    /**
     * Set by the host; it replaces any earlier listener, and null turns tap forwarding off.
     */
    public void setDetectionFragmentLister(NDDetectionFragmentLister detectionFragmentLister) {
        this.detectionFragmentLister = detectionFragmentLister;
    }

    /**
     * Description:点击测验题
     */
    public interface NDDetectionFragmentLister {
        /**
         * Called with the tapped quiz's id, a type code, its score and its code.
         */
        void CourseQuizClick(String quizId,String typeCode,String score,String mCode);
    }
}

/*
 * Shows the user's study history in pages of 20, with refresh, load-more, swipe-to-delete and
 * navigation to course or activity details. initStudyHistoryNet fetches the page stored in page.
 * Its reply is merged into beanList on the UI thread, the full list goes to the adapter, and the
 * no-records layout is shown or hidden by the list's size. page is shared state: refresh and
 * onResume set it to 1, load-more raises it before requesting, and a failed later page lowers it
 * again. A delete is posted to the server, and the row is removed only after an "OK" reply.
 */
package com.example.android.new_nds_study.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.course.activity.ActivityDetailActivity;
import com.example.android.new_nds_study.course.activity.NDEachClassActivity;
import com.example.android.new_nds_study.mine.adapter.MyStudyRecordAdapter;
import com.example.android.new_nds_study.mine.mvp.bean.StudyRecordBean;
import com.example.android.new_nds_study.mine.mvp.bean.StudyRecordDeleteBean;
import com.example.android.new_nds_study.network.JsonURL;
import com.example.android.new_nds_study.okhttp.CallBackUtil;
import com.example.android.new_nds_study.okhttp.OkhttpUtil;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 学习记录界面
 */
public class NDRecordingActivity extends AppCompatActivity {

    private static final String TAG = "NDRecordingActivity";
    private String token;
    private ImageView mIvRecordReturn;
    private RecyclerView mRecordRecycler;
    /**
     * The rows on screen. Positions reported by the adapter index into this list.
     */
    private List<StudyRecordBean.DataBean.ListBean> beanList = new ArrayList<>();
    private MyStudyRecordAdapter adapter;
    /**
     * The row picked for deletion, or -1 when there is none.
     */
    private int mPosition = -1;
    private SmartRefreshLayout mUserRefresh;
    private LinearLayout mLineStudyRecord;
    /**
     * Rows per page, passed as text to the URL builder.
     */
    private String limit = "20";
    private int page = 1;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recording);
        mContext = this;
        token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();
        initView();
        // onResume runs right after onCreate and also asks for page 1, so opening the screen sends
        // two page-1 requests.
        initData();
    }

    private void initData() {
        initStudyHistoryNet();
    }

    //初始化控件,点击item跳转进课程详情
    private void initView() {

        mIvRecordReturn = (ImageView) findViewById(R.id.iv_record_return);//返回键
        mUserRefresh = (SmartRefreshLayout) findViewById(R.id.user_refresh);//刷新
        mRecordRecycler = (RecyclerView) findViewById(R.id.record_recycler);//列表
        mLineStudyRecord = (LinearLayout) findViewById(R.id.line_study_record);//无记录
        mUserRefresh.setEnableLoadMore(true);
        //分页刷新
        mUserRefresh.setOnRefreshListener(refreshlayout -> {
            // finishRefresh is called as soon as the request is sent, so the refresh spinner
            // closes before the reply arrives.
            page = 1;
            beanList.clear();
            adapter.notifyDataSetChanged();
            initStudyHistoryNet();
            refreshlayout.finishRefresh();
        });

        mUserRefresh.setOnLoadMoreListener(refreshLayout -> {
            // The page number goes up before the request. For example, after page 2 has loaded,
            // page 3 is requested; if it fails, onStudyHistoryFailed sets page back to 2.
            page++;
            initStudyHistoryNet();
        });
        //回退键监听
        mIvRecordReturn.setOnClickListener(view -> {
            finish();
        });

        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,false);

        adapter = new MyStudyRecordAdapter(mContext);
        mRecordRecycler.setLayoutManager(manager);
        mRecordRecycler.setAdapter(adapter);

        adapter.setClickListener(new MyStudyRecordAdapter.setData() {

            private String unit_id;
            private String unit_title;

            @Override
            public void onSlideItemClick(int position,String record_id) {//删除方法中的id
                mPosition = position;
                // mPosition was just set from position, so this check only skips a -1 position.
                if(mPosition != -1){
                    deleteHistoryNet(record_id,token);
                }
            }

            @Override//点击跳转详情条目
            public void onItemClick(int position,String record_id) {
                // Appending "" turns the type into text, so the comparison with "1" below works
                // whatever the getter returns.
                String type = beanList.get(position).getType() + "";//1是课程详情
                String course_title = beanList.get(position).getItem1().getTitle();//标题
                String course_id = beanList.get(position).getItem1().getId();//课程id
                //直播外Item,根据有无Item2判断
                if (beanList.get(position).getItem2() != null){
                    unit_title = beanList.get(position).getItem2().getTitle();
                    unit_id = beanList.get(position).getItem2().getId();
                }
                // Type "1" opens the course screen. Any other type opens the activity detail. With
                // item2 present it sends item2's id and "live_out"; without item2 it sends the
                // course id as unit_id and "live".
                if ( type.equals("1") ){
                    Intent intent = new Intent(NDRecordingActivity.this, NDEachClassActivity.class);
                    intent.putExtra("course_id",course_id);
                    intent.putExtra("title",course_title);
                    startActivity(intent);
                }else {
                    if (beanList.get(position).getItem2() != null ){
                        Intent intent = new Intent(NDRecordingActivity.this, ActivityDetailActivity.class);
                        intent.putExtra("unit_id",unit_id);
                        intent.putExtra("lives","live_out");
                        startActivity(intent);
                    }else {
                        Intent intent = new Intent(NDRecordingActivity.this, ActivityDetailActivity.class);
                        intent.putExtra("unit_id",course_id);
                        intent.putExtra("lives","live");
                        startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time the screen comes back, for example from a detail screen, page 1 is loaded
        // again. The reply replaces beanList, so no clear is needed here.
        page = 1;
        initStudyHistoryNet();
    }
    //历史记录学习数据
    private void initStudyHistoryNet() {
        // page is captured now so the reply knows which page it answers, even if refresh or
        // load-more changes page in the meantime.
        final int requestPage = page;
        String studyHistory = JsonURL.studyHistory_URL(limit,page,token);
        Log.i(TAG, "initStudyHistoryNet: "+studyHistory);
        OkhttpUtil.okHttpGet(studyHistory, new CallBackUtil() {
            @Override
            public Object onParseResponse(Call call, Response response) {
                // A reply whose HTTP status is outside 200-299 falls through to return null
                // without touching the UI.
                if(response.isSuccessful()){

                    try {
                        String resJson = response.body().string();
                        StudyRecordBean studyRecordBean = new Gson().fromJson(resJson, StudyRecordBean.class);

                        List<StudyRecordBean.DataBean.ListBean> listData = studyRecordBean.getData().getList();

                        // Page 1 replaces the list and closes both spinners. Later pages append,
                        // and an empty later page switches off further loading. Both page-1 replies
                        // may arrive, and each replace is done whole on the main thread. A later-page
                        // reply made stale by a reset to page 1 is dropped.
                        runOnUiThread(()->{
                        // For example, load-more asks for page 3, then a refresh sets page to 1.
                        // The late page-3 reply has requestPage 3, which is not 1 and not equal to
                        // page, so it returns here.
                        if (requestPage != 1 && requestPage != page) {
                            return;
                        }
                        // The lock is on beanList itself and is held only while the list is
                        // rewritten.
                        synchronized (beanList) {
                        if (requestPage == 1) {
                            beanList.clear();
                            beanList.addAll(listData);

                            mUserRefresh.finishLoadMore();
                            mUserRefresh.finishRefresh();
                        } else {
                            beanList.addAll(listData);

                            // Example: with 40 rows loaded, an empty page 3 adds nothing and turns
                            // off load-more, while page stays at 3.
                            if (listData.size() == 0){
                                mUserRefresh.finishRefresh();
                                mUserRefresh.finishLoadMoreWithNoMoreData();
                            }else {
                                mUserRefresh.finishLoadMore();
                                mUserRefresh.finishRefresh();
                            }
                        }
                        }

                        // The adapter gets the whole accumulated list, not just the new page.
                        adapter.addAll(beanList);
                            adapter.notifyDataSetChanged();
                            // The no-records layout is hidden when there are records and shown otherwise.
                            if (beanList != null && beanList.size() !=0){
                                mLineStudyRecord.setVisibility(View.GONE);
                            } else {
                                mLineStudyRecord.setVisibility(View.VISIBLE);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any parse error, including a missing data object, goes to the same
                        // failure handling as a network error.
                        runOnUiThread(() -> onStudyHistoryFailed(requestPage));
                    }

                }
                return null;
            }

            @Override
            public void onFailure(Call call, Exception e) {
                // Network errors close the spinners and may step page back, as they do for parse
                // errors.
                runOnUiThread(() -> onStudyHistoryFailed(requestPage));
            }

            @Override
            public void onResponse(Object response) {

            }
        });
    }

    // A failed load closes both spinners and steps a later page back so it is asked for again.
    private void onStudyHistoryFailed(int requestPage) {
        // Only a later page that is still the current one is stepped back. A failed page 3 with
        // page still 3 makes page 2, so the next load-more asks for page 3 again. If a refresh has
        // already set page to 1, page stays 1.
        if (requestPage > 1 && requestPage == page) {
            page--;
        }
        mUserRefresh.finishRefresh();
        mUserRefresh.finishLoadMore();
    }
    //删除历史课程浏览记录
    private void deleteHistoryNet(String record_id, String token) {
        // The row object is captured now, because mPosition and positions can change before the
        // server replies.
        final StudyRecordBean.DataBean.ListBean record = beanList.get(mPosition);
        String deleteHistory = JsonURL.deleteHistory_URL(record_id,token);
        OkhttpUtil.okHttpPost(deleteHistory, new CallBackUtil() {
            @Override
            public Object onParseResponse(Call call, Response response) {
                try {
                    String res = response.body().string();
                    StudyRecordDeleteBean deleteBean = new Gson().fromJson(res,StudyRecordDeleteBean.class);
                    // A non-OK or unparsable reply leaves the row in place.
                    if ("OK".equals(deleteBean.getErrmsg())){
                        runOnUiThread(()->{
                            // The row is looked up again by its record, since other deletes may
                            // have moved it. mPosition goes back to -1 after the row is removed.
                            int position = beanList.indexOf(record);
                            if (position == -1) {
                                return;
                            }
                            beanList.remove(position);
                            adapter.notifyItemRemoved(position);
                            adapter.givemList(beanList);
                            // Rows after the removed one are rebound so their click callbacks get
                            // current positions. For example, removing position 2 from 6 rows
                            // leaves 5 rows and rebinds 3 rows starting at position 2.
                            adapter.notifyItemRangeChanged(position, (beanList.size() - position));
                            mPosition = -1;
                            if (beanList.isEmpty()) {
                                mLineStudyRecord.setVisibility(View.VISIBLE);
                            }
                        });

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            // A failed delete has no handler, so the row stays on screen.
            @Override
            public void onFailure(Call call, Exception e) {

            }

            @Override
            public void onResponse(Object response) {

            }
        });
    }
}

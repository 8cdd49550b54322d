/*
 * Shows a paged list of meeting records for the notebook given by the mynotebook_id extra, with
 * pull-to-refresh, load-more and an empty-state view, and opens NDNewBuildMeetActivity to create a
 * new record. onCreate binds views and reads the token and ids before the first fetch, and
 * onResume resets to page 1 and fetches again. Each initNetWork call fetches one page, merges it
 * into beanList on the UI thread and pushes the list to the adapter; a failed load-more rolls the
 * page counter back so the same page can be retried.
 */
package com.example.android.new_nds_study.note.activity;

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
import com.example.android.new_nds_study.network.JsonURL;
import com.example.android.new_nds_study.note.adapter.Meeting_RecordAdapter;
import com.example.android.new_nds_study.note.mvp.bean.MeetRecordBean;
import com.example.android.new_nds_study.okhttp.CallBackUtil;
import com.example.android.new_nds_study.okhttp.OkhttpUtil;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class NDMeeting_RecordActivity extends AppCompatActivity implements View.OnClickListener {


    private ImageView mIvNoteBookReturn;
    private LinearLayout mLineNoData;
    private RecyclerView mRecyMeetRecord;
    private LinearLayout mLineNewAddNote;
    /**
     * Page size sent with each request; a page with fewer items ends load-more.
     */
    private int limit=20;
    /**
     * 1-based number of the page to request next; refresh and onResume reset it to 1, and
     * load-more increments it.
     */
    private int page=1;
    private SmartRefreshLayout mBookRefresh;
    private String token;
    private String mynotebook_id;
    /**
     * Accumulates all loaded pages; it is changed only on the UI thread and handed to the adapter
     * after each merge.
     */
    private List<MeetRecordBean.DataBean.ListBean> beanList=new ArrayList<>();
    private Meeting_RecordAdapter adapter;
    private String notebook_id;
    private static final String TAG="NDMeeting_Record";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting__record);
        initView();
        initData();
        initNetWork();
    }

    /**
     * Builds the GET URL from limit, page, token and mynotebook_id at call time. reqPage snapshots
     * page so the callbacks know which page a response belongs to, even if page changes meanwhile.
     */
    private void initNetWork() {

        String url = JsonURL.meetRecord_URL(limit, page, token, mynotebook_id + "");
        Log.i(TAG, "initNetWork: "+url);
        final int reqPage = page;

        OkhttpUtil.okHttpGet(url, new CallBackUtil() {
            @Override
            public Object onParseResponse(Call call, Response response) {

                try {
                    String json = response.body().string();
                    Gson gson=new Gson();
                    MeetRecordBean recordBean = gson.fromJson(json, MeetRecordBean.class);
                    String errmsg = recordBean.getErrmsg();

                    // A reply other than OK changes nothing, leaving the refresh indicators as
                    // they were.
                    if (errmsg.equals("OK")){
                        List<MeetRecordBean.DataBean.ListBean> listData = recordBean.getData().getList();
                        // Page 1 replaces the list and later pages are appended, so page must be
                        // set before the request is sent.
                        // The parse callback does not touch views; list and empty-state changes
                        // are posted to the UI thread.
                        runOnUiThread(() -> {
                            if (reqPage==1){
                                beanList.clear();
                                beanList.addAll(listData);
                            }else {
                                beanList.addAll(listData);
                            }
                            // Load-more is switched off only when a page comes back short.
                            mBookRefresh.finishRefresh();
                            if (listData.size() < limit) {
                                mBookRefresh.finishLoadMoreWithNoMoreData();
                            } else {
                                mBookRefresh.finishLoadMore();
                            }

                            // The adapter receives the same list instance after each merge,
                            // together with notebook_id.
                            adapter.setListData(beanList,""+notebook_id);
                            if ("OK".equals(recordBean.getErrmsg())) {
                                //如果无数据就显示无数据界面
                                if (beanList == null || beanList.size() == 0) {
                                    mLineNoData.setVisibility(View.VISIBLE);
                                } else {
                                    // 如果有数据就显示有数据界面
                                    mLineNoData.setVisibility(View.GONE);
                                }
                            }

                        });
                    }

                } catch (IOException e) {
                    // A failure while reading the body is handled like a network failure, but
                    // without the page rollback.
                    e.printStackTrace();
                    runOnUiThread(() -> {
                        mBookRefresh.finishRefresh(false);
                        mBookRefresh.finishLoadMore(false);
                        mLineNoData.setVisibility(beanList.isEmpty() ? View.VISIBLE : View.GONE);
                    });
                }

                return null;
            }

            @Override
            public void onFailure(Call call, Exception e) {
                Log.e(TAG, "onFailure: ", e);
                runOnUiThread(() -> {
                    // Rolls back only a failed load-more whose page is still current. For example,
                    // if loading page 3 fails, page returns to 2 and the next load-more asks for 3
                    // again; a refresh that reset page in between is left alone.
                    if (reqPage > 1 && page == reqPage) {
                        page--;
                    }
                    mBookRefresh.finishRefresh(false);
                    mBookRefresh.finishLoadMore(false);
                    mLineNoData.setVisibility(beanList.isEmpty() ? View.VISIBLE : View.GONE);
                });
            }

            @Override
            public void onResponse(Object response) {

            }
        });
    }

    private void initData() {

        token=NDUserTool.getInstance().getLoginBean().getData().getAccess_token();
        mynotebook_id = getIntent().getStringExtra("mynotebook_id");
        notebook_id= getIntent().getStringExtra("notebook_id");
    }

    private void initView() {

        mIvNoteBookReturn = (ImageView) findViewById(R.id.iv_note_book_return);
        mLineNoData = (LinearLayout) findViewById(R.id.line_no_data);
        mRecyMeetRecord = (RecyclerView) findViewById(R.id.recy_meet_record);
        mLineNewAddNote = (LinearLayout) findViewById(R.id.line_new_add_note);

        mIvNoteBookReturn.setOnClickListener(this);
        mLineNewAddNote.setOnClickListener(this);

        mBookRefresh = (SmartRefreshLayout) findViewById(R.id.book_refresh);
        mBookRefresh.setEnableLoadMore(true);

        // Refresh clears the list at once and requests page 1; the indicator is finished here as
        // well as when the response arrives.
        mBookRefresh.setOnRefreshListener(refreshlayout -> {
            page=1;
            beanList.clear();
            initNetWork();
            refreshlayout.finishRefresh();

        });
        // The increment is undone by onFailure if this request fails.
        mBookRefresh.setOnLoadMoreListener(refreshLayout -> {
            page++;
            initNetWork();
        });

        LinearLayoutManager manager=new LinearLayoutManager(this,RecyclerView.VERTICAL,false);
        adapter = new Meeting_RecordAdapter(this);
        mRecyMeetRecord.setLayoutManager(manager);
        mRecyMeetRecord.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_note_book_return:
                finish();
                break;

            case R.id.line_new_add_note://新建会谈
               // Both ids are passed as strings, so a missing extra arrives as the text "null".
               startActivity(new Intent(this,NDNewBuildMeetActivity.class)
               .putExtra("mynotebook_id",""+mynotebook_id)
                       .putExtra("notebook_id",""+notebook_id)
               );
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 each time the screen returns, for example after a meeting is created
        // in NDNewBuildMeetActivity.
        page=1;
        initNetWork();
    }
}

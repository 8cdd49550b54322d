/*
 * Shows two lists of live sessions: it first asks LiveRemotePresenter for one set, and once that
 * answer arrives it asks LivePresenter for a second set, dropping any entry whose unit id already
 * appears in the first. The success field chains the two requests. While success is 0, initData
 * sends the first request. successremote then sets it to 1 and calls initData again. A pull-down
 * refresh waits two seconds and then sends both requests at once, so the second list is filtered
 * against whatever listremotebean holds when its callback runs. Both presenters are detached in
 * onDestroy.
 */
package com.example.android.new_nds_study.course.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.andview.refreshview.XRefreshView;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.course.adapter.LiveRecyAdapter;
import com.example.android.new_nds_study.course.adapter.LiveRemoteRecyAdapter;
import com.example.android.new_nds_study.course.mvp.bean.LiveBean;
import com.example.android.new_nds_study.course.mvp.presenter.LivePresenter;
import com.example.android.new_nds_study.course.mvp.presenter.LiveRemotePresenter;
import com.example.android.new_nds_study.course.mvp.view.LivePresenterListener;
import com.example.android.new_nds_study.course.mvp.view.LiveRemotePresenterListener;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;
import com.example.android.new_nds_study.util.NetWork.LoadingUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the callback for both presenters and as the click listener for the return and invite
 * buttons.
 */
public class NDLiveActivity extends AppCompatActivity implements LivePresenterListener ,LiveRemotePresenterListener ,View.OnClickListener {
    private XRefreshView xRefreshView;
    private ImageView live_return;
    private ImageView live_invite;
    private RecyclerView live_recyclerremote;
    private LiveRemotePresenter liveRemotePresenter;
    private LivePresenter livePresenter;
    private RecyclerView live_recycler;
    private LiveRecyAdapter liveRecyAdapter;
    private LiveRemoteRecyAdapter liveRemoteRecyAdapter;
    private String token;
    private LinearLayout live_activity_item;

    private String TAG = "NDLiveActivity";

    /**
     * Query parameters passed unchanged to both presenters. ongoing goes only to LivePresenter;
     * the remote request always gets 1 in that position.
     */
    int type= 2;
    int ctype = 2;
    int ongoing = 0;

    /**
     * listbeans is reused and cleared on each non-remote answer. listremotebean is replaced on
     * each remote answer and set to null when the server reports a total of 0, which success()
     * reads as nothing to filter out.
     */
    List<LiveBean.DataBean.ListBean> listbeans = new ArrayList<>();
    List<LiveBean.DataBean.ListBean> listremotebean = new ArrayList<>();


    /*
    *先请求远程直播，若有则显示，没有则隐藏。
    * 为判断请求的还是远程直播数据还是非远程数据，故增加成功标识
    * 0  请求的是远程数据
     1  请求的是非远程数据
    * */

    private int success = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live);
        initview();
        initData();
    }


    private void initview() {
        xRefreshView = findViewById(R.id.xrefreshview);
        // Only pull-down refresh is enabled; the load-more handler below just closes the footer
        // after one second.
        xRefreshView.setPullLoadEnable(false);
        xRefreshView.setPullRefreshEnable(true);
        xRefreshView.setAutoLoadMore(false);
        reflash();
        live_return = findViewById(R.id.live_return);
        live_return.setOnClickListener(this);
        live_invite = findViewById(R.id.live_invite);
        live_invite.setOnClickListener(this);
        live_recyclerremote = findViewById(R.id.live_recyclerremote);
        live_recycler = findViewById(R.id.live_recycler);
        live_activity_item = findViewById(R.id.live_activity_item);
        liveRemotePresenter = new LiveRemotePresenter(this);
        livePresenter = new LivePresenter(this);
        // The access token is read once here and reused for every later request, refreshes
        // included.
        token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();
    }
    private void initData() {
        // The loading dialog is shown on each call, and the callback for the request sent here
        // dismisses it.
        LoadingUtil.showloading(this);
        if (success == 0)
        liveRemotePresenter.getData(type,ctype,token,1);
        else if (success == 1)
        livePresenter.getData(type,ctype,token,ongoing);
    }

    //下拉刷新
    private void reflash() {
        xRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                // Waits 2000 ms on a Handler tied to the calling thread's looper before closing
                // the header and resending. Unlike initData, both requests go out together here
                // rather than one after the other.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        xRefreshView.stopRefresh(); //停止刷新
                        liveRemotePresenter.getData(type,ctype,token,1);
                        livePresenter.getData(type,ctype,token,ongoing);
                    }
                }, 2000);
            }

            @Override
            public void onRefresh(boolean isPullDown) {

            }

            @Override
            public void onLoadMore(boolean isSilence) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        xRefreshView.stopLoadMore(); //停止加载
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
    //远程直播回调
    @Override
    public void successremote(LiveBean liveBean) {
        LoadingUtil.dismissloading();
        // The check uses the server's total, not the list size. The remote list starts from the
        // latest response, so a refresh lists each entry once.
        if (liveBean.getData().getTotal() != 0) {//数据条数不为0执行
            List<LiveBean.DataBean.ListBean> lists = liveBean.getData().getList();
            listremotebean = new ArrayList<>(lists);
            LogUtil.i(TAG, "数据个数是=====" + liveBean.getData().getTotal());
            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            live_recyclerremote.setLayoutManager(manager);
            live_recyclerremote.setVisibility(View.VISIBLE);
            // A new layout manager and adapter are built on every remote answer instead of
            // updating the existing adapter.
            liveRemoteRecyAdapter = new LiveRemoteRecyAdapter(this);
            live_recyclerremote.setAdapter(liveRemoteRecyAdapter);
            liveRemoteRecyAdapter.setLiveRemoteList(listremotebean);
        }else {
            listremotebean = null;
            live_recyclerremote.setVisibility(View.GONE);
        }
        success =1;//请求成功，执行非远程请求
        initData();//数据请求完毕执行非远程数据请求

    }
    //非远程回调
    @Override
    public void success(LiveBean liveBean) {
        LoadingUtil.dismissloading();
        List<LiveBean.DataBean.ListBean> list = liveBean.getData().getList();
        // The size checked is the unfiltered list. If every entry is also in the remote list,
        // listbeans ends up empty, the empty-state layout stays hidden and an empty adapter is
        // set.
        if (list.size()!=0) {//若数据个数不为0
            // Cleared first so that a refresh replaces the previous entries instead of appending
            // to them.
            listbeans.clear();
            live_activity_item.setVisibility(View.GONE);
            // Example: list unit ids A, B, C against remote unit ids B leaves listbeans holding A
            // and C, in their original order.
            if (listremotebean!= null) {//不为null，只保留不在远程直播中的条目
                for (int i = 0; i < list.size(); i++) {
                    boolean isRemote = false;
                    for (int j = 0; j < listremotebean.size(); j++) {
                        if (list.get(i).getUnit_id().equals(listremotebean.get(j).getUnit_id())){
                            isRemote = true;
                            break;
                        }
                    }
                    if (!isRemote) {
                        listbeans.add(list.get(i));
                        Log.i(TAG,"listremotebean------ "+listbeans.size());
                    }
                }
            }else {//否则为null，则显示直播列表中的所有名
                listbeans.addAll(list);
                LogUtil.i(TAG, "数据个数是===+==" + listbeans.size());
            }
            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            live_recycler.setLayoutManager(manager);
            liveRecyAdapter = new LiveRecyAdapter(this);
            liveRecyAdapter.setLiveList(listbeans);
            live_recycler.setAdapter(liveRecyAdapter);
        }else {//否则数据为0，显示空布局
            // Removing the adapter empties the list while the empty-state layout is shown in its
            // place.
            live_recycler.setAdapter(null);
            live_activity_item.setVisibility(View.VISIBLE);
        }
    }

    //按钮点击事件
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.live_invite://邀请
                // The invite screen receives codeType as the string "1".
                Intent inviteimage = new Intent(this,NDInviteActivity.class);
                inviteimage.putExtra("codeType", "1");
                startActivity(inviteimage);
                break;
            case R.id.live_return://返回
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        livePresenter.detach();
        liveRemotePresenter.detach();
    }
}

/*
 * Shows a course's units in three groups (live, not started, review) in one RecyclerView, with a
 * tab row that jumps to each group. Loading is a chain: the presenter's success callback runs once
 * per request, and the num field records which group the reply belongs to. On each reply it stores
 * that group, then asks for the next one; after the third reply the groups are joined in order and
 * handed to the adapter. Pull-to-refresh restarts the chain, load-more pages only the review
 * group, and EventBus events with codes 3 and 4 clear or reload the list. A separate identity
 * request shows the add-live button for identity "1".
 */
package com.example.android.new_nds_study.course.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.condition.mvp.bean.SelectUserInfoBean;
import com.example.android.new_nds_study.course.activity.teacherNewBuildLive.NDTeacherNewBuildLivesActivity;
import com.example.android.new_nds_study.course.adapter.GetClassUnitAdapter;
import com.example.android.new_nds_study.course.mvp.presenter.GetClassAllUnitPresenter;
import com.example.android.new_nds_study.network.JsonURL;
import com.example.android.new_nds_study.note.mvp.bean.MyAllClassNoteItemBean;
import com.example.android.new_nds_study.note.mvp.view.GetClassUnit_LivePresenterListener;
import com.example.android.new_nds_study.note.mvp.view.GetClassUnit_Not_StartPresenterListener;
import com.example.android.new_nds_study.note.mvp.view.GetClassUnit_ReminiscePresenterListener;
import com.example.android.new_nds_study.okhttp.CallBackUtil;
import com.example.android.new_nds_study.okhttp.OkhttpUtil;
import com.example.android.new_nds_study.util.EventBusBean;
import com.example.android.new_nds_study.util.NetWork.LoadingUtil;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description:课程事件页面
 */
public class NDCourseEventFragment extends Fragment implements View.OnClickListener, GetClassUnit_LivePresenterListener, GetClassUnit_Not_StartPresenterListener, GetClassUnit_ReminiscePresenterListener {
    private static final String TAG = "NDCourseEventFragment";
    private LinearLayout mLineLive;
    private LinearLayout mLineNotStart;
    private LinearLayout mLineReminisce;
    private LinearLayout mIvLives;
    private TextView mTvLive;
    private TextView mTvNoteStart;
    private TextView mTvReminisce;
    private View mViewLive;
    private View mViewNoteStart;
    private View mViewReminisce;
    /**
     * Type codes sent to getData_Live to choose the group: "1" live, "0" not started, "2" review.
     */
    private String TYPE_LIVE = "1";
    private String TYPE_NOT_START = "0";
    private String TYPE_REMINISCE = "2";
    private RecyclerView mRecyclerUnit;
    private GetClassAllUnitPresenter unitPresenter;
    /**
     * Page size and page number for every group request; PAGE starts at 1 and only load-more moves
     * it past 1.
     */
    private int LIMIT = 50;
    private int PAGE = 1;
    private String published;
    private SmartRefreshLayout mUnitRefresh;
    private String course_id;
    private String course_title;
    private String token;
    private String uid;
    private View inflate;
    /**
     * Chain step for success: 0 expects the live reply, 1 not started, 2 review, and 3 a further
     * review page from load-more.
     */
    private int num = 0;
    /**
     * Combined list given to the adapter, always built as live + not started + review; the tab
     * scroll offsets in onClick depend on this order.
     */
    private List<MyAllClassNoteItemBean.DataBean.ListBean> beanList = new ArrayList<>();
    private List<MyAllClassNoteItemBean.DataBean.ListBean> liveList = new ArrayList<>();
    private List<MyAllClassNoteItemBean.DataBean.ListBean> nostartList = new ArrayList<>();
    private List<MyAllClassNoteItemBean.DataBean.ListBean> reviewList = new ArrayList<>();
    private GetClassUnitAdapter adapter;
    private LinearLayoutManager manager;
    /**
     * Used as a flag: success hides it once the first full chain finishes, event 3 shows it again,
     * and event 4 reloads only while it is visible.
     */
    private LinearLayout activity_eement;
    private String identity;
    private Dialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView reads controls from this view, so it must be stored before initView runs. The
        // first request goes out in initData, and its success reply uses the adapter that
        // initAdapter creates right after in this same call.
        inflate = inflater.inflate(R.layout.fragment_event, container, false);
        //注册EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            // The isRegistered check stops a second register call from throwing if the view is
            // created again while still registered.
            EventBus.getDefault().register(this);
        }
        //控件初始化
        initView();
        //获取数据
        initData();
        // 初始化适配器
        initAdapter();
        return inflate;
    }
    /**
     * Description:初始化适配器
     */
    private void initAdapter() {
        // A vertical, non-reversed list; onClick scrolls through this manager to put a group's
        // first item at the top.
        adapter = new GetClassUnitAdapter(getActivity());
        manager = new LinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false);
        mRecyclerUnit.setLayoutManager(manager);
        mRecyclerUnit.setAdapter(adapter);
    }

    /**
     * Description:初始化数据
     */
    private void initData() {
        // Marks the live tab on start, because the chain begins with the live group.
        mViewLive.setVisibility(View.VISIBLE);
        //获取course_id
        course_id = getActivity().getIntent().getStringExtra("course_id");
        //获取课程标题
        course_title = getActivity().getIntent().getStringExtra("title");
        // 判断课程是否发布
        published = getActivity().getIntent().getStringExtra("published");
        // Both come from the logged-in user and are sent with every group and identity request.
        uid = NDUserTool.getInstance().getUserinfoBean().getUid();
        token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();
        //查询用户身份
        initNetIsTeacher();
        // A new presenter is made on each call, event 4 included. The request with TYPE_LIVE
        // starts the chain, and num must be 0 when it replies.
        unitPresenter = new GetClassAllUnitPresenter(this);
        // 请求网络
        unitPresenter.getData_Live(course_id, LIMIT, PAGE, uid, token, TYPE_LIVE);
    }
    //EventBus
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusBean event) {

        // Event 3 clears the list only if it is not already cleared (activity_eement GONE means
        // loaded data is showing).
        if (event.getWhat() == 3) {
            if (activity_eement.getVisibility() == View.GONE) {
                activity_eement.setVisibility(View.VISIBLE);
                if (beanList != null) {
                    beanList.clear();
                }
                adapter.updateDatas();
            }
        } else if (event.getWhat() == 4) {
            // Event 4 reloads only while activity_eement is visible, meaning after a clear or
            // before the first load ends. It resets num and PAGE so the chain starts again from
            // live, page 1.
            if (activity_eement.getVisibility() == View.VISIBLE) {
                num = 0;
                PAGE = 1;
                initData();
            }
        }
    }
    /**
     * Description:查询身份的网络请求
     */
    private void initNetIsTeacher() {
        // With no course_id nothing is requested, identity stays null, and the add-live button
        // keeps its layout visibility.
        if (!TextUtils.isEmpty(course_id)) {
            String queryUserIdentityUrl = JsonURL.queryUserInfo(course_id, uid, token);
            Log.i(TAG, "查询用户身份: " + queryUserIdentityUrl);
            OkhttpUtil.okHttpGet(queryUserIdentityUrl, new CallBackUtil<SelectUserInfoBean>() {
                @Override
                public SelectUserInfoBean onParseResponse(Call call, Response response) {
                    // Returns null if the body can't be read, and onResponse checks for that.
                    SelectUserInfoBean selectUserInfoBean = null;
                    try {
                        String string = response.body().string();
                        selectUserInfoBean = new Gson().fromJson(string, SelectUserInfoBean.class);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return selectUserInfoBean;
                }

                // A failed identity request is ignored, so the button is simply not shown.
                @Override
                public void onFailure(Call call, Exception e) {

                }

                @Override
                public void onResponse(SelectUserInfoBean response) {
                    // The button is shown only for errmsg "OK" and identity "1". Any other value
                    // leaves it as it was.
                    if (response != null && TextUtils.equals("OK", response.getErrmsg()) && !TextUtils.isEmpty(response.getData().getIdentity())) {
                        identity = response.getData().getIdentity();
                        if (TextUtils.equals(identity, "1")) {
                            mIvLives.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.line_live://直播
                mViewLive.setVisibility(View.VISIBLE);
                mViewNoteStart.setVisibility(View.INVISIBLE);
                mViewReminisce.setVisibility(View.INVISIBLE);
                // Live items start the combined list, so the live tab scrolls to position 0.
                int ints = 0;
                mRecyclerUnit.scrollToPosition(ints);
                manager.scrollToPositionWithOffset(ints, 0);
                break;
            case R.id.line_not_start://未开始
                mViewLive.setVisibility(View.INVISIBLE);
                mViewNoteStart.setVisibility(View.VISIBLE);
                mViewReminisce.setVisibility(View.INVISIBLE);
                // Not-started items begin right after the live items; with 2 live items this
                // scrolls to position 2.
                int ints1 = liveList.size();
                mRecyclerUnit.scrollToPosition(ints1);
                manager.scrollToPositionWithOffset(ints1, 0);
                break;
            case R.id.line_reminisce://回看
                mViewLive.setVisibility(View.INVISIBLE);
                mViewNoteStart.setVisibility(View.INVISIBLE);
                mViewReminisce.setVisibility(View.VISIBLE);
                // Review items come after both groups; with 2 live and 3 not-started items this
                // scrolls to position 5.
                int ints2 = liveList.size() + nostartList.size();
                mRecyclerUnit.scrollToPosition(ints2);
                manager.scrollToPositionWithOffset(ints2, 0);
                break;
            case R.id.ll_lives://添加直播
                // Opens the live-creation screen for this course. The button is only made visible
                // for identity "1".
                Intent nd_teacherNewBuildLivesAty = new Intent(getActivity(), NDTeacherNewBuildLivesActivity.class);
                nd_teacherNewBuildLivesAty.putExtra("course_id",course_id);
                startActivity(nd_teacherNewBuildLivesAty);
                break;
        }

    }

    @Override
    public void success(MyAllClassNoteItemBean myAllClassNoteItemBean) {
        // Each reply enters here, and num decides which group it fills. A reply whose errmsg is
        // not "OK" leaves num unchanged, so the chain stops at that step until a refresh or event
        // 4 restarts it.
        LoadingUtil.dismissloading();
        // Live reply: a null list counts as empty. The tab label shows the server's total, which
        // can be larger than the LIMIT items received.
        if (num == 0) {
            LoadingUtil.dismissloading();
            if(myAllClassNoteItemBean.getErrmsg().equals("OK")) {
                if (myAllClassNoteItemBean.getData().getList() != null) {
                    liveList = myAllClassNoteItemBean.getData().getList();
                    Log.i(TAG, "success: " + myAllClassNoteItemBean.getData().getTotal());
                    mTvLive.setText("直播中（" + myAllClassNoteItemBean.getData().getTotal() + "）");
                } else {
                    liveList.clear();
                    mTvLive.setText("直播中（0）");
                }

                // Asks for the next group on the same page and sets num to 1, so that reply goes
                // to the not-started branch.
                unitPresenter.getData_Live(course_id, LIMIT, PAGE, uid, token, TYPE_NOT_START);
                LoadingUtil.showloading(getActivity());
                num = 1;
            }
        } else if (num == 1) {
            // Not-started reply: stores the group and asks for the review group, moving num to 2.
            if(myAllClassNoteItemBean.getErrmsg().equals("OK")) {
                LoadingUtil.dismissloading();
                if (myAllClassNoteItemBean.getData().getList() != null) {
                    nostartList = myAllClassNoteItemBean.getData().getList();
                    mTvNoteStart.setText("未开始（" + myAllClassNoteItemBean.getData().getTotal() + "）");
                } else {
                    nostartList.clear();
                    mTvNoteStart.setText("未开始（0）");
                }
                unitPresenter.getData_Live(course_id, LIMIT, PAGE, uid, token, TYPE_REMINISCE);
                num = 2;
            }
        } else if (num == 2) {
            // Review reply ends the chain: the three groups are joined and the list view takes
            // over from activity_eement.
            if(myAllClassNoteItemBean.getErrmsg().equals("OK")) {
                LoadingUtil.dismissloading();
                if (myAllClassNoteItemBean.getData().getList() != null) {
                    reviewList = myAllClassNoteItemBean.getData().getList();
                    mTvReminisce.setText("回看（" + myAllClassNoteItemBean.getData().getTotal() + "）");
                } else {
                    reviewList.clear();
                    mTvReminisce.setText("回看（0）");
                }
                // beanList is rebuilt from scratch so a refresh does not append to the previous
                // contents.
                beanList.clear();
                beanList.addAll(liveList);
                beanList.addAll(nostartList);
                beanList.addAll(reviewList);
                if (beanList != null && activity_eement.getVisibility() == View.VISIBLE) {
                    activity_eement.setVisibility(View.GONE);
                }
                adapter.addList(beanList);
            }
        } else if (num == 3) {
            // Load-more reply: the review page is appended to the review items already held, and
            // the whole combined list is passed to the adapter again.
            if(myAllClassNoteItemBean.getErrmsg().equals("OK")) {
                LoadingUtil.dismissloading();
                if (myAllClassNoteItemBean.getData().getList() != null) {
                    reviewList.addAll(myAllClassNoteItemBean.getData().getList());
                }
                beanList.clear();
                beanList.addAll(liveList);
                beanList.addAll(nostartList);
                beanList.addAll(reviewList);
                adapter.addList(beanList);
                mUnitRefresh.finishLoadMore(true);
            } else {
                // On a non-"OK" reply, PAGE goes back one step so the next load-more asks for the
                // same page again.
                PAGE -= 1;
                mUnitRefresh.finishLoadMore(false);
            }
        }

        // Marks the first non-empty group, checked in the order live, not started, review. When
        // all three are empty, the live tab stays marked.
        if (liveList.size() > 0) {
            mViewLive.setVisibility(View.VISIBLE);
            mViewNoteStart.setVisibility(View.INVISIBLE);
            mViewReminisce.setVisibility(View.INVISIBLE);

        } else if (liveList.size() == 0 && nostartList.size() > 0) {
            mViewLive.setVisibility(View.INVISIBLE);
            mViewNoteStart.setVisibility(View.VISIBLE);
            mViewReminisce.setVisibility(View.INVISIBLE);

        } else if (liveList.size() == 0 && nostartList.size() == 0 && reviewList.size() > 0) {
            mViewLive.setVisibility(View.INVISIBLE);
            mViewNoteStart.setVisibility(View.INVISIBLE);
            mViewReminisce.setVisibility(View.VISIBLE);

        } else {
            mViewLive.setVisibility(View.VISIBLE);
            mViewNoteStart.setVisibility(View.INVISIBLE);
            mViewReminisce.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Finds every control in inflate; it must run before initData, whose callbacks use these
     * fields.
     */
    private void initView() {
        mLineLive = (LinearLayout) inflate.findViewById(R.id.line_live);
        mIvLives = (LinearLayout) inflate.findViewById(R.id.ll_lives);
        mTvLive = (TextView) inflate.findViewById(R.id.tv_live);
        mLineNotStart = (LinearLayout) inflate.findViewById(R.id.line_not_start);
        mTvNoteStart = (TextView) inflate.findViewById(R.id.tv_note_start);
        mLineReminisce = (LinearLayout) inflate.findViewById(R.id.line_reminisce);
        mTvReminisce = (TextView) inflate.findViewById(R.id.tv_reminisce);
        mViewLive = inflate.findViewById(R.id.view_live);
        activity_eement = (LinearLayout) inflate.findViewById(R.id.activity_eement);
        mViewNoteStart = inflate.findViewById(R.id.view_note_start);
        mViewReminisce = inflate.findViewById(R.id.view_reminisce);
        mRecyclerUnit = (RecyclerView) inflate.findViewById(R.id.recycler_unit);
        mUnitRefresh = (SmartRefreshLayout) inflate.findViewById(R.id.unit_refresh);

        mLineLive.setOnClickListener(this);
        mLineNotStart.setOnClickListener(this);
        mLineReminisce.setOnClickListener(this);
        mIvLives.setOnClickListener(this);

        //启动刷新加载
        mUnitRefresh.setEnableLoadMore(true);
        //下拉刷新
        mUnitRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Resets num and PAGE so the chain starts again from the live group on page 1.
                num = 0;
                PAGE = 1;
                unitPresenter.getData_Live(course_id, LIMIT, PAGE, uid, token, TYPE_LIVE);
                LoadingUtil.showloading(getActivity());
                // The refresh spinner is stopped at once; the loading dialog shown just above
                // covers the wait.
                refreshlayout.finishRefresh(true);
            }
        });
        //上拉加载
        mUnitRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Only the review group pages. num 3 sends the reply to the append branch, and
                // PAGE is rolled back there if the reply fails.
                num = 3;
                PAGE += 1;
                unitPresenter.getData_Live(course_id, LIMIT, PAGE, uid, token, TYPE_REMINISCE);
                LoadingUtil.showloading(getActivity());
            }
        });

    }

    @Override
    public void onDestroy() {
        // Detaches the presenter made in initData and removes this fragment from EventBus.
        unitPresenter.detach();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


}

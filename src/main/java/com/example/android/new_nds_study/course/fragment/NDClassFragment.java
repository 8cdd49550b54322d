/*
 * Loads two course lists for the logged-in user into one pull-to-refresh screen and reloads both
 * on every resume and every pull-down. initview must run before initData, because it reads the
 * access token and creates both presenters that initData calls. Each presenter answers through one
 * of the two overloaded success callbacks, and each callback builds a fresh layout manager and
 * adapter for its own RecyclerView. An EventBus subscription lets other code empty the lists or
 * trigger a reload, and the add button opens a popup whose two entries start course-creation
 * activities. onDestroy unregisters from the bus and detaches both presenters.
 */
package com.example.android.new_nds_study.course.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.Toast;

import com.andview.refreshview.XRefreshView;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.course.activity.teacherNewBuildCourse.NDNewBuildCourseListActivity;
import com.example.android.new_nds_study.course.activity.teacherNewBuildCourse.NDTeacherNewBuildCourseActivity;
import com.example.android.new_nds_study.course.adapter.AddCourse_LiveAdapter;
import com.example.android.new_nds_study.course.adapter.ClassListRecyAdapter;
import com.example.android.new_nds_study.course.adapter.ClassListRemoteRecyAdapter;
import com.example.android.new_nds_study.course.mvp.bean.ClassListBean;
import com.example.android.new_nds_study.course.mvp.bean.Classlist_remoteBean;
import com.example.android.new_nds_study.course.mvp.presenter.ClassListPresenter;
import com.example.android.new_nds_study.course.mvp.presenter.ClasslistRemotePresenter;
import com.example.android.new_nds_study.course.mvp.view.ClassPresenterListener;
import com.example.android.new_nds_study.course.mvp.view.ClasslistRemotePresenterListener;
import com.example.android.new_nds_study.teacher.utils.AddCourseORLivePopupWindow;
import com.example.android.new_nds_study.util.EventBusBean;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows a user's course lists in one pull-to-refresh screen. Two presenters load data
 * independently: one result fills recyclerView2, the other fills classf_remote.
 * class_activity_item is the placeholder shown when there is nothing to list.
 */
public class NDClassFragment extends Fragment implements ClassPresenterListener,ClasslistRemotePresenterListener {
    private final static String TAG = "NDClassFragment";
    private ClassListPresenter classListPresenter;
    private ClasslistRemotePresenter classlistRemotePresenter;
    private ClassListRemoteRecyAdapter classListRemoteRecyAdapter;
    private ClassListRecyAdapter classListRecyAdapter;
    /**
     * Replaced by a new list on every success(ClassListBean) call; event 3 clears whichever
     * instance is current.
     */
    private List<ClassListBean.DataBean.ListBean> openList;
    /**
     * Holds the very list returned by the remote bean, so clearing it in event 3 empties that
     * returned list.
     */
    private List<Classlist_remoteBean.DataBean.ListBean> remotelist;
    /**
     * Shared by both success callbacks, and each one overwrites it with a new instance, so it only
     * refers to the last manager created.
     */
    private LinearLayoutManager manager;
    private RecyclerView recyclerView2;
    private LinearLayout class_activity_item;
    private RecyclerView classf_remote;
    private XRefreshView xRefreshView;
    private String token;
    private View view;
    private ImageView add_new_course;
    //榜上面新建的弹窗
    private AddCourseORLivePopupWindow mListPop1;
    private ListPopupWindow mListPop;
    //初始值
    private int ctype = 1;
    //初始值
    int page=1;
    int type=2;
    int ongoing = 1;//目前正线上课程
    /**
     * Popup entries; they are cleared before being added in initview so a recreated view does not
     * show duplicate entries.
     */
    private List<String> lists = new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field because initview and its listeners look up child views through it.
        view = inflater.inflate(R.layout.classfragment, container, false);
        Log.i(TAG, "onCreateView: ");
        // Order matters: initData uses the token and presenters that initview sets up.
        initview();
        initData();
        return  view;

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "onResume: ");
        // onResume follows onCreateView, so on first display each presenter is asked twice, and
        // each answer rebuilds its adapter.
        initData();
    }

    private void initview() {
        // The token is read only here, so a later change of login is seen only once the view is
        // created again.
        token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();
        classlistRemotePresenter = new ClasslistRemotePresenter(this);
        classListPresenter = new ClassListPresenter(this);
        // initview runs on each view creation while the registration lasts until onDestroy; the
        // guard avoids EventBus's exception on registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        //刷新控件
        xRefreshView =  (XRefreshView) view.findViewById(R.id.xrefreshview);
        // Only pull-down refresh is enabled, so the onLoadMore handler in reflash does not run
        // while load-more stays off.
        xRefreshView.setPullLoadEnable(false);
        xRefreshView.setPullRefreshEnable(true);
            xRefreshView.setAutoLoadMore(false);
        //1）・完成了历史课程
        recyclerView2 = (RecyclerView) view.findViewById(R.id.classing_recyclerview_2);
        class_activity_item = (LinearLayout) view.findViewById(R.id.class_activity_item);
        //空数据的RecyView展示
        classf_remote = (RecyclerView) view.findViewById(R.id.classf_remote);
        add_new_course = (ImageView) view.findViewById(R.id.add_new_course);
        //弹出框
        lists.clear();
        lists.add("新课程");
        lists.add("新直播");
        add_new_course.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sort();
            }
        });
        //更新数据
        reflash();
    }


    //弹出框
    private void sort() {
        // A new popup is built on every tap; mListPop1 keeps only the latest one, which is the one
        // templateOnClick dismisses.
        mListPop1 = new AddCourseORLivePopupWindow(getContext(), lists,templateOnClick);
        // The offsets shift the popup 180 px left and 10 px down from the button.
        mListPop1.showAsDropDown(add_new_course, -180, 10, Gravity.BOTTOM);
    }

    private View.OnClickListener templateOnClick = new  View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Dispatches on the clicked view's id; any other id does nothing and leaves the popup
            // open.
            switch (view.getId()) {
                case R.id.tv_new_course:
                    Intent intent =new Intent(getActivity(), NDTeacherNewBuildCourseActivity.class);
                    startActivity(intent);
                    mListPop1.dismiss();
                    break;
                case R.id.tv_new_live:
                    Intent intent1 =new Intent(getActivity(), NDNewBuildCourseListActivity.class);
                    startActivity(intent1);
                    mListPop1.dismiss();
                    break;

                default:
                    break;
            }

        }
    };

    private AddCourse_LiveAdapter.onItemClickListener itemClickListener = new AddCourse_LiveAdapter.onItemClickListener() {
        @Override
        public void onClick(int pos) {
            Toast.makeText(getActivity(), "你点击了第" + pos + "个背景", Toast.LENGTH_SHORT).show();
        }
    };

    private void initData() {
        // Both requests are sent without waiting for each other, so the two lists may update in
        // either order.
        classListPresenter.getData(page,token);
        classlistRemotePresenter.getData(type, token, ongoing,ctype);
    }

    /**
     * Event 3 switches to the empty state only if the placeholder is hidden, then clears both
     * lists. An adapter that no success callback has created yet is skipped.
     * Event 4 reloads only while the placeholder is visible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusBean event) {
        if (event.getWhat() == 3) {
            if (class_activity_item.getVisibility() == View.GONE) {
                class_activity_item.setVisibility(View.VISIBLE);
                if(remotelist!= null) remotelist.clear();
                if(openList!= null) openList.clear();
                if (classListRecyAdapter != null) classListRecyAdapter.updateDatas();
                if (classListRemoteRecyAdapter != null) classListRemoteRecyAdapter.updateDatas();
            }
        } else if (event.getWhat() == 4) {
            if (class_activity_item.getVisibility() == View.VISIBLE) {
                initData();
            }
        }
    }

    @Override
    public void success(ClassListBean classListBean) {
        // A fresh list per response, so items from an earlier load never carry over.
        openList = new ArrayList<>();
        // The empty state is chosen from the reported total, not the list size: a total of 0 shows
        // the placeholder and binds an empty adapter, while any other total hides it and copies
        // every entry of getList(), e.g. 10 entries copied even if the total says 12.
        if (classListBean.getData().getTotal() ==0){
            class_activity_item.setVisibility(View.VISIBLE);
            if(openList != null ){
                openList.clear();
                classListRecyAdapter = new ClassListRecyAdapter(getActivity(), openList);
                recyclerView2.setAdapter(classListRecyAdapter );//为recyclerView设置适配器
                classListRecyAdapter.updateDatas();
            }
        }else {
            class_activity_item.setVisibility(View.GONE);
            List<ClassListBean.DataBean.ListBean> baseList = classListBean.getData().getList();
            for (int i = 0; i < classListBean.getData().getList().size(); i++) {
                openList.add(baseList.get(i));
            }
            // The layout manager is set only in this non-empty branch.
            manager = new LinearLayoutManager(getActivity());
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView2.setLayoutManager(manager);
            Log.i(TAG, "openList---- " + openList.size());
            classListRecyAdapter = new ClassListRecyAdapter(getActivity(), openList);
            recyclerView2.setAdapter(classListRecyAdapter );//为recyclerView设置适配器
        }

    }
    @Override
    public void success(Classlist_remoteBean classlist_remoteBean) {
        // The remote result is used as it comes, with no total check, and it never changes the
        // placeholder; only the other callback and event 3 do.
        remotelist = classlist_remoteBean.getData().getList();
        LogUtil.i(TAG, "打印的内容是" + classlist_remoteBean.getData().getTotal());
        // Overriding canScrollVertically to return false means this RecyclerView never scrolls
        // vertically on its own.
        manager = new LinearLayoutManager(getActivity()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        classf_remote.setLayoutManager(manager);
        classListRemoteRecyAdapter = new ClassListRemoteRecyAdapter(getActivity(), remotelist);
        classf_remote.setAdapter(classListRemoteRecyAdapter);

    }

    private void reflash(){
        xRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                // The 2000 ms delay runs on the thread that handles the pull, then closes the
                // refresh header before both requests are sent again, so the header hides before
                // new data arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        xRefreshView.stopRefresh();
                        classlistRemotePresenter.getData(type, token, ongoing,ctype);
                        classListPresenter.getData(page,token);
                    }
                }, 2000);
            }

            @Override
            public void onRefresh(boolean isPullDown) {
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Only closes the footer after 1000 ms; no data is loaded here.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        xRefreshView.stopLoadMore();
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
    public void onPause() {
        Log.i(TAG, "onPause: ");
        super.onPause();
    }


    @Override
    public void onStop() {
        super.onStop();
    }
    @Override
    public void onDestroy() {
        Log.i(TAG, "onDestroy: ");
        super.onDestroy();
        // Unregistering here instead of when the view is destroyed keeps the subscription across
        // recreated views, which is why initview checks isRegistered.
        EventBus.getDefault().unregister(this);
        classListPresenter.detach();
        classlistRemotePresenter.detach();

    }


}

/*
 * Shows a list of open classes for one college, loaded through Open_Class_Fragment_Presenter.
 * initdata reads the int "name" argument as the college id, combines it with the premium value
 * from Singleton and requests the data. It runs when the view is created and again each time the
 * fragment becomes visible. successe builds the RecyclerView adapter only for a non-empty result,
 * and onDestroy detaches the presenter if one was created.
 */
package com.example.android.new_nds_study.course.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.course.adapter.Open_Class_Fragment_Recycler_adapter;
import com.example.android.new_nds_study.course.mvp.bean.Open_Class_Fragemnt_Bean;
import com.example.android.new_nds_study.course.mvp.presenter.Open_Class_Fragment_Presenter;
import com.example.android.new_nds_study.course.mvp.view.Open_class_Fragment_presenter_listener;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;
import com.example.android.new_nds_study.util.Singleton;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

public class NDOpenClassFragment extends Fragment implements Open_class_Fragment_presenter_listener{
    private XRecyclerView open_class_recycler;
    private View view;
    private Open_Class_Fragment_Presenter open_class_fragment_presenter;
    private Open_Class_Fragment_Recycler_adapter Open_Class_Fragment_Recycler_adapter;
    private List<Open_Class_Fragemnt_Bean.DataBean.ListBean> list;
    private Singleton singleton;
    private int colleges;
    private static final String TAG = "NDOpenClassFragment";
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
         // Inflated with no parent, so the layout parameters of the layout's root are not applied
         // against the container.
         view=View.inflate(getActivity(),R.layout.open_class_fragment, null);
        LogUtil.i(TAG, "进入onCreateView");
        initdata();
        return view;
    }
    private void initdata() {
        open_class_fragment_presenter=new Open_Class_Fragment_Presenter(this);
        singleton=Singleton.getInstance();
        // Whoever creates this fragment must set the arguments bundle. A missing "name" key makes
        // getInt return 0, which is then sent as the college id.
        Bundle bundle = getArguments();
        int name = bundle.getInt("name");
        colleges=name;
        LogUtil.i(TAG, "传过来的name是："+name);
        LogUtil.i(TAG, "传过来的值是：" + bundle.get("title"));
        LogUtil.i(TAG,"打印的值是："+singleton.getPremium());
        // Each call of initdata builds a new presenter, and the request uses whatever premium
        // value Singleton holds at that moment.
        open_class_fragment_presenter.getData(colleges,singleton.getPremium());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible repeats the request, so the data is fetched again each time the page is
        // shown.
        if (isVisibleToUser){
            initdata();
        }
    }

    @Override
    public void successe(Open_Class_Fragemnt_Bean Open_class_fragemnt_bean) {
        list = Open_class_fragemnt_bean.getData().getList();
        // An empty list leaves any previously built recycler and adapter untouched.
        if(list.size()!=0){
            initview(view,list);
        }
    }
    /**
     * The list parameter is final, so the loading callbacks below work on the same list the
     * adapter shows.
     */
    private void initview(View view, final List<Open_Class_Fragemnt_Bean.DataBean.ListBean> list) {
        open_class_recycler = (XRecyclerView)view.findViewById(R.id.open_class_recycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        open_class_recycler.setLayoutManager(linearLayoutManager);
        Open_Class_Fragment_Recycler_adapter = new Open_Class_Fragment_Recycler_adapter(getActivity(),list);
        open_class_recycler.setAdapter(Open_Class_Fragment_Recycler_adapter);
        open_class_recycler.setPullRefreshEnabled(true);
        open_class_recycler.setLoadingMoreEnabled(true);
        open_class_recycler.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // After 3000 ms, a refresh empties that list, redraws it and ends the refresh
                // indicator; no request is sent from here.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        list.clear();
                        Open_Class_Fragment_Recycler_adapter.notifyDataSetChanged();
                        open_class_recycler.refreshComplete();
                    }
                }, 3000);
            }

            @Override
            public void onLoadMore() {
                // After 3000 ms, load-more only redraws the unchanged list and ends the loading
                // indicator.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Open_Class_Fragment_Recycler_adapter.notifyDataSetChanged();
                        open_class_recycler.loadMoreComplete();
                    }
                }, 3000);

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (open_class_fragment_presenter != null){
            open_class_fragment_presenter.detach();
        }
    }
}

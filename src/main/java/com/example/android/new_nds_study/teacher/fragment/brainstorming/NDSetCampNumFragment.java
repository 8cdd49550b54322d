/*
 * Shows the camps of the unit passed in by the host activity as a vertical list, each with its
 * groups, and lets the teacher send a camp's groups back to the server under camp id "0".
 * onCreateView binds the views, then initData reads the unit and the login token, fetches the
 * first 50 camps and wires pull-to-refresh to fetch again. When the adapter reports a tap on a
 * camp, that camp's group ids are joined into one string and posted, and an OK reply starts a
 * fresh camp fetch so the list is rebuilt from the server. beanList is shared: the fetch sets it
 * on the UI thread and the adapter callback reads it by position. The return and next buttons only
 * forward to the listener given through setListener.
 */
package com.example.android.new_nds_study.teacher.fragment.brainstorming;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.condition.mvp.bean.SelectUnitLiveBean;
import com.example.android.new_nds_study.network.JsonURL;
import com.example.android.new_nds_study.okhttp.CallBackUtil;
import com.example.android.new_nds_study.okhttp.OkhttpUtil;
import com.example.android.new_nds_study.teacher.Bean.ResultBean;
import com.example.android.new_nds_study.teacher.Bean.SelectCampBean;
import com.example.android.new_nds_study.teacher.adapter.NDCampNumRecyAdapter;
import com.example.android.new_nds_study.teacher.adapter.NDGroupNumRecyAdapter;
import com.example.android.new_nds_study.util.NetWork.LoadingUtil;
import com.example.android.new_nds_study.util.PostRequestJSON_Util;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 以组为单位，设置分营人数
 */

public class NDSetCampNumFragment extends Fragment {
    private TextView mTvReturn;
    private TextView mMTvNext;
    private View inflate;
    private SmartRefreshLayout mCampRefresh;
    private LinearLayout mMLineAllot;
    private RecyclerView mMRecyCamp;



    /*网络请求参数*/
    private int page=1;  //当前页
    private static final String TAG = "NDSetCampNumFragment";
    private int limit=50; //分页的最大数量
    private SelectUnitLiveBean selectUnitLiveBean;     //上级页面传递过来
    private String token;                              //用户token
    private String unit_id;                            //单位id
    private NDCampNumRecyAdapter adapter;
    /**
     * Filled only by a fetch that answers OK with a non-zero total, and stays null until then; the
     * adapter callback indexes into it with the camp position it receives.
     */
    private List<SelectCampBean.DataBean.ListBean> beanList;
    /**
     * Null until setListener is called; until then both buttons do nothing when tapped.
     */
    private NDBrainstormingFragment.OnChildChangeListener onChildChangeListener;

    public void setListener(NDBrainstormingFragment.OnChildChangeListener onChildChangeListener) {
        this.onChildChangeListener = onChildChangeListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflate = inflater.inflate(R.layout.fragment_ndset_camp_num, container, false);
        // initView must run first, because initData uses the refresh layout and the RecyclerView
        // it binds.
        initView();
        initData();
        initClick();
        return inflate;
    }

    private void initClick() {
        mTvReturn.setOnClickListener(v -> {
            if (onChildChangeListener != null) {
                onChildChangeListener.onStartTeamCamp();
            }
        });
        mMTvNext.setOnClickListener(v -> {
            if (onChildChangeListener != null) {
                onChildChangeListener.onStartBrainStorm();
            }
        });
    }

    /**
     * Needs the host activity's intent to carry a SelectUnitLiveBean extra and a logged-in user,
     * since unit_id and token are read from them without null checks.
     */
    private void initData() {
        //接收Intent传递过来的单位信息
        selectUnitLiveBean = (SelectUnitLiveBean) getActivity().getIntent().getSerializableExtra("SelectUnitLiveBean");
        token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();           //用户token
        unit_id = selectUnitLiveBean.getData().getUnit_id();                                     //单位id
        /*网络请求*/
        netWork_selectCamp();
        // finishRefresh is called as soon as the request is sent, without waiting for the reply;
        // the loading dialog shows the request's progress instead.
        mCampRefresh.setOnRefreshListener(refreshLayout -> {
            //刷新时重新请求营地
            netWork_selectCamp();
            refreshLayout.finishRefresh();
        });
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        // The adapter is created after the first request is sent; the reply reaches it only inside
        // runOnUiThread.
        adapter = new NDCampNumRecyAdapter(getActivity());
        mMRecyCamp.setLayoutManager(manager);
        mMRecyCamp.setAdapter(adapter);
        // Called with the tapped camp's position and that camp's group adapter; every group of the
        // camp goes into one request with camp id "0".
        adapter.setListener((campPosition, groupAdapter) -> {
           beanList.get(campPosition).getCamp_id();
           ArrayList<String> strGroupList = new ArrayList<>();
           if (beanList.get(campPosition) != null){
            List<SelectCampBean.DataBean.ListBean.GroupsBean> groupsList = beanList.get(campPosition).getGroups();
            for (int i = 0; i < groupsList.size(); i++) {
                int group_id = groupsList.get(i).getGroup_id();
                strGroupList.add(group_id + "");
            }
            // Turns the list's text form into a bare comma list, for example ids 3 and 7 give "[3,
            // 7]", then "3,7"; a camp with no groups gives an empty string, which is still posted.
            String group_ids = strGroupList.toString().replace("[", "").replace("]", "").replaceAll(" ", "");
            Log.i(TAG, "阵营中的小组id：" + group_ids);

            //网络请求  批量添加或移除小组
            netWork_updateGroup(group_ids,0+"",token,campPosition,groupAdapter);//点击后，将小组从大组中移除
           }

        });


    }

    /**
     * 点击移除后，将该小组移除
     * @param group_id  小组id ，字符串格式：1,2,3 分割
     * @param camp_id   营地id
     * @param token     用户token
     * @param campPos   营地位置
     * @param groupAdapter  小组适配器对象
     */
    public void netWork_updateGroup(String group_id, String camp_id, String token, int campPos, NDGroupNumRecyAdapter groupAdapter){
        // The URL is built from the token argument, not from the field.
        String batchGroup_url = JsonURL.updateBatchGroup_URL(token);
        HashMap<Object, Object> map = new HashMap<>();
        map.put("group_id",group_id);
        map.put("camp_id",camp_id);
        // The post is asynchronous, so this method returns before any reply arrives.
        PostRequestJSON_Util.getInstance().postJson(batchGroup_url, map, new PostRequestJSON_Util.setResponseListener() {
            @Override
            public void onSuccessful(Response response) {
                try {
                    // The body is read once here and then parsed into a ResultBean.
                    String string = response.body().string();
                    ResultBean resultBean = new Gson().fromJson(string,ResultBean.class);
                    Log.i(TAG, "onSuccessful: "+resultBean.getErrmsg());
                    // Only an errmsg of "OK" triggers the refetch, and only while this screen is
                    // still shown (getActivity() is null once it was left); any other reply leaves
                    // the list as it was.
                    if (resultBean.getErrmsg().equals("OK") && getActivity() != null){
                        getActivity().runOnUiThread(()->{
                            //刷新重新请求
                            netWork_selectCamp();
                            LoadingUtil.dismissloading();
                        });
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // A failed post leaves the list unchanged and shows no message.
            @Override
            public void onFailers(String str) {

            }
        });

    }
    /**
     * 脑暴分营  查询脑暴下的营地
     */
    private void netWork_selectCamp() {
        // The dialog is dismissed in the UI-thread branches below and in onFailure.
        LoadingUtil.showloading(getActivity());
        // Always requests page 1 with limit 50; load-more is turned off in initView, so no later
        // page is ever requested.
        String selectCamp_url = JsonURL.selectCamp_URL(this.page,this.limit, this.unit_id);

        OkhttpUtil.okHttpGet(selectCamp_url, new CallBackUtil() {
            @Override
            public Object onParseResponse(Call call, Response response) {
                // 界面已离开（getActivity() 为 null）时不再更新
                Activity activity = getActivity();
                if (activity == null) {
                    return null;
                }
                try {
                    String string = response.body().string();
                    // Gson returns null for an empty body, which is handled by the branch below.
                    SelectCampBean campBean = new Gson().fromJson(string, SelectCampBean.class);
                    if (campBean !=null ){
                        String errmsg = campBean.getErrmsg();
                        // errmsg is compared with "OK" exactly; any other value falls through to
                        // the toast showing that message.
                        if (errmsg.equals("OK")){
                            activity.runOnUiThread(()->{
                                LoadingUtil.dismissloading();
                                // A total of 0 leaves beanList and the adapter's rows as they
                                // were, so a list that has become empty on the server is not
                                // cleared here.
                                if (campBean.getData().getTotal()!=0){
                                    beanList = campBean.getData().getList();
                                    adapter.setList(beanList,unit_id);
                                }
                            });
                            return null;
                        }
                    }
                    // 错误的回答或空的回答：关掉加载框并提示
                    activity.runOnUiThread(()->{
                        LoadingUtil.dismissloading();
                        // A null bean shows the fixed retry hint; otherwise the server's errmsg is
                        // shown.
                        Toast.makeText(activity, campBean == null ? "加载失败，请下拉刷新重试" : campBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                    // Reading the body failed, so the dialog is closed and the exception message
                    // is shown on the UI thread.
                    activity.runOnUiThread(()->{
                        LoadingUtil.dismissloading();
                        Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
                    });
                }
                return null;
            }

            @Override
            public void onFailure(Call call, Exception e) {
                // A transport failure closes the dialog and shows the exception message only while
                // the fragment is still attached.
                LoadingUtil.dismissloading();
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onResponse(Object response) {

            }
        });
    }

    private void initView() {
        mCampRefresh = (SmartRefreshLayout) inflate.findViewById(R.id.campRefresh);
        // Pull-up load-more is turned off because only the first page is ever fetched.
        mCampRefresh.setEnableLoadMore(false);
        mMLineAllot = (LinearLayout) inflate.findViewById(R.id.mLine_allot);
        mMRecyCamp = (RecyclerView) inflate.findViewById(R.id.mRecyCamp);
        mTvReturn = (TextView) inflate.findViewById(R.id.tv_return);
        mMTvNext = (TextView) inflate.findViewById(R.id.mTv_next);
    }
}

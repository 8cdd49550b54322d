/*
 * Builds the user page as a fixed six-entry menu shown by UserInfoAdapter, plus login data read at
 * view creation. onCreateView must call initView first, since the refresh and list setup use the
 * views it finds. Refresh only redraws the menu, and load-more ends at once with no more data. The
 * token, uid and a saved phone and password are loaded, though only the phone is logged.
 */
package com.example.android.new_nds_study.mine.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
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
import com.example.android.new_nds_study.mine.adapter.UserInfoAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class UserInfoFragment extends Fragment {
    private String uid;
    private String token;
    private List<String> user_TitleList;

    private RecyclerView mUserRecycler;
    private SmartRefreshLayout mUserRefresh;
    private LinearLayout mLineUserInfo;
    private String user_phones;
    private String user_psws;

    /**
     * These six titles are the whole menu; nothing adds to or removes from it later.
     */
    private String[] mTV_Title = {"我的评价", "我的订单", "我的证书", "本地文件", "清除缓存", "设置"};
    private UserInfoAdapter adapter;

    public UserInfoFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View inflate = inflater.inflate(R.layout.fragment_user_info, container, false);
        initView(inflate);
        initUserRefresh();
        initRecyData();
        initUserInfo();
        return inflate;
    }

    private void initUserInfo() {
        token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();
        uid = NDUserTool.getInstance().getUserinfoBean().getUid();
        // Reads from the private preferences file "mm"; a missing key yields an empty string.
        SharedPreferences sp = getActivity().getSharedPreferences("mm", Context.MODE_PRIVATE);
        user_phones = sp.getString("user_phone", "");
        user_psws = sp.getString("user_psw", "");
        Log.i("userinfo2",user_phones);

    }


    private void initRecyData() {
        user_TitleList = new ArrayList<>();
        for (int i = 0; i < mTV_Title.length; i++) {
            user_TitleList.add(mTV_Title[i]);
        }

        mUserRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new UserInfoAdapter(user_TitleList, getActivity());
        // Stable ids are enabled before the adapter is attached, because RecyclerView rejects this
        // call once observers are registered.
        adapter.setHasStableIds(true);
        mUserRecycler.setAdapter(adapter);


    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the menu each time the page returns to the foreground; adapter was set in
        // onCreateView, which runs before onResume.
        adapter.notifyDataSetChanged();
    }

    private void initUserRefresh() {
        mUserRefresh.setEnableLoadMore(true);
        // Reloads nothing: it redraws the same six rows and reports success straight away.
        mUserRefresh.setOnRefreshListener(refreshlayout -> {//下拉刷新
            adapter.notifyDataSetChanged();
            refreshlayout.finishRefresh(true);
        });
        // Load-more is enabled but ends immediately and marks the footer as having no more data,
        // since the menu never grows.
        mUserRefresh.setOnLoadMoreListener(refreshLayout -> {//上拉加载
            mUserRefresh.finishLoadMore();
            mUserRefresh.finishLoadMoreWithNoMoreData();
        });
    }

    private void initView(View inflate) {
        mUserRecycler = inflate.findViewById(R.id.user_recycler);
        mUserRefresh = inflate.findViewById(R.id.user_refresh);
        mLineUserInfo = inflate.findViewById(R.id.mline_userinfo);

    }

}

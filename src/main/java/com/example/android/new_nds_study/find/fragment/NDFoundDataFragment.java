/*
 * Shows one category's items in a pull-to-refresh list with paging. The category id comes from the
 * fragment arguments. initNetWork requests the current page of size limit, parses it with Gson,
 * and either replaces beanList (page 1) or appends to it, then hands that same list to the adapter
 * on the UI thread. Refresh resets to page 1, load-more moves to the next page, and onResume
 * reloads page 1 each time the fragment resumes. Tapping a row opens the web screen with that
 * item's url, title and first picture.
 */
package com.example.android.new_nds_study.find.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.find.activity.FindWebActivity;
import com.example.android.new_nds_study.find.adapter.FindDataRecyAdapter;
import com.example.android.new_nds_study.find.bean.FindDataBean;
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

public class NDFoundDataFragment extends Fragment {

    private static final String TAG = "NDFoundDataFragment";
    private View view;
    private int category_Id;
    private RecyclerView mFindRecy;
    private FindDataRecyAdapter adapter;
    /**
     * One-based page number; the refresh and resume paths reset it to 1 and load-more increments
     * it before each request.
     */
    private int page = 1;
    private int limit = 20;
    /**
     * Collects every loaded page. The adapter and the tap handler both read this same list, so its
     * positions match the rows shown.
     */
    private List<FindDataBean.DataBean.ListBean> beanList = new ArrayList<>();
    private LinearLayout mLineNoData;
    private SmartRefreshLayout mFindRefresh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_ndfound_data, container, false);

        initView(view);
        initData();
        initNetWork();
        return view;
    }

    private void initNetWork() {


        String url = JsonURL.findData_URL(category_Id, page, limit);
        Log.i(TAG, "initNetWork: " + url);
        //开启请求
        OkhttpUtil.okHttpGet(url, new CallBackUtil() {
            @Override
            public Object onParseResponse(Call call, Response response) {

                try {
                    String json = response.body().string();
                    Gson gson = new Gson();
                    FindDataBean bean = gson.fromJson(json, FindDataBean.class);
                    List<FindDataBean.DataBean.ListBean> listData = bean.getData().getList();

                    // Page 1 replaces the list contents so a refresh does not duplicate rows;
                    // later pages are appended after what is already shown.
                    if (page == 1) {
                        beanList.clear();
                        if (listData != null) {
                            beanList.addAll(listData);
                        }
                    } else {
                        beanList.addAll(listData);
                    }

                    mFindRefresh.finishRefresh();
                    // Load-more is marked as having no more data only when a page comes back short.
                    if (listData == null || listData.size() < limit) {
                        // With limit 20, a full page of 20 keeps load-more open, while 7 items or
                        // a null list marks the end.
                        mFindRefresh.finishLoadMoreWithNoMoreData();
                    } else {
                        mFindRefresh.finishLoadMore();
                    }

                    FragmentActivity activity = getActivity();
                    // Once the fragment is detached there is no activity to post to, so the parsed
                    // data stays in beanList without updating the views.
                    if (activity == null) {
                        return null;
                    }
                    activity.runOnUiThread(() -> {

                        adapter.setListData(beanList);
                        // The empty-state layout is shown only when no rows at all have been
                        // loaded.
                        if (beanList == null || beanList.size() == 0) {
                            mLineNoData.setVisibility(View.VISIBLE);
                        } else {
                            mLineNoData.setVisibility(View.GONE);
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void onFailure(Call call, Exception e) {

            }

            @Override
            public void onResponse(Object o) {

            }
        });

    }

    private void initData() {

        // The key must match the one NDFoundFragment's pager adapter writes. getArguments must be
        // non-null, so the fragment has to be created with a bundle.
        category_Id = getArguments().getInt("category_Id");
    }

    private void initView(View view) {

        mFindRefresh = (SmartRefreshLayout) view.findViewById(R.id.find_refresh);
        mFindRecy = (RecyclerView) view.findViewById(R.id.find_recy);
        mLineNoData = (LinearLayout) view.findViewById(R.id.line_no);

        //加载更多
        mFindRefresh.setEnableLoadMore(true);
        mFindRefresh.setOnRefreshListener(refreshLayout -> {
            // Clearing here empties the backing list at once; the new first page refills it when
            // the response arrives.
            page = 1;
            beanList.clear();
            initNetWork();
            // The spinner ends right away rather than waiting for the response, and the response
            // handler calls finishRefresh again.
            refreshLayout.finishRefresh();
        });
        mFindRefresh.setOnLoadMoreListener(refreshLayout -> {
            // Requests the next page; the response handler appends its rows.
            page++;
            initNetWork();
            refreshLayout.finishLoadMore();
        });

        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        adapter = new FindDataRecyAdapter(getActivity());
        mFindRecy.setLayoutManager(manager);
        mFindRecy.setAdapter(adapter);

        adapter.setClickListener(position -> {

            Intent intent = new Intent(getActivity(), FindWebActivity.class);
            // Position indexes the fragment's own beanList, the same list given to the adapter, so
            // it names the tapped item; "image" is added only when the item has at least one
            // picture.
            intent.putExtra("url", beanList.get(position).getUrl());
            intent.putExtra("title", beanList.get(position).getTitle());
            List<String> pictures = beanList.get(position).getPictures();
            if (pictures != null && pictures.size() != 0) {
                intent.putExtra("image", pictures.get(0));
            }
            startActivity(intent);
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting to page 1 makes a resume reload the first page and replace the list rather
        // than append to it.
        page = 1;
        initNetWork();
    }
}

/*
 * Shows the files attached to one unit in a list and opens a tapped file inside the host activity.
 * onCreateView wires the views and pull-to-refresh first. initdata then reads the unit id and
 * login token and asks a DataPresenter for page 1. The presenter answers through success, which
 * builds the adapter and its click handler. A pull-to-refresh repeats the same request after a
 * two-second delay, and onDestroy detaches the presenter.
 */
package com.example.android.new_nds_study.course.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.andview.refreshview.XRefreshView;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.course.adapter.DataAdapter;
import com.example.android.new_nds_study.course.mvp.bean.Data_Bean;
import com.example.android.new_nds_study.course.mvp.presenter.DataPresenter;
import com.example.android.new_nds_study.course.mvp.view.DataPresenterListener;
import com.example.android.new_nds_study.fileReader.FileReaderFragment;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;
import com.example.android.new_nds_study.util.NetWork.LoadingUtil;

public class DataFragment extends Fragment implements DataPresenterListener {
    private String TAG = "DataFragment";
    private View view;
    private RecyclerView data_recycler;
    private LinearLayout activity_item;
    private DataPresenter dataPresenter;
    private String unit_id;
    private String token;
    /**
     * Sent unchanged with every request. Neither related nor page is changed anywhere here, so
     * each refresh asks for the same first page.
     */
    private int related = 1;
    private int page = 1;
    private DataAdapter dataAdapter;
    private XRefreshView data_refresh;
    private Handler mainHandler;
    /**
     * The host activity's support FragmentManager, set in initdata. Viewer fragments are added to
     * its R.id.detail_relarive container, not to this fragment's child manager.
     */
    private FragmentManager managers;
    private FragmentTransaction transaction;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.datafragment, container, false);
        // initview runs before initdata, so the refresh listener exists before dataPresenter does.
        // The listener only fires on a later user pull, by which time the presenter has been
        // created.
        initview();
        initdata();
        return view;
    }

    private void initdata() {
        // The fragment must be created with an arguments Bundle, since a null from getArguments()
        // would throw here.
        unit_id = getArguments().getString("unit_id");
        LogUtil.i(TAG, "unit_id是" + unit_id);

        token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();

        dataPresenter = new DataPresenter(this);

        dataPresenter.getData(page, token, unit_id, related);


        managers = getActivity().getSupportFragmentManager();
        transaction = managers.beginTransaction();
    }

    private void initview() {

        data_recycler = (RecyclerView) view.findViewById(R.id.data_recycler);
        activity_item = (LinearLayout) view.findViewById(R.id.activity_item);

        data_refresh = (XRefreshView) view.findViewById(R.id.data_refresh);
        // Only pull-down refresh is enabled. Load-more and auto load-more are off, so onLoadMore
        // below is not expected to fire.
        data_refresh.setPullLoadEnable(false);
        data_refresh.setPullRefreshEnable(true);
        data_refresh.setAutoLoadMore(false);


        //刷新数据
        reflash();

    }


    @Override
    public void success(Data_Bean data_bean) {

        // An empty list leaves activity_item visible and keeps any adapter from an earlier
        // response. A non-empty list replaces the layout manager and adapter entirely on each
        // call.
        if (data_bean.getData().getList().size() != 0) {
            activity_item.setVisibility(View.GONE);

            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            data_recycler.setLayoutManager(manager);
            dataAdapter = new DataAdapter(getActivity(), data_bean);
            data_recycler.setAdapter(dataAdapter);

            dataAdapter.setClickListener(new DataAdapter.DataAdaptLister() {
                @Override
                public void DataAdaptClick(int position, String title, String filepath, String str) {


                    // The extension is lowercased before comparing, so ".JPG" or ".Mp4" also take
                    // the picture/video branch. Anything else, such as ".pdf" or an empty string,
                    // goes to FileReaderFragment.
                    if (str.toLowerCase().equals(".mp4") || str.toLowerCase().equals(".jpg")
                            || str.toLowerCase().equals(".png") || str.toLowerCase().equals(".jpeg")) {
                        LoadingUtil.showloading(getActivity());
                        NDPictureDetailFragment NDPictureDetailFragment = new NDPictureDetailFragment();
                        // A FragmentTransaction can be committed only once, so each click begins a
                        // fresh one instead of reusing the field's earlier value.
                        transaction = managers.beginTransaction();
                        transaction.add(R.id.detail_relarive, NDPictureDetailFragment, "NDPictureDetailFragment");
                        Bundle bundle = new Bundle();
                        bundle.putString("filepath", filepath);
                        bundle.putString("title", title);
                        NDPictureDetailFragment.setArguments(bundle);
                        // Adding to the back stack lets Back remove the viewer and reveal this
                        // list again.
                        transaction.addToBackStack(null);
                        transaction.commit();
                    } else {
                        FileReaderFragment readerFragment;
                        readerFragment = FileReaderFragment.getInstance(title, filepath);
                        transaction = managers.beginTransaction();
                        transaction.add(R.id.detail_relarive, readerFragment, "FileReaderFragment");
                        transaction.addToBackStack(null);
                        transaction.commit();
                    }
                }
            });
        }

    }

    private void reflash() {
        data_refresh.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The spinner stops before the request is issued, so the refreshed list
                        // appears later, when success runs again.
                        data_refresh.stopRefresh();
                        dataPresenter.getData(page, token, unit_id, related);
                    }
                }, 2000);

            }

            @Override
            public void onRefresh(boolean b) {

            }

            @Override
            public void onLoadMore(boolean isSilence) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        data_refresh.stopLoadMore();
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
    public void onDestroy() {
        super.onDestroy();
        dataPresenter.detach();
    }
}

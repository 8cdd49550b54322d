/*
 * Shows a two-row choice for the host activity's barrage (弹幕) permission and reports the chosen
 * mode back to that activity. onCreateView reads the current mode `bm` from the hosting
 * NDRomote_contorl_Activity, sets up the list, then fills it. initdata rebuilds both rows from
 * `bm` and installs the click handler. A tap marks that row and opens a confirmation dialog.
 * Confirming writes "" or "close" into `bm` and passes it to the activity through the listener
 * that onAttach takes from it, so the host must be that activity class and implement the
 * interface.
 */
package com.example.android.new_nds_study.teacher.fragment.barrage_permissions;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.teacher.Bean.NDTInteractiveBean;
import com.example.android.new_nds_study.teacher.activity.NDRomote_contorl_Activity;
import com.example.android.new_nds_study.teacher.adapter.NDT_Interactive_Adapter;
import com.example.android.new_nds_study.util.Dialog.CustomDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 弹幕权限
 */
public class NDBarragePermissFragment extends Fragment {
    private static final String TAG = "NDBarragePermiss";
    private View view;
    private RecyclerView ndbarrage_recycler;
    private SmartRefreshLayout ndinter_refresh;
    private List<NDTInteractiveBean> ndtInteractiveBeans = new ArrayList<>();
    /**
     * Order matters: index 0 pairs with a null or empty `bm` and index 1 with "close", both in
     * initdata and in dialog.
     */
    private String [] titles = {"发送弹幕","关闭大屏弹幕"};
    private NDTInteractiveBean ndtInteractiveBean;
    private NDT_Interactive_Adapter ndt_interactive_adapter;
    /**
     * Copied from the host in onCreateView and changed only when the dialog is confirmed, so it
     * always holds the last confirmed mode.
     */
    private String bm = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view =inflater.inflate(R.layout.fragment_ndbarrage_permiss,container,false);
        // Throws ClassCastException if this fragment is hosted by any other activity.
        NDRomote_contorl_Activity ndRomote_contorl_activity = (NDRomote_contorl_Activity) getActivity();
        bm = ndRomote_contorl_activity.bm;
        initview();
        initdata();
        return view;
    }

    private void initview() {
        ndbarrage_recycler = view.findViewById(R.id.ndbarrage_recycler);
        ndinter_refresh = view.findViewById(R.id.ndinter_refresh);
        //自定义分割线
        ndbarrage_recycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.left = 10;
                outRect.right = 10;
                outRect.bottom = 10;
                outRect.top = 10;
            }
        });
        ndt_interactive_adapter = new NDT_Interactive_Adapter(getActivity());
        ndbarrage_recycler.setAdapter(ndt_interactive_adapter);
        //实例化线性布局管理器
        LinearLayoutManager manager1 = new LinearLayoutManager(getActivity());
        //设置线性布局管理器的方向
        manager1.setOrientation(LinearLayoutManager.VERTICAL);
        //recyclerView添加线性布局管理器
        ndbarrage_recycler.setLayoutManager(manager1);
        //SmartRefreshLayout
        ndinter_refresh.setEnableAutoLoadMore(false);
        // A pull-to-refresh rebuilds the rows from `bm`, which drops any tapped but unconfirmed
        // choice; the data is local, so the refresh finishes at once.
        ndinter_refresh.setOnRefreshListener(refreshLayout -> {
            ndtInteractiveBeans.clear();
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initdata();
                }
            });
            refreshLayout.finishRefresh();
        });
        //上拉加载
        ndinter_refresh.setOnLoadMoreListener(refreshLayout -> {
            refreshLayout.finishLoadMore();
        });

    }

    private void initdata() {
        // Clearing first keeps the list at exactly two rows when this runs again from refresh or
        // from a cancelled dialog.
        ndtInteractiveBeans.clear();
        for (int i = 0; i < titles.length; i++) {
            ndtInteractiveBean = new NDTInteractiveBean();
            ndtInteractiveBean.setName(titles[i]);
            ndtInteractiveBean.setIscclick(false);
            ndtInteractiveBeans.add(ndtInteractiveBean);
        }
        // A null or empty bm checks the first row and "close" checks the second; any other value
        // leaves both rows unchecked.
        if (bm == null || bm.isEmpty()) {
            ndtInteractiveBeans.get(0).setIscclick(true);
        } else if (bm.equals("close")){
            ndtInteractiveBeans.get(1).setIscclick(true);
        }
        ndt_interactive_adapter.setNdtInteractiveBeans(ndtInteractiveBeans);
        ndt_interactive_adapter.update();

        ndt_interactive_adapter.setClickListener(new NDT_Interactive_Adapter.NDT_Interactive_AdapterLister() {
            @Override
            public void onClick(View view, int pos, NDT_Interactive_Adapter.MyViewHolder myViewHolder) {
                Log.i(TAG, "onClick: " + pos);
                // All flags are reset before the tapped one is set, so only one row is checked at
                // a time, like a radio group.
                for (int i = 0; i < ndtInteractiveBeans.size(); i++) {
                    NDTInteractiveBean ndtInteractiveBean = ndtInteractiveBeans.get(i);
                    ndtInteractiveBean.setIscclick(false);
                }
                NDTInteractiveBean ndtInteractiveBean = ndtInteractiveBeans.get(pos);
                ndtInteractiveBean.setIscclick(true);
                // `bm` is left unchanged here; the tapped row only shows as checked until the
                // dialog is confirmed or cancelled.
                ndt_interactive_adapter.setNdtInteractiveBeans(ndtInteractiveBeans);
                dialog(pos);
            }
        });
    }

    private void dialog(int pos) {
        CustomDialog dialog = new CustomDialog(getContext(),R.style.CustomDialog);
        dialog.setTitle("提示");
        // For example, tapping row 1 shows "是否切换为关闭大屏弹幕?".
        dialog.setMsg("是否切换为" + ndtInteractiveBeans.get(pos).getName() +"?");
        dialog.setOnNegateListener(v -> {
            // This calls cancel rather than dismiss, so the cancel listener set next runs and puts
            // the rows back in line with the unchanged `bm`.
            dialog.cancel();
        });
        dialog.setOnCancelListener(d -> initdata());
        dialog.setOnPositiveListener(v -> {
            // Confirming the first row reports "" to the host and the second reports "close";
            // cancelling restores the rows from bm and dismisses the dialog.
            if (pos == 0) {
                bm = "";
            } else if (pos == 1) {
                bm = "close";
            }
            // The value sent is the stored `bm`, so a later refresh or dialog cancel rebuilds the
            // rows to match what the host received.
            onradioClickListener.onBarragePermissClick(bm);
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Set only in onAttach; stays null until the fragment is attached.
     */
    private onrBarragePermissadioClickListener onradioClickListener;
    public interface onrBarragePermissadioClickListener{
        void onBarragePermissClick(String ok);
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the activity does not implement
        // onrBarragePermissadioClickListener.
        onradioClickListener = (onrBarragePermissadioClickListener) activity;
    }
}

/*
 * Lists three interactive modes as selectable rows and, after a confirmation dialog, reports the
 * chosen mode string to the host activity. The starting mode is copied from
 * NDRomote_contorl_Activity.im. initdata rebuilds the rows and marks the one matching im_str. The
 * host must be that activity type and must implement onInteractiveModeradioClickListener, because
 * both casts are unchecked.
 */
package com.example.android.new_nds_study.teacher.fragment.mode_interactive;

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
import android.widget.Toast;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.condition.mvp.bean.SelectUnitLiveBean;
import com.example.android.new_nds_study.teacher.Bean.NDTInteractiveBean;
import com.example.android.new_nds_study.teacher.activity.NDRomote_contorl_Activity;
import com.example.android.new_nds_study.teacher.adapter.NDT_Interactive_Adapter;
import com.example.android.new_nds_study.util.Dialog.CustomDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class NDInteractiveModeFragment extends Fragment {

    private View view;
    private SmartRefreshLayout ndinter_refresh;
    private RecyclerView ndinter;
    private NDT_Interactive_Adapter ndt_interactive_adapter;
    private static final String TAG = "NDInteractiveMode";
    private NDTInteractiveBean ndtInteractiveBean;
    /**
     * The row order fixes the mapping to mode strings used in initdata and dialog: 0 is "", 1 is
     * "parallel", 2 is "divide".
     */
    private String[] titles = new String[]{"直播模式", "并班模式", "对分模式"};
    private List<NDTInteractiveBean> ndtInteractiveBeans = new ArrayList<>();
    private SelectUnitLiveBean selectUnitLiveBean;
    /**
     * Null or empty means the first mode, so index 0 is marked.
     */
    private String im_str = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_ndinteractive_mode, container, false);
        // Read once, when the view is created; later changes come only from confirmed dialog
        // choices.
        NDRomote_contorl_Activity activity = (NDRomote_contorl_Activity) getActivity();
        im_str = activity.im;
        initview();
        initdata();

        return view;
    }

    private void initview() {
        selectUnitLiveBean = (SelectUnitLiveBean) getActivity().getIntent().getSerializableExtra("SelectUnitLiveBean");
        ndinter = view.findViewById(R.id.ndinter);
        ndinter_refresh = view.findViewById(R.id.ndinter_refresh);
        // Adds a 10 px gap on all four sides of every row.
        ndinter.addItemDecoration(new RecyclerView.ItemDecoration() {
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
        ndinter.setAdapter(ndt_interactive_adapter);
        LinearLayoutManager manager1 = new LinearLayoutManager(getActivity());
        manager1.setOrientation(LinearLayoutManager.VERTICAL);
        ndinter.setLayoutManager(manager1);


        ndinter_refresh.setEnableAutoLoadMore(false);
        // A refresh does no network work; it only rebuilds the three rows from im_str and ends the
        // refresh at once.
        ndinter_refresh.setOnRefreshListener(refreshLayout -> {
            ndtInteractiveBeans.clear();
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initdata();
                }
            });


            //刷新的结束事件  一定要有
            refreshLayout.finishRefresh();
        });
        ndinter_refresh.setOnLoadMoreListener(refreshLayout -> {
            //加载更多的结束事件  一定要有
            refreshLayout.finishLoadMore();

        });

    }

    private void initdata() {
        // Clearing first lets the method be called repeatedly (refresh, dialog cancel) without
        // adding more rows.
        ndtInteractiveBeans.clear();
        for (int i = 0; i < titles.length; i++) {
            ndtInteractiveBean = new NDTInteractiveBean();
            ndtInteractiveBean.setName(titles[i]);
            ndtInteractiveBean.setIscclick(false);
            ndtInteractiveBeans.add(ndtInteractiveBean);
        }
        // An im_str other than "", "parallel" or "divide" leaves no row marked.
        if (im_str == null || im_str.isEmpty()) {
            ndtInteractiveBeans.get(0).setIscclick(true);
        } else if (im_str.equals("parallel")) {
            ndtInteractiveBeans.get(1).setIscclick(true);
        } else if (im_str.equals("divide")) {
            ndtInteractiveBeans.get(2).setIscclick(true);
        }
        ndt_interactive_adapter.setNdtInteractiveBeans(ndtInteractiveBeans);
        ndt_interactive_adapter.update();
        // Each call to initdata replaces the adapter's click listener with a fresh one.
        ndt_interactive_adapter.setClickListener(new NDT_Interactive_Adapter.NDT_Interactive_AdapterLister() {
            @Override
            public void onClick(View view, int i, NDT_Interactive_Adapter.MyViewHolder viewHolder) {
                Log.i(TAG, "onClick: " + i);

                if (i == 1) {
                    // The parallel-class mode is refused only when the course has exactly one
                    // classroom; the mark and the dialog are then skipped.
                    if (selectUnitLiveBean.getData().getClassroom().size() == 1) {
                        Toast.makeText(getContext(), "当前课程不是并班课程。", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                for (int j = 0; j < ndtInteractiveBeans.size(); j++) {
                    ndtInteractiveBeans.get(j).setIscclick(false);

                }
                // The mark moves before confirmation. Cancelling the dialog restores the mark
                // from im_str.
                ndtInteractiveBeans.get(i).setIscclick(true);
                ndt_interactive_adapter.setNdtInteractiveBeans(ndtInteractiveBeans);
                dialog(i);
            }
        });


    }

    /**
     * On confirm, the position becomes the stored mode string, for example 2 becomes "divide", and
     * the string is passed to the host. The negative button cancels the dialog, and the cancel
     * listener reruns initdata to restore the mark from the unchanged im_str.
     */
    private void dialog(int positon) {
        CustomDialog customDialog = new CustomDialog(getContext(), R.style.CustomDialog);
        customDialog.setTitle("提示");
        customDialog.setMsg("是否切换为" + ndtInteractiveBeans.get(positon).getName() + "?");
        customDialog.setOnNegateListener(v -> customDialog.cancel());
        customDialog.setOnCancelListener(d -> initdata());
        customDialog.setOnPositiveListener(v -> {
            if (positon == 0) {
                im_str = "";
            } else if (positon == 1) {
                im_str = "parallel";
            } else if (positon == 2) {
                im_str = "divide";
            }

            // onradioClickListener is set in onAttach, so it is present once the fragment is
            // attached to its host.
            onradioClickListener.onInteractiveModeradioClick(im_str);
            customDialog.dismiss();
        });
        customDialog.show();
    }


    /**
     * 接口回调
     */
    private onInteractiveModeradioClickListener onradioClickListener;

    public interface onInteractiveModeradioClickListener {
        void onInteractiveModeradioClick(String positon);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host activity does not implement the interface.
        onradioClickListener = (onInteractiveModeradioClickListener) activity;

    }
}

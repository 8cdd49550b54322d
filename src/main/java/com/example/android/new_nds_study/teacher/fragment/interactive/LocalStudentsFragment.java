/*
 * Shows two views of the same terminals: a four-column grid of online terminals that pass the
 * video filter in appendIfVideoTerminal, and a horizontal strip of the ones picked, in tap order.
 * initData fills the online list by an HTTP request, both when the view is created and on
 * pull-to-refresh, and EventBus events then add or drop single terminals. Avatar taps in either
 * adapter call back into this fragment through DataListController. Its methods change both lists,
 * notify both adapters and forward each change to the SelectedListController, which can refuse
 * adds and removes. The online adapter reads the static selectedList while binding, so every
 * change to the selection must also rebind the affected online rows to keep their order badges
 * right.
 */
package com.example.android.new_nds_study.teacher.fragment.interactive;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.condition.mvp.bean.SelectUnitLiveBean;
import com.example.android.new_nds_study.network.JsonURL;
import com.example.android.new_nds_study.okhttp.CallBackUtil;
import com.example.android.new_nds_study.okhttp.OkhttpUtil;
import com.example.android.new_nds_study.teacher.Bean.Onlin_eterminal_listbean;
import com.example.android.new_nds_study.teacher.adapter.QuickAdapter;
import com.example.android.new_nds_study.util.EventBusBean;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 在线教学终端列表
 */
public class LocalStudentsFragment extends Fragment implements DataListController {

    @BindView(R.id.rv_students_online)
    RecyclerView rv_students_online;

    @BindView(R.id.rv_students_selected)
    RecyclerView rv_students_selected;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    private SelectUnitLiveBean selectUnitLiveBean;
    private Unbinder unbinder;

    private OnlineListAdapter onlineListAdapter;
    private SelectedListAdapter selectedListAdapter;

    /**
     * Static, so the static nested adapters can read them directly; every instance of this
     * fragment shares these two lists, and entries persist after the view is destroyed until
     * initData clears them.
     */
    private static List<Onlin_eterminal_listbean.DataBean.ListBean> onlineList = new ArrayList<>();
    /**
     * The same bean objects sit in both lists, so indexOf links a selected entry back to its
     * online row; a selected entry's position plus one is the badge number its online row shows.
     */
    private static List<Onlin_eterminal_listbean.DataBean.ListBean> selectedList = new ArrayList<>();
    /**
     * Set by the host before use; while it is null, selectedListInsert does nothing, but removals
     * still update the lists locally.
     */
    NDInteractFragment.SelectedListController selectedListController;

    public LocalStudentsFragment() {
    }

    public void setSelectedListController(NDInteractFragment.SelectedListController selectedListController) {
        this.selectedListController = selectedListController;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The unit comes from the host activity's intent; if the extra is missing, initData skips
        // the request and only stops the refresh spinner.
        FragmentActivity activity = getActivity();
        Intent intent = activity.getIntent();
        selectUnitLiveBean = (SelectUnitLiveBean) intent.getSerializableExtra("SelectUnitLiveBean");
        return inflater.inflate(R.layout.fragment_interactive_local_students, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding and initView must run before initData, which notifies the adapters that initView
        // creates; the EventBus registration is undone in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    private void initData() {
        // Both lists are emptied before the request, and the adapters are told at once.
        onlineList.clear();
        selectedList.clear();
        onlineListAdapter.notifyDataSetChanged();
        selectedListAdapter.notifyDataSetChanged();
        if (selectUnitLiveBean != null) {
            String unit_id = selectUnitLiveBean.getData().getUnit_id();
            String token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();
            // The third URL argument is passed as an empty string; onParseResponse turns the raw
            // response into a bean, and onResponse then receives that bean or null.
            OkhttpUtil.okHttpGet(JsonURL.online_terminal_lits(unit_id, token, ""), new CallBackUtil<Onlin_eterminal_listbean>() {
                @Override
                public Onlin_eterminal_listbean onParseResponse(Call call, Response response) {
                    // Stays null when the HTTP status is not successful or reading the body
                    // throws, and onResponse treats a null bean as a failure.
                    Onlin_eterminal_listbean onlin_eterminal_listbean = null;
                    if (response.isSuccessful()) {
                        try {
                            String string = response.body().string();
                            Gson gson = new Gson();
                            onlin_eterminal_listbean = gson.fromJson(string, Onlin_eterminal_listbean.class);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    return onlin_eterminal_listbean;
                }

                @Override
                public void onFailure(Call call, Exception e) {
                    onFetchDataFailed();
                }

                @Override
                public void onResponse(Onlin_eterminal_listbean response) {
                    // Success needs a non-null bean, errcode 0 and a non-null data object; every
                    // other outcome falls through to onFetchDataFailed. A null list inside data
                    // still counts as success and adds nothing.
                    if (response != null) {
                        int errcode = response.getErrcode();
                        if (errcode == 0) {
                            Onlin_eterminal_listbean.DataBean data = response.getData();
                            if (data != null) {
                                List<Onlin_eterminal_listbean.DataBean.ListBean> list = data.getList();
                                onFetchDataSuccess(list);
                                return;
                            }
                        }
                    }
                    onFetchDataFailed();
                }
            });
        } else {
            onFetchDataFailed();
        }
    }

    private void onFetchDataSuccess(List<Onlin_eterminal_listbean.DataBean.ListBean> list) {
        // Results that arrive while the fragment is not visible are dropped, leaving the lists and
        // the spinner unchanged.
        if (!isVisible()) {
            return;
        }
        refreshLayout.setRefreshing(false);
        // A null or empty list only stops the spinner; initData already refreshed both adapters.
        if (list != null && !list.isEmpty()) {
            for (Onlin_eterminal_listbean.DataBean.ListBean data : list) {
                // contains uses ListBean.equals to skip entries already in the list, such as one
                // added by an online event while the request was pending.
                if (!onlineList.contains(data)) {
                    appendIfVideoTerminal(onlineList, data);
                }
            }
            onlineListAdapter.notifyDataSetChanged();
            selectedListAdapter.notifyDataSetChanged();
        }
    }

    private void onFetchDataFailed() {
        if (!isVisible()) {
            return;
        }
        refreshLayout.setRefreshing(false);
    }

    /**
     * what 100 carries a ListBean for a terminal that came online, and 101 carries the id string
     * of one that went offline. A payload of the wrong type is logged and ignored, and any other
     * code does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBean eventBusBean) {
        int what = eventBusBean.getWhat();
        switch (what) {
            case 100://用户上线了
                try {
                    Onlin_eterminal_listbean.DataBean.ListBean listBean = (Onlin_eterminal_listbean.DataBean.ListBean) eventBusBean.getObject();
                    onlineListInsert(listBean);
                } catch (ClassCastException e) {
                    e.printStackTrace();
                }
                break;
            case 101://用户离线了
                try {
                    String listId = (String) eventBusBean.getObject();
                    onlineListRemove(listId);
                } catch (ClassCastException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 只添加支持视频互动、类型为0的终端，当前用户自己除外
     */
    private void appendIfVideoTerminal(List<Onlin_eterminal_listbean.DataBean.ListBean> datas, Onlin_eterminal_listbean.DataBean.ListBean data) {
        // Example: type "0", videointeract "1" and an id different from the logged-in uid is
        // appended; a terminal of type "101", one with videointeract "0", or the user's own
        // terminal is left out.
        String uid = NDUserTool.getInstance().getUserinfoBean().getUid();
        String id = data.getId();
        String type = data.getType();
        String videointeract = data.getVideointeract();//0不支持 1支持

        if (TextUtils.equals(type, "0") &&
                TextUtils.equals(videointeract, "1") &&
                !TextUtils.equals(uid, id)) {//不是当前用户自己
            datas.add(data);
        }
    }

    private void initView() {
        // Item animations are off, so the many notifyItemChanged calls that refresh order badges
        // rebind rows without animating.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        rv_students_online.setLayoutManager(gridLayoutManager);
        rv_students_online.setHasFixedSize(true);
        rv_students_online.setItemAnimator(null);
        rv_students_online.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Each cell gets dp_12 above and dp_6 below, read from the parent's resources on
                // every call.
                int height = parent.getContext().getResources().getDimensionPixelSize(R.dimen.dp_12);
                int bottom = parent.getContext().getResources().getDimensionPixelSize(R.dimen.dp_6);
                outRect.set(0, height, 0, bottom);
            }
        });
        onlineListAdapter = new OnlineListAdapter(onlineList, this);
        rv_students_online.setAdapter(onlineListAdapter);
        // A refresh reruns initData, which empties both lists, including the current selection,
        // before fetching again.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });

        // The selected strip scrolls sideways and keeps tap order, left to right.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rv_students_selected.setLayoutManager(linearLayoutManager);
        rv_students_selected.setItemAnimator(null);
        rv_students_selected.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Each selected item is offset dp_18 from the left and dp_11 from the top.
                int top = parent.getContext().getResources().getDimensionPixelSize(R.dimen.dp_11);
                int left = parent.getContext().getResources().getDimensionPixelSize(R.dimen.dp_18);
                outRect.set(left, top, 0, 0);
            }
        });
        selectedListAdapter = new SelectedListAdapter(selectedList, this);
        rv_students_selected.setAdapter(selectedListAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here ends the EventBus delivery started in onViewCreated once the bound
        // views are released.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void selectedListInsert(int indexOfOnlineList) {
        // An insert needs a controller that allows another selection. The index check then drops a
        // tap on a row whose terminal went offline after it was bound.
        if (selectedListController != null && selectedListController.canAdd()) {
            int size = selectedList.size();
            if (indexOfOnlineList >= onlineList.size()) {//防止用户退出后，还去选择已下线的终端
                return;
            }
            Onlin_eterminal_listbean.DataBean.ListBean dataBean = onlineList.get(indexOfOnlineList);
            // Example: with two terminals already selected, the new one lands at index 2, its
            // online row is rebound to show badge 3, and the container is told last.
            selectedList.add(dataBean);
            onlineListAdapter.notifyItemChanged(indexOfOnlineList);
            selectedListAdapter.notifyItemInserted(size);

            selectedListController.addToContainer(dataBean);
        }
    }

    @Override
    public void selectedListRemove(int indexOfOnlineList, int indexOfSelectedList) {
        // When a controller exists, it may refuse the removal, and it learns which terminal to
        // drop before the lists change. Without a controller the removal still happens locally.
        if (selectedListController != null) {
            if (!selectedListController.canRemove()) {
                return;
            }
            if (indexOfOnlineList >= onlineList.size()) {//防止用户退出后，还去选择已下线的终端
                return;
            }
            Onlin_eterminal_listbean.DataBean.ListBean dataBean = onlineList.get(indexOfOnlineList);
            selectedListController.removeFromContainer(dataBean);
        }

        // Removing an entry shifts every later selected entry down by one, so the loop rebinds
        // each one's online row to renumber its badge. Example: removing index 0 of [A, B, C]
        // turns B's badge from 2 to 1 and C's from 3 to 2.
        selectedList.remove(indexOfSelectedList);
        selectedListAdapter.notifyItemRemoved(indexOfSelectedList);
        onlineListAdapter.notifyItemChanged(indexOfOnlineList);

        int size = selectedList.size();
        for (int i = indexOfSelectedList; i < size; i++) {
            Onlin_eterminal_listbean.DataBean.ListBean listBean = selectedList.get(i);
            int indexOfList = onlineList.indexOf(listBean);
            onlineListAdapter.notifyItemChanged(indexOfList);
        }
    }

    @Override
    public void onlineListInsert(Onlin_eterminal_listbean.DataBean.ListBean dataBean) {
        // Repeated online events for a terminal already listed are ignored; anything new goes
        // through the same video filter as fetched entries.
        if (onlineList.contains(dataBean)) {
            return;
        }
        appendIfVideoTerminal(onlineList, dataBean);
        // Looking the bean up after the filter call shows whether it was appended; when it was, it
        // sits at the end of the list.
        int index = onlineList.indexOf(dataBean);
        // the terminal may have been filtered out and not inserted
        if (index != -1) {
            onlineListAdapter.notifyItemInserted(index);
        }
    }

    @Override
    public void onlineListRemove(String listId) {
        int indexOfOnlineList = -1;
        Onlin_eterminal_listbean.DataBean.ListBean dataBean = null;
        // Scans the whole list and keeps the last entry whose id matches; if none matches,
        // dataBean stays null and the online list is left unchanged.
        for (int i = 0; i < onlineList.size(); i++) {
            Onlin_eterminal_listbean.DataBean.ListBean listBean = onlineList.get(i);
            String id = listBean.getId();
            if (TextUtils.equals(id, listId)) {
                dataBean = listBean;
                indexOfOnlineList = i;
            }
        }
        if (indexOfOnlineList != -1) {
            onlineList.remove(indexOfOnlineList);
            onlineListAdapter.notifyItemRemoved(indexOfOnlineList);
        }

        // An offline terminal that was selected also leaves the strip and the controller's
        // container, and the later selected entries are renumbered as in selectedListRemove.
        int indexOfSelectedList = selectedList.indexOf(dataBean);
        if (indexOfSelectedList != -1) {
            Onlin_eterminal_listbean.DataBean.ListBean remove = selectedList.remove(indexOfSelectedList);
            selectedListAdapter.notifyItemRemoved(indexOfSelectedList);
            if (selectedListController != null) {
                selectedListController.removeFromContainer(remove);
            }

            for (int i = indexOfSelectedList; i < selectedList.size(); i++) {
                Onlin_eterminal_listbean.DataBean.ListBean listBean = selectedList.get(i);
                int index = onlineList.indexOf(listBean);
                onlineListAdapter.notifyItemChanged(index);
            }
        }
    }

    /**
     * Static nested class, so it reaches onlineList through the outer class's static field instead
     * of an instance reference.
     */
    static class SelectedListAdapter extends QuickAdapter<Onlin_eterminal_listbean.DataBean.ListBean> {

        private DataListController controller;

        SelectedListAdapter(List<Onlin_eterminal_listbean.DataBean.ListBean> datas, DataListController controller) {
            super(datas);
            this.controller = controller;
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_rv_blackboard_selected;
        }

        @Override
        public void convert(VH holder, Onlin_eterminal_listbean.DataBean.ListBean data, int position) {
            ImageView ivAvatar = holder.getView(R.id.iv_avatar);
            TextView tvName = holder.getView(R.id.tv_name);
            String id = data.getId();
            String header_image = NDUserTool.getHeaderImage(id);
            Context context = holder.itemView.getContext();
            Glide.with(context).load(header_image).into(ivAvatar);
            String name = data.getName();
            tvName.setText(name);
            // Both positions are looked up at click time, not bind time, because either list may
            // have shifted since this row was bound.
            ivAvatar.setOnClickListener(v -> {
                if (controller != null) {
                    int i = onlineList.indexOf(data);
                    controller.selectedListRemove(i, holder.getAdapterPosition());
                }
            });
        }
    }

    static class OnlineListAdapter extends QuickAdapter<Onlin_eterminal_listbean.DataBean.ListBean> {

        private DataListController controller;

        OnlineListAdapter(List<Onlin_eterminal_listbean.DataBean.ListBean> datas, DataListController controller) {
            super(datas);
            this.controller = controller;
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_rv_blackboard_online;
        }

        @Override
        public void convert(VH holder, Onlin_eterminal_listbean.DataBean.ListBean data, int position) {
            ImageView ivAvatar = holder.getView(R.id.iv_avatar);
            TextView tvName = holder.getView(R.id.tv_name);
            ImageView ivHandsUp = holder.getView(R.id.iv_hands_up);
            TextView tvIndexSup = holder.getView(R.id.tv_index_sup);
            String id = data.getId();
            String header_image = NDUserTool.getHeaderImage(id);
            Context context = holder.itemView.getContext();
            Glide.with(context).load(header_image).into(ivAvatar);
            String name = data.getName();
            String type = data.getType();
            SpannableStringBuilder left = new SpannableStringBuilder(name);
            // Type "101" terminals get the link_writing drawable appended after the name, drawn by
            // an ImageSpan that covers the whole of the appended text.
            if (TextUtils.equals("101", type)) {
                SpannableString icon = new SpannableString("蓝牙");
                ImageSpan imageSpan = new ImageSpan(context, R.drawable.link_writing, ImageSpan.ALIGN_BASELINE);
                icon.setSpan(imageSpan, 0, icon.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                left.append(icon);
            }
            tvName.setText(left);
            // The hand icon and badge are reset first, because a recycled holder may still show
            // another row's state; the badge then shows selection order starting at 1.
            ivHandsUp.setVisibility(View.GONE);
            tvIndexSup.setVisibility(View.GONE);
            int index = selectedList.indexOf(data);
            if (index != -1) {
                tvIndexSup.setVisibility(View.VISIBLE);
                tvIndexSup.setText("" + (index + 1));
            }
            // A tap toggles the terminal: a selected one is removed at its current selected index,
            // and an unselected one is passed on as an insert, which the controller may refuse.
            ivAvatar.setOnClickListener(v -> {
                int index1 = selectedList.indexOf(data);
                if (index1 != -1) {//已选中
                    if (controller != null) {
                        controller.selectedListRemove(holder.getAdapterPosition(), index1);
                    }
                } else {//未选中去选中
                    if (controller != null) {
                        controller.selectedListInsert(holder.getAdapterPosition());
                    }
                }
            });
        }
    }

}

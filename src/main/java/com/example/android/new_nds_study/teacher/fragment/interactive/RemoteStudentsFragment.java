/*
 * Shows a refreshable list of remote terminals that are online for the current unit, and lets the
 * teacher tick entries into a selection that is mirrored to a SelectedListController. A full load
 * happens in initData by HTTP GET and is filtered through appendIfRemoteTerminal; later EventBus
 * messages add or drop single entries. Both lists are static, so every instance of the fragment
 * shares them, and the adapter reads selectedList directly to draw its checkboxes. Row clicks go
 * from ListAdapter back through the DataListController interface into this fragment, which asks
 * the controller whether the change is allowed before it updates the lists and rows. Setup runs in
 * onCreateView and then onViewCreated, and onDestroyView undoes the view binding and event
 * registration.
 */
package com.example.android.new_nds_study.teacher.fragment.interactive;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
import com.example.android.new_nds_study.util.Singleton;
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
 * 远程学生列表界面
 */
public class RemoteStudentsFragment extends Fragment implements DataListController {

    /**
     * Backing list of the adapter: each row position is an index into it, so every change here
     * must be followed by the matching notify call on listAdapter.
     */
    private static List<Onlin_eterminal_listbean.DataBean.ListBean> onlineList = new ArrayList<>();
    /**
     * Entries the teacher has ticked, each taken from onlineList; contains and indexOf on it use
     * the bean's equals method.
     */
    private static List<Onlin_eterminal_listbean.DataBean.ListBean> selectedList = new ArrayList<>();

    @BindView(R.id.rv_students_remote_online)
    RecyclerView rv_students_remote_online;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    private Unbinder unbinder;

    private SelectUnitLiveBean selectUnitLiveBean;

    /**
     * Merges a fetched list into onlineList, skipping entries it already holds by equals, and lets
     * appendIfRemoteTerminal decide which of the rest are kept; the adapter is then redrawn in
     * full.
     */
    private void onFetchDataSuccess(List<Onlin_eterminal_listbean.DataBean.ListBean> mListBeans) {
        // The network callback can arrive after the view is gone or hidden; returning here avoids
        // touching refreshLayout once ButterKnife has unbound it.
        if (!isVisible()) {
            return;
        }
        refreshLayout.setRefreshing(false);

        // A null or empty result stops the spinner but leaves the list as initData cleared it.
        if (mListBeans == null || mListBeans.isEmpty()) {
            return;
        }

        for (Onlin_eterminal_listbean.DataBean.ListBean listBean : mListBeans) {
            if (!onlineList.contains(listBean)) {
                appendIfRemoteTerminal(onlineList, listBean);
            }
        }
        listAdapter.notifyDataSetChanged();
    }

    /**
     * Only ends the pull-to-refresh spinner; the list keeps whatever initData cleared it to.
     */
    private void onFetchDataFailed() {
        if (!isVisible()) {
            return;
        }
        refreshLayout.setRefreshing(false);
    }

    // 只加入类型为 "4" 且不在本教室的终端
    private void appendIfRemoteTerminal(List<Onlin_eterminal_listbean.DataBean.ListBean> temp, Onlin_eterminal_listbean.DataBean.ListBean listBean) {

        // A type "4" entry whose classroom equals this room's id is dropped.
        String roomId = Singleton.getInstance().getAllValueUdpBean().getRoom_id();
        // Example: type "4" with classroom "12" while the room id is "7" is appended; type "3" is
        // not. TextUtils.equals treats two nulls as equal, so a null classroom is dropped when the
        // room id is also null.
        String type = listBean.getType();
        String classroom = listBean.getClassroom();

        if (!TextUtils.equals(type, "4")) {
            return;
        }
        if (TextUtils.equals(classroom, roomId)) {
            return;
        }

        temp.add(listBean);
    }


    /**
     * Set from outside through the setter; while it is null, selectedListInsert does nothing and
     * selectedListRemove skips the permission check.
     */
    NDInteractFragment.SelectedListController selectedListController;

    public void setSelectedListController(NDInteractFragment.SelectedListController selectedListController) {
        this.selectedListController = selectedListController;
    }

    /**
     * Clears both shared lists and reloads from the server; it runs on first view creation and on
     * every pull-to-refresh, so the selection is emptied without calling removeFromContainer for
     * its entries.
     */
    private void initData() {
        onlineList.clear();
        selectedList.clear();
        listAdapter.notifyDataSetChanged();

        // Without the intent's SelectUnitLiveBean there is no unit id to query, so the spinner is
        // just stopped.
        if (selectUnitLiveBean == null) {
            onFetchDataFailed();
            return;
        }

        String unitId = selectUnitLiveBean.getData().getUnit_id();
        String token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();
        String urlRemote = JsonURL.online_terminal_lits(unitId, token, "");
        OkhttpUtil.okHttpGet(urlRemote, new CallBackUtil<Onlin_eterminal_listbean>() {

            @Override
            public Onlin_eterminal_listbean onParseResponse(Call call, Response response) {
                Onlin_eterminal_listbean listbean = null;
                // A non-success status or an IOException while reading the body leaves listbean
                // null, which onResponse treats as no data.
                if (response.isSuccessful()) {

                    try {
                        String strJson = response.body().string();
                        Gson gson = new Gson();
                        listbean = gson.fromJson(strJson, Onlin_eterminal_listbean.class);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
                return listbean;
            }

            @Override
            public void onFailure(Call call, Exception e) {
                onFetchDataFailed();
            }

            @Override
            public void onResponse(Onlin_eterminal_listbean listbean) {
                // Only errcode 0 with a non-null data block reaches onFetchDataSuccess.
                if (listbean != null && listbean.getErrcode() == 0) {
                    Onlin_eterminal_listbean.DataBean data = listbean.getData();
                    if (data != null) {
                        List<Onlin_eterminal_listbean.DataBean.ListBean> list = data.getList();
                        onFetchDataSuccess(list);
                    }
                }

                // Runs on every response, including after a success; it only sets refreshing to
                // false again.
                onFetchDataFailed();
            }
        });

    }

    /**
     * Reads the Serializable extra "SelectUnitLiveBean" from the hosting activity's intent; the
     * result is null when the extra is absent.
     */
    private SelectUnitLiveBean getSelectUnitLiveBean() {
        Intent intent = getActivity().getIntent();
        SelectUnitLiveBean selectUnitLiveBean = (SelectUnitLiveBean) intent.getSerializableExtra("SelectUnitLiveBean");
        return selectUnitLiveBean;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Read here so it is set before initData runs from onViewCreated.
        selectUnitLiveBean = getSelectUnitLiveBean();

        // 绑定布局和碎片，并给一个视图view
        View view = inflater.inflate(R.layout.fragment_interactive_remote_students, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before initView, which uses the bound RecyclerView and
        // SwipeRefreshLayout.
        unbinder = ButterKnife.bind(this, view);

        // Registered before the first fetch, so insert and remove events can arrive while that
        // request is still pending.
        EventBus.getDefault().register(this);
        initView();
        // initView must run first because initData calls notifyDataSetChanged on listAdapter,
        // which initView creates.
        initData();
    }


    private ListAdapter listAdapter;

    private void initView() {

        LinearLayoutManager llm = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rv_students_remote_online.setLayoutManager(llm);
        rv_students_remote_online.setHasFixedSize(true);
        // With no item animator, notifyItemChanged on a ticked or unticked row redraws it
        // directly, with no change animation.
        rv_students_remote_online.setItemAnimator(null);

        //间隔
        rv_students_remote_online.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Each row gets a bottom gap equal to the dp_10 dimension resource in pixels; no
                // other side is offset.
                int dp_10 = parent.getContext().getResources().getDimensionPixelSize(R.dimen.dp_10);
                outRect.set(0, 0, 0, dp_10);
            }
        });

        // The adapter is given onlineList itself, so changes to the static list appear after a
        // notify call without handing over a new list.
        listAdapter = new ListAdapter(onlineList, this);
        rv_students_remote_online.setAdapter(listAdapter);

        // A pull reruns the full load, which also clears the selection.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
    }

    /**
     * Static, so it holds no reference to the fragment; it reaches back only through the
     * DataListController passed in, and reads the static selectedList to set each checkbox.
     */
    static class ListAdapter extends QuickAdapter<Onlin_eterminal_listbean.DataBean.ListBean> {

        private DataListController controller;

        ListAdapter(List<Onlin_eterminal_listbean.DataBean.ListBean> dataBeans, DataListController controller) {
            super(dataBeans);
            this.controller = controller;
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_rv_interactive_remote;
        }

        @Override
        public void convert(VH holder, final Onlin_eterminal_listbean.DataBean.ListBean data, final int position) {
            //1.绑定
            View ll_item = holder.getView(R.id.ll_item);
            // ViewCompat.setElevation takes pixels, so the 2 here is pixels, not dp.
            ViewCompat.setElevation(ll_item, 2);
            CheckBox cb_item = holder.getView(R.id.cb_item);
            //绑定头像
            ImageView iv_avatar = holder.getView(R.id.iv_avatar);
            //绑定名字
            TextView tv_nam = holder.getView(R.id.tv_name);

            //2.赋值
            String imgUrl = NDUserTool.getHeaderImage(data.getId());
            // The avatar URL is built from the entry id by NDUserTool.getHeaderImage, and Glide
            // loads it into the row's ImageView.
            Glide.with(holder.itemView.getContext()).load(imgUrl)
                    .into(iv_avatar);

            String name = data.getName();
            tv_nam.setText(name);

            // Rows are recycled, so the checkbox is reset before being set from selectedList;
            // otherwise a reused row could keep an earlier tick.
            cb_item.setChecked(false);
            if (selectedList.contains(data)) {
                cb_item.setChecked(true);
            }

            //3.监听
            //item做监听
            ll_item.setOnClickListener(v -> {
                // The holder's current position, not the one it was bound at. The controller
                // methods check it against onlineList's size before using it.
                int indexOfSelectedList = selectedList.indexOf(data);
                // A ticked entry is sent for removal and an unticked one for insertion; the
                // listener only forwards the request, and the fragment decides whether it happens.
                if (selectedList.contains(data)) {
                    if (controller != null) {
                        controller.selectedListRemove(holder.getAdapterPosition(), indexOfSelectedList);
                    }
                } else {
                    // indexOfSelectedList == -1 时，说明当前没有选
                    if (controller != null) {
                        controller.selectedListInsert(holder.getAdapterPosition());
                    }
                }
            });
        }
    }


    /**
     * Adds the entry at the given row to the selection when a controller is set and its canAdd
     * allows it. Example: with three online entries, clicking unticked row 1 calls this with 1;
     * onlineList.get(1) is appended to selectedList, row 1 is rebound and shows a tick, and the
     * controller receives the same bean in addToContainer.
     */
    @Override
    public void selectedListInsert(int indexOfOnlistList) {
        if (selectedListController == null) {
            return;
        }
        if (!selectedListController.canAdd()) {
            return;
        }

        if (indexOfOnlistList >= onlineList.size()) {
            return;
        }

        Onlin_eterminal_listbean.DataBean.ListBean listBean = onlineList.get(indexOfOnlistList);
        selectedList.add(listBean);
        listAdapter.notifyItemChanged(indexOfOnlistList);

        if (selectedListController != null) {
            selectedListController.addToContainer(listBean);
        }
    }

    /**
     * Removes a ticked entry; indexOfSelectedList is its position in selectedList found at click
     * time. With a controller set, canRemove must allow it and removeFromContainer gets the bean
     * at the row index; with no controller, the entry leaves selectedList without those checks.
     */
    @Override
    public void selectedListRemove(int indexOfOnlistList, int indexOfSelectedList) {
        if (selectedListController != null) {
            // 如果不能，取消操作
            if (!selectedListController.canRemove()) {
                return;
            }

            if (indexOfOnlistList >= onlineList.size()) {
                return;
            }

            Onlin_eterminal_listbean.DataBean.ListBean listBean = onlineList.get(indexOfOnlistList);
            selectedListController.removeFromContainer(listBean);
        }

        // Rebinding the row after removal lets convert find the entry gone and clear its checkbox.
        selectedList.remove(indexOfSelectedList);
        listAdapter.notifyItemChanged(indexOfOnlistList);

    }


    //实时在线学生列表有人上线
    @Override
    public void onlineListInsert(Onlin_eterminal_listbean.DataBean.ListBean data) {
        // Entries already shown, compared by equals, are ignored, so a repeated online event does
        // not add a second row.
        if (onlineList.contains(data)) {
            return;
        }

        // appendIfRemoteTerminal can reject the entry by type or room. When it accepts, the entry
        // is appended, so indexOf returns the last position.
        appendIfRemoteTerminal(onlineList, data);

        // Example: with two rows, an accepted entry is found at index 2 and notifyItemInserted(2)
        // is called; a rejected one gives -1 and nothing is signalled.
        int index = onlineList.indexOf(data);
        if (index != -1) {
            listAdapter.notifyItemInserted(index);
        }
    }

    //实时在线学生列表下线
    @Override
    public void onlineListRemove(String uid) {
        //1.在situdent_list找到需要删除的对象
        //2.如果分组里有就删除分组中的对象
        //3.刷新学生列表
        Onlin_eterminal_listbean.DataBean.ListBean dataBean = null;

        // Matches by id rather than equals; the loop does not stop early, so if two entries share
        // an id the last one is removed.
        int indexOfOnlistList = -1;
        for (int i = 0; i < onlineList.size(); i++) {
            Onlin_eterminal_listbean.DataBean.ListBean next = onlineList.get(i);
            String uId = next.getId();
            if (TextUtils.equals(uId, uid)) {
                dataBean = next;
                indexOfOnlistList = i;
            }
        }

        if (indexOfOnlistList != -1) {
            onlineList.remove(indexOfOnlistList);
            listAdapter.notifyItemRemoved(indexOfOnlistList);
        }

        // When no id matched, dataBean stays null, so the selection is only touched if it holds a
        // null element.
        int indexOfSelectedList = selectedList.indexOf(dataBean);

        // Unlike selectedListRemove, this path skips canRemove: an entry that goes offline always
        // leaves the selection and the controller's container.
        if (indexOfSelectedList != -1) {
            selectedList.remove(indexOfSelectedList);
            if (selectedListController != null) {
                selectedListController.removeFromContainer(dataBean);
            }
        }

    }

    /**
     * ThreadMode.MAIN delivers events on the main thread, so the list and adapter changes below
     * run on the thread RecyclerView requires.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBean event) {

        // Code 100 carries a ListBean to add and code 101 the id string of the entry to drop;
        // other codes are ignored.
        switch (event.getWhat()) {
            case 100:
                try {
                    Onlin_eterminal_listbean.DataBean.ListBean listBean = (Onlin_eterminal_listbean.DataBean.ListBean) event.getObject();
                    // 在线学生列表，加一个
                    onlineListInsert(listBean);
                } catch (ClassCastException e) {
                    // A payload of the wrong type is logged and dropped, leaving both lists
                    // unchanged.
                    e.printStackTrace();
                }

                break;
            case 101:
                try {
                    String uid = (String) event.getObject();
                    // 学生列表，删掉一个
                    onlineListRemove(uid);
                } catch (ClassCastException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Matches the register in onViewCreated, so no event reaches the fragment after its views
        // are unbound.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}

/*
 * Runs a two-page teacher screen for choosing which handwriting terminals are projected as
 * blackboards. The first page loads the terminal list over HTTP into a 4-column grid and keeps it
 * current from EventBus online and offline events. Tapping avatars builds an ordered selection of
 * at most 16 entries. Picking a screen layout sends the selection over the websocket and flips to
 * the second page, where each selected entry can be checked, zoomed, rotated or cancelled. The
 * adapters never change the lists themselves: they report through DataListObserver, and the
 * fragment edits the two shared static lists and refreshes every adapter that shows them.
 */
package com.example.android.new_nds_study.teacher.fragment.blackboard;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.condition.mvp.bean.SelectUnitLiveBean;
import com.example.android.new_nds_study.network.JsonURL;
import com.example.android.new_nds_study.note.activity.NDMyDrawBaseActivity;
import com.example.android.new_nds_study.okhttp.CallBackUtil;
import com.example.android.new_nds_study.okhttp.OkhttpUtil;
import com.example.android.new_nds_study.teacher.Bean.Onlin_eterminal_listbean;
import com.example.android.new_nds_study.teacher.adapter.QuickAdapter;
import com.example.android.new_nds_study.util.EventBusBean;
import com.example.android.new_nds_study.websocket.NDWebsocketPackageMessageUtil;
import com.example.android.new_nds_study.websocket.NDWebsocketPackageSendMessageUtil;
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
 * Acts as the DataListObserver for its three adapters, so every change to the online or selected
 * list goes through the methods below. It also handles clicks for the bound buttons and for the
 * projection selector overlay.
 */
public class NDBlackboardFragment extends Fragment implements DataListObserver, View.OnClickListener {
    private static final String TAG = "NDBlackboardFragment";

    /**
     * Static flag read only when the board activity is opened, where it is passed on as the
     * "sendData" extra.
     */
    public static boolean sendBoardData = false;

    @BindView(R.id.rl_page1)
    RelativeLayout rl_page1;
    @BindView(R.id.rv_students_online1)
    RecyclerView rv_students_online1;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_counts)
    TextView tv_counts;
    @BindView(R.id.btn_projection)
    TextView btn_projection;
    @BindView(R.id.rv_students_online_selected1)
    RecyclerView rv_students_online_selected1;

    @BindView(R.id.rl_page2)
    RelativeLayout rl_page2;
    @BindView(R.id.rv_students_online_selected2)
    RecyclerView rv_students_online_selected2;

    private Unbinder unbinder;

    /**
     * Static, so the static nested adapters can read both lists directly, and one list is shared
     * by every instance of this fragment. The lists outlive the view, but initData clears both on
     * every load.
     */
    private static List<Onlin_eterminal_listbean.DataBean.ListBean> onlineList = new ArrayList<>();
    /**
     * Selection order matters: position i here is shown as the number i + 1 on the grid cell and
     * sets the order sent in postProjection.
     */
    private static List<Onlin_eterminal_listbean.DataBean.ListBean> selectedList = new ArrayList<>();

    /**
     * Inflated once on first use and then reused; it is added to and removed from the activity's
     * content view rather than this fragment's layout.
     */
    private View view_projection_selector;

    private SelectedListAdapter selectedListAdapter;
    private SelectedList2Adapter selectedList2Adapter;
    private OnlineListAdapter onlineListAdapter;

    /**
     * Upper limit on the selection size, enforced in selectedListInsert and shown as the
     * denominator of the counter text.
     */
    private final int MAX_COUNT = 16;

    private SelectUnitLiveBean selectUnitLiveBean;

    /**
     * Filled with the selected count and MAX_COUNT, e.g. 3 gives "投屏板书：3/16".
     */
    private String text_top_counts_formatter = "投屏板书：%d/%d";

    /**
     * At most one checked row on page 2; compared by reference in SelectedList2Adapter and cleared
     * when its terminal goes offline or everything is cancelled.
     */
    private Onlin_eterminal_listbean.DataBean.ListBean currentCheckedItem = null;
    /**
     * At most one zoomed row on page 2; each change of this field also sends a zoom or cancel-zoom
     * websocket message.
     */
    private Onlin_eterminal_listbean.DataBean.ListBean currentZoomItem = null;

    /**
     * Reads the unit bean from the host activity's intent before inflating. If it is absent,
     * initData skips the request and only stops the refresh indicator.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        selectUnitLiveBean = (SelectUnitLiveBean) getActivity().getIntent().getSerializableExtra("SelectUnitLiveBean");
        return inflater.inflate(R.layout.fragment_ndblackboard, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before initView, which uses them. initView must run before initData,
        // because initData notifies the adapters that initPage1 creates.
        unbinder = ButterKnife.bind(this, view);
        // The check prevents a second registration if the view is recreated while the fragment is
        // still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initView();
        initData();
    }

    /**
     * Page 1 starts visible and page 2 hidden; the two are later swapped only through the flip
     * animations.
     */
    private void initView() {
        rl_page1.setVisibility(View.VISIBLE);
        rl_page2.setVisibility(View.GONE);
        initPage1();
        initPage2();
    }

    private void initPage1() {
        // Online terminals go in a 4-column grid; the selection on the same page is a horizontal
        // strip below it.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        rv_students_online1.setLayoutManager(gridLayoutManager);
        rv_students_online1.setHasFixedSize(true);
        // Removing the item animator lets the frequent notifyItemChanged calls that renumber cells
        // redraw without a change animation.
        rv_students_online1.setItemAnimator(null);
        // Gives each grid cell dp_12 of space above and dp_6 below, with no horizontal offset.
        rv_students_online1.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int defaultPaddingHorizontal = parent.getContext().getResources().getDimensionPixelSize(R.dimen.dp_12);
                int defaultPaddingVertical = parent.getContext().getResources().getDimensionPixelSize(R.dimen.dp_6);
                outRect.set(0, defaultPaddingHorizontal, 0, defaultPaddingVertical);
            }
        });
        onlineListAdapter = new OnlineListAdapter(onlineList, this);
        rv_students_online1.setAdapter(onlineListAdapter);

        // Pulling to refresh reloads from scratch, so any current selection is lost.
        swipeRefreshLayout.setOnRefreshListener(() -> initData());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        rv_students_online_selected1.setLayoutManager(linearLayoutManager);
        rv_students_online_selected1.setItemAnimator(null);
        // Each selected avatar gets dp_18 on its left and dp_11 above.
        rv_students_online_selected1.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int defaultPaddingHorizontal = parent.getContext().getResources().getDimensionPixelSize(R.dimen.dp_11);
                int defaultPaddingVertical = parent.getContext().getResources().getDimensionPixelSize(R.dimen.dp_18);
                outRect.set(defaultPaddingVertical, defaultPaddingHorizontal, 0, 0);
            }
        });

        // This adapter and, later, SelectedList2Adapter wrap the same selectedList object, so one
        // removal must be notified to both.
        selectedListAdapter = new SelectedListAdapter(selectedList, this);
        rv_students_online_selected1.setAdapter(selectedListAdapter);
    }

    /**
     * Only the layout and spacing are set here; the page 2 adapter is created each time anim2Page2
     * runs, so selectedList2Adapter stays null until the first flip.
     */
    private void initPage2() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rv_students_online_selected2.setLayoutManager(linearLayoutManager);
        rv_students_online_selected2.setHasFixedSize(true);
        rv_students_online_selected2.setItemAnimator(null);
        // Adds dp_10 below each page 2 row.
        rv_students_online_selected2.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int defaultPaddingVertical = parent.getContext().getResources().getDimensionPixelSize(R.dimen.dp_10);
                outRect.set(0, 0, 0, defaultPaddingVertical);
            }
        });
    }

    /**
     * Clears both lists and refreshes their adapters before the request, so the screen is empty
     * until a response arrives. The counter and the projection button are reset to 0 and disabled.
     */
    private void initData() {
        onlineList.clear();
        selectedList.clear();
        onlineListAdapter.notifyDataSetChanged();
        selectedListAdapter.notifyDataSetChanged();
        updateSelectedCounts(0);
        if (selectUnitLiveBean != null) {
            String unit_id = selectUnitLiveBean.getData().getUnit_id();
            String token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();
            // The request is built from the unit id, the logged-in user's access token and an
            // empty third argument.
            OkhttpUtil.okHttpGet(JsonURL.online_terminal_lits(unit_id, token, ""), new CallBackUtil<Onlin_eterminal_listbean>() {

                @Override
                public Onlin_eterminal_listbean onParseResponse(Call call, Response response) {
                    Onlin_eterminal_listbean bean = null;
                    if (response.isSuccessful()) {
                        try {
                            String string = response.body().string();
                            Gson gson = new Gson();
                            bean = gson.fromJson(string, Onlin_eterminal_listbean.class);
                            return bean;
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    return bean;
                }

                @Override
                public void onFailure(Call call, Exception e) {
                    onFetchDataFailed();
                }

                // A result counts as success only when it is non-null, its errcode is 0 and its
                // data is present. A null list inside data still goes to onFetchDataSuccess, which
                // ignores it.
                @Override
                public void onResponse(Onlin_eterminal_listbean response) {
                    if (response != null && response.getErrcode() == 0) {
                        Onlin_eterminal_listbean.DataBean data = response.getData();
                        if (data != null) {
                            List<Onlin_eterminal_listbean.DataBean.ListBean> list = data.getList();
                            onFetchDataSuccess(list);
                            return;
                        }
                    }

                    onFetchDataFailed();
                }
            });
        } else {
            onFetchDataFailed();
        }
    }

    /**
     * Skips all work when the fragment is not visible, so a late response never touches a hidden
     * or detached view. This check runs before the refresh indicator is stopped.
     */
    private void onFetchDataSuccess(List<Onlin_eterminal_listbean.DataBean.ListBean> list) {
        if (!isVisible()) {
            return;
        }

        swipeRefreshLayout.setRefreshing(false);
        if (list == null || list.isEmpty()) {
            return;
        }

        // Each entry goes through orderInsertToList, which drops entries whose handwrite is not
        // "1" and places the rest. The contains check skips entries already present, as decided by
        // the bean's equals.
        for (Onlin_eterminal_listbean.DataBean.ListBean item : list) {
            if (!onlineList.contains(item)) {
                orderInsertToList(onlineList, item);
            }
        }
        onlineListAdapter.notifyDataSetChanged();
        selectedListAdapter.notifyDataSetChanged();
        // Passing 0 is correct because initData emptied selectedList before the request.
        updateSelectedCounts(0);
    }

    /**
     * Only stops the refresh indicator; whatever the lists held before is left untouched.
     */
    private void onFetchDataFailed() {
        if (!isVisible()) {
            return;
        }

        swipeRefreshLayout.setRefreshing(false);
    }

    // Own entry goes first, pen devices (type 101) right after it, everything else at the end;
    // entries without handwriting are skipped
    private void orderInsertToList(List<Onlin_eterminal_listbean.DataBean.ListBean> list, Onlin_eterminal_listbean.DataBean.ListBean item) {
        // Example: for the list [own, A], a type "101" entry P goes in at index 1, giving [own, P,
        // A]; a later entry B of another type gives [own, P, A, B]. The pen rule inserts at index
        // 1 whenever the list is non-empty, whatever entry sits at index 0.
        String myUid = NDUserTool.getInstance().getUserinfoBean().getUid();
        String uid = item.getId();
        String type = item.getType();
        String handwrite = item.getHandwrite();
        // Only an exact "1" passes; null or any other value means the entry is dropped.
        if (!TextUtils.equals(handwrite, "1")) {
            return;
        }
        if (TextUtils.equals(myUid, uid)) {
            list.add(0, item);
        } else if (TextUtils.equals(type, "101")) {
            if (list.size() > 0) {
                list.add(1, item);
            } else {
                list.add(item);
            }
        } else {
            list.add(item);
        }
    }

    /**
     * Counts above MAX_COUNT leave the old text in place, but the button state is still updated:
     * it is enabled for any count of at least 1.
     */
    private void updateSelectedCounts(int counts) {
        if (counts <= MAX_COUNT) {
            tv_counts.setText(String.format(text_top_counts_formatter, counts, MAX_COUNT));
        }
        btn_projection.setEnabled(counts > 0);
    }

    /**
     * Draws one online terminal per grid cell and turns a tap on the avatar into an add or remove
     * call on the observer.
     */
    static class OnlineListAdapter extends QuickAdapter<Onlin_eterminal_listbean.DataBean.ListBean> {
        private DataListObserver observer;

        OnlineListAdapter(List<Onlin_eterminal_listbean.DataBean.ListBean> datas, DataListObserver observer) {
            super(datas);
            this.observer = observer;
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

            // The avatar URL comes from the terminal id, even for pen devices that carry a buid.
            String imgurl = NDUserTool.getHeaderImage(data.getId());
            Glide.with(holder.itemView.getContext())
                    .load(imgurl)
                    .into(ivAvatar);

            // Your own entry is labelled "我" in the highlight colour. The default colour is set
            // first because recycled holders keep the previous cell's colour.
            String myUid = NDUserTool.getInstance().getUserinfoBean().getUid();
            String uid = data.getId();

            String name = data.getName();
            tvName.setTextColor(Color.parseColor("#292A2D"));
            if (TextUtils.equals(myUid, uid)) {
                name = "我";
                tvName.setTextColor(Color.parseColor("#5393FF"));
            }

            String type = data.getType();
            SpannableStringBuilder ssb = new SpannableStringBuilder(name);
            // For pen devices the text "蓝牙" is appended, and the ImageSpan covering it draws the
            // link_writing drawable over those characters.
            if (TextUtils.equals("101", type)) {
                SpannableString ss = new SpannableString("蓝牙");
                ss.setSpan(new ImageSpan(holder.itemView.getContext(), R.drawable.link_writing, ImageSpan.ALIGN_BASELINE), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.append(ss);
            }
            tvName.setText(ssb);

            // Both markers are hidden first so a recycled holder does not keep another entry's
            // state; the number is then shown only for selected entries.
            ivHandsUp.setVisibility(View.GONE);
            tvIndexSup.setVisibility(View.GONE);

            // Example: an entry at index 2 of selectedList shows "3".
            int index = selectedList.indexOf(data);
            if (index != -1) {
                tvIndexSup.setVisibility(View.VISIBLE);
                tvIndexSup.setText(index + 1 + "");
            }

            ivAvatar.setOnClickListener(view -> {
                // The index is looked up again at tap time instead of reusing the bound value,
                // because removals may have shifted the selection since the bind.
                int indexOfSelected = selectedList.indexOf(data);
                if (indexOfSelected != -1) {
                    // 取消投放
                    if (observer != null) {
                        // Passes the holder's current position together with the current index
                        // in selectedList.
                        observer.selectedListRemove(holder.getAdapterPosition(), indexOfSelected);
                    }
                } else {
                    // 添加至投放
                    if (observer != null) {
                        observer.selectedListInsert(holder.getAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * Shows the selection in the horizontal strip on page 1; tapping an avatar removes it from the
     * selection without sending any websocket message.
     */
    static class SelectedListAdapter extends QuickAdapter<Onlin_eterminal_listbean.DataBean.ListBean> {
        private DataListObserver observer;

        SelectedListAdapter(List<Onlin_eterminal_listbean.DataBean.ListBean> datas, DataListObserver observer) {
            super(datas);
            this.observer = observer;
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_rv_blackboard_selected;
        }

        @Override
        public void convert(VH holder, Onlin_eterminal_listbean.DataBean.ListBean data, int position) {
            ImageView ivAvatar = holder.getView(R.id.iv_avatar);
            TextView tvName = holder.getView(R.id.tv_name);

            String imgurl = NDUserTool.getHeaderImage(data.getId());
            Glide.with(holder.itemView.getContext())
                    .load(imgurl)
                    .into(ivAvatar);

            String name = data.getName();
            String myUid = NDUserTool.getInstance().getUserinfoBean().getUid();
            String uid = data.getId();
            tvName.setTextColor(Color.parseColor("#292A2D"));
            if (TextUtils.equals(myUid, uid)) {
                name = "我";
                tvName.setTextColor(Color.parseColor("#5393FF"));
            }
            tvName.setText(name);

            ivAvatar.setOnClickListener(view -> {
                if (observer != null) {
                    // The grid position is found by searching onlineList, because the two lists
                    // keep different orders.
                    int i = onlineList.indexOf(data);
                    observer.selectedListRemove(i, holder.getAdapterPosition());
                }
            });
        }
    }

    /**
     * Page 2 row with check, zoom, cancel and rotate controls. Checked and zoomed state is kept by
     * the observer, not by the row, so it can be restored after recycling.
     */
    static class SelectedList2Adapter extends QuickAdapter<Onlin_eterminal_listbean.DataBean.ListBean> {
        private DataListObserver observer;

        SelectedList2Adapter(List<Onlin_eterminal_listbean.DataBean.ListBean> datas, DataListObserver observer) {
            super(datas);
            this.observer = observer;
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_rv_blackboard_selected2;
        }

        @Override
        public void convert(VH holder, Onlin_eterminal_listbean.DataBean.ListBean data, int position) {
            View itemView = holder.getView(R.id.ll_item);
            // Sets an elevation of 2 on the row container on every bind.
            ViewCompat.setElevation(itemView, 2f);
            CheckBox cb_item = holder.getView(R.id.cb_item);
            ImageView ivAvatar = holder.getView(R.id.iv_avatar);
            TextView tvName = holder.getView(R.id.tv_name);
            TextView tvZoom = holder.getView(R.id.tv_zoom);
            TextView tvCancel = holder.getView(R.id.tv_cancel);
            TextView tvRotate = holder.getView(R.id.tv_rotate);

            String imgurl = NDUserTool.getHeaderImage(data.getId());
            Glide.with(holder.itemView.getContext())
                    .load(imgurl)
                    .into(ivAvatar);

            String name = data.getName();
            String myUid = NDUserTool.getInstance().getUserinfoBean().getUid();
            String uid = data.getId();
            tvName.setTextColor(Color.parseColor("#292A2D"));
            if (TextUtils.equals(myUid, uid)) {
                name = "我";
                tvName.setTextColor(Color.parseColor("#5393FF"));
            }

            String type = data.getType();
            SpannableStringBuilder ssb = new SpannableStringBuilder(name);
            if (TextUtils.equals("101", type)) {
                SpannableString ss = new SpannableString("蓝牙");
                ss.setSpan(new ImageSpan(holder.itemView.getContext(), R.drawable.link_writing, ImageSpan.ALIGN_BASELINE), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.append(ss);
            }
            tvName.setText(ssb);

            tvZoom.setText("放大");

            // Both controls are reset first and then set only if the observer's current item is
            // this exact object.
            cb_item.setChecked(false);
            tvZoom.setSelected(false);

            if (observer != null) {
                Onlin_eterminal_listbean.DataBean.ListBean item_current_checked = observer.getCurrentCheckedItem();
                if (item_current_checked == data) {
                    cb_item.setChecked(true);
                }

                Onlin_eterminal_listbean.DataBean.ListBean item_current_zoom = observer.getCurrentZoomItem();
                if (item_current_zoom == data) {
                    tvZoom.setSelected(true);
                    tvZoom.setText("还原");
                }
            }

            // The checkbox is toggled here directly. currentCheckedItem only has to redraw the
            // previously checked row, which keeps a single row checked.
            itemView.setOnClickListener(view -> {
                boolean checked = cb_item.isChecked();
                if (checked) {
                    cb_item.setChecked(false);
                    if (observer != null) {
                        observer.currentCheckedItem(null);
                    }
                } else {
                    cb_item.setChecked(true);
                    if (observer != null) {
                        observer.currentCheckedItem(data);
                    }
                }
            });

            // The label switches between "放大" and "还原". The observer sends the matching websocket
            // message and redraws the previously zoomed row.
            tvZoom.setOnClickListener(view -> {
                boolean selected = tvZoom.isSelected();
                if (selected) {
                    tvZoom.setSelected(false);
                    tvZoom.setText("放大");
                    if (observer != null) {
                        observer.currentZoomItem(null);
                    }
                } else {
                    tvZoom.setSelected(true);
                    tvZoom.setText("还原");
                    if (observer != null) {
                        observer.currentZoomItem(data);
                    }
                }
            });
            // Unlike the page 1 strip, cancelling here also tells the remote side to stop
            // projecting this terminal (see notifySelectedListRemove).
            tvCancel.setOnClickListener(view -> {
                if (observer != null) {
                    // The grid index may be -1 if the entry is not in onlineList; it is passed
                    // through unchanged.
                    int i = onlineList.indexOf(data);
                    observer.notifySelectedListRemove(i, holder.getAdapterPosition());
                }
            });
            tvRotate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (observer != null) {
                        observer.notifyRotateItem(data);
                    }
                }
            });
        }
    }

    /**
     * Appends the grid entry at indexOfList to the selection. Example: with 3 selected, the entry
     * becomes index 3, its cell shows "4", and the strip is notified of an insert at 3.
     */
    @Override
    public void selectedListInsert(int indexOfList) {
        int size = selectedList.size();
        // At the cap nothing is added, but the counter is still refreshed below.
        if (size < MAX_COUNT) {
            // Guards against a stale adapter position; a negative index from a detached holder is
            // not caught here.
            if (indexOfList >= onlineList.size()) {
                return;
            }
            selectedList.add(onlineList.get(indexOfList));
            onlineListAdapter.notifyItemChanged(indexOfList);
            selectedListAdapter.notifyItemInserted(size);
        }

        updateSelectedCounts(selectedList.size());
    }

    /**
     * Removes the selection entry at indexOfSelectedList and refreshes the grid cell at
     * indexOfList. Only local state changes here; no websocket message is sent.
     */
    @Override
    public void selectedListRemove(int indexOfList, int indexOfSelectedList) {
        selectedList.remove(indexOfSelectedList);
        selectedListAdapter.notifyItemRemoved(indexOfSelectedList);
        onlineListAdapter.notifyItemChanged(indexOfList);

        // Every entry after the removed one moves down by one, so its grid number changes.
        // Example: selected [A, B, C], remove A, and B now shows "1" while C shows "2", so both
        // cells are redrawn.
        int curIndex = indexOfSelectedList;
        int size = selectedList.size();

        for (int i = curIndex; i < size; i++) {
            Onlin_eterminal_listbean.DataBean.ListBean selectedListItem = selectedList.get(i);
            int indexOfOnlineList1 = onlineList.indexOf(selectedListItem);
            onlineListAdapter.notifyItemChanged(indexOfOnlineList1);
        }

        updateSelectedCounts(size);
    }

    /**
     * Handles a terminal coming online. orderInsertToList may place it at index 0 or 1 or may drop
     * it, so its position is looked up afterwards, and no insert is notified when it was dropped.
     */
    @Override
    public void onlineListInsert(Onlin_eterminal_listbean.DataBean.ListBean item) {
        if (onlineList.contains(item)) {
            return;
        }
        orderInsertToList(onlineList, item);
        int index = onlineList.indexOf(item);
        if (index != -1) {
            onlineListAdapter.notifyItemInserted(index);
        }
    }

    /**
     * Handles a terminal going offline, given its id. If several entries share the id, the last
     * one found is removed.
     */
    @Override
    public void onlineListRemove(String uid) {
        int indexOfOnlineList = -1;
        Onlin_eterminal_listbean.DataBean.ListBean item = null;
        for (int i = 0; i < onlineList.size(); i++) {
            Onlin_eterminal_listbean.DataBean.ListBean searchItem = onlineList.get(i);
            String searchUid = searchItem.getId();
            if (TextUtils.equals(searchUid, uid)) {
                indexOfOnlineList = i;
                item = searchItem;
            }
        }

        // Checked and zoomed references are cleared before removal so page 2 keeps no pointer to a
        // terminal that is gone. If no entry matched, item is null and these checks only compare
        // against null.
        if (currentCheckedItem == item) {
            currentCheckedItem = null;
        }

        if (currentZoomItem == item) {
            currentZoomItem = null;
        }

        // The grid removal must come before the selection renumbering, because the loop below uses
        // indexes in the shortened onlineList.
        if (indexOfOnlineList != -1) {
            onlineList.remove(indexOfOnlineList);
            onlineListAdapter.notifyItemRemoved(indexOfOnlineList);
        }

        // 因为选中列表、在线学生列表不存在一对一的样式，所以不能像取消选择那样直接取消就行，而是要去遍历投放列表，并更新数据
        int indexOfSelectedList = selectedList.indexOf(item);
        // The selection entry is removed from both selection adapters. The page 2 adapter is
        // skipped while it is still null, before the first flip.
        if (indexOfSelectedList != -1) {
            selectedList.remove(indexOfSelectedList);
            selectedListAdapter.notifyItemRemoved(indexOfSelectedList);
            if (selectedList2Adapter != null) {// 第二页 null
                selectedList2Adapter.notifyItemRemoved(indexOfSelectedList);
            }

            int curIndex = indexOfSelectedList;
            int size = selectedList.size();

            for (int i = curIndex; i < size; i++) {
                Onlin_eterminal_listbean.DataBean.ListBean selectedListItem = selectedList.get(i);
                int indexOfOnlineList1 = onlineList.indexOf(selectedListItem);
                onlineListAdapter.notifyItemChanged(indexOfOnlineList1);
            }
        }

        updateSelectedCounts(selectedList.size());
    }

    /**
     * A newly checked item, or null, replaces the old one. The old row is redrawn so its checkbox
     * clears. Only reached from page 2 rows, where selectedList2Adapter already exists.
     */
    @Override
    public void currentCheckedItem(Onlin_eterminal_listbean.DataBean.ListBean listBean) {
        if (currentCheckedItem != null && currentCheckedItem != listBean) {
            int indexOf = selectedList.indexOf(currentCheckedItem);
            if (indexOf != -1) {
                selectedList2Adapter.notifyItemChanged(indexOf);
            }
        }
        currentCheckedItem = listBean;
    }

    /**
     * Pen devices (type "101") are addressed by their buid, everything else by id; a null item
     * sends a cancel-zoom message instead.
     */
    @Override
    public void currentZoomItem(Onlin_eterminal_listbean.DataBean.ListBean listBean) {
        if (listBean == null) {
            NDWebsocketPackageSendMessageUtil.sendCancelZoomBlackboardProjection();
        } else {
            String uid = listBean.getId();
            if (TextUtils.equals("101", listBean.getType())) {
                uid = listBean.getBuid();
            }
            NDWebsocketPackageSendMessageUtil.sendZoomBlackboardProjection(uid);
        }

        // The previous index is read before the field is replaced. Turning zoom off on the same
        // row therefore redraws that row too.
        int indexOfprevious = selectedList.indexOf(currentZoomItem);
        currentZoomItem = listBean;
        if (indexOfprevious != -1) {
            selectedList2Adapter.notifyItemChanged(indexOfprevious);
        }
    }

    @Override
    public Onlin_eterminal_listbean.DataBean.ListBean getCurrentCheckedItem() {
        return currentCheckedItem;
    }

    @Override
    public Onlin_eterminal_listbean.DataBean.ListBean getCurrentZoomItem() {
        return currentZoomItem;
    }

    /**
     * Sends a rotate message for one projected terminal, using the buid for type "101" and the id
     * otherwise. No local state changes.
     */
    @Override
    public void notifyRotateItem(Onlin_eterminal_listbean.DataBean.ListBean listBean) {
        String uid = listBean.getId();
        if (TextUtils.equals("101", listBean.getType())) {
            uid = listBean.getBuid();
        }
        String msg = NDWebsocketPackageMessageUtil.blackBoardRotate(uid);
        NDWebsocketPackageSendMessageUtil.sendMessage(msg);
    }

    /**
     * Reads the entry before removing it, because its id or buid is needed for the cancel message.
     * After the message, it is removed like in selectedListRemove, but from both selection
     * adapters.
     */
    @Override
    public void notifySelectedListRemove(int indexOfList, int indexOfSelectedList) {
        Onlin_eterminal_listbean.DataBean.ListBean listBean = selectedList.get(indexOfSelectedList);
        String uid = listBean.getId();
        if (TextUtils.equals("101", listBean.getType())) {
            uid = listBean.getBuid();
        }
        NDWebsocketPackageSendMessageUtil.sendCancelBlackboardProjection(uid);
        selectedList.remove(indexOfSelectedList);
        selectedListAdapter.notifyItemRemoved(indexOfSelectedList);
        // Reached only from a page 2 row, so selectedList2Adapter is set here.
        selectedList2Adapter.notifyItemRemoved(indexOfSelectedList);
        onlineListAdapter.notifyItemChanged(indexOfList);

        int curIndex = indexOfSelectedList;
        int size = selectedList.size();

        for (int i = curIndex; i < size; i++) {
            Onlin_eterminal_listbean.DataBean.ListBean selectedListItem = selectedList.get(i);
            int indexOfOnlineList1 = onlineList.indexOf(selectedListItem);
            onlineListAdapter.notifyItemChanged(indexOfOnlineList1);
        }

        updateSelectedCounts(size);
    }

    /**
     * Clears the whole selection, then sends projection layout "0" with an empty terminal list.
     * postProjection runs after the clear, so the message carries no entries. It then resets the
     * check and zoom state, zeroes the counter and flips back to page 1.
     */
    @Override
    public void notifySelectedListRemoveAll() {
        selectedList.clear();

        onlineListAdapter.notifyDataSetChanged();
        selectedListAdapter.notifyDataSetChanged();
        selectedList2Adapter.notifyDataSetChanged();

        postProjection("0");

        currentCheckedItem = null;
        currentZoomItem = null;
        updateSelectedCounts(0);

        anim2Page1();
    }

    /**
     * Runs on the main thread, so the list and adapter edits in the handlers need no extra
     * posting.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBean bean) {
        int what = bean.getWhat();
        switch (what) {
            // What 100 carries an online terminal bean; what 101 carries the id of a terminal that
            // went offline. A payload of the wrong type is caught and logged, and the event is
            // ignored.
            case 100:
                try {
                    Onlin_eterminal_listbean.DataBean.ListBean itemBean = (Onlin_eterminal_listbean.DataBean.ListBean) bean.getObject();
                    onlineListInsert(itemBean);
                } catch (ClassCastException e) {
                    e.printStackTrace();
                }
                break;
            case 101:
                try {
                    String offlineId = (String) bean.getObject();
                    onlineListRemove(offlineId);
                } catch (ClassCastException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Serves both the ButterKnife-bound buttons and the selector overlay's views, which
     * attachScreenSelectorView points at this listener.
     */
    @Override
    @OnClick({R.id.btn_projection, R.id.btn_change_selected, R.id.btn_cancel_all, R.id.btn_openboard})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_openboard:
                showBoardActivity();
                break;
            case R.id.btn_projection:
                showProjectionSelector(true);
                break;
            // Each screen option sends its layout code ("0" for the whole screen, "1" to "3" for
            // the others) with the current selection, closes the overlay and flips to page 2.
            case R.id.tv_screen_whole:
                postProjection("0");
                showProjectionSelector(false);
                anim2Page2();
                break;
            case R.id.tv_screen_1:
                postProjection("1");
                showProjectionSelector(false);
                anim2Page2();
                break;
            case R.id.tv_screen_2:
                postProjection("2");
                showProjectionSelector(false);
                anim2Page2();
                break;
            case R.id.tv_screen_3:
                postProjection("3");
                showProjectionSelector(false);
                anim2Page2();
                break;
            case R.id.tv_cancel:
                showProjectionSelector(false);
                break;
            case R.id.btn_cancel_all:
                notifySelectedListRemoveAll();
                break;
            case R.id.btn_change_selected:
                anim2Page1();
                break;
            default:
                break;
        }
    }

    /**
     * Opens the drawing activity for this unit; it relies on selectUnitLiveBean being non-null.
     */
    private void showBoardActivity() {
        Log.i(TAG, "showBoardActivity: "+sendBoardData);
        Intent intent = new Intent(getContext(), NDMyDrawBaseActivity.class);
        intent.putExtra("title", selectUnitLiveBean.getData().getTitle());
        intent.putExtra("course_id", selectUnitLiveBean.getData().getCourse_id());
        intent.putExtra("draw_type", "class");
        intent.putExtra("unit_id", selectUnitLiveBean.getData().getUnit_id());
        intent.putExtra("sendData", sendBoardData);
        startActivity(intent);
    }

    private void showProjectionSelector(boolean show) {
        if (show) {
            attachScreenSelectorView();
        } else {
            detachScreenSelectorView();
        }
    }

    /**
     * Adds the overlay to the activity content view if it is not already attached. Listeners are
     * set again on each call, and the entry animation replays every time.
     */
    private void attachScreenSelectorView() {
        ViewGroup rootView = (ViewGroup) getActivity().findViewById(android.R.id.content);
        if (view_projection_selector == null) {
            view_projection_selector = getLayoutInflater().inflate(R.layout.layout_blackboard_projection_screen_selector, rootView, false);
        }

        if (!view_projection_selector.isAttachedToWindow()) {
            rootView.addView(view_projection_selector);
        }

        View tv_screen_whole = view_projection_selector.findViewById(R.id.tv_screen_whole);
        View tv_screen_1 = view_projection_selector.findViewById(R.id.tv_screen_1);
        View tv_screen_2 = view_projection_selector.findViewById(R.id.tv_screen_2);
        View tv_screen_3 = view_projection_selector.findViewById(R.id.tv_screen_3);
        View tv_cancel = view_projection_selector.findViewById(R.id.tv_cancel);
        tv_screen_whole.setOnClickListener(this);
        tv_screen_1.setOnClickListener(this);
        tv_screen_2.setOnClickListener(this);
        tv_screen_3.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);

        List<View> screens = new ArrayList<>();
        screens.add(tv_screen_whole);
        screens.add(tv_screen_1);
        screens.add(tv_screen_2);
        screens.add(tv_screen_3);
        AnimatorSet animatorSet = createSelectorViewAnimator(screens, tv_cancel);
        animatorSet.start();
    }

    private void detachScreenSelectorView() {
        ViewGroup rootView = (ViewGroup) getActivity().findViewById(android.R.id.content);
        if (view_projection_selector != null && view_projection_selector.isAttachedToWindow()) {
            rootView.removeView(view_projection_selector);
        }
    }

    /**
     * Fades the overlay background from fully transparent to a dark, mostly opaque black. At the
     * same time each screen option slides from the cancel button's centre back to its own place,
     * all over 300 ms.
     */
    private AnimatorSet createSelectorViewAnimator(List<View> screens, View cancel) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator backgroundColor = ObjectAnimator.ofInt(view_projection_selector, "backgroundColor", 0x00ffffff, 0xe6000000);
        backgroundColor.setEvaluator(new ArgbEvaluator());
        List<Animator> animators = new ArrayList<>();
        animators.add(backgroundColor);
        for (View screen : screens) {
            Point point = computeTranslation(screen, cancel);
            ObjectAnimator anim_translationX = ObjectAnimator.ofFloat(screen, "translationX", point.x, 0);
            ObjectAnimator anim_translationY = ObjectAnimator.ofFloat(screen, "translationY", point.y, 0);
            animators.add(anim_translationX);
            animators.add(anim_translationY);
        }
        animatorSet.playTogether(animators);
        animatorSet.setDuration(300);
        return animatorSet;
    }

    /**
     * Offset from the screen option's centre to the cancel view's centre, using each view's left
     * and top in its parent. Example: cancel centre (200, 600) and screen centre (50, 100) give
     * (150, 500).
     */
    private Point computeTranslation(View screen, View cancel) {
        int tX = cancel.getLeft() + cancel.getWidth() / 2;
        int tY = cancel.getTop() + cancel.getHeight() / 2;
        int fX = screen.getLeft() + screen.getWidth() / 2;
        int fY = screen.getTop() + screen.getHeight() / 2;
        return new Point(tX - fX, tY - fY);
    }

    /**
     * Flips back to page 1. Page 2 is shown first and squeezed edge-on over 150 ms. When that
     * ends, page 1 is made visible and unfolded over another 150 ms. Stopping rotation at 89
     * degrees instead of 90 keeps each page from being exactly edge-on.
     */
    private void anim2Page1() {
        rl_page1.setVisibility(View.GONE);
        rl_page2.setVisibility(View.VISIBLE);
        ObjectAnimator p1rotationY = ObjectAnimator.ofFloat(rl_page1, "rotationY", -89f, 0f);
        ObjectAnimator p1scaleX = ObjectAnimator.ofFloat(rl_page1, "scaleX", 0.01f, 1f);
        ObjectAnimator p2rotationY = ObjectAnimator.ofFloat(rl_page2, "rotationY", 0f, 89f);
        ObjectAnimator p2scaleX = ObjectAnimator.ofFloat(rl_page2, "scaleX", 1f, 0.01f);

        AnimatorSet set1 = new AnimatorSet();
        set1.playTogether(p1rotationY, p1scaleX);
        set1.setInterpolator(new DecelerateInterpolator());
        set1.setDuration(150);

        AnimatorSet set2 = new AnimatorSet();
        set2.playTogether(p2rotationY, p2scaleX);
        set2.setInterpolator(new AccelerateInterpolator());
        set2.setDuration(150);

        set2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                rl_page1.setVisibility(View.VISIBLE);
                rl_page2.setVisibility(View.GONE);
                set1.start();
            }
        });
        set2.start();
    }

    /**
     * Flips to page 2 with the same two-stage turn as anim2Page1, at 300 ms per stage. The page 2
     * adapter is rebuilt first, so its rows reflect the current selection before they come into
     * view.
     */
    private void anim2Page2() {
        rl_page1.setVisibility(View.VISIBLE);
        rl_page2.setVisibility(View.GONE);
        refreshPage2();
        ObjectAnimator p1rotationY = ObjectAnimator.ofFloat(rl_page1, "rotationY", 0f, -89f);
        ObjectAnimator p1scaleX = ObjectAnimator.ofFloat(rl_page1, "scaleX", 1f, 0.01f);
        ObjectAnimator p2rotationY = ObjectAnimator.ofFloat(rl_page2, "rotationY", 89f, 0f);
        ObjectAnimator p2scaleX = ObjectAnimator.ofFloat(rl_page2, "scaleX", 0.01f, 1f);

        AnimatorSet set1 = new AnimatorSet();
        set1.playTogether(p1rotationY, p1scaleX);
        set1.setInterpolator(new AccelerateInterpolator());
        set1.setDuration(300);

        AnimatorSet set2 = new AnimatorSet();
        set2.playTogether(p2rotationY, p2scaleX);
        set2.setInterpolator(new DecelerateInterpolator());
        set2.setDuration(300);

        set1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                rl_page1.setVisibility(View.GONE);
                rl_page2.setVisibility(View.VISIBLE);
                set2.start();
            }
        });
        set1.start();
    }

    /**
     * A fresh adapter is made on each flip, and the selectedList2Adapter field then points to it
     * for the notify calls in the observer methods.
     */
    private void refreshPage2() {
        selectedList2Adapter = new SelectedList2Adapter(selectedList, this);
        rv_students_online_selected2.setAdapter(selectedList2Adapter);
    }

    /**
     * Sends one "id:name" string per selected terminal, in selection order, with the chosen layout
     * code. Pen devices use buid instead of id, so a type "101" entry with buid X and name N
     * becomes "X:N".
     */
    private void postProjection(String screen) {
        List<String> stus = new ArrayList<>();
        for (Onlin_eterminal_listbean.DataBean.ListBean listBean : selectedList) {
            String uid = listBean.getId();
            String name = listBean.getName();
            if (TextUtils.equals("101", listBean.getType())) {
                uid = listBean.getBuid();
            }
            stus.add(uid + ":" + name);
        }
        NDWebsocketPackageSendMessageUtil.sendBlackboardProjection(screen, stus);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding drops the view references, and EventBus is left so no event reaches a
        // destroyed view. The static lists keep their contents until the next initData.
        unbinder.unbind();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}

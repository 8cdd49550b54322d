/*
 * Lists the camps of an activity. Each row shows the camp title, its group count and a nested
 * 4-column grid of its groups. Tapping the grid's add cell opens a bottom popup. The popup fetches
 * the activity's groups, marks those already in a camp as status 2, and lets the user toggle the
 * others between 0 and 1. Confirming posts the picked ids with this camp's id to the batch-update
 * endpoint, and removing a group posts it with camp "0". On an "OK" reply the camp's local group
 * list is changed on the main thread and every row is redrawn.
 */
package com.example.android.new_nds_study.teacher.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.example.android.new_nds_study.MyApp;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.network.JsonURL;
import com.example.android.new_nds_study.okhttp.CallBackUtil;
import com.example.android.new_nds_study.okhttp.OkhttpUtil;
import com.example.android.new_nds_study.teacher.Bean.ResultBean;
import com.example.android.new_nds_study.teacher.Bean.SelectCampBean;
import com.example.android.new_nds_study.teacher.Bean.SelectGroupBean;
import com.example.android.new_nds_study.util.PostRequestJSON_Util;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class NDCampNumRecyAdapter extends RecyclerView.Adapter<NDCampNumRecyAdapter.ViewHolder> {

    private Context context;
    private List<SelectCampBean.DataBean.ListBean> beanList;
    /**
     * Receives the whole-camp delete tap. While it is null, the tap does nothing.
     */
    private onDeleteClickListener mListener;
    private static final String TAG = "NDCampNumRecyAdapter";
    /**
     * The group fetch asks for page 1 with up to 100 groups. Neither value changes in this class.
     */
    private int page = 1;
    private int limit = 100;
    /**
     * Set by setList and used to build the group-list URL.
     */
    private String activity_id;
    /**
     * Replaced on every bind, so it holds the grid adapter of the row bound last. Success handlers
     * call setDataList on it and then notifyDataSetChanged, which rebinds each row with a new grid
     * adapter.
     */
    private NDGroupNumRecyAdapter groupAdapter;
    /**
     * The popup opened most recently. The OK button dismisses whichever popup this refers to at
     * tap time.
     */
    PopupWindow groupPop;

    public NDCampNumRecyAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps a reference to the caller's list and redraws. Rows and network callbacks later read it
     * by camp position.
     */
    public void setList(List<SelectCampBean.DataBean.ListBean> beanList, String activity_id) {
        this.beanList = beanList;
        this.activity_id = activity_id;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.recy_camp_num_item, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        //获取token
        String tokens = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();
        //获取阵营id
        int camp_id = beanList.get(position).getCamp_id();
        if (beanList != null && beanList.size() != 0) {
            holder.mEditCamp.setText(beanList.get(position).getTitle());
            // The count comes from the server's group_number field, not from the size of the
            // groups list.
            holder.mTvGroup.setText(beanList.get(position).getGroup_number() + "个小组");
        }
        // A new layout manager and grid adapter are made on every bind, so a recycled row never
        // keeps another camp's grid.
        GridLayoutManager manager = new GridLayoutManager(context, 4);
        groupAdapter = new NDGroupNumRecyAdapter(context);
        holder.mRecyItemCampGroup.setLayoutManager(manager);
        holder.mRecyItemCampGroup.setAdapter(groupAdapter);
        groupAdapter.setDataList(beanList.get(position).getGroups());
        List<String> mGropList = new ArrayList<>();

        // position, camp_id, tokens and holder are captured here. Later callbacks use the camp
        // index from bind time.
        groupAdapter.setListener(new NDGroupNumRecyAdapter.onAddClickListener() {
            //点加号加小组
            @Override
            public void onAddItemClickListener(int group_position) {
                //弹出pop
                showPopNetWork_SelectGroup(camp_id, position, group_position, tokens, holder.mLine_item);
            }

            //删除阵营中的指定小组
            @Override
            public void onRemoveGroupListener(int pos) {
                //获取小组id
                String group_id = beanList.get(position).getGroups().get(pos).getGroup_id() + "";
                String title = beanList.get(position).getGroups().get(pos).getGroup_title();
                String camp_ids = beanList.get(position).getCamp_id() + "";
                mGropList.add(group_id);
                // Removal moves the group to camp "0". Status 1 makes the success handler drop
                // this group, found by its id, from this camp's local list.
                netWork_updateBatchGroup(group_id, "0", position, pos, 1, tokens);
            }
        });
        //删除阵营中的所有小组
        holder.mLineDelete.setOnClickListener((View v) -> {
            // groupAdapter is read when the tap happens, so the listener gets the adapter from the
            // latest bind.
            if (mListener != null) {
                mListener.onDeleteListener(position, groupAdapter);
            }
        });
    }

    //显示选择小组的pop
    public void showPopNetWork_SelectGroup(int camp_id, int camp_position, int group_position, String tokens, View view) {
        //填充布局
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_group_item, null);
        TextView mTvThemeTitle = (TextView) contentView.findViewById(R.id.mTvThemeTitle);
        TextView mTvOK = (TextView) contentView.findViewById(R.id.mTvOK);
        RecyclerView mRecyPopGroup = (RecyclerView) contentView.findViewById(R.id.mRecyPopGroup);
        //弹出popwindow
        groupPop = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        groupPop.setBackgroundDrawable(new BitmapDrawable());//点击屏幕，使pop消失
        groupPop.setAnimationStyle(R.style.pop_animstyle);//添加动画效果
        // Makes the popup focusable so it receives key events.
        groupPop.setFocusable(true);
        //显示控件
        groupPop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // The popup appears with an empty grid, and the fetch fills it when the response arrives.
        netWork_SelectGroup(camp_id, camp_position, group_position, tokens, mRecyPopGroup, mTvOK);
        // The title comes from the "themeName" preference and is null when that is unset.
        mTvThemeTitle.setText(MyApp.sp.getString("themeName", null));//主题名
    }

    //选择小组的数据
    public void netWork_SelectGroup(int camp_id, int camp_position, int group_position, String tokens, RecyclerView mRecyPopGroup, TextView mTvOK) {
        String selectGroupUrl = JsonURL.selectGroup_URL(page, limit, activity_id);
        Log.i(TAG, "showPopNetWork_SelectGroup: " + selectGroupUrl);
        // All view work is done in the Runnable posted to the main looper. onResponse gets null
        // back and does nothing.
        OkhttpUtil.okHttpGet(selectGroupUrl, new CallBackUtil() {
            @Override
            public Object onParseResponse(Call call, Response response) {
                try {
                    String json = response.body().string();
                    SelectGroupBean groupBean = new Gson().fromJson(json, SelectGroupBean.class);
                    // Any errmsg other than "OK", or a null list, leaves the popup grid empty with
                    // no message.
                    if (groupBean.getErrmsg().equals("OK")) {
                        if (groupBean.getData().getList() != null) {
                            List<SelectGroupBean.DataBean.ListBean> groupBeanList = groupBean.getData().getList();
                            for (int i = 0; i < groupBeanList.size(); i++) {
                                // camp_id is compared as a string, and "0" means the group has no
                                // camp. Any other value sets status 2, which the tap handler
                                // leaves unchanged.
                                if (!groupBeanList.get(i).getCamp_id().equals("0")) {
                                    groupBeanList.get(i).setStatus(2);
                                }
                            }
                            //操作加载到的数据
                            new Handler(Looper.getMainLooper()).post(() -> {
                                //pop创建组件
                                GridLayoutManager manager = new GridLayoutManager(context, 6);
                                NDGroupPopRecyAdapter adapter = new NDGroupPopRecyAdapter(context, groupBeanList);
                                if (mRecyPopGroup != null) {
                                    mRecyPopGroup.setLayoutManager(manager);
                                    mRecyPopGroup.setAdapter(adapter);
                                }
                                // Ids of the groups picked in this popup, in tap order. They are
                                // joined into the request when OK is tapped.
                                List<String> stringList = new ArrayList<>();
                                // Groups picked in this popup; added to the camp once the server accepts them.
                                List<SelectCampBean.DataBean.ListBean.GroupsBean> pickedList = new ArrayList<>();
                                // Taps toggle a group between 0 (free) and 1 (picked), keeping
                                // stringList and pickedList in step. Status 2 is ignored.
                                adapter.setListener((int position) -> {
                                    SelectGroupBean.DataBean.ListBean listBean = groupBeanList.get(position);
                                    if (listBean.getStatus() == 0) {//正常状态
                                        listBean.setStatus(1);
                                        SelectCampBean.DataBean.ListBean.GroupsBean mBean = new SelectCampBean.DataBean.ListBean.GroupsBean();
                                        stringList.add(listBean.getGroup_id());
                                        // parseInt throws NumberFormatException if the server id
                                        // is not numeric.
                                        mBean.setGroup_id(Integer.parseInt(listBean.getGroup_id()));
                                        mBean.setGroup_serial_number(listBean.getGroup_serial_number());
                                        mBean.setGroup_title(listBean.getTitle());
                                        // The group is held in this popup's picks until the
                                        // server confirms it.
                                        pickedList.add(mBean);
                                    } else if (listBean.getStatus() == 1) {//选中状态
                                        listBean.setStatus(0);
                                        // remove(Object) drops the first equal id string.
                                        stringList.remove(listBean.getGroup_id());
                                        removeGroup(pickedList, listBean.getGroup_id());
                                    } else if (listBean.getStatus() == 2) {//已经被添加

                                    }
                                    adapter.notifyDataSetChanged();
                                });
                                if (mTvOK != null) {
                                    mTvOK.setOnClickListener((View v) -> {
                                        // The popup closes before the empty check, so OK with
                                        // nothing picked just closes it.
                                        groupPop.dismiss();
                                        if (stringList.isEmpty()) {
                                            return;
                                        }
                                        // Status 0 adds the picked groups to the local list on
                                        // success. For example, ["3","7"] prints as "[3, 7]" and
                                        // becomes "3,7".
                                        String group_ids = stringList.toString().replace("[", "").replace("]", "").replaceAll(" ", "");
                                        // pickedList is copied, so later changes to it cannot
                                        // alter what the success handler adds. group_position is
                                        // passed along but not read on the add path.
                                        netWork_updateBatchGroup(group_ids, camp_id + "", camp_position, group_position, 0, tokens, new ArrayList<>(pickedList));
                                    });
                                }
                            });
                        }

                    }
                } catch (IOException e) {
                    // Only an IOException from reading the body is caught here. The popup then
                    // stays empty.
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void onFailure(Call call, Exception e) {
                // showToast posts to the main looper, so this is safe from the network callback
                // thread.
                showToast("小组加载失败");
            }

            @Override
            public void onResponse(Object response) {

            }
        });
    }

    //阵营修改分组
    public void netWork_updateBatchGroup(String groupids, String camp_id, int camp_position, int group_position, int status, String tokens) {
        // Passes no added groups, so status 0 through this overload changes nothing locally; it
        // only redraws.
        netWork_updateBatchGroup(groupids, camp_id, camp_position, group_position, status, tokens, null);
    }

    /**
     * Sends group_id and camp_id in one request. group_id may hold several comma-joined ids, such
     * as "3,7".
     */
    private void netWork_updateBatchGroup(String groupids, String camp_id, int camp_position, int group_position, int status, String tokens, List<SelectCampBean.DataBean.ListBean.GroupsBean> addedGroups) {
        String batchGroup_url = JsonURL.updateBatchGroup_URL(tokens);
        HashMap<Object, Object> map = new HashMap<>();
        map.put("group_id", groupids);
        map.put("camp_id", camp_id);
        PostRequestJSON_Util.getInstance().postJson(batchGroup_url, map, new PostRequestJSON_Util.setResponseListener() {
            @Override
            public void onSuccessful(Response response) {
                try {
                    String json = response.body().string();
                    ResultBean resultBean = new Gson().fromJson(json, ResultBean.class);
                    // Only an errmsg of exactly "OK" changes local state. Any other reply shows a
                    // toast.
                    if (resultBean.getErrmsg().equals("OK")) {
                        new Handler(Looper.getMainLooper()).post(() -> {
                            // Status 0 appends the confirmed groups to the end of this camp's
                            // list. Status 1 removes the group found by id. Any other status only
                            // redraws.
                            if (status == 0) {//添加小组
                                if (addedGroups != null) {
                                    beanList.get(camp_position).getGroups().addAll(addedGroups);
                                }
                            } else if (status == 1) {//删除小组
                                if (!TextUtils.isEmpty(camp_position + "")) {
                                    // The group is looked up by id, since the list may have
                                    // shifted since the tap.
                                    removeGroup(beanList.get(camp_position).getGroups(), groupids);
                                }
                            }
                            // The grid gets the updated list, then the whole camp list redraws,
                            // which rebinds every row.
                            groupAdapter.setDataList(beanList.get(camp_position).getGroups());
                            notifyDataSetChanged();
                        });

                    } else {
                        showToast("操作失败");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailers(String json) {
                // A failed request leaves local state unchanged and shows the same toast as a
                // refused one.
                showToast("操作失败");
            }
        });
    }

    //阵营修改分组
    public void netWork_updateGroup(String group_id, String camp_id, String group_title, List<String> mGropList, int camp_position, int group_position, String tokens) {
        // Moves one group, whose id is in the URL, to camp_id and sends its title. On "OK" it
        // removes the entry at group_position, so the camp list must not have shifted since that
        // index was taken.
        String updateGroup_URL = JsonURL.updateGroup_URL(group_id, tokens);
        Log.i(TAG, "修改分组: " + group_id + "---" + camp_id);
        HashMap<Object, Object> map = new HashMap<>();
        map.put("camp_id", camp_id);
        map.put("title", group_title);
        PostRequestJSON_Util.getInstance().postJson(updateGroup_URL, map, new PostRequestJSON_Util.setResponseListener() {
            @Override
            public void onSuccessful(Response response) {
                try {
                    String json = response.body().string();
                    ResultBean resultBean = new Gson().fromJson(json, ResultBean.class);
                    Log.i(TAG, "移除阵营中的单个小组: " + resultBean.getErrmsg());
                    if (resultBean.getErrmsg().equals("OK")) {
                        //操作加载到的数据
                        new Handler(Looper.getMainLooper()).post(() -> {
                            // remove(int) throws IndexOutOfBoundsException if group_position is no
                            // longer within the list.
                            beanList.get(camp_position).getGroups().remove(group_position);//移除阵营中指定的小组
                            groupAdapter.setDataList(beanList.get(camp_position).getGroups());//重新赋值
                            notifyDataSetChanged();
                            String group_ids = mGropList.toString().replace("[", "").replace("]", "").replaceAll(" ", "");
                        });
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailers(String json) {
            }
        });
    }

    //移除阵营中的指定小组
    public void netWork_RemoveGroup(String group_id, String tokens, int position, int group_position) {
        // Posts a removal for one group. On "OK" it drops the local entry at group_position. On
        // failure there is no message and the list stays as it was.
        String removeGroupUrl = JsonURL.removeGroup_URL(group_id, tokens);
        Log.i(TAG, "netWork_RemoveGroup: " + group_id);
        OkhttpUtil.okHttpPost(removeGroupUrl, new CallBackUtil() {
            @Override
            public Object onParseResponse(Call call, Response response) {
                try {
                    String json = response.body().string();
                    ResultBean resultBean = new Gson().fromJson(json, ResultBean.class);
                    if (resultBean.getErrmsg().equals("OK")) {
                        //操作加载到的数据
                        new Handler(Looper.getMainLooper()).post(() -> {
                            beanList.get(position).getGroups().remove(group_position);//移除阵营中指定的小组
                            groupAdapter.setDataList(beanList.get(position).getGroups());//重新赋值
                            notifyDataSetChanged();

                        });
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void onFailure(Call call, Exception e) {

            }

            @Override
            public void onResponse(Object response) {

            }
        });
    }

    /** Removes the last group in groups whose id is group_id, if any. */
    private static void removeGroup(List<SelectCampBean.DataBean.ListBean.GroupsBean> groups, String group_id) {
        // Ids are compared as decimal strings: group 7 matches "7" but not "07". A comma-joined
        // value such as "3,7" matches nothing and leaves the list unchanged.
        for (int i = groups.size() - 1; i >= 0; i--) {
            if (String.valueOf(groups.get(i).getGroup_id()).equals(group_id)) {
                groups.remove(i);
                return;
            }
        }
    }

    private void showToast(String msg) {
        // Posting lets network callbacks show a toast without running on the main thread.
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, msg, Toast.LENGTH_SHORT).show());
    }

    @Override
    public int getItemCount() {
        // Returns 0 for both a null and an empty list.
        return beanList == null || beanList.size() == 0 ? 0 : beanList.size();
    }

    /**
     * Finds the row views once when the holder is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout mLine_item;
        private EditText mEditCamp;
        private RecyclerView mRecyItemCampGroup;
        private TextView mTvGroup;
        private LinearLayout mLineDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            mLine_item = (LinearLayout) itemView.findViewById(R.id.mLine_item);
            mEditCamp = (EditText) itemView.findViewById(R.id.mEditCamp);
            mRecyItemCampGroup = (RecyclerView) itemView.findViewById(R.id.mRecyItemCampGroup);
            mTvGroup = (TextView) itemView.findViewById(R.id.mTvGroup);
            mLineDelete = (LinearLayout) itemView.findViewById(R.id.mLineDelete);
        }
    }

    /**
     * 自定义Listener监听器
     */
    public interface onDeleteClickListener {
        /**
         * Called with the tapped camp's position and the grid adapter held at tap time.
         */
        void onDeleteListener(int position, NDGroupNumRecyAdapter list);
    }

    /**
     * Only one listener is kept, and a later call replaces it.
     */
    public void setListener(onDeleteClickListener listener) {
        this.mListener = listener;
    }
}

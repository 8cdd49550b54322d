/*
 * Shows a unit's chat messages in a list, lets the user pick messages to recommend, and posts the
 * picked ones to the server. onCreateView runs initView, initData, initClick and then initNetWork
 * in that order: initData needs the views from initView, and initClick needs the adapter that
 * initData creates. beanList backs the adapter and is filled by the HTTP load, by pull-to-refresh
 * and by live messages passed to getMessage. mapList holds the request body for each picked
 * message. askStatus on each item moves between 1 and 2 when tapped and becomes 3 after a
 * successful submit.
 */
package com.example.android.new_nds_study.teacher.fragment.ask;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.course.mvp.bean.MyChatBean;
import com.example.android.new_nds_study.course.mvp.bean.NDMessageBean;
import com.example.android.new_nds_study.network.JsonURL;
import com.example.android.new_nds_study.okhttp.CallBackUtil;
import com.example.android.new_nds_study.okhttp.OkhttpUtil;
import com.example.android.new_nds_study.teacher.Bean.ResultBean;
import com.example.android.new_nds_study.teacher.activity.NDRomote_contorl_Activity;
import com.example.android.new_nds_study.teacher.adapter.MyTotalMessageAdapter;
import com.example.android.new_nds_study.util.PostRequestJSON_Util;
import com.example.android.new_nds_study.util.chat.NDChatBigImageUtil;
import com.example.android.new_nds_study.websocket.NDWebsocketPackageSendMessageUtil;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 全部Fragment，展示留言列表
 */
public class NDTotalFragment extends Fragment {
    private static final String TAG = "NDTotalFragment";
    private View inflate;
    private String unit_id;
    private RecyclerView mMRecylMessage;
    private MyTotalMessageAdapter adapter;
    private String get_uids;
    private String user_name;
    /**
     * Holds the last uid parsed by getUid and is returned again when a later parse fails, so it
     * starts at 0 and afterwards keeps the previous value.
     */
    private int get_uid;
    private String token;

    private SmartRefreshLayout mRefresh;
    /**
     * One map per picked message, sent as the JSON array on submit. Entries are matched back to
     * list items by their "comment_time" value.
     */
    List<Map<Object, Object>> mapList = new ArrayList<>();

    /**
     * Handed to adapter.setData and indexed by adapter position in the click listeners, so those
     * positions are only right while the adapter shows this same list in this order.
     */
    private List<MyChatBean.DataBean.ListBean> beanList = new ArrayList<>();
    private TextView mMTvAddRem;
    private LinearLayout mLineNormal;
    /**
     * True from onCreateView until onDestroyView. getMessage returns early while it is false, so
     * incoming messages are not added when there is no view.
     */
    private boolean isCreated =false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflate = inflater.inflate(R.layout.fragment_ndtotal, container, false);
        isCreated =true;
        Log.i(TAG, "getMessage: onCreateView:"+isCreated);
        initView();
        initData();
        initClick();
        // Fields outlive onDestroyView, so both lists are cleared before reloading; otherwise a
        // recreated view would keep stale items and picks. An empty chat_id marks the first load.
        beanList.clear();
        mapList.clear();
        initNetWork(unit_id,token,"");

        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isCreated =false;
        Log.i(TAG, "getMessage: onDestroyView:"+isCreated);
    }

    /**
     * 推荐的点击事件
     */
    private void initClick() {
        //图片点击的后的效果
        adapter.setClickListener((MyTotalMessageAdapter.setItemImageClick) position -> {
            // Opens the image viewer only when the content contains "http"; other content does
            // nothing on tap.
            if (beanList.get(position).getMsg() != null) {
                String c = beanList.get(position).getMsg().getC();
                List<String> mStrList = new ArrayList<>();
                if (c != null && !c.equals("")) {
                    if (c.contains("http")) {
                        mStrList.add(c);
                        NDChatBigImageUtil.getSingleton().showBigImage(getActivity(), mStrList);
                    } else {
                        mStrList.clear();
                    }
                }
            }
        });

        //推荐留言的点击
        adapter.setClickListener((MyTotalMessageAdapter.setItemSelectClick) position -> {

            // Tapping a status-2 item sets it back to 1 and removes its map, found by created_at.
            // The loop stops right after remove, because going on iterating after the list changed
            // would throw ConcurrentModificationException. Only the first map with that time is
            // removed.
            if (beanList.get(position).getAskStatus() == 2) {
                beanList.get(position).setAskStatus(1);
                adapter.refresh();
                if (mapList.size() != 0) {
                    String comment_time = beanList.get(position).getCreated_at();
                    for (Map<Object, Object> objectMap : mapList) {
                        String commentTime = (String) objectMap.get("comment_time");
                        if (commentTime.equals(comment_time)) {
                            mapList.remove(objectMap);
                            break;
                        }
                    }
                }
            } else if (beanList.get(position).getAskStatus() == 1) {
                //聊天的内容
                String content = beanList.get(position).getMsg().getC();
                //这里存储的用户的Uid user_name
                String from = beanList.get(position).getFrom();
                // Gives the numeric uid parsed from the "uid:name" value in from, as a string.
                String user_uid = getUid(from);

                //服务器传回来的
                String width = beanList.get(position).getMsg().getW();
                String height = beanList.get(position).getMsg().getH();

                //确定参数
                String comment_time = beanList.get(position).getCreated_at();
                //留言的类型
                String type = beanList.get(position).getMsg().getT();
                //必需项
                Map<Object, Object> map = new HashMap<>();
                Map<String, String> mPutMap = new HashMap<>();
                // The "ext" size entry is added only when both width and height are present, which
                // is the case for items built from act 18.
                if (width != null && height != null) {
                    mPutMap.put("width", width);
                    mPutMap.put("height", height);
                    map.put("ext", mPutMap);
                }
                map.put("uid", user_uid);
                //图片或文字
                map.put("content", content);
                map.put("openid", "");
                //是否展示
                map.put("show", "1");
                //类型
                map.put("type", type);
                //评论时间
                map.put("comment_time", comment_time);
                // The map is stored before the status becomes 2, so every status-2 item has a map
                // in mapList until it is untapped or submitted.
                mapList.add(map);
                beanList.get(position).setAskStatus(2);
                adapter.refresh();
            }
        });

        //提交推荐的留言
        mMTvAddRem.setOnClickListener(v -> {
            // The whole mapList is posted. sendQuestionDisplay is called at once, without waiting
            // for the post's result.
            initNetWorkAddRem(unit_id, token, mapList);

            NDWebsocketPackageSendMessageUtil.sendQuestionDisplay();
        });
    }

    private void initData() {
        // The host activity must be NDRomote_contorl_Activity; any other host makes this cast
        // throw ClassCastException.
        unit_id = ((NDRomote_contorl_Activity) getActivity()).unit_id;
        token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();
        //准备加载数据
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        mMRecylMessage.setLayoutManager(manager);
        adapter = new MyTotalMessageAdapter(getActivity());
        mMRecylMessage.setAdapter(adapter);
    }

    /**
     * 接收新消息并追加到列表
     */
    public void getMessage(NDMessageBean ndMessageBean) {
        Log.i(TAG, "getMessage: 小："+isCreated+"-----"+ndMessageBean.getMsg().getC());

        if (!isCreated){
            return;
        }
        String act = ndMessageBean.getAct();
        String from = ndMessageBean.getFrom();
        NDMessageBean.ContentModel ndMsg = ndMessageBean.getMsg();

        String c = ndMsg.getC();
        String etag = ndMsg.getEtag();
        String widith = ndMsg.getW();
        String height = ndMsg.getH();

        //数据插入
        ndMsg.setW(widith);
        ndMsg.setH(height);

        MyChatBean.DataBean.ListBean bean = new MyChatBean.DataBean.ListBean();
        MyChatBean.DataBean.ListBean.MsgBean msg = new MyChatBean.DataBean.ListBean.MsgBean();
        bean.setCreated_at(ndMessageBean.getCreated_at());
        // Act "15" becomes a text item with type "1". Act "18" becomes an image item with type "2"
        // and its width and height. Any other act adds nothing and returns before the list is
        // touched.
        if (act.equals("15")) {
            bean.setAct(act);
            bean.setFrom(from);
            bean.setShowStatus(1);
            msg.setEtag(etag);
            msg.setC(c);
            msg.setT("1");
            bean.setMsg(msg);
            beanList.add(bean);
        } else if (act.equals("18")) {
            bean.setAct(act);
            bean.setFrom(from);
            bean.setShowStatus(1);
            msg.setEtag(etag);
            msg.setC(c);
            msg.setW(widith);
            msg.setH(height);
            msg.setT("2");
            bean.setMsg(msg);
            // Image messages with no content are dropped before they reach the list.
            if (bean.getMsg().getC()==null) return;
            beanList.add(bean);
        } else {
            return;
        }
        setItemToBottom();
    }
    private void setItemToBottom() {
        // Nothing is notified on an empty list. Otherwise the new bean is the last element, so
        // that index is reported as inserted and scrolled into view.
        if (beanList.size()==0){
            return;
        }
        adapter.notifyItemInserted(beanList.size()-1);
        mMRecylMessage.scrollToPosition(beanList.size()-1);
    }

    //第一次加载网络没有chat_id
    public void initNetWork(String unit_id,String token,String chat_id) {
        // chat_id is empty on the first load. Pull-to-refresh passes the chat_id of the item at
        // index 0.
        String chat_url = JsonURL.chat_URL(unit_id, chat_id,token);
        Log.i(TAG, "聊天URL: unit " + unit_id);
        OkhttpUtil.okHttpGet(chat_url, new CallBackUtil() {
            @Override
            public Object onParseResponse(Call call, Response response) {
                try {
                    String json = response.body().string();
                    Log.i(TAG, "onParseResponse: " + json);
                    MyChatBean chatBean = new Gson().fromJson(json, MyChatBean.class);
                    // The list is used only when errmsg equals "ok". Any other value leaves the
                    // list and views unchanged.
                    if (chatBean.getErrmsg().equals("ok")) {
                        List<MyChatBean.DataBean.ListBean> temp = chatBean.getData().getList();
                        //集合长度是零，展示
                        Activity activity = getActivity();
                        // View changes are posted with runOnUiThread, and only when the fragment
                        // still has an activity.
                        if (activity != null) activity.runOnUiThread(() -> {
                            // The placeholder layout is shown only when the server reports a total
                            // of 0 items.
                            if (chatBean.getData().getTotal() != 0) {
                                mLineNormal.setVisibility(View.GONE);
                            } else {
                                mLineNormal.setVisibility(View.VISIBLE);
                            }
                        });
                        // When the list already has items, each fetched item whose chat_id differs
                        // from the current first item is inserted at index 0. The first item is
                        // read once before the loop. For example, a list [A] and a result [B, A,
                        // C] give [B, A] after B, skip A, then [C, B, A].
                        if (beanList.size()>0){
                            MyChatBean.DataBean.ListBean lastBean = beanList.get(0);
                            for (MyChatBean.DataBean.ListBean listBean:temp){
                                if (!TextUtils.equals(listBean.getChat_id(),lastBean.getChat_id())){
                                    beanList.add(0,listBean);

                                }
                            }
                        }else {
                            // On the first load the fetched items keep the server's order.
                            beanList.addAll(0,temp);
                        }

                        if (getActivity()!=null)
                            getActivity().runOnUiThread(() -> adapter.setData(beanList));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

                return null;
            }

            @Override
            public void onFailure(Call call, Exception e) {
                Log.i(TAG, "onFailure: unit " + unit_id);
            }

            @Override
            public void onResponse(Object response) {

            }
        });
    }

    //推荐点击
    private void initNetWorkAddRem(String unit_id, String token, List<Map<Object, Object>> mList) {
        // mList is mapList itself, so the body holds exactly the items currently at status 2.
        String addChat_URL = JsonURL.addChat_URL(unit_id, token);
        Log.i(TAG, "initNetWorkAddRem: unit " + unit_id);

        PostRequestJSON_Util.getInstance().
                postArrayJson(addChat_URL, mList, new PostRequestJSON_Util.setResponseListener() {
                    @Override
                    public void onSuccessful(Response response) {
                        try {
                            String ResultJson = response.body().string();
                            final ResultBean resultBean = new Gson().fromJson(ResultJson, ResultBean.class);
                            // On success every status-2 item becomes 3. mapList is cleared after
                            // the first such item, so later items see size 0 and no further toast
                            // appears. For example, three picked items give one "推荐成功" toast.
                            if (resultBean.getErrmsg().equals("OK")) {

                                for (int i = 0; i < beanList.size(); i++) {
                                    MyChatBean.DataBean.ListBean listBean = beanList.get(i);
                                    int askStatus = listBean.getAskStatus();
                                    Log.i(TAG, "initNetWorkAddRem: " + askStatus);
                                    if (askStatus == 2) {
                                        listBean.setAskStatus(3);
                                        adapter.refresh();
                                        if (mapList.size() != 0) {
                                            getActivity().runOnUiThread(() -> Toast.makeText(getActivity(), "推荐成功", Toast.LENGTH_SHORT).show());
                                        }
                                        mapList.clear();
                                    }
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailers(String str) {

                    }
                });
    }

    //从from中解析Uid
    private String getUid(String from) {
        // For "42:Li" this returns "42" and stores "Li" in user_name. For a null or empty from, or
        // when the first part is not a number, it returns the previous get_uid.
        if (from != null && !from.equals("")) {
            String[] split = from.split(":");
            if (split[0] != null) {
                get_uids = split[0];
            }
            if (split.length > 1 && split[1] != null) {
                user_name = split[1];
            }
            try {
                get_uid = Integer.valueOf(get_uids);
            } catch (Exception e) {
                e.printStackTrace();
                return "" + get_uid;
            }
        }
        return "" + get_uid;
    }

    private void initView() {
        mLineNormal = inflate.findViewById(R.id.mLineNormal);
        mMRecylMessage = inflate.findViewById(R.id.mRecylMessage);
        mMTvAddRem = inflate.findViewById(R.id.mTvAddRem);

        //刷新控件
        mRefresh = inflate.findViewById(R.id.mRefresh);
        // Load-more is turned off, so the refresh layout only supports pull-to-refresh, which asks
        // for items newer than the top one.
        mRefresh.setEnableLoadMore(false);
        mRefresh.setOnRefreshListener(refreshlayout -> {
            // With no items there is no chat_id to send, so the refresh ends with a toast and no
            // request is made.
            if (beanList == null || beanList.size() == 0) {
                refreshlayout.finishRefresh();
                Toast.makeText(getActivity(), "暂无可刷新的数据！", Toast.LENGTH_SHORT).show();
                return;
            }
            String chat_id = beanList.get(0).getChat_id();
            if (chat_id != null) {
                initNetWork(unit_id, token, chat_id+"");
            }
            // The refresh indicator is closed right after the request starts, not when the
            // response arrives.
            refreshlayout.finishRefresh();
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d(TAG, "setUserVisibleHint: " + isVisibleToUser);
        Log.d(TAG, "setUserVisibleHint--- isCreated : "+isCreated);
        // Returns before any further work while the view does not exist.
        if (!isCreated) return;

    }

}

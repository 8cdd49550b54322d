/*
 * Runs the teacher's side of a brainstorming chat: it loads the chat history with the user's likes
 * marked, appends live text and image messages pushed in from outside, and controls the session
 * through HTTP calls and websocket messages. onCreateView wires the views, reads identity and unit
 * data, then starts three requests: the theme status that sets the start/finish button, and the
 * like list that in turn triggers the chat load. beanList is the one message list. Network merges,
 * the live append in getMessage and the adapter click handlers all read or change it by position.
 * The graffiti id returned on start is kept in shared preferences, where the barrage toggle and
 * the finish call read it back.
 */
package com.example.android.new_nds_study.teacher.fragment.brainstorming;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.example.android.new_nds_study.MyApp;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.condition.mvp.bean.SelectUnitLiveBean;
import com.example.android.new_nds_study.course.mvp.bean.MyChatBean;
import com.example.android.new_nds_study.course.mvp.bean.NDMessageBean;
import com.example.android.new_nds_study.course.utils.NDShareWechatUtils;
import com.example.android.new_nds_study.network.JsonURL;
import com.example.android.new_nds_study.okhttp.CallBackUtil;
import com.example.android.new_nds_study.okhttp.OkhttpUtil;
import com.example.android.new_nds_study.teacher.Bean.BrainChatBean;
import com.example.android.new_nds_study.teacher.Bean.MyDianZanBean;
import com.example.android.new_nds_study.teacher.Bean.NDGetThemeListBean;
import com.example.android.new_nds_study.teacher.Bean.ResultBean;
import com.example.android.new_nds_study.teacher.activity.brain.NDBrainDateActivity;
import com.example.android.new_nds_study.teacher.adapter.MyBrainChatAdapter;
import com.example.android.new_nds_study.util.NDWechatSharePopu_Util;
import com.example.android.new_nds_study.util.NetWork.LoadingUtil;
import com.example.android.new_nds_study.util.PostRequestJSON_Util;
import com.example.android.new_nds_study.util.SharePopupWindow;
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
 * Fragment whose lifecycle gates updates: pushed messages are accepted only between onCreateView
 * and onDestroyView, and network callbacks that arrive after the fragment has left its activity
 * skip their UI updates.
 */
public class NDBrainChatFragment extends Fragment {
    private static final String TAG = "NDBrainChatFragment";

    /**
     * Unit id taken from the launching intent; it is also sent as the activity_id parameter in
     * every like, chat and theme request.
     */
    private String unit_id;
    private String token;
    private SelectUnitLiveBean selectUnitLiveBean;
    private int uid;
    private View inflate;
    /**
     * Backing list for the adapter, indexed by the same positions the adapter reports in its click
     * callbacks, so items must never be reordered apart from the adapter.
     */
    private List<MyChatBean.DataBean.ListBean> beanList = new ArrayList<>();
    private LinearLayout mLine_Chat, mlineData, mlineShare;
    private SmartRefreshLayout mRefresh;
    private RecyclerView mRecylMessage;
    private LinearLayout mlineShowTow;
    private TextView mTvStartBarrage;
    private TextView mTv_finish;
    private LinearLayout mline_create_newbrain;
    private MyBrainChatAdapter adapter;
    private SharePopupWindow sharePopupWindow;
    private String themeName;
    /**
     * Set true at the end of onCreateView and false in onDestroyView; getMessage drops any message
     * that arrives outside that window.
     */
    private boolean isCreated = false;

    /**
     * Supplied by the parent brainstorming fragment; it stays null until setListener is called, so
     * the create-new-theme click checks for null.
     */
    private NDBrainstormingFragment.OnChildChangeListener onChildChangeListener;

    public void setListener(NDBrainstormingFragment.OnChildChangeListener setListener) {
        onChildChangeListener = setListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must be inflated before initView, because every view lookup goes through this
        // root.
        inflate = inflater.inflate(R.layout.fragment_ndbrain_chat, container, false);
        // initView must run before initData, which attaches the layout manager and adapter to the
        // RecyclerView found here; initData must run before the requests below, which need unit_id
        // and token.
        initView();
        initData();
        // Runs in parallel with the like and chat chain; it only decides the label of the
        // start/finish button.
        netWork_GetThemeList();
        /**
         * 获取我的点赞和普通点赞
         */
        initMyDianZanNetWork(unit_id, "0", token, "");
        // An empty chat_ids asks for the first chat page; the refresh handler repeats this call
        // with the first item's chat id as an anchor.
        initClick();
        isCreated = true;
        Log.i(TAG, "onCreateView: ");
        return inflate;
    }

    private void initData() {
        // Requires the hosting activity to be started with a SelectUnitLiveBean extra; without it
        // the unit_id line below throws a NullPointerException.
        selectUnitLiveBean = (SelectUnitLiveBean) getActivity().getIntent().getSerializableExtra("SelectUnitLiveBean");
        token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();
        unit_id = selectUnitLiveBean.getData().getUnit_id();
        // Integer.valueOf throws NumberFormatException if the stored uid is not a plain integer
        // string, which would fail the whole view creation.
        uid = Integer.valueOf(NDUserTool.getInstance().getUserinfoBean().getUid());
        // May be null when no theme name was saved; netWork_StartBrain then sends an empty theme
        // in the websocket begin message.
        themeName = MyApp.sp.getString("themeName", null);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        adapter = new MyBrainChatAdapter(getActivity());

        mRecylMessage.setLayoutManager(manager);
        mRecylMessage.setAdapter(adapter);

        // Each callback receives an adapter position and looks the item up in beanList, so the
        // adapter must always show the same list.
        adapter.setClickListener(new MyBrainChatAdapter.setItemSelectClick() {
            @Override
            public void onItemDianZanClick(int position) {
                MyChatBean.DataBean.ListBean listBean = beanList.get(position);
                String etag = listBean.getMsg().getEtag();
                // The like flag is flipped and the row redrawn before the request is sent, and the
                // new state picks the verb: true sends "like", false sends "unlike", both keyed by
                // the message etag.
                listBean.setDianZanSelect(!listBean.isDianZanSelect());
                adapter.notifyItemChanged(position);
                if (listBean.isDianZanSelect()) {
                    /**
                     * 点赞
                     */
                    initDianZanNetWork(unit_id, "like", token, etag);
                } else {
                    /**
                     * 取消点赞
                     */
                    initDianZanNetWork(unit_id, "unlike", token, etag);
                }
            }

            @Override
            public void onItemMagnifyClick(int position) {
                MyChatBean.DataBean.ListBean listBean = beanList.get(position);
                // The enlarge state is a local toggle: true sends an enlarge message over the
                // websocket, false sends a reduce message for the same content and etag.
                listBean.setSelect(!listBean.isSelect());
                adapter.notifyItemChanged(position);
                String from = listBean.getFrom();
                MyChatBean.DataBean.ListBean.MsgBean msg = listBean.getMsg();
                String c = msg.getC();
                String etag = msg.getEtag();
                msg.getT();
                String t1 = "";
                if (c.contains("http")) {
                    t1 = "image";
                }
                if (listBean.isSelect()) {
                    /**
                     * 放大
                     */
                    NDWebsocketPackageSendMessageUtil.sendEnLargeMessage(c, etag, t1, from);
                } else {
                    /**
                     * 缩小
                     */
                    NDWebsocketPackageSendMessageUtil.sendReduceMessage(c, etag, t1, from);
                }
            }

            @Override
            public void onItemLookImageClick(int position) {
                // Only messages whose content contains "http" open the big-image viewer, as a
                // one-element list; text messages and empty content do nothing.
                if (beanList.get(position).getMsg() != null) {
                    String cMsg = beanList.get(position).getMsg().getC();
                    List<String> mStrList = new ArrayList<>();
                    if (cMsg != null && !cMsg.equals("")) {
                        if (cMsg.contains("http")) {
                            mStrList.add(cMsg);
                            NDChatBigImageUtil.getSingleton().showBigImage(getActivity(), mStrList);
                        } else {
                            mStrList.clear();
                        }
                    }
                }
            }
        });

    }

    private void initClick() {
        // Pull-to-refresh reloads through the like request, so the fetched chat page gets like
        // flags applied; with an empty list it just stops the spinner and shows a toast.
        mRefresh.setOnRefreshListener(refreshlayout -> {
            if (beanList == null || beanList.size() == 0) {
                refreshlayout.finishRefresh();
                Toast.makeText(getActivity(), "暂无可刷新的数据！", Toast.LENGTH_SHORT).show();
                return;
            }
            // The first item's chat id is passed as the anchor for the chat request; if that id is
            // null nothing is fetched.
            String chat_ids = beanList.get(0).getChat_id();
            if (chat_ids != null) {
                initMyDianZanNetWork(unit_id, "0", token, chat_ids);
            }
            // The spinner is stopped at once rather than when the requests finish.
            refreshlayout.finishRefresh();
        });
        mTvStartBarrage.setOnClickListener(v -> {
            // The label itself holds the state: "暂停" means the barrage is running, so a click
            // sends pause and shows "恢复"; any other label sends restore and shows "暂停". The
            // websocket message is skipped when no graffiti id has been stored, but the label
            // still flips.
            boolean isStartBarrage = mTvStartBarrage.getText().toString().equals("暂停");
            String wechat_graffiti_id = MyApp.sp.getString("wechat_graffiti_id", null);
            if (isStartBarrage) {
                if (wechat_graffiti_id != null) NDWebsocketPackageSendMessageUtil.sendPauseWeChatGraffiti(wechat_graffiti_id);
                mTvStartBarrage.setText("恢复");
            } else {
                if (wechat_graffiti_id != null) NDWebsocketPackageSendMessageUtil.sendRestoreWeChatGraffiti(wechat_graffiti_id);
                mTvStartBarrage.setText("暂停");
            }
        });
        mTv_finish.setOnClickListener(v -> {
            // The label is the state here too. "开始头脑风暴" starts a session and shows "结束" before the
            // reply arrives (onStartBrainFailed puts it back); any other label ends the session.
            boolean isStartBrain = mTv_finish.getText().toString().equals("开始头脑风暴");
            if (isStartBrain) {
                LoadingUtil.showloading(getActivity());
                netWork_StartBrain();
                mTv_finish.setText("结束");
            } else {
                // The controls are hidden and the create-new entry is shown before the finish
                // request; onFinishBrainFailed makes the controls visible again.
                mlineShowTow.setVisibility(View.GONE);
                mline_create_newbrain.setVisibility(View.VISIBLE);
                LoadingUtil.showloading(getActivity());
                netWork_FinsihBrain();
            }
        });
        mline_create_newbrain.setOnClickListener(v -> {    //创建新主题
            if (onChildChangeListener != null) onChildChangeListener.onStartSetTheme("isStart");
        });
        mlineData.setOnClickListener(v -> {    //日期
            Intent intent = new Intent(getActivity(), NDBrainDateActivity.class);
            intent.putExtra("unit_id", unit_id);
            startActivity(intent);
        });
        mlineShare.setOnClickListener(v -> { //分享
            // ShareWeachats handles all three popup buttons. The window is dimmed to 0.5 while the
            // popup shows, and its dismiss listener restores full opacity however it closes.
            sharePopupWindow = new SharePopupWindow(getActivity(), ShareWeachats);
            sharePopupWindow.showAtLocation(mLine_Chat, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            backgroundAlpha(0.5f);
            sharePopupWindow.setFocusable(true);
            sharePopupWindow.setOnDismissListener(() -> {
                //popuWindow隐藏时恢复屏幕正常透明度
                backgroundAlpha(1f); //0.0-1.0
            });
        });
    }

    /**
     * The course fields are filled on every click, so both shares carry them.
     */
    private View.OnClickListener ShareWeachats = new View.OnClickListener() {
        private String course_id;
        private String course_title;
        private String cover;
        private String content;

        @Override
        public void onClick(View v) {
            // The course fields are read fresh from the intent data on each click, so a share
            // always carries the current unit's course, title and cover.
            course_id = selectUnitLiveBean.getData().getCourse_id();
            course_title = selectUnitLiveBean.getData().getCourse_title();
            cover = selectUnitLiveBean.getData().getCover();
            content = selectUnitLiveBean.getData().getTitle();
            switch (v.getId()) {
                case R.id.sharetoWeixin:
                    NDShareWechatUtils.shareWechat(content, course_title, cover, course_id);
                    sharePopupWindow.dismiss();

                    break;
                case R.id.sharetoquan:
                    NDShareWechatUtils.shareWechatMoments(content, course_title, cover, course_id);
                    sharePopupWindow.dismiss();

                    break;
                case R.id.fp_cancel:
                    sharePopupWindow.dismiss();
                    break;
                default:
                    break;
            }
            sharePopupWindow.dismiss();

        }
    };

    public void pop_share(String course_id, String course_title, String cover) {
        //分享
        backgroundAlpha(0.5f);
        // Builds its own popup from the pop_share layout instead of SharePopupWindow, and shares
        // through NDWechatSharePopu_Util with a fixed title.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_share, null);
        //微信
        LinearLayout mlineWeiXin = (LinearLayout) view.findViewById(R.id.mlineWeiXin);
        //朋友圈
        LinearLayout mlinePengYouQuan = (LinearLayout) view.findViewById(R.id.mlinePengYouQuan);
        //取消
        TextView mTvCancel = (TextView) view.findViewById(R.id.mTvCancel);

        // The popup spans the full width with its content's height. A background drawable is set
        // and the popup is made focusable, and it is then anchored to the bottom of the chat
        // layout.
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置popu进出动画
        popupWindow.setAnimationStyle(R.style.pop_animstyle);
        //设置popu背景颜色
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //设置popu是否具有焦点
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(mLine_Chat, Gravity.BOTTOM, 0, 0);
        Log.i("头脑风暴", "pop_share: " + course_title + "---" + cover + "--------" + course_id);

        mlineWeiXin.setOnClickListener(v -> {
            NDWechatSharePopu_Util.shareWechat("头脑风暴", course_title, cover, course_id);
            popupWindow.dismiss();
            backgroundAlpha(1f);
        });
        mlinePengYouQuan.setOnClickListener(v -> {
            NDWechatSharePopu_Util.shareWechatMoments("头脑风暴", course_title, cover, course_id);
            popupWindow.dismiss();
            backgroundAlpha(1f);
        });
        mTvCancel.setOnClickListener(view1 -> {
            popupWindow.dismiss();
            backgroundAlpha(1f);
        });
        // Every close path, including a touch outside the popup, ends with the window opacity
        // reset to 1.
        popupWindow.setOnDismissListener(() -> {
            popupWindow.dismiss();
            backgroundAlpha(1f);
        });
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha 屏幕透明度0.0-1.0 1表示完全不透明
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the whole activity window's alpha rather than a separate overlay; callers must
        // pass 1f afterwards to undo the dimming.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        // The dim-behind flag is added on every call and never cleared here; only the alpha is
        // restored.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Sends one like or unlike for a message etag. The result is only logged, and a failure is
     * ignored, so the local flag set by the click stays as it is.
     */
    private void initDianZanNetWork(String activity_id, String likeStatus, String token, String etag) {
        String dianZanUrl = JsonURL.DianZan_URL(activity_id, likeStatus, token, etag);
        Log.i(TAG, "initDianZanNetWork:点赞：" + etag);
        // The parsed ResultBean is passed to onResponse; it is null when the HTTP status is not
        // successful or reading the body fails.
        OkhttpUtil.okHttpGet(dianZanUrl, new CallBackUtil<ResultBean>() {

            @Override
            public ResultBean onParseResponse(Call call, Response response) {
                ResultBean resultBean = null;
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        String string = response.body().string();
                        resultBean = new Gson().fromJson(string, ResultBean.class);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return resultBean;
            }

            @Override
            public void onFailure(Call call, Exception e) {

            }

            @Override
            public void onResponse(ResultBean response) {
                if (response != null) {
                    if (response.getErrmsg().equals("OK")) {
                        Log.i(TAG, "onResponse:点赞：" + response.getErrmsg());
                    }
                }
            }
        });

    }

    /**
     * Fetches the user's own likes first and only then loads the chat, so the like flags can be
     * applied in the same pass. If the request fails, the chat is loaded without like flags. If
     * errmsg is not "OK", the chat is not loaded at all.
     */
    private void initMyDianZanNetWork(String activity_id, String topic_id, String token, String chat_ids) {
        String dianZanUrl = JsonURL.myDianZan_URL(activity_id, topic_id, token);
        Log.i(TAG, "initMyDianZanNetWork:我的点赞:unit " + activity_id);
        OkhttpUtil.okHttpGet(dianZanUrl, new CallBackUtil<MyDianZanBean>() {
            @Override
            public MyDianZanBean onParseResponse(Call call, Response response) {
                MyDianZanBean myDianZanBean = null;
                if (response.isSuccessful() && response != null) {
                    try {
                        String string = response.body().string();
                        myDianZanBean = new Gson().fromJson(string, MyDianZanBean.class);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return myDianZanBean;
            }

            @Override
            public void onFailure(Call call, Exception e) {
                // On a transport failure the chat is still loaded, only without like flags, using
                // the same anchor chat id.
                initNetWork(unit_id, token, chat_ids, null);
            }

            @Override
            public void onResponse(MyDianZanBean response) {
                if (response != null) {
                    if (response.getErrmsg().equals("OK")) {
                        if (response.getData() != null) {
                            List<MyDianZanBean.DataBean.ListBean> dianZanList = response.getData().getList();
                            // The empty and non-empty branches pass the same value in effect: a
                            // null or empty chat_ids becomes "", and anything else goes through
                            // unchanged.
                            if (TextUtils.isEmpty(chat_ids)) {
                                initNetWork(unit_id, token, "", dianZanList);
                            } else {
                                initNetWork(unit_id, token, chat_ids, dianZanList);
                            }
                        } else {
                            if (TextUtils.isEmpty(chat_ids)) {
                                initNetWork(unit_id, token, "", null);
                            } else {
                                initNetWork(unit_id, token, chat_ids, null);
                            }
                        }
                    }
                } else {
                    // A response that could not be parsed also falls back to a plain chat load
                    // without like flags.
                    initNetWork(unit_id, token, chat_ids, null);
                }
            }
        });
    }

    /**
     * Fetches one chat page and merges it into the head of beanList; a non-empty chat_id asks for
     * the page anchored at that message.
     */
    private void initNetWork(String unit_id, String token, String chat_id, List<MyDianZanBean.DataBean.ListBean> dianZanList) {
        String chat_url = JsonURL.chat_URL(unit_id, chat_id, token);
        Log.i(TAG, "initNetWork:聊天：unit " + unit_id + " chat " + chat_id);
        OkhttpUtil.okHttpGet(chat_url, new CallBackUtil() {
            @Override
            public Object onParseResponse(Call call, Response response) {
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        String string = response.body().string();
                        MyChatBean result = new Gson().fromJson(string, MyChatBean.class);
                        // A page whose total is 0 returns before any UI work, so the list and the
                        // adapter stay as they were.
                        if (result.getData().getTotal() == 0) return null;
                        List<MyChatBean.DataBean.ListBean> temp = result.getData().getList();
                        // onParseResponse runs on the OkHttp thread, so beanList and the adapter
                        // are both touched through runOnUiThread. A fragment that has left its
                        // activity skips the update.
                        Activity activity = getActivity();
                        if (activity == null) return null;
                        activity.runOnUiThread(() -> {
                            // When a page arrives and the list already has items, the current
                            // first item is removed before the page is inserted at index 0, so the
                            // page's items come first and older content follows.
                            if (temp != null && beanList.size() != 0) beanList.remove(0);
                            beanList.addAll(0, temp);
                            // Marks liked messages by matching etags against every entry of
                            // dianZanList. Example: items with etags a, b, c and likes [b] flag
                            // only the second item. Flags already true are never cleared here.
                            for (int i = 0; i < beanList.size(); i++) {
                                MyChatBean.DataBean.ListBean listBean = beanList.get(i);
                                String chat_etag = listBean.getMsg().getEtag();
                                if (dianZanList != null) {
                                    for (int j = 0; j < dianZanList.size(); j++) {
                                        String dianzan_etag = dianZanList.get(j).getEtag();
                                        if (TextUtils.equals(chat_etag, dianzan_etag)) {
                                            listBean.setDianZanSelect(true);
                                        }
                                    }
                                }
                            }
                            // The adapter is notified and then given the list together with the
                            // uid; both happen inside the same UI-thread block as the list change.
                            adapter.notifyDataSetChanged();
                            adapter.setData(beanList, uid);
                        });
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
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

    /**
     * Starts a session by posting the unit id, the saved theme name and status "1", and then
     * announces the returned graffiti id over the websocket.
     */
    public void netWork_StartBrain() {
        String addThemeUrl = JsonURL.newAddTheme_URL(token);
        Map<Object, Object> map = new HashMap<>();
        map.put("activity_id", unit_id);
        map.put("theme", themeName);
        map.put("status", "1");
        PostRequestJSON_Util.getInstance().postJson(addThemeUrl, map, new PostRequestJSON_Util.setResponseListener() {
            @Override
            public void onSuccessful(Response response) {
                try {
                    String string = response.body().string();
                    BrainChatBean brainChatBean = new Gson().fromJson(string, BrainChatBean.class);
                    if (brainChatBean.getErrmsg().equals("OK")) {
                        LoadingUtil.dismissloading();
                        int wechat_graffiti_id = brainChatBean.getData().getWechat_graffiti_id();
                        // The graffiti id is saved as a string in shared preferences, where the
                        // barrage toggle and netWork_FinsihBrain read it back later.
                        MyApp.edit.putString("wechat_graffiti_id", wechat_graffiti_id + "").commit();
                        // A null theme name is sent as an empty string so the begin message always
                        // carries a theme value.
                        if (themeName != null)
                            NDWebsocketPackageSendMessageUtil.sendBeginWeChatGraffiti(themeName, wechat_graffiti_id + "");
                        else NDWebsocketPackageSendMessageUtil.sendBeginWeChatGraffiti("", wechat_graffiti_id + "");
                    } else {
                        // An errmsg other than "OK" and a transport failure both go through
                        // onStartBrainFailed, which resets the button label; an IOException while
                        // reading the body only prints a trace.
                        onStartBrainFailed();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailers(String str) {
                onStartBrainFailed();
            }
        });
    }

    /**
     * Ends the session on the server, then sends the websocket end message with the stored
     * graffiti id.
     */
    public void netWork_FinsihBrain() {
        String finishThemeUrl = JsonURL.finishTheme_URL(token);
        HashMap<Object, Object> map = new HashMap<>();
        map.put("activity_id", unit_id);
        PostRequestJSON_Util.getInstance().postJson(finishThemeUrl, map, new PostRequestJSON_Util.setResponseListener() {
            @Override
            public void onSuccessful(Response response) {
                try {
                    String string = response.body().string();
                    ResultBean resultBean = new Gson().fromJson(string, ResultBean.class);
                    // The UI work runs through runOnUiThread, and it is skipped if the fragment
                    // has already left its activity.
                    if (resultBean.getErrmsg().equals("OK")) {
                        Activity activity = getActivity();
                        if (activity == null) return;
                        activity.runOnUiThread(() -> {
                            LoadingUtil.dismissloading();
                            // Reads the id stored by netWork_StartBrain; if none was ever stored,
                            // null is passed on to the end message.
                            String wechat_graffiti_id = MyApp.sp.getString("wechat_graffiti_id", null);
                            NDWebsocketPackageSendMessageUtil.sendEndWeChatGraffiti(wechat_graffiti_id);
                            mline_create_newbrain.setVisibility(View.VISIBLE);
                            Toast.makeText(getActivity(), "结束成功", Toast.LENGTH_SHORT).show();
                        });
                    } else {
                        onFinishBrainFailed();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailers(String str) {
                onFinishBrainFailed();
            }
        });

    }

    /**
     * Fetches the theme list for the unit and sets the start/finish button from it.
     */
    public void netWork_GetThemeList() {
        String themeListUrl = JsonURL.getThemeList_URL(50, 1, unit_id, token);
        OkhttpUtil.okHttpGet(themeListUrl, new CallBackUtil() {
            @Override
            public Object onParseResponse(Call call, Response response) {
                try {
                    String string = response.body().string();
                    NDGetThemeListBean themeListBean = new Gson().fromJson(string, NDGetThemeListBean.class);
                    if (themeListBean.getErrmsg().equals("OK")) {
                        int total = themeListBean.getData().getTotal();
                        Activity activity = getActivity();
                        if (activity == null) return null;
                        activity.runOnUiThread(() -> {
                            if (total != 0) {
                                // Only the first list entry decides the button: status "1" shows
                                // "结束" and "2" shows "开始头脑风暴"; any other status leaves the label
                                // unchanged. An empty list (total 0) always shows "开始头脑风暴".
                                NDGetThemeListBean.DataBean.ListBean listBean = themeListBean.getData().getList().get(0);
                                String status = listBean.getStatus();
                                if (status.equals("1")) {
                                    mTv_finish.setText("结束");
                                } else if (status.equals("2")) {
                                    mTv_finish.setText("开始头脑风暴");
                                }
                            } else {
                                mTv_finish.setText("开始头脑风暴");
                            }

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

    /**
     * Entry point for messages pushed from outside; it converts an NDMessageBean into a chat list
     * item and appends it at the bottom.
     */
    public void getMessage(NDMessageBean ndMessageBean) {
        Log.i(TAG, "getMessage: " + isCreated + "---" + ndMessageBean.getMsg().getC());
        // Messages before onCreateView completes or after onDestroyView are dropped, since the
        // adapter and RecyclerView may not exist.
        if (!isCreated) return;
        String act = ndMessageBean.getAct();
        String from = ndMessageBean.getFrom();
        NDMessageBean.ContentModel ndMsg = ndMessageBean.getMsg();
        String c = ndMsg.getC();
        String etag = ndMsg.getEtag();
        String widith = ndMsg.getW();
        String height = ndMsg.getH();
        ndMsg.setW(widith);
        ndMsg.setH(height);
        MyChatBean.DataBean.ListBean bean = new MyChatBean.DataBean.ListBean();
        MyChatBean.DataBean.ListBean.MsgBean msg = new MyChatBean.DataBean.ListBean.MsgBean();
        // Act "15" adds a text item and act "18" an image item that also carries width and height.
        // Any other act adds nothing, but setItemToBottom still runs.
        if (act.equals("15")) {
            bean.setAct(act);
            bean.setFrom(from);
            bean.setShowStatus(1);
            msg.setEtag(etag);
            msg.setC(c);//文字
            bean.setMsg(msg);
            beanList.add(bean);
        } else if (act.equals("18")) {
            bean.setAct(act);
            bean.setFrom(from);
            bean.setShowStatus(1);
            msg.setEtag(etag);
            msg.setC(c);//图片
            msg.setW(widith);
            msg.setH(height);
            bean.setMsg(msg);
            // An image message with null content is discarded before it reaches the list.
            if (bean.getMsg().getC() == null) return;
            beanList.add(bean);
        }
        setItemToBottom();
    }

    /**
     * Hands the list to the adapter, announces an insert at the last index and scrolls there.
     * Example: with 5 items it notifies position 4 and scrolls to 4. An empty list returns at
     * once.
     */
    private void setItemToBottom() {
        Log.i(TAG, "setItemToBottom: " + beanList.size());
        if (beanList.size() == 0) return;
        adapter.setData(beanList);
        adapter.notifyItemInserted(beanList.size() - 1);
        mRecylMessage.scrollToPosition(beanList.size() - 1);
    }

    /**
     * Posted to the button's view so the loading dialog and label are changed on the UI thread,
     * whatever thread the failure came from; the label goes back to the start text.
     */
    private void onStartBrainFailed() {
        mTv_finish.post(() -> {
            LoadingUtil.dismissloading();
            mTv_finish.setText("开始头脑风暴");
        });
    }

    /**
     * Posted the same way. It brings back the controls that the finish click hid and shows a
     * failure toast, while the create-new entry stays visible.
     */
    private void onFinishBrainFailed() {
        mTv_finish.post(() -> {
            LoadingUtil.dismissloading();
            mlineShowTow.setVisibility(View.VISIBLE);
            Toast.makeText(mTv_finish.getContext(), "结束失败", Toast.LENGTH_SHORT).show();
        });
    }

    private void initView() {
        mLine_Chat = inflate.findViewById(R.id.mLine_Chat);
        mRefresh = inflate.findViewById(R.id.mRefresh);
        mlineData = inflate.findViewById(R.id.mlineData);
        mlineShare = inflate.findViewById(R.id.mlineShare);
        mRecylMessage = inflate.findViewById(R.id.mRecylMessage);
        mlineShowTow = inflate.findViewById(R.id.mline_show_tow);
        mTvStartBarrage = inflate.findViewById(R.id.tv_start_barrage);
        mTv_finish = inflate.findViewById(R.id.mTv_finish);
        mline_create_newbrain = inflate.findViewById(R.id.mline_create_newbrain);
        // Only pull-to-refresh is used; load-more is turned off because older pages are fetched
        // through refresh with an anchor id.
        mRefresh.setEnableLoadMore(false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Clearing isCreated here makes getMessage ignore later pushes until the view is created
     * again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isCreated = false;
    }
}

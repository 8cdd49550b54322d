/*
 * Shows the groups fetched for the group_id argument, loads each group's members and their uids,
 * and lets the user start or end a group discussion or join a group's meeting room. onCreateView
 * reads the arguments and token, wires the views in init, then get_group fetches the groups. That
 * reply fills the adapter and starts a chain in which getgroupnum, get_user_list and
 * get_group_user_uid_list load one group at a time, advancing the shared index num after each
 * group. Results land in canvasmap and uidmap, keyed by the group id as a string. The member popup
 * and sendmessage read those maps later; sendmessage builds the websocket payload for the start
 * and end button.
 */
package com.example.android.new_nds_study.teacher.fragment.group;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.network.JsonURL;
import com.example.android.new_nds_study.okhttp.CallBackUtil;
import com.example.android.new_nds_study.okhttp.OkhttpUtil;
import com.example.android.new_nds_study.teacher.Bean.Get_Group_Classroom_Bean;
import com.example.android.new_nds_study.teacher.Bean.NDGet_Group_Bean;
import com.example.android.new_nds_study.teacher.Bean.NDGroup_User_Id_Bean;
import com.example.android.new_nds_study.teacher.Bean.NDGroup_User_List_Bean;
import com.example.android.new_nds_study.teacher.adapter.NDGroup_ListAdapter;
import com.example.android.new_nds_study.teacher.utils.P2UUID;
import com.example.android.new_nds_study.util.NDGroup_user_PopupWindow;
import com.example.android.new_nds_study.util.NetWork.LoadingUtil;
import com.example.android.new_nds_study.util.Singleton;
import com.example.android.new_nds_study.websocket.NDWebsocketPackageSendMessageUtil;
import com.example.android.new_nds_study.xylink.XyLinkHelper;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class NDGroup_List_Fragment extends Fragment implements View.OnClickListener {

    private View view;
    /**
     * Read from the "group_id" argument in onCreateView and used only to build the URL that lists
     * the groups.
     */
    private int group_id;
    private String name;
    /**
     * Access token of the logged-in user, read once in onCreateView; sent as a Bearer header for
     * the group and member lists and passed into the URL builders for the uid lookup and the
     * classroom lookup.
     */
    private String token;
    private RelativeLayout group_list_relative,group_list_relative_first;
    private ImageView group_list_return;
    private TextView group_list_title;
    private NDGroup_ListAdapter ndGroup_listAdapter;
    private RecyclerView ndgroup_group_recycler;
     List<NDGroup_User_List_Bean> ndGroup_user_list_beans;
    private int positions;
    private TextView ndgroup_group_number;
    private Button ndgroup_group_start;
    /**
     * Group list as parsed in get_group's onParseResponse; it stays null until that reply arrives,
     * and the loading chain, the click handlers and sendmessage all read it.
     */
    private List<NDGet_Group_Bean> list_bean;
    private NDGroup_user_PopupWindow ndGroup_user_popupWindow;
    /**
     * Discussion button state: 0 before the first start, 1 while a discussion runs, 2 after it has
     * ended; onClick moves 0 to 1, 1 to 2 and 2 back to 1.
     */
    private int isstarts=0;
    private static final String TAG = "NDGroup_List_Fragment";
    /**
     * Name of the group whose member popup was opened last.
     */
    private String group_list="";
    /**
     * Members of each group keyed by the group id as a string, e.g. "12"; get_user_list fills it
     * only for groups whose member list came back non-empty.
     */
    Map<String, List<NDGroup_User_List_Bean>> canvasmap = new HashMap<>();
    /**
     * Uid entries per group under the same key as canvasmap, filled only when the uid lookup
     * returns a non-empty list.
     */
    Map<String, List<NDGroup_User_Id_Bean.DataBean.ListBean>> uidmap = new HashMap<>();

    /**
     * Index of the group the loading chain is working on; each finished or failed step
     * pre-increments it before calling getgroupnum, so it walks 0, 1, 2 and so on until it reaches
     * the group count.
     */
    private int num = 0;
    /**
     * Payload rebuilt by sendmessage before each start or end message, with one inner list per
     * group.
     */
    List<List<String>> msg = new ArrayList<>();
    /**
     * True while the loading indicator opened by getgroupnum is shown, so it is shown once per
     * chain and dismissed once at the end.
     */
    private boolean isshow=false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_ndgroup_list, container, false);
        Bundle bundle = getArguments();
        group_id = bundle.getInt("group_id");
        name = bundle.getString("name");
        token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();
        init();
        // The groups are requested last, after init has created the adapter and the number label
        // that the reply fills.
        String get_group_url = JsonURL.NDGet_Group_Url(group_id);
        get_group(get_group_url);
        return view;
    }

    /**
     * Posts the JSON built in NDGroup_Group_Click to the classroom lookup URL and, on a usable
     * reply, joins the meeting room it names.
     */
    private void ndGet_group_classroom_id(String ndGet_group_classroom_id_url, String json) {
        OkhttpUtil.okHttpPostJson(ndGet_group_classroom_id_url, json, new CallBackUtil() {
            @Override
            public Object onParseResponse(Call call, Response response) {
                String s = null;
                try {
                    // Only an IOException from reading the body is caught; in that case null
                    // reaches onResponse, which then does nothing.
                    s = response.body().string();
                    Get_Group_Classroom_Bean get_group_classroom_bean = new Gson().fromJson(s, Get_Group_Classroom_Bean.class);
                    return get_group_classroom_bean;
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                }
            }

            // Network failures are dropped silently, so the user stays on the list with no
            // feedback.
            @Override
            public void onFailure(Call call, Exception e) {

            }

            @Override
            public void onResponse(Object response) {

                // The room is entered only when errmsg is "OK" and the reply carries both a uid
                // and a nickname. The meeting joined is the reply's live_channel.
                Get_Group_Classroom_Bean get_group_classroom_bean = (Get_Group_Classroom_Bean) response;
                if (get_group_classroom_bean != null && get_group_classroom_bean.getErrmsg().equals("OK")) {
                    Log.i(TAG, "  get_group_classroom_bean = " + get_group_classroom_bean);
                    if (get_group_classroom_bean.getData() != null) {
                        if (get_group_classroom_bean.getData().getUid() != null && get_group_classroom_bean.getData().getNickname() != null) {

                            String nickname = get_group_classroom_bean.getData().getNickname();
                            String uid = get_group_classroom_bean.getData().getUid();
                            XyLinkHelper.getInstance().enterMeetingRoom(nickname,uid,get_group_classroom_bean.getData().getLive_channel());
                        }
                    }
                }
            }
        });
    }

    private void init() {
        group_list_relative =  view.findViewById(R.id.group_list_relative);
        group_list_relative_first =  view.findViewById(R.id.group_list_relative_first);


        group_list_return = (ImageView) view.findViewById(R.id.group_list_return);
        group_list_return.setOnClickListener(this);
        group_list_title = (TextView) view.findViewById(R.id.group_list_title);
        group_list_title.setText(name);

        ndgroup_group_number = (TextView) view.findViewById(R.id.ndgroup_group_number);

        ndgroup_group_recycler = (RecyclerView) view.findViewById(R.id.ndgroup_group_recycler);
        ndgroup_group_start = (Button) view.findViewById(R.id.ndgroup_group_start);
        ndgroup_group_start.setOnClickListener(this);
        // Adds 10 px on every side of each item, so two neighbouring rows end up 20 px apart and
        // the list keeps a 10 px margin at its edges.
        ndgroup_group_recycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.left = 10;
                outRect.right = 10;
                outRect.bottom = 10;
                outRect.top = 10;
            }
        });
        ndGroup_listAdapter = new NDGroup_ListAdapter(getActivity());
        ndgroup_group_recycler.setAdapter(ndGroup_listAdapter);
        ndGroup_listAdapter.setClickListener(new NDGroup_ListAdapter.NDGroup_listAdapterLister() {
            @Override
            public void NDGroup_listAdapterClick(int position,int id) {

                group_list = list_bean.get(position).getName();
                List<NDGroup_User_List_Bean> ndGroup_user_list_beans = canvasmap.get(""+id);
                List<NDGroup_User_Id_Bean.DataBean.ListBean> listBeans = uidmap.get(""+id);
                ndGroup_user_popupWindow = new NDGroup_user_PopupWindow(getActivity(),ndGroup_user_list_beans,listBeans,group_list);
                 if(!ndGroup_user_popupWindow.isShowing()){
                     ndGroup_user_popupWindow.showAtLocation(group_list_relative_first, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);

                 }

            }

            @Override
            public void NDGroup_Group_Click(int position) {

                String unit_id = Singleton.getInstance().getAllValueUdpBean().getUnit_id();
                String room_id = Singleton.getInstance().getAllValueUdpBean().getRoom_id();
                int id = list_bean.get(position).getId();
                JsonObject object = new JsonObject();
                object.addProperty("platform",3);
                object.addProperty("activity_id",unit_id);
                object.addProperty("classroom_id",room_id);
                object.addProperty("live_type",2);
                object.addProperty("live_id",id);
                object.addProperty("live_subtype",1);
                String json = object.toString();
                String ndGet_group_classroom_id_url = JsonURL.NDGet_Group_Classroom_Id_Url(token);
                ndGet_group_classroom_id(ndGet_group_classroom_id_url,json);

            }
        });
        // Vertical linear layout, one group per row.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        ndgroup_group_recycler.setLayoutManager(manager);
    }

    /**
     * Fetches the group list with a Bearer header; the parsed list is also stored in list_bean
     * during parsing, which later steps rely on.
     */
    private void get_group(String url) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("Authorization", "Bearer " + token);
        OkhttpUtil.okHttpGet(url, null, map, new CallBackUtil<List<NDGet_Group_Bean>>() {
            @Override
            public List<NDGet_Group_Bean> onParseResponse(Call call, Response response) {
                try {
                    String s = response.body().string();
                    list_bean = new Gson().fromJson(s, new TypeToken<List<NDGet_Group_Bean>>() {
                    }.getType());
                    return list_bean;
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {

            }

            @Override
            public void onResponse(List<NDGet_Group_Bean> response) {
                // A null reply from a read or parse error fills nothing and starts no loading.
                // Otherwise member loading starts from index num, the label reads e.g. "(3)组" for
                // three groups, and the adapter gets the same list.
                if (response != null) {
                    getgroupnum(num, response);
                    ndgroup_group_number.setText("(" + response.size() + ")组");

                    ndGroup_listAdapter.setNdGet_group_beans(response);
                }
            }
        });
    }

    // Loads the members of each group in turn, showing a loading indicator until the last one is done.
    private void getgroupnum(int num, List<NDGet_Group_Bean> response) {
        // Past the last group: close the indicator if this chain opened it. With an empty group
        // list this returns at once without ever showing it.
        if (num >= response.size()) {
            if (isshow) {
                LoadingUtil.dismissloading();
                isshow = false;
            }
            return;
        }
        // The indicator is shown only on the first step, not again for each group.
        if (!isshow) {
            LoadingUtil.showloading(getContext());
        }
        isshow = true;
        NDGet_Group_Bean ndGet_group_bean = response.get(num);
        int id = ndGet_group_bean.getId();
        String names = ndGet_group_bean.getName();
        String ndGet_group_user_url = JsonURL.NDGet_Group_User_Url(id);
        Log.i(TAG, "NDGroup_listAdapterClick: " + ndGet_group_user_url);
        // Each group's loading ends by calling back into getgroupnum with num advanced, so groups
        // are fetched strictly one after another, never in parallel.
        get_user_list(ndGet_group_user_url, id, names);
    }

    private void get_user_list(String url, int id, String names) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("Authorization", "Bearer " + token);
        OkhttpUtil.okHttpGet(url, null, map, new CallBackUtil<List<NDGroup_User_List_Bean>>() {
            @Override
            public List<NDGroup_User_List_Bean> onParseResponse(Call call, Response response) {

                try {
                    String s = response.body().string();

                    List<NDGroup_User_List_Bean> ndGroup_user_list_beans = new Gson().fromJson(s, new TypeToken<List<NDGroup_User_List_Bean>>() {
                    }.getType());
                    Log.i(TAG, "ndGroup_user_list_beans===== " + ndGroup_user_list_beans);
                    return ndGroup_user_list_beans;

                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                // A failure still moves on to the next group, so the chain and the loading
                // indicator can finish.
                getgroupnum(++num, list_bean);
            }

            @Override
            public void onResponse(List<NDGroup_User_List_Bean> response) {
                // An unreadable or empty member list skips straight to the next group; such a
                // group gets no entry in canvasmap or uidmap.
                if (response == null || response.size() == 0 || response.equals("")) {
                    getgroupnum(++num, list_bean);

                } else {
                    canvasmap.put("" + id, response);
                    // Builds the id list with a trailing comma, e.g. members with ids 5 and 9 give
                    // "5,9,", which goes into the uid lookup URL together with the token.
                    String tpuid = "";
                    for (int i = 0; i < response.size(); i++) {
                        String uid = tpuid + response.get(i).getId() + ",";
                        tpuid = uid;
                    }
                    String url = JsonURL.NDGet_Group_User_id(tpuid, token);
                    // The next group is not started here; get_group_user_uid_list advances num
                    // once its request ends.
                    get_group_user_uid_list(url, id, names);
                    Log.i(TAG, "NDGroup_User_List_Bean----- " + tpuid);

                }


            }
        });

    }

    /**
     * Looks up the uids of the members just loaded. This request carries no header; the token is
     * put into the URL instead. Every outcome (failure, null bean, null data, empty list or
     * success) advances to the next group exactly once.
     */
    private void get_group_user_uid_list(String url, int id, String names) {

        OkhttpUtil.okHttpGet(url, new CallBackUtil() {
            @Override
            public Object onParseResponse(Call call, Response response) {
                String s = null;
                try {
                    s = response.body().string();
                    NDGroup_User_Id_Bean ndGroup_user_id_bean = new Gson().fromJson(s, NDGroup_User_Id_Bean.class);
                    Log.i(TAG, "onParseResponse: "+ndGroup_user_id_bean);
                    return ndGroup_user_id_bean;

                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                getgroupnum(++num, list_bean);
            }

            @Override
            public void onResponse(Object response) {
                NDGroup_User_Id_Bean ndGroup_user_id_bean = (NDGroup_User_Id_Bean) response;
                if (ndGroup_user_id_bean!=null){
                    if (ndGroup_user_id_bean.getData() != null){
                        if (ndGroup_user_id_bean.getData().getList() == null || ndGroup_user_id_bean.getData().getList().size() == 0) {
                            getgroupnum(++num,list_bean);
                        }else{
                            List<NDGroup_User_Id_Bean.DataBean.ListBean> ndGroup_user_id_beans = ndGroup_user_id_bean.getData().getList();
                            // Stored under the same key as the members in canvasmap, so
                            // sendmessage can find both lists for a group.
                            uidmap.put(""+id,ndGroup_user_id_beans);
                            getgroupnum(++num, list_bean);
                        }
                    }else{
                        getgroupnum(++num,list_bean);
                    }
                }else{
                    getgroupnum(++num,list_bean);
                }

            }
        });

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Removes this fragment and pops the back stack, returning to the previous screen.
            case  R.id.group_list_return:
                FragmentManager manager = getActivity().getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.remove(NDGroup_List_Fragment.this);
                manager.popBackStack();
                transaction.commit();

                break;
            case R.id.ndgroup_group_start:

                // First start: mark the adapter as running, switch the button to its end icon,
                // rebuild msg and send the start message.
                if (isstarts==0){
                    isstarts = 1;
                    ndGroup_listAdapter.setIsstarts(true);
                    ndgroup_group_start.setBackgroundResource(R.mipmap.icon_end_the_discussion);
                    ndgroup_group_start.setText("");
                    // sendmessage must run first, because the websocket call sends the msg list
                    // that it fills.
                    sendmessage();
                    NDWebsocketPackageSendMessageUtil.sendStartGroupDiscuss(msg);

                }else if(isstarts==1){
                    // Ending: the button returns to its normal background with a re-discuss label,
                    // and the end message carries a freshly rebuilt msg, so its guids differ from
                    // those sent at start.
                    isstarts =2;
                    ndGroup_listAdapter.setIsstarts(false);
                    ndgroup_group_start.setBackgroundResource(R.drawable.bg_dynamic_ac_btn);
                    ndgroup_group_start.setText("再次讨论");

                    sendmessage();
                    NDWebsocketPackageSendMessageUtil.sendEndGroupDiscuss(msg);

                }else{
                    // After an end, a press starts a new discussion exactly as the first press did
                    // and returns the state to 1.
                    isstarts = 1;
                    ndGroup_listAdapter.setIsstarts(true);
                    ndgroup_group_start.setBackgroundResource(R.mipmap.icon_end_the_discussion);
                    ndgroup_group_start.setText("");
                    sendmessage();
                    NDWebsocketPackageSendMessageUtil.sendStartGroupDiscuss(msg);

                }

                break;
        }
    }
    // Each entry: a new guid, the group name, then one "uid:name" per member.
    private void sendmessage(){
        // Cleared first so groups from the last call never carry over; with no group list loaded,
        // the message sent is an empty list.
        msg.clear();
        if (list_bean == null) {
            return;
        }
        for (NDGet_Group_Bean bean : list_bean) {
            String name = bean.getName();
            int id = bean.getId();
            String uuid="";
            String uid="";
            String userString="";
            List<String> list = new ArrayList<>();
            // A new guid is made for every group on every call.
            list.add(P2UUID.newGuid20());
            list.add(name);
            List<NDGroup_User_List_Bean> canvasbeans = canvasmap.get(""+id);
            List<NDGroup_User_Id_Bean.DataBean.ListBean> uidbeans = uidmap.get(""+id);
            // Members are listed only when both maps hold the group; otherwise the entry is just
            // the guid and the name.
            if (canvasbeans != null && uidbeans != null){
                // Pairs members and uids by position, so the uid list must be in the same order as
                // the member list and at least as long. E.g. group "A" with member "M1" whose uid
                // is "u7" gives ["<guid>", "A", "u7:M1"].
                for (int i = 0; i <canvasbeans.size() ; i++) {
                    NDGroup_User_List_Bean canvasbean = canvasbeans.get(i);
                    NDGroup_User_Id_Bean.DataBean.ListBean uidbean = uidbeans.get(i);
                    String canvas_name = canvasbean.getName();
                    uid = uidbean.getUid();

                     uuid = uid+":";
                    userString =uuid+canvas_name;
                    list.add(userString);

                }
            }
            msg.add(list);

        }
        Log.i(TAG, "sendmessage: "+msg);

    }


}

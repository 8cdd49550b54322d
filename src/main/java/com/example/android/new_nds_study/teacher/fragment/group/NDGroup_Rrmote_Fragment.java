/*
 * Shows the random groups passed in under "list", lets the teacher open a popup of one group's
 * members, and drives a start/end cycle of a group discussion. The single start button moves
 * isstarts through 0 (not started), 1 (running) and 2 (ended). Each change rebuilds msg from the
 * groups and sends it through NDWebsocketPackageSendMessageUtil. A group's own button posts a JSON
 * request for that group's discussion room and, on an "OK" reply, enters the room through
 * XyLinkHelper. That request reads its live_id from msg, so it depends on senmussage having run at
 * least once.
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
import com.example.android.new_nds_study.teacher.Bean.Get_Unit_Student_Number_Bean;
import com.example.android.new_nds_study.teacher.Bean.NDGroup_User_Id_Bean;
import com.example.android.new_nds_study.teacher.adapter.NDGroup_Remote_Adapter;
import com.example.android.new_nds_study.teacher.utils.P2UUID;
import com.example.android.new_nds_study.util.NDremote_user_PopupWindow;
import com.example.android.new_nds_study.util.Singleton;
import com.example.android.new_nds_study.websocket.NDWebsocketPackageSendMessageUtil;
import com.example.android.new_nds_study.xylink.XyLinkHelper;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Description：分组讨论
 */
public class NDGroup_Rrmote_Fragment extends Fragment implements View.OnClickListener {

    private static final String TAG = "NDGroup_Rrmote_Fragment";
    private ImageView group_remote_return;
    private TextView group_remote_title;
    private RecyclerView group_remote_recycler;
    private NDGroup_Remote_Adapter ndGroup_remote_adapter;
    private View view;
    /**
     * Groups in display order. Index i is shown as "小组(i+1)" both in the popup title and in the
     * matching row of msg.
     */
    private ArrayList<List<Get_Unit_Student_Number_Bean.DataBean.ListBean>> get_st_base_beans;
    private String unit_id;
    private String token;
    private RelativeLayout group_remote_relative_first;
    private NDremote_user_PopupWindow nDremote_user_popupWindow;
    private RelativeLayout group_remote_relative;
    private int total;
    private List<Get_Unit_Student_Number_Bean.DataBean.ListBean> listBeans;
    private List<NDGroup_User_Id_Bean.DataBean.ListBean> ndGroup_user_id_beans;
    private Button group_remote_start;
    /**
     * Discussion state: 0 before the first start, 1 while running, 2 after it has been ended. Only
     * onClick changes it.
     */
    private int isstarts=0;
    private String group_list="";
    private String name;
    /**
     * One row per group, rebuilt by senmussage as [P2UUID.newGuid20() value, "小组(n)", then
     * "id:name" for each member]. It stays null until the first senmussage call.
     */
    private List<List<String>> msg;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_ndgroup_remote, container, false);
        // Reads the "unit_id", "total" and "list" keys that NDRandom_GroupFragment puts into the
        // arguments before adding this fragment.
        Bundle bundle = getArguments();
        unit_id = bundle.getString("unit_id");
        total = bundle.getInt("total");
        get_st_base_beans = (ArrayList<List<Get_Unit_Student_Number_Bean.DataBean.ListBean>>) bundle.getSerializable("list");
        // The token is read once here and used later to build the group-classroom URL.
        token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();
        initview();
        return view;
    }

    private void initview() {
        group_remote_relative_first = (RelativeLayout) view.findViewById(R.id.group_remote_relative_first);
        group_remote_relative = (RelativeLayout) view.findViewById(R.id.group_remote_relative);
        group_remote_return = (ImageView) view.findViewById(R.id.group_remote_return);
        group_remote_return.setOnClickListener(this);
        group_remote_title = (TextView) view.findViewById(R.id.group_remote_title);
        // The title shows the total handed in by the caller, not a count of the members listed
        // below.
        group_remote_title.setText("随机分组(" + total + ")");
        group_remote_recycler = (RecyclerView) view.findViewById(R.id.group_remote_recycler);
        group_remote_start = (Button) view.findViewById(R.id.group_remote_start);
        group_remote_start.setOnClickListener(this);

        // Pads every item 10 px on each side, so neighbouring cards end up 20 px apart. These are
        // raw pixels, not dp.
        group_remote_recycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.left = 10;
                outRect.right = 10;
                outRect.bottom = 10;
                outRect.top = 10;
            }
        });
        ndGroup_remote_adapter = new NDGroup_Remote_Adapter(getActivity(), get_st_base_beans);
        group_remote_recycler.setAdapter(ndGroup_remote_adapter);


        ndGroup_remote_adapter.setClickListener(new NDGroup_Remote_Adapter.NDGroup_Remote_AdapterLister() {
            @Override
            public void NDGroup_Remote_AdapterClick(int position) {
                // position is the adapter index, which matches the index in get_st_base_beans and
                // in msg.
                listBeans = get_st_base_beans.get(position);

                group_list = "小组(" + (position + 1) + ")";
                // A new popup is built on each click with the group's members and a 1-based title;
                // for example, position 0 gives "小组(1)". It is anchored at the bottom centre of
                // group_remote_relative_first.
                nDremote_user_popupWindow = new NDremote_user_PopupWindow(getActivity(), listBeans, group_list);
                if (!nDremote_user_popupWindow.isShowing()) {
                    nDremote_user_popupWindow.showAtLocation(group_remote_relative_first, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            }

            @Override
            public void NDGroup_Remote_buttonClick(int position) {

                // These local unit_id and room_id come from the Singleton's UDP bean and shadow
                // the unit_id field that was read from the arguments.
                String unit_id = Singleton.getInstance().getAllValueUdpBean().getUnit_id();
                String room_id =Singleton.getInstance().getAllValueUdpBean().getRoom_id();

                // Takes the first entry of the group's msg row, the id drawn by the latest
                // senmussage call, and sends it as live_id. msg is only filled after start or
                // return has called senmussage.
                String id=msg.get(position).get(0);
                JsonObject jsonObject=new JsonObject();
                // platform, live_type and live_subtype are fixed numbers. Only activity_id,
                // classroom_id and live_id vary between calls.
                jsonObject.addProperty("platform", 3);
                jsonObject.addProperty("activity_id",unit_id);
                jsonObject.addProperty("classroom_id",room_id);
                jsonObject.addProperty("live_type",2);
                jsonObject.addProperty("live_id",id);
                jsonObject.addProperty("live_subtype",1);
                String stringjson=jsonObject.toString();

                String NDGet_Group_Classroom_Id_Url = JsonURL.NDGet_Group_Classroom_Id_Url(token);

                ndGet_group_classroom_id(NDGet_Group_Classroom_Id_Url,stringjson);
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        group_remote_recycler.setLayoutManager(manager);
    }


    /**
     * 描述：远程分组-获得分组讨论房间id
     */
    private void ndGet_group_classroom_id(String ndGet_group_classroom_id_url, String stringjson) {
        // onResponse casts its argument to the same bean type that onParseResponse returns. A null
        // bean is dropped by its null check.
        OkhttpUtil.okHttpPostJson(ndGet_group_classroom_id_url, stringjson, new CallBackUtil() {
            @Override
            public Object onParseResponse(Call call, Response response) {
                Get_Group_Classroom_Bean get_group_classroom_bean = null;
                String body = null;
                try {
                    // The body is read once into a string before Gson parses it. On an IOException
                    // the code falls through to return null.
                    body = response.body().string();
                    get_group_classroom_bean = new Gson().fromJson(body, Get_Group_Classroom_Bean.class);
                    Log.i(TAG, "onParseResponse: "+get_group_classroom_bean);
                    return get_group_classroom_bean;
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
                //房间id
                Get_Group_Classroom_Bean get_group_classroom_bean = (Get_Group_Classroom_Bean) response;
                // Needs both a non-null bean and an errmsg of exactly "OK"; any other reply is
                // ignored without a message.
                if (get_group_classroom_bean != null && "OK".equals(get_group_classroom_bean.getErrmsg())) {
                    Log.i(TAG, "get_group_classroom_bean = " + get_group_classroom_bean);
                    // The reply's data, uid and nickname must all be present, but only
                    // live_channel is taken from the reply. The nickname and uid passed on are the
                    // signed-in user's, from NDUserTool.
                    if (get_group_classroom_bean.getData()!=null&&get_group_classroom_bean.getData().getUid()!=null&&get_group_classroom_bean.getData().getNickname()!=null){
                        String nickname =  NDUserTool.getInstance().getUserinfoBean().getNickname();
                        String uid =  NDUserTool.getInstance().getUserinfoBean().getUid();
                        String live_channel = get_group_classroom_bean.getData().getLive_channel();
                        XyLinkHelper.getInstance().enterMeetingRoom(nickname, uid, live_channel);
                    }
                }
            }
        });
    }



    /**
     * Rebuilds msg from scratch from the given groups. Example: groups [{7,A},{9,B}] and [{3,C}]
     * give [[g1,"小组(1)","7:A","9:B"],[g2,"小组(2)","3:C"]]. Here g1 and g2 are new
     * P2UUID.newGuid20() values drawn on this call, so every start or end message carries newly
     * drawn ids.
     */
    private  void  senmussage(ArrayList<List<Get_Unit_Student_Number_Bean.DataBean.ListBean>> get_st_base_beans){
        msg=new ArrayList<>();
        for (int i = 0; i < get_st_base_beans.size(); i++) {
            List<Get_Unit_Student_Number_Bean.DataBean.ListBean> listBeans = get_st_base_beans.get(i);
            List<String> strings=new ArrayList<>();
            strings.add(P2UUID.newGuid20());
            strings.add("小组(" + (i + 1) + ")");
            for (Get_Unit_Student_Number_Bean.DataBean.ListBean listBean:listBeans) {
                String id = listBean.getId();
                String name = listBean.getName();
                String sendid=id+":"+name;
                strings.add(sendid);

            }
            msg.add(strings);
        }
        Log.i(TAG, "sendmessage: "+msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.group_remote_return:
                // Leaving while a discussion is running (state 1) first sends the end message. In
                // states 0 and 2 nothing is sent.
                if (isstarts==1){
                    senmussage(get_st_base_beans);
                    NDWebsocketPackageSendMessageUtil.sendEndGroupDiscuss(msg);
                }
                // Removes this fragment in a new transaction and pops the back-stack entry that
                // NDRandom_GroupFragment added with addToBackStack. popBackStack is queued and
                // runs asynchronously.
                FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
                fragmentTransaction.remove(this);
                supportFragmentManager.popBackStack();
                fragmentTransaction.commit();
                break;
            case R.id.group_remote_start:
                // Moving from state 0 marks the adapter as started, swaps the button to the
                // end-discussion icon with no text, and sends the start message.
                if (isstarts==0){
                    isstarts=1;
                    ndGroup_remote_adapter.setIsstarts(true);
                    group_remote_start.setBackgroundResource(R.mipmap.icon_end_the_discussion);
                    group_remote_start.setText("");
                    senmussage(get_st_base_beans);
                    NDWebsocketPackageSendMessageUtil.sendStartGroupDiscuss(msg);
                }
                else if (isstarts==1){
                    isstarts=2;
                    ndGroup_remote_adapter.setIsstarts(false);
                    group_remote_start.setBackgroundResource(R.drawable.bg_dynamic_ac_btn);
                    group_remote_start.setText("再次讨论");
                    senmussage(get_st_base_beans);
                    NDWebsocketPackageSendMessageUtil.sendEndGroupDiscuss(msg);
                }else {
                    isstarts=1;
                    ndGroup_remote_adapter.setIsstarts(true);
                    group_remote_start.setBackgroundResource(R.mipmap.icon_end_the_discussion);
                    group_remote_start.setText("");
                    senmussage(get_st_base_beans);
                    NDWebsocketPackageSendMessageUtil.sendStartGroupDiscuss(msg);
                }

                break;
        }
    }




    @Override
    public void onDestroy() {
        super.onDestroy();
        get_st_base_beans.clear();
    }


}

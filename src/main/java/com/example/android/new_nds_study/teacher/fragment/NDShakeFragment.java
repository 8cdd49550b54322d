/*
 * Shows the shake sessions for the current live unit and lets a teacher start, view, set up,
 * create or delete them. When the view is created, the fragment reads the unit and its first
 * classroom from the host activity's intent and takes the access token from the logged-in user. On
 * every start it fetches the shake list and stores it in shake_list_bean. On the UI thread it then
 * shows either the empty "create" panel or the list panel and rebuilds the horizontal,
 * page-snapping list. Item and button clicks open NDShake_Web_Activity with a status extra that
 * chooses its mode. Deleting first asks for confirmation, then posts the delete request and
 * reloads the list.
 */
package com.example.android.new_nds_study.teacher.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.condition.mvp.bean.SelectUnitLiveBean;
import com.example.android.new_nds_study.network.JsonURL;
import com.example.android.new_nds_study.okhttp.CallBackUtil;
import com.example.android.new_nds_study.okhttp.OkhttpUtil;
import com.example.android.new_nds_study.teacher.Bean.Shake_List_Bean;
import com.example.android.new_nds_study.teacher.activity.NDShake_Web_Activity;
import com.example.android.new_nds_study.teacher.adapter.Shake_Recycler_adapter;
import com.example.android.new_nds_study.teacher.utils.NestRecyclerView;
import com.example.android.new_nds_study.util.Dialog.CustomDialog;
import com.example.android.new_nds_study.util.Dialog.Detail_Dialog;
import com.example.android.new_nds_study.websocket.NDWebsocketPackageSendMessageUtil;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class NDShakeFragment extends Fragment {

    private View view;
    private static final String TAG = "NDShakeFragment";
    private RelativeLayout list_shake_rela, creat_shake_rela;
    private ImageView creat_shake;
    /**
     * Passed on unchanged as an extra to every NDShake_Web_Activity this fragment opens.
     */
    private SelectUnitLiveBean selectUnitLiveBean;
    private String token;
    private String unit_id;
    private String classroom_id;
    /**
     * Replaced on each successful load; the list adapter, the click handlers and the extras sent
     * to the web activity all read whichever response arrived last.
     */
    private Shake_List_Bean shake_list_bean;
    private NestRecyclerView shake_recl;
    private LinearLayoutManager linearLayoutManager;
    private TextView shake_list_creat;

    public NDShakeFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_shake, container, false);
        // The host activity's intent must carry a SelectUnitLiveBean under this key; if it does
        // not, the getData call on the next lines fails.
        selectUnitLiveBean = (SelectUnitLiveBean) getActivity().getIntent().getSerializableExtra("SelectUnitLiveBean");
        token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();
        unit_id = selectUnitLiveBean.getData().getUnit_id();
        // Only the first classroom of the unit is used, so the classroom list must hold at least
        // one entry or get(0) throws IndexOutOfBoundsException.
        classroom_id = selectUnitLiveBean.getData().getClassroom().get(0).getId();
        initview(view);
        return view;
    }

    @Override
    public void onStart() {
        Log.i(TAG, "onStart: ");
        // The fetch runs on every start, not only the first. Returning from the web activity after
        // creating, setting or ending a shake therefore reloads the list.
        initdata();
        super.onStart();
    }

    private void initdata() {
        String url = JsonURL.shake_list(token, classroom_id);
        Log.i(TAG, "initdata: classroom_id" + classroom_id);
        OkhttpUtil.okHttpGet(url, new CallBackUtil() {
            @Override
            public Object onParseResponse(Call call, Response response) {
                try {
                    // The response body can be read only once, so the same string is both logged
                    // and parsed.
                    String str = response.body().string();
                    Log.i(TAG, "onParseResponse: String::" + str);
                    shake_list_bean = new Gson().fromJson(str, Shake_List_Bean.class);
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                }
                // The fragment may already be detached when the response comes back; then
                // getActivity() is null and the result is dropped without touching any view.
                FragmentActivity activity = getActivity();
                if (activity == null) {
                    return null;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A total of 0 shows the create panel and hides the list panel. Any other
                        // total shows the list.
                        if (shake_list_bean.getData().getTotal() == 0) {
                            creat_shake_rela.setVisibility(View.VISIBLE);
                            list_shake_rela.setVisibility(View.GONE);
                        } else {
                            creat_shake_rela.setVisibility(View.GONE);
                            list_shake_rela.setVisibility(View.VISIBLE);
                        }
                        // The list is rebuilt with a new adapter on every load, including an empty
                        // one, so stale items from an earlier load are replaced.
                        init_recyclerview();
                    }
                });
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

    private void init_recyclerview() {
        // The click handlers below capture this snapshot of the data, so pos indexes into the list
        // from the load that built this adapter.
        Shake_List_Bean.DataBean data = shake_list_bean.getData();
        Shake_Recycler_adapter shake_recycler_adapter = new Shake_Recycler_adapter(getActivity(), data);
        shake_recl.setAdapter(shake_recycler_adapter);
        PagerSnapHelper pagerSnapHelper=new PagerSnapHelper();
        // attachToRecyclerView throws IllegalStateException if the RecyclerView already has an
        // OnFlingListener. Each reload attaches a new PagerSnapHelper, so the previous one's
        // listener is cleared first.
        shake_recl.setOnFlingListener(null);
        pagerSnapHelper.attachToRecyclerView(shake_recl);
        shake_recycler_adapter.setOnItemClickListener(new Shake_Recycler_adapter.onItemClickListener() {
            @Override
            public void onbeginClick(View view, int pos, Shake_Recycler_adapter.MyViewHolder holder, int status) {
                int iii = data.getList().get(pos).getLottery_id();
                // The integer id is turned into text by concatenation, so 42 becomes "42", because
                // the web activity receives lottery_id as a String extra.
                String lottery_id = iii + "";
                if (status == 1) {
                    // Only status 1 sends the start message over the websocket before opening the
                    // page. It is also the only branch that does not pass shake_list_bean.
                    NDWebsocketPackageSendMessageUtil.sendshakestart();
                    Intent intent = new Intent(getActivity(), NDShake_Web_Activity.class);
                    intent.putExtra("SelectUnitLiveBean", selectUnitLiveBean);
                    intent.putExtra("lottery_id", lottery_id);
                    intent.putExtra("status", "open");
                    getActivity().startActivity(intent);
                } else if (status == 2) {
                    Intent intent = new Intent(getActivity(), NDShake_Web_Activity.class);
                    intent.putExtra("SelectUnitLiveBean", selectUnitLiveBean);
                    intent.putExtra("shake_list_bean", shake_list_bean);
                    intent.putExtra("lottery_id", lottery_id);
                    intent.putExtra("status", "open");
                    getActivity().startActivity(intent);
                } else if (status == 3) {
                    Intent intent = new Intent(getActivity(), NDShake_Web_Activity.class);
                    intent.putExtra("SelectUnitLiveBean", selectUnitLiveBean);
                    intent.putExtra("shake_list_bean", shake_list_bean);
                    intent.putExtra("lottery_id", lottery_id);
                    intent.putExtra("status", "look");
                    getActivity().startActivity(intent);
                }
            }

            @Override
            public void onsetclick(View view, int pos, Shake_Recycler_adapter.MyViewHolder holder, int status, int apptype) {
                int iii = data.getList().get(pos).getLottery_id();
                String lottery_id = iii + "";
                if (status == 1) {
                    if (apptype == 1) {
                        detail_dialog("此摇一摇在后台网站创建，请登录网站修改");
                    } else {
                        Intent intent = new Intent(getActivity(), NDShake_Web_Activity.class);
                        intent.putExtra("SelectUnitLiveBean", selectUnitLiveBean);
                        intent.putExtra("shake_list_bean", shake_list_bean);
                        intent.putExtra("lottery_id", lottery_id);
                        intent.putExtra("status", "set");
                        getActivity().startActivity(intent);
                    }
                } else if (status == 2) {
                    detail_dialog("此摇一摇在进行中，不可设置");
                } else if (status == 3) {
                    detail_dialog("此摇一摇已结束，不可设置");
                }
            }

            @Override
            public void ondelclick(View view, int pos, Shake_Recycler_adapter.MyViewHolder holder, int status, int apptype) {
                if (status == 1) {
                    if (apptype == 1) {
                        detail_dialog("此摇一摇在后台网站创建，请登录网站删除");
                    } else {
                        int iii = data.getList().get(pos).getLottery_id();
                        String lottery_id = iii + "";
                        del_shake_dialog(lottery_id);
                    }
                } else if (status == 2) {
                    detail_dialog("此摇一摇进行中，不可删除");
                } else if (status == 3) {
                    detail_dialog("此摇一摇已结束，不可删除");
                }
            }

            @Override
            public void onitem_recy_scroll() {
                // Called by the adapter when an item's inner list scrolls; turning off nested
                // scrolling here keeps this outer list from also taking the gesture.
                shake_recl.setNestedScrollingEnabled(false);
            }
        });
    }

    private void del_shake_dialog(String lottery_id) {
        // Two-button confirmation. Cancel only closes the dialog; confirm sends the delete
        // request.
        CustomDialog customDialog = new CustomDialog(getActivity(), R.style.CustomDialog);
        customDialog.setTitle("删除摇一摇");
        customDialog.setMsg("确定删除此摇一摇，删除后不可恢复");
        customDialog.setOnNegateListener(v -> {
            customDialog.dismiss();
        });
        customDialog.setOnPositiveListener(v -> {
            // The delete request is tied to both the lottery id and the unit, together with the
            // user's token.
            String url = JsonURL.del_shaake(lottery_id, unit_id, token);
            OkhttpUtil.okHttpPost(url, new CallBackUtil() {
                @Override
                public Object onParseResponse(Call call, Response response) {
                    // The list is reloaded from inside the parse callback, whatever the response
                    // contains, so the removed item drops out of the view.
                    initdata();
                    return null;
                }

                @Override
                public void onFailure(Call call, Exception e) {

                }

                @Override
                public void onResponse(Object response) {

                }
            });
            // The dialog closes as soon as the request has been handed to OkhttpUtil, without
            // waiting for the server's reply.
            customDialog.dismiss();
        });
        customDialog.show();
    }

    private void detail_dialog(String content) {
        // One-button notice dialog used to explain why an action is refused. Its button only
        // dismisses it.
        Detail_Dialog detail_dialog = new Detail_Dialog(getActivity(), R.style.CustomDialog);
        detail_dialog.setMsg(content);
        detail_dialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                detail_dialog.dismiss();
            }
        });
        detail_dialog.show();
    }

    private void initview(View view) {
        list_shake_rela = view.findViewById(R.id.shake_list_rela);
        creat_shake_rela = view.findViewById(R.id.creat_shake_rela);
        creat_shake = view.findViewById(R.id.create_shake);
        shake_recl = view.findViewById(R.id.shake_recler);
        shake_list_creat = view.findViewById(R.id.list_create_shake);
        // Horizontal orientation together with the PagerSnapHelper set in init_recyclerview makes
        // the list move one item per fling.
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        shake_recl.setLayoutManager(linearLayoutManager);
        // Button on the empty-state panel. It opens the web activity in "creat" mode and passes an
        // empty lottery_id extra.
        creat_shake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), NDShake_Web_Activity.class);
                intent.putExtra("SelectUnitLiveBean", selectUnitLiveBean);
                intent.putExtra("shake_list_bean", shake_list_bean);
                intent.putExtra("lottery_id", "");
                intent.putExtra("status", "creat");
                getActivity().startActivity(intent);
            }
        });
        // Create button on the list panel. It opens the same "creat" mode but sends no lottery_id
        // extra.
        shake_list_creat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), NDShake_Web_Activity.class);
                intent.putExtra("SelectUnitLiveBean", selectUnitLiveBean);
                intent.putExtra("shake_list_bean", shake_list_bean);
                intent.putExtra("status", "creat");
                getActivity().startActivity(intent);
            }
        });
    }
}

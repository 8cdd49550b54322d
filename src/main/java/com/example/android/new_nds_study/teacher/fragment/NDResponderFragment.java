/*
 * Drives the teacher-side race-to-answer panel inside a remote-control activity, moving through
 * these states: publish the responder, start a race, end it, show who answered, then either reset
 * or reopen an interaction. Each button tap or EventBus message calls a server endpoint through
 * OkhttpUtil, parses the JSON with Gson and updates the views in onResponse. Switches between the
 * publish panel and the race panel run as a two-half 3D flip of respon_frame (applyRotation, then
 * DisplayNextView, SwapViews and showView). The fields index, isClick, isClick_again and time
 * carry the state between these callbacks. The host activity is told about publish and start
 * changes through ResponfirstClickListener.
 */
package com.example.android.new_nds_study.teacher.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.condition.mvp.bean.SelectUnitLiveBean;
import com.example.android.new_nds_study.network.JsonURL;
import com.example.android.new_nds_study.okhttp.CallBackUtil;
import com.example.android.new_nds_study.okhttp.OkhttpUtil;
import com.example.android.new_nds_study.teacher.Bean.NDRespon_Begin_Bean;
import com.example.android.new_nds_study.teacher.Bean.NDRespon_UserBean;
import com.example.android.new_nds_study.teacher.Bean.NDT_ClassingBean;
import com.example.android.new_nds_study.teacher.activity.NDRomote_contorl_Activity;
import com.example.android.new_nds_study.teacher.adapter.NDT_Respon_Adapter;
import com.example.android.new_nds_study.teacher.utils.Rotate3D;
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

import pl.droidsonroids.gif.GifImageView;

/**
 * The host activity must be an NDRomote_contorl_Activity that also implements
 * ResponfirstClickListener, because initview and onAttach cast it to both types.
 */
public class NDResponderFragment extends Fragment implements View.OnClickListener {
    private View view;
    private FrameLayout respon_frame;
    private RelativeLayout responder_first;
    private RelativeLayout responder_second;
    /**
     * Local copies of the host activity's flags, refreshed in classings on every resume.
     */
    private boolean respon_first, respon_second;
    private ImageView image_respon;
    private RelativeLayout respon_relative;
    private RelativeLayout responder_second_first;
    private LinearLayout responder_second_second;
    private LinearLayout responder_second_three;
    private Button btn_push;
    private ImageView respon_number;
    private Button interation_btn;
    private Button respon_remove;
    private RecyclerView respon_recycler;
    /**
     * Records which panel is showing: 1 means responder_first (publish), 0 means responder_second
     * (race). Push only flips when it is 1, and remove only flips when it is 0.
     */
    private int index;
    private NDT_Respon_Adapter ndt_respon_adapter;
    private String token, unit_id;
    private static final String TAG = "NDResponderFragment";
    /**
     * True from the moment a begin request is sent until the race is finished or the request
     * fails, so the next begin-button tap ends the race instead of starting another.
     */
    private boolean isClick = false;
    private SelectUnitLiveBean selectUnitLiveBean;
    private TextView respon_first_name;
    private TextView respon_first_title;
    private ImageView respon_first_image;
    private Button respon_begin;
    private GifImageView gif__respon;
    /**
     * Page size and page number for the answerer lookup; only page 1 with up to 50 entries is ever
     * requested.
     */
    private int limit = 50;
    /**
     * Countdown value read by the handler; each message decrements it before checking it.
     */
    private int time;
    private int page = 1;
    private List<NDRespon_UserBean.DataBean.ListBean> list;
    /**
     * Id returned by the begin endpoint and reused by the finish flow to look up who answered.
     */
    private int race_answer_id;
    private NDRomote_contorl_Activity activity;
    private ResponfirstClickListener responfirstClickListener;
    /**
     * True while a race result is on screen, so the next begin tap resets the panel to its start
     * state instead of calling the server.
     */
    private boolean isClick_again = false;

    /**
     * Drives the on-screen countdown one step per second. begin_action sets time to 3 and sends
     * the first message, so the steps run 2, then 1, then 0. At 0 the else branch shows the
     * loading image, hides the number and stops rescheduling. The time==3 branch is hit only if
     * time was 4 when a message arrived.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        // Each branch reschedules message 0 one second later, except the final one. That branch
        // also calls removeMessages, which drops any duplicate countdown still queued.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Log.i(TAG, "handleMessage: "+time);
            time --;
            if(time==3){
                respon_number.setImageResource(R.mipmap.img_countdown3);
                handler.sendEmptyMessageDelayed(0,1000);
            }else if(time==2){
                respon_number.setImageResource(R.mipmap.img_countdown2);
                handler.sendEmptyMessageDelayed(0,1000);
            }else if(time==1){
                respon_number.setImageResource(R.mipmap.img_countdown1);
                handler.sendEmptyMessageDelayed(0,1000);
            }else{
                gif__respon.setBackgroundResource(R.mipmap.img_loading);
                respon_number.setVisibility(View.GONE);
                handler.removeMessages(0);
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the layout and wires it up each time the view is created; state is restored
        // later in onResume through classings.
        view = inflater.inflate(R.layout.fragment_ndresponder, container, false);
        initview();
        return view;
    }

    /**
     * The guard stops a second EventBus registration when the view is recreated while the fragment
     * instance lives on. Unregistering happens only in onDestroy.
     */
    private void initview() {
        if(!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        activity = (NDRomote_contorl_Activity) getActivity();
        // Requires the launching intent to carry a SelectUnitLiveBean extra and a logged-in user;
        // a missing value throws here.
        selectUnitLiveBean = (SelectUnitLiveBean) getActivity().getIntent().getSerializableExtra("SelectUnitLiveBean");
        unit_id = selectUnitLiveBean.getData().getUnit_id();
        token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();
        respon_frame = (FrameLayout) view.findViewById(R.id.respon_frame);
        responder_first = (RelativeLayout) view.findViewById(R.id.responder_first);
        image_respon = (ImageView) view.findViewById(R.id.image_respon);
        btn_push = (Button) view.findViewById(R.id.btn_push);
        btn_push.setOnClickListener(this);
        responder_second = (RelativeLayout) view.findViewById(R.id.responder_second);
        respon_relative = (RelativeLayout) view.findViewById(R.id.respon_relative);
        gif__respon = (GifImageView) view.findViewById(R.id.gif__respon);
        respon_number = (ImageView) view.findViewById(R.id.respon_number);
        interation_btn = (Button) view.findViewById(R.id.interation_btn);
        interation_btn.setOnClickListener(this);
        respon_remove = (Button) view.findViewById(R.id.respon_remove);
        respon_remove.setOnClickListener(this);
        respon_begin = (Button) view.findViewById(R.id.respon_begin);
        respon_begin.setOnClickListener(this);
        responder_second_first = (RelativeLayout) view.findViewById(R.id.responder_second_first);
        responder_second_second = (LinearLayout) view.findViewById(R.id.responder_second_second);
        responder_second_three = (LinearLayout) view.findViewById(R.id.responder_second_three);
        respon_first_name = (TextView) view.findViewById(R.id.respon_first_name);
        respon_first_title = (TextView) view.findViewById(R.id.respon_first_title);
        respon_first_image = (ImageView) view.findViewById(R.id.respon_first_image);
        respon_recycler = (RecyclerView) view.findViewById(R.id.respon_recycler);
        // Adds 10 px on every side of each row, so two adjacent rows end up 20 px apart
        // vertically.
        respon_recycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.left = 10;
                outRect.right = 10;
                outRect.bottom = 10;
                outRect.top = 10;
            }
        });
        ndt_respon_adapter = new NDT_Respon_Adapter(getActivity());
        respon_recycler.setAdapter(ndt_respon_adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        respon_recycler.setLayoutManager(linearLayoutManager);
    }

    /**
     * Rebuilds the visible panel from the host activity's two flags, because the fragment's own
     * fields do not survive view recreation.
     */
    private void classings() {
        respon_first = activity.respon_first;
        respon_second = activity.respon_second;
        Log.i(TAG, "classings: "+respon_first+"----"+respon_second);
        // Nothing published yet: show the publish panel and mark index 1 so a push can flip to the
        // race panel.
        if(!respon_first&&!respon_second){
            Log.i(TAG, "first: 进入");
            responder_first.setVisibility(View.VISIBLE);
            responder_second.setVisibility(View.GONE);
            index = 1;
        }else if(respon_first&&!respon_second){
            Log.i(TAG, "second: 进入");
            responder_first.setVisibility(View.GONE);
            responder_second.setVisibility(View.VISIBLE);
            index = 0;
        }else {
            responder_first.setVisibility(View.GONE);
            responder_second.setVisibility(View.VISIBLE);
            index = 0;
            if(responder_second_first.getVisibility() == View.GONE){
                responder_second_first.setVisibility(View.VISIBLE);
                responder_second_second.setVisibility(View.GONE);
                responder_second_three.setVisibility(View.GONE);
            }
            respon_number.setImageResource(R.mipmap.img_countdown3);
            gif__respon.setBackgroundResource(R.mipmap.img_countdown);
            isClick_again = false;
        }
    }

    @Override
    public void onResume() {
        Log.i(TAG, "onResume: ");
        super.onResume();
        classings();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Publish: asks the server to push the responder for this unit; the flip happens only
            // after a successful reply.
            case R.id.btn_push:
                String repon_uir = JsonURL.Respon_Url(unit_id,token);
                repon_push(repon_uir);
                break;
            // Sends event 0x12 with payload "18" for other subscribers. After 150 ms it resets to
            // the publish panel without an animation, then tells the host that neither publish nor
            // start is active.
            case R.id.interation_btn:
                EventBusBean eventBusBean = new EventBusBean();
                eventBusBean.setWhat(0x12);
                eventBusBean.setObject("18");
                EventBus.getDefault().post(eventBusBean);
                // The 150 ms delay matches the remove path, so the view reset lands after the
                // event has been posted.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        responder_first.setVisibility(View.VISIBLE);
                        responder_second.setVisibility(View.GONE);
                        responder_second_first.setVisibility(View.GONE);
                        responder_second_second.setVisibility(View.GONE);
                        responder_second_three.setVisibility(View.GONE);
                        respon_number.setVisibility(View.VISIBLE);
                        respon_number.setImageResource(R.mipmap.img_countdown3);
                        gif__respon.setBackgroundResource(R.mipmap.img_countdown);
                        respon_begin.setText("开始抢答");
                    }
                },150);
                // Set at once, not inside the delayed runnable, so a push tapped within the 150 ms
                // window is already allowed to flip.
                index = 1;
                responfirstClickListener.ResponFirstClick(false);
                responfirstClickListener.ResponSecondClick(false);
                break;
            // Clears both race flags before the request, so they are reset even if the remove call
            // fails.
            case R.id.respon_remove:
                isClick = false;
                isClick_again = false;
                String respon_remove_url = JsonURL.Respon_Remove_Url(unit_id,token);
                repon_remove(respon_remove_url);
                break;
            // One button with three roles chosen by the flags. If isClick is false and
            // isClick_again is true, it resets the result view. If both are false, it starts a
            // race. If isClick is true, it ends the running race.
            case R.id.respon_begin:
                if(!isClick){
                    // Result currently shown: restore the start sub-panel and countdown images
                    // locally with no server call.
                    if(isClick_again){
                        respon_begin.setText("开始抢答");
                        if(responder_second_first.getVisibility() == View.GONE){
                            responder_second_first.setVisibility(View.VISIBLE);
                            responder_second_second.setVisibility(View.GONE);
                            responder_second_three.setVisibility(View.GONE);
                        }
                        respon_number.setImageResource(R.mipmap.img_countdown3);
                        gif__respon.setBackgroundResource(R.mipmap.img_countdown);
                        isClick_again = false;
                    }else {
                        String respon_begin_url = JsonURL.Respon_Begin_Url(unit_id, token);
                        Log.i(TAG, "onClick: begin unit " + unit_id);
                        isClick = true;
                        repon_begin(respon_begin_url);
                    }
                }else{
                    String respon_finish_url = JsonURL.Respon_Finish_Url(unit_id,token);
                    Log.i(TAG, "onClick: finish unit " + unit_id);
                    isClick = false;
                    repon_finish_url(respon_finish_url);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final EventBusBean event) {
        Log.i(TAG, "Subscribe-------"+" "+event);
        if(event.getWhat() == 0x13){
            final String respon_finish_url = JsonURL.Respon_Finish_Url(unit_id,token);
            Log.i(TAG, "onClick: finish unit " + unit_id);
            isClick = false;
            isClick_again = false;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    repon_finish_url(respon_finish_url);
                }
            });
        }
    }

    /**
     * Withdraws the published responder; a failed request does nothing, and views are reset only
     * on errcode 0.
     */
    private void repon_remove(String respon_remove_url) {
        OkhttpUtil.okHttpGet(respon_remove_url, new CallBackUtil() {
            @Override
            public Object onParseResponse(Call call, Response response) {
                try {
                    String string = response.body().string();
                    NDT_ClassingBean ndRespon_finish_bean = new Gson().fromJson(string, NDT_ClassingBean.class);
                    return ndRespon_finish_bean;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void onFailure(Call call, Exception e) {

            }

            @Override
            public void onResponse(Object response) {
                NDT_ClassingBean ndRespon_finish_bean = (NDT_ClassingBean) response;
                if(ndRespon_finish_bean != null && ndRespon_finish_bean.getErrcode()==0){
                    // Only flips back when the race panel is showing. If index is already 1, the
                    // server call succeeds but the views stay as they are.
                    if(index == 0){
                        applyRotation(0, 0, -90);
                        // The rotation (tag 0) swaps the panels when it ends. This runnable also
                        // forces the full reset of sub-panels, countdown images and button text
                        // after 150 ms.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                responder_first.setVisibility(View.VISIBLE);
                                responder_second.setVisibility(View.GONE);
                                responder_second_first.setVisibility(View.GONE);
                                responder_second_second.setVisibility(View.GONE);
                                responder_second_three.setVisibility(View.GONE);
                                respon_number.setVisibility(View.VISIBLE);
                                respon_number.setImageResource(R.mipmap.img_countdown3);
                                gif__respon.setBackgroundResource(R.mipmap.img_countdown);
                                respon_begin.setText("开始抢答");
                            }
                        },150);
                        index = 1;
                        responfirstClickListener.ResponFirstClick(false);
                        responfirstClickListener.ResponSecondClick(false);
                    }
                }
            }
        });
    }

    /**
     * Ends the race on the server; only after errcode 0 does it fetch the answerers.
     */
    private void repon_finish_url(String respon_finish_url) {
        OkhttpUtil.okHttpGet(respon_finish_url, new CallBackUtil() {
            @Override
            public Object onParseResponse(Call call, Response response) {
                try {
                    String string = response.body().string();
                    NDT_ClassingBean ndRespon_finish_bean = new Gson().fromJson(string, NDT_ClassingBean.class);
                    return ndRespon_finish_bean;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void onFailure(Call call, Exception e) {

            }

            @Override
            public void onResponse(Object response) {
                NDT_ClassingBean ndRespon_finish_bean = (NDT_ClassingBean) response;
                if(ndRespon_finish_bean != null && ndRespon_finish_bean.getErrcode()==0){
                    // Waits one second before the lookup, so the server has time to record the
                    // answers for race_answer_id.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            String respon_finduser_url = JsonURL.Respon_Finduser_Url(race_answer_id,limit,page,token);
                            repon_finduser_url(respon_finduser_url);
                        }
                    },1000);
                }
            }
        });
    }

    /**
     * Loads up to 50 answerers for race_answer_id and shows the result. A non-null list shows the
     * result sub-panel, a null list shows the no-answer sub-panel, and null data only logs.
     */
    private void repon_finduser_url(String respon_finduser_url) {
        OkhttpUtil.okHttpGet(respon_finduser_url, new CallBackUtil() {
            private NDRespon_UserBean ndRespon_userBean;

            @Override
            public Object onParseResponse(Call call, Response response) {
                try {
                    String string = response.body().string();
                    NDRespon_UserBean ndRespon_userBean = new Gson().fromJson(string, NDRespon_UserBean.class);
                    return ndRespon_userBean;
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
                ndRespon_userBean = (NDRespon_UserBean) response;
                // Stops if parsing failed or the fragment is detached, because Glide and the views
                // below need a live context.
                if (ndRespon_userBean == null || getContext() == null) {
                    return;
                }
                if (ndRespon_userBean.getData() != null) {
                    // An empty but non-null list still takes this branch. The loop then does
                    // nothing, the header keeps its old values and the adapter gets an empty list.
                    if(ndRespon_userBean.getData().getList()!=null){
                        Log.i(TAG, "ndRespon_userBean----- " + String.valueOf(list));
                        respon_number.setVisibility(View.VISIBLE);
                        time = 3;
                        gif__respon.setBackgroundResource(R.mipmap.img_countdown);
                        responder_second_first.setVisibility(View.GONE);
                        respon_begin.setText("再次抢答");
                        isClick_again = true;
                        responder_second_second.setVisibility(View.GONE);
                        responder_second_three.setVisibility(View.VISIBLE);
                        // A new list is built for each response, so the adapter never keeps rows
                        // from an earlier race.
                        list = new ArrayList<>();
                        for (int i = 0; i < ndRespon_userBean.getData().getList().size(); i++) {
                            // The first answerer fills the header instead of the list. For three
                            // answers the header shows entry 0 and the adapter gets entries 1 and
                            // 2.
                            if (i == 0) {
                                List<NDRespon_UserBean.DataBean.ListBean> lists = ndRespon_userBean.getData().getList();
                                respon_first_name.setText(lists.get(i).getNickname());
                                // Client code 1 selects the in-app label; any other value selects
                                // the alternative client label, both after the area text.
                                if(lists.get(i).getClient() == 1){
                                    respon_first_title.setText(lists.get(i).getArea()+",APP在线");
                                }else{
                                    respon_first_title.setText(lists.get(i).getArea()+",微信小程序");
                                }
                                // Loads the avatar as a bitmap with memory and disk caching turned
                                // off, then shows it cropped to a circle.
                                Glide.with(getContext())
                                        .load(lists.get(i).getAvatar())
                                        .asBitmap()
                                        .centerCrop()
                                        .skipMemoryCache(true)
                                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                                        .into(new BitmapImageViewTarget(respon_first_image) {
                                            @Override
                                            protected void setResource(Bitmap resource) {
                                                RoundedBitmapDrawable circularBitmapDrawable =
                                                        RoundedBitmapDrawableFactory.create(getActivity().getResources(), resource);
                                                circularBitmapDrawable.setCircular(true);
                                                respon_first_image.setImageDrawable(circularBitmapDrawable);
                                            }
                                        });
                                // The interaction button is shown only when the first answerer has
                                // is_interactive equal to 1; otherwise it is hidden.
                                if(lists.get(i).getIs_interactive() == 1){
                                    if(interation_btn.getVisibility() == View.GONE)
                                        interation_btn.setVisibility(View.VISIBLE);
                                }else{
                                    if(interation_btn.getVisibility() == View.VISIBLE)
                                        interation_btn.setVisibility(View.GONE);
                                }
                            } else {
                                list.add(ndRespon_userBean.getData().getList().get(i));
                            }
                        }
                        ndt_respon_adapter.setList(list);
                    }else{
                        time = 3;
                        respon_number.setVisibility(View.VISIBLE);
                        gif__respon.setBackgroundResource(R.mipmap.img_countdown);
                        responder_second_first.setVisibility(View.GONE);
                        responder_second_first.setVisibility(View.GONE);
                        responder_second_second.setVisibility(View.VISIBLE);
                        responder_second_three.setVisibility(View.GONE);
                        respon_begin.setText("再次抢答");
                        isClick_again = true;
                        Log.i(TAG, "ndRespon_userBean----- "+ndRespon_userBean);
                    }
                }else {
                    Log.i(TAG, "ndRespon_userBean----- "+ndRespon_userBean);
                }
            }
        });
    }

    /**
     * Starts a race. A reply counts as success only if errcode is 0, data is present and
     * race_answer_id is non-zero.
     */
    private void repon_begin(String respon_begin_url) {
        OkhttpUtil.okHttpGet(respon_begin_url, new CallBackUtil() {
            @Override
            public Object onParseResponse(Call call, Response response) {
                try {
                    String string = response.body().string();
                    NDRespon_Begin_Bean ndRespon_begin_bean = new Gson().fromJson(string, NDRespon_Begin_Bean.class);
                    Log.i(TAG, "onParseResponse: "+ndRespon_begin_bean);
                    return ndRespon_begin_bean;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void onFailure(Call call, Exception e) {
                // Clears the in-flight flag so the next tap tries to start again instead of
                // finishing.
                isClick = false;
            }

            @Override
            public void onResponse(Object response) {
                NDRespon_Begin_Bean ndRespon_begin_bean = (NDRespon_Begin_Bean) response;
                // Any rejected or incomplete reply also clears isClick, for the same reason as
                // onFailure.
                if(ndRespon_begin_bean == null || ndRespon_begin_bean.getErrcode()!=0 || ndRespon_begin_bean.getData()==null
                        || ndRespon_begin_bean.getData().getRace_answer_id() == 0){
                    isClick = false;
                }
                // On success the host is told the race started, the id is stored for the finish
                // lookup, the button switches to the end label and the countdown starts.
                if(ndRespon_begin_bean != null && ndRespon_begin_bean.getErrcode()==0){
                    if(ndRespon_begin_bean.getData()!=null){
                        if(ndRespon_begin_bean.getData().getRace_answer_id() != 0){
                            responfirstClickListener.ResponSecondClick(true);
                            race_answer_id = ndRespon_begin_bean.getData().getRace_answer_id();
                            respon_begin.setText("结束抢答");
                            begin_action();

                        }
                    }
                }
            }
        });
    }

    /**
     * The handler decrements time before checking it, so starting at 3 shows images 2 and 1, one
     * second apart. Image 3 is already set by classings or the reset paths.
     */
    private void begin_action() {
        time = 3;
        handler.sendEmptyMessageDelayed(0,1000);
    }

    /**
     * Publishes the responder. A null parse result returns silently, and a non-zero errcode shows
     * the server's errmsg as a toast when the fragment is attached.
     */
    private void repon_push(String repon_uir) {
        OkhttpUtil.okHttpGet(repon_uir, new CallBackUtil() {
            @Override
            public Object onParseResponse(Call call, Response response) {
                try {
                    String string = response.body().string();
                    NDT_ClassingBean ndt_classingBean = new Gson().fromJson(string, NDT_ClassingBean.class);
                    return ndt_classingBean;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void onFailure(Call call, Exception e) {

            }

            @Override
            public void onResponse(Object response) {
                NDT_ClassingBean ndt_classingBean = (NDT_ClassingBean) response;
                if(ndt_classingBean == null){
                    return;
                }
                if(ndt_classingBean.getErrcode()==0){
                    // Only flips from the publish panel. The rotation uses tag 1, so when it ends
                    // SwapViews shows responder_second.
                    if(index == 1){
                        applyRotation(1, 0, 90);
                        index = 0;
                        // If the race panel is still hidden, the runnable makes it visible after
                        // 250 ms with the start sub-panel and tells the host that publishing is
                        // active.
                        if(responder_second.getVisibility() == View.GONE){
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    responder_second.setVisibility(View.VISIBLE);
                                    responder_second_first.setVisibility(View.VISIBLE);
                                    responder_second_second.setVisibility(View.GONE);
                                    responder_second_three.setVisibility(View.GONE);
                                    responfirstClickListener.ResponFirstClick(true);
                                }
                            },250);

                        }
                    }
                } else if (getContext() != null) {
                    Toast.makeText(getContext(), ndt_classingBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * First half of the flip: rotates respon_frame from start to end degrees about its center with
     * depth 500 over 300 ms. DisplayNextView then runs the second half chosen by tag.
     */
    private void applyRotation(int tag, float start, float end) {
        // Find the center of the container
        final float centerX = respon_frame.getWidth() / 2.0f;
        final float centerY = respon_frame.getHeight() / 2.0f;

        // Create a new 3D rotation with the supplied parameter
        // The animation listener is used to trigger the next animation
        final Rotate3D rotation =
                new Rotate3D(start, end, centerX, centerY, 500.0f, true);
        rotation.setDuration(300);
        rotation.setInterpolator(new AccelerateInterpolator());
        rotation.setAnimationListener(new DisplayNextView(tag));

        respon_frame.startAnimation(rotation);
    }

    /**
     * Listener whose only job is to run the panel swap once the first half of the rotation
     * finishes.
     */
    private final class DisplayNextView implements Animation.AnimationListener {
        private final int tag;

        private DisplayNextView(int tag) {
            this.tag = tag;
        }

        public void onAnimationStart(Animation animation) {

        }

        /**
         * The swap is posted instead of run inline, so it starts after the current animation
         * callback returns.
         */
        public void onAnimationEnd(Animation animation) {
            respon_frame.post(new SwapViews(tag));
        }

        public void onAnimationRepeat(Animation animation) {

        }
    }

    /**
     * Second half of the flip: tag 0 brings responder_first in from 90 degrees, tag 1 brings
     * responder_second in from -90 degrees, both ending at 0. Any other tag does nothing.
     */
    private final class SwapViews implements Runnable {
        private final int tag;

        public SwapViews(int position){
            tag = position;
        }
        public void run() {
            if(tag == 0){
                showView(responder_first, responder_second, 90, 0);
            }else if(tag == 1){
                showView(responder_second, responder_first, -90, 0);
            }
        }
    }

    /**
     * Shows the first view, hides the second and rotates the container back into place.
     */
    private void showView(RelativeLayout imageView, RelativeLayout imageView2, int Start, int end) {
        // Find the center of the view to show
        float centerX = imageView.getWidth() / 2.0f;
        float centerY = imageView.getHeight() / 2.0f;
        float centerZ = 500.0f;

        // A panel that was GONE has no laid-out size yet. measure(0, 0) asks for its natural size
        // with no limits, so the pivot is not stuck at the corner.
        if(centerX==0||centerY==0){
            imageView.measure(0, 0);
            centerX = imageView.getMeasuredWidth()/2.0f;
            centerY = imageView.getMeasuredHeight()/2.0f;
        }

        // Visibility is swapped while the frame is edge-on from the first half, so the change is
        // hidden by the animation.
        imageView2.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);

        // Create a new 3D rotation with the supplied parameter
        final Rotate3D rotation =
                new Rotate3D(Start, end, centerX, centerY, centerZ, false);
        rotation.setDuration(300);
        rotation.setInterpolator(new DecelerateInterpolator());
        respon_frame.startAnimation(rotation);
    }

    /**
     * Stores the host as the listener. A host that does not implement ResponfirstClickListener
     * fails here with ClassCastException.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        responfirstClickListener = (ResponfirstClickListener) activity;
    }

    /**
     * Matches the guarded register in initview, so the fragment stops receiving 0x13 events once
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * Callbacks to the host. The first reports whether the responder is published and the second
     * whether a race has started. Push and begin send true; remove and the interaction button send
     * false for both.
     */
    public interface ResponfirstClickListener{
        void ResponFirstClick(boolean is_a);
        void ResponSecondClick(boolean is_b);
    }
}

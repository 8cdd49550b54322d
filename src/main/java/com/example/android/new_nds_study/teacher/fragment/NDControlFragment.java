/*
 * Runs the teacher-side remote control. It shows one of three panels depending on class state,
 * sends direction, OK, home and back commands over the websocket for the chosen screen, and starts
 * the class and the live stream through HTTP. onCreateView calls initview, which reads the intent
 * bean and wires the views and pad listener. It then calls initdata, which picks the first panel
 * through class_statuus and builds the screen tabs. The flags isclick and isclick_two decide the
 * panel through classings, index decides whether the flip animation still has to play, and
 * screenID (the selected tab) goes with every command.
 */
package com.example.android.new_nds_study.teacher.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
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

import com.example.android.new_nds_study.MyApp;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.condition.mvp.bean.SelectUnitLiveBean;
import com.example.android.new_nds_study.myview.RemoteControlView;
import com.example.android.new_nds_study.network.JsonURL;
import com.example.android.new_nds_study.okhttp.CallBackUtil;
import com.example.android.new_nds_study.okhttp.OkhttpUtil;
import com.example.android.new_nds_study.teacher.Bean.NDT_ClassingBean;
import com.example.android.new_nds_study.teacher.Bean.ResultBean;
import com.example.android.new_nds_study.teacher.utils.Rotate3D;
import com.example.android.new_nds_study.teacher.utils.TabLayoutUtils;
import com.example.android.new_nds_study.util.EventBusBean;
import com.example.android.new_nds_study.util.NetWork.LoadingUtil;
import com.example.android.new_nds_study.util.PostRequestJSON_Util;
import com.example.android.new_nds_study.util.Singleton;
import com.example.android.new_nds_study.websocket.NDWebsocketPackageSendMessageUtil;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 中间控制FragmentNDControlFragment
 */
public class NDControlFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = "NDControlFragment";
    private View view;
    private RelativeLayout control_linear, control_scand, control_relative_two, remotefragment_linearlayout;
    private TextView control_ok;
    private Button control_liveing;
    private Button control_unliveing;
    private FrameLayout control_frame;
    private LinearLayout control_home;
    private LinearLayout control_return_linear;
    private ImageView conttrol_imag_classing;
    /**
     * Tab labels in this order; the selected tab's position (0 to 3) becomes screenID.
     */
    private String[] titles = {"全屏", "一屏", "二屏", "三屏"};
    private TabLayout control_tab;
    /**
     * False keeps control_linear showing; true shows control_scand, where isclick_two then chooses
     * between the remote pad (true) and control_relative_two (false).
     */
    private boolean isclick;
    private boolean isclick_two = false;
    private String peaker;
    /**
     * Starts at 0 to match the first tab, and is read at send time by every websocket command.
     */
    private int screenID = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate: ");
        // Registered for the whole fragment lifetime, not only while the view exists; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_ndcontrol, container, false);
        Log.i(TAG, "onCreateView: ");
        // initview must run first: initdata reaches classings, which needs the views looked up
        // here.
        initview();
        initdata();
        return view;
    }

    private SelectUnitLiveBean selectUnitLiveBean;
    private String unit_id;
    private String token;
    private String room_id;


    private void initview() {
        // The hosting activity's intent must carry this bean, because getData() is used at once.
        selectUnitLiveBean = (SelectUnitLiveBean) getActivity().getIntent().getSerializableExtra("SelectUnitLiveBean");
        // room_id stays null when there is no classroom, and that null goes into the start-live
        // URL; otherwise the first classroom's id is used.
        if (selectUnitLiveBean.getData().getClassroom() != null && selectUnitLiveBean.getData().getClassroom().size() != 0) {
            room_id = (selectUnitLiveBean.getData().getClassroom().get(0)).getId();
        }
        unit_id = selectUnitLiveBean.getData().getUnit_id();
        token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();
        control_linear = (RelativeLayout) view.findViewById(R.id.control_linear);
        control_ok = (TextView) view.findViewById(R.id.control_ok);
        control_ok.setOnClickListener(this);

        control_scand = (RelativeLayout) view.findViewById(R.id.control_scand);
        conttrol_imag_classing = (ImageView) view.findViewById(R.id.conttrol_imag_classing);
        conttrol_imag_classing.setOnClickListener(this);
        control_liveing = (Button) view.findViewById(R.id.control_liveing);
        control_liveing.setOnClickListener(this);

        control_unliveing = (Button) view.findViewById(R.id.control_unliveing);
        control_unliveing.setOnClickListener(this);

        control_frame = (FrameLayout) view.findViewById(R.id.control_frame);
        control_home = (LinearLayout) view.findViewById(R.id.control_home);
        control_home.setOnClickListener(this);
        control_return_linear = (LinearLayout) view.findViewById(R.id.control_return_linear);
        control_return_linear.setOnClickListener(this);
        control_relative_two = (RelativeLayout) view.findViewById(R.id.control_relative_two);
        control_tab = (TabLayout) view.findViewById(R.id.control_tab);
        remotefragment_linearlayout = (RelativeLayout) view.findViewById(R.id.remotefragment_linearlayout);
        remote_control_view = (RemoteControlView) view.findViewById(R.id.remote_control_view);


        // Each pad action becomes a websocket message tagged with screenID as it is when pressed,
        // so a tab change applies to the next press.
        listener = new RemoteControlView.OnControlListener() {
            @Override
            public void onPostAction(RemoteControlView.ControlAction action) {
                Log.d(TAG, "onPostAction: " + screenID);

                switch (action) {
                    case UP:
                        Log.d(TAG, "onPostAction: up");
                        NDWebsocketPackageSendMessageUtil.sendcontrolDirection("UP", screenID);
                        break;
                    case DOWN:
                        Log.d(TAG, "onPostAction: down");
                        NDWebsocketPackageSendMessageUtil.sendcontrolDirection("DOWM", screenID);
                        break;
                    case LEFT:
                        Log.d(TAG, "onPostAction: left" + screenID);
                        NDWebsocketPackageSendMessageUtil.sendcontrolDirection("LEFT", screenID);
                        break;
                    case RIGHT:
                        Log.d(TAG, "onPostAction: right" + screenID);
                        NDWebsocketPackageSendMessageUtil.sendcontrolDirection("RIGHT", screenID);
                        break;
                    case OK:
                        Log.d(TAG, "onPostAction: ok");
                        NDWebsocketPackageSendMessageUtil.sendcontrolOk(screenID);
                        break;
                }
            }
        };
        // classings sets the listener again whenever it reveals the pad.
        remote_control_view.setOnControlListener(listener);

    }

    private RemoteControlView remote_control_view;
    private RemoteControlView.OnControlListener listener;


    /**
     * Status "1" shows the pad at once. Otherwise the UDP bean's error decides: "0" also shows the
     * pad, and any other value shows control_linear. For example, status "0" with error "0" gives
     * both flags true, which gives the pad.
     */
    private void class_statuus() {
        Log.i(TAG, "class_statuus: " + selectUnitLiveBean.getData().getStatus());
        if (TextUtils.equals("1", selectUnitLiveBean.getData().getStatus())) {
            isclick = true;
            isclick_two = true;
            classings(isclick, isclick_two);
        } else {
            if (!(Singleton.getInstance().getAllValueUdpBean().getError().equals("0"))) {
                isclick = false;
                isclick_two = false;
                classings(isclick, isclick_two);
            } else {
                isclick = true;
                isclick_two = true;
                classings(isclick, isclick_two);
            }
        }
    }


    @SuppressLint("ClickableViewAccessibility")
    private void initdata() {
        Log.i(TAG, "initdata------" + isclick + "----" + isclick_two);
        class_statuus();

        // One tab per title, tab i labelled titles[i], so tab positions match the array order.
        for (int i = 0; i < titles.length; i++) {
            control_tab.addTab(control_tab.newTab());
            control_tab.getTabAt(i).setText(titles[i]);
        }
        TabLayoutUtils.TabLayout_reflex(control_tab);

        control_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The position is also kept in the Singleton so it can be read outside this
                // fragment; reselecting a tab changes nothing.
                Singleton.getInstance().setTab_position(tab.getPosition());
                Toast.makeText(getContext(), "选择的是" + tab.getPosition(), Toast.LENGTH_SHORT).show();
                screenID = tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * A value of 1 means control_linear is showing and the flip to control_scand has not played
     * yet; 0 means no flip is pending.
     */
    private int index;

    @Override
    public void onResume() {
        Log.i(TAG, "onResume: ");
        super.onResume();

        // A class not yet started (isclick false) gives index 1, so the first class-image click or
        // event 8 plays the flip.
        if (isclick) {
            index = 0;
        } else {
            index = 1;
        }
    }

    /**
     * The parameters shadow the fields and the fields are not written here; callers that need the
     * flags changed set them first (onEventMainThread passes true,false without doing so).
     */
    private void classings(boolean isclick, boolean isclick_two) {
        if (!isclick) {
            control_linear.setVisibility(View.VISIBLE);
            control_scand.setVisibility(View.GONE);
            remotefragment_linearlayout.setVisibility(View.GONE);
        } else {
            if (!isclick_two) {
                control_linear.setVisibility(View.GONE);
                control_scand.setVisibility(View.VISIBLE);
                control_relative_two.setVisibility(View.VISIBLE);
                remotefragment_linearlayout.setVisibility(View.GONE);
            } else {
                control_linear.setVisibility(View.GONE);
                control_scand.setVisibility(View.VISIBLE);
                control_relative_two.setVisibility(View.GONE);
                remotefragment_linearlayout.setVisibility(View.VISIBLE);
                remote_control_view.setOnControlListener(listener);
            }
        }
    }

    /**
     * Setup a new 3D rotation on the container view.
     *
     * @param tag   which view to show once the first half of the rotation ends
     * @param start the start angle at which the rotation must begin
     * @param end   the end angle of the rotation
     */
    private void applyRotation(int tag, float start, float end) {
        // Find the center of the container
        final float centerX = control_frame.getWidth() / 2.0f;
        final float centerY = control_frame.getHeight() / 2.0f;

        // Create a new 3D rotation with the supplied parameter
        // The animation listener is used to trigger the next animation
        final Rotate3D rotation =
                new Rotate3D(start, end, centerX, centerY, 500f, true);
        rotation.setDuration(300);
        rotation.setInterpolator(new AccelerateInterpolator());
        rotation.setAnimationListener(new DisplayNextView(tag));

        // DisplayNextView starts the second half when this 300 ms accelerating run ends.
        control_frame.startAnimation(rotation);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Home and back only send websocket messages for the current screenID; the panel stays
            // as it is.
            case R.id.control_home:
                Toast.makeText(getContext(), "首页", Toast.LENGTH_SHORT).show();
                //发送首页映射
                NDWebsocketPackageSendMessageUtil.sendcontrolHome(screenID);
                break;
            case R.id.control_liveing:
                initNetWork_StartLive();
                break;
            case R.id.control_return_linear:
                Toast.makeText(getContext(), "返回", Toast.LENGTH_SHORT).show();
                //发送返回映射消息
                NDWebsocketPackageSendMessageUtil.sendcontrolBack(screenID);
                break;
            case R.id.control_unliveing:
                // Choosing not to go live shows the pad without any HTTP call and tells other
                // subscribers through event 14.
                isclick_two = true;
                classings(true, true);
                EventBusBean eventBusBean1 = new EventBusBean();
                eventBusBean1.setWhat(14);
                eventBusBean1.setObject("14");
                EventBus.getDefault().post(eventBusBean1);
                break;
            case R.id.conttrol_imag_classing:
                // The class-start request (status 1) is sent, and the flip plays right away if
                // still pending without waiting for the reply. Event 15 then carries the current
                // time in milliseconds, and the loading indicator is shown.
                classing(unit_id, token, 1);
                if (index == 1) {
                    applyRotation(1, 0, 90);
                    index = 0;
                    isclick = true;
                }
                EventBusBean eventBusBean = new EventBusBean();
                eventBusBean.setWhat(15);
                eventBusBean.setObject(System.currentTimeMillis());
                EventBus.getDefault().post(eventBusBean);
                LoadingUtil.showloading(getActivity());
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusBean event) {
        Log.i(TAG, "Subscribe------- " + event);
        // Only event 8 acts here. This fragment also receives its own events 13, 14 and 15, but
        // ignores them. Event 8 plays the same pending flip and then shows control_relative_two
        // inside control_scand.
        if (event.getWhat() == 8) {
            if (index == 1) {
                applyRotation(1, 0, 90);
                index = 0;
                classings(true, false);
            }
        }
    }

    private void initNetWork_StartLive() {
        // The literal arguments are passed as they stand; room_id may be null (see initview).
        String startLiveUrl = JsonURL.startLive_URL("1", unit_id, "1", "main", token, room_id);
        Log.i(TAG, "initNetWork_StartLive: unit " + unit_id);
        OkhttpUtil.okHttpPost(startLiveUrl, new CallBackUtil() {
            @Override
            public Object onParseResponse(Call call, Response response) {
                // A network failure lands in the empty onFailure, and any errmsg other than
                // exactly "OK" is ignored, so in both cases the panel stays as it is.
                try {
                    String json = response.body().string();
                    Gson gson = new Gson();
                    ResultBean resultBean = gson.fromJson(json, ResultBean.class);
                    if ((resultBean.getErrmsg()).equals("OK")) {
                        FragmentActivity activity = getActivity();
                        // Returns early if the fragment is no longer attached to an activity.
                        if (activity == null) {
                            return null;
                        }
                        // View changes go through runOnUiThread so they run on the main thread
                        // whichever thread this callback uses.
                        activity.runOnUiThread(() -> {
                            // On success it reveals the pad, announces the live start over the
                            // websocket and posts event 13.
                            isclick_two = true;
                            classings(true, true);
                            NDWebsocketPackageSendMessageUtil.sendstartLive();
                            EventBusBean eventBusBean2 = new EventBusBean();
                            eventBusBean2.setWhat(13);
                            eventBusBean2.setObject("13");
                            EventBus.getDefault().post(eventBusBean2);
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
     * Used once the first half of the flip ends.
     */
    private final class DisplayNextView implements Animation.AnimationListener {
        private final int tag;

        private DisplayNextView(int tag) {
            this.tag = tag;
        }

        public void onAnimationStart(Animation animation) {
        }

        public void onAnimationEnd(Animation animation) {
            // The swap is posted to the frame's queue, so it runs after this callback returns
            // rather than inside it.
            control_frame.post(new SwapViews(tag));
        }

        public void onAnimationRepeat(Animation animation) {
        }
    }

    /**
     * This class is responsible for swapping the views and start the second
     * half of the animation.
     */
    private final class SwapViews implements Runnable {
        private final int tag;

        public SwapViews(int position) {
            tag = position;
        }

        /**
         * Tag 0 brings in control_linear from 90 degrees, and tag 1 brings in control_scand from
         * -90 degrees; any other tag does nothing. Only tag 1 is used in this file.
         */
        public void run() {
            if (tag == 0) {
                showView(control_linear, control_scand, 90, 0);
            } else if (tag == 1) {
                showView(control_scand, control_linear, -90, 0);
            }
        }

    }


    /**
     * Second half of the flip: it hides hiddenView, shows showView, and turns control_frame from
     * startDegree back to endDegree over 300 ms, slowing at the end.
     */
    private void showView(RelativeLayout showView, RelativeLayout hiddenView, int startDegree, int endDegree) {
        final float centerX = showView.getWidth() / 2.0f;
        final float centerY = showView.getHeight() / 2.0f;
        final float centerZ = 500.0f;

        // A view that was GONE has no laid-out size. measure(0, 0) asks for its unconstrained size
        // instead, so a 600x400 measured result gives a pivot of (300, 200).
        if (centerX == 0 || centerY == 0) {
            showView.measure(0, 0);
            float width = showView.getMeasuredWidth() / 2.0f;
            float height = showView.getMeasuredHeight() / 2.0f;
            final Rotate3D rotation = new Rotate3D(startDegree, endDegree, width, height, centerZ, false);
            hiddenView.setVisibility(View.GONE);
            showView.setVisibility(View.VISIBLE);
            rotation.setDuration(300);
            rotation.setInterpolator(new DecelerateInterpolator());
            control_frame.startAnimation(rotation);
        } else {
            final Rotate3D rotation = new Rotate3D(startDegree, endDegree, centerX, centerY, centerZ, false);
            hiddenView.setVisibility(View.GONE);
            showView.setVisibility(View.VISIBLE);
            rotation.setDuration(300);
            rotation.setInterpolator(new DecelerateInterpolator());
            control_frame.startAnimation(rotation);
        }
    }

    /**
     * Posts JSON {"status": postion} to the class endpoint. Parse errors are printed and a
     * transport failure does nothing. This file only passes 1.
     */
    public void classing(String unit_id, String token, int postion) {
        String T_Classing_URL = JsonURL.Teacher_Classing(unit_id, token);
        Map<Object, Object> map = new HashMap<>();
        map.put("status", postion);
        PostRequestJSON_Util.getInstance().postJson(T_Classing_URL, map, new PostRequestJSON_Util.setResponseListener() {
            @Override
            public void onSuccessful(Response response) {
                try {
                    String result = response.body().string();
                    Gson gson = new Gson();
                    NDT_ClassingBean ndt_classingBean = gson.fromJson(result, NDT_ClassingBean.class);

                    ndtclassingreturn(ndt_classingBean, postion);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailers(String message) {

            }
        });
    }

    /**
     * Errcode 0 with postion 1 reads "peaker" from shared preferences and shows
     * control_relative_two; errcode 0 with any other postion closes the activity. A non-zero
     * errcode is only logged.
     */
    public void ndtclassingreturn(NDT_ClassingBean ndt_classingBean, int postion) {
        if (ndt_classingBean.getErrcode() == 0) {//成功
            if (postion == 1) {//开课
                Log.i(TAG, "ndtclassingreturn:开课成功" + ndt_classingBean);
                peaker = MyApp.sp.getString("peaker", null);
                classings(true, false);

            } else {
                Log.i(TAG, "ndtclassingreturn:下课成功" + ndt_classingBean);
                getActivity().finish();
            }


        } else {
            if (postion == 1) {//开课
                Log.i(TAG, "ndtclassingreturn:开课失败" + ndt_classingBean);
            } else {
                Log.i(TAG, "ndtclassingreturn:下课成功" + ndt_classingBean);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Once the class has started, no flip is pending; onResume recomputes index from isclick
        // anyway.
        if (isclick == true) {
            index = 0;
        }
        Log.i(TAG, "onStop: ");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i(TAG, "onPause: ");
    }

    @Override
    public void onDestroy() {
        Log.e(TAG, "遥控器onDestroy: ");
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}

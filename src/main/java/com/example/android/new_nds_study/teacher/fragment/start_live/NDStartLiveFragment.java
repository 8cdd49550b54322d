/*
 * Shows a teacher's live-broadcast panel for one course unit. On creation it reads the login token
 * and the unit passed in the activity's intent, asks the server whether that unit is already live,
 * and then shows either the start panel or the live panel with a running clock. Pressing start
 * posts a start-live request; on success it also sends a websocket start message and switches to
 * the live panel. Both network callbacks post their view changes back to the main thread, and both
 * lead into setTimerClock, which keeps one Timer updating an elapsed minutes:seconds label every
 * second until the view is destroyed.
 */
package com.example.android.new_nds_study.teacher.fragment.start_live;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.utils.LogUtils;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.condition.mvp.bean.SelectUnitLiveBean;
import com.example.android.new_nds_study.network.JsonURL;
import com.example.android.new_nds_study.okhttp.CallBackUtil;
import com.example.android.new_nds_study.okhttp.OkhttpUtil;
import com.example.android.new_nds_study.teacher.Bean.ResultBean;
import com.example.android.new_nds_study.teacher.Bean.SelectLiveBean;
import com.example.android.new_nds_study.websocket.NDWebsocketPackageSendMessageUtil;
import com.google.gson.Gson;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 开始直播界面
 */
public class NDStartLiveFragment extends Fragment {
    private static final String TAG = "NDStartLiveFragment";
    /**
     * Root view inflated in onCreateView; initView looks up every child view in it.
     */
    private View inflate;
    private LinearLayout mMLineNormalLive;
    private TextView mMTvStartLive;
    /**
     * At most one Timer is running: setTimerClock cancels the previous one before creating
     * another, and onDestroyView cancels and clears it.
     */
    private Timer timer;
    private LinearLayout mMLineHaveLive;
    private TextView mMTvHaveToTime;
    private TextView mMTvStartTime;
    /**
     * token, unit_id and classRoom_id are filled by initData and used to build both request URLs.
     */
    private String token;
    private SelectUnitLiveBean selectUnitLiveBean;
    /**
     * Stays null when the unit carries no classroom list or an empty one.
     */
    private String classRoom_id;
    private String unit_id;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflate = inflater.inflate(R.layout.fragment_ndstart_live, container, false);
        // Views are found before any callback can touch them, and initData must run before the
        // status query because that URL is built from token and unit_id.
        initView();
        initData();
        initNetWork_SelectLive();//老师直播状态查询
        initClick();
        return inflate;
    }

    /**
     * 老师开始直播点击
     */
    private void initClick() {
        mMTvStartLive.setOnClickListener(v -> {
            initNetWork_StartLive();
        });
    }


    /**
     * 开始直播接口
     */
    private void initNetWork_StartLive() {
        // classRoom_id may still be null here if initData found no classroom.
        String startLive_url = JsonURL.startLive_URL("1", unit_id, "1", "main", token, classRoom_id);
        Log.i(TAG, "initNetWork_StartLive: unit " + unit_id);
        OkhttpUtil.okHttpPost(startLive_url, new CallBackUtil() {
            @Override
            public Object onParseResponse(Call call, Response response) {
                try {
                    // The whole body is read as text; an IOException is caught below and leaves
                    // the panels unchanged.
                    String result = response.body().string();
                    Gson gson = new Gson();
                    ResultBean resultBean = gson.fromJson(result, ResultBean.class);
                    String errmsg = resultBean.getErrmsg();
                    // Only an errmsg of exactly OK counts as success; any other reply changes
                    // nothing on screen.
                    if (errmsg.equals("OK")) {
                        //发送直播广播给空中课堂
                        NDWebsocketPackageSendMessageUtil.sendstartLive();//发送空中课堂直播
                        // The start moment comes from the device clock in the same pattern
                        // setTimerClock parses, so the clock starts at 00:00.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        String timeStr = sdf.format(new Date(System.currentTimeMillis()));
                        FragmentActivity activity = getActivity();
                        // If the fragment was detached while the request ran, there is no activity
                        // to post to, so the UI update is dropped.
                        if (activity == null) {
                            return null;
                        }
                        // View changes must run on the main thread, so they are posted there.
                        activity.runOnUiThread(() -> {
                            mMLineNormalLive.setVisibility(View.GONE);
                            mMLineHaveLive.setVisibility(View.VISIBLE);
                            setTimerClock(timeStr);
                            mMTvStartTime.setText(splitTime(timeStr) + "开始直播");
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
     * 时间拆分
     */
    public String splitTime(String timeStr) {
        // Expects a yyyy-MM-dd HH:mm:ss string: the part after the first space is the time, of
        // which only hours and minutes are kept, e.g. a time part of 09:30:15 gives 09:30. A
        // string with no space or no colon throws ArrayIndexOutOfBoundsException.
        String[] split = timeStr.split(" ");
        String s = split[1];
        String hour = s.split(":")[0];
        String minute = s.split(":")[1];
        String sss = hour + ":" + minute;
        return sss;
    }

    /**
     * 老师直播状态查询
     */
    private void initNetWork_SelectLive() {
        String selectLive_url = JsonURL.selectLive_URL(token, unit_id);
        LogUtils.i("initNetWork_SelectLive: unit " + unit_id);
        OkhttpUtil.okHttpGet(selectLive_url, new CallBackUtil() {
            @Override
            public Object onParseResponse(Call call, Response response) {
                try {
                    String result = response.body().string();
                    Gson gson = new Gson();
                    SelectLiveBean selectLiveBean = gson.fromJson(result, SelectLiveBean.class);
                    String msg = selectLiveBean.getMsg();
                    // Only msg OK together with a data object changes the view; any other reply
                    // leaves the layout as inflated.
                    if (msg.equals("OK")) {
                        if (selectLiveBean.getData() != null) {
                            // The status is compared as text: 0 means not live and shows the start
                            // panel, any other value shows the live panel.
                            String status = "" + selectLiveBean.getData().getStatus();
                            String live_start_time = selectLiveBean.getData().getLive_start_time();
                            if (!TextUtils.isEmpty(status)) {
                                getActivity().runOnUiThread(() -> {
                                    if (TextUtils.equals(status, "0")) {
                                        mMLineNormalLive.setVisibility(View.VISIBLE);
                                        mMLineHaveLive.setVisibility(View.GONE);
                                    } else {
                                        mMLineNormalLive.setVisibility(View.GONE);
                                        mMLineHaveLive.setVisibility(View.VISIBLE);
                                        // Without a start time the live panel is shown, but the
                                        // clock and the start label are left unset.
                                        if (!TextUtils.isEmpty(live_start_time)) {
                                            setTimerClock(live_start_time);
                                            mMTvStartTime.setText(splitTime(live_start_time) + "开始直播");
                                        }
                                    }
                                });
                            }
                        }
                    }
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

            }
        });
    }

    /**
     * 显示计时器
     */
    public void setTimerClock(String real_end_time) {
        // Cancelling first keeps two timers from writing to the same label.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        TimerTask task = new TimerTask() {
            public void run() {
                try {
                    // Runs on the Timer's own thread; the current time is formatted and parsed
                    // again so both times go through the same pattern and drop milliseconds.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String timeStr = sdf.format(new Date(System.currentTimeMillis()));
                    DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    java.util.Date endTimeSmal = df.parse(timeStr);
                    java.util.Date startTimeSmal = df.parse(real_end_time);
                    // Elapsed milliseconds from the given start to now, split into days, hours,
                    // minutes and seconds, e.g. start 10:00:00 and now 11:05:07 on the same day
                    // give diff 3907000, so day 0, hour 1, min 5, s 7.
                    long diff = endTimeSmal.getTime() - startTimeSmal.getTime();
                    long day = diff / (24 * 60 * 60 * 1000);
                    long hour = (diff - day * (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
                    long min = ((diff - day * (24 * 60 * 60 * 1000) - hour * (60 * 60 * 1000)) / (60 * 1000));
                    long s = (diff - day * (24 * 60 * 60 * 1000) - hour * (60 * 60 * 1000) - min * (60 * 1000)) / (1000);
                    getActivity().runOnUiThread(() -> {
                        // Days and hours are folded into minutes, so the label shows total
                        // minutes: the example above gives 60 + 5 = 65 and shows 65:07.
                        String jx_minute = "" + (day * 24 + hour) * 60;
                        String jx_mmm = "" + (Integer.parseInt(jx_minute) + Integer.parseInt("" + min));
                        String js_ss = "" + s;
                        // Values below ten get a leading zero, e.g. 1 minute 5 seconds shows
                        // 01:05; totals past 99 minutes show three or more digits.
                        if (jx_mmm.length() < 2) {
                            jx_mmm = "0" + jx_mmm;
                        }
                        if (js_ss.length() < 2) {
                            js_ss = "0" + js_ss;
                        } else {
                            js_ss = "" + js_ss;
                        }
                        mMTvHaveToTime.setText(jx_mmm + ":" + js_ss);
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // The first tick runs at once, then one every 1000 ms.
        timer.schedule(task, 0, 1000);
    }

    private void initData() {
        // Assumes a logged-in user with login data already stored.
        token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();
        //当前正在进行的课程
        selectUnitLiveBean = (SelectUnitLiveBean) getActivity().getIntent().getSerializableExtra("SelectUnitLiveBean");
        unit_id = selectUnitLiveBean.getData().getUnit_id();
        List<SelectUnitLiveBean.DataBean.ClassroomBean> classroom = selectUnitLiveBean.getData().getClassroom();//大班课信息
        // Only the first classroom in the list is used.
        if (classroom != null && classroom.size() != 0) {
            classRoom_id = classroom.get(0).getId();
        }
    }

    private void initView() {
        mMLineNormalLive = (LinearLayout) inflate.findViewById(R.id.mLineNormalLive);
        mMTvStartLive = (TextView) inflate.findViewById(R.id.mTvStartLive);
        mMLineHaveLive = (LinearLayout) inflate.findViewById(R.id.mLineHaveLive);
        mMTvHaveToTime = (TextView) inflate.findViewById(R.id.mTvHaveToTime);
        mMTvStartTime = (TextView) inflate.findViewById(R.id.mTvStartTime);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the timer together with the view so its task no longer writes to the destroyed
        // views.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}

/*
 * Lets a teacher create a live unit, optionally under a course, and then opens the remote-control
 * screen for it. On open it reads the token, the course_id and isMc extras, fixes the start time
 * to the current moment, and fills in a default title and a "2小时" duration. Tapping the duration
 * opens a bottom popup wheel with half-hour steps. Tapping create turns the chosen label into
 * minutes, adds them to the start time and posts the unit. An "OK" reply with data triggers a GET
 * for that unit's live info, which is handed to NDRomote_contorl_Activity together with isMc.
 */
package com.example.android.new_nds_study.condition.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.condition.mvp.bean.AddUnitBean;
import com.example.android.new_nds_study.condition.mvp.bean.SelectUnitLiveBean;
import com.example.android.new_nds_study.network.JsonURL;
import com.example.android.new_nds_study.okhttp.CallBackUtil;
import com.example.android.new_nds_study.okhttp.OkhttpUtil;
import com.example.android.new_nds_study.teacher.activity.NDRomote_contorl_Activity;
import com.example.android.new_nds_study.util.PostRequestJSON_Util;
import com.example.android.new_nds_study.util.Singleton;
import com.google.gson.Gson;
import com.weigan.loopview.LoopView;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class NDBuildLiveActivity extends AppCompatActivity {

    private static final String TAG = "NDBuildLiveActivity";
    private EditText mMEditTitle;
    private TextView mMEditTime;
    private TextView mMBtnCreateActiv;
    private String token;
    private String course_id;
    /**
     * Start time in "yyyy-MM-dd HH:mm:ss", captured once in initData. It is sent as start_time and
     * is also the base for end_time, so time spent on this screen is not added to it.
     */
    private String currentTime;
    /**
     * Read from the starting intent (false when absent) and only forwarded to the next activity.
     */
    private boolean isMc;
    /**
     * Duration label currently under the popup wheel's selection. The scroll listener writes it
     * and the OK button copies it into mMEditTime.
     */
    private String nums;

    /**
     * initView must run first, because initData writes into the views it looks up and initClick
     * attaches listeners to them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ndcreate);
        initView();
        initData();
        initClick();
    }

    private void initData() {
        // Expects a logged-in user; the token goes into both request URLs.
        token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();
        //通过intent 获取是否有课程id
        Intent intent = getIntent();
        // Null when the caller passes no course; addCourseNetWork then sends an empty string.
        course_id = intent.getStringExtra("course_id");
        isMc = intent.getBooleanExtra("isMc", false);
        Log.i(TAG, "创建临时活动获取的值:"+course_id+"---"+isMc);

        //设置当前的开始时间
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        currentTime = simpleDateFormat.format(new Date());

        //title 设置的内容,默认名称
        mMEditTitle.setText("新单元" + new SimpleDateFormat("yyyyMMddHHmm").format(new Date()));

        //默认设置的时间
        mMEditTime.setText("2小时");
    }

    private void initClick() {
        //单击时长的点击事件
        mMEditTime.setOnClickListener(v -> showOrganPopwindow());

        // The create button derives end_time from the duration text and the fixed start time, then
        // starts the two-request chain.
        mMBtnCreateActiv.setOnClickListener(v -> {
            String schoolTime = mMEditTime.getText().toString().trim();
            if (!TextUtils.isEmpty(schoolTime)) {
                int i;
                //把选择的时长换算成分钟
                if (schoolTime.contains(".5小时")) {
                    String repTime = schoolTime.replaceAll(".5小时", "");
                    i = Integer.parseInt(repTime) * 60;
                    i = i + 30;
                } else {
                    // Whole-hour labels: "2小时" becomes "2", which gives 120 minutes. Any text that
                    // is not a number plus 小时 makes parseInt throw NumberFormatException.
                    String repTime = schoolTime.replaceAll("小时", "");
                    i = Integer.parseInt(repTime) * 60;
                }
                // For example, a start of 23:00:00 plus 120 minutes gives 01:00:00 on the next
                // day. An unparseable start yields "", and that empty string is then sent as
                // end_time.
                String endTime = addDateMinut(currentTime, i);
                Log.i(TAG, "结束时间: " + endTime);
                addCourseNetWork(endTime);
            } else {
                Toast.makeText(NDBuildLiveActivity.this, "end_time为空", Toast.LENGTH_SHORT).show();
            }
        });
    }

    //创建直播活动
    public void addCourseNetWork(String endTime) {
        //创建直播活动
        String addUnitURL = JsonURL.addUnit_URL(token);
        // JSON body for the create request: course_id, title, start_time, end_time and classroom.
        HashMap<Object, Object> map = new HashMap<>();
        //传递course_id,为空时,传空字符串
        if (!TextUtils.isEmpty(course_id)) {
            map.put("course_id", course_id);
        } else {
            map.put("course_id", "");
        }

        // The unit is bound to the classroom id held in the Singleton's UDP bean.
        String room_id = Singleton.getInstance().getAllValueUdpBean().getRoom_id();
        //组合postRequestBody
        map.put("title", mMEditTitle.getText().toString().trim());
        map.put("start_time", currentTime);
        map.put("end_time", endTime);
        map.put("classroom", room_id);

        Log.i(TAG, "addCourseNetWork: " + currentTime + "-----" + endTime);

        //教师端创建直播活动
        PostRequestJSON_Util.getInstance().postJson(addUnitURL, map, new PostRequestJSON_Util.setResponseListener() {
            @Override
            public void onSuccessful(Response response) {
                try {
                    String string = response.body().string();
                    AddUnitBean bean = new Gson().fromJson(string, AddUnitBean.class);
                    Log.i(TAG, "onSuccessful: " + bean.getErrmsg());
                    // Continues only when errmsg is exactly "OK" and data is present. An "OK"
                    // reply with null data does nothing.
                    if (bean.getErrmsg().equals("OK")) {
                        if (bean.getData() != null) {
                            //获取创建的unit_id
                            String unit_id = bean.getData().getUnit_id();
                            //根据unit_id 请求数据
                            sceneNetWork_selectUnit(unit_id);
                        }
                    } else {
                        Toast.makeText(NDBuildLiveActivity.this, bean.getErrmsg(), Toast.LENGTH_SHORT).show();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailers(String msg) {

            }
        });
    }

    /**
     * 通过unit_id获取unit_id的房间号等信息
     */
    private void sceneNetWork_selectUnit(String unit_id) {
        // The second request looks up the newly created unit's live and room details by its
        // unit_id.
        String roomInfo_url = JsonURL.selectUnitLive_URL(unit_id, token);
        Log.i(TAG, "sceneNetWork_selectUnit: " + roomInfo_url);
        OkhttpUtil.okHttpGet(roomInfo_url, new CallBackUtil() {
            @Override
            public Object onParseResponse(Call call, Response response) {
                try {
                    String string = response.body().string();
                    SelectUnitLiveBean liveBean = new Gson().fromJson(string, SelectUnitLiveBean.class);
                    if (liveBean != null) {
                        // Only an "OK" reply navigates, passing the whole parsed bean as an extra
                        // so the next screen needs no further request.
                        if (liveBean.getErrmsg().equals("OK")) {
                            Log.i(TAG, "onParseResponse: " + liveBean);
                            Intent intent = new Intent(NDBuildLiveActivity.this, NDRomote_contorl_Activity.class);
                            intent.putExtra("SelectUnitLiveBean", liveBean);
                            intent.putExtra("isMc", isMc);
                            startActivity(intent);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Navigation already happens here, so nothing is handed on to onResponse.
                return null;
            }

            //请求失败执行的方法
            @Override
            public void onFailure(Call call, Exception e) {

            }

            //请求成功之后执行的方法
            @Override
            public void onResponse(Object response) {
            }
        });
    }

    //选择活动时长
    public void showOrganPopwindow() {
        //添加阴影色
        backgroundAlpha(0.5f);

        //设置样式
        View inflate = LayoutInflater.from(this).inflate(R.layout.pop_create_live, null);
        LinearLayout mLine_pop_organ = (LinearLayout) inflate.findViewById(R.id.line_pop_organ);
        final LoopView mLoopview = (LoopView) inflate.findViewById(R.id.loopview);
        TextView mTv_cancle = (TextView) inflate.findViewById(R.id.tv_cancel);
        TextView mTv_ok = (TextView) inflate.findViewById(R.id.tv_ok);

        //创建选择时长的pop
        final PopupWindow mSelectTimePop = new PopupWindow(inflate, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // A background drawable together with focusable and outside-touchable lets a tap outside
        // the popup or the back key close it.
        mSelectTimePop.setBackgroundDrawable(new BitmapDrawable());
        mSelectTimePop.setAnimationStyle(R.style.pop_animstyle);
        mSelectTimePop.setFocusable(true);
        mSelectTimePop.setOutsideTouchable(true);
        mSelectTimePop.showAtLocation(mMEditTime, Gravity.BOTTOM, 0, 0);

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        simpleDateFormat.format(new Date());
        // Sixteen labels from 0.5 to 8 hours in half-hour steps. Each one matches one of the two
        // formats parsed by the create handler.
        List<String> mList = new ArrayList<String>();
        mList.add("0.5小时");
        mList.add("1小时");
        mList.add("1.5小时");
        mList.add("2小时");
        mList.add("2.5小时");
        mList.add("3小时");
        mList.add("3.5小时");
        mList.add("4小时");
        mList.add("4.5小时");
        mList.add("5小时");
        mList.add("5.5小时");
        mList.add("6小时");
        mList.add("6.5小时");
        mList.add("7小时");
        mList.add("7.5小时");
        mList.add("8小时");
        mLoopview.setItems(mList);
        mLoopview.setNotLoop();
        // Index 3 is "2小时", the same as the default text, and nums is seeded with it so that OK
        // without scrolling keeps two hours.
        mLoopview.setInitPosition(3);
        nums = mList.get(3);
        //滚动监听
        mLoopview.setListener(index -> nums = mList.get(index));

        //点击确定设置选中的时长
        mTv_ok.setOnClickListener(v -> {
            mMEditTime.setText(nums);
            backgroundAlpha(1f);
            mSelectTimePop.dismiss();
        });

        mTv_cancle.setOnClickListener(v1 -> {
            mSelectTimePop.dismiss();
            backgroundAlpha(1f);
        });

        //添加透明色
        mSelectTimePop.setOnDismissListener(() -> {
            backgroundAlpha(1f);
        });
    }

    /**
     * Parses day as "yyyy-MM-dd HH:mm:ss", adds x minutes through Calendar so hour, day and month
     * rollovers carry over, and formats the result back the same way. A negative x moves earlier,
     * and input that cannot be parsed returns "".
     */
    public static String addDateMinut(String day, int x) {
        //返回的是字符串型的时间，输入的 String day 也必须是这个格式
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = format.parse(day);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (date == null)
            return "";

        System.out.println("front:" + format.format(date)); //显示输入的日期
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.MINUTE, x);
        date = cal.getTime();
        System.out.println("after:" + format.format(date));  //显示更新后的日期
        return format.format(date);
    }

    //设置添加屏幕的背景透明度
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    private void initView() {
        findViewById(R.id.mImageReturn).setOnClickListener(v -> finish());
        mMEditTitle = (EditText) findViewById(R.id.mEditTitle); //直播房间标题
        mMEditTime = (TextView) findViewById(R.id.mEditTime);   //直播时长
        mMBtnCreateActiv = (TextView) findViewById(R.id.mBtnCreateActiv);   //创建直播活动
    }
}

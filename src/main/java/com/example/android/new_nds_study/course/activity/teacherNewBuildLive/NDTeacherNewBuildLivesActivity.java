/*
 * Lets a teacher set up a live session for a course and then opens the living room screen.
 * onCreate binds the views, fills in defaults (start time now, a timestamped name, course_id from
 * the Intent, the stored access token), adds a name-length counter and wires the click handlers.
 * On confirm the name is checked, an end time is computed from the start text plus the chosen
 * duration, and an add-unit request is posted. If that returns "OK" with a unit id, a push-URL
 * request follows, and its "OK" answer starts NDLivingRoomActivity and finishes this screen. token
 * and course_id, set once in initData, feed both requests, while nums carries the duration wheel's
 * selection.
 */
package com.example.android.new_nds_study.course.activity.teacherNewBuildLive;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.condition.mvp.bean.AddUnitBean;
import com.example.android.new_nds_study.course.activity.NDLivingRoomActivity;
import com.example.android.new_nds_study.course.mvp.bean.TeacherPushUrlBean;
import com.example.android.new_nds_study.network.JsonURL;
import com.example.android.new_nds_study.okhttp.CallBackUtil;
import com.example.android.new_nds_study.okhttp.OkhttpUtil;
import com.example.android.new_nds_study.util.File_Data.DateUtils;
import com.example.android.new_nds_study.util.Log_Toas.ToastUtils;
import com.example.android.new_nds_study.util.PostRequestJSON_Util;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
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

/**
 *
 * Describe:   直播界面 教师
 */
@SuppressWarnings("all")
public class NDTeacherNewBuildLivesActivity extends AppCompatActivity {

    private Context mContext;
    private EditText mEditLiveName;
    private TextView mTvLiveTime, mTvRemarkNum, mTvLiveStartTime;
    private TextView mTvConfirm;
    /**
     * Duration label currently selected in the popup wheel; the scroll listener overwrites it, and
     * only the OK button copies it into mTvLiveTime.
     */
    private String nums;
    private static final String TAG = "NDTeacherNewBuildLivesA";
    /**
     * Read once in initData and embedded in both request URLs, so initData must have run before
     * any submit.
     */
    private String token;
    /**
     * May be null when the Intent has no "course_id" extra; netAddUnit then sends an empty string.
     */
    private String course_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ndteacher_new_build_lives);
        mContext = this;

        // initView must run first because initData, initDefaultDispose and initClick all use the
        // view fields it assigns.
        initView();
        initData();
        initDefaultDispose();
        initClick();
    }

    /**
     * 初始化默认数据
     */
    private void initData() {
        SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Uses the same "yyyy-MM-dd HH:mm" pattern that addDateMinut parses, so the default start
        // time can always be turned into an end time.
        mTvLiveStartTime.setText(dfs.format(new Date()));
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmm");
        // The prefix has 4 characters and the stamp 12 digits, so the default name is 16
        // characters long and within the 20-character limit.
        mEditLiveName.setText("我的直播" + format.format(new Date()));
        course_id = getIntent().getStringExtra("course_id");
        token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();
    }

    /**
     * 按钮点击事件
     *
     */
    private void initClick() {
        //提交数据
        mTvConfirm.setOnClickListener(v -> {
            //直播名称
            String liveName = mEditLiveName.getText().toString().trim();

            // After trimming, a name passes only with 1 to 20 characters, and whitespace-only
            // input falls through to the "请设置名称" toast.
            if (!TextUtils.isEmpty(liveName)) {
                //名称不能为空
                if (liveName.length() > 0 && liveName.length() <= 20)
                //名称不能超过最大长度
                {
                    //直播开始时间
                    String startTime = mTvLiveStartTime.getText().toString().trim();
                    //直播时长
                    String schoolTime = mTvLiveTime.getText().toString().trim();
                    //直播结束时间
                    String endTime = getEndTime(startTime, schoolTime);

                    // getEndTime returns "" only when the start-time text fails to parse, and that
                    // blocks the request.
                    if (!TextUtils.isEmpty(endTime)) {

                        // Starts the chain netAddUnit → getPushUrl → NDLivingRoomActivity, and
                        // each step runs only if the one before succeeded.
                        netAddUnit(liveName, startTime, endTime);
                    } else {
                        ToastUtils.showShort(mContext, "end_time不能为空");
                    }
                } else {
                    ToastUtils.showShort(mContext, "名称超过最大长度");
                }
            } else {
                ToastUtils.showShort(mContext, "请设置名称");
            }

        });

        //选择直播时长
        mTvLiveTime.setOnClickListener(v -> {
            // The duration is picked only through the popup, so the field holds one of its fixed
            // labels unless the layout's initial text is different.
            showOrganPopwindow();
        });
        //选择直播开始时间
        mTvLiveStartTime.setOnClickListener(v -> {
            //选择时间
            TimePickerView pvTime = new TimePickerBuilder(mContext, (date, v1) -> {
                //获取当前时间
                SimpleDateFormat formatNow = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                // Current and picked time share the same minute-precision pattern, so
                // DateUtils.isDateOneBigger compares both at equal granularity.
                String curTime = formatNow.format(new Date());
                //选择的时间是否不早于当前时间
                boolean isAccord = DateUtils.isDateOneBigger(getTime(date), curTime);
                Log.i(TAG, "onTimeSelect: " + isAccord + "-----" + getTime(date));
                //选择时间比当前时间大
                if (isAccord) {
                    // Only an accepted time replaces the field, and a rejected pick leaves the
                    // previous start time in place.
                    mTvLiveStartTime.setText(getTime(date));
                } else {
                    ToastUtils.showShort(mContext, "请选择当前时间或当前时间之后的时间");
                }
            }).setType(new boolean[]{true, true, true, true, true, false})
                    .setLabel("年", "月", "日", "时", "分", "")
                    .build();
            // The setType flags show year, month, day, hour and minute and hide seconds, matching
            // the minute-precision format used everywhere else.
            pvTime.show();
        });
    }

    /**
     * 获取直播结束时间
     *
     * @param startTime
     * @param schoolTime
     * @return
     */
    private String getEndTime(String startTime, String schoolTime) {
        int minutes;
        String endTime;
        // Examples: "2.5小时" → "2" → 120 + 30 = 150 minutes, "0.5小时" → 30, "3小时" → 180. replaceAll
        // reads the pattern as a regex where '.' matches any character, and for these labels it
        // removes exactly the ".5小时" suffix.
        if (schoolTime.contains(".5小时")) {
            String hour = schoolTime.replaceAll(".5小时", "");
            int i = Integer.parseInt(hour);
            int i1 = i * 60;
            minutes = i1 + 30;

        } else {
            String repTime = schoolTime.replaceAll("小时", "");
            // Text that is not a whole number before "小时" makes parseInt throw
            // NumberFormatException, which is not caught here.
            int i = Integer.parseInt(repTime);
            minutes = i * 60;

        }
        // Calendar carries overflow, so a 23:30 start plus 90 minutes gives 01:00 on the following
        // day.
        endTime = NDTeacherNewBuildLivesActivity.addDateMinut(startTime, minutes);

        Log.i(TAG, "结束时间: " + endTime);
        return endTime;
    }

    /**
     * 日期转字符串
     * @param date
     * @return
     */
    private String getTime(Date date) {
        // Same pattern as initData and addDateMinut, so a picked time parses back without error
        // when the end time is computed.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }

    /**
     * 创建直播，选择时间
     */
    public void showOrganPopwindow() {

        // Dims the whole activity window while the popup is open, and every way the popup closes
        // ends with alpha set back to 1.
        backgroundAlpha(0.5f);
        //自定义的单选框显示内容
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_create_live, null);
        LinearLayout mLine_pop_organ = view.findViewById(R.id.line_pop_organ);
        LoopView mLoopview = view.findViewById(R.id.loopview);
        TextView mTv_cancle = view.findViewById(R.id.tv_cancel);
        TextView mTv_ok = view.findViewById(R.id.tv_ok);
        // 创建PopupWindow实例
        PopupWindow mSelectTimePop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置动画效果
        mSelectTimePop.setBackgroundDrawable(new BitmapDrawable());
        mSelectTimePop.setAnimationStyle(R.style.pop_animstyle);
        // With a background drawable set, focusable plus outside-touchable lets a tap outside or
        // the back key dismiss the popup, which also fires the dismiss listener.
        mSelectTimePop.setFocusable(true);
        mSelectTimePop.setOutsideTouchable(true);
        //显示在底部
        mSelectTimePop.showAtLocation(mTvLiveTime, Gravity.BOTTOM, 0, 0);
        // Sixteen choices in half-hour steps from 0.5 to 8 hours, each of the form that getEndTime
        // can parse.
        final List<String> mList = new ArrayList<String>();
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
        // Index 3 is "2小时", so the wheel opens on two hours.
        mLoopview.setInitPosition(3);
        // 未滚动时确认，取初始位置的时长
        nums = mList.get(3);
        // Fires on each wheel selection change and overwrites nums with the label at the new
        // index.
        mLoopview.setListener(index -> nums = mList.get(index));
        // OK copies the selection into the duration field, while cancel closes without changing
        // it.
        mTv_ok.setOnClickListener(view1 -> {
            mTvLiveTime.setText(nums);
            // The dismiss listener also restores alpha, so this call is repeated on OK and on
            // cancel.
            backgroundAlpha(1f);
            mSelectTimePop.dismiss();
        });
        mTv_cancle.setOnClickListener(view1 -> {
            mSelectTimePop.dismiss();
            backgroundAlpha(1f);
        });
        // 当PopupWindow消失时,恢复其为原来的颜色
        mSelectTimePop.setOnDismissListener(() -> backgroundAlpha(1f));

    }

    /**
     * 默认数据
     */
    private void initDefaultDispose() {
        //直播名称
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the editor itself rather than s, so the counter reflects the trimmed
                // length, and surrounding spaces are not counted.
                int length = mEditLiveName.getText().toString().trim().length();
                if (length > 0) {
                    mTvRemarkNum.setText(length + "/20");
                    mTvRemarkNum.setTextColor(Color.BLACK);
                    // Example: 23 characters shows "23/20" and spans indices 0–3, colouring "23/"
                    // red. A three-digit length would colour only the digits.
                    if (length > 20) {
                        SpannableString spannable = new SpannableString(mTvRemarkNum.getText().toString());
                        spannable.setSpan(new ForegroundColorSpan(Color.RED), 0, 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        mTvRemarkNum.setText(spannable);

                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        // The counter updates only on edits, so the default name set earlier in initData does not
        // show a count until the first change.
        mEditLiveName.addTextChangedListener(textWatcher);
    }

    /**
     * 添加单元（可以是录播或者直播）
     *
     * @param liveName
     * @param startTime
     * @param endTime
     */
    private void netAddUnit(String liveName, String startTime, String endTime) {
        // The token goes into the URL, and the body carries course, times, title and type.
        String addUnitURL = JsonURL.addUnit_URL(token);
        HashMap<Object, Object> map = new HashMap<>();
        // A missing course id is sent as an empty string instead of leaving the key out.
        if (!TextUtils.isEmpty(course_id)) {
            map.put("course_id", course_id);
        } else {
            map.put("course_id", "");
        }
        map.put("start_time", startTime);
        map.put("end_time", endTime);
        map.put("title", liveName);
        map.put("type", "3");
        Log.i(TAG, "新增单元: " + addUnitURL);
        // The times are sent as the "yyyy-MM-dd HH:mm" strings shown on screen.
        PostRequestJSON_Util.getInstance().postJson(addUnitURL, map, new PostRequestJSON_Util.setResponseListener() {
            @Override
            public void onSuccessful(Response response) {
                try {
                    // The body stream can be read only once, so it is turned into a string before
                    // parsing.
                    String body = response.body().string();
                    Gson gson = new Gson();
                    AddUnitBean unitBean = gson.fromJson(body, AddUnitBean.class);
                    Log.i(TAG, "新增单元: " + unitBean.getErrmsg());
                    // Only an errmsg of exactly "OK" goes on, and with "OK" but null data nothing
                    // further happens and no message is shown.
                    if (unitBean.getErrmsg().equals("OK")) {
                        AddUnitBean.DataBean data = unitBean.getData();
                        if (data != null) {
                            String unit_id = data.getUnit_id();
                            getPushUrl(liveName, unit_id);
                        }
                    } else {
                        //创建失败，稍后再试
                        Toast.makeText(mContext, unitBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                    }

                } catch (IOException e) {
                    e.printStackTrace();

                }
            }

            @Override
            public void onFailers(String msg) {
                // Network-level failure shows one generic message, whatever the cause.
                ToastUtils.showShort(mContext, "创建失败，稍后再试");
            }
        });
    }

    /**
     * 获取推流地址
     *
     * @param liveName
     * @param unit_id
     */
    private void getPushUrl(String liveName, String unit_id) {
        //获取推流码
        String pushUrl = JsonURL.teacherPushUrl(token);
        // The request body links the push request to the new unit through activity_id.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("platform", "1");
        //单元id
        jsonObject.addProperty("activity_id", unit_id);
        //直播类型
        jsonObject.addProperty("live_type", "5");
        String json = jsonObject.toString();
        Log.i(TAG, "getPushUrl: " + pushUrl + "----" + json);
        // onParseResponse returns null when the body cannot be read, and onResponse treats null as
        // a failure.
        OkhttpUtil.okHttpPostJson(pushUrl, json, new CallBackUtil<TeacherPushUrlBean>() {
            @Override
            public TeacherPushUrlBean onParseResponse(Call call, Response response) {
                try {
                    String string = response.body().string();
                    Log.i(TAG, "onParseResponse: " + string);
                    Gson gson = new Gson();
                    TeacherPushUrlBean pushUrlBean = gson.fromJson(string, TeacherPushUrlBean.class);
                    return pushUrlBean;
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void onFailure(Call call, Exception e) {
                ToastUtils.showShort(mContext, "获取推流地址失败");
            }

            @Override
            public void onResponse(TeacherPushUrlBean response) {
                if (response == null) {
                    ToastUtils.showShort(mContext, "获取推流地址失败");
                    return;
                }
                TeacherPushUrlBean.DataBean data = response.getData();
                // push_url is only logged, and the living room gets the name, course id and unit
                // id instead.
                String push_url = data != null ? data.getPush_url() : null;
                Log.i(TAG, "onResponse: " + push_url);
                // TextUtils.equals also handles a null errmsg. Any non-"OK" reply ends silently
                // with no toast.
                if (TextUtils.equals(response.getErrmsg(), "OK")) {
                    Intent videoIntent = new Intent(mContext, NDLivingRoomActivity.class);
                    videoIntent.putExtra("liveName", liveName);
                    videoIntent.putExtra("course_id", course_id);
                    videoIntent.putExtra("unit_id", unit_id);
                    //老师端
                    videoIntent.putExtra("isTeacher", true);
                    startActivity(videoIntent);
                    // Finishing here means that going back from the living room does not return to
                    // this form.
                    finish();
                }
            }
        });
    }

    /**
     * 结束时间
     *
     * @param day
     * @param x
     * @return
     */
    public static String addDateMinut(String day, int x)//返回的是字符串型的时间，输入的是String day"yyyy-MM-dd HH:mm", int x增加分钟数
    {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = null;
        try {
            // On a parse failure date stays null and the method returns "", which the confirm
            // handler takes as a signal to stop.
            date = format.parse(day);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (date == null) return "";
        System.out.println("front:" + format.format(date)); //显示输入的日期
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Negative x would move the time backwards, and callers here always pass 30 to 480
        // minutes.
        cal.add(Calendar.MINUTE, x);
        date = cal.getTime();
        System.out.println("after:" + format.format(date));  //显示更新后的日期
        return format.format(date);

    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Setting alpha on the activity's own window attributes fades the whole screen behind the
        // popup, and 1f restores it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        // The flag is added on every call and never cleared, so only alpha changes between the
        // dimmed and normal states.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /**
     * Caches the widgets the other init methods use, and the back arrow simply finishes the
     * activity without saving anything.
     */
    private void initView() {
        //返回键
        findViewById(R.id.iv_return).setOnClickListener(v -> finish());
        mEditLiveName = (EditText) findViewById(R.id.edit_live_name);
        mTvLiveTime = (TextView) findViewById(R.id.tv_live_time);
        mTvLiveStartTime = (TextView) findViewById(R.id.tv_live_start_time);
        mTvRemarkNum = (TextView) findViewById(R.id.tv_remark_num);
        mTvConfirm = (TextView) findViewById(R.id.tv_confirm);
    }
}

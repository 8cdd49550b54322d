/*
 * Shows one classroom's courses for a chosen day and lets the user join, start or copy them.
 * onCreate reads uid and token from NDUserTool and room_id from the Singleton, requests the
 * classroom info (which fills classRoomID, oid and isMC), then loads today's course list. The week
 * calendar, pull-to-refresh, load-more and the "only mine" toggle all reload through
 * initNetWork_getClassRoomCourse, which fills the shared beanList shown by the adapter. Tapping a
 * course checks identity through selectUserInfoNetWork, and joinUnit then opens a detail screen, a
 * finish-course popup that copies the course, or a unit lookup that opens the remote control
 * screen.
 */
package com.example.android.new_nds_study.condition.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.condition.adapter.Dynamic_SceneAdapter;
import com.example.android.new_nds_study.condition.mvp.bean.CopyLiveBean;
import com.example.android.new_nds_study.condition.mvp.bean.GetClassRoomBean;
import com.example.android.new_nds_study.condition.mvp.bean.GetClassRoomCourseBean;
import com.example.android.new_nds_study.condition.mvp.bean.SelectUnitLiveBean;
import com.example.android.new_nds_study.condition.mvp.bean.SelectUserInfoBean;
import com.example.android.new_nds_study.course.activity.ActivityDetailActivity;
import com.example.android.new_nds_study.network.JsonURL;
import com.example.android.new_nds_study.okhttp.CallBackUtil;
import com.example.android.new_nds_study.okhttp.OkhttpUtil;
import com.example.android.new_nds_study.teacher.activity.NDRomote_contorl_Activity;
import com.example.android.new_nds_study.util.File_Data.DateUtils;
import com.example.android.new_nds_study.util.Singleton;
import com.google.gson.Gson;
import com.loonggg.weekcalendar.view.WeekCalendar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weigan.loopview.LoopView;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Network callbacks hand every view change to runOnUiThread, and the list, paging and filter state
 * below are fields shared by all request paths.
 */
public class NDAllCourseActivity extends AppCompatActivity {

    private static final String TAG = "NDAllCourseActivity";
    private LinearLayout mLineParent, mLineNoData;
    private SmartRefreshLayout courseRefresh;
    private RecyclerView mMRecyArrange;
    private Button mMBtnMergeClass;
    private Button mMBtnCreateActiv;
    private TextView mMTvClassRoomTitle, mTvLookMe;
    private WeekCalendar mWeekCalendar;
    private ImageView mImageReturn;
    private String classRoomID,oid;
    private String classRoomTitle;//教室标题
    private String token, uid,room_id;
    /**
     * Page size sent with each course request, also used to decide when load-more has run out.
     */
    private int limit = 20;
    /**
     * One-based page index: reset to 1 by every full reload and incremented only by load-more.
     */
    private int page = 1;
    /**
     * Start and end of the current day window, kept so that refresh, load-more and the filter
     * toggle query the same day that was last picked.
     */
    private String stime, etime;
    /**
     * Fixed status value passed unchanged in every course list request.
     */
    private int status = 4;
    private Dynamic_SceneAdapter adapter;
    /**
     * Backing list for the adapter, so click positions from the adapter index into it.
     */
    private List<GetClassRoomCourseBean.DataBean.ListBean> beanList = new ArrayList<>();
    private SelectUnitLiveBean unitLiveBean;
    private boolean isMC = false;//判断是不是主持人
    private String mine = "0";//初始值0, 全部课程
    private Singleton singleton;
    private String lives;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ndall_course);
        initView();
        // Assumes NDUserTool already holds a logged-in user, since both the user info and the
        // login bean are dereferenced without checks.
        uid = NDUserTool.getInstance().getUserinfoBean().getUid();
        token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();
        //单例获取room_id
        singleton = Singleton.getInstance();
        // Without a UDP bean in the Singleton, room_id stays null and is sent as is in the
        // classroom info URL.
        if(singleton.getAllValueUdpBean()!=null){
            room_id = singleton.getAllValueUdpBean().getRoom_id();
        }
        //网络请求：获取教室信息
        sceneNetWork_haveData();
        // initData registers the adapter click listener that uses singleton, so singleton must be
        // set before this call.
        initData();
        // This first load runs before the classroom info reply, so classRoomID may still be null;
        // sceneNetWork_haveData repeats the load once the id is known.
        initGetTodayDate();
        initBtnClick();
    }

    //接口1：点击创建活动
    private void initBtnClick() {
        // Creating an activity is blocked while the Singleton reports a running course, meaning a
        // service bean with a non-empty course title.
        mMBtnCreateActiv.setOnClickListener(v -> {
            Log.i(TAG, "initBtnClick:oid是:" +oid);
            if(singleton.getServiceBean()!=null&&singleton.getServiceBean().getCourse_title()!=null&&!(singleton.getServiceBean().getCourse_title().length() == 0)){
                Toast.makeText(this, "当前有课程正在进行", Toast.LENGTH_SHORT).show();
            }else{
                Intent intent = new Intent(NDAllCourseActivity.this, NDSceneListActivity.class);
                // unit_id is added only when a service bean exists, while oid is sent even if the
                // classroom info reply has not arrived yet and oid is still null.
                if(singleton!=null&&singleton.getServiceBean()!=null){
                    String unit_id = singleton.getServiceBean().getUnit_id();
                    intent.putExtra("unit_id",unit_id);
                }
                intent.putExtra("oid",oid);
                intent.putExtra("isMc", isMC);
                // The permission list is passed straight through from the intent that opened this
                // screen.
                intent.putExtra("permissionList", getIntent().getStringArrayListExtra("permissionList"));
                startActivity(intent);
            }

        });
//接口2：点击并班
        mMBtnMergeClass.setOnClickListener(v -> {
            Toast.makeText(this, "并班", Toast.LENGTH_SHORT).show();
        });
    }

    private void initData() {
        mWeekCalendar.showToday();
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        adapter = new Dynamic_SceneAdapter(this);
        mMRecyArrange.setLayoutManager(manager);
        mMRecyArrange.setAdapter(adapter);
//       网络请求1：日历显示
        mWeekCalendar.setOnDateClickListener(time -> {
            // Picking a day resets to page 1 so the reply replaces the list instead of appending
            // to the previous day.
            Log.i(TAG, "onDateClick: " + time);
            page = 1;
            // The day window is built by appending start and end suffixes to the calendar's date
            // string and converting both with DateUtils.dataOne; the resulting stime and etime
            // stay in the fields for later paging.
            String todaystime = time + "-00-00-00";
            String todayetime = time + "-24-00-00";
            stime = DateUtils.dataOne(todaystime);
            etime = DateUtils.dataOne(todayetime);
            initNetWork_getClassRoomCourse(classRoomID, limit, page, stime, etime, status, token, mine);
        });
//   网络请求2：点击加入课程
        adapter.setClickListener((position, status, unit_id) -> {
            // Inside this lambda, status is the clicked row's status string and shadows the int
            // field of the same name.
            if(!status.equals("1")&&(singleton.getServiceBean()!=null)&&singleton.getServiceBean().getCourse_title()!=null) {
                Log.i(TAG, "initBtnClick2: " + unit_id);
            }
            //等于1是已结束
            if(!status.equals("1")&&singleton.getServiceBean()!=null&&singleton.getServiceBean().getCourse_title()!=null&&!(singleton.getServiceBean().getCourse_title().length() == 0)){
                Toast.makeText(this, "当前有课程正在进行", Toast.LENGTH_SHORT).show();
            } else{
                // The position is resolved against beanList, the list last handed to the adapter,
                // before the identity check runs.
                GetClassRoomCourseBean.DataBean.ListBean listBean = beanList.get(position);
                Log.i(TAG, "beanList: " + beanList);
                selectUserInfoNetWork(unit_id, uid, token, listBean);
            }
        });
    }
//网络请求：身份验证
    private void selectUserInfoNetWork(String unit_id,String uid,String token, GetClassRoomCourseBean.DataBean.ListBean listBean) {
        // Asks the server for the user's identity in the given unit, then passes the parsed reply
        // and the tapped row to joinUnit on the UI thread.
        String selectURL = JsonURL.selectUserInfo(unit_id,uid,token);
        Log.i(TAG, "selectUserInfoNetWork: "+selectURL);
        OkhttpUtil.okHttpGet(selectURL, new CallBackUtil() {
            @Override
            public Object onParseResponse(Call call, Response response) {
                try{
                    String string = response.body().string();
                    Gson gson = new Gson();
                    SelectUserInfoBean userInfoBean = gson.fromJson(string, SelectUserInfoBean.class);
                    // joinUnit touches views and starts activities, so it is posted to the UI
                    // thread.
                    runOnUiThread(() -> joinUnit(userInfoBean, listBean));
                } catch (IOException e) {
                    e.printStackTrace();
                    runOnUiThread(() -> Toast.makeText(NDAllCourseActivity.this, "身份验证失败", Toast.LENGTH_SHORT).show());
                }
                return null;
            }

            @Override
            public void onFailure(Call call, Exception e) {
                // A failed request shows the same toast as a failed body read.
                runOnUiThread(() -> Toast.makeText(NDAllCourseActivity.this, "身份验证失败", Toast.LENGTH_SHORT).show());
            }

            @Override
            public void onResponse(Object response) {

            }
        });

    }
//点击加入课程
    public void joinUnit(SelectUserInfoBean userInfoBean, GetClassRoomCourseBean.DataBean.ListBean listBean) {
        // Only errcode 12316 (show the server message) and 0 (continue) are handled; any other
        // code ends here with no feedback.
        int errcode = userInfoBean.getErrcode();
        if (errcode == 12316) {
            Toast.makeText(this, userInfoBean.getErrmsg(), Toast.LENGTH_SHORT).show();
        } else if (errcode == 0) {
            // Users whose identity is "1", or who host this classroom, get the managing path:
            // status "2" opens the finish-course popup, any other status fetches the unit and
            // opens the remote control screen.
            if (userInfoBean.getData().getIdentity().equals("1")||isMC ){
                if (listBean.getStatus().equals("2")) {
                    showFinishCoursePopWindow(listBean.getUnit_id());
                } else {
                    sceneNetWork_selectUnit(listBean.getUnit_id());
                }
            }else {
                // Other users open the detail screen; lives defaults to "live_out" and becomes
                // "live" only when ctype is 2.
                Intent intent = new Intent(NDAllCourseActivity.this, ActivityDetailActivity.class);
                lives = "live_out";
                intent.putExtra("unit_id", listBean.getUnit_id());
                if (listBean.getCtype() == 2) { //2是进行中的课程
                    lives = "live";
                }
                intent.putExtra("lives", lives);
                startActivity(intent);
            }
        }
    }
//网络请求：获取教室信息
    private void sceneNetWork_haveData() {
        // Loads the classroom record for room_id and fills classRoomTitle, classRoomID, oid and
        // isMC from it.
        String roomInfo_url = JsonURL.getClassRoomInfo_URL(room_id, token);
        OkhttpUtil.okHttpGet(roomInfo_url, new CallBackUtil() {
            @Override
            public Object onParseResponse(Call call, Response response) {
                try {
                    String string = response.body().string();
                    Gson gson = new Gson();
                    GetClassRoomBean classRoomBean = gson.fromJson(string, GetClassRoomBean.class);
                    // A reply counts as successful only when errmsg is exactly "OK"; otherwise the
                    // server's message is toasted.
                    if (classRoomBean.getErrmsg().equals("OK")) {
                        if (classRoomBean.getData() != null) {

                            classRoomTitle = classRoomBean.getData().getTitle();
                            classRoomID = classRoomBean.getData().getClassroom_id();
                             oid = classRoomBean.getData().getOid();
                            Log.i(TAG, "onParseResponse:oid是： "+oid);

                            // isMC becomes true when any listed host uid matches the current uid,
                            // and nothing here sets it back to false.
                            for (GetClassRoomBean.DataBean.McBean mcBean : classRoomBean.getData().getMc()) {
                                if (mcBean.getMc_uid().equals(uid)) {
                                    isMC = true;
                                }
                            }

                            runOnUiThread(() -> {
                                if (classRoomTitle != null) {
                                    mMTvClassRoomTitle.setText(classRoomTitle);
                                }
                            });

                            // Reloads today's courses now that classRoomID holds the real id.
                            initGetTodayDate();
                        }
                    } else {
                        runOnUiThread(() -> Toast.makeText(NDAllCourseActivity.this, classRoomBean.getErrmsg(), Toast.LENGTH_SHORT).show());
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
//结束课程
    private PopupWindow finPopwindow;
    private String getEndTime;

    private void showFinishCoursePopWindow(String unit_id) {
        // Dims the activity window while the popup is open; the cancel button and the dismiss
        // listener both set the alpha back to 1.
        backgroundAlpha(0.5f);
        View inflate = LayoutInflater.from(this).inflate(R.layout.pop_finish_course_xianchang, null);
        LoopView mLoopview = inflate.findViewById(R.id.loopview);
        TextView mBtnCancel = inflate.findViewById(R.id.mBtnCancel);
        TextView mBtnCopeAndCreate = inflate.findViewById(R.id.mBtnCopyAndCreate);
        finPopwindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable together with focusable lets touches outside the popup and the
        // back key close it.
        finPopwindow.setBackgroundDrawable(new BitmapDrawable());
        finPopwindow.setAnimationStyle(R.style.pop_animstyle);
        finPopwindow.setFocusable(true);
        finPopwindow.showAtLocation(mLineParent, Gravity.BOTTOM, 0, 0);


        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The start time is captured once when the popup opens, so every end time counts from that
        // moment, not from when the button is tapped.
        String currentDate = simpleDateFormat.format(new Date());
        List<String> mList = new ArrayList<>();
        // Sixteen durations from half an hour to eight hours in half-hour steps.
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
        // Index 3 is "2小时", which matches the 120 minutes used for the default end time on the
        // next line; the two must change together.
        mLoopview.setInitPosition(3);
        getEndTime = addDateMinut(currentDate, 120);
        mLoopview.setListener(index -> {
            String nums = mList.get(index);
            int minutes ;
            // Converts the label to minutes, for example "2.5小时" becomes "2", so 2 * 60 + 30 =
            // 150, while "3小时" gives 3 * 60 = 180.
            if (nums.contains(".5小时")) {
                String hour = nums.replaceAll(".5小时", "");
                int hourToMin = Integer.parseInt(hour) * 60;
                minutes = hourToMin + 30;
            } else {
                String repTime = nums.replaceAll("小时", "");
                minutes = Integer.parseInt(repTime) * 60;
            }

            // If the wheel is never moved, getEndTime keeps the two-hour default set before the
            // listener.
            getEndTime = addDateMinut(currentDate, minutes);
            Log.i(TAG, "onItemSelected3: " + getEndTime);
        });

        // Copies the course with the chosen end time; the popup stays open here and onResume
        // dismisses it when the user comes back.
        mBtnCopeAndCreate.setOnClickListener(v -> initNetWork_CopyLive(unit_id, getEndTime, token));

        mBtnCancel.setOnClickListener(v -> {
            backgroundAlpha(1f);
            finPopwindow.dismiss();
        });

        finPopwindow.setOnDismissListener(() -> backgroundAlpha(1f));
    }
//网络请求-复制课程并创建
    private void initNetWork_CopyLive(String activity_id, String end_time, String token) {
        // The activity id, end time and token all go into the URL of this POST request.
        String copyLiveUrl = JsonURL.copyLive_URL(activity_id, end_time, token);
        Log.i(TAG, "initNetWork_CopyLive: " + copyLiveUrl);
        OkhttpUtil.okHttpPost(copyLiveUrl, new CallBackUtil() {
            @Override
            public Object onParseResponse(Call call, Response response) {
                try {
                    String string = response.body().string();
                    Gson gson = new Gson();
                    CopyLiveBean copyLiveBean = gson.fromJson(string, CopyLiveBean.class);
                    if (copyLiveBean.getErrmsg().equals("OK")) {
                        // The copy's new activity id, not the original unit id, is looked up next,
                        // so the remote control screen opens on the copied course.
                        String activity_id = copyLiveBean.getData().getActivity_id();
                        sceneNetWork_selectUnit(activity_id);
                    } else {
                        runOnUiThread(() -> Toast.makeText(NDAllCourseActivity.this, copyLiveBean.getErrmsg(), Toast.LENGTH_SHORT).show());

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
     * Fetches the unit's live info and, on an "OK" reply, opens the remote control screen with the
     * parsed bean and the host flag; other replies do nothing.
     */
    private void sceneNetWork_selectUnit(String unit_id) {
        String roomInfo_url = JsonURL.selectUnitLive_URL(unit_id, token);
        Log.i(TAG, "sceneNetWork_selectUnit: " + roomInfo_url);
        OkhttpUtil.okHttpGet(roomInfo_url, new CallBackUtil() {
            @Override
            public Object onParseResponse(Call call, Response response) {
                try {
                    String string = response.body().string();
                    Gson gson = new Gson();
                    // The parsed reply is also kept in the unitLiveBean field, replacing any
                    // earlier one.
                    unitLiveBean = gson.fromJson(string, SelectUnitLiveBean.class);
                    if(unitLiveBean != null){
                        if (unitLiveBean.getErrmsg().equals("OK")) {
                            Log.i(TAG, "onParseResponse----- "+unitLiveBean);
                            Intent intent = new Intent(NDAllCourseActivity.this, NDRomote_contorl_Activity.class);
                            intent.putExtra("SelectUnitLiveBean", unitLiveBean);
                            intent.putExtra("isMc", isMC);
                            startActivity(intent);
                        }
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

    //网络请求：获取今天的课程列表
    private void initGetTodayDate() {
        // Builds today's window with the same suffix scheme as a calendar click, but uses the
        // current page field as it is; callers reset page first when they need page 1.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String currentDate = simpleDateFormat.format(new Date());
        Log.i(TAG, "initData: " + currentDate);
        String todaystime = currentDate + "-00-00-00";
        String todayetime = currentDate + "-24-00-00";
        stime = DateUtils.dataOne(todaystime);
        etime = DateUtils.dataOne(todayetime);
        initNetWork_getClassRoomCourse(classRoomID, limit, page, stime, etime, status, token, mine);
    }

    //给日期加上指定的分钟数
    public static String addDateMinut(String day, int x) {
        // Parses a "yyyy-MM-dd HH:mm:ss" string, adds x minutes and formats it back, for example
        // "10:00:00" plus 150 gives "12:30:00"; Calendar carries an overflow into the next day.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = format.parse(day);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // An unparsable input yields an empty string, not an exception.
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

//网络请求：获取教室的课程列表
    private void initNetWork_getClassRoomCourse(String classRoomID, int limit, int page, String stime, String etime, int status, String token, String mine) {
        // The page parameter shadows the field, so the callback compares against the page value
        // this request was sent with.
        String roomCourseURL = JsonURL.getClassRoomCourse(classRoomID, limit, page, stime, etime, status, token, mine);
        Log.i(TAG, "获取教室的课程列表:" + roomCourseURL);
        OkhttpUtil.okHttpGet(roomCourseURL, new CallBackUtil() {
            @Override
            public Object onParseResponse(Call call, Response response) {
                try {
                    String string = response.body().string();
                    Gson gson = new Gson();
                    GetClassRoomCourseBean courseBean = gson.fromJson(string, GetClassRoomCourseBean.class);
                    if (courseBean.getData() != null) {
                        List<GetClassRoomCourseBean.DataBean.ListBean> courseList = courseBean.getData().getList();
                        // Page 1 replaces the whole list, while later pages append, for example
                        // page 2 adds rows 21 to 40 behind the first 20.
                        if (page == 1) {
                            beanList.clear();
                            if (courseList != null) {
                                beanList.addAll(courseList);
                            }
                        } else if (courseList != null) {
                            beanList.addAll(courseList);
                        }

                        runOnUiThread(() -> {
                            // An empty result after a reload shows the no-data view and hides the
                            // refresh layout, and the adapter is not given the empty list.
                            if (beanList == null || beanList.size() == 0) {
                                mLineNoData.setVisibility(View.VISIBLE);
                                courseRefresh.setVisibility(View.GONE);
                            } else {
                                adapter.setDataList(beanList);
                                courseRefresh.finishRefresh();
                                // Load-more is closed once a page comes back shorter than the
                                // page size.
                                if (courseList == null || courseList.size() < limit) {
                                    // For example, with limit 20 a page of 13 rows closes
                                    // load-more, while a full page of 20 keeps it open.
                                    courseRefresh.finishLoadMoreWithNoMoreData();
                                } else {
                                    courseRefresh.finishLoadMore();
                                    courseRefresh.setNoMoreData(false);
                                }
                                mLineNoData.setVisibility(View.GONE);
                                courseRefresh.setVisibility(View.VISIBLE);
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

//初始化View
    private void initView() {
        // Binds all views and wires the return button, refresh, load-more and the filter toggle;
        // it must run before any request callback touches these views.
        mLineParent = findViewById(R.id.mLineParent);
        mLineNoData = findViewById(R.id.mLineNoData);
        courseRefresh = findViewById(R.id.courseRefresh);
        mMRecyArrange = findViewById(R.id.mRecyArrange);
        mMBtnMergeClass = findViewById(R.id.mBtnMergeClass);
        mMBtnCreateActiv = findViewById(R.id.mBtnCreateActiv);
        mMTvClassRoomTitle = findViewById(R.id.mTvClassRoomTitle);
        mTvLookMe = findViewById(R.id.tv_look_me);
        mWeekCalendar = findViewById(R.id.weekCalendar);
        mImageReturn = findViewById(R.id.iv_course_return);
        mImageReturn.setOnClickListener(v -> {
            finish();
        });
        // The starting label has to match the initial mine value "0", because the toggle reads the
        // label to decide the next state.
        mTvLookMe.setText("只看我的");
        courseRefresh.setEnableLoadMore(true);
        // Pull-to-refresh clears the list, restarts at page 1 and repeats the last day window and
        // filter.
        courseRefresh.setOnRefreshListener(refreshlayout -> {
            page = 1;
            beanList.clear();
            initNetWork_getClassRoomCourse(classRoomID, limit, page, stime, etime, status, token, mine);
            refreshlayout.finishRefresh();
        });
        courseRefresh.setOnLoadMoreListener(refreshLayout -> {
            // Load-more asks for the next page of the same window and filter, and the reply is
            // appended to beanList.
            page += 1;
            initNetWork_getClassRoomCourse(classRoomID, limit, page, stime, etime, status, token, mine);
        });


        // Toggles the filter between "2" (only mine) and "0" (all). The label text is the state,
        // so both must change together. The request restarts from page 1 with the current day window.
        mTvLookMe.setOnClickListener(v -> {
            if (TextUtils.equals(mTvLookMe.getText().toString(), "只看我的")) {
                mTvLookMe.setText("全部");
                mine = "2";
            } else {
                mTvLookMe.setText("只看我的");
                mine = "0";
            }
            page = 1;
            initNetWork_getClassRoomCourse(classRoomID, limit, page, stime, etime, status, token, mine);
        });
    }

    /**
     * Sets the whole window's alpha: 0.5 dims it while the popup shows and 1 restores it.
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;  //0.0-1.0
        // The dim flag is added on each call and never cleared here, so only the alpha value
        // changes between states.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs only after the finish-course popup has been created. Clearing the field stops the
        // reload from repeating on later resumes. The calendar jumps to today and the list is
        // reloaded for today.
        if (finPopwindow !=null){
            finPopwindow.dismiss();
            finPopwindow=null;
            mWeekCalendar.showToday();
            page = 1;
            initGetTodayDate();
            // Ends any refresh or load-more in progress on the layout and closes load-more until
            // the new reply sets it again.
            courseRefresh.finishRefresh();
            courseRefresh.finishLoadMoreWithNoMoreData();

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing the popup before the activity is destroyed keeps it from outliving the window
        // it is attached to.
        if(finPopwindow!=null){
            finPopwindow.dismiss();
            finPopwindow = null;
        }
    }
}

/*
 * Shows a month calendar of course events and assignments, with a list of the selected day's
 * entries below it. onCreate requests the user's course list, and success(ClassListBean) then
 * splits the course codes into groups of up to 15. It sends one event request and one assignment
 * request per group for the current month. Both result callbacks count responses and feed
 * conductData, which merges entries into a per-day map and, once every expected response is in,
 * refreshes the list and the calendar dots. Moving the calendar to another month sends one new
 * pair of requests that covers all courses.
 */
package com.example.android.new_nds_study.mine.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.course.adapter.MyCalendarAdapter;
import com.example.android.new_nds_study.course.mvp.bean.ClassListBean;
import com.example.android.new_nds_study.course.mvp.presenter.ClassListPresenter;
import com.example.android.new_nds_study.course.mvp.view.ClassPresenterListener;
import com.example.android.new_nds_study.mine.mvp.bean.ArrangeEventBean;
import com.example.android.new_nds_study.mine.mvp.presenter.ArrangeEventPresenter;
import com.example.android.new_nds_study.mine.mvp.presenter.ArrangeJobPresenter;
import com.example.android.new_nds_study.mine.mvp.view.ArrangeEventPresenterLisnner;
import com.example.android.new_nds_study.mine.mvp.view.ArrangeJobPresenterLisnner;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;
import com.example.android.new_nds_study.util.NetWork.NetWorkUtils;
import com.example.android.new_nds_study.util.Timeselect;
import com.necer.ncalendar.calendar.NCalendar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.joda.time.LocalDate;

/**
 * 描述：过去,未来日历安排。
 */

public class NDArrangemoreActivity extends AppCompatActivity implements ClassPresenterListener, ArrangeEventPresenterLisnner, ArrangeJobPresenterLisnner {
    private ImageView img_return;
    String TAG = "NDArrangemoreActivity";

    /////////////////////NCalendar控件 record
    private TextView mTvYear;//顶部轴年
    private TextView mTvMonth;//顶部轴月
    private ImageView mImgReturnLast;//顶部轴返回上个月(左)
    private ImageView mImgReturnNext;//顶部轴到下个月(右)
    //记录当前日期

    private String currentTime;
    ///////////////////end record
    private String token;
    private RecyclerView arrangerecy;
    private String start_key;
    private String start_at;
    private List<ArrangeEventBean> list;
    /**
     * Entries per day, keyed by a yyyy-MM-dd string taken from each entry's start_at in GMT+8.
     * conductData fills it and nothing clears it, so months loaded earlier stay in it.
     */
    private Map<String, List<ArrangeEventBean>> map = new HashMap<>();
    private List<Map<String, List<ArrangeEventBean>>> mMapList = new ArrayList<>();
    /**
     * Responses received since the last batch of requests; conductData compares this count with
     * groupNum * 2 to detect the final response.
     */
    private int mCuount = 0;
    /**
     * Day key of every merged entry in arrival order, duplicates included; used to test whether a
     * day has entries.
     */
    private List<String> startkeyList = new ArrayList<>();
    /**
     * Holds the same keys as startkeyList and is handed to the calendar as dot markers.
     */
    private List<String> pointList = new ArrayList<>();
    private ArrangeEventPresenter arrangeEventPresenter;
    private ArrangeJobPresenter arrangeJobPresenter;
    /**
     * Course groups in the current batch; each group yields one event response and one assignment
     * response.
     */
    private int groupNum;
    private String tpuid_1;
    /**
     * End bound sent with each request: the first day of the month after the requested one.
     */
    private String next_end_date;
    private int all_time;
    /**
     * All "course_" codes from the course list, reused unsplit for month-change requests.
     */
    private String[] context_codes;
    private String lastDayOfMonth;
    private String firstDayOfMonth;
    /**
     * First day of the month selected in the calendar, written as yyyy-MM-01 by the change
     * listener.
     */
    private String start_date1;
    private String end_date1;
    private String month;
    private String year;
    /**
     * Public and static, so other code can reach the calendar through the class.
     */
    public static NCalendar mNcalendar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arrangemore);

        // initview must run first, because the header text and both listeners below use the views
        // it looks up.
        initview();

        //当前日期
        LocalDate today = new LocalDate();
        //格式化时间
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        // currentTime is the day whose entries are listed. It starts as today, and the change
        // listener and conductData compare day keys against it.
        currentTime = formatter.format(today.toDate());

        // Dereferenced without null checks, so this needs a stored login bean that has data.
        token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();

        // Without a network, no course request is made and neither calendar listener is attached.
        if (NetWorkUtils.isNetWorkEnable(this)) {
            Log.i(TAG, "onCreate:  取我的课程");
            ClassListPresenter classListPresenter = new ClassListPresenter(this);
            // The response arrives in success(ClassListBean), which starts the event and
            // assignment requests.
            classListPresenter.getData(1, token);
            onImgCalendarChecked();//日历左右按钮监听
            NCalendarClickListener();//日历访问
        }


    }

    private void onImgCalendarChecked() {
        //日历左右按钮监听事件
        mImgReturnLast.setOnClickListener(view -> {
            mNcalendar.toLastPager();
        });
        mImgReturnNext.setOnClickListener(view -> {
            mNcalendar.toNextPager();
        });
    }
    private void initview() {
        arrangerecy = (RecyclerView) findViewById(R.id.arrange_recyclerview);
        img_return = (ImageView) findViewById(R.id.img_return);
        ///////////////////NCalendar控件

        //顶部轴活动
        mImgReturnLast = (ImageView) findViewById(R.id.img_return_last);
        mImgReturnNext = (ImageView) findViewById(R.id.img_return_next);
        mTvMonth = (TextView) findViewById(R.id.tv_month);
        mTvYear = (TextView) findViewById(R.id.tv_year);
        mNcalendar = (NCalendar) findViewById(R.id.ncalendar);
        //////////////////END  Record
        img_return.setOnClickListener((v) -> {
                    finish();
                }
        );
        //顶部设置当前月和月
        SimpleDateFormat formatter = new SimpleDateFormat("MM月/");
        // The header starts on the current month and year; the change listener rewrites both
        // whenever the selected date changes.
        mTvMonth.setText(formatter.format(new LocalDate().toDate()));
        //yyyy
        formatter = new SimpleDateFormat("yyyy");
        mTvYear.setText(formatter.format(new LocalDate().toDate()));
    }

    /**
     * 给定年份和月份，返回下一个月的年份和月份
     */
    public int[] nextMonth(int Year, int month) {
        int[] yearAndMoth = new int[2];

        month += 1;//  yyyy年12月 +1  yyyy+1年+01

        // Month is 1-based here and wraps past December: (Y, 12) gives (Y+1, 1), while (Y, 5)
        // gives (Y, 6).
        if (month > 12) {
            month = 1;
            Year += 1;
        }
        yearAndMoth[0] = Year;
        yearAndMoth[1] = month;
        return yearAndMoth;
    }

    @Override
    public void Sucess(List<ArrangeEventBean> arrangeEventBeanList) {
        // The count is raised before merging, so conductData's completion check already includes
        // this response.
        mCuount++;
        conductData(arrangeEventBeanList);
    }

    /**
     * 监听日历，切换日期时更新顶部年月和当天的安排列表
     */
    private void NCalendarClickListener() {
        // Runs on every calendar date change. It updates the header, then either redraws the list
        // from cached entries or requests a new month.
        mNcalendar.setOnCalendarChangedListener(date -> {
            SimpleDateFormat formatter_year = new SimpleDateFormat("yyyy");
            SimpleDateFormat formatter_month = new SimpleDateFormat("MM月/");
            mTvMonth.setText(formatter_month.format(date.toDate()));
            mTvYear.setText(formatter_year.format(date.toDate()));

            //格式化选中的时间
            SimpleDateFormat formatter2 = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat fommat_year = new SimpleDateFormat("yyyy");
            SimpleDateFormat fommat_month = new SimpleDateFormat("MM");

            year = fommat_year.format(date.toDate());
            month = fommat_month.format(date.toDate());


            if (NetWorkUtils.isNetWorkEnable(this)) {
                /**
                 * 滑动选中的月份
                 */
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, Integer.parseInt(year));
                // The month text is 1-based, hence the - 1 for Calendar's 0-based field; the day
                // is then set to that month's actual maximum.
                calendar.set(Calendar.MONTH, Integer.parseInt(month) - 1);

                int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);////获取最多天数
                calendar.set(Calendar.DAY_OF_MONTH, maxDay);
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                end_date1 = formatter.format(calendar.getTime());
                //开始时间日
                start_date1 = year + "-" + month + "-01";
                Log.i("滑动的当月的第一天", start_date1 + "最后一天" + end_date1 + "==");

                //格式化现在选中的时间
                String newTime = formatter2.format(date.toDate());
                //用以遍历存放事件日历的key  格式化时间到yyyy-MM  判断是否在同一个月
                String new_sub = newTime.substring(5, 7);
                // Only the two-digit month at positions 5–7 of each yyyy-MM-dd string is compared.
                // A match means the entries already sit in map, so no request is sent.
                String old_sub = currentTime.substring(5, 7);

                if (new_sub.equals(old_sub)) {
                    if (startkeyList == null) {
                        return;
                    }
                    //点击日历上 布局变换
                    if (startkeyList.contains(newTime)) {
                        // startkeyList can hold the same day several times, so the adapter may be
                        // set once per occurrence, each time with the same map list.
                        for (int i1 = 0; i1 < startkeyList.size(); i1++) {
                            if (startkeyList.get(i1).equals(newTime)) {
                                setCalendarAdapter(map.get(startkeyList.get(i1)));
                            }
                        }
                    } else {
                        // A day with no entries clears the list by showing an empty adapter.
                        setCalendarAdapter(new ArrayList<>());
                    }
                } else if (arrangeEventPresenter != null) {
                    // arrangeEventPresenter is non-null only after the course list has loaded, so
                    // a month change before that sends nothing.
                    int[] next_year_month = nextMonth(Integer.parseInt(year), Integer.parseInt(month));
                    // Zero-padded first day of the following month: month 9 gives Y-10-01, and
                    // month 12 gives (Y+1)-01-01.
                    next_end_date = next_year_month[0] + "-" + (next_year_month[1] < 10 ? "0" : "") + next_year_month[1] + "-01";
                    mCuount = 0;
                    // One unsplit request of each kind carries all course codes, so conductData
                    // waits for 2 responses (groupNum * 2).
                    groupNum = 1;
                    // Results merge into the same map and key lists as earlier months.
                    arrangeEventPresenter.getData(tpuid_1, token, start_date1, next_end_date, context_codes);
                    arrangeJobPresenter.getData(tpuid_1, token, start_date1, next_end_date, context_codes);
                }

                // Updated after the branch so the next change compares against this selection.
                currentTime = formatter2.format(date.toDate());
            }
        });
    }

    @Override
    public void success(ClassListBean myCoursesBean) {
        Log.i(TAG, "MyCoursesBean: 取我的课程成功");
        Log.i(TAG, "MyCoursesBean: " + myCoursesBean.toString());
        if (NetWorkUtils.isNetWorkEnable(this)) {
            if (myCoursesBean.getData() != null) {
                List<ClassListBean.DataBean.ListBean> list = myCoursesBean.getData().getList();//所有我的课程
                // Requests start only when the data is non-null, the total is non-zero and the
                // list is non-empty; otherwise groupNum keeps its previous value.
                if (myCoursesBean.getData().getTotal() != 0) {
                    if (list.size() != 0) {
                        List<String> list1 = new ArrayList<>();
                        for (int i2 = 0; i2 < myCoursesBean.getData().getList().size(); i2++) {
                            String course_id = myCoursesBean.getData().getList().get(i2).getCourse_id();
                            LogUtil.i(TAG, "course是" + course_id);
                            LogUtil.i(TAG, "course_" + list.get(i2).getCourse_id());
                            // Each course becomes the context code "course_" + course_id.
                            String s = "course_" + list.get(i2).getCourse_id();
                            list1.add(s);

                        }
                        int group_length = 15;
                        //每组最多 group_length 个课程，向上取整
                        groupNum = (list1.size() + group_length - 1) / group_length;
                        Log.i(TAG, "我的课程总数量：" + list1.size());

                        /**
                         * 开始时间和结束之间的跨度
                         */

                        SimpleDateFormat dateFormater = new SimpleDateFormat("yyyy-MM-dd");
                        //获取前月的第一天
                        Calendar cal_1 = Calendar.getInstance();//获取当前日期
                        cal_1.set(Calendar.DAY_OF_MONTH, 1);
                        Date cal_1s = cal_1.getTime();
                        // This local start_date1 is the first day of the current month and shadows
                        // the field; the requests here start on it.
                        String start_date1 = dateFormater.format(cal_1s);
                        //获取前月的最后一天
                        Calendar cal_2 = Calendar.getInstance();//获取当前日期
                        cal_2.set(Calendar.DAY_OF_MONTH, cal_2.getActualMaximum(Calendar.DAY_OF_MONTH));
                        Date cal_2s = cal_2.getTime();
                        dateFormater.format(cal_2s);

                        //解析构建下个月第一天
                        int myear = Integer.parseInt(start_date1.substring(0, 4));
                        int mmonth = Integer.parseInt(start_date1.substring(5, 7)) ;
                        Integer.parseInt(start_date1.substring(8, 10));
                        int[] year_month = nextMonth(myear, mmonth);
                        int next_year = year_month[0];
                        int next_month = year_month[1];
                        String months;
                        // Zero-padding keeps the month at two digits, matching yyyy-MM-dd.
                        if (next_month < 10) {
                            months = "0" + next_month;
                        } else {
                            months = next_month + "";
                        }

                        next_end_date = next_year + "-" + months + "-01";
                        Log.i("下个月第一天：", next_year + "-" + months + "-01");
                        LogUtil.i(TAG, list1.toString());

                        // The full code array is kept in the field for later month-change
                        // requests.
                        context_codes = list1.toArray(new String[list1.size()]);
                        // Creating the presenters here is what lets the calendar listener send
                        // month requests.
                        arrangeEventPresenter = new ArrangeEventPresenter(this);
                        arrangeJobPresenter = new ArrangeJobPresenter(this);
                        tpuid_1 = NDUserTool.getInstance().getUserinfoBean().getTpuid_1();
                        Log.i(TAG, "tpuid_1:" + tpuid_1);
                        //事件
                        for (int i5 = 0; i5 < groupNum; i5++) {
                            // Clamp the group end to the list size. With 32 courses, group 2 gives
                            // 44 >= 32, so its sublist is 30..32; full groups end at (i5 + 1) *
                            // 15.
                            int endIndex = ((i5 + 1) * group_length - 1) >= list1.size() ? list1.size() : (i5 + 1) * group_length;
                            List<String> stringList = list1.subList(i5 * group_length, endIndex);

                            String[] context_codes = stringList.toArray(new String[stringList.size()]);
                            // The local context_codes shadows the field, and each call covers one
                            // group.
                            arrangeEventPresenter.getData(tpuid_1, token, start_date1, next_end_date, context_codes);
                        }
                        //作业
                        for (int i5 = 0; i5 < groupNum; i5++) {
                            int endIndex = ((i5 + 1) * group_length - 1) >= list1.size() ? list1.size() : (i5 + 1) * group_length;
                            List<String> stringList = list1.subList(i5 * group_length, endIndex);

                            String[] context_codes = stringList.toArray(new String[stringList.size()]);
                            arrangeJobPresenter.getData(tpuid_1, token, start_date1, next_end_date, context_codes);
                        }
                    }
                }
            }

        }
    }

    private void conductData(List<ArrangeEventBean> beanList) {
        // Both response callbacks lead here, and the lock on the activity serialises merging and
        // the completion check.
        synchronized (this) {
            for (int i1 = 0; i1 < beanList.size(); i1++) {
                start_at = beanList.get(i1).getStart_at();
                // The day key is the entry's start_at converted by Timeselect.converTime to
                // yyyy-MM-dd in GMT+8.
                start_key = Timeselect.converTime(start_at, "yyyy-MM-dd", TimeZone.getTimeZone("GMT+8"));
                // Keys are added before the duplicate check, so both lists can repeat a day.
                startkeyList.add(start_key);
                pointList.add(start_key);
                LogUtil.i("start_key::::3", start_key);
                list = new ArrayList<ArrangeEventBean>();
                if (map.containsKey(start_key)) {
                    List<ArrangeEventBean> list3_ = map.get(start_key);
                    list = list3_;
                    boolean isSame = false;
                    // An entry whose start_at string equals one already stored for that day is
                    // dropped, so each day keeps only the first entry per exact start time.
                    for (int j = 0; j < list3_.size(); j++) {
                        String start_at1 = list3_.get(j).getStart_at();
                        if (start_at1.equals(start_at)) {
                            isSame = true;
                            break;
                        }
                    }
                    if (!isSame) {
                        list = list3_;
                        list.add(beanList.get(i1));
                    }
                } else {
                    list.add(beanList.get(i1));
                }
                map.put(start_key, list);
            }
            //事件和作业的所有分组都返回后再刷新列表和日历标记
            if (mCuount == groupNum * 2) {
                mCuount = 0;
                groupNum = 0;
                if (startkeyList.size() != 0) {
                    // Shows currentTime's entries, or an empty list if that day has none; with no
                    // keys at all, the list is left unchanged.
                    if (startkeyList.contains(currentTime)) {
                        for (int j = 0; j < startkeyList.size(); j++) {
                            if (startkeyList.get(j).equals(currentTime)) {
                                setCalendarAdapter(map.get(startkeyList.get(j)));
                            }
                        }

                    } else {
                        setCalendarAdapter(new ArrayList<ArrangeEventBean>());
                    }
                }
                if (pointList.size() != 0) {
                    // setPoint receives every key collected so far, including those of earlier
                    // months.
                    mNcalendar.setPoint(pointList);
                }
            }
        }
    }

    @Override
    public void sucess(List<ArrangeEventBean> arrangeJobBeanList) {
        mCuount++;
        conductData(arrangeJobBeanList);
    }

    private void setCalendarAdapter(List<ArrangeEventBean> list1) {

        /**
         * 以布局变化的形式输出列表元素
         */
        LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext(),
                LinearLayoutManager.VERTICAL, false);
        // A fresh layout manager and adapter replace the previous ones on every call.
        MyCalendarAdapter adapter = new MyCalendarAdapter(getApplicationContext(), list1);

        arrangerecy.setLayoutManager(manager);
        arrangerecy.setAdapter(adapter);
    }

    /**
     * 给定一个年份 yyyy 和月份 mm  获取一个月的第一天日期
     */
    public static Date getFirstDayOfMonth(Integer year, Integer month) {
        Calendar calendar = Calendar.getInstance();
        year = year == null ? calendar.get(Calendar.YEAR) : year;
        month = month == null ? calendar.get(Calendar.MONTH) : month;
        // Month goes straight into Calendar.set, so it is 0-based (0 is January), and a null year
        // or month falls back to the current one. Time-of-day fields keep the current time.
        calendar.set(year, month, 1);
        return calendar.getTime();
    }

    /**
     * 给定一个年份 yyyy 和月份 mm  获取一个月的最后一天日期
     */
    public static Date getLastDayOfMonth(Integer year, Integer month) {
        Calendar calendar = Calendar.getInstance();
        year = year == null ? calendar.get(Calendar.YEAR) : year;
        month = month == null ? calendar.get(Calendar.MONTH) : month;
        calendar.set(year, month, 1);
        // roll changes only the day field and wraps inside the month, so rolling day 1 back by one
        // lands on the last day; month index 1 in a non-leap year gives the 28th.
        calendar.roll(Calendar.DAY_OF_MONTH, -1);
        return calendar.getTime();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // With the presenter references dropped, the calendar listener's null check skips month
        // requests from here on.
        if (arrangeEventPresenter != null) {
            arrangeEventPresenter = null;
        }
        if (arrangeJobPresenter != null) {
            arrangeJobPresenter = null;
        }
    }
}

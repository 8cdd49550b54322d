/*
 * Shows the details of one assignment passed as a StudentBean in the AssignMent extra. It displays
 * the name, a status badge, the submission type, the valid time range and the description with
 * HTML tags stripped. ButterKnife binds the views in onCreate before initView and initData run;
 * without the extra, the layout stays as inflated. The badge depends on workflow_state and, for
 * unsubmitted work, on whether the current GMT+8 time is past lock_at.
 */
package com.example.android.new_nds_study.course.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.course.mvp.bean.StudentBean;
import com.example.android.new_nds_study.util.Course.HtnlSelectUtils;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;
import com.example.android.new_nds_study.util.Timeselect;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;


public class NDUploadFilesActivity extends AppCompatActivity {
    private final String TAG = "NDUploadFilesActivity";

    @BindView(R.id.assignment_balk)
    TextView assignmentBalk;
    @BindView(R.id.assignment_title)
    TextView assignmentTitle;
    @BindView(R.id.assignment_state)
    TextView assignmentState;
    @BindView(R.id.assignment_data_title)
    TextView assignmentDataTitle;
    @BindView(R.id.assignment_data_type)
    TextView assignmentDataType;
    @BindView(R.id.assignment_data_date)
    TextView assignmentDataDate;
    @BindView(R.id.assignment_data_content)
    RelativeLayout assignmentDataContent;
    @BindView(R.id.assignment_describe)
    TextView assignmentDescribe;
    @BindView(R.id.assignment_describe_content)
    TextView assignmentDescribeContent;

    /**
     * balk looks up the same view id as assignmentBalk and takes the back click that closes the
     * screen.
     */
    private TextView balk;
    private TextView assign_number;
    private StudentBean studentBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uploadfiles);
        ButterKnife.bind(this);
        initView();
        initData();

    }

    private void initView() {
        balk = (TextView) findViewById(R.id.assignment_balk);
        assign_number = (TextView) findViewById(R.id.assign_number);
        //返回键
        balk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Formatted start and end of the valid period shown in the date line.
     */
    private String starttime;
    private String endtime;
    private String created_ats;
    private String lock_ats;
    private String updated_ats;
    private String due_ats;
    private String unlock_ats;
    /**
     * lock_at, unlock_at and due_at are held as Object and cast to String before formatting.
     */
    private Object unlock_at;
    private Object lock_at;
    private String created_at;
    private String updated_at;
    private Object due_at;
    private String startss;


    //传值解析Bean
    private void initData() {
        if (getIntent().getSerializableExtra("AssignMent") != null) {
            studentBean = (StudentBean) getIntent().getSerializableExtra("AssignMent");
            Log.i(TAG, "打印传过来的值；；；" + studentBean.toString());
            assignmentDataTitle.setText((studentBean.getName()));

            // Only unsubmitted, submitted and graded change the badge; any other state leaves it
            // as inflated.
            startss = studentBean.getSubmitBean().getWorkflow_state().toString();
            if (startss.equals("unsubmitted")) {
                String outtime = (String) (studentBean.getLock_at());
                // The lock time is reformatted to the same pattern as df, so both strings can be
                // parsed back and compared.
                String start_times = Timeselect.converTime(outtime, "yyyy-MM-dd HH:mm:ss", TimeZone.getTimeZone("GMT+8"));
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
                df.setTimeZone(TimeZone.getTimeZone("GMT+8"));
                Date date = new Date(System.currentTimeMillis());
                String DATA = df.format(date);
                LogUtil.i(TAG, "date----" + DATA + "start_times---" + start_times);
                try {
                    Date d1 = df.parse(DATA);
                    Date d2 = df.parse(start_times);
                    // A positive diff means the current time is after the lock time.
                    long diff = d1.getTime() - d2.getTime();//这样得到的差值是毫秒级别
                    // diff is split into days, hours, minutes and seconds, so 90,061,000 ms gives
                    // 1 day, 1 hour, 1 minute and 1 second. Long division truncates toward zero,
                    // so a negative diff gives parts that are all zero or negative.
                    long days = diff / (1000 * 60 * 60 * 24);

                    long hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
                    long minutes = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);
                    long second = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60) - minutes * (1000 * 60)) / (1000);
                    LogUtil.i(TAG,"" + days + "天" + hours + "小时" + minutes + "分" + second + "秒");
                    String s = days + ":" + hours + "小时" + minutes + "分";

                    // If every part is zero or below, the lock time has not passed, so the work is
                    // shown as still to do. Any positive part means it has expired.
                    if (days <= 0 && hours <= 0 && minutes <= 0 && second <= 0) {
                        assignmentState.setText("待完成");
                        assignmentState.setBackgroundResource(R.drawable.course_icon_done);
                    } else {
                        LogUtil.i(TAG, ":已过期:::");
                        assignmentState.setText("已过期");
                        assignmentState.setBackgroundResource(R.drawable.course_icon_past);
                    }
                } catch (Exception e) {
                    // No lock time (or one the format can't read): nothing to expire, still to do.
                    assignmentState.setText("待完成");
                    assignmentState.setBackgroundResource(R.drawable.course_icon_done);
                }
            } else if (startss.equals("submitted") || startss.equals("graded")) {
                assignmentState.setText("已完成");
                assignmentState.setBackgroundResource(R.drawable.course_icon_readier);
            }

            //解析提交类型
            String type = studentBean.getSubmission_types().toString();
            // Compared with the bracketed text form of the types value, so only one recognised
            // type sets the label; anything else leaves it unchanged.
            if (type.equals("[online_text_entry]")) {
                assignmentDataType.setText("提交类型: 在线文本");
            } else if (type.equals("[online_upload]")) {
                assignmentDataType.setText("提交类型: 上传文件");
            } else if (type.equals("[online_url]")) {
                assignmentDataType.setText("提交类型: 网站URL");
            } else if (type.equals("[online_quiz]")) {
                assignmentDataType.setText("提交类型: 测验");
            }

            //解析显示时间
            created_at = studentBean.getCreated_at();
            updated_at = studentBean.getUpdated_at();
            lock_at = studentBean.getLock_at();
            due_at = studentBean.getDue_at();
            unlock_at = studentBean.getUnlock_at();

            created_ats = Timeselect.converTime(created_at, "yyyy年MM月dd日 HH:mm", TimeZone.getTimeZone("GMT+8"));
            unlock_ats = Timeselect.converTime((String) unlock_at, "yyyy年MM月dd日 HH:mm", TimeZone.getTimeZone("GMT+8"));
            lock_ats = Timeselect.converTime((String) lock_at, "yyyy年MM月dd日 HH:mm", TimeZone.getTimeZone("GMT+8"));
            due_ats = Timeselect.converTime((String) due_at, "yyyy年MM月dd日 HH:mm", TimeZone.getTimeZone("GMT+8"));
            updated_ats = Timeselect.converTime(updated_at, "yyyy年MM月dd日 HH:mm", TimeZone.getTimeZone("GMT+8"));
            // With neither a due time nor a lock time, the period is shown as unlimited.
            if (due_at == null && lock_at == null) {
                assignmentDataDate.setText("有效时间: 不限时");
            } else {
                // The end time prefers due_at over lock_at. The start prefers unlock_at, then
                // updated_at, then created_at.
                if (due_at != null) {
                    endtime = due_ats;
                } else if (lock_at != null) {
                    endtime = lock_ats;
                }
                if (unlock_at != null) {
                    starttime = unlock_ats;
                } else if (updated_at != null) {
                    starttime = updated_ats;
                } else if (created_at != null) {
                    starttime = created_ats;
                }
                assignmentDataDate.setText("有效时间:" + starttime + "~" + endtime);
            }

            String description = studentBean.getDescription();
            // Tags are stripped so the description shows as plain text.
            description = HtnlSelectUtils.delHTMLTag(description);
            assignmentDescribeContent.setText(description);


        }
    }

}

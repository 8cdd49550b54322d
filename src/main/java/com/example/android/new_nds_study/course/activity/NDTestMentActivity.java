/*
 * Shows the details of an assignment or a quiz: its title, a status label of pending, expired or
 * done, its type, and a validity window. The constructor creates a default StudentBean and
 * JsonRootBean, and onCreate attaches one to the other, binds views, wires the back control and
 * calls initData. initData either takes a StudentBean from the "AssignMent" extra or copies a
 * QuizDetailsBean from "listdata" into the default bean, so the rest of the method reads one
 * shape. stares chooses between pending and expired by comparing a deadline with the current time
 * in GMT+8.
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
import com.example.android.new_nds_study.course.mvp.bean.JsonRootBean;
import com.example.android.new_nds_study.course.mvp.bean.QuizDetailsBean;
import com.example.android.new_nds_study.course.mvp.bean.StudentBean;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;
import com.example.android.new_nds_study.util.Timeselect;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * 作业详情
 */

public class NDTestMentActivity extends AppCompatActivity {
    private final String TAG = "NDTestMentActivity";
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
    @BindView(R.id.assignment_describe)
    TextView assignmentDescribe;
    @BindView(R.id.assignment_balk)
    TextView assignmentBalk;
    @BindView(R.id.assignment_data_content)
    RelativeLayout assignmentDataContent;
    @BindView(R.id.assignment_describe_content)
    TextView assignmentDescribeContent;
    JsonRootBean submitBean;
    private TextView balk, assign_number;
    /**
     * The bean every display step reads. It is either the default one filled from a quiz or the
     * bean from the AssignMent extra, which replaces it.
     */
    private StudentBean student;
    private StudentBean studentBean;
    private QuizDetailsBean quizDetailsBean;
    /**
     * Submission state that drives the label; initData sets it only when one of the two extras is
     * present.
     */
    private String workflow_state;
    private String starttime,
            endtime;
    private String startss;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_testment);
        ButterKnife.bind(this);
        // Uses the objects made by the constructor, which runs before onCreate. The AssignMent
        // path later replaces student, which drops this attachment.
        student.setSubmitBean(submitBean);
        initView();
        initData();
    }

    public NDTestMentActivity() {
        student = new StudentBean();
        submitBean = new JsonRootBean();
    }

    private void initView() {
        balk = findViewById(R.id.assignment_balk);
        assign_number = findViewById(R.id.assign_number);
        balk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void initData() {
        //拿到传过来的值
        if (getIntent().getSerializableExtra("AssignMent") != null) {
            // AssignMent wins when both extras are present, and listdata is then ignored.
            studentBean = (StudentBean) getIntent().getSerializableExtra("AssignMent");
            Log.i(TAG, "student-------" + studentBean);
            student = studentBean;
            workflow_state = studentBean.getSubmitBean().getWorkflow_state();
        } else if (getIntent().getSerializableExtra("listdata") != null) {
            quizDetailsBean = (QuizDetailsBean) getIntent().getSerializableExtra("listdata");
            Log.i(TAG, "student " + quizDetailsBean.toString());
            // The quiz title goes into name, so both paths render the title through getName.
            student.setName(quizDetailsBean.getTitle());
            if (quizDetailsBean.getQuiz_submissionBean().getQuiz_submissions() != null &&
                    quizDetailsBean.getQuiz_submissionBean().getQuiz_submissions().size() > 0) {
                // The first submission's start time is stored as created_at and its finish time as
                // lock_at. For a quiz, the status and window code therefore treat the finish time
                // as lock_at.
                student.setCreated_at(quizDetailsBean.getQuiz_submissionBean().getQuiz_submissions().get(0).getStarted_at());
                student.setLock_at(quizDetailsBean.getQuiz_submissionBean().getQuiz_submissions().get(0).getFinished_at());
                workflow_state = quizDetailsBean.getQuiz_submissionBean().getQuiz_submissions().get(0).getWorkflow_state();
            } else {
                workflow_state = "unsubmitted";
            }

        }
        if (student != null || !student.equals("[]")) {
            assignmentDataTitle.setText(student.getName());
            assignmentTitle.setText(student.getName());
            // For a pending item the deadline is lock_at when present, otherwise due_at; with
            // neither, the item stays plainly pending.
            if (workflow_state.equals("unsubmitted")) {//待完成
                if (student.getLock_at() != null) {
                    String outtime = (String) student.getLock_at();
                    stares(outtime);
                } else if (student.getDue_at() != null) {
                    String outtime = student.getDue_at();
                    stares(outtime);
                } else {
                    assignmentState.setText("待完成");
                    assignmentState.setBackgroundResource(R.drawable.course_icon_done);
                }

            } else if (workflow_state.equals("submitted") || workflow_state.equals("graded") || workflow_state.equals("complete")) {//已完成
                assignmentState.setText("已完成");
                assignmentState.setBackgroundResource(R.drawable.course_icon_readier);
            }
            assignmentDataType.setText("提交类型: 测验");
            String start_at = student.getCreated_at();
            String due_at = student.getUpdated_at();
            LogUtil.i(TAG, "start" + start_at);
            LogUtil.i(TAG, "end" + due_at);

            created_at = student.getCreated_at();
            updated_at = student.getUpdated_at();
            lock_at = student.getLock_at();
            due_at = student.getDue_at();
            unlock_at = student.getUnlock_at();
            // Every date is reformatted for display in GMT+8 with a year-month-day-minute pattern,
            // before the code chooses which ones to show.
            created_ats = Timeselect.converTime(created_at, "yyyy年MM月dd日 HH:mm", TimeZone.getTimeZone("GMT+8"));
            unlock_ats = Timeselect.converTime((String) unlock_at, "yyyy年MM月dd日 HH:mm", TimeZone.getTimeZone("GMT+8"));
            lock_ats = Timeselect.converTime((String) lock_at, "yyyy年MM月dd日 HH:mm", TimeZone.getTimeZone("GMT+8"));
            due_ats = Timeselect.converTime(due_at, "yyyy年MM月dd日 HH:mm", TimeZone.getTimeZone("GMT+8"));
            updated_ats = Timeselect.converTime(updated_at, "yyyy年MM月dd日 HH:mm", TimeZone.getTimeZone("GMT+8"));
            if (due_at == null && lock_at == null) {
                assignmentDataDate.setText("有效时间: 不限时");
            } else {

                // The end prefers due_at over lock_at, the reverse of the status check above. With
                // both set, the label tests lock_at while the window ends at due_at.
                if (due_at != null) {
                    endtime = due_ats;
                } else if (lock_at != null) {
                    endtime = lock_ats;
                }
                // The start prefers unlock_at, then updated_at, then created_at, which for a quiz
                // is the submission's start time.
                if (unlock_at != null) {
                    starttime = unlock_ats;
                } else if (updated_at != null) {
                    starttime = updated_ats;
                } else if (created_at != null) {
                    starttime = created_ats;
                }
                assignmentDataDate.setText("有效时间:" + starttime + "~" + endtime);
            }
        }
    }

    private String created_at, created_ats;
    private String updated_at, updated_ats;
    private Object lock_at;
    private String lock_ats;
    private Object due_at;
    private String due_ats;
    private Object unlock_at;
    private String unlock_ats;

    /**
     * The deadline and the current time both go through the same pattern and zone and are parsed
     * back, so they compare at whole-second precision in GMT+8. diff is now minus the deadline, in
     * milliseconds.
     */
    private void stares(String outtime) {
        String start_times = Timeselect.converTime(outtime, "yyyy-MM-dd HH:mm:ss", TimeZone.getTimeZone("GMT+8"));
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        Date date = new Date(System.currentTimeMillis());
        String DATA = simpleDateFormat.format(date);
        LogUtil.i(TAG, "date----" + DATA + "start_times---" + start_times);
        long diff;
        // Any exception from conversion or parsing is caught and ignored, leaving the label as it
        // was before the call.
        try {
            Date d1 = simpleDateFormat.parse(DATA);
            Date d2 = simpleDateFormat.parse(start_times);
            diff = d1.getTime() - d2.getTime();
            // diff is split into days, hours, minutes and seconds. 1000*60*60*24 is 86,400,000 and
            // fits in an int, and each product with a long is computed in long. For example, a
            // deadline 2 hours 5 minutes ago gives diff 7,500,000 and the parts 0, 2, 5, 0.
            long days = diff / (1000 * 60 * 60 * 24);
            long hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
            long minutes = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);
            long second = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60) - minutes * (1000 * 60)) / 1000;
            LogUtil.i(TAG, "" + days + "天" + hours + "小时" + minutes + "分" + second + "秒");
            // A past deadline makes some part positive, so the label reads expired. A future one
            // makes diff negative, and because division truncates toward zero every part is zero
            // or below, so the label stays pending. A deadline equal to now also reads as pending.
            if (days > 0 || hours > 0 || minutes > 0 || second > 0) {
                LogUtil.i(TAG, ":已过期:::");
                assignmentState.setText("已过期");
                assignmentState.setBackgroundResource(R.drawable.course_icon_past);//设置背景
            } else {
                LogUtil.i(TAG, ":已过期:::");
                assignmentState.setText("待完成");
                assignmentState.setBackgroundResource(R.drawable.course_icon_done);//设置背景
            }
        } catch (Exception e) {
        }
    }

}

/*
 * Displays a quiz's details from a QuizDetailsBean passed in the intent under "listdata". onCreate
 * inflates the layout and lets ButterKnife fill the @BindView fields through
 * NDQuiztextActivity_ViewBinding. initView then wires the back control, and initData fills the
 * title and status label. The status comes from the workflow_state of the quiz's first submission,
 * or from "unsubmitted" when there are none. Without the extra, the views keep what the layout
 * gave them.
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
import com.example.android.new_nds_study.course.mvp.bean.QuizDetailsBean;
import com.example.android.new_nds_study.course.mvp.bean.StudentBean;

public class NDQuiztextActivity extends AppCompatActivity {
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
    private TextView balk, assign_number;
    private StudentBean studentBean;
    private String startss;
    private String starttime;
    private String endtime;
    private Object due_at;
    private String due_ats;
    private Object unlock_at;
    private String unlock_ats;
    private Object lock_at;
    private String lock_ats;
    private String updated_at;
    private String updated_ats;
    private String created_at;
    private String created_ats;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_testment);
        // Binding must follow setContentView, because the lookups search the window's decor view.
        // It must also precede initData, which writes to the bound TextViews.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        // This is the same assignment_balk view as assignmentBalk, looked up again by hand;
        // tapping it closes the screen.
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
        // The extra is read and deserialized again on the next line; when it is absent the method
        // does nothing.
        if (getIntent().getSerializableExtra("listdata") != null) {
            QuizDetailsBean quizDetailsBean = (QuizDetailsBean) getIntent().getSerializableExtra("listdata");
            Log.i(TAG, "打印传过来的值" + quizDetailsBean.toString());
            assignmentDataTitle.setText(quizDetailsBean.getTitle());
            assignmentTitle.setText(quizDetailsBean.getTitle());
            // Default label, replaced below only when the state is one of the three recognised
            // values.
            assignmentState.setText("待完成");
            // The state of the quiz's first submission; with none the quiz is still to do.
            startss = quizDetailsBean.getQuiz_submissionBean().getQuiz_submissions() != null && quizDetailsBean.getQuiz_submissionBean().getQuiz_submissions().size() > 0
                    ? quizDetailsBean.getQuiz_submissionBean().getQuiz_submissions().get(0).getWorkflow_state() : "unsubmitted";
            // Covers both a quiz with no submissions, through the fallback above, and a first
            // submission whose state is unsubmitted.
            if (startss.equals("unsubmitted")) {//待完成
                assignmentState.setText("待完成");
                assignmentState.setBackgroundResource(R.drawable.course_icon_done);
            } else if (startss.equals("submitted") || startss.equals("graded")) {//已完成
                assignmentState.setText("已完成");
                assignmentState.setBackgroundResource(R.drawable.course_icon_readier);
            }
            assignmentState.setBackgroundResource(R.drawable.course_icon_done);//设置背景
        }
    }
}

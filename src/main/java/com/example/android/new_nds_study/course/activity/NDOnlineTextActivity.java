/*
 * Shows one assignment and lets the student type and submit a plain-text answer to it. onCreate
 * fills studentBeans from one of two intent extras. initView then looks up views and wires the
 * character counter, submit and cancel listeners, and initData renders the state badge, submission
 * type, description and validity window from that bean. Submitting goes through
 * JobSubmitPresenter, which answers through Sucess or failure; both post their view changes with
 * runOnUiThread. The fields staart, endtime and starttime are shared between these steps, and
 * wherever an answer is known to exist, online_linears and linear_online are hidden and
 * relate_online is shown.
 */
package com.example.android.new_nds_study.course.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.android.new_nds_study.MyApp;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.course.mvp.bean.JsonRootBean;
import com.example.android.new_nds_study.course.mvp.bean.OperationBean;
import com.example.android.new_nds_study.course.mvp.bean.StudentBean;
import com.example.android.new_nds_study.course.mvp.presenter.JobSubmitPresenter;
import com.example.android.new_nds_study.course.mvp.view.JobSubmitPresenterLisnner;
import com.example.android.new_nds_study.util.Course.HtnlSelectUtils;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;
import com.example.android.new_nds_study.util.Timeselect;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.lljjcoder.style.citylist.Toast.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class NDOnlineTextActivity extends AppCompatActivity implements JobSubmitPresenterLisnner {
    private final String TAG = "NDOnlineTextActivity";
    /**
     * Replaced wholesale when the AssignMent extra is present, so the submitBean attached in
     * onCreate only survives on the other paths.
     */
    StudentBean studentBeans = new StudentBean();
    JsonRootBean submitBean = new JsonRootBean();
    private JobSubmitPresenter jobSubmitPresenter;
    private String token;
    private TextView balk;
    private Button btn_send_msg;
    private EditText edit_online;
    private TextView assign_number;
    private TextView assignment_title;
    private String edit;
    private String content;
    private TextView chat_edit;
    private String created_at;
    private String updated_at;
    private String time;
    private LinearLayout online_linears;
    private SimpleDraweeView online_imageView;
    private String image_url;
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
    private String created_ats;
    private String updated_ats;
    private Object unlock_at;
    private String unlock_ats;
    private Object lock_at;
    private String lock_ats;
    private String due_ats;
    private Object due_at;
    private LinearLayout linear_online;
    private TextView text_online;
    private String endtime;
    private String starttime;
    private String staart;
    private String startss;
    private LinearLayout outtime_linear;
    private TextView online_name;
    private TextView online_time;
    private TextView online_body;
    private RelativeLayout relate_online;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online);
        // Attached before the extras are read, because the OperationBean branch writes state, body
        // and submission time through getSubmitBean().
        studentBeans.setSubmitBean(submitBean);
        // Must run before initData, which writes to the @BindView fields such as assignmentState
        // and assignmentDataTitle.
        ButterKnife.bind(this);
        // The AssignMent extra wins when both extras are set; the OperationBean extra is read only
        // when it is absent.
        if (getIntent().getSerializableExtra("AssignMent") != null) {
            studentBeans = (StudentBean) getIntent().getSerializableExtra("AssignMent");
             // These values survive only if initData finds no due or lock time (for endtime) and
             // no unlock, updated or created time (for starttime) to replace them with.
             endtime = (String) getIntent().getSerializableExtra("endtime");
             starttime = (String) getIntent().getSerializableExtra("starttime");
            LogUtil.i(TAG, "endtime___" + endtime+"__starttime__"+starttime);
        } else if (getIntent().getSerializableExtra("online_text_entry") != null) {
            // Copies into the default bean the fields that initData() reads and the ids the answer is posted to.
            OperationBean operationBean = (OperationBean) getIntent().getSerializableExtra("online_text_entry");
            studentBeans.setId(operationBean.getId());
            studentBeans.setCourse_id(operationBean.getCourse_id());
            studentBeans.setLock_at(operationBean.getLock_at());
            studentBeans.setUpdated_at(operationBean.getUpdated_at());
            studentBeans.setCreated_at(operationBean.getCreated_at());
            Log.i(TAG, "initData____" + operationBean.getOperationSubBean().getWorkflow_state());
            studentBeans.getSubmitBean().setWorkflow_state(operationBean.getOperationSubBean().getWorkflow_state());
            studentBeans.getSubmitBean().setBody(operationBean.getOperationSubBean().getBody());
            studentBeans.setSubmission_types(operationBean.getSubmission_types());
            studentBeans.setDue_at(operationBean.getDue_at());
            studentBeans.setDescription(operationBean.getDescription());
            studentBeans.getSubmitBean().setSubmitted_at(operationBean.getOperationSubBean().getSubmitted_at());
            studentBeans.setName(operationBean.getName());
            Log.i(TAG, "OperationBean_____ " + operationBean.toString());
        }
        initView();
        initData();

    }

    private void initView() {
        jobSubmitPresenter = new JobSubmitPresenter(this);
        // Access token sent with each submission; it is read once here, so it reflects the login
        // at the time the screen opened.
        token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();
        balk = (TextView) findViewById(R.id.assignment_balk);
        // Avatar URL from shared preferences, null when never stored; shown in the
        // submitted-answer panel by initData and Sucess.
        image_url = MyApp.sp.getString("uid_imag", null);

        assignment_title = (TextView) findViewById(R.id.assignment_title);
        assign_number = (TextView) findViewById(R.id.assign_number);
        edit_online = (EditText) findViewById(R.id.edit_online);
        chat_edit = (TextView) findViewById(R.id.chat_edit);
        online_linears = ((LinearLayout) findViewById(R.id.online_linears));//点击提交后布局隐藏
        text_online = ((TextView) findViewById(R.id.text_online));
        linear_online = ((LinearLayout) findViewById(R.id.linear_online));


        edit_online.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter counts the raw text, whitespace included, while the submit handler
                // trims: typing "  ab " shows 5 characters but sends "ab".
                content = edit_online.getText().toString();
                chat_edit.setText("已输入" + content.length() + "字");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        online_imageView = (SimpleDraweeView) findViewById(R.id.online_imageView);
        online_name = ((TextView) findViewById(R.id.online_name));
        online_time = ((TextView) findViewById(R.id.online_time));
        online_body = ((TextView) findViewById(R.id.online_body));
        outtime_linear = ((LinearLayout) findViewById(R.id.outtime_linear));
        btn_send_msg = ((Button) findViewById(R.id.btn_send_msg));
        relate_online = ((RelativeLayout) findViewById(R.id.relate_online));
//跳转提交
        btn_send_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming first means a whitespace-only answer counts as empty and only shows the
                // prompt toast; no request is made.
                edit = edit_online.getText().toString().trim();
                if (edit.equals("")) {
                    Toast.makeText(NDOnlineTextActivity.this, "请输入答案", Toast.LENGTH_SHORT).show();
                } else {
                    // Ids are turned into strings by concatenation before going to the presenter.
                    String id = studentBeans.getId() + "";
                    String course_id = studentBeans.getCourse_id() + "";
                    LogUtil.i(TAG, "__edit__" + edit + "____course_id___" + course_id + "___id___" + id);
                    // The first argument names the submission type; the result comes back through
                    // Sucess or failure, and nothing on screen changes until then.
                    jobSubmitPresenter.getData("online_text_entry", token, edit, course_id, id
                    );
                }
            }
        });
        //取消
        balk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel just closes the screen; any typed text is discarded.
                finish();

            }
        });


    }

    private void initData() {
        Log.i(TAG, "打印传过来的值；；；" + studentBeans.toString());
        assignmentDataTitle.setText(studentBeans.getName());
        assignment_title.setText(studentBeans.getName());
        // Only unsubmitted, submitted and graded are handled here; any other state leaves the
        // badge and panels as inflated, while the type, description and date lines below are still
        // filled.
        startss = studentBeans.getSubmitBean().getWorkflow_state().toString();
        if (startss.equals("unsubmitted")) {
            // lock_at is turned into a GMT+8 "yyyy-MM-dd HH:mm:ss" string so it can be parsed back
            // with df and compared with the current time formatted the same way.
            String outtime = (String) studentBeans.getLock_at();
            String start_times = Timeselect.converTime(outtime, "yyyy-MM-dd HH:mm:ss", TimeZone.getTimeZone("GMT+8"));
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            df.setTimeZone(TimeZone.getTimeZone("GMT+8"));


            // Formatting and reparsing the current time truncates it to whole seconds, matching
            // the lock time's precision.
            Date date = new Date(System.currentTimeMillis());
            //转化date
            String DATA = df.format(date);
            LogUtil.i(TAG, "date----" + DATA + "start_times---" + start_times);
            // With no lock time, or one df can't read, the item is still to do and the layout
            // stays as inflated.
            try {

                Date d1 = df.parse(DATA);
                Date d2 = df.parse(start_times);
                // diff is now minus the lock time, so it is negative while the lock time is still
                // ahead.
                long diff = d1.getTime() - d2.getTime();
                // Splits diff into days, hours, minutes and seconds; e.g. 90061000 ms gives 1 day,
                // 1 hour, 1 minute and 1 second. Integer division truncates toward zero, so a
                // negative diff yields only zero or negative parts.
                long days = diff / (1000 * 60 * 60 * 24);
                long hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
                long minutes = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);
                long second = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60) - minutes * (1000 * 60)) / (1000);
                LogUtil.i(TAG, "" + days + "天" + hours + "小时" + minutes + "分" + second + "秒");
                String s = days + ":" + hours + "小时" + minutes + "分";
                // All parts are non-positive exactly when diff is below one second, so the item
                // counts as pending up to the lock time; e.g. a lock one hour ahead gives hours =
                // -1 and stays pending, while one hour past gives hours = 1 and is expired.
                if (days <= 0 && hours <= 0 && minutes <= 0 && second <= 0) {
                    assignmentState.setText("待完成");
                    assignmentState.setBackgroundResource(R.drawable.course_icon_done);


                } else {
                    // Expired: the answer input is replaced by the out-of-time panel, so nothing
                    // can be submitted from this screen.
                    LogUtil.i(TAG, ":已过期:::");
                    assignmentState.setText("已过期");
                    assignmentState.setBackgroundResource(R.drawable.course_icon_past);
                    outtime_linear.setVisibility(View.VISIBLE);
                    online_linears.setVisibility(View.GONE);
                    text_online.setVisibility(View.GONE);
                    linear_online.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                assignmentState.setText("待完成");
                assignmentState.setBackgroundResource(R.drawable.course_icon_done);
            }


        } else if (startss.equals("submitted") || startss.equals("graded")) {

            assignmentState.setText("已完成");
            assignmentState.setBackgroundResource(R.drawable.course_icon_readier);
            online_linears.setVisibility(View.GONE);
            linear_online.setVisibility(View.GONE);
            relate_online.setVisibility(View.VISIBLE);

            online_imageView.setImageURI(image_url);
            LogUtil.i(TAG, "头像是" + image_url);
            online_name.setText(MyApp.sp.getString("nickname", null));
            online_time.setText(staart);
            // staart is overwritten here from the bean's submission time, formatted to the second,
            // matching what Sucess shows.
            staart = studentBeans.getSubmitBean().getSubmitted_at().toString();
            time = Timeselect.converTime(staart, "yyyy年MM月dd日 HH:mm:ss", TimeZone.getTimeZone("GMT+8"));
            online_time.setText(time);
            online_body.setText(studentBeans.getSubmitBean().getBody());

        }

        // The type is matched on the list's string form, so only a single-type list matches, e.g.
        // [online_text_entry]; a list such as [online_text_entry, online_upload] matches none and
        // the label keeps its inflated text.
        String type = studentBeans.getSubmission_types().toString();
        // Reads element 0, so at least one submission type must be present here.
        Log.i(TAG, "initData____" + studentBeans.getSubmission_types().get(0));
        if (type.equals("[" + "online_text_entry" + "]")) {
            assignmentDataType.setText("提交类型: 在线文本");
        } else if (type.equals("[" + "online_upload" + "]")) {
            assignmentDataType.setText("提交类型: 上传文件");
        } else if (type.equals("[" + "online_url" + "]")) {
            assignmentDataType.setText("提交类型: 网站URL");
        } else if (type.equals("[" + "online_quiz" + "]")) {
            assignmentDataType.setText("提交类型: 测验");
        }

        String description = studentBeans.getDescription();
        // HTML tags are stripped so the description shows as plain text.
        description = HtnlSelectUtils.delHTMLTag(description);
        assignmentDescribeContent.setText(description);


        String start_at = studentBeans.getCreated_at();
        String last_at = studentBeans.getUpdated_at();
        LogUtil.i(TAG, "start" + start_at);

        // The fields keep the raw values; the converted ones below use minute precision, unlike
        // the seconds shown for submission times.
        created_at = studentBeans.getCreated_at();
        updated_at = studentBeans.getUpdated_at();
        lock_at = studentBeans.getLock_at();
        String due_at = studentBeans.getDue_at();
        unlock_at = studentBeans.getUnlock_at();
//传入时间
        created_ats = Timeselect.converTime(created_at, "yyyy年MM月dd日 HH:mm", TimeZone.getTimeZone("GMT+8"));
        unlock_ats = Timeselect.converTime((String) unlock_at, "yyyy年MM月dd日 HH:mm", TimeZone.getTimeZone("GMT+8"));
        lock_ats = Timeselect.converTime((String) lock_at, "yyyy年MM月dd日 HH:mm", TimeZone.getTimeZone("GMT+8"));
        due_ats = Timeselect.converTime(due_at, "yyyy年MM月dd日 HH:mm", TimeZone.getTimeZone("GMT+8"));
        updated_ats = Timeselect.converTime(updated_at, "yyyy年MM月dd日 HH:mm", TimeZone.getTimeZone("GMT+8"));
        // Both comparisons are evaluated (non-short-circuit &); only when neither a due nor a lock
        // time exists is the window shown as unlimited.
        if (due_at == null & lock_at == null) {
            assignmentDataDate.setText("有效时间: 不限时");
        } else {

            // The end of the window prefers due_at and falls back to lock_at.
            if (due_at != null) {
                endtime = due_ats;

            } else if (lock_at != null) {
                endtime = lock_ats;

            }

            // The start prefers unlock_at, then updated_at, then created_at; with none of them
            // set, starttime keeps whatever the intent passed.
            if (unlock_at != null) {
                starttime = unlock_ats;

            } else if (updated_at != null) {
                starttime = updated_ats;

            } else if (created_at != null) {
                starttime = created_ats;

            }
            // E.g. with unlock and due both set, the line reads the converted unlock time, a
            // tilde, then the converted due time, both in the minute format above.
            assignmentDataDate.setText("有效时间:" + starttime + "~" + endtime);

        }


    }

    /**
     * Called by JobSubmitPresenter with the JSON reply to getData; parsing runs on the calling
     * thread and only the view changes are posted to the UI thread.
     */
    @Override
    public void Sucess(final JsonObject jobSubmitBean) {
        // A refused hand-in (the assignment locked or gone meanwhile) comes back as {"errors": ...}
        // with no body.
        if (!jobSubmitBean.has("body")) {
            failure();
            return;
        }

        // A reply that has body is expected to carry submitted_at too; both are read as strings.
        final String body = jobSubmitBean.get("body").getAsString();
        String time = jobSubmitBean.get("submitted_at").getAsString();

        // Stored in the shared staart field, in the same seconds-precision format initData uses
        // for an existing submission.
        staart = Timeselect.converTime(time, "yyyy年MM月dd日 HH:mm:ss", TimeZone.getTimeZone("GMT+8"));

        LogUtil.i(TAG, "time是===" + staart);
        LogUtil.i(TAG, jobSubmitBean.toString());
        // Mirrors the submitted branch of initData, so the screen looks the same as when it is
        // reopened later, with the badge switched to completed.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.i("body::::", body);
                ToastUtils.showLongToast(NDOnlineTextActivity.this, "您已成功提交！");
                online_linears.setVisibility(View.GONE);
                linear_online.setVisibility(View.GONE);
                relate_online.setVisibility(View.VISIBLE);
                online_imageView.setImageURI(image_url);

                LogUtil.i(TAG, "头像是" + image_url);
                assignmentState.setText("已完成");
                assignmentState.setBackgroundResource(R.drawable.course_icon_readier);
                online_name.setText(MyApp.sp.getString("nickname", null));
                online_time.setText(staart);
                online_body.setText(body);


            }
        });


    }

    @Override
    public void failure() {
        // Also reached from Sucess for a refused hand-in; the typed answer stays in the box so the
        // user can retry.
        runOnUiThread(() -> Toast.makeText(NDOnlineTextActivity.this, "提交失败，请重试", Toast.LENGTH_SHORT).show());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the presenter created in initView, ending its use by this screen.
        jobSubmitPresenter.detach();
    }
}

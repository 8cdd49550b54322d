/*
 * Shows one quiz's questions one page at a time in a horizontally snapping list, and submits the
 * chosen answers. On creation the presenter is asked for the quiz by unit id, quiz id and login
 * token. Its success callback binds the views, builds the adapter and keeps a page label in step
 * with scrolling. The submit button opens a confirm dialog whose positive action runs
 * submitresult, which turns the selected answers into JSON and posts it on a worker thread. A
 * successful post sends a websocket submit message and closes the screen, and a SyncMessageWsEvent
 * with its submit flag set starts the same submission once quiz data is loaded.
 */
package com.example.android.new_nds_study.course.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.course.adapter.MyRecyTestItemAdapter;
import com.example.android.new_nds_study.course.mvp.bean.MyTestRecyCardViewBean;
import com.example.android.new_nds_study.course.mvp.bean.MyTestSubmitOptionsBean;
import com.example.android.new_nds_study.course.mvp.presenter.MyTestPerformancePresenter;
import com.example.android.new_nds_study.course.mvp.view.MyTestPerformancePresenterListener;
import com.example.android.new_nds_study.course.mvp.view.MyTestSubmitOptionsPresenterListener;
import com.example.android.new_nds_study.network.API;
import com.example.android.new_nds_study.util.Course.SyncMessageWsEvent;
import com.example.android.new_nds_study.util.Dialog.CustomDialog;
import com.example.android.new_nds_study.util.HomeListener;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;
import com.example.android.new_nds_study.websocket.NDWebsocketPackageSendMessageUtil;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NDMyTestPerformanceActivity extends AppCompatActivity implements View.OnClickListener, MyTestPerformancePresenterListener, MyTestSubmitOptionsPresenterListener {

    private ImageView mImgReturn;
    private TextView mTvNumber;
    private Button mBtnSubmit;
    private RecyclerView mRecyTest;
    private TextView mTvPager;
    private MyTestPerformancePresenter performancePresenter;
    private String token;
    private String unit_id,quiz_id;
    private List<MyTestRecyCardViewBean.DataBean.QuestionListBean> question_list;
    private String question_count;
    private int count;
    private MyRecyTestItemAdapter myRecyTestItemAdapter;
    private MyTestRecyCardViewBean.DataBean dataBean;
    private int i = 0;
    /**
     * Zero-based index of the first visible page, set by the scroll listener and read by the page
     * label and the confirm dialog; it stays 0 until the first scroll.
     */
    private int adapterNowPos;
    private HomeListener homeListener;
    public static final int CONNECT_TIMEOUT = 60;
    public static final int READ_TIMEOUT = 100;
    public static final int WRITE_TIMEOUT = 60;
    /**
     * A static field, so one client with these timeouts (in seconds) is shared by every instance
     * of this screen.
     */
    public static final OkHttpClient client = new OkHttpClient.Builder()
            //设置连接超时时间
            .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
            .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
            .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
            .build();
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * The quiz's code from the loaded data; submitresult sends it back as the "code" field of the
     * request body.
     */
    private String msgCode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_test_performance);
        // Needs a logged-in user, because the login bean and its data are dereferenced without
        // checks.
        token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();
        unit_id = getIntent().getStringExtra("unit_id");
        quiz_id = getIntent().getStringExtra("quiz_id");

        performancePresenter = new MyTestPerformancePresenter(this);
        // The answer comes back through success(MyTestRecyCardViewBean), and no view is bound
        // before then.
        performancePresenter.getData(unit_id,quiz_id,token);
        homeListener = new HomeListener(this);
        getApplicationContext();
        // Registration lets userEventBus receive events; onDestroy undoes it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void success(MyTestRecyCardViewBean cardViewBean) {
        if (cardViewBean == null)
            return;
        question_list = cardViewBean.getData().getQuestion_list();
        msgCode = cardViewBean.getData().getCode();
        // initView runs here rather than in onCreate, so mRecyTest, mTvPager and the click
        // listeners exist only after the first successful load.
        initView();
        dataBean = cardViewBean.getData();
        Log.i("dddddddd", dataBean.getTitle() + "---=======" + dataBean.getQuestion_count());
        question_list = cardViewBean.getData().getQuestion_list();
        Log.i("dddddddd", "----集合长度：" + question_list.size() + "==");
        question_count = dataBean.getQuestion_count();
        // Integer.valueOf throws NumberFormatException if the question count is not a plain
        // integer string.
        count = Integer.valueOf(question_count);
        Log.i("dddddddd", "" + count);

        mRecyTest.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        myRecyTestItemAdapter = new MyRecyTestItemAdapter(NDMyTestPerformanceActivity.this, dataBean, question_list);
        mRecyTest.setAdapter(myRecyTestItemAdapter);

        // Makes each fling stop on exactly one question page.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(mRecyTest);
        mRecyTest.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // For example, on the third page with count 10, position 2 gives the label "3/10".
                adapterNowPos = manager.findFirstVisibleItemPosition();
                String currentCount = adapterNowPos + 1 + "/" + count;
                mTvPager.setText(currentCount);
            }
        });
    }


    @Override
    public void success(MyTestSubmitOptionsBean submitOptionsBean) {

        // The submit-options callback only logs the returned data.
        Log.i("sadsaczcz", submitOptionsBean.getData().toString());

    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.img_return:
                finish();
                break;
            case R.id.btn_submit:
                showCustomDialog();
                break;
        }
    }



    private void initView() {
        mImgReturn = findViewById(R.id.img_return);
        mImgReturn.setOnClickListener(this);

        mTvNumber = this.<TextView>findViewById(R.id.tv_number);

        mBtnSubmit = this.<Button>findViewById(R.id.btn_submit);
        mBtnSubmit.setOnClickListener(this);

        mRecyTest = this.<RecyclerView>findViewById(R.id.recy_test);

        mTvPager = this.<TextView>findViewById(R.id.tv_pager);
        // tv_pager gets this listener, but onClick has no case for its id, so taps on it have no
        // effect.
        mTvPager.setOnClickListener(this);
    }

    private void showCustomDialog() {
        final CustomDialog customDialog = new CustomDialog(this,R.style.CustomDialog);
        customDialog.setTitle("确定交卷？");
        // The counts come from the page position, not from selected answers: with position 4 and
        // count 10 it reports 5 done and 5 left.
        customDialog.setMsg("您已完成"+(adapterNowPos+1)+"道题，还有"+(count-(adapterNowPos+1))+"道题没答");
        customDialog.setOnNegateListener(v -> customDialog.dismiss());
        customDialog.setOnPositiveListener(v -> {
            submitresult();
            customDialog.dismiss();
        });
        customDialog.show();
    }

    /**
     * For each question, collects the ids of answers marked selected into a list of {"id": ...}
     * maps, and adds {"question_id", "answers"} to the result only if that list is not empty. The
     * inner loop runs over a one-element list, so it makes one pass per question. For example,
     * question 7 with answers 21 and 23 selected becomes
     * {"question_id":"7","answers":[{"id":"21"},{"id":"23"}]}. Ids are turned into strings by
     * concatenation with "".
     */
    private void submitresult(){
        List<Map<String, Object>> result = new ArrayList<>();
        for(MyTestRecyCardViewBean.DataBean.QuestionListBean questionListBean : dataBean.getQuestion_list()){
            Map<String, Object> parameters = new HashMap<>();
            List<Map<String, String>> answer = new ArrayList<>();
            MyTestRecyCardViewBean.DataBean.QuestionListBean.AnswersBean bean = new MyTestRecyCardViewBean.DataBean.QuestionListBean.AnswersBean();
            List<MyTestRecyCardViewBean.DataBean.QuestionListBean.AnswersBean> beanList = new ArrayList<>();
            beanList.add(bean);
            for(int j =0; j < beanList.size(); j++){
                if(bean!= null && beanList.size()!=0){
                    for(MyTestRecyCardViewBean.DataBean.QuestionListBean.AnswersBean answersBean : questionListBean.getAnswers()){
                        if(answersBean.isSelected()){
                            Map<String, String> ans_dic = new HashMap<>();
                            ans_dic.put("id",""+answersBean.getId());
                            answer.add(ans_dic);
                        }
                    }
                    if(answer.size() > 0){
                        parameters.put("question_id", "" + questionListBean.getQuestion_id());
                        parameters.put("answers", answer);
                        result.add(parameters);
                    }
                }
            }

        }

        // With no selected answer on any question, no request is sent and nothing is shown to the
        // user.
        if(result.size() > 0){
            Map<String, Object> parameters = new HashMap<>();
            parameters.put("code",msgCode);
            parameters.put("data",result);

            Gson gson = new Gson();
            final String jsonStr = gson.toJson(parameters);
            Log.i("result ======", jsonStr);

            // The request runs on a new thread because OkHttp's execute() blocks. An IOException
            // is printed and shown, and the screen stays open for another try.
            new Thread(){
                @Override
                public void run() {
                    // The token goes as a query parameter, and unit and quiz ids are placed into
                    // the path as given.
                    String url =API.apiurl() +"/v1/units/"+
                            unit_id+"/quizzes/"+
                            quiz_id+"/answer?token="+
                            token;

                    try {
                        post(url, jsonStr);
                    } catch (IOException e) {
                        e.printStackTrace();
                        runOnUiThread(() -> Toast.makeText(NDMyTestPerformanceActivity.this, "提交失败，请重试", Toast.LENGTH_SHORT).show());
                    }
                }
            }.start();
            }
    }

    /**
     * Runs on the main thread. The dataBean check is needed because submitresult reads dataBean's
     * question list, which is only set once the quiz has loaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEventBus(SyncMessageWsEvent event) {
        LogUtil.i("testquiz","asdfasdf");
        if(event.getsubmitQuiz() && dataBean != null){
            submitresult();
        }
    }


    /**
     * Blocks until the response arrives, so it is called only from the worker thread in
     * submitresult. Any non-2xx status closes the response and throws IOException, which reaches
     * the caller's catch and its retry toast.
     */
    public void post(String url, String json) throws IOException {
        RequestBody body = RequestBody.create(JSON, json);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        Response response = client.newCall(request).execute();
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException("Unexpected code " + response);
        }
        // string() reads the whole body, which is only logged.
        Log.i("dsadsa", response.body().string());

        // Only reached after a successful response, so the websocket submit message and finish()
        // follow a post the server accepted.
        NDWebsocketPackageSendMessageUtil.sendSubmitQuiz();
        finish();
    }

    @Override
    protected void onResume() {
        // Watching starts here and stops in onPause, so it runs only while the screen is in the
        // foreground.
        homeListener.startWatch();
        super.onResume();
    }

    @Override
    protected void onPause() {
        homeListener.stopWatch();
        super.onPause();

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate; the presenter created there is detached as
        // well.
        EventBus.getDefault().unregister(this);
        performancePresenter.detach();
    }
}

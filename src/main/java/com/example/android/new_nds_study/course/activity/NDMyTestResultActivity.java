/*
 * Shows a finished quiz read-only, with the user's score and per-question results. Loading runs in
 * two steps: the quiz is requested in onCreate, and its success callback starts the score request
 * for the current user. Only the score callback builds the adapter, from both the quiz data and
 * the score list, and attaches page snapping. The score shown in the header comes from the "score"
 * intent extra, not from the score response.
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

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.course.adapter.MyRecyTestHistoryItemAdapter;
import com.example.android.new_nds_study.course.mvp.bean.MyTestRecyCardViewBean;
import com.example.android.new_nds_study.course.mvp.bean.MyTestScoreBean;
import com.example.android.new_nds_study.course.mvp.presenter.MyTestPerformancePresenter;
import com.example.android.new_nds_study.course.mvp.presenter.MyTestScorePresenter;
import com.example.android.new_nds_study.course.mvp.view.MyTestPerformancePresenterListener;
import com.example.android.new_nds_study.course.mvp.view.MyTestScorePresenterListener;

import java.util.List;

public class NDMyTestResultActivity extends AppCompatActivity implements View.OnClickListener, MyTestPerformancePresenterListener, MyTestScorePresenterListener {

    private Button mBtnSubmit;
    private RecyclerView mRecyTest;
    private MyTestPerformancePresenter performancePresenter;
    private String token;
    private String unit_id, quiz_id, score;
    private String question_count, msgCode;
    private int count;
    private MyTestRecyCardViewBean.DataBean dataBean;
    private List<MyTestRecyCardViewBean.DataBean.QuestionListBean> question_list;
    private MyRecyTestHistoryItemAdapter myRecyTestItemAdapter;
    private MyTestScorePresenter myTestScorePresenter;
    private Integer uid;
    private int current_id;
    private List<MyTestScoreBean.DataBean.ListBean> scorelist;

    private int adapterNowPos;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_test_result);
        initView();
        token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();
        unit_id = getIntent().getStringExtra("unit_id");
        quiz_id = getIntent().getStringExtra("quiz_id");
        score = getIntent().getStringExtra("score");
        // Integer.valueOf throws if the stored uid is not a plain integer string.
        uid = Integer.valueOf(NDUserTool.getInstance().getUserinfoBean().getUid());


        performancePresenter = new MyTestPerformancePresenter(this);
        // The quiz arrives in success(MyTestRecyCardViewBean), which starts the second request.
        performancePresenter.getData(unit_id, quiz_id, token);


    }


    @Override
    public void success(MyTestRecyCardViewBean cardViewBean) {
        if (cardViewBean == null)
            return;
        question_list = cardViewBean.getData().getQuestion_list();
        msgCode = cardViewBean.getData().getCode();
        // Repeats the view lookups and listener setup already done in onCreate.
        initView();


        Log.i("xacfac", question_list.size() + "__________" + msgCode);
        dataBean = cardViewBean.getData();
        question_list = cardViewBean.getData().getQuestion_list();
        question_count = dataBean.getQuestion_count();
        count = Integer.valueOf(question_count);
        // Created only here, so the score request always follows a loaded quiz; this is why
        // onDestroy checks it for null.
        myTestScorePresenter = new MyTestScorePresenter(this);
        myTestScorePresenter.getData(unit_id, quiz_id, uid + "", token);

        mRecyTest.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                adapterNowPos = manager.findFirstVisibleItemPosition();
                // Same label as the answer screen: position 2 with count 10 shows "3/10".
                String currentCount = adapterNowPos + 1 + "/" + count;
                mTvPager.setText(currentCount);
            }
        });


    }

    @Override
    public void success(MyTestScoreBean myTestScoreBean) {
        // The displayed score is the intent extra passed in, whatever the response holds.
        mTv_number.setText("得分：" + score);
        Log.i("dasdcxa", myTestScoreBean.getErrmsg() + "----------" + myTestScoreBean.getErrcode());
        scorelist = myTestScoreBean.getData().getList();
        Log.i("dasdcxa", scorelist.size() + "---------");
        mRecyTest.setLayoutManager(new LinearLayoutManager(NDMyTestResultActivity.this, LinearLayoutManager.HORIZONTAL, false));

        // dataBean and question_list were set by the quiz callback, which always runs first
        // because it starts this request.
        myRecyTestItemAdapter = new MyRecyTestHistoryItemAdapter(NDMyTestResultActivity.this, dataBean, question_list, scorelist);
        mRecyTest.setAdapter(myRecyTestItemAdapter);
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(mRecyTest);

    }

    @Override
    public void onClick(View v) {

        // Only the return image is handled; the submit button and page label also use this
        // listener but match no case.
        switch (v.getId()) {
            case R.id.img_return:
                finish();
                break;

        }
    }

    /**
     * Bound in initView; the score callback writes to mTv_number, so initView must have run first.
     */
    private ImageView mImgReturn;
    private TextView mTvPager;
    private TextView mTv_number;


    private void initView() {
        mImgReturn = findViewById(R.id.img_return);
        mImgReturn.setOnClickListener(this);

        mBtnSubmit = this.<Button>findViewById(R.id.btn_submit);
        mBtnSubmit.setOnClickListener(this);

        mRecyTest = this.<RecyclerView>findViewById(R.id.recy_test);

        mTvPager = this.<TextView>findViewById(R.id.tv_pager);
        mTv_number = findViewById(R.id.tv_number);
        mTvPager.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // the score presenter only exists once the quiz data has loaded
        if (myTestScorePresenter != null) {
            myTestScorePresenter.detach();
        }
        performancePresenter.detach();
    }
}

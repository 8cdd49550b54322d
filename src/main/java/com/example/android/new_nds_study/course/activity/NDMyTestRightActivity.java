/*
 * Shows a quiz's questions in a plain horizontal list with the same adapter the answer screen
 * uses, but with no page label and no snapping. initView both binds the views and starts the quiz
 * request, so loading begins during onCreate. The success callback stores the quiz data and
 * attaches the adapter.
 */
package com.example.android.new_nds_study.course.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.course.adapter.MyRecyTestItemAdapter;
import com.example.android.new_nds_study.course.mvp.bean.MyTestRecyCardViewBean;
import com.example.android.new_nds_study.course.mvp.bean.MyTestScoreBean;
import com.example.android.new_nds_study.course.mvp.presenter.MyTestPerformancePresenter;
import com.example.android.new_nds_study.course.mvp.view.MyTestPerformancePresenterListener;
import com.example.android.new_nds_study.course.mvp.view.MyTestScorePresenterListener;

import java.util.List;

public class NDMyTestRightActivity extends AppCompatActivity implements View.OnClickListener, MyTestPerformancePresenterListener, MyTestScorePresenterListener {

    private ImageView mImgReturn;
    private RecyclerView mRecyRitht;
    private MyTestPerformancePresenter performancePresenter;
    private String token;
    private String unit_id,quiz_id;
    private String question_count;
    private int count;
    MyRecyTestItemAdapter myRecyTestItemAdapter;
    private MyTestRecyCardViewBean.DataBean dataBean;
    private List<MyTestRecyCardViewBean.DataBean.QuestionListBean> question_list;
    private String msg_code;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_test_right);
        initView();
    }

    private void  initView() {
        mImgReturn = findViewById(R.id.img_return);
        mImgReturn.setOnClickListener(this);

        // The id recy_ritht is used as it stands in the layout.
        mRecyRitht = findViewById(R.id.recy_ritht);


        token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();
        unit_id = getIntent().getStringExtra("unit_id");
        quiz_id = getIntent().getStringExtra("quiz_id");

        performancePresenter = new MyTestPerformancePresenter(this);
        // The result comes back through success(MyTestRecyCardViewBean), after mRecyRitht is
        // already bound above.
        performancePresenter.getData(unit_id,quiz_id,token);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.img_return:
                finish();
                break;
        }

    }

    @Override
    public void success(MyTestRecyCardViewBean cardViewBean) {
        if (cardViewBean == null)
            return;
        question_list = cardViewBean.getData().getQuestion_list();
        msg_code = cardViewBean.getData().getCode();
        dataBean = cardViewBean.getData();
        question_list = cardViewBean.getData().getQuestion_list();
        question_count = dataBean.getQuestion_count();
        // Integer.valueOf throws NumberFormatException if the question count is not a plain
        // integer string.
        count = Integer.valueOf(question_count);
        // No PagerSnapHelper is attached here, so the list scrolls freely between questions.
        mRecyRitht.setLayoutManager(new LinearLayoutManager(NDMyTestRightActivity.this, LinearLayoutManager.HORIZONTAL, false));
        myRecyTestItemAdapter = new MyRecyTestItemAdapter(NDMyTestRightActivity.this,dataBean,question_list);
        mRecyRitht.setAdapter(myRecyTestItemAdapter);

    }

    @Override
    public void success(MyTestScoreBean myTestScoreBean) {
        // This class never starts a score request; the method exists to meet the listener
        // interface and drops the list it reads.
        myTestScoreBean.getData().getList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the presenter that initView created during onCreate.
        performancePresenter.detach();
    }
}

/*
 * Lists the members of one course in a five-column grid. onCreate reads the course id from the
 * course_id extra and the stored access token, then asks MemberlistPresenter for the first page.
 * The reply arrives in success, which sets the title count and attaches a new adapter; onDestroy
 * detaches the presenter.
 */
package com.example.android.new_nds_study.course.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.course.adapter.MemberlistRecycler_adapter;
import com.example.android.new_nds_study.course.mvp.bean.MemberlistBean;
import com.example.android.new_nds_study.course.mvp.presenter.MemberlistPresenter;
import com.example.android.new_nds_study.course.mvp.view.MemberlistPresenterListener;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;

/*课程成员列表页
 * */
public class NDCoursePeopleActivity extends AppCompatActivity implements MemberlistPresenterListener,View.OnClickListener{
    private static final String TAG = "MamberFragment";
    private ImageView eachclass_return;
    private RecyclerView recycler_mamber;
    private TextView eachclass_title;
    private MemberlistPresenter memberlistPresenter;
    private String courses_id;
    /**
     * Only page 1 is requested, and nothing in this activity changes it.
     */
    private int page = 1;//页数
    private String token;
    private MemberlistRecycler_adapter memberlistRecycler_adapter;
    private LinearLayout mamber_item;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mamber);
        // Views are looked up before the request is sent, so they exist when success runs.
        initview();
        courses_id = getIntent().getStringExtra("course_id");
        LogUtil.i(TAG, "" + courses_id);
        memberlistPresenter = new MemberlistPresenter(this);
        token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();

        //获取成员列表
        memberlistPresenter.getData(courses_id, page,token);

    }

    private void initview() {
        eachclass_return = (ImageView) findViewById(R.id.eachclass_return);
        eachclass_return.setOnClickListener(this);
        eachclass_title = (TextView) findViewById(R.id.eachclass_title);
        mamber_item = (LinearLayout) findViewById(R.id.mamber_item);
        recycler_mamber = (RecyclerView) findViewById(R.id.recycler_mamber);

    }

    //    成员列表
    @Override
    public void success(MemberlistBean memberlistbean) {
        // A non-zero total hides mamber_item and shows the count, e.g. a total of 12 gives 课程成员
        // (12) with members laid out 5 per row. A zero total leaves mamber_item as the layout set
        // it and shows 课程成员(0) without attaching an adapter.
        if (memberlistbean.getData().getTotal() != 0) {
            mamber_item.setVisibility(View.GONE);
            eachclass_title.setText("课程成员 (" + memberlistbean.getData().getTotal() + ")");
                //每行5个格子
            GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
            //给RecyclerView添加布局管理器
            recycler_mamber.setLayoutManager(layoutManager);
            // A new adapter is built on each success call, from the whole response bean.
            memberlistRecycler_adapter = new MemberlistRecycler_adapter(this, memberlistbean);
            //给RecyclerView设置adapter
            recycler_mamber.setAdapter(memberlistRecycler_adapter);
        } else {
            eachclass_title.setText("课程成员(0)");
        }
    }

    @Override
    public void onClick(View v) {
     // Only the back icon is registered with this listener, so its id is the only case handled.
     switch (v.getId()){
         case R.id.eachclass_return:
             finish();
             break;
     }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        memberlistPresenter.detach();
    }
}

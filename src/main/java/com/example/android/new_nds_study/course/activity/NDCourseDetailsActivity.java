/*
 * Shows one course's detail page. onCreate asks ClassDateilsPresenter for the course named by the
 * Intent's course_id extra. Only when success delivers the data are the views looked up, the
 * single-page ViewPager built, and the cover, title, price, charge label and student count filled
 * in. The return arrow finishes the activity, and onDestroy detaches the presenter.
 */
package com.example.android.new_nds_study.course.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.course.fragment.NDCoureAddDetailsFragment;
import com.example.android.new_nds_study.course.mvp.bean.ClassDateilsBean;
import com.example.android.new_nds_study.course.mvp.presenter.AddClassUserPresenter;
import com.example.android.new_nds_study.course.mvp.presenter.ClassDateilsPresenter;
import com.example.android.new_nds_study.course.mvp.view.ClassDateilsPresenterListener;
import com.example.android.new_nds_study.mine.adapter.MyPagerAdapter;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;

import java.util.ArrayList;

public class NDCourseDetailsActivity extends AppCompatActivity implements ClassDateilsPresenterListener {

    private static final String TAG = "NDClassDetailsActivity";

    private String course_id;

    private ImageView picture;

    private TextView price;

    private TextView peoplenum;

    private TextView add;

    private ViewPager viewPager;

    private ImageView detailsreturn;

    private ArrayList<Fragment> fragments;

    private ClassDateilsPresenter classDateilsPresenter;

    private AddClassUserPresenter addClassUserPresenter;

    private String token;

    private TextView course_des_ttile;

    private TextView course_des_free;

    private ImageView classdetail_return;

    private String title1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_des);
        Intent intent = getIntent();
        // The request uses this local value; the course_id field of the same name is not assigned
        // here.
        String course_id = intent.getStringExtra("course_id");
        // Appending an empty string lets a missing extra log as "null" instead of passing null to
        // the logger.
        LogUtil.i(TAG, course_id + "");
        classDateilsPresenter = new ClassDateilsPresenter(this);
        classDateilsPresenter.getData(course_id);
    }

    @Override
    public void success(ClassDateilsBean classDateilsBean) {
        ClassDateilsBean.DataBean data = classDateilsBean.getData();
        LogUtil.i(TAG, "dada::::::" + data);
        // The order matters: initview looks up the views that initviewpager and initdata then use.
        // All three run again on each success call.
        initview();
        initviewpager();
        initdata(data);
    }

    private void initdata(ClassDateilsBean.DataBean data) {
        // Glide.with(this) ties the image load to this activity's lifecycle.
        Glide.with(this).load(data.getCover()).into(picture);
        course_des_ttile.setText(data.getTitle());
        // getPublicX() and getPremium() must be non-null, since equals is called on them. A public
        // flag of "1" shows 开放 in green; any other value shows the price, so a price of 99 reads
        // ￥99.
        if (data.getPublicX().equals("1")) {
            price.setText("开放");
            price.setTextColor(Color.parseColor("#6ED4BE"));
            price.setBackgroundResource(R.color.color_greens);
        } else {
            price.setText("￥" + data.getPrice());
        }

        // Only a premium of "0" shows 免费 in green; every other value shows 付费.
        if (data.getPremium().equals("0")) {
            course_des_free.setText("免费");
            course_des_free.setTextColor(Color.parseColor("#6ED4BE"));
        } else {
            course_des_free.setText("付费");
        }
        // A student count of 12 shows as 12人已參加.
        peoplenum.setText(data.getStudent_num() + "人已參加");


    }


    private void initview() {
        picture = (ImageView) findViewById(R.id.course_des_picture);
        price = (TextView) findViewById(R.id.course_des_price);
        peoplenum = (TextView) findViewById(R.id.course_des_peoplenum);
        viewPager = (ViewPager) findViewById(R.id.course_des_viewpager);
        detailsreturn = (ImageView) findViewById(R.id.course_des_return);
        course_des_ttile = (TextView) findViewById(R.id.course_des_ttile);
        course_des_free = (TextView) findViewById(R.id.course_des_free);
        detailsreturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        classdetail_return = (ImageView) findViewById(R.id.course_des_return);
        classdetail_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initviewpager() {
        // The pager holds just this one fragment, created without an arguments Bundle.
        NDCoureAddDetailsFragment NDCoureAddDetailsFragment = new NDCoureAddDetailsFragment();

        fragments = new ArrayList<>();
        fragments.add(NDCoureAddDetailsFragment);
        MyPagerAdapter pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        classDateilsPresenter.detach();
    }
}

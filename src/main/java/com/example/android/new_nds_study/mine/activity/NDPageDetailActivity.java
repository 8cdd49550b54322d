/*
 * Shows one PageBean taken from the "pagedetail" intent extra. Its title, url, creation time and
 * body go into four text views, the body scrolls, and a back arrow finishes the screen.
 */
package com.example.android.new_nds_study.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.mine.mvp.bean.PageBean;

public class NDPageDetailActivity extends AppCompatActivity {
    private static final String TAG = "NDPageDetailActivity";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_detail);

        Intent intent = getIntent();

        // getSerializableExtra returns null when the extra is missing, and the setText calls below
        // would then throw NullPointerException, so callers must always send it.
        PageBean pageDetail = (PageBean) intent.getSerializableExtra("pagedetail");

        Log.i(TAG, "onCreate: " + pageDetail);

        //页面返回
        ImageView pagereturn_return = (ImageView) findViewById(R.id.pagereturn_return);

        //页面标题//发布人//创建时间//正文
        TextView pagedetail_title = (TextView) findViewById(R.id.pagedetail_title);
        TextView pagedetail_haeader = (TextView) findViewById(R.id.pagedetail_haeader);
        TextView pagedetail_time = (TextView) findViewById(R.id.pagedetail_time);
        TextView pagedetail_body = (TextView) findViewById(R.id.pagedetail_body);

        //赋值
        pagedetail_title.setText(pageDetail.getTitle());
        // The header view is filled from getUrl().
        pagedetail_haeader.setText(pageDetail.getUrl());
        pagedetail_time.setText(pageDetail.getCreated_at());
        pagedetail_body.setText(pageDetail.getBody());
        // ScrollingMovementMethod lets the body scroll within its own bounds. Turning off
        // scrollbar fading keeps the bar visible all the time.
        pagedetail_body.setMovementMethod(new ScrollingMovementMethod());
        pagedetail_body.setScrollbarFadingEnabled(false);

        //回退
        pagereturn_return.setOnClickListener(view -> {
            finish();
        });
    }
}

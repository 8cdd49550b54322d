/*
 * Lists courseware in a two-column grid and closes on the return button. onCreate binds views,
 * sets the grid layout, and gives the adapter a constant URL.
 */
package com.example.android.new_nds_study.mine.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.note.myDrawBoard.CoursewareRecyAdapter;

public class NDCoursewareActivity extends AppCompatActivity {

    private static final String TAG = "NDCoursewareActivity";
    @BindView(R.id.course_return)
    ImageView courseReturn;
    @BindView(R.id.courseware_title)
    TextView coursewareTitle;
    @BindView(R.id.courseware_recy)
    RecyclerView coursewareRecy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_courseware);

        ButterKnife.bind(this);
        // Two columns per row, despite the variable's name.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(this,2);
        coursewareRecy.setLayoutManager(linearLayoutManager);
        String url = "http://ivi.bupt.edu.cn/hls/cctv5phd.m3u8";
        // The adapter receives this activity as context plus the constant URL; how rows use it is
        // up to CoursewareRecyAdapter.
        CoursewareRecyAdapter coursewareRecyAdapter =new CoursewareRecyAdapter(this,url);
        coursewareRecy.setAdapter(coursewareRecyAdapter);

    }

    @OnClick(R.id.course_return)
    public void onViewClicked() {
        finish();
    }
}

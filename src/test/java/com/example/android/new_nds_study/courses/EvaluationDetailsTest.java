package com.example.android.new_nds_study.courses;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.course.activity.NDEvaluationDetailsActivity;
import com.example.android.new_nds_study.course.mvp.bean.EvaluationBean;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** One of my evaluations, as the Mine tab's evaluation list opens it (extra "listdata"). */
public class EvaluationDetailsTest extends CourseTestBase {

    @Test
    public void showsTheCourseMyStarsAndComment() throws Exception {
        logIn();
        EvaluationBean.DataBean.ListBean item = new Gson().fromJson("{\"course_id\":\"11\",\"stars\":4,\"comment\":\"讲得清楚\","
                + "\"created_at\":\"2019-09-10 20:00:00\",\"courses\":{\"cover\":\"\",\"title\":\"高一数学\"}}", EvaluationBean.DataBean.ListBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NDEvaluationDetailsActivity.class).putExtra("listdata", item);
        NDEvaluationDetailsActivity details = start(intent, NDEvaluationDetailsActivity.class);
        assertEquals("高一数学", ((TextView) details.findViewById(R.id.evadetail_distion)).getText().toString());
        assertEquals("讲得清楚", ((TextView) details.findViewById(R.id.evadetail_title)).getText().toString());
        assertEquals("王小明", ((TextView) details.findViewById(R.id.evadetail_nickname)).getText().toString());
        assertEquals("2019-09-10 20:00:00", ((TextView) details.findViewById(R.id.evadetail_time)).getText().toString());
    }
}

/*
 * Shows a course's reviews together with their rating summary. initdata reads the course id and
 * access token, then starts two requests. SummaryPresenter fills the overall grade and the five
 * star bars through success(SummaryBean), and Course_evaPresenter fills the review list through
 * success(Course_evaBean). The sort popup and pull-to-refresh both reload the list using the
 * shared orderby and sortby fields, which the popup sets and the refresh reads. A button opens
 * NDReviewActivity for the same course, and onDestroy detaches both presenters.
 */
package com.example.android.new_nds_study.course.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.course.adapter.Coures_evaAdapter;
import com.example.android.new_nds_study.course.mvp.bean.Course_evaBean;
import com.example.android.new_nds_study.course.mvp.bean.SummaryBean;
import com.example.android.new_nds_study.course.mvp.presenter.Course_evaPresenter;
import com.example.android.new_nds_study.course.mvp.presenter.SummaryPresenter;
import com.example.android.new_nds_study.course.mvp.view.Course_evaPresenterListener;
import com.example.android.new_nds_study.course.mvp.view.SummaryPListener;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价界面，结合summary
 */

public class NDCourseEvaluationActivity extends AppCompatActivity implements View.OnClickListener, Course_evaPresenterListener, SummaryPListener {

    private String TAG = "NDCourseEvaluationActivity";

    private String course_id;

    private String token;

    /**
     * The current sort direction. Only the 最低评价 choice sets this to "asc". The other choices
     * set it back to "desc", and the refresh reads it.
     */
    private String sortby = "desc";

    private Course_evaPresenter course_evaPresenter;

    private Course_evaBean list;

    private TextView eva_eva;

    private ImageView return_eva;

    private TextView read_eva;

    private RecyclerView recycler_eva;

    private SummaryPresenter summaryPresenter;

    private ProgressBar progressBar1;

    private ProgressBar progressBar2;

    private ProgressBar progressBar3;

    private ProgressBar progressBar4;

    private ProgressBar progressBar5;

    private TextView number;

    private SummaryBean summarylist;

    private Coures_evaAdapter coures_evaAdapter;

    private Intent intent;

    private TextView sort_eva;

    private ListPopupWindow mListPop;

    /**
     * Labels of the sort popup. Each item's position chooses the orderby and sortby sent with the
     * request, and the chosen label is shown on sort_eva.
     */
    private List<String> lists = new ArrayList<>();

    /**
     * Null until a sort choice is made, so the first list request and any refresh before then send
     * a null orderby.
     */
    private String orderby = null;

    private LinearLayout eva_activity_item;

    private XRefreshView eva_xrefreshview;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_eva);
        // initView must run first, because it fills lists and looks up eva_xrefreshview, which
        // initdata then configures.
        initView();
        initdata();
    }

    private void initView() {
        return_eva = (ImageView) findViewById(R.id.return_eva);
        return_eva.setOnClickListener(this);
        read_eva = (TextView) findViewById(R.id.read_eva);
        read_eva.setOnClickListener(this);
        eva_eva = (TextView) findViewById(R.id.eva_eva);
        sort_eva = (TextView) findViewById(R.id.sort_eva);
        sort_eva.setOnClickListener(this);
        number = (TextView) findViewById(R.id.number);
        eva_activity_item = (LinearLayout) findViewById(R.id.eva_activity_item);
        eva_xrefreshview = (XRefreshView) findViewById(R.id.eva_xrefreshview);

        recycler_eva = (RecyclerView) findViewById(R.id.recycler_eva);

        progressBar1 = (ProgressBar) findViewById(R.id.progressBar1);
        progressBar2 = (ProgressBar) findViewById(R.id.progressBar2);
        progressBar3 = (ProgressBar) findViewById(R.id.progressBar3);
        progressBar4 = (ProgressBar) findViewById(R.id.progressBar4);
        progressBar5 = (ProgressBar) findViewById(R.id.progressBar5);
        // onItemClick tests positions 0, 1 and 2 of this list, so the order of these adds fixes
        // which sort each label triggers.
        lists.add("最新评价");
        lists.add("最高评价");
        lists.add("最低评价");


    }


    private void initdata() {
        course_id = getIntent().getStringExtra("course_id");
        // Assumes a logged-in user, as the token comes from the login bean's data.
        token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();
        summaryPresenter = new SummaryPresenter(this);
        // The token goes only to the summary request; the review list request takes the course id,
        // orderby and direction.
        summaryPresenter.getData(course_id, token);
        course_evaPresenter = new Course_evaPresenter(this);
        course_evaPresenter.getData(course_id, orderby, "desc");
        LogUtil.i(TAG, "course_id" + course_id);
        // Only pull-down refresh is enabled; pull-up and automatic load-more are switched off.
        eva_xrefreshview.setPullLoadEnable(false);
        eva_xrefreshview.setPullRefreshEnable(true);
        eva_xrefreshview.setAutoLoadMore(false);
        reflash();
    }

    @Override
    public void success(SummaryBean summaryBean) {
        number.setText(summaryBean.getData().getGrades() + "");
        // Each star value is scaled by 100 and truncated by the int cast, so a value of 0.375 sets
        // progress 37.
        progressBar1.setProgress((int) (summaryBean.getData().getStars().getOne() * 100));
        progressBar2.setProgress((int) (summaryBean.getData().getStars().getTwo() * 100));
        progressBar3.setProgress((int) (summaryBean.getData().getStars().getThree() * 100));
        progressBar4.setProgress((int) (summaryBean.getData().getStars().getFour() * 100));
        progressBar5.setProgress((int) (summaryBean.getData().getStars().getFive() * 100));
    }

    @Override
    public void success(Course_evaBean courseevaBean) {
        // An empty list leaves the page as it was: the count in eva_eva, the visibility of
        // eva_activity_item and any earlier adapter stay unchanged. A non-empty list gets a new
        // layout manager and adapter each time, so a reload after sorting replaces the shown
        // reviews.
        if (courseevaBean.getData().getList().size() != 0) {
            LogUtil.i(TAG, "成功");
            // The count comes from getTotal, not from the size of this page's list, e.g. 评价 (25).
            eva_eva.setText("评价 (" + courseevaBean.getData().getTotal() + ")");
            eva_activity_item.setVisibility(View.GONE);
            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            recycler_eva.setLayoutManager(manager);
            coures_evaAdapter = new Coures_evaAdapter(this, courseevaBean);
            recycler_eva.setAdapter(coures_evaAdapter);
        }
    }


    private void reflash() {
        eva_xrefreshview.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                // The indicator is stopped after 2000 ms, and only then are the summary and the
                // list reloaded. The list always reloads with the current orderby and sortby.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        eva_xrefreshview.stopRefresh();
                        summaryPresenter.getData(course_id, token);
                        course_evaPresenter.getData(course_id, orderby, sortby);
                    }
                }, 2000);
            }

            @Override
            public void onRefresh(boolean isPullDown) {
                //刷新回调

            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Load-more is switched off in initdata; if it is triggered anyway, the indicator
                // stops after 1000 ms without loading anything.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        eva_xrefreshview.stopLoadMore();
                    }
                }, 1000);
            }

            @Override
            public void onRelease(float direction) {

            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {

            }
        });
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.return_eva:
                finish();
                break;
            case R.id.sort_eva:
                // sort() builds a fresh popup with a new listener on every tap, so mListPop is
                // non-null by the time show is called.
                sort();
                mListPop.show();
                break;
            case R.id.read_eva:
                // The course_id extra is the value read in initdata, so the review screen opens
                // for this same course.
                intent = new Intent(this, NDReviewActivity.class);
                intent.putExtra("course_id", course_id);
                Log.i(TAG, course_id + "111111");
                startActivity(intent);
                break;
        }
    }

    private void sort() {
        // The popup is anchored under sort_eva and is modal. Its rows use the sort_eva_listitem
        // layout, with lists supplying their text.
        mListPop = new ListPopupWindow(this);
        mListPop.setAdapter(new ArrayAdapter<String>(this, R.layout.sort_eva_listitem, R.id.text1, lists));
        mListPop.setWidth(ListPopupWindow.WRAP_CONTENT);
        mListPop.setHeight(ListPopupWindow.WRAP_CONTENT);
        mListPop.setAnchorView(sort_eva);
        mListPop.setModal(true);
        mListPop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    // Position 0 sends orderby "updated" and resets sortby to "desc", so a later
                    // refresh repeats this order.
                    orderby = "updated";
                    sortby = "desc";
                    // onItemClick already runs on the UI thread, where runOnUiThread runs the
                    // Runnable at once, so the request starts before the label is updated.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            course_evaPresenter.getData(course_id, orderby, "desc");
                        }
                    });

                } else if (position == 1) {
                    // Position 1 sends orderby "stars" with "desc"; position 2 differs only in
                    // sending "asc".
                    orderby = "stars";
                    sortby = "desc";
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            course_evaPresenter.getData(course_id, orderby, "desc");
                        }
                    });

                } else if (position == 2) {
                    // sortby keeps "asc" after this until another position sets it back to
                    // "desc". The refresh reads sortby.
                    orderby = "stars";
                    sortby = "asc";
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            course_evaPresenter.getData(course_id, orderby, sortby);
                        }
                    });

                }
                // The label becomes 按 plus the chosen text, e.g. 按最高评价 for position 1. It sits
                // outside the if chain, so it runs for every position.
                sort_eva.setText("按" + lists.get(position));
                mListPop.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both presenters are created in initdata and are detached here, one each.
        course_evaPresenter.detach();
        summaryPresenter.detach();

    }
}

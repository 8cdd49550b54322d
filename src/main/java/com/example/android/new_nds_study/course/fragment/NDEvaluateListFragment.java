/*
 * Shows a course's rating summary and its list of reviews, with a popup that changes the review
 * order. onCreateView inflates the layout, and initView reads the course id from the hosting
 * activity's intent and the access token from NDUserTool. initdata then sends two separate
 * requests: SummaryPresenter for the score and star bars, and Course_evaPresenter for the review
 * list. Each presenter answers through the matching success overload. Choosing a sort option
 * requests the list again through the same Course_evaPresenter, and onDestroy detaches both
 * presenters.
 */
package com.example.android.new_nds_study.course.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.example.android.new_nds_study.course.activity.NDReviewActivity;
import com.example.android.new_nds_study.course.adapter.Fragment_Coures_evaAdapter;
import com.example.android.new_nds_study.course.mvp.bean.Course_evaBean;
import com.example.android.new_nds_study.course.mvp.bean.SummaryBean;
import com.example.android.new_nds_study.course.mvp.presenter.Course_evaPresenter;
import com.example.android.new_nds_study.course.mvp.presenter.SummaryPresenter;
import com.example.android.new_nds_study.course.mvp.view.Course_evaPresenterListener;
import com.example.android.new_nds_study.course.mvp.view.SummaryPListener;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class NDEvaluateListFragment extends Fragment implements View.OnClickListener,Course_evaPresenterListener,SummaryPListener {

    private View view;
    private TextView number;
    private ProgressBar progressBar1, progressBar2, progressBar3, progressBar4, progressBar5;
    private TextView eva_eva, sort_eva, read_eva;
    private RecyclerView recycler_eva;
    private Fragment_Coures_evaAdapter fragment_coures_evaAdapter;
    private String course_id;
    private LinearLayout fragment_item;
    private XRefreshView eva_xrefreshview;
    private ImageView return_eva;
    private Course_evaPresenter course_evaPresenter;
    private SummaryPresenter summaryPresenter;
    private ListPopupWindow mListPop;
    /**
     * Sort labels shown in the popup. Each label's index is the position that onItemClick maps to
     * a sort field and direction, so the order of the three add calls in initView matters.
     */
    private List<String> lists = new ArrayList<>();
    /**
     * Sort field sent with the list request. It stays null until the user picks an option, so the
     * first request from initdata goes out with a null field and "desc".
     */
    private String orderby = null;
    /**
     * Direction read only by the third sort option; the first two options pass the literal "desc"
     * instead of this field.
     */
    private String sortby;
    private Intent intent;
    private String token;

    private static final String TAG = "NDEvaluateListFragment";
    private Course_evaBean list;
    private SummaryBean summarylist;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.evaluate_fragment, container, false);
        initView();
        initdata();
        return view;
    }

    private void initView() {
        // The course id and token are read once here and reused by every later request, including
        // the sort requests. NDUserTool must already hold a login bean with data, or this chain of
        // getters fails.
        course_id = getActivity().getIntent().getStringExtra("course_id");
        token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();
        LogUtil.i(TAG,"course_id"+course_id);
        LogUtil.i(TAG,"token"+token);
        sort_eva = (TextView) view.findViewById(R.id.sort_eva);
        sort_eva.setOnClickListener(this);
        fragment_item = (LinearLayout) view.findViewById(R.id.fragment_item);
        eva_eva = (TextView) view.findViewById(R.id.eva_eva);
        number = (TextView) view.findViewById(R.id.number);
        recycler_eva = (RecyclerView) view.findViewById(R.id.recycler_eva);
        progressBar1 = (ProgressBar) view.findViewById(R.id.progressBar1);
        progressBar2 = (ProgressBar) view.findViewById(R.id.progressBar2);
        progressBar3 = (ProgressBar) view.findViewById(R.id.progressBar3);
        progressBar4 = (ProgressBar) view.findViewById(R.id.progressBar4);
        progressBar5 = (ProgressBar) view.findViewById(R.id.progressBar5);
        // These labels are appended every time the view is created. onDestroyView clears the list,
        // so a recreated view starts again with exactly three entries.
        lists.add("最新评价");
        lists.add("最高评价");
        lists.add("最低评价");
    }

    private void initdata() {
        summaryPresenter = new SummaryPresenter(this);
        // The summary request carries the token, while the list request below sends the course id,
        // sort field and direction.
        summaryPresenter.getData(course_id,token);
        course_evaPresenter = new Course_evaPresenter(this);
        course_evaPresenter.getData(course_id,orderby,"desc");

    }

    /**
     * Handles the summary response. Each star value is multiplied by 100 and truncated by the int
     * cast, so 0.256 becomes progress 25 and 0.999 becomes 99.
     */
    @Override
    public void success(SummaryBean summaryBean) {
        number.setText(""+summaryBean.getData().getGrades());
        progressBar1.setProgress((int) (summaryBean.getData().getStars().getOne()*100.0));
        progressBar2.setProgress((int) (summaryBean.getData().getStars().getTwo()*100.0));
        progressBar3.setProgress((int) (summaryBean.getData().getStars().getThree()*100.0));
        progressBar4.setProgress((int) (summaryBean.getData().getStars().getFour()*100.0));
        progressBar5.setProgress((int) (summaryBean.getData().getStars().getFive()*100.0));

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the adds in initView, which run again whenever the fragment's view is
        // recreated.
        lists.clear();
    }

    /**
     * Handles every review-list response, both the first load and each re-sort.
     */
    @Override
    public void success(final Course_evaBean courseevaBean) {
        // A total of zero only reveals fragment_item; the header text and the current adapter are
        // left as they were.
        if (courseevaBean.getData().getTotal()==0){
            fragment_item.setVisibility(View.VISIBLE);
         }
        else {
            // The header shows the total, so a total of 12 gives "评价 (12)". A new layout manager
            // and an adapter built from the whole bean then replace whatever the list showed
            // before.
            eva_eva.setText("评价" + " (" + courseevaBean.getData().getTotal() + ")");
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recycler_eva.setLayoutManager(linearLayoutManager);
            fragment_coures_evaAdapter = new Fragment_Coures_evaAdapter(getActivity(), courseevaBean);
            recycler_eva.setAdapter(fragment_coures_evaAdapter);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The popup is rebuilt on every click before it is shown, so each show gets a fresh
            // window bound to the current labels.
            case R.id.sort_eva:
                sort();
                mListPop.show();
                break;
            case R.id.read_eva:
                intent = new Intent(getActivity(), NDReviewActivity.class);
                intent.putExtra("course_id",course_id);
                Log.i(TAG, course_id+"111111");
                startActivity(intent);
                break;
        }
    }

    private void sort() {
        // Modal popup anchored to sort_eva and sized to its content, with one row per entry of
        // lists, using the sort_eva_listitem layout and its text1 view.
        mListPop = new ListPopupWindow(getActivity());
        mListPop.setAdapter(new ArrayAdapter<String>(getActivity(),
                R.layout.sort_eva_listitem, R.id.text1, lists));
        mListPop.setWidth(ListPopupWindow.WRAP_CONTENT);
        mListPop.setHeight(ListPopupWindow.WRAP_CONTENT);
        mListPop.setAnchorView(sort_eva);
        mListPop.setModal(true);
        mListPop
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    // Inside this callback, view is the tapped row passed in by the adapter view,
                    // not the fragment's root view field.
                    @Override
                    public void onItemClick(final AdapterView<?> parent,final View view,final int position, long id) {
                        // Position 0 sorts by "updated" and position 1 by "stars", both
                        // descending; position 2 sorts by "stars" ascending through sortby. Each
                        // Runnable reads orderby when it runs, which is after the field has been
                        // assigned.
                        if (position ==0) {
                            orderby = "updated";
                            // Activity.runOnUiThread runs the Runnable at once when it is called
                            // on the main thread, as this click callback is. view.post below
                            // queues the Runnable instead, but both paths make the same presenter
                            // call.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    course_evaPresenter.getData(course_id, orderby, "desc");
                                }
                            });
                        } else if (position ==1) {
                            orderby = "stars";
                            view.post(new Runnable() {
                                @Override
                                public void run() {
                                    course_evaPresenter.getData(course_id, orderby, "desc");
                                }
                            });

                        } else if (position == 2) {
                            orderby = "stars";
                            sortby = "asc";
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    course_evaPresenter.getData(course_id, orderby, sortby);
                                }
                            });
                        }
                        // The button text becomes the chosen label prefixed with "按", so position
                        // 1 gives "按最高评价".
                        sort_eva.setText("按" + lists.get(position));
                        mListPop.dismiss();
                    }
                });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        course_evaPresenter.detach();
        summaryPresenter.detach();
    }

}

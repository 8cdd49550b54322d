/*
 * Shows one course's details, taking the course id from the host activity's intent and asking a
 * presenter for it. The child views are looked up only when success arrives: inivview runs first,
 * then initdata fills the start–end time, the description, a fixed requirement text and a
 * horizontal list. Until the first answer, the view fields stay null. onDestroy detaches the
 * presenter.
 */
package com.example.android.new_nds_study.course.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.course.adapter.DetailsRecycler_adapter;
import com.example.android.new_nds_study.course.mvp.bean.ClassDateilsBean;
import com.example.android.new_nds_study.course.mvp.presenter.ClassDateilsPresenter;
import com.example.android.new_nds_study.course.mvp.view.ClassDateilsPresenterListener;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;
import com.example.android.new_nds_study.util.Timeselect;

import java.util.ArrayList;
import java.util.TimeZone;

public class NDCoureAddDetailsFragment extends Fragment implements ClassDateilsPresenterListener{
    private View view;
    private final static String TAG = "NDCoureAddDetailsFragment";

    private TextView time,aksfor,introduce,details_cycle;
    private ClassDateilsPresenter classDateilsPresenter;
    private RecyclerView details_recycler;




    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view  =inflater.inflate(R.layout.details_fragment, container, false);
        // The id comes from the activity's intent, not from fragment arguments, so the host
        // activity must put the "course_id" extra.
        String id = getActivity().getIntent().getStringExtra("course_id");
        classDateilsPresenter =new ClassDateilsPresenter(this);
        classDateilsPresenter.getData(id);
        return view;
    }

    @Override
    public void success(ClassDateilsBean classDateilsBean) {
        final ClassDateilsBean.DataBean detailslist =classDateilsBean.getData();

        new ArrayList<>();

        // inivview has to come first, because initdata writes to the TextViews and RecyclerView it
        // finds.
        inivview(view);
        initdata(detailslist);
    }

    private void initdata(ClassDateilsBean.DataBean detailslist) {
        LogUtil.i(TAG,"时间为：："+detailslist.getStart_time()+"-"+detailslist.getEnd_time());
        String start_time = detailslist.getStart_time();
        String end_time = detailslist.getEnd_time();
        // Both times are converted with a year-month-day hour:minute pattern in the GMT+8 zone
        // before the null check, but the converted text is shown only when both raw times are
        // non-null; otherwise a fixed fallback text appears.
        String staart = Timeselect.converTime(start_time, "yyyy年MM月dd日 HH:mm", TimeZone.getTimeZone("GMT+8"));
        String jobend = Timeselect.converTime(end_time, "yyyy年MM月dd日 HH:mm", TimeZone.getTimeZone("GMT+8"));
        if(start_time !=null && end_time !=null){
            time.setText(staart +"--" + jobend);
        }else {
            time.setText("本课程无周期");
        }
        introduce.setText(detailslist.getDescription());
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        details_recycler.setLayoutManager(manager);
        // The adapter receives the whole data bean rather than a list; which of its fields become
        // items is decided by the adapter.
        DetailsRecycler_adapter detailsRecycler_adapter = new DetailsRecycler_adapter(getActivity(), detailslist);
        details_recycler.setAdapter(detailsRecycler_adapter);
        // This text is fixed and does not depend on the response.
        aksfor.setText("暂无要求");
    }

    private void inivview(View view) {
        time = (TextView) view.findViewById(R.id.details_time);
        aksfor = (TextView) view.findViewById(R.id.ask_for_text);
        introduce = (TextView) view.findViewById(R.id.introduce_text);
        details_cycle = (TextView) view.findViewById(R.id.details_cycle);
        details_recycler = (RecyclerView) view.findViewById(R.id.details_recycler);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        classDateilsPresenter.detach();
    }
}

/*
 * Shows a course's elements: it reads the course id from the host activity's intent and requests
 * that course's elements with an empty type string. When scuess delivers the bean, initdata counts
 * entries whose type is "1" against all others and writes both counts into a summary label. It
 * then binds a vertical list whose adapter gets the whole bean and the course id. An empty list
 * changes nothing, so the placeholder keeps its layout state and no adapter is set. onDestroy
 * detaches the presenter.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.course.adapter.ElementFragmentRecycler_adapter;
import com.example.android.new_nds_study.course.mvp.bean.EementClassBean;
import com.example.android.new_nds_study.course.mvp.presenter.EementClassPresenter;
import com.example.android.new_nds_study.course.mvp.view.EementPresenterListener;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;

public class NDCourseElementFragment extends Fragment implements EementPresenterListener {
    private final static String TAG ="NDCourseElementFragment";
    private EementClassPresenter eementClassPresenter;
    private EementClassBean list_live;
    private String course_id;
    private View view;
    private ElementFragmentRecycler_adapter elementFragmentRecycler_adapter;
    private TextView activity_number;
    private RecyclerView unit_recyclerView,live_recyclerview;
    private LinearLayout linearLayoutback;
    //统计总课程
    private int livenum,unitnum;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view  =inflater.inflate(R.layout.element_fragment, container, false);

        initview(view);
        // The id is read from the activity's intent, not from fragment arguments, and is passed on
        // both to the request and to the adapter.
        course_id = getActivity().getIntent().getStringExtra("course_id");
        eementClassPresenter = new EementClassPresenter(this);
       String type = "";//全部
        eementClassPresenter.getData(course_id,type);
        return view;
    }


    //初始化
    private void initview(View view) {
        activity_number = (TextView) view.findViewById(R.id.activity_number);
        live_recyclerview = (RecyclerView) view.findViewById(R.id.live_recycler);
        linearLayoutback = (LinearLayout) view.findViewById(R.id.activity_item);

    }

    @Override
    public void scuess(EementClassBean eementClassBean) {
        list_live  =eementClassBean;
        initdata(list_live);
    }

    private void initdata(EementClassBean list_live) {
        // Reset on every response so repeated callbacks do not add to earlier counts.
        livenum = 0;
        unitnum = 0;
        // With an empty list this whole block is skipped: the placeholder is not hidden, the label
        // is not written and no adapter is set.
        if(list_live.getData().getList().size() != 0){
            linearLayoutback.setVisibility(View.GONE);
            for(int i = 0;i < list_live.getData().getList().size();i++){
                //type为1是在线课程，其余算作直播
              if(list_live.getData().getList().get(i).getType().equals("1")){
                  unitnum ++;
                  LogUtil.i(TAG,"在线的数量"+ unitnum );
              } else {
                  livenum ++;
                  LogUtil.i(TAG,"直播的数量"+livenum);
              }
            }
            if(list_live.equals("")){
                activity_number.setText("授课方式:"+"在线（"+ 0+"）直播（"+ 0+"）" );
            }else {
                activity_number.setText("授课方式:在线（"+ unitnum+"）直播（"+livenum+"）" );
            }
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            live_recyclerview.setLayoutManager(manager);
            // The adapter gets the whole bean plus course_id rather than a filtered list.
            elementFragmentRecycler_adapter = new ElementFragmentRecycler_adapter(getActivity(),list_live,course_id);
            live_recyclerview.setAdapter(elementFragmentRecycler_adapter);
        }



    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        eementClassPresenter.detach();
    }
}

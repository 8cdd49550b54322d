package com.example.android.new_nds_study.course.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.course.mvp.bean.ClassUnitBean;
import com.example.android.new_nds_study.course.mvp.presenter.ClassUnitPresenter;
import com.example.android.new_nds_study.course.mvp.view.ClassUnitPresenterlistener;

/**
 * 课程页的“讨论”标签：列出课程各单元里的讨论（Discussion）条目，没有时显示空页
 */
public class NDClassTlakFrament extends Fragment implements ClassUnitPresenterlistener {
    private ClassUnitPresenter classUnitPresenter;
    private TextView tlak_size;
    private LinearLayout tlak_list, tlak_item;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tlak_fragment, container, false);
        tlak_size = (TextView) view.findViewById(R.id.tlak_size);
        tlak_list = (LinearLayout) view.findViewById(R.id.tlak_list);
        tlak_item = (LinearLayout) view.findViewById(R.id.tlak_item);
        String courses_id = getActivity().getIntent().getStringExtra("course_id");
        String token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();
        classUnitPresenter = new ClassUnitPresenter(this);
        classUnitPresenter.getData(courses_id, "items", 1, token);
        return view;
    }

    @Override
    public void success(ClassUnitBean[] classUnitBean) {
        if (getActivity() == null) {
            return;
        }
        tlak_list.removeAllViews();
        int n = 0;
        for (ClassUnitBean unit : classUnitBean) {
            if (unit.getItems() == null) {
                continue;
            }
            for (ClassUnitBean.ItemsBean item : unit.getItems()) {
                if ("Discussion".equals(item.getType())) {
                    TextView row = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.tlak_item, tlak_list, false);
                    row.setText(item.getTitle() + "（" + unit.getName() + "）");
                    tlak_list.addView(row);
                    n++;
                }
            }
        }
        tlak_size.setText("讨论(" + n + ")");
        tlak_item.setVisibility(n == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        classUnitPresenter.detach();
    }
}

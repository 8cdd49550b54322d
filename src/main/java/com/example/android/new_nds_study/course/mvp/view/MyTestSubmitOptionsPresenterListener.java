package com.example.android.new_nds_study.course.mvp.view;

import com.example.android.new_nds_study.course.mvp.bean.MyTestSubmitOptionsBean;

public interface MyTestSubmitOptionsPresenterListener {
    void success(MyTestSubmitOptionsBean submitOptionsBean);
}

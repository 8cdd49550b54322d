package com.example.android.new_nds_study.course.mvp.view;

import com.example.android.new_nds_study.course.mvp.bean.Data_Bean;

public interface DataPresenterListener {
    void success(Data_Bean data_bean);
}

package com.example.android.new_nds_study.course.mvp.view;

import com.example.android.new_nds_study.course.mvp.bean.JudgeUserBean;

public interface JudgeUserPresenterListener {
    void success(JudgeUserBean judgeUserBean);
}

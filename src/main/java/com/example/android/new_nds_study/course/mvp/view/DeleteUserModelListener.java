package com.example.android.new_nds_study.course.mvp.view;

import com.example.android.new_nds_study.course.mvp.bean.DeleteUserBean;

public interface DeleteUserModelListener {
    void success(DeleteUserBean deleteUserBean);
}

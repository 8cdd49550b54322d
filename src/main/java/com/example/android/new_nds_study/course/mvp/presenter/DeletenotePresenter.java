/*
 * Deletes a note through DeletenoteModel from a course id, note id and token. The result is typed
 * as AddClassUserBean and is delivered through the add-class-user listener interfaces to the
 * listener given at construction. detach clears that listener so later results are dropped.
 */
package com.example.android.new_nds_study.course.mvp.presenter;

import com.example.android.new_nds_study.condition.mvp.view.AddClassUserModuleListener;
import com.example.android.new_nds_study.condition.mvp.view.AddClassUserPreserentListener;
import com.example.android.new_nds_study.course.mvp.bean.AddClassUserBean;
import com.example.android.new_nds_study.course.mvp.model.DeletenoteModel;

/**
 * 描述：删除笔记
 */
public class DeletenotePresenter {
    private AddClassUserPreserentListener addClassUserPreserentListener;
    private final DeletenoteModel deletenoteModel;

    public DeletenotePresenter(AddClassUserPreserentListener addClassUserPreserentListener) {
        this.addClassUserPreserentListener = addClassUserPreserentListener;
        deletenoteModel = new DeletenoteModel();
    }

    /**
     * The course id, note id and token go to the model in this order; the callback only relays the
     * bean.
     */
    public void getData(String course_id, String note_id, String token) {
        deletenoteModel.getData(course_id, note_id, token, new AddClassUserModuleListener() {
            @Override
            public void success(AddClassUserBean addClassUserBean) {
                if (addClassUserPreserentListener != null) {
                    addClassUserPreserentListener.success(addClassUserBean);
                }
            }
        });
    }

    /**
     * Once cleared, the callback skips delivery.
     */
    public void detach() {
        if (addClassUserPreserentListener != null) {
            addClassUserPreserentListener = null;
        }
    }

}

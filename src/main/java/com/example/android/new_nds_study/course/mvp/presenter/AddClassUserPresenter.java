/*
 * Passes a course id and token to AddClassUserModule and forwards the AddClassUserBean it reports
 * to the view-side listener given at construction. The callback and detach share the listener
 * field, so once detach clears it, any success the model reports afterward is dropped rather than
 * delivered.
 */
package com.example.android.new_nds_study.course.mvp.presenter;

import com.example.android.new_nds_study.condition.mvp.view.AddClassUserModuleListener;
import com.example.android.new_nds_study.condition.mvp.view.AddClassUserPreserentListener;
import com.example.android.new_nds_study.course.mvp.bean.AddClassUserBean;
import com.example.android.new_nds_study.course.mvp.model.AddClassUserModule;

/**
 * Class explanation：     添加组员 Presenter层
 */
public class AddClassUserPresenter {
    AddClassUserPreserentListener addClassUserPreserentListener;
    private final AddClassUserModule addClassUserModule;

    /**
     * The model is created here, one per presenter, so every getData call on this instance goes
     * through the same AddClassUserModule.
     */
    public AddClassUserPresenter(AddClassUserPreserentListener addClassUserPreserentListener) {
        this.addClassUserPreserentListener = addClassUserPreserentListener;
        addClassUserModule = new AddClassUserModule();
    }

    /**
     * 获取数据
     */
    public void getData(String course_id, String token) {
        addClassUserModule.getData(course_id, token, new AddClassUserModuleListener() {
            @Override
            public void success(AddClassUserBean addClassUserBean) {
                if (addClassUserPreserentListener != null) {
                    addClassUserPreserentListener.success(addClassUserBean);
                }
            }
        });
    }

    /**
     * Call this when the view goes away; success callbacks still run after it but find the field
     * null and deliver nothing.
     */
    public void detach() {
        if (addClassUserPreserentListener != null) {
            addClassUserPreserentListener = null;
        }
    }

}

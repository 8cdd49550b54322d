/*
 * Removes a user from a course through DeleteUserModule, given course id, uid and token, and
 * forwards the DeleteUserBean to the listener set at construction. detach clears that listener so
 * a late result goes nowhere.
 */
package com.example.android.new_nds_study.course.mvp.presenter;

import com.example.android.new_nds_study.course.mvp.bean.DeleteUserBean;
import com.example.android.new_nds_study.course.mvp.model.DeleteUserModule;
import com.example.android.new_nds_study.course.mvp.view.DeleteUserModelListener;
import com.example.android.new_nds_study.course.mvp.view.DeleteUserPresenterListener;

public class DeleteUserPresenter {

    private final DeleteUserModule deleteUserModule;
    private DeleteUserPresenterListener deleteUserPresenterListener;

    public DeleteUserPresenter(DeleteUserPresenterListener deleteUserPresenterListener) {
        this.deleteUserPresenterListener = deleteUserPresenterListener;
        deleteUserModule = new DeleteUserModule();
    }

    /**
     * Despite the getData name, this call carries the removal request; the three values go to the
     * model in the order received.
     */
    public void getData(String course_id, String uid, String token) {
        deleteUserModule.getData(course_id, uid, token, new DeleteUserModelListener() {
            @Override
            public void success(DeleteUserBean deleteUserBean) {
                if (deleteUserPresenterListener != null) {
                    deleteUserPresenterListener.success(deleteUserBean);
                }
            }
        });
    }

    /**
     * After this, the result of a pending removal is not delivered.
     */
    public void detach() {
        if (deleteUserPresenterListener != null) {
            deleteUserPresenterListener = null;
        }
    }

}

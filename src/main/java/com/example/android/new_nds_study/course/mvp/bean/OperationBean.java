package com.example.android.new_nds_study.course.mvp.bean;

import java.util.List;
import java.io.Serializable;

/**
 * Canvas 作业 assignments/{id}
 */
public class OperationBean implements Serializable {
    private int id;
    private String course_id;
    private String name;
    private String description;
    private String created_at;
    private String updated_at;
    private String due_at;
    private String lock_at;
    private String unlock_at;
    private List<String> submission_types;
    private OperationSubBean operationSubBean;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public String getDue_at() {
        return due_at;
    }

    public String getLock_at() {
        return lock_at;
    }

    public String getUnlock_at() {
        return unlock_at;
    }

    public List<String> getSubmission_types() {
        return submission_types;
    }

    public OperationSubBean getOperationSubBean() {
        return operationSubBean;
    }

    public void setOperationSubBean(OperationSubBean operationSubBean) {
        this.operationSubBean = operationSubBean;
    }
}

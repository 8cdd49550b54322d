package com.example.android.new_nds_study.course.mvp.bean;

import java.util.List;
import java.io.Serializable;

/**
 * Canvas 作业列表的一项 assignments；submitBean 是配上的提交
 */
public class StudentBean implements Serializable {
    private int id;
    private String course_id;
    private String name;
    private String description;
    private String created_at;
    private String updated_at;
    private String due_at;
    private Object lock_at;
    private Object unlock_at;
    private List<String> submission_types;
    private JsonRootBean submitBean;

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

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getDue_at() {
        return due_at;
    }

    public void setDue_at(String due_at) {
        this.due_at = due_at;
    }

    public Object getLock_at() {
        return lock_at;
    }

    public void setLock_at(Object lock_at) {
        this.lock_at = lock_at;
    }

    public Object getUnlock_at() {
        return unlock_at;
    }

    public List<String> getSubmission_types() {
        return submission_types;
    }

    public void setSubmission_types(List<String> submission_types) {
        this.submission_types = submission_types;
    }

    public JsonRootBean getSubmitBean() {
        return submitBean;
    }

    public void setSubmitBean(JsonRootBean submitBean) {
        this.submitBean = submitBean;
    }
}

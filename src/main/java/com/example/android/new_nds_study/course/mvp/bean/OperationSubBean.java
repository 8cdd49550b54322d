/*
 * Holds one submission record as plain fields with getters and setters and no logic, typing
 * submitted_at as java.util.Date and most optional fields as Object. It implements Serializable,
 * but Java serialization of an instance succeeds only while every non-null Object field holds a
 * serializable value; String, Date and boxed numbers qualify, and a non-serializable value makes
 * writing fail with NotSerializableException. toString prints every field in declaration order.
 */
package com.example.android.new_nds_study.course.mvp.bean;

import java.io.Serializable;
import java.util.Date;

public class OperationSubBean implements Serializable {

    @Override
    public String toString() {
        // Only body, submitted_at, submission_type, workflow_state and preview_url are wrapped in
        // quotes; an Object field holding the text 5 prints as grade=5, the same as the number 5,
        // so the output alone cannot show its type.
        return "OperationSubBean{" +
                "id=" + id +
                ", body='" + body + '\'' +
                ", url=" + url +
                ", grade=" + grade +
                ", score=" + score +
                ", submitted_at='" + submitted_at + '\'' +
                ", assignment_id=" + assignment_id +
                ", user_id=" + user_id +
                ", submission_type='" + submission_type + '\'' +
                ", workflow_state='" + workflow_state + '\'' +
                ", grade_matches_current_submission=" + grade_matches_current_submission +
                ", graded_at=" + graded_at +
                ", grader_id=" + grader_id +
                ", attempt=" + attempt +
                ", cached_due_date=" + cached_due_date +
                ", excused=" + excused +
                ", late_policy_status=" + late_policy_status +
                ", points_deducted=" + points_deducted +
                ", grading_period_id=" + grading_period_id +
                ", late=" + late +
                ", missing=" + missing +
                ", seconds_late=" + seconds_late +
                ", entered_grade=" + entered_grade +
                ", entered_score=" + entered_score +
                ", preview_url='" + preview_url + '\'' +
                '}';
    }

    /**
     * Unset ints read as 0, booleans as false and references as null.
     */
    private int id;
    private String body;
    /**
     * Typed Object, as are the other optional fields below: any value assigned is kept as is, and
     * callers must test or cast its runtime type before use.
     */
    private Object url;
    private Object grade;
    private Object score;
    /**
     * A Date here, while cached_due_date below is a plain Object; whatever fills this field must
     * supply a Date.
     */
    private Date submitted_at;
    private int assignment_id;
    private int user_id;
    private String submission_type;
    private String workflow_state;
    private boolean grade_matches_current_submission;
    private Object graded_at;
    private Object grader_id;
    private int attempt;
    /**
     * Typed Object although submitted_at is a Date, so reading it as a Date needs a type check and
     * cast.
     */
    private Object cached_due_date;
    private Object excused;
    private Object late_policy_status;
    private Object points_deducted;
    private Object grading_period_id;
    private boolean late;
    private boolean missing;
    private int seconds_late;
    private Object entered_grade;
    private Object entered_score;
    private String preview_url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public Object getUrl() {
        return url;
    }

    public void setUrl(Object url) {
        this.url = url;
    }

    public Object getGrade() {
        return grade;
    }

    public void setGrade(Object grade) {
        this.grade = grade;
    }

    public Object getScore() {
        return score;
    }

    public void setScore(Object score) {
        this.score = score;
    }

    /**
     * Returns the stored Date object itself, so mutating the result alters this bean.
     */
    public Date getSubmitted_at() {
        return submitted_at;
    }

    /**
     * Keeps the caller's Date reference, not a copy, so later changes to that Date show here.
     */
    public void setSubmitted_at(Date submitted_at) {
        this.submitted_at = submitted_at;
    }

    public int getAssignment_id() {
        return assignment_id;
    }

    public void setAssignment_id(int assignment_id) {
        this.assignment_id = assignment_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getSubmission_type() {
        return submission_type;
    }

    public void setSubmission_type(String submission_type) {
        this.submission_type = submission_type;
    }

    public String getWorkflow_state() {
        return workflow_state;
    }

    public void setWorkflow_state(String workflow_state) {
        this.workflow_state = workflow_state;
    }

    /**
     * Boolean accessors use the is prefix, unlike the get prefix in JsonRootBean.
     */
    public boolean isGrade_matches_current_submission() {
        return grade_matches_current_submission;
    }

    public void setGrade_matches_current_submission(boolean grade_matches_current_submission) {
        this.grade_matches_current_submission = grade_matches_current_submission;
    }

    public Object getGraded_at() {
        return graded_at;
    }

    public void setGraded_at(Object graded_at) {
        this.graded_at = graded_at;
    }

    public Object getGrader_id() {
        return grader_id;
    }

    public void setGrader_id(Object grader_id) {
        this.grader_id = grader_id;
    }

    public int getAttempt() {
        return attempt;
    }

    public void setAttempt(int attempt) {
        this.attempt = attempt;
    }

    public Object getCached_due_date() {
        return cached_due_date;
    }

    public void setCached_due_date(Object cached_due_date) {
        this.cached_due_date = cached_due_date;
    }

    public Object getExcused() {
        return excused;
    }

    public void setExcused(Object excused) {
        this.excused = excused;
    }

    public Object getLate_policy_status() {
        return late_policy_status;
    }

    public void setLate_policy_status(Object late_policy_status) {
        this.late_policy_status = late_policy_status;
    }

    public Object getPoints_deducted() {
        return points_deducted;
    }

    public void setPoints_deducted(Object points_deducted) {
        this.points_deducted = points_deducted;
    }

    public Object getGrading_period_id() {
        return grading_period_id;
    }

    public void setGrading_period_id(Object grading_period_id) {
        this.grading_period_id = grading_period_id;
    }

    public boolean isLate() {
        return late;
    }

    public void setLate(boolean late) {
        this.late = late;
    }

    public boolean isMissing() {
        return missing;
    }

    public void setMissing(boolean missing) {
        this.missing = missing;
    }

    /**
     * Returns 0 when never set, the same as a stored zero.
     */
    public int getSeconds_late() {
        return seconds_late;
    }

    public void setSeconds_late(int seconds_late) {
        this.seconds_late = seconds_late;
    }

    public Object getEntered_grade() {
        return entered_grade;
    }

    public void setEntered_grade(Object entered_grade) {
        this.entered_grade = entered_grade;
    }

    public Object getEntered_score() {
        return entered_score;
    }

    public void setEntered_score(Object entered_score) {
        this.entered_score = entered_score;
    }

    /**
     * Null until set; toString then prints preview_url='null'.
     */
    public String getPreview_url() {
        return preview_url;
    }

    public void setPreview_url(String preview_url) {
        this.preview_url = preview_url;
    }
}

/*
 * Holds one submission record with concrete field types only: text values as String, submitted_at
 * and cached_due_date as java.util.Date, ids and counts as int, and flags as boolean. Because it
 * implements Serializable and String and Date are serializable, any instance can be written with
 * Java serialization whatever its field values. Plain getters and setters carry no checks, and
 * toString renders every field on one line.
 */
package com.example.android.new_nds_study.course.mvp.bean;

import java.io.Serializable;
import java.util.Date;

public class JsonRootBean implements Serializable {

    /**
     * Unset ints read as 0, unset booleans as false, and unset String or Date fields as null.
     */
    private int id;
    private String body;
    private String url;
    private String grade;
    private String score;
    /**
     * A Date here, whereas the same name is a String in JobSubmitBean; whatever fills this field
     * must supply a Date, not text.
     */
    private Date submitted_at;
    private int assignment_id;
    private int user_id;
    private String submission_type;
    private String workflow_state;
    private boolean grade_matches_current_submission;
    /**
     * Text rather than Date, unlike submitted_at and cached_due_date, so no date handling applies
     * to it.
     */
    private String graded_at;
    private String grader_id;
    private int attempt;
    /**
     * Also a Date; null until set, and toString then prints cached_due_date=null.
     */
    private Date cached_due_date;
    /**
     * Text here, while JobSubmitBean and OperationSubBean type it as Object.
     */
    private String excused;
    private String late_policy_status;
    private String points_deducted;
    private String grading_period_id;
    private boolean late;
    private boolean missing;
    private int seconds_late;
    private String entered_grade;
    private String entered_score;
    private String preview_url;

    @Override
    public String toString() {
        // Every String field is wrapped in single quotes while Date, int and boolean values are
        // not; a null body prints as body='null', which looks the same as the text "null". Dates
        // print through Date.toString, in the default time zone.
        return "JsonRootBean{" +
                "id=" + id +
                ", body='" + body + '\'' +
                ", url='" + url + '\'' +
                ", grade='" + grade + '\'' +
                ", score='" + score + '\'' +
                ", submitted_at=" + submitted_at +
                ", assignment_id=" + assignment_id +
                ", user_id=" + user_id +
                ", submission_type='" + submission_type + '\'' +
                ", workflow_state='" + workflow_state + '\'' +
                ", grade_matches_current_submission=" + grade_matches_current_submission +
                ", graded_at='" + graded_at + '\'' +
                ", grader_id='" + grader_id + '\'' +
                ", attempt=" + attempt +
                ", cached_due_date=" + cached_due_date +
                ", excused='" + excused + '\'' +
                ", late_policy_status='" + late_policy_status + '\'' +
                ", points_deducted='" + points_deducted + '\'' +
                ", grading_period_id='" + grading_period_id + '\'' +
                ", late=" + late +
                ", missing=" + missing +
                ", seconds_late=" + seconds_late +
                ", entered_grade='" + entered_grade + '\'' +
                ", entered_score='" + entered_score + '\'' +
                ", preview_url='" + preview_url + '\'' +
                '}';
    }

    public void setId(int id) {
        this.id = id;
    }
    public int getId() {
        return id;
    }

    public void setBody(String body) {
        this.body = body;
    }
    public String getBody() {
        return body;
    }

    public void setUrl(String url) {
        this.url = url;
    }
    public String getUrl() {
        return url;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }
    public String getGrade() {
        return grade;
    }

    public void setScore(String score) {
        this.score = score;
    }
    public String getScore() {
        return score;
    }

    /**
     * Keeps the caller's Date object itself, not a copy, so mutating that Date later changes this
     * bean's value too.
     */
    public void setSubmitted_at(Date submitted_at) {
        this.submitted_at = submitted_at;
    }
    /**
     * Returns the stored Date object, so calling setTime on the result alters the bean.
     */
    public Date getSubmitted_at() {
        return submitted_at;
    }

    public void setAssignment_id(int assignment_id) {
        this.assignment_id = assignment_id;
    }
    public int getAssignment_id() {
        return assignment_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
    public int getUser_id() {
        return user_id;
    }

    public void setSubmission_type(String submission_type) {
        this.submission_type = submission_type;
    }
    public String getSubmission_type() {
        return submission_type;
    }

    public void setWorkflow_state(String workflow_state) {
        this.workflow_state = workflow_state;
    }
    public String getWorkflow_state() {
        return workflow_state;
    }

    public void setGrade_matches_current_submission(boolean grade_matches_current_submission) {
        this.grade_matches_current_submission = grade_matches_current_submission;
    }
    /**
     * Boolean getters here use the get prefix rather than is, so callers must use names such as
     * getLate and getMissing.
     */
    public boolean getGrade_matches_current_submission() {
        return grade_matches_current_submission;
    }

    public void setGraded_at(String graded_at) {
        this.graded_at = graded_at;
    }
    public String getGraded_at() {
        return graded_at;
    }

    public void setGrader_id(String grader_id) {
        this.grader_id = grader_id;
    }
    public String getGrader_id() {
        return grader_id;
    }

    public void setAttempt(int attempt) {
        this.attempt = attempt;
    }
    public int getAttempt() {
        return attempt;
    }

    public void setCached_due_date(Date cached_due_date) {
        this.cached_due_date = cached_due_date;
    }
    public Date getCached_due_date() {
        return cached_due_date;
    }

    public void setExcused(String excused) {
        this.excused = excused;
    }
    public String getExcused() {
        return excused;
    }

    public void setLate_policy_status(String late_policy_status) {
        this.late_policy_status = late_policy_status;
    }
    public String getLate_policy_status() {
        return late_policy_status;
    }

    public void setPoints_deducted(String points_deducted) {
        this.points_deducted = points_deducted;
    }
    public String getPoints_deducted() {
        return points_deducted;
    }

    public void setGrading_period_id(String grading_period_id) {
        this.grading_period_id = grading_period_id;
    }
    public String getGrading_period_id() {
        return grading_period_id;
    }

    public void setLate(boolean late) {
        this.late = late;
    }
    public boolean getLate() {
        return late;
    }

    public void setMissing(boolean missing) {
        this.missing = missing;
    }
    public boolean getMissing() {
        return missing;
    }

    public void setSeconds_late(int seconds_late) {
        this.seconds_late = seconds_late;
    }
    /**
     * Returns 0 when never set, the same as a stored zero.
     */
    public int getSeconds_late() {
        return seconds_late;
    }

    public void setEntered_grade(String entered_grade) {
        this.entered_grade = entered_grade;
    }
    public String getEntered_grade() {
        return entered_grade;
    }

    public void setEntered_score(String entered_score) {
        this.entered_score = entered_score;
    }
    public String getEntered_score() {
        return entered_score;
    }

    public void setPreview_url(String preview_url) {
        this.preview_url = preview_url;
    }
    public String getPreview_url() {
        return preview_url;
    }
}

/*
 * Wraps a list of quiz submission records, each a QuizSubmissionsBean holding ids, scores,
 * timestamps kept as text, counters and flags. QuizDetailsBean stores this wrapper in its
 * quiz_submissionBean field, so both classes form one serializable tree. All accessors read or
 * write their field directly, with no checks. Only the excused field carries a Gson
 * @SerializedName, which fixes its key apart from the Java field name.
 */
package com.example.android.new_nds_study.course.mvp.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here either, so changing the fields of this class or its nested
 * class changes the derived value and breaks reading bytes written under the earlier shape.
 */
public class Quiz_SubmissionBean implements Serializable{

    /**
     * Null until set; a reader should check it before indexing, since calling get(0) on a null
     * list throws NullPointerException and on an empty one throws IndexOutOfBoundsException.
     */
    private List<QuizSubmissionsBean> quiz_submissions;

    @Override
    public String toString() {
        // Each element prints through QuizSubmissionsBean.toString, so one line lists every
        // submission in full.
        return "Quiz_SubmissionBean{" +
                "quiz_submissions=" + quiz_submissions +
                '}';
    }

    /**
     * Returns the list itself rather than a copy, so changes made through it alter this wrapper.
     */
    public List<QuizSubmissionsBean> getQuiz_submissions() {
        return quiz_submissions;
    }

    public void setQuiz_submissions(List<QuizSubmissionsBean> quiz_submissions) {
        this.quiz_submissions = quiz_submissions;
    }

    /**
     * Static and Serializable, so instances need no outer object and can be written out with the
     * wrapper.
     */
    public static class QuizSubmissionsBean  implements Serializable{
        private int id;
        private int quiz_id;
        private int quiz_version;
        private int user_id;
        private int submission_id;
        /**
         * int fields hold whole numbers only and read 0 until set, so a score that was never
         * supplied looks like a score of zero.
         */
        private int score;
        private int kept_score;
        /**
         * started_at, end_at and finished_at are plain Strings; nothing here parses them, so any
         * ordering or duration must be computed by the caller after parsing.
         */
        private String started_at;
        private String end_at;
        private String finished_at;
        private int attempt;
        private String workflow_state;
        /**
         * Object fields accept any runtime type; test with instanceof before casting, and make
         * sure any stored value is Serializable.
         */
        private Object fudge_points;
        private int quiz_points_possible;
        private Object extra_attempts;
        private Object extra_time;
        private Object manually_unlocked;
        /**
         * Held as an opaque String; nothing in this class reads, checks or changes it.
         */
        private String validation_token;
        private Object score_before_regrade;
        private boolean has_seen_results;
        /**
         * time_spent and attempts_left are primitives, so a missing value reads as 0.
         */
        private int time_spent;
        private int attempts_left;
        private boolean overdue_and_needs_submission;
        /**
         * Gson reads and writes this field under the key excused?, so that key stays fixed even if
         * the field is renamed; removing the annotation would make Gson use the field name as the
         * key.
         */
        @SerializedName("excused?")
        private boolean _$Excused208;
        private String html_url;
        private String result_url;

        @Override
        public String toString() {
            // Fields print under their Java names, so the excused flag appears as _$Excused208
            // rather than under its serialized key.
            return "QuizSubmissionsBean{" +
                    "id=" + id +
                    ", quiz_id=" + quiz_id +
                    ", quiz_version=" + quiz_version +
                    ", user_id=" + user_id +
                    ", submission_id=" + submission_id +
                    ", score=" + score +
                    ", kept_score=" + kept_score +
                    ", started_at='" + started_at + '\'' +
                    ", end_at=" + end_at +
                    ", finished_at='" + finished_at + '\'' +
                    ", attempt=" + attempt +
                    ", workflow_state='" + workflow_state + '\'' +
                    ", fudge_points=" + fudge_points +
                    ", quiz_points_possible=" + quiz_points_possible +
                    ", extra_attempts=" + extra_attempts +
                    ", extra_time=" + extra_time +
                    ", manually_unlocked=" + manually_unlocked +
                    ", validation_token='" + validation_token + '\'' +
                    ", score_before_regrade=" + score_before_regrade +
                    ", has_seen_results=" + has_seen_results +
                    ", time_spent=" + time_spent +
                    ", attempts_left=" + attempts_left +
                    ", overdue_and_needs_submission=" + overdue_and_needs_submission +
                    ", _$Excused208=" + _$Excused208 +
                    ", html_url='" + html_url + '\'' +
                    ", result_url='" + result_url + '\'' +
                    '}';
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getQuiz_id() {
            return quiz_id;
        }

        public void setQuiz_id(int quiz_id) {
            this.quiz_id = quiz_id;
        }

        public int getQuiz_version() {
            return quiz_version;
        }

        public void setQuiz_version(int quiz_version) {
            this.quiz_version = quiz_version;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public int getSubmission_id() {
            return submission_id;
        }

        public void setSubmission_id(int submission_id) {
            this.submission_id = submission_id;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public int getKept_score() {
            return kept_score;
        }

        public void setKept_score(int kept_score) {
            this.kept_score = kept_score;
        }

        public String getStarted_at() {
            return started_at;
        }

        public void setStarted_at(String started_at) {
            this.started_at = started_at;
        }

        public String getEnd_at() {
            return end_at;
        }

        public void setEnd_at(String end_at) {
            this.end_at = end_at;
        }

        public String getFinished_at() {
            return finished_at;
        }

        public void setFinished_at(String finished_at) {
            this.finished_at = finished_at;
        }

        public int getAttempt() {
            return attempt;
        }

        public void setAttempt(int attempt) {
            this.attempt = attempt;
        }

        public String getWorkflow_state() {
            return workflow_state;
        }

        public void setWorkflow_state(String workflow_state) {
            this.workflow_state = workflow_state;
        }

        public Object getFudge_points() {
            return fudge_points;
        }

        public void setFudge_points(Object fudge_points) {
            this.fudge_points = fudge_points;
        }

        public int getQuiz_points_possible() {
            return quiz_points_possible;
        }

        public void setQuiz_points_possible(int quiz_points_possible) {
            this.quiz_points_possible = quiz_points_possible;
        }

        public Object getExtra_attempts() {
            return extra_attempts;
        }

        public void setExtra_attempts(Object extra_attempts) {
            this.extra_attempts = extra_attempts;
        }

        public Object getExtra_time() {
            return extra_time;
        }

        public void setExtra_time(Object extra_time) {
            this.extra_time = extra_time;
        }

        public Object getManually_unlocked() {
            return manually_unlocked;
        }

        public void setManually_unlocked(Object manually_unlocked) {
            this.manually_unlocked = manually_unlocked;
        }

        public String getValidation_token() {
            return validation_token;
        }

        public void setValidation_token(String validation_token) {
            this.validation_token = validation_token;
        }

        public Object getScore_before_regrade() {
            return score_before_regrade;
        }

        public void setScore_before_regrade(Object score_before_regrade) {
            this.score_before_regrade = score_before_regrade;
        }

        public boolean isHas_seen_results() {
            return has_seen_results;
        }

        public void setHas_seen_results(boolean has_seen_results) {
            this.has_seen_results = has_seen_results;
        }

        public int getTime_spent() {
            return time_spent;
        }

        public void setTime_spent(int time_spent) {
            this.time_spent = time_spent;
        }

        public int getAttempts_left() {
            return attempts_left;
        }

        public void setAttempts_left(int attempts_left) {
            this.attempts_left = attempts_left;
        }

        public boolean isOverdue_and_needs_submission() {
            return overdue_and_needs_submission;
        }

        public void setOverdue_and_needs_submission(boolean overdue_and_needs_submission) {
            this.overdue_and_needs_submission = overdue_and_needs_submission;
        }

        /**
         * The accessor names follow the field name as it stands, so renaming the field means
         * renaming both accessors to keep them consistent.
         */
        public boolean is_$Excused208() {
            return _$Excused208;
        }

        public void set_$Excused208(boolean _$Excused208) {
            this._$Excused208 = _$Excused208;
        }

        public String getHtml_url() {
            return html_url;
        }

        public void setHtml_url(String html_url) {
            this.html_url = html_url;
        }

        /**
         * Returns the stored String with no check that it holds a well-formed URL.
         */
        public String getResult_url() {
            return result_url;
        }

        public void setResult_url(String result_url) {
            this.result_url = result_url;
        }
    }
}

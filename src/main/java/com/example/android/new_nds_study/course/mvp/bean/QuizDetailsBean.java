/*
 * Holds one quiz's details as a plain data object: every field has a getter and setter that read
 * or write it directly, with no checks, conversions or derived values. Two nested static classes
 * carry the permission flags and the per-date entries, and one field holds the submission wrapper
 * from Quiz_SubmissionBean, so a single instance carries the whole tree. Every class in that tree
 * implements Serializable, so the instance can be written out and read back as one unit by Java
 * serialization. toString walks the tree by concatenating each field, letting nested beans and
 * lists print through their own toString.
 */
package com.example.android.new_nds_study.course.mvp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class's members; adding,
 * removing or retyping a field changes that value, and bytes written under the earlier shape then
 * fail to read back with InvalidClassException.
 */
public class QuizDetailsBean implements Serializable {
    /**
     * Primitive int and boolean fields start at 0 or false and stay there until a setter runs, so
     * a value that was never supplied cannot be told apart from a real 0 or false.
     */
    private int id;
    private String title;
    private String html_url;
    private String mobile_url;
    private String description;
    private String quiz_type;
    /**
     * Declared as Object, so any value fits and nothing here converts it; a reader must test the
     * runtime type with instanceof before casting, and null means nothing was set. The same holds
     * for every other Object field in this class and in AllDatesBean.
     */
    private Object time_limit;
    private boolean shuffle_answers;
    private boolean show_correct_answers;
    private String scoring_policy;
    private int allowed_attempts;
    private boolean one_question_at_a_time;
    private int question_count;
    private int points_possible;
    private boolean cant_go_back;
    /**
     * Whatever object is stored in an Object field must itself be Serializable, or writing this
     * bean throws NotSerializableException.
     */
    private Object ip_filter;
    private Object due_at;
    private Object lock_at;
    private Object unlock_at;
    private boolean published;
    private boolean locked_for_user;
    private Object hide_results;
    private Object show_correct_answers_at;
    private Object hide_correct_answers_at;
    private boolean can_update;
    private boolean require_lockdown_browser;
    private boolean require_lockdown_browser_for_results;
    private boolean require_lockdown_browser_monitor;
    private Object lockdown_browser_monitor_data;
    /**
     * Null until set, so callers must check it before reading any flag through it.
     */
    private PermissionsBean permissions;
    private String quiz_reports_url;
    private String quiz_statistics_url;
    private String quiz_submission_versions_html_url;
    private int assignment_id;
    private boolean one_time_results;
    private int assignment_group_id;
    private boolean show_correct_answers_last_attempt;
    private int version_number;
    private boolean has_access_code;
    private boolean post_to_sis;
    /**
     * Null rather than empty when never set, so check it before iterating; each element is an
     * AllDatesBean.
     */
    private List<AllDatesBean> all_dates;
    private List<String> question_types;
    /**
     * The only field typed with a class from the other file; through it this bean reaches the list
     * of QuizSubmissionsBean entries, which must therefore stay Serializable too. It also has the
     * one name here that is not in snake_case.
     */
    private Quiz_SubmissionBean quiz_submissionBean;

    /**
     * Returns the stored reference, so changes made through it show up in this bean.
     */
    public Quiz_SubmissionBean getQuiz_submissionBean() {
        return quiz_submissionBean;
    }

    public void setQuiz_submissionBean(Quiz_SubmissionBean quiz_submissionBean) {
        this.quiz_submissionBean = quiz_submissionBean;
    }

    /**
     * Strings are wrapped in single quotes while numbers, flags and Object fields are not; a null
     * field prints as the text null, since string concatenation turns null into that text instead
     * of throwing.
     */
    @Override
    public String toString() {
        // permissions, all_dates and quiz_submissionBean expand through their own toString, so the
        // output grows with the data; for example, two date entries print as
        // all_dates=[AllDatesBean{...}, AllDatesBean{...}].
        return "QuizDetailsBean{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", html_url='" + html_url + '\'' +
                ", mobile_url='" + mobile_url + '\'' +
                ", description='" + description + '\'' +
                ", quiz_type='" + quiz_type + '\'' +
                ", time_limit=" + time_limit +
                ", shuffle_answers=" + shuffle_answers +
                ", show_correct_answers=" + show_correct_answers +
                ", scoring_policy='" + scoring_policy + '\'' +
                ", allowed_attempts=" + allowed_attempts +
                ", one_question_at_a_time=" + one_question_at_a_time +
                ", question_count=" + question_count +
                ", points_possible=" + points_possible +
                ", cant_go_back=" + cant_go_back +
                ", ip_filter=" + ip_filter +
                ", due_at=" + due_at +
                ", lock_at=" + lock_at +
                ", unlock_at=" + unlock_at +
                ", published=" + published +
                ", locked_for_user=" + locked_for_user +
                ", hide_results=" + hide_results +
                ", show_correct_answers_at=" + show_correct_answers_at +
                ", hide_correct_answers_at=" + hide_correct_answers_at +
                ", can_update=" + can_update +
                ", require_lockdown_browser=" + require_lockdown_browser +
                ", require_lockdown_browser_for_results=" + require_lockdown_browser_for_results +
                ", require_lockdown_browser_monitor=" + require_lockdown_browser_monitor +
                ", lockdown_browser_monitor_data=" + lockdown_browser_monitor_data +
                ", permissions=" + permissions +
                ", quiz_reports_url='" + quiz_reports_url + '\'' +
                ", quiz_statistics_url='" + quiz_statistics_url + '\'' +
                ", quiz_submission_versions_html_url='" + quiz_submission_versions_html_url + '\'' +
                ", assignment_id=" + assignment_id +
                ", one_time_results=" + one_time_results +
                ", assignment_group_id=" + assignment_group_id +
                ", show_correct_answers_last_attempt=" + show_correct_answers_last_attempt +
                ", version_number=" + version_number +
                ", has_access_code=" + has_access_code +
                ", post_to_sis=" + post_to_sis +
                ", all_dates=" + all_dates +
                ", question_types=" + question_types +
                ", quiz_submissionBean=" + quiz_submissionBean +
                '}';
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHtml_url() {
        return html_url;
    }

    public void setHtml_url(String html_url) {
        this.html_url = html_url;
    }

    public String getMobile_url() {
        return mobile_url;
    }

    public void setMobile_url(String mobile_url) {
        this.mobile_url = mobile_url;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getQuiz_type() {
        return quiz_type;
    }

    public void setQuiz_type(String quiz_type) {
        this.quiz_type = quiz_type;
    }

    /**
     * Returns the Object exactly as stored, with no conversion to a number or duration.
     */
    public Object getTime_limit() {
        return time_limit;
    }

    public void setTime_limit(Object time_limit) {
        this.time_limit = time_limit;
    }

    public boolean isShuffle_answers() {
        return shuffle_answers;
    }

    public void setShuffle_answers(boolean shuffle_answers) {
        this.shuffle_answers = shuffle_answers;
    }

    public boolean isShow_correct_answers() {
        return show_correct_answers;
    }

    public void setShow_correct_answers(boolean show_correct_answers) {
        this.show_correct_answers = show_correct_answers;
    }

    public String getScoring_policy() {
        return scoring_policy;
    }

    public void setScoring_policy(String scoring_policy) {
        this.scoring_policy = scoring_policy;
    }

    public int getAllowed_attempts() {
        return allowed_attempts;
    }

    public void setAllowed_attempts(int allowed_attempts) {
        this.allowed_attempts = allowed_attempts;
    }

    public boolean isOne_question_at_a_time() {
        return one_question_at_a_time;
    }

    public void setOne_question_at_a_time(boolean one_question_at_a_time) {
        this.one_question_at_a_time = one_question_at_a_time;
    }

    public int getQuestion_count() {
        return question_count;
    }

    public void setQuestion_count(int question_count) {
        this.question_count = question_count;
    }

    public int getPoints_possible() {
        return points_possible;
    }

    public void setPoints_possible(int points_possible) {
        this.points_possible = points_possible;
    }

    public boolean isCant_go_back() {
        return cant_go_back;
    }

    public void setCant_go_back(boolean cant_go_back) {
        this.cant_go_back = cant_go_back;
    }

    public Object getIp_filter() {
        return ip_filter;
    }

    public void setIp_filter(Object ip_filter) {
        this.ip_filter = ip_filter;
    }

    /**
     * Returns whatever was stored, with no parsing; a caller that needs a time must turn it into
     * one.
     */
    public Object getDue_at() {
        return due_at;
    }

    public void setDue_at(Object due_at) {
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

    public void setUnlock_at(Object unlock_at) {
        this.unlock_at = unlock_at;
    }

    public boolean isPublished() {
        return published;
    }

    public void setPublished(boolean published) {
        this.published = published;
    }

    public boolean isLocked_for_user() {
        return locked_for_user;
    }

    public void setLocked_for_user(boolean locked_for_user) {
        this.locked_for_user = locked_for_user;
    }

    public Object getHide_results() {
        return hide_results;
    }

    public void setHide_results(Object hide_results) {
        this.hide_results = hide_results;
    }

    public Object getShow_correct_answers_at() {
        return show_correct_answers_at;
    }

    public void setShow_correct_answers_at(Object show_correct_answers_at) {
        this.show_correct_answers_at = show_correct_answers_at;
    }

    public Object getHide_correct_answers_at() {
        return hide_correct_answers_at;
    }

    public void setHide_correct_answers_at(Object hide_correct_answers_at) {
        this.hide_correct_answers_at = hide_correct_answers_at;
    }

    public boolean isCan_update() {
        return can_update;
    }

    public void setCan_update(boolean can_update) {
        this.can_update = can_update;
    }

    public boolean isRequire_lockdown_browser() {
        return require_lockdown_browser;
    }

    public void setRequire_lockdown_browser(boolean require_lockdown_browser) {
        this.require_lockdown_browser = require_lockdown_browser;
    }

    public boolean isRequire_lockdown_browser_for_results() {
        return require_lockdown_browser_for_results;
    }

    public void setRequire_lockdown_browser_for_results(boolean require_lockdown_browser_for_results) {
        this.require_lockdown_browser_for_results = require_lockdown_browser_for_results;
    }

    public boolean isRequire_lockdown_browser_monitor() {
        return require_lockdown_browser_monitor;
    }

    public void setRequire_lockdown_browser_monitor(boolean require_lockdown_browser_monitor) {
        this.require_lockdown_browser_monitor = require_lockdown_browser_monitor;
    }

    public Object getLockdown_browser_monitor_data() {
        return lockdown_browser_monitor_data;
    }

    public void setLockdown_browser_monitor_data(Object lockdown_browser_monitor_data) {
        this.lockdown_browser_monitor_data = lockdown_browser_monitor_data;
    }

    /**
     * May return null when no permissions object was set.
     */
    public PermissionsBean getPermissions() {
        return permissions;
    }

    public void setPermissions(PermissionsBean permissions) {
        this.permissions = permissions;
    }

    public String getQuiz_reports_url() {
        return quiz_reports_url;
    }

    public void setQuiz_reports_url(String quiz_reports_url) {
        this.quiz_reports_url = quiz_reports_url;
    }

    public String getQuiz_statistics_url() {
        return quiz_statistics_url;
    }

    public void setQuiz_statistics_url(String quiz_statistics_url) {
        this.quiz_statistics_url = quiz_statistics_url;
    }

    public String getQuiz_submission_versions_html_url() {
        return quiz_submission_versions_html_url;
    }

    public void setQuiz_submission_versions_html_url(String quiz_submission_versions_html_url) {
        this.quiz_submission_versions_html_url = quiz_submission_versions_html_url;
    }

    public int getAssignment_id() {
        return assignment_id;
    }

    public void setAssignment_id(int assignment_id) {
        this.assignment_id = assignment_id;
    }

    public boolean isOne_time_results() {
        return one_time_results;
    }

    public void setOne_time_results(boolean one_time_results) {
        this.one_time_results = one_time_results;
    }

    public int getAssignment_group_id() {
        return assignment_group_id;
    }

    public void setAssignment_group_id(int assignment_group_id) {
        this.assignment_group_id = assignment_group_id;
    }

    public boolean isShow_correct_answers_last_attempt() {
        return show_correct_answers_last_attempt;
    }

    public void setShow_correct_answers_last_attempt(boolean show_correct_answers_last_attempt) {
        this.show_correct_answers_last_attempt = show_correct_answers_last_attempt;
    }

    public int getVersion_number() {
        return version_number;
    }

    public void setVersion_number(int version_number) {
        this.version_number = version_number;
    }

    public boolean isHas_access_code() {
        return has_access_code;
    }

    public void setHas_access_code(boolean has_access_code) {
        this.has_access_code = has_access_code;
    }

    public boolean isPost_to_sis() {
        return post_to_sis;
    }

    public void setPost_to_sis(boolean post_to_sis) {
        this.post_to_sis = post_to_sis;
    }

    /**
     * Returns the list itself rather than a copy, so adding or removing entries through it changes
     * this bean.
     */
    public List<AllDatesBean> getAll_dates() {
        return all_dates;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here.
     */
    public void setAll_dates(List<AllDatesBean> all_dates) {
        this.all_dates = all_dates;
    }

    /**
     * Returns the list itself, with the same sharing as getAll_dates.
     */
    public List<String> getQuestion_types() {
        return question_types;
    }

    public void setQuestion_types(List<String> question_types) {
        this.question_types = question_types;
    }

    /**
     * Eleven boolean flags with plain accessors; each reads false until set, so an instance built
     * without data reports false for every flag.
     */
    public static class PermissionsBean implements Serializable{
        private boolean read_statistics;
        private boolean manage;
        private boolean read;
        private boolean update;
        private boolean create;
        private boolean submit;
        private boolean preview;
        private boolean delete;
        private boolean grade;
        private boolean review_grades;
        private boolean view_answer_audits;

        /**
         * Prints all eleven flags in declaration order, unquoted since they are booleans.
         */
        @Override
        public String toString() {
            return "PermissionsBean{" +
                    "read_statistics=" + read_statistics +
                    ", manage=" + manage +
                    ", read=" + read +
                    ", update=" + update +
                    ", create=" + create +
                    ", submit=" + submit +
                    ", preview=" + preview +
                    ", delete=" + delete +
                    ", grade=" + grade +
                    ", review_grades=" + review_grades +
                    ", view_answer_audits=" + view_answer_audits +
                    '}';
        }

        public boolean isRead_statistics() {
            return read_statistics;
        }

        public void setRead_statistics(boolean read_statistics) {
            this.read_statistics = read_statistics;
        }

        public boolean isManage() {
            return manage;
        }

        public void setManage(boolean manage) {
            this.manage = manage;
        }

        public boolean isRead() {
            return read;
        }

        public void setRead(boolean read) {
            this.read = read;
        }

        public boolean isUpdate() {
            return update;
        }

        public void setUpdate(boolean update) {
            this.update = update;
        }

        public boolean isCreate() {
            return create;
        }

        public void setCreate(boolean create) {
            this.create = create;
        }

        public boolean isSubmit() {
            return submit;
        }

        public void setSubmit(boolean submit) {
            this.submit = submit;
        }

        public boolean isPreview() {
            return preview;
        }

        public void setPreview(boolean preview) {
            this.preview = preview;
        }

        public boolean isDelete() {
            return delete;
        }

        public void setDelete(boolean delete) {
            this.delete = delete;
        }

        public boolean isGrade() {
            return grade;
        }

        public void setGrade(boolean grade) {
            this.grade = grade;
        }

        public boolean isReview_grades() {
            return review_grades;
        }

        public void setReview_grades(boolean review_grades) {
            this.review_grades = review_grades;
        }

        public boolean isView_answer_audits() {
            return view_answer_audits;
        }

        public void setView_answer_audits(boolean view_answer_audits) {
            this.view_answer_audits = view_answer_audits;
        }
    }

    /**
     * One entry of all_dates: three Object date fields with the same any-type rule as the outer
     * class, plus one boolean.
     */
    public static class AllDatesBean implements Serializable{
        private Object due_at;
        private Object unlock_at;
        private Object lock_at;
        /**
         * Primitive, so an entry whose value was never supplied reads false.
         */
        private boolean base;

        /**
         * Object fields print through their own toString, or as null when unset.
         */
        @Override
        public String toString() {
            return "AllDatesBean{" +
                    "due_at=" + due_at +
                    ", unlock_at=" + unlock_at +
                    ", lock_at=" + lock_at +
                    ", base=" + base +
                    '}';
        }

        public Object getDue_at() {
            return due_at;
        }

        public void setDue_at(Object due_at) {
            this.due_at = due_at;
        }

        public Object getUnlock_at() {
            return unlock_at;
        }

        public void setUnlock_at(Object unlock_at) {
            this.unlock_at = unlock_at;
        }

        public Object getLock_at() {
            return lock_at;
        }

        public void setLock_at(Object lock_at) {
            this.lock_at = lock_at;
        }

        /**
         * Returns the stored flag with no derivation from the date fields.
         */
        public boolean isBase() {
            return base;
        }

        public void setBase(boolean base) {
            this.base = base;
        }
    }
}

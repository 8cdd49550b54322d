/*
 * Holds the attributes of one group: its name, membership limit, visibility, category, owning
 * course, avatar, the caller's role, leader and submission and concluded flags. Each field has a
 * getter and setter, and a toString prints them all. There is no logic beyond that: a value set
 * comes back unchanged, and a field never set keeps its Java default of 0, false or null.
 */
package com.example.android.new_nds_study.teacher.Bean;

/**
 * 获取组员信息
 *
 */

public class NDGet_Group_Bean {

    private int id;
    private String name;
    /**
     * Held as a String rather than a number, so an absent limit stays null instead of becoming 0.
     */
    private String max_membership;
    private boolean is_public;
    private String join_level;
    private int group_category_id;
    private String description;
    /**
     * An int, so an unset count reads as 0, the same as a group with no members.
     */
    private int members_count;
    private int storage_quota_mb;
    private String context_type;
    private int course_id;
    private String avatar_url;
    private String role;
    /**
     * Kept as a String, not as a nested member object; unset means null.
     */
    private String leader;
    private boolean has_submission;
    private boolean concluded;

    /**
     * Lists every field in declaration order. String fields are wrapped in single quotes and
     * numbers and booleans print bare, so an untouched bean prints id=0, name='null',
     * is_public=false and so on.
     */
    @Override
    public String toString() {
        return "NDGet_Group_Bean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", max_membership='" + max_membership + '\'' +
                ", is_public=" + is_public +
                ", join_level='" + join_level + '\'' +
                ", group_category_id=" + group_category_id +
                ", description='" + description + '\'' +
                ", members_count=" + members_count +
                ", storage_quota_mb=" + storage_quota_mb +
                ", context_type='" + context_type + '\'' +
                ", course_id=" + course_id +
                ", avatar_url='" + avatar_url + '\'' +
                ", role='" + role + '\'' +
                ", leader='" + leader + '\'' +
                ", has_submission=" + has_submission +
                ", concluded=" + concluded +
                '}';
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMax_membership() {
        return max_membership;
    }

    public void setMax_membership(String max_membership) {
        this.max_membership = max_membership;
    }

    /**
     * Boolean getters put the is prefix before the full field name, hence isIs_public,
     * isHas_submission and isConcluded.
     */
    public boolean isIs_public() {
        return is_public;
    }

    public void setIs_public(boolean is_public) {
        this.is_public = is_public;
    }

    public String getJoin_level() {
        return join_level;
    }

    public void setJoin_level(String join_level) {
        this.join_level = join_level;
    }

    public int getGroup_category_id() {
        return group_category_id;
    }

    public void setGroup_category_id(int group_category_id) {
        this.group_category_id = group_category_id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getMembers_count() {
        return members_count;
    }

    public void setMembers_count(int members_count) {
        this.members_count = members_count;
    }

    public int getStorage_quota_mb() {
        return storage_quota_mb;
    }

    public void setStorage_quota_mb(int storage_quota_mb) {
        this.storage_quota_mb = storage_quota_mb;
    }

    public String getContext_type() {
        return context_type;
    }

    public void setContext_type(String context_type) {
        this.context_type = context_type;
    }

    public int getCourse_id() {
        return course_id;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getLeader() {
        return leader;
    }

    public void setLeader(String leader) {
        this.leader = leader;
    }

    public boolean isHas_submission() {
        return has_submission;
    }

    public void setHas_submission(boolean has_submission) {
        this.has_submission = has_submission;
    }

    public boolean isConcluded() {
        return concluded;
    }

    public void setConcluded(boolean concluded) {
        this.concluded = concluded;
    }
}

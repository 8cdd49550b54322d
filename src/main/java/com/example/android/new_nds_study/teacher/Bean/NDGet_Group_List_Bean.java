/*
 * Holds one group entry as mapped by Gson: id, name, role, signup and limit settings, owning
 * course, and three flags. With Gson's default naming each field name is the JSON key it reads,
 * except protectedX, which is renamed below. Getters, setters and toString add no logic, and unset
 * fields keep 0, false or null.
 */
package com.example.android.new_nds_study.teacher.Bean;

import com.google.gson.annotations.SerializedName;

/**
 * 获得cansa分组下面的组id
 */

public class NDGet_Group_List_Bean {

    private int id;
    private String name;
    private String role;
    /**
     * This field and the two below are Strings, so a missing value stays null rather than becoming
     * a number or a flag.
     */
    private String self_signup;
    private String group_limit;
    private String auto_leader;
    private String context_type;
    private int course_id;
    /**
     * protected is a Java keyword and can't name a field, so Gson reads the JSON key protected
     * into protectedX.
     */
    @SerializedName("protected")
    private boolean protectedX;
    private boolean allows_multiple_memberships;
    private boolean is_member;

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

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getSelf_signup() {
        return self_signup;
    }

    public void setSelf_signup(String self_signup) {
        this.self_signup = self_signup;
    }

    public String getGroup_limit() {
        return group_limit;
    }

    public void setGroup_limit(String group_limit) {
        this.group_limit = group_limit;
    }

    public String getAuto_leader() {
        return auto_leader;
    }

    public void setAuto_leader(String auto_leader) {
        this.auto_leader = auto_leader;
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

    /**
     * The accessor follows the Java field name, so code calls isProtectedX even though the JSON
     * key is protected.
     */
    public boolean isProtectedX() {
        return protectedX;
    }

    public void setProtectedX(boolean protectedX) {
        this.protectedX = protectedX;
    }

    public boolean isAllows_multiple_memberships() {
        return allows_multiple_memberships;
    }

    public void setAllows_multiple_memberships(boolean allows_multiple_memberships) {
        this.allows_multiple_memberships = allows_multiple_memberships;
    }

    public boolean isIs_member() {
        return is_member;
    }

    public void setIs_member(boolean is_member) {
        this.is_member = is_member;
    }

    /**
     * Prints protectedX under its Java name, not the JSON key. Strings print in single quotes,
     * shown as 'null' when unset.
     */
    @Override
    public String toString() {
        return "NDGet_Group_List_Bean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", role='" + role + '\'' +
                ", self_signup='" + self_signup + '\'' +
                ", group_limit='" + group_limit + '\'' +
                ", auto_leader='" + auto_leader + '\'' +
                ", context_type='" + context_type + '\'' +
                ", course_id=" + course_id +
                ", protectedX=" + protectedX +
                ", allows_multiple_memberships=" + allows_multiple_memberships +
                ", is_member=" + is_member +
                '}';
    }
}

package com.example.android.new_nds_study.teacher.Bean;

/**
 * 小组成员（canvas groups/{id}/users 返回数组里的一项）
 */
public class NDGroup_User_List_Bean {

    private String id;
    private String name;

    @Override
    public String toString() {
        return "NDGroup_User_List_Bean{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                '}';
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

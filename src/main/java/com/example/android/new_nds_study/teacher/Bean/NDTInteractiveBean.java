/*
 * Holds one interactive mode's name and whether it is clicked.
 */
package com.example.android.new_nds_study.teacher.Bean;

/**
 * 老师互动模式
 */

public class NDTInteractiveBean {
    /**
     * These two fields are package-private, so classes in this package can read them directly;
     * they start as null and false.
     */
    String name;
    boolean iscclick;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isIscclick() {
        return iscclick;
    }

    public void setIscclick(boolean iscclick) {
        this.iscclick = iscclick;
    }

    @Override
    public String toString() {
        return "NDTInteractiveBean{" +
                "name='" + name + '\'' +
                ", iscclick=" + iscclick +
                '}';
    }
}

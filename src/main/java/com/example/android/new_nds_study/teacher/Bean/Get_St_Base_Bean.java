/*
 * Serializable holder for a single list of Get_Unit_Student_Number_Bean.DataBean.ListBean items,
 * so the whole list can be passed around as one value.
 */
package com.example.android.new_nds_study.teacher.Bean;

import java.io.Serializable;
import java.util.List;

public class Get_St_Base_Bean implements Serializable {
    /**
     * Stays null until set; the setter stores the caller's list itself, not a copy.
     */
    List<Get_Unit_Student_Number_Bean.DataBean.ListBean> list_local;

    public List<Get_Unit_Student_Number_Bean.DataBean.ListBean> getList_local() {
        return list_local;
    }

    public void setList_local(List<Get_Unit_Student_Number_Bean.DataBean.ListBean> list_local) {
        this.list_local = list_local;
    }

    @Override
    public String toString() {
        return "Get_St_Base_Bean{" +
                "list_local=" + list_local +
                '}';
    }
}

package com.example.android.new_nds_study.condition.mvp.bean;


/**
 * 新增单元 v1/units/add
 */
public class AddUnitBean {
    private int errcode;
    private String errmsg;
    private DataBean data;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String unit_id;

        public String getUnit_id() {
            return unit_id;
        }
    }
}

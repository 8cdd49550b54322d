package com.example.android.new_nds_study.course.mvp.bean;

import java.util.List;

/**
 * 课程下的单元 v1/courses/{cid}/units/limit/50/page/1
 */
public class EementClassBean {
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
        private int total;
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String unit_id;
            private String title;
            private String type;

            public String getUnit_id() {
                return unit_id;
            }

            public String getTitle() {
                return title;
            }

            public String getType() {
                return type;
            }
        }
    }
}

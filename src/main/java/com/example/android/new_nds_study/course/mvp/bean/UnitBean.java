package com.example.android.new_nds_study.course.mvp.bean;

import java.util.List;

/**
 * 单元资料 v1/courses/courseware/list/limit/20/page/1?unit_id=
 */
public class UnitBean {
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
            private String title;
            private String filepath;
            private int filesize;

            public String getTitle() {
                return title;
            }

            public String getFilepath() {
                return filepath;
            }

            public int getFilesize() {
                return filesize;
            }
        }
    }
}

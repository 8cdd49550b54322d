package com.example.android.new_nds_study.teacher.Bean;

import java.util.List;

/**
 * 小组列表
 */
public class SelectGroupBean {
    private String errmsg;
    private DataBean data;

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int total;
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String camp_id;
            private String group_id;
            private String group_serial_number;
            private String title;
            private int status;

            public String getCamp_id() {
                return camp_id;
            }

            public void setCamp_id(String camp_id) {
                this.camp_id = camp_id;
            }

            public String getGroup_id() {
                return group_id;
            }

            public void setGroup_id(String group_id) {
                this.group_id = group_id;
            }

            public String getGroup_serial_number() {
                return group_serial_number;
            }

            public void setGroup_serial_number(String group_serial_number) {
                this.group_serial_number = group_serial_number;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}

package com.example.android.new_nds_study.teacher.Bean;

import java.io.Serializable;
import java.util.List;

/**
 * 课堂在线学生：v2/units/{unit}/users?idt=2
 * {"data":{"total":N,"list":[{"id","name","vi","uid"}]}}，vi 为 "0" 是本地（教室里）的学生，其他是远程
 * 分组结果放在 Bundle 里传递，所以要实现 Serializable
 */
public class Get_Unit_Student_Number_Bean implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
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

        public static class ListBean implements Serializable {
            private String id;
            private String name;
            private String vi;
            private String uid;

            @Override
            public String toString() {
                return "ListBean{" +
                        "id='" + id + '\'' +
                        ", name='" + name + '\'' +
                        ", vi='" + vi + '\'' +
                        ", uid='" + uid + '\'' +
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

            public String getVi() {
                return vi;
            }

            public void setVi(String vi) {
                this.vi = vi;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }
        }
    }
}

package com.example.android.new_nds_study.teacher.Bean;

import java.util.List;

/**
 * 用 canvas 的用户id（tpuid_1）查平台uid：account/v1/users/id
 * {"errcode":0,"errmsg":"OK","data":{"list":[{"uid":"..."}]}}
 */
public class NDGroup_User_Id_Bean {

    private DataBean data;

    @Override
    public String toString() {
        return "NDGroup_User_Id_Bean{" +
                "data=" + data +
                '}';
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ListBean> list;

        @Override
        public String toString() {
            return "DataBean{" +
                    "list=" + list +
                    '}';
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String uid;

            @Override
            public String toString() {
                return "ListBean{" +
                        "uid='" + uid + '\'' +
                        '}';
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

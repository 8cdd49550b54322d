package com.example.android.new_nds_study.mine.mvp.bean;

import java.util.List;

/**
 * 学习记录 v1/studyhistory/list
 * type：1 课程，2 直播；item1 是课程，item2 是单元（可能没有）
 */
public class StudyRecordBean {

    private int errcode;
    private String errmsg;
    private DataBean data;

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
            private String id;
            private int type;
            private String created_at;
            private ItemBean item1;
            private ItemBean item2;

            public String getId() {
                return id;
            }

            public int getType() {
                return type;
            }

            public String getCreated_at() {
                return created_at;
            }

            public ItemBean getItem1() {
                return item1;
            }

            public ItemBean getItem2() {
                return item2;
            }

            public static class ItemBean {
                private String id;
                private String title;

                public String getId() {
                    return id;
                }

                public String getTitle() {
                    return title;
                }
            }
        }
    }
}

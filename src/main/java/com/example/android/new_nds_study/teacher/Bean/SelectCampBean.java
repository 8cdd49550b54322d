package com.example.android.new_nds_study.teacher.Bean;

import java.util.List;

/**
 * 阵营列表
 */
public class SelectCampBean {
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
            private int camp_id;
            private String title;
            private String group_number;
            private List<GroupsBean> groups;

            public int getCamp_id() {
                return camp_id;
            }

            public void setCamp_id(int camp_id) {
                this.camp_id = camp_id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getGroup_number() {
                return group_number;
            }

            public void setGroup_number(String group_number) {
                this.group_number = group_number;
            }

            public List<GroupsBean> getGroups() {
                return groups;
            }

            public void setGroups(List<GroupsBean> groups) {
                this.groups = groups;
            }

            public static class GroupsBean {
                private int group_id;
                private String group_serial_number;
                private String group_title;
                private boolean selected;

                public boolean isSelected() {
                    return selected;
                }

                public void setSelected(boolean selected) {
                    this.selected = selected;
                }

                public int getGroup_id() {
                    return group_id;
                }

                public void setGroup_id(int group_id) {
                    this.group_id = group_id;
                }

                public String getGroup_serial_number() {
                    return group_serial_number;
                }

                public void setGroup_serial_number(String group_serial_number) {
                    this.group_serial_number = group_serial_number;
                }

                public String getGroup_title() {
                    return group_title;
                }

                public void setGroup_title(String group_title) {
                    this.group_title = group_title;
                }
            }
        }
    }
}

package com.example.android.new_nds_study.teacher.Bean;

import java.util.List;

/**
 * 头脑风暴主题列表 actgp/v1/wechatgraffiti
 */
public class NDGetThemeListBean {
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
        private int camp_number;
        private int group_number;

        public int getCamp_number() {
            return camp_number;
        }

        public int getGroup_number() {
            return group_number;
        }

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
            private String status;
            private String theme;
            private String wechat_graffiti_id;
            private String created_at;
            private String theme_image;
            private String title;

            public String getTheme_image() {
                return theme_image;
            }

            public String getTitle() {
                return title;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getTheme() {
                return theme;
            }

            public void setTheme(String theme) {
                this.theme = theme;
            }

            public String getWechat_graffiti_id() {
                return wechat_graffiti_id;
            }

            public void setWechat_graffiti_id(String wechat_graffiti_id) {
                this.wechat_graffiti_id = wechat_graffiti_id;
            }

            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }
        }
    }
}

package com.example.android.new_nds_study.course.mvp.bean;

import java.util.List;

/**
 * 课程单元（Canvas modules，回复是数组）；check 是界面上的展开状态
 */
public class ClassUnitBean {
    private int id;
    private String name;
    private List<ItemsBean> items;
    private boolean check;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public static class ItemsBean {
        private int content_id;
        private String type;
        private String title;
        private String url;
        private String external_url;

        public int getContent_id() {
            return content_id;
        }

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getExternal_url() {
            return external_url;
        }
    }
}

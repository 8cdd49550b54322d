package com.example.android.new_nds_study.condition.mvp.bean;

import java.util.List;

/**
 * 其他直播 v1/news/app/opencourses?type=6（ext.price "0"/"0.00" 免费）
 */
public class OtherLiveBean {
    private String errmsg;
    private DataBean data;

    public String getErrmsg() {
        return errmsg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String id;
            private String title;
            private String created_at;
            private String status;
            private List<String> pictures;
            private int premium;
            private ExtBean ext;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getCreated_at() {
                return created_at;
            }

            public String getStatus() {
                return status;
            }

            public List<String> getPictures() {
                return pictures;
            }

            public int getPremium() {
                return premium;
            }

            public ExtBean getExt() {
                return ext;
            }

            public static class ExtBean {
                private String price;

                public String getPrice() {
                    return price;
                }

            }

        }

    }
}

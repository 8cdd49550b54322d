package com.example.android.new_nds_study.mine.mvp.bean;

import java.util.List;

/**
 * 省市区 v1/district/china：省 → sub 市 → sub 区县；*Select 只在界面上标记选中
 */
public class ProvinceandCity {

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
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String id;
            private String name;
            private List<SubBeanX> sub;
            private boolean provinceSelect;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public List<SubBeanX> getSub() {
                return sub;
            }

            public boolean isProvinceSelect() {
                return provinceSelect;
            }

            public void setProvinceSelect(boolean provinceSelect) {
                this.provinceSelect = provinceSelect;
            }

            public static class SubBeanX {
                private String id;
                private String name;
                private List<SubBean> sub;
                private boolean citySelect;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public List<SubBean> getSub() {
                    return sub;
                }

                public boolean isCitySelect() {
                    return citySelect;
                }

                public void setCitySelect(boolean citySelect) {
                    this.citySelect = citySelect;
                }

                public static class SubBean {
                    private String id;
                    private String name;
                    private boolean select;

                    public String getId() {
                        return id;
                    }

                    public String getName() {
                        return name;
                    }

                    public boolean isSelect() {
                        return select;
                    }

                    public void setSelect(boolean select) {
                        this.select = select;
                    }
                }
            }
        }
    }
}

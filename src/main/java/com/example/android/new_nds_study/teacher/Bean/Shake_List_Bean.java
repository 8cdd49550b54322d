package com.example.android.new_nds_study.teacher.Bean;

import java.util.List;
import java.io.Serializable;

/**
 * 摇一摇抽奖列表
 */
public class Shake_List_Bean implements Serializable {
    private int errcode;
    private String errmsg;
    private DataBean data;

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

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
            private int lottery_id;
            private String name;
            private int status;
            private int duration;
            private int apptype;
            private List<PrizesBean> prizes;

            public int getLottery_id() {
                return lottery_id;
            }

            public void setLottery_id(int lottery_id) {
                this.lottery_id = lottery_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getDuration() {
                return duration;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }

            public int getApptype() {
                return apptype;
            }

            public void setApptype(int apptype) {
                this.apptype = apptype;
            }

            public List<PrizesBean> getPrizes() {
                return prizes;
            }

            public void setPrizes(List<PrizesBean> prizes) {
                this.prizes = prizes;
            }

            public static class PrizesBean implements Serializable {
                private String grade_name;
                private String img_url;
                private String name;
                private String quantity;
                private int types;

                public String getGrade_name() {
                    return grade_name;
                }

                public void setGrade_name(String grade_name) {
                    this.grade_name = grade_name;
                }

                public String getImg_url() {
                    return img_url;
                }

                public void setImg_url(String img_url) {
                    this.img_url = img_url;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getQuantity() {
                    return quantity;
                }

                public void setQuantity(String quantity) {
                    this.quantity = quantity;
                }

                public int getTypes() {
                    return types;
                }

                public void setTypes(int types) {
                    this.types = types;
                }
            }
        }
    }
}

/*
 * Models a response with an error code, an error message and a data part; the data part holds a
 * total and a list of entries, and each entry holds a nested message object. Besides its text
 * fields, each entry carries five state fields with set starting values that change only through
 * their setters. Each level's toString calls its children's toString, so printing the root prints
 * the whole tree in one string.
 */
package com.example.android.new_nds_study.course.mvp.bean;

import java.util.List;

public class MyChatBean {

    @Override
    public String toString() {
        // errmsg is quoted and data is not, so a missing data part prints as data=null while a
        // missing message prints as errmsg='null'.
        return "MyChatBean{" +
                "errcode=" + errcode +
                ", data=" + data +
                ", errmsg='" + errmsg + '\'' +
                '}';
    }

    private int errcode;
    /**
     * Null until set, so callers must check getData before reaching getList or getTotal.
     */
    private DataBean data;
    private String errmsg;

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public static class DataBean {
        @Override
        public String toString() {
            return "DataBean{" +
                    "total=" + total +
                    ", list=" + list +
                    '}';
        }

        private int total;
        /**
         * total is stored separately and is never computed from list, so it need not equal
         * list.size(); list is null until set.
         */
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

        /**
         * One entry of the list; its state fields are plain mutable values on the instance, so
         * every holder of the same instance sees a change made through a setter.
         */
        public static class ListBean {
            /**
             * showStatus 显示状态
             * askStatus 要求状态
             * isEnable 是否可以选择
             * isSelect 是否是被选择状态
             */


            @Override
            public String toString() {
                // A fresh entry prints showStatus=0, askStatus=1 and false for the three flags;
                // the nested msg prints through MsgBean.toString, or as null.
                return "ListBean{" +
                        "from='" + from + '\'' +
                        ", chat_id='" + chat_id + '\'' +
                        ", created_at='" + created_at + '\'' +
                        ", msg=" + msg +
                        ", act='" + act + '\'' +
                        ", showStatus=" + showStatus +
                        ", askStatus=" + askStatus +
                        ", isEnable=" + isEnable +
                        ", isSelect=" + isSelect +
                        ", isDianZanSelect=" + isDianZanSelect +
                        '}';
            }

            private int showStatus = 0;
            /**
             * Starts at 1, not 0, so a new entry already has askStatus 1 before any setter runs.
             */
            private int askStatus = 1;
            /**
             * The three boolean flags start false.
             */
            private boolean isEnable;
            private boolean isDianZanSelect;
            private boolean isSelect;

            public boolean isEnable() {
                return isEnable;
            }

            /**
             * The setter drops the is prefix of the field name, so the pair is isEnable and
             * setEnable; the same holds for isSelect and isDianZanSelect.
             */
            public void setEnable(boolean enable) {
                isEnable = enable;
            }

            public boolean isDianZanSelect() {
                return isDianZanSelect;
            }

            public void setDianZanSelect(boolean dianZanSelect) {
                isDianZanSelect = dianZanSelect;
            }

            public boolean isSelect() {
                return isSelect;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }

            public int getAskStatus() {
                return askStatus;
            }

            public void setAskStatus(int askStatus) {
                this.askStatus = askStatus;
            }

            public int getShowStatus() {
                return showStatus;
            }

            public void setShowStatus(int showStatus) {
                this.showStatus = showStatus;
            }


            /**
             * These fields, declared after the state accessors, are null until set; their place in
             * the class has no effect on behaviour.
             */
            private String from;
            private String chat_id;
            private String created_at;
            private MsgBean msg;
            private String act;

            public String getAct() {
                return act;
            }

            public void setAct(String act) {
                this.act = act;
            }

            public String getFrom() {
                return from;
            }

            public void setFrom(String from) {
                this.from = from;
            }

            public String getChat_id() {
                return chat_id;
            }

            public void setChat_id(String chat_id) {
                this.chat_id = chat_id;
            }

            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public MsgBean getMsg() {
                return msg;
            }

            public void setMsg(MsgBean msg) {
                this.msg = msg;
            }

            /**
             * Holds seven String fields, all null until set, with plain accessors and no logic.
             */
            public static class MsgBean {
                @Override
                public String toString() {
                    // Prints the fields in the order c, t, w, h, etag, g, city, which differs from
                    // their declaration order; each value is quoted, so a null shows as 'null'.
                    return "MsgBean{" +
                            "c='" + c + '\'' +
                            ", t='" + t + '\'' +
                            ", w='" + w + '\'' +
                            ", h='" + h + '\'' +
                            ", etag='" + etag + '\'' +
                            ", g='" + g + '\'' +
                            ", city='" + city + '\'' +
                            '}';
                }

                private String g;
                private String city;

                public String getG() {
                    return g;
                }

                public void setG(String g) {
                    this.g = g;
                }

                public String getCity() {
                    return city;
                }

                public void setCity(String city) {
                    this.city = city;
                }

                private String c;
                private String t;
                private String w;
                private String h;

                public String getT() {
                    return t;
                }

                public void setT(String t) {
                    this.t = t;
                }

                public String getW() {
                    return w;
                }

                public void setW(String w) {
                    this.w = w;
                }

                public String getH() {
                    return h;
                }

                public void setH(String h) {
                    this.h = h;
                }

                private String etag;

                public String getEtag() {
                    return etag;
                }

                public void setEtag(String etag) {
                    this.etag = etag;
                }

                public String getC() {
                    return c;
                }

                public void setC(String c) {
                    this.c = c;
                }
            }
        }
    }
}

package com.example.android.new_nds_study.course.mvp.bean;

import java.util.List;

/**
 * websocket 消息
 * act：消息类型（15 文字聊天，18 图片聊天，7 状态变更，8/10 上线，9/11 下线，12 上下课，16 表情，19 禁言等，21 异步答题）
 * mod：状态模块（NDSVIEW 大屏，NDSVIDEO 视频互动，GROUPDISCUSS 分组讨论，GLOBAL 主讲老师）
 * msg：消息内容 ContentModel，其中 mn 是具体状态，scn 是大屏上每一屏的内容
 */
public class NDMessageBean {
    private String act;
    private String mod;
    private String type;
    private String stat;
    private String etag;
    private String qaid;
    private String from;
    private String uid;
    private String did;
    private String dt;
    private String buid;
    private String os;
    private String nm;
    private String vi;
    private String hw;
    /** 聊天消息（15/18）被盒子记下的时间 */
    private String created_at;
    private ContentModel msg;

    public String getAct() {
        return act;
    }

    public void setAct(String act) {
        this.act = act;
    }

    public String getMod() {
        return mod;
    }

    public void setMod(String mod) {
        this.mod = mod;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStat() {
        return stat;
    }

    public void setStat(String stat) {
        this.stat = stat;
    }

    public String getEtag() {
        return etag;
    }

    public void setEtag(String etag) {
        this.etag = etag;
    }

    public String getQaid() {
        return qaid;
    }

    public void setQaid(String qaid) {
        this.qaid = qaid;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getDt() {
        return dt;
    }

    public void setDt(String dt) {
        this.dt = dt;
    }

    public String getBuid() {
        return buid;
    }

    public void setBuid(String buid) {
        this.buid = buid;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getNm() {
        return nm;
    }

    public void setNm(String nm) {
        this.nm = nm;
    }

    public String getVi() {
        return vi;
    }

    public void setVi(String vi) {
        this.vi = vi;
    }

    public String getHw() {
        return hw;
    }

    public void setHw(String hw) {
        this.hw = hw;
    }

    public String getCreated_at() {
        return created_at;
    }

    public ContentModel getMsg() {
        return msg;
    }

    public void setMsg(ContentModel msg) {
        this.msg = msg;
    }

    public static class ContentModel {
        private String mn;
        private String sr;
        private String st;
        private String im;
        private String bm;
        private String stat;
        private String e;
        private String c;
        private String etag;
        private String w;
        private String h;
        private String g;
        private String city;
        private String quiz_id;
        private String sign_id;
        private String cmd;
        private List<String> object1;
        private List<String> object2;
        private String liveroom;
        private String rm;
        private String ip;
        private int port;
        private String[] nl;
        private String[][] sl;
        private List<scnmodel> scn;

        public String getMn() {
            return mn;
        }

        public void setMn(String mn) {
            this.mn = mn;
        }

        public String getSr() {
            return sr;
        }

        public void setSr(String sr) {
            this.sr = sr;
        }

        public String getSt() {
            return st;
        }

        public void setSt(String st) {
            this.st = st;
        }

        public String getIm() {
            return im;
        }

        public void setIm(String im) {
            this.im = im;
        }

        public String getBm() {
            return bm;
        }

        public void setBm(String bm) {
            this.bm = bm;
        }

        public String getStat() {
            return stat;
        }

        public void setStat(String stat) {
            this.stat = stat;
        }

        public String getE() {
            return e;
        }

        public void setE(String e) {
            this.e = e;
        }

        public String getC() {
            return c;
        }

        public void setC(String c) {
            this.c = c;
        }

        public String getEtag() {
            return etag;
        }

        public void setEtag(String etag) {
            this.etag = etag;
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

        public String getQuiz_id() {
            return quiz_id;
        }

        public void setQuiz_id(String quiz_id) {
            this.quiz_id = quiz_id;
        }

        public String getSign_id() {
            return sign_id;
        }

        public void setSign_id(String sign_id) {
            this.sign_id = sign_id;
        }

        public String getCmd() {
            return cmd;
        }

        public void setCmd(String cmd) {
            this.cmd = cmd;
        }

        public List<String> getObject1() {
            return object1;
        }

        public void setObject1(List<String> object1) {
            this.object1 = object1;
        }

        public List<String> getObject2() {
            return object2;
        }

        public void setObject2(List<String> object2) {
            this.object2 = object2;
        }

        public String getLiveroom() {
            return liveroom;
        }

        public void setLiveroom(String liveroom) {
            this.liveroom = liveroom;
        }

        public String getRm() {
            return rm;
        }

        public void setRm(String rm) {
            this.rm = rm;
        }

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public int getPort() {
            return port;
        }

        public void setPort(int port) {
            this.port = port;
        }

        public String[] getNl() {
            return nl;
        }

        public void setNl(String[] nl) {
            this.nl = nl;
        }

        public String[][] getSl() {
            return sl;
        }

        public void setSl(String[][] sl) {
            this.sl = sl;
        }

        public List<scnmodel> getScn() {
            return scn;
        }

        public void setScn(List<scnmodel> scn) {
            this.scn = scn;
        }

        public static class scnmodel {
            private String mn;
            private String[] nl;
            private String rid;
            private String pg;
            private String sid;
            private String url;

            public String getMn() {
                return mn;
            }

            public void setMn(String mn) {
                this.mn = mn;
            }

            public String[] getNl() {
                return nl;
            }

            public void setNl(String[] nl) {
                this.nl = nl;
            }

            public String getRid() {
                return rid;
            }

            public void setRid(String rid) {
                this.rid = rid;
            }

            public String getPg() {
                return pg;
            }

            public void setPg(String pg) {
                this.pg = pg;
            }

            public String getSid() {
                return sid;
            }

            public void setSid(String sid) {
                this.sid = sid;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}

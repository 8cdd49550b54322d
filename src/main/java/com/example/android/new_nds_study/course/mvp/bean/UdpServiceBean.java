/*
 * Holds connection and classroom details: a ws_url object with protocol and port, plus string
 * fields for error, room, unit, udpurl, main, ip, code, course title, classroom name and oid.
 * Three fields start with fixed values instead of null, so a fresh object already reports them
 * until setters replace them. It has no logic beyond getters, setters and toString, and does not
 * implement Serializable.
 */
package com.example.android.new_nds_study.course.mvp.bean;

/*
* 获取udp服务的IP和端口号
* */
public class UdpServiceBean {
    private String error;
    private wsurlBean ws_url;
    /**
     * Starts as "1" rather than null, so getRoom_id returns that value until setRoom_id replaces
     * it.
     */
    private String room_id = "1";
    private String unit_id;
    /**
     * Starts as "11", so like room_id it is non-null from construction.
     */
    private String udpurl = "11";
    private String main;
    private String ip;
    private String code;
    private String course_title;
    /**
     * Starts as "s", so a fresh object never returns null here.
     */
    private String classroom_name = "s";
    private String oid;

    @Override
    public String toString() {
        // Prints ws_url first, ahead of error, which differs from the field order; a null ws_url
        // prints as null.
        return "UdpServiceBean{" +
                "ws_url=" + ws_url +
                ", error='" + error + '\'' +
                ", room_id='" + room_id + '\'' +
                ", unit_id='" + unit_id + '\'' +
                ", udpurl='" + udpurl + '\'' +
                ", main='" + main + '\'' +
                ", ip='" + ip + '\'' +
                ", code='" + code + '\'' +
                ", course_title='" + course_title + '\'' +
                ", classroom_name='" + classroom_name + '\'' +
                ", oid='" + oid + '\'' +
                '}';
    }

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getUnit_id() {
        return unit_id;
    }

    public void setUnit_id(String unit_id) {
        this.unit_id = unit_id;
    }

    public String getMain() {
        return main;
    }

    public void setMain(String main) {
        this.main = main;
    }

    public String getUdpurl() {
        return udpurl;
    }

    public void setUdpurl(String udpurl) {
        this.udpurl = udpurl;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCourse_title() {
        return course_title;
    }

    public void setCourse_title(String course_title) {
        this.course_title = course_title;
    }

    public String getClassroom_name() {
        return classroom_name;
    }

    public void setClassroom_name(String classroom_name) {
        this.classroom_name = classroom_name;
    }

    public wsurlBean getWs_url() {
        return ws_url;
    }

    public void setWs_url(wsurlBean ws_url) {
        this.ws_url = ws_url;
    }

    /**
     * An inner class rather than a static one, so each instance is tied to an enclosing
     * UdpServiceBean, and code outside must create it as outer.new wsurlBean().
     */
    public class wsurlBean {
        /**
         * Public as well as having accessors, so code can change these fields directly without
         * going through the setters.
         */
        public String protocol;
        /**
         * A String, so numeric use needs parsing such as Integer.parseInt, which throws
         * NumberFormatException on null or non-numeric text.
         */
        public String port;

        public String getProtocol() {
            return protocol;
        }

        public void setProtocol(String protocol) {
            this.protocol = protocol;
        }

        public String getPort() {
            return port;
        }

        public void setPort(String port) {
            this.port = port;
        }

        @Override
        public String toString() {
            return "wsurlBean{" +
                    "protocol='" + protocol + '\'' +
                    ", port='" + port + '\'' +
                    '}';
        }
    }
}

/*
 * Holds one scene entry: server-style text fields (ID, Ext, Info, CreateTime), a local File with
 * its image name, time and size text, and a nested NDSence_ItemBean. Every member is a plain
 * getter and setter, and toString prints them all, nested bean included.
 */
package com.example.android.new_nds_study.teacher.Bean;

import java.io.File;

/**
 * 获得教室里面的场景数据
 */

public class NDSenceBean {
    private String ID;
    private String Ext;
    private String Info;
    private String CreateTime;
    /**
     * A java.io.File reference only; nothing here opens or checks the file, and toString prints
     * its path.
     */
    private File file;
    private String image_name;
    /**
     * A long, so an unset time reads 0.
     */
    private long time;
    private String daxiao;
    /**
     * Null until set; toString then prints null for it.
     */
    private NDSence_ItemBean ndSence_itemBean;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getExt() {
        return Ext;
    }

    /**
     * The parameter is lowercase ext while the field is capitalised Ext, so the bare assignment
     * writes the field. If the parameter were renamed to Ext it would assign to itself; the same
     * holds for setInfo and setCreateTime.
     */
    public void setExt(String ext) {
        Ext = ext;
    }

    public String getInfo() {
        return Info;
    }

    public void setInfo(String info) {
        Info = info;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public String getImage_name() {
        return image_name;
    }

    public void setImage_name(String image_name) {
        this.image_name = image_name;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getDaxiao() {
        return daxiao;
    }

    public void setDaxiao(String daxiao) {
        this.daxiao = daxiao;
    }

    public NDSence_ItemBean getNdSence_itemBean() {
        return ndSence_itemBean;
    }

    public void setNdSence_itemBean(NDSence_ItemBean ndSence_itemBean) {
        this.ndSence_itemBean = ndSence_itemBean;
    }

    @Override
    public String toString() {
        // The nested bean is printed through its own toString, and the File through its path.
        return "NDSenceBean{" +
                "ID='" + ID + '\'' +
                ", Ext='" + Ext + '\'' +
                ", Info='" + Info + '\'' +
                ", CreateTime='" + CreateTime + '\'' +
                ", file=" + file +
                ", image_name='" + image_name + '\'' +
                ", time=" + time +
                ", daxiao='" + daxiao + '\'' +
                ", ndSence_itemBean=" + ndSence_itemBean +
                '}';
    }


}

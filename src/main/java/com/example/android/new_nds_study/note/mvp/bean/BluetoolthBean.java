/*
 * Holds one Bluetooth device entry: a name, an address, an int signal strength stored in the field
 * named getRssi, a key and a typt string. Every field is public and also has a getter and setter,
 * and toString prints all five.
 */
package com.example.android.new_nds_study.note.mvp.bean;

public class BluetoolthBean {
    public String Blename;
    public String Bleaddress;
    public int getRssi;
    public String key;
    public String typt;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public String toString() {
        // The output includes key, so logging this bean writes the key out as well.
        return "BluetoolthBean{" +
                "Blename='" + Blename + '\'' +
                ", Bleaddress='" + Bleaddress + '\'' +
                ", getRssi=" + getRssi +
                ", key='" + key + '\'' +
                ", typt='" + typt + '\'' +
                '}';
    }
    public String getTypt() {
        return typt;
    }

    public void setTypt(String typt) {
        this.typt = typt;
    }

    public String getBlename() {
        return Blename;
    }

    public void setBlename(String blename) {
        Blename = blename;
    }

    public String getBleaddress() {
        return Bleaddress;
    }

    public void setBleaddress(String bleaddress) {
        Bleaddress = bleaddress;
    }

    public int getGetRssi() {
        return getRssi;
    }

    public void setGetRssi(int getRssi) {
        this.getRssi = getRssi;
    }


}

package com.example.android.new_nds_study.note.buletooth.study;

/**
 * 笔的一个点：坐标、压力、状态（17 落笔 18 移动 20 抬笔）、笔的地址和页码
 */
public class MinobexBean {
    float x, Y;
    int Force, state, strokeNum;
    String Macaddress, pageNum;

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return Y;
    }

    public void setY(float y) {
        Y = y;
    }

    public void setForce(int force) {
        Force = force;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setMacaddress(String macaddress) {
        Macaddress = macaddress;
    }

    public String getPageNum() {
        return pageNum;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    @Override
    public String toString() {
        return "MinobexBean{x=" + x + ", Y=" + Y + ", Force=" + Force + ", state=" + state
                + ", Macaddress='" + Macaddress + "', pageNum='" + pageNum + "'}";
    }
}

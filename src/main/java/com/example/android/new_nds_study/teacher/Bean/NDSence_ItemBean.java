package com.example.android.new_nds_study.teacher.Bean;

/**
 * 场景 Info 字段里的 JSON：文件名
 */
public class NDSence_ItemBean {

    private String name;
    //文件的页数
    private int page;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}

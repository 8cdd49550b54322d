/*
 * Callback contract for the blackboard screen. It keeps three things in step: the online student
 * device list, the devices shown in the video area (tracked by list position and student id), and
 * the currently checked and zoomed items.
 */
package com.example.android.new_nds_study.teacher.fragment.blackboard;

import com.example.android.new_nds_study.teacher.Bean.Onlin_eterminal_listbean;

public interface DataListObserver {

   /* 学生列表的数据更新*/
    public void onlineListInsert(Onlin_eterminal_listbean.DataBean.ListBean data);

    /**
     * Removal takes only a String key, while insertion takes a whole ListBean, so implementations
     * must find the bean by that key.
     */
    public void onlineListRemove(String data);

    public void notifyRotateItem(Onlin_eterminal_listbean.DataBean.ListBean data);

  /*  设置当前选中的项*/
    public void currentCheckedItem(Onlin_eterminal_listbean.DataBean.ListBean data);

    /*设置当前放大的项*/
    public void currentZoomItem(Onlin_eterminal_listbean.DataBean.ListBean data);

    public Onlin_eterminal_listbean.DataBean.ListBean getCurrentCheckedItem();

    public Onlin_eterminal_listbean.DataBean.ListBean getCurrentZoomItem();

   /*  用户在视频区域点到某一个设备，立即添加到视频显示区域*/
    public void selectedListInsert(int position);

    /**在左侧(学生列表区域可再次选中)点击item使用*/
    public void selectedListRemove(int position, int studentId);

    /**用户在视频区域，移除点将进行删除点击的对象*/
    public void notifySelectedListRemove(int position, int studentId);

    /**在白板全屏和恢复时进行移除*/
    public void notifySelectedListRemoveAll();
}

/*
 * Lets list adapters ask their host to select or deselect a terminal by list index, and lets
 * presence events add or drop online terminals.
 */
package com.example.android.new_nds_study.teacher.fragment.interactive;

import com.example.android.new_nds_study.teacher.Bean.Onlin_eterminal_listbean;

/**
 * 控制在线教学终端列表和选中列表的变动
 */
public interface DataListController {

    /**
     * 添加一个在线终端到选中列表
     */
    void selectedListInsert(int indexOfOnlineList);

    void selectedListRemove(int indexOfOnlineList, int indexOfSelectedList);

    void onlineListInsert(Onlin_eterminal_listbean.DataBean.ListBean bean);

    void onlineListRemove(String bean);
}

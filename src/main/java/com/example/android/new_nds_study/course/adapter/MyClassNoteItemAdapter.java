/*
 * Inflates allnote_item_title for every entry in a list of MyAllClassNoteItemBean items; its
 * ViewHolder holds that row's title texts, add icon, title container and nested RecyclerView. It
 * also implements MyClassNoteUnitPreserentListener, so it can receive a MyNote_UnitBean through
 * success.
 */
package com.example.android.new_nds_study.course.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.note.mvp.bean.MyAllClassNoteItemBean;
import com.example.android.new_nds_study.note.mvp.bean.MyNote_UnitBean;
import com.example.android.new_nds_study.note.mvp.view.MyClassNoteUnitPreserentListener;

import java.util.List;

/**
 * Description : 课堂笔记节点item的适配器
 */

public class MyClassNoteItemAdapter extends
        RecyclerView.Adapter<MyClassNoteItemAdapter.ViewHolder> implements MyClassNoteUnitPreserentListener {
    private Context mContext;
    private String course_id;
    private String unit_id;
    public boolean isShow;
    private int mPosition;
    boolean isClick = true;
private List<MyAllClassNoteItemBean.DataBean.ListBean> beanList;
    /**
     * The list is held by reference, not copied, so later changes to it show after a notify call.
     * It must not be null, because getItemCount reads its size.
     */
    public MyClassNoteItemAdapter(List<MyAllClassNoteItemBean.DataBean.ListBean>beanList,  Context context) {
     this.beanList=beanList;
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.allnote_item_title, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so holders are pooled per
        // position; all types inflate the same layout.
        return position;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
    }

    @Override
    public int getItemCount() {
       // An empty list gives zero rows; otherwise the size is returned directly.
       if (beanList.size()!=0)
       {
           return beanList.size();
       }else
           return 0;
    }

    @Override
    public void success(MyNote_UnitBean myClassNoteUnitBean) {

    }

    /**
     * Static holder, so it keeps no reference to the adapter; its views are looked up once when
     * the row is created.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mtv_unitTitle, mtv_classTitle;
        LinearLayout mline_titles;
        ImageView mImage_add;
        RecyclerView mRecy_allItem;
        public ViewHolder(View itemView) {
            super(itemView);
            mtv_classTitle = (TextView) itemView.findViewById(R.id.tv_classTitle);
            mtv_unitTitle = (TextView) itemView.findViewById(R.id.tv_unitTitle);
            mline_titles = (LinearLayout) itemView.findViewById(R.id.line_titles);
            mImage_add = (ImageView) itemView.findViewById(R.id.img_add);
            mRecy_allItem = (RecyclerView) itemView.findViewById(R.id.recy_allitem_img);

        }
    }




}

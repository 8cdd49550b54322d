/*
 * Lists course units, each with a title row and a three-column grid of note images backed by
 * ClassNoteImgAdapter. Tapping a title row toggles the grid and keeps that open state on the
 * unit's bean. If the unit has no notes loaded, the tap fetches them through
 * MyClassNoteUnitPresenter. success then stores the result on the unit at mPosition and redraws
 * the list, so the grid is built on the next bind. A tap on a note image is passed on, with the
 * unit's course id, to the listener set through SetOnItemClickListener.
 */
package com.example.android.new_nds_study.course.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.course.mvp.presenter.MyClassNoteUnitPresenter;
import com.example.android.new_nds_study.note.mvp.bean.ClassNoteBean;
import com.example.android.new_nds_study.note.mvp.bean.MyNote_UnitBean;
import com.example.android.new_nds_study.note.mvp.view.MyClassNoteUnitPreserentListener;

import java.util.List;
import java.util.Map;

public class ClassNoteAdapter extends RecyclerView.Adapter<ClassNoteAdapter.ViewHolder> implements MyClassNoteUnitPreserentListener {
    private List<ClassNoteBean.DataBean.ListBean> beanList;
    private Context mContext;
    /**
     * Index of the last tapped title. success() writes fetched notes to this row, and each fetch
     * sets it to its own row before its result is passed on.
     */
    private int mPosition;
    /**
     * Copied into each grid adapter at bind time, so a change shows only after the rows are bound
     * again.
     */
    public boolean isShow;
    /**
     * May stay null, in which case note taps are dropped.
     */
    ClassNoteAdapter.setOnClickListener mListener;
    public void SetOnItemClickListener(ClassNoteAdapter.setOnClickListener mListener){
        this.mListener=mListener;
    }
    public ClassNoteAdapter(List<ClassNoteBean.DataBean.ListBean> beanList, Context mContext) {
        this.beanList = beanList;
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.classnote_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Returning the position gives each row its own view type, so RecyclerView never reuses one
     * row's holder for another.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.mtv_classTitle.setText(beanList.get(position).getCourse_title());
        holder.mtv_unitTitle.setText(beanList.get(position).getUnit_title());
        final List<ClassNoteBean.DataBean.ListBean.NoteListBean> note_list = beanList.get(position).getNote_list();
        final String course_id = beanList.get(position).getCourse_id();
        final String unit_id = beanList.get(position).getUnit_id();
        // A unit without a loaded note list gets no grid adapter until a fetch fills the list.
        if (note_list != null) {
            //设置网格布局
            GridLayoutManager manager = new GridLayoutManager(mContext, 3);
            ClassNoteImgAdapter adapter = new ClassNoteImgAdapter(mContext, note_list);
            adapter.isShow=isShow;
            holder.mRecy_classNote_img.setLayoutManager(manager);
            holder.mRecy_classNote_img.setAdapter(adapter);
            // The grid sends an empty map when a note is deselected, so note_id and note_url are
            // null in that case.
            adapter.getDataClick(new ClassNoteImgAdapter.SetOnClick() {
                @Override
                public void OnItemClikListener(Map<String, String> map) {
                    String note_id = map.get("note_id");
                    String note_url = map.get("note_url");
                    Log.i("note_idssss", note_id + "----" + note_url + "--------" + course_id);
                    if ( mListener!= null) {
                        mListener.onItemClick(course_id, note_id, note_url);
                    }
                }
            });
        }

        holder.mline_titles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //设置下标
                mPosition = position;
                // The open or closed state is kept on the bean, so it lasts when the row is
                // rebound.
                if (beanList.get(position).isListClick()) {
                    holder.mRecy_classNote_img.setVisibility(View.GONE);
                    beanList.get(position).setListClick(false);

                } else {
                    holder.mRecy_classNote_img.setVisibility(View.VISIBLE);
                    beanList.get(position).setListClick(true);
                }
                // A unit that already has notes only toggles; no fetch is made.
                if (note_list != null) {
                    return;
                }
                // Needs a logged-in user, because the token comes from the stored login data.
                String token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();
                MyClassNoteUnitPresenter presenter = new MyClassNoteUnitPresenter(new MyClassNoteUnitPreserentListener() {
                    @Override
                    public void success(MyNote_UnitBean myClassNoteUnitBean) {
                        mPosition = position;
                        ClassNoteAdapter.this.success(myClassNoteUnitBean);
                    }
                });
                // Requests this unit's notes with fixed arguments; the reply arrives through the
                // listener built above.
                presenter.getData(course_id, unit_id, "50", "1", token);

            }
        });
    }

    @Override
    public int getItemCount() {
        // A null or empty list shows no rows.
        if (beanList != null && beanList.size() > 0) {
            return beanList.size();
        } else {
            return 0;
        }
    }

    @Override
    public void success(MyNote_UnitBean myClassNoteUnitBean) {
        // A null result leaves every row unchanged. Otherwise the unit's notes are replaced and
        // the whole list is redrawn, which builds that unit's grid on rebind.
        if (myClassNoteUnitBean != null) {
            List<ClassNoteBean.DataBean.ListBean.NoteListBean> list = myClassNoteUnitBean.getData().getList();
            beanList.get(mPosition).setNote_list(list);
            notifyDataSetChanged();
        }

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg_classnote;
        TextView mtv_classTitle, mtv_unitTitle;
        RecyclerView mRecy_classNote_img;
        LinearLayout mline_titles;

        public ViewHolder(View itemView) {
            super(itemView);
            mRecy_classNote_img = itemView.findViewById(R.id.classnote_img_recy);
            mtv_classTitle = itemView.findViewById(R.id.tv_classTitle);
            mtv_unitTitle = itemView.findViewById(R.id.tv_unitTitle);
            mline_titles = itemView.findViewById(R.id.line_titles);
        }
    }

    /**
     * Receives the unit's course id together with the tapped note's id and cover URL.
     */
    public interface setOnClickListener{
        void onItemClick(String course_id,String  note_id,String note_url);
    }
}

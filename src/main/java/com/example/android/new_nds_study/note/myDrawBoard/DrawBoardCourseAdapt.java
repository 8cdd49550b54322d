/*
 * Lays out notes grouped by course unit using the grouped-adapter library. Each ListBean in
 * listData is one group with a header and no footer, and its note_list entries are the children
 * unless the bean is folded. Headers show course and unit titles plus an action label chosen by
 * addType, and children show a Glide cover with a mask when selected. Header-label and cover
 * clicks go to DrawBoardCourseAdaptListener; callers then change folded, addType or select and
 * call the matching update method.
 */
package com.example.android.new_nds_study.note.myDrawBoard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.note.mvp.bean.ClassNoteBean;

import java.util.List;

public class  DrawBoardCourseAdapt extends GroupedRecyclerViewAdapter{

    private static final String TAG = "DrawBoardCourseAdapt";

    Context context = null;
    /**
     * Null until setCourseBoard is called; getGroupCount reports 0 until then, so the other
     * callbacks do not read it.
     */
    private List<ClassNoteBean.DataBean.ListBean> listData;
    private DrawBoardCourseAdaptListener drawBoardCourseAdaptListener;

    public DrawBoardCourseAdapt(Context context) {
        super(context);
        this.context = context;
    }

    public void setAdaptViewHolderClick(DrawBoardCourseAdaptListener drawBoardCourseAdaptListener){
        this.drawBoardCourseAdaptListener = drawBoardCourseAdaptListener;
    }

    public void setCourseBoard(List<ClassNoteBean.DataBean.ListBean> listBean){
       this.listData = listBean;
       notifyDataChanged();
    }

    /**
     * Use when both a group's notes and its header state change; children and header are refreshed
     * as two separate notifications.
     */
    public void updateGroup(int groupPosition){
        notifyChildrenChanged(groupPosition);
        notifyHeaderChanged(groupPosition);
    }

    public void updateHeader(int groupPosition){
        notifyHeaderChanged(groupPosition);
    }

    public void updateChild(int groupPosition , int position){
        notifyChildChanged(groupPosition,position);
    }

    public void updateData(){
        notifyDataChanged();
    }

    /**
     * 修改折叠或者展开的状态
     *
     * @param isFolder      true: 折叠  false: 展开
     * @param groupPosition 对应的组位置
     */
    public void updateFolder(boolean isFolder, int groupPosition) {
        //刷新指定组中的所有内容项
        if (isFolder) {
            //组折叠删除内容
            notifyChildrenRemoved(groupPosition);
        } else {
            //组展开时显示内容
            notifyChildrenInserted(groupPosition);
        }

    }

    @Override
    public int getGroupCount() {
        return listData == null? 0 :  listData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // 获取对应Group位置的内容项条目数
        // 展开时显示列表数
        ClassNoteBean.DataBean.ListBean listBean = listData.get(groupPosition);
        // Checked before the note list, so a folded group has no children even when it has notes.
        // Set folded before calling updateFolder so this count agrees with the removal or
        // insertion.
        boolean folded = listBean.isFolded();
        Log.i(TAG, "getChildrenCount: " + folded);
        if (folded){
            return 0;
        }
        // A missing note list counts as zero children.
        return listBean.getNote_list() != null ? listBean.getNote_list().size() : 0;
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        //有Header的Group位置
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        //指定组是否有Footer
        return false;
    }

    /**
     * Every group shares one header layout; viewType is ignored.
     */
    @Override
    public int getHeaderLayout(int viewType) {
        //Header布局ID
        return R.layout.mydrawboard_header_item;
    }

    /**
     * Never inflated, because hasFooter is false for every group.
     */
    @Override
    public int getFooterLayout(int viewType) {
        //Footer布局ID
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        //内容项布局ID
        return R.layout.mydrawboard_item;
    }

    @Override
    @SuppressLint("NewApi")
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        //Header绑定
        TextView coursetextview = holder.get(R.id.drawboard_header_course);
        TextView unittextview = holder.get(R.id.drawboard_header_unit);
        ClassNoteBean.DataBean.ListBean listBean = listData.get(groupPosition);
        String courseTitle = listBean.getCourse_title();
        String unitTitle = listBean.getUnit_title();
        coursetextview.setText(courseTitle);
        unittextview.setText(unitTitle);
        TextView addview = holder.get(R.id.drawboard_header_textview);
        int addType = listBean.getAddType();
        String unit_deleted = listBean.getUnit_deleted();
        // A unit_deleted value of "1" hides the action label entirely; any other value shows it
        // and lets addType pick how it looks.
        if (unit_deleted.equals("1")){
            //说明此单元被删除了
            addview.setVisibility(View.GONE);
        }else {
            // Visibility is set explicitly because header holders are recycled and may arrive
            // hidden from a deleted unit.
            addview.setVisibility(View.VISIBLE);
            if (addType == 0){
                addview.setText("");
                // Context.getDrawable needs API 21, which the NewApi suppression covers. setBounds
                // is required because setCompoundDrawables draws at the bounds the drawable
                // already has.
                Drawable image = context.getDrawable(R.mipmap.notes_icon_add);
                image.setBounds(0,0,image.getMinimumWidth(),image.getMinimumHeight());
                addview.setCompoundDrawables(image,null,null,null);
            }else if (addType == 1){
                addview.setText("选择");
                // Clears any add icon left on a recycled header so only the text shows; addType 2
                // does the same with the 取消 label.
                addview.setCompoundDrawables(null,null,null,null);
            }else if (addType == 2){
                addview.setText("取消");
                addview.setCompoundDrawables(null,null,null,null);
            }
        }
        addview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i(TAG, "onClick: addbtn");
                if (drawBoardCourseAdaptListener !=null){
                    drawBoardCourseAdaptListener.AddTextViewClick(groupPosition);
                }
            }
        });

    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        ImageView view = holder.get(R.id.drawboard_cover);
        RelativeLayout maskview = holder.get(R.id.drawboard_maskview);
        ClassNoteBean.DataBean.ListBean listBean = listData.get(groupPosition);
        List<ClassNoteBean.DataBean.ListBean.NoteListBean> note_list = listBean.getNote_list();
        // childPosition indexes note_list directly; getChildrenCount bounds it by that list's
        // size, or by zero when folded.
        ClassNoteBean.DataBean.ListBean.NoteListBean noteListBean = note_list.get(childPosition);
        String note_cover = noteListBean.getNote_cover();
        Glide.with(context).load(note_cover).into(view);

        /**
         * 记录条目是否被选中的状态
         */
        boolean select = noteListBean.isSelect();
        // The select flag is read on each bind, so a change only shows after updateChild,
        // updateGroup or updateData rebinds the cell.
        if (select){
            maskview.setVisibility(View.VISIBLE);
        }else {
            maskview.setVisibility(View.INVISIBLE);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (drawBoardCourseAdaptListener !=null){
                    // Only the cover image is clickable, and it reports the positions captured at
                    // bind time.
                    drawBoardCourseAdaptListener.DrawBoardCourse(groupPosition,childPosition);
                }
            }
        });

    }


    public interface DrawBoardCourseAdaptListener{
       void  AddTextViewClick(int position);
       void  DrawBoardCourse(int groupPosition,int childPosition);
    }
}

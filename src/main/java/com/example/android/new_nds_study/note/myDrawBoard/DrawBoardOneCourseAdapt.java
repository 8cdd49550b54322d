/*
 * Shows one course's units as groups: listData.getList() gives one header per unit. Each unit's
 * notes are looked up by unit_id in drawboardmap, which setCourseBoard stores along with the
 * units. A group has no children when the map has no entry for its unit or the unit is folded;
 * otherwise each mapped note becomes a child with a cover and a selection mask. Only the header's
 * action label is clickable, and it reports the group position to DrawBoardOneCourseAdaptListener.
 */
package com.example.android.new_nds_study.note.myDrawBoard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.note.mvp.bean.ClassNoteBean;
import com.example.android.new_nds_study.note.mvp.bean.MyAllClassNoteItemBean;

import java.util.List;
import java.util.Map;

public class DrawBoardOneCourseAdapt extends GroupedRecyclerViewAdapter{

    private Context context;
    private MyAllClassNoteItemBean.DataBean listData;
    /**
     * Maps a unit_id to that unit's notes; a unit with no key shows only its header.
     */
    private Map<String,List<ClassNoteBean.DataBean.ListBean.NoteListBean>> drawboardmap;
    private DrawBoardOneCourseAdaptListener drawBoardOneCourseAdaptListener;

    public DrawBoardOneCourseAdapt(Context context) {
        super(context);
        this.context = context;
    }

    /**
     *
     * @param listBean  数据源
     * @param drawboardmap 画板数据
     */
    public void setCourseBoard(MyAllClassNoteItemBean.DataBean listBean, Map<String, List<ClassNoteBean.DataBean.ListBean.NoteListBean>> drawboardmap){
        // Both values are stored before the single refresh, so counting and binding see the units
        // and their notes together.
        this.drawboardmap = drawboardmap;
        this.listData = listBean;
        notifyDataChanged();
    }

    public void setHeaderEditlister(DrawBoardOneCourseAdaptListener drawBoardOneCourseAdaptListener){
        this.drawBoardOneCourseAdaptListener = drawBoardOneCourseAdaptListener;
    }

    /**
     *
     * @param groupPosition  更新组位置
     * @param postion 更新组内容位置
     */
    public void updateChild(int groupPosition,int postion){
       notifyChildChanged(groupPosition,postion);
    }

    public void updateHeader(int groupPosition){
       notifyHeaderChanged(groupPosition);
    }

    public void updateDate(){
      notifyDataChanged();
    }

    /**
     * Refreshes the whole group through the library, then its header explicitly.
     */
    public void updateGroup(int groupPosition){
       notifyGroupChanged(groupPosition);
       notifyHeaderChanged(groupPosition);
    }

    /**
     * 修改折叠或者展开的状态
     *
     * @param isFolder      true: 折叠  false: 展开
     * @param groupPosition 对应的组位置
     */
    public void updateFolded(boolean isFolder, int groupPosition) {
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
        // Zero groups when either the DataBean or its list is null.
        return listData == null || listData.getList() == null ? 0 : listData.getList().size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // 获取对应Group位置的内容项条目数
        // 展开时显示列表数
        MyAllClassNoteItemBean.DataBean.ListBean listBean = listData.getList().get(groupPosition);
        String unit_id = listBean.getUnit_id();
        // Children come from the map, keyed by this unit's id, not from the unit bean itself.
        List<ClassNoteBean.DataBean.ListBean.NoteListBean> boardbean = drawboardmap.get(unit_id);
        if (boardbean == null){
            return 0;
        }
        // Either a missing map entry or a folded unit gives zero. For example, a unit with three
        // mapped notes shows 3 children when unfolded and 0 when folded, which matches what
        // updateFolded removes or inserts.
        boolean f = listBean.isFolded();
        if (f){
            return 0;
        }
        if (boardbean == null){
            return 0;
        }
        return  boardbean != null ? boardbean.size() : 0;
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

    @Override
    public int getHeaderLayout(int viewType) {
        //Header布局ID
        return R.layout.mydrawboard_header_item;
    }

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
        MyAllClassNoteItemBean.DataBean.ListBean unitBean = listData.getList().get(groupPosition);
        String unitTitle = unitBean.getTitle();
        // The unit title goes into the course text view and the unit view is cleared, so the
        // shared header layout shows only the unit title.
        coursetextview.setText(unitTitle);
        unittextview.setText("");
        TextView addview = holder.get(R.id.drawboard_header_textview);
        // No deleted-unit check is made here, so the label's visibility is never changed. addType
        // only picks its content: 0 shows the add icon alone, 1 the 选择 text, and 2 the 取消 text.
        int addType = unitBean.getAddType();
        if (addType == 0){
            addview.setText("");
            // getDrawable needs API 21, covered by the NewApi suppression; the bounds are set
            // because setCompoundDrawables uses them as given.
            Drawable image = context.getDrawable(R.mipmap.notes_icon_add);
            image.setBounds(0,0,image.getMinimumWidth(),image.getMinimumHeight());
            addview.setCompoundDrawables(image,null,null,null);
        }else if (addType == 1){
            addview.setText("选择");
            // Removes an icon a recycled header might still hold from addType 0.
            addview.setCompoundDrawables(null,null,null,null);
        }else if (addType == 2){
            addview.setText("取消");
            addview.setCompoundDrawables(null,null,null,null);
        }

        addview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (drawBoardOneCourseAdaptListener !=null){
                    drawBoardOneCourseAdaptListener.AddTextViewClick(groupPosition);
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
        MyAllClassNoteItemBean.DataBean.ListBean listBean = listData.getList().get(groupPosition);
        String unit_id = listBean.getUnit_id();
        List<ClassNoteBean.DataBean.ListBean.NoteListBean> boardbean = drawboardmap.get(unit_id);
        // With no map entry, getChildrenCount gave 0 for this group, so the method returns without
        // binding.
        if (boardbean == null){
            return;
        }
        // childPosition indexes the mapped list, which getChildrenCount bounds by its size.
        ClassNoteBean.DataBean.ListBean.NoteListBean noteListBean = boardbean.get(childPosition);
        String note_cover = noteListBean.getNote_cover();
        Glide.with(context).load(note_cover).into(view);
        // Children get no click listener here; only the mask reflects the select flag, and
        // updateChild refreshes it.
        boolean select = noteListBean.isSelect();
        if (select){
            maskview.setVisibility(View.VISIBLE);
        }else {
            maskview.setVisibility(View.INVISIBLE);
        }
    }

    public interface DrawBoardOneCourseAdaptListener{
        void  AddTextViewClick(int groupPosition);
    }
}

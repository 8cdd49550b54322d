/*
 * Shows a unit's notes as cover images with selection checkboxes. Each tap flips the note's
 * selected flag on its bean, redraws the list and reports to the listener set through
 * getDataClick. The listener gets the note's id and cover URL when the tap selects it, and an
 * empty map when the tap clears it. The checkboxes are visible only when isShow is set, but
 * selection toggles either way.
 */
package com.example.android.new_nds_study.course.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.note.mvp.bean.ClassNoteBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassNoteImgAdapter extends RecyclerView.Adapter<ClassNoteImgAdapter.ViewHolder> {

    private Context mContext;
    private List<ClassNoteBean.DataBean.ListBean.NoteListBean> note_list;
    /**
     * Read at bind time, so set it before the list is shown or redraw after changing it.
     */
    public boolean isShow;
    SetOnClick listener;

    public ClassNoteImgAdapter(Context mContext, List<ClassNoteBean.DataBean.ListBean.NoteListBean> note_list) {
        this.mContext = mContext;
        this.note_list = note_list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.i("ddddddd2",note_list.size()+"======");
        View view = LayoutInflater.from(mContext).inflate(R.layout.timenote_fragment_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * One view type per position, so no holder is reused across notes.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        Glide.with(mContext).load(note_list.get(position).getNote_cover()).into(holder.noteitem_img);
        Log.i("dddddd", note_list.get(position).getNote_cover()+"--------");

        final ClassNoteBean.DataBean.ListBean.NoteListBean noteListBean = note_list.get(position);
        // The checkbox mirrors the bean's flag, because every row is rebound after each tap.
        if (noteListBean.isSelect()) {
            holder.mCheck_box.setChecked(true);
        } else {
            holder.mCheck_box.setChecked(false);
        }
        if (isShow) {
            holder.mCheck_box.setVisibility(View.VISIBLE);
        } else {
            holder.mCheck_box.setVisibility(View.INVISIBLE);
        }

        // getDataClick must be called before any tap, because the listener is used without a null
        // check.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noteListBean.setSelect(!noteListBean.isSelect());
                notifyDataSetChanged();
                String note_id = note_list.get(position).getNote_id();
                String note_url = note_list.get(position).getNote_cover();
                Log.i("dsaddsaxsa", note_id + "----" + note_url);
                Map<String, String> map = new HashMap<>();
                map.put("note_id", note_id);
                map.put("note_url", note_url);

                // The checkbox still shows the state from before this tap, because
                // notifyDataSetChanged rebinds later. Checked means this tap cleared the
                // selection, so an empty map is sent; unchecked means it selected the note, so its
                // id and cover URL are sent.
                if (holder.mCheck_box.isChecked()) {
                    listener.OnItemClikListener(new HashMap<String, String>());
                } else {
                    listener.OnItemClikListener(map);

                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // note_list must not be null; an empty list shows no rows.
        if (note_list.size() > 0) {
            return note_list.size();
        } else {
            return 0;
        }
    }

    public interface SetOnClick {
        void OnItemClikListener(Map<String, String> map);
    }

    public void getDataClick(SetOnClick mListener) {
        this.listener = mListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView noteitem_img;
        RelativeLayout note_relate;
        CheckBox mCheck_box;

        public ViewHolder(View itemView) {
            super(itemView);
            noteitem_img = (ImageView) itemView.findViewById(R.id.img_timenote);
            note_relate = (RelativeLayout) itemView.findViewById(R.id.timenote_relate);
            mCheck_box = itemView.findViewById(R.id.check_box);
        }
    }
}

/*
 * Shows notes in a RecyclerView whose first cell is an add tile and whose later cells show note
 * covers, so adapter position p maps to beanList entry p-1. Tapping a note downloads its file into
 * the app cache through DownloadUtil, and once that succeeds it starts NDMyDrawBaseActivity with
 * the note's url and id. Tapping the add tile starts the same activity without them. Long presses
 * on notes go to a registered onItemClickListener, and the public isShow flag, read at each bind,
 * decides whether note checkboxes show.
 */
package com.example.android.new_nds_study.note.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.note.activity.NDMyDrawBaseActivity;
import com.example.android.new_nds_study.note.mvp.bean.NoteBean;
import com.example.android.new_nds_study.util.DownLoad.DownloadUtil;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;
import com.example.android.new_nds_study.util.Singleton;

import java.io.File;
import java.util.List;

public class TimeNoteAdapter extends RecyclerView.Adapter<TimeNoteAdapter.MyViewHolder> {

    private List<NoteBean.DataBean.ListBean> beanList;
    private Context mContext;
    /**
     * Holds only the most recently inflated row, since each onCreateViewHolder call replaces it.
     */
    private View view;
    /**
     * Read during each bind of a note row: true shows its checkbox, and false hides it while
     * keeping its space (INVISIBLE, not GONE).
     */
    public boolean isShow;
    private onItemClickListener onItemClickListener;
    public TimeNoteAdapter(List<NoteBean.DataBean.ListBean> beanList, Context mContext) {
        this.beanList = beanList;
        this.mContext = mContext;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(mContext).inflate(R.layout.timenote_fragment_item, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Position 0 is the add tile, and any other position p binds beanList[p-1]; for example,
        // position 3 binds beanList[2], the third note.
        if (position!=0){
            Glide.with(mContext).load(beanList.get(position-1).getNote_cover()).into(holder.noteitem_img);
            if (isShow){
                holder.mCheck_box.setVisibility(View.VISIBLE);
            }else {
                holder.mCheck_box.setVisibility(View.INVISIBLE);
            }
            //单击的情况
            holder.note_relate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The download target is the draw_load folder under the app cache directory.
                    String path = mContext.getCacheDir().getAbsolutePath()+ File.separator+"draw_load";
                    String note_url =  beanList.get(position-1).getNote_url();
                    final String clickedNoteId = beanList.get(position-1).getNote_id();
                    LogUtil.i("note_url",note_url);
                    LogUtil.i("note_id",clickedNoteId);
                    // The draw screen opens only from onDownloadSuccess, so a tap shows nothing
                    // until the download finishes.
                    DownloadUtil.get().download(note_url, path, new DownloadUtil.OnDownloadListener() {
                        @Override
                        public void onDownloadSuccess(String Path) {
                            //跳转到绘制页面
                            LogUtil.i("down_thing_success",Path);
                            // The id passed here is the one captured with the url when the
                            // note was tapped.
                            intentDraw(note_url,clickedNoteId);
                        }

                        @Override
                        public void onDownloading(int progress) {
                            LogUtil.i("down_thing_progress","");
                        }

                        @Override
                        public void onDownloadFailed() {
                        }
                    });
                }
            });
            //长按的情况
            holder.note_relate.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // The listener's return value is passed back, so it decides whether the long
                    // press is consumed and the normal click suppressed.
                    return onItemClickListener.onLongClick(view, position);
                }
            });
        }else{
            // Holders are recycled, so a Glide load still pending from a former note row is
            // cancelled first; otherwise it could later replace the add icon.
            Glide.clear(holder.noteitem_img);
            holder.noteitem_img.setImageResource(R.mipmap.drawing_icon_add_normals);
            holder.mCheck_box.setVisibility(View.INVISIBLE);
            // Drops a long-press handler left over from a note row that used this holder before.
            holder.note_relate.setOnLongClickListener(null);
            holder.note_relate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A null url and note_id open the draw screen on a new blank note.
                    intentDraw(null,null);
                }
            });
        }



    }

//    为RecyclerView添加点击事件
    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        // Long presses on note rows call this listener's onLongClick, so it must be set before
        // rows can be long-pressed.
        this.onItemClickListener = onItemClickListener;
    }

//    定义一个onItemClickListener接口
    public interface onItemClickListener {
        void onClick(View view, int position);
        boolean onLongClick(View view, int position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView noteitem_img;
        RelativeLayout note_relate;
        CheckBox mCheck_box;
        /**
         * Looks up the cover image, the clickable row container and the checkbox once per holder,
         * so each bind reuses them.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            noteitem_img = (ImageView) itemView.findViewById(R.id.img_timenote);
            note_relate = (RelativeLayout) itemView.findViewById(R.id.timenote_relate);
            mCheck_box = (CheckBox) itemView.findViewById(R.id.check_box);
        }
    }
    private void intentDraw(String note_url,String note_id) {
        // Sent as sendData so the draw screen gets the current write status. The board reads the
        // note from its url, as the notes screens open it, not the file in the Intent.
        boolean writeStatus = Singleton.getInstance().isWriteStatus();
        // Builds the same extras for both the add tile and a downloaded note; only note_url and
        // note_id differ.
        Intent intent = new Intent(mContext, NDMyDrawBaseActivity.class);
        String title = intent.getStringExtra("title");
        intent.putExtra("title",title);
        intent.putExtra("course_id","0");
        intent.putExtra("draw_type","class");
        intent.putExtra("note_url",note_url);
        intent.putExtra("note_id",note_id);
        intent.putExtra("sendData",writeStatus);
        mContext.startActivity(intent);
    }
    @Override
    public int getItemCount() {
        // Adds one item for the add tile: three notes give 4 items, and a null or empty list still
        // gives 1, so the add tile always shows.
        if (beanList != null && beanList.size() > 0){
            return beanList.size()+1;
        }else {
            return 1;
        }

    }
}

/*
 * Lists notes as cover images and, when a cover is tapped, downloads that note's file into the app
 * cache folder "draw_load" and then opens NDMyDrawBaseActivity with the note's url and id plus the
 * course and unit ids given at construction. The NoteBean is read again on every bind and click,
 * so its list must stay in step with what the RecyclerView was last told. The item count is the
 * list size, or 0 when the list is null. Each tap also reports the position to the listener set
 * through setOnItemClickListener.
 */
package com.example.android.new_nds_study.note.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.note.activity.NDMyDrawBaseActivity;
import com.example.android.new_nds_study.note.mvp.bean.NoteBean;
import com.example.android.new_nds_study.util.DownLoad.DownloadUtil;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;

import java.io.File;

/**
 * 随时画
 */
public class AnytimeDrawAdapter extends RecyclerView.Adapter<AnytimeDrawAdapter.MyViewHolder> {

    /**
     * Used for inflating rows, for Glide loads and for starting the draw board activity.
     */
    private Context context;
    private NoteBean noteBean;
    private View view;
    /**
     * Called on every cover tap with no null check, so setOnItemClickListener has to be called
     * before the list can be tapped.
     */
    private onitemClicklistenters onitemClicklistenters;
    /**
     * Passed unchanged into the draw board Intent together with unit_id.
     */
    String course_id;
    String unit_id;
public AnytimeDrawAdapter(Context context, NoteBean noteBean,String course_id,String unit_id){
    this.context = context;
    this.noteBean = noteBean;
    this.course_id = course_id;
    this.unit_id = unit_id;
}

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached, since RecyclerView
        // attaches the row itself.
        view = LayoutInflater.from(context).inflate(R.layout.note_fragment_item,parent,false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Glide ties the load to the ImageView, so a recycled holder drops the previous row's
        // cover request.
        Glide.with(context).load(noteBean.getData().getList().get(position).getNote_cover()).into(holder.noteitem_img);
        // Captured as final so the click listener below opens the url of the row that was bound at
        // this position.
        final String note_url = noteBean.getData().getList().get(position).getNote_url();
        Log.i("note_url",note_url);
        holder.noteitem_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Download target folder inside the app's cache directory.
                String path = context.getCacheDir().getAbsolutePath()+File.separator +"draw_load";
                final String note_id = noteBean.getData().getList().get(position).getNote_id();
                Log.i("note_url",note_url);
                // Only onDownloadSuccess opens the board; a failed download does nothing and shows
                // nothing.
                DownloadUtil.get().download(note_url, path, new DownloadUtil.OnDownloadListener() {
                    @Override
                    public void onDownloadSuccess(String path) {
                        LogUtil.i("down_thing_success", path);
                        intentDraw(note_url, note_id);
                    }

                    @Override
                    public void onDownloading(int progress) {
                        LogUtil.i("down_thing_progress", "");
                    }

                    @Override
                    public void onDownloadFailed() {

                    }
                });
                // Runs as soon as download() returns, whether or not the download later succeeds.
                onitemClicklistenters.onClick(view,position);
            }
        });
    }

    /**
     * 跳转至画板activity
     */
    private void intentDraw(String note_url,String note_id) {
        Intent intent = new Intent(context, NDMyDrawBaseActivity.class);
        String title = intent.getStringExtra("title");
        intent.putExtra("title", title);
        intent.putExtra("course_id",course_id);
        intent.putExtra("unit_id",unit_id);
        // The board reads the note from its url, as the notes screens open it; the file itself
        // (often over the Intent size limit) does not travel in the Intent.
        intent.putExtra("draw_type", "class");
        intent.putExtra("note_url", note_url);
        intent.putExtra("note_id", note_id);
        context.startActivity(intent);
    }



    @Override
    public int getItemCount() {
        // A null list gives 0 rows; the bind code then indexes the same list by position.
        return noteBean.getData().getList()==null?0:noteBean.getData().getList().size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder{
        ImageView noteitem_img;
        public MyViewHolder(View itemView) {
            super(itemView);
            noteitem_img = (ImageView) itemView.findViewById(R.id.noteitem_img);
        }
    }
    /**
     * Receives the tapped view and the adapter position of the row.
     */
    public interface onitemClicklistenters{
        void onClick(View view, int position);
    }
    public void setOnItemClickListener(onitemClicklistenters onItemClickListener) {
        this.onitemClicklistenters = onItemClickListener;
    }
}

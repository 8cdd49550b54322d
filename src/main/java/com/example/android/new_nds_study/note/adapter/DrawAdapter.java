/*
 * Lists notes as cover images. Tapping a cover downloads the note's file into the cache folder
 * "draw_load", reads the whole downloaded file into a byte array and starts NDBaseDrawFragment
 * with those bytes under "panelbyte", along with the note id, course id and unit id. The row count
 * comes from the NoteBean's total field, while binding indexes its list by position, so the two
 * must agree. Each tap also reports the position to the listener set through
 * setOnItemClickListener.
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
import com.example.android.new_nds_study.note.fragment.NDBaseDrawFragment;
import com.example.android.new_nds_study.note.mvp.bean.NoteBean;
import com.example.android.new_nds_study.util.DownLoad.DownloadUtil;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 笔记详情
 */
public class DrawAdapter extends RecyclerView.Adapter<DrawAdapter.MyViewHolder> {

    private Context context;
    private NoteBean noteBean;
    private View view;
    String course_id;
    String unit_id;
    /**
     * Called on every cover tap with no null check, so it must be set before the list can be
     * tapped.
     */
    private onItemClickListener onItemClickListener;



    public DrawAdapter(Context context, NoteBean noteBean, String course_id, String unit_id) {
        this.context = context;
        this.noteBean = noteBean;
        this.course_id = course_id;
        this.unit_id = unit_id;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(context).inflate(R.layout.note_fragment_item,parent,false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Glide ties the load to the ImageView, so a recycled holder drops the previous row's
        // cover request.
        Glide.with(context).load(noteBean.getData().getList().get(position).getNote_cover()).into(holder.noteitem_img);
        final String note_url = noteBean.getData().getList().get(position).getNote_url();
        Log.i("note_url",note_url);
        holder.noteitem_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String path = context.getCacheDir().getAbsolutePath()+File.separator +"draw_load";
                final String note_id = noteBean.getData().getList().get(position).getNote_id();
                Log.i("note_url",note_url);
                // A failed download is ignored, so no screen opens for that tap.
                DownloadUtil.get().download(note_url, path, new DownloadUtil.OnDownloadListener() {
                    @Override
                    public void onDownloadSuccess(String path) {
                        LogUtil.i("down_thing_success", path);
                        // Uses the path handed back by the listener rather than the folder path
                        // built above.
                        paraseByte(path, note_id);
                    }

                    @Override
                    public void onDownloading(int progress) {
                        LogUtil.i("down_thing_progress", "");
                    }

                    @Override
                    public void onDownloadFailed() {

                    }
                });
                // Runs as soon as download() returns, independent of the download's outcome.
                onItemClickListener.onClick(view,position);
            }
        });
    }
    /**
     * 解析byte
     */
    private void paraseByte(String path, String note_id) {
        // Reads one byte per read() call until read() returns -1, so the array ends up holding the
        // whole file; for example, a 3-byte file gives imgdata of length 3. Any IOException prints
        // its trace, and no screen opens.
        try {
            InputStream inputStream = new FileInputStream(path);
            ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
            int ch;
            while ((ch = inputStream.read()) != -1) {
                bytestream.write(ch);
            }
            inputStream.close();
            // Snapshot of everything written so far, taken before the stream is closed.
            byte imgdata[] = bytestream.toByteArray();
            bytestream.close();
            intentDraw(imgdata, note_id);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转至下载图层activity
     */
    private void intentDraw(byte [] imgdata,String note_id) {
        Intent intent = new Intent(context, NDBaseDrawFragment.class);
        String title = intent.getStringExtra("title");
        intent.putExtra("title", title);
        intent.putExtra("course_id",course_id);
        intent.putExtra("unit_id",unit_id);
        // The whole file content rides in the Intent extras, whose size Android bounds by the
        // Binder transaction limit.
        intent.putExtra("panelbyte", imgdata);
        intent.putExtra("note_id", note_id);
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        // A total of 0 gives 0; any other total is used as is. For example, a total of 5 binds
        // positions 0 to 4 against the list.
        return noteBean.getData().getTotal() == 0 ? 0 :noteBean.getData().getTotal();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder{
        ImageView noteitem_img;
        public MyViewHolder(View itemView) {
            super(itemView);
            noteitem_img = (ImageView) itemView.findViewById(R.id.noteitem_img);
        }
    }
    public interface onItemClickListener{
        void onClick(View view, int position);
    }
    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}

/*
 * Shows the speech lines of the first entry in a list of ReturnVideoBean items, one text row per
 * line. A line is drawn yellow when its isIsture flag is set and black otherwise. The list arrives
 * through setNoteList, which redraws every row. Both binding and counting read barrageBean.get(0)
 * directly, so a non-empty list must be set before the adapter is attached.
 */
package com.example.android.new_nds_study.note.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.course.mvp.bean.ReturnVideoBean;

import java.util.List;

public class BarrageAdapter extends RecyclerView.Adapter<BarrageAdapter.MyViewHolder> {
    private Context context;
    private List<ReturnVideoBean.DataBean.ListBean> barrageBean;
    private View view;
    /**
     * Refreshed from the first list entry on every bind rather than kept as a snapshot.
     */
    private List<ReturnVideoBean.DataBean.ListBean.SpeechBean> speech;

    public void setNoteList(List<ReturnVideoBean.DataBean.ListBean> barrageBean) {
        this.barrageBean = barrageBean;
        notifyDataSetChanged();
    }

    private BarrageAdaptLister barrageadaptLister;

    public void setClickListener(BarrageAdaptLister barrageAdaptLister) {
        barrageadaptLister = barrageAdaptLister;
    }

    private static final String TAG = "BarrageAdapter";

    public BarrageAdapter(Context context) {
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(context).inflate(R.layout.activity_barrage_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        Log.i(TAG, "onBindViewHolder: " + barrageBean.toString());
        // Only the first entry's speech list is shown; later entries in barrageBean are not read
        // here.
        speech = barrageBean.get(0).getSpeech();
        // Both branches set the same text and differ only in colour; for example, a line with
        // isIsture true renders in color_yellow.
        if (speech.get(position).isIsture()) {
            int out_source = holder.barrage_item.getResources().getColor(R.color.color_yellow);
            holder.barrage_item.setText(speech.get(position).getT());
            holder.barrage_item.setTextColor(out_source);
        } else {
            int out_source = holder.barrage_item.getResources().getColor(R.color.black);
            holder.barrage_item.setText(speech.get(position).getT());
            holder.barrage_item.setTextColor(out_source);
        }
    }

    @Override
    public int getItemCount() {
        // A null speech list gives 0 rows; bound positions index straight into that list.
        return (barrageBean.get(0).getSpeech() != null ? barrageBean.get(0).getSpeech().size() : 0);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView barrage_item;

        public MyViewHolder(View itemView) {
            super(itemView);
            barrage_item = (TextView) itemView.findViewById(R.id.barrage_item);
        }
    }

    public interface BarrageAdaptLister {
        void BarrageAdaptClick(View view, MotionEvent event, int position);
    }
}

/*
 * Shows a scrolling list of images, with Glide loading each string in list_path into the
 * ZoomImageView of its row. The list is kept by reference and never copied, and it must not be
 * null because getItemCount calls size() on it.
 */
package com.example.android.new_nds_study.course.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.util.Course.ZoomImageView;

import java.util.ArrayList;

public class SunchRecycler_adapter extends RecyclerView.Adapter<SunchRecycler_adapter.MyViewHolder> {

    private final String TAG = "DetailsRecycler_adapter";
    /**
     * Holds only the most recently inflated row view; each call to onCreateViewHolder overwrites
     * it.
     */
    private View view;
    private Context context;
    ArrayList<String> list_path;

    public SunchRecycler_adapter(Context context, ArrayList<String> list_path) {
        this.context = context;
        this.list_path=list_path;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(context).inflate(R.layout.sunch_fragment_item, parent, false);
        return new MyViewHolder(view);
    }
    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        Glide.with(context)
                .load(list_path.get(position))
                .into(holder.sunch_images);

    }
    @Override
    public int getItemCount() {
        // Both branches return the list's size, so an empty list simply shows no rows.
        if(list_path.size()==0){
            return 0;
        }else{
            return list_path.size();
        }
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public ZoomImageView sunch_images;

        public MyViewHolder(View itemView) {
            super(itemView);
            sunch_images = itemView.findViewById(R.id.sunch_images);
        }
    }
}

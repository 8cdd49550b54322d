/*
 * Caches the cover image and selection mask of a mydrawboard_item cell, so DrawBoardAdapt can load
 * covers and toggle the mask without further lookups.
 */
package com.example.android.new_nds_study.note.myDrawBoard;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.example.android.new_nds_study.R;

public class DrawBoardViewHolder extends RecyclerView.ViewHolder {

    public ImageView coverimage;
    public RelativeLayout drawboard_maskview;

    public DrawBoardViewHolder(View itemView) {
        super(itemView);
        coverimage = itemView.findViewById(R.id.drawboard_cover);
        drawboard_maskview = itemView.findViewById(R.id.drawboard_maskview);
    }

}

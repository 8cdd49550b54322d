/*
 * Holds the image, text and button views of one evaluation row so they are looked up only once.
 */
package com.example.android.new_nds_study.mine.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class To_EvaluationViewHolder extends RecyclerView.ViewHolder {
    public final SimpleDraweeView image_to_evaluation;
    public final TextView to_evaluation_distion;
    public final Button read_to_evaluation;

    /**
     * Looks up the three views by id in the inflated row.
     */
    public To_EvaluationViewHolder(View itemView) {
        super(itemView);
        image_to_evaluation = itemView.findViewById(R.id.image_to_evaluation);
        to_evaluation_distion = itemView.findViewById(R.id.to_evaluation_distion);
        read_to_evaluation = itemView.findViewById(R.id.read_to_evaluation);
    }
}

/*
 * Shows exactly one courseware row. Each bound row gets a fixed caption and the image at the
 * constructor's URL, loaded with Glide. A tap on the row's linear layout starts
 * NDCoursePlayerActivity from the stored context.
 */
package com.example.android.new_nds_study.note.myDrawBoard;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.mine.activity.NDCoursePlayerActivity;

public class CoursewareRecyAdapter extends RecyclerView.Adapter<CoursewareRecyAdapter.MyViewHolder>{
    private static final String TAG = "CoursewareRecyAdapter";
    /**
     * Holds the most recently inflated row; it is overwritten on every onCreateViewHolder call and
     * is not read anywhere else in this class.
     */
    private View view;
    private Context context;
    /**
     * Image address loaded into every row, since all rows share this one value.
     */
    String url;

    public CoursewareRecyAdapter(FragmentActivity activity, String url) {
        this.context = activity;
        this.url=url;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(this.context).inflate(R.layout.courseware_iteml,parent,false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.text_msg_item.setText("fgdsfsjdfjsdfhjsdgfhs");
        // The context is the activity passed to the constructor, so Glide ties this load to that
        // activity's lifecycle.
        Glide.with(context).load(url).into(holder.image_item);
        //点击条目 跳转 打开课件播放界面
        holder.course_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, NDCoursePlayerActivity.class);
                // The intent carries no extras, so the player screen is not told which row was
                // tapped.
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Fixed at one row whatever the data, so onBindViewHolder is only called with position 0.
        return 1;
    }

    /**
     * Looks up the three row views once at creation, so each bind reuses them instead of searching
     * the layout again.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder{
        private LinearLayout course_lin;
        private ImageView image_item;
        private TextView text_msg_item;

        public MyViewHolder(View itemView) {
            super(itemView);
            course_lin=itemView.findViewById(R.id.course_lin);
            image_item=itemView.findViewById(R.id.image_item);
            text_msg_item=itemView.findViewById(R.id.text_msg_item);

        }
    }
}

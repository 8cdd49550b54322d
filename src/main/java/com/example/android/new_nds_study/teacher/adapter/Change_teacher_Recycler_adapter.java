/*
 * Shows a list of teachers, each row with a name, a room, a round avatar and a radio-style marker,
 * and lets one row be marked by tapping it. The caller hands in the list through
 * setTeacherShowBeanList, and the adapter keeps that same list. A tap writes is_radio flags
 * straight into the caller's beans, redraws every row and then tells the registered
 * onItemClickListener. onClick calls that listener without a null check, so setOnItemClickListener
 * must be called before the first tap.
 */
package com.example.android.new_nds_study.teacher.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.teacher.Bean.TeacherShowBean;

import java.util.List;

public class Change_teacher_Recycler_adapter extends RecyclerView.Adapter<Change_teacher_Recycler_adapter.MyViewHolder> {

    /**
     * Null until setTeacherShowBeanList is called; getItemCount then reports 0, so no bind reads
     * it. Taps change the beans inside it in place.
     */
    private List<TeacherShowBean> teacherShowBeanList;
    private Context context;
    private onItemClickListener onClickListener;
    private static final String TAG="Ch_adapter";
    public Change_teacher_Recycler_adapter(Context context) {
        this.context = context;
    }

    public List<TeacherShowBean> getTeacherShowBeanList() {
        return teacherShowBeanList;
    }

    /**
     * Replaces the list and redraws every row. A null list shows nothing.
     */
    public void setTeacherShowBeanList(List<TeacherShowBean> teacherShowBeanList) {
        this.teacherShowBeanList = teacherShowBeanList;
        notifyDataSetChanged();
    }

    /**
     * Redraws all rows without replacing the list, for when beans were changed in place.
     */
    public void updata() {
        this.notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater
                .from(context)
                .inflate(R.layout.change_teacher_recycler_adapter,parent,false);
        return new Change_teacher_Recycler_adapter.MyViewHolder(view);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        Log.i(TAG, "Change_teacher_Recycler_adapter: "+teacherShowBeanList);
        // Builds the avatar URL from the teacher id.
        String tx= NDUserTool.getHeaderImage(teacherShowBeanList.get(position).getTeacher_id()) ;
        // Both branches set an image, so a recycled row never keeps the previous row's marker.
        if(teacherShowBeanList.get(position).isIs_radio()){
            holder.mImageNormal.setImageResource(R.mipmap.icon_hover);
        }else {
            holder.mImageNormal.setImageResource(R.mipmap.icon_normal_copy);
        }
        holder.teacher_name.setText(teacherShowBeanList.get(position).getTeacher_name());
        holder.room_name.setText(teacherShowBeanList.get(position).getRoom_name());
        // Memory and disk caching are both off, so every bind fetches the avatar again.
        Glide
                .with(context)
                .load(tx)
                .asBitmap()
                .centerCrop()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE).into(new BitmapImageViewTarget(holder.teacher_image) {
            // Overridden so the loaded bitmap is shown as a circular drawable instead of as-is.
            @Override
            protected void setResource(Bitmap resource) {

                android.support.v4.graphics.drawable.RoundedBitmapDrawable circularBitmapDrawable =
                        RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                circularBitmapDrawable.setCircular(true);
                holder.teacher_image.setImageDrawable(circularBitmapDrawable);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every flag before setting one keeps at most one row marked. For
                // example, if row 0 is marked and row 2 is tapped, row 0 becomes false and row 2
                // becomes true.
                for(int i=0;i<teacherShowBeanList.size();i++){
                    teacherShowBeanList.get(i).setIs_radio(false);
                }
                teacherShowBeanList.get(position).setIs_radio(true);
                // A full redraw is needed because the row that was marked before must also switch
                // back to the normal image.
                notifyDataSetChanged();
                // position is the value captured when this row was bound.
                onClickListener.onlookClick(position, holder.mImageNormal);
            }
        });
    }

    @Override
    public int getItemCount() {
        return  teacherShowBeanList!= null ? teacherShowBeanList.size() : 0;
    }

    public void setOnItemClickListener(onItemClickListener l) {
        this.onClickListener = l;
    }

    /**
     * Looks up the row's views once per inflated layout so later binds reuse them.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView teacher_image;
        TextView teacher_name;
        TextView room_name;
        ImageView mImageNormal;
        public MyViewHolder(View itemView) {
            super(itemView);
            teacher_image=(ImageView) itemView.findViewById(R.id.teacher_image);
            teacher_name=(TextView) itemView.findViewById(R.id.teacher_name);
            room_name=(TextView) itemView.findViewById(R.id.teacher_classroom);
            mImageNormal=(ImageView)itemView.findViewById(R.id.mImageNormal);
        }
    }
    /**
     * Gets the tapped position and that row's marker view.
     */
    public interface onItemClickListener{
        public void onlookClick(int position, ImageView mImageNormal);
    }
}

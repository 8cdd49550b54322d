/*
 * Shows a second strip of courseware thumbnails, inflated from ndcourse_adapter_item_two, with one
 * highlighted item at a time. Each bean supplies the image path, display number and isclick flag.
 * onBindViewHolder styles the row from that flag. A tap on the row container rewrites the flags
 * across the whole shared list, refreshes every row and then notifies the listener set through
 * setOnItemClickListener. Because selection is stored on the beans, a caller that replaces or
 * edits the list calls updata() to redraw.
 */
package com.example.android.new_nds_study.teacher.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.teacher.Bean.NDCourseware_Image_Bean;
import com.example.android.new_nds_study.util.Glide.GlideRoundTransform;

import java.util.List;

public class NDCourse_adapter_two extends RecyclerView.Adapter<NDCourse_adapter_two.MyViewHolder>{
    private static final String TAG = "Template_Recycler_ad";
    private Context context;
    /**
     * The caller's list, not a copy; taps set isclick on these same objects.
     */
    private List<NDCourseware_Image_Bean> image_Filepaths;


    public NDCourse_adapter_two(Context context, List<NDCourseware_Image_Bean> image_Filepaths) {
        this.context = context;
        this.image_Filepaths = image_Filepaths;
    }

    //刷新
    public void updata() {
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public NDCourse_adapter_two.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View mview = LayoutInflater.from(context).inflate(R.layout.ndcourse_adapter_item_two, parent, false);
        return new NDCourse_adapter_two.MyViewHolder(mview);
    }

    @Override
    public void onBindViewHolder(@NonNull NDCourse_adapter_two.MyViewHolder holder, final int position) {
        Log.i(TAG, "onBindViewHolder: "+image_Filepaths);
        // The empty-string prefix makes this a String; an int argument to setText would be treated
        // as a resource id.
        holder.course_recycler_item_num.setText(""+image_Filepaths.get(position).getImage_position());

        //加载图片
        Glide.with(context).load(image_Filepaths.get(position).getImage_filepath())
                .centerCrop()
                .transform(new BitmapTransformation[]{new GlideRoundTransform(context, 2)})
                .into(holder.course_recycler_item_image);

        // Both the image border and the number background are set in either branch, so reused
        // holders are always restyled from the current bean.
        if (image_Filepaths.get(position).isIsclick()) {
            holder.course_recycler_item_image.setBackgroundResource(R.drawable.textview_border_origion);
            holder.course_recycler_item_num.setBackgroundResource(R.color.register_account_text_click_color);
        } else {
            holder.course_recycler_item_image.setBackgroundResource(R.drawable.timenotebook_gray);
            holder.course_recycler_item_num.setBackgroundResource(R.color.color_backs);
        }

        // Rebound on every onBindViewHolder call, so position and holder match the row currently
        // shown.
        holder.course_recycler_item_recycler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All flags go false before the tapped one is set true. With items 0 to 4 and item
                // 1 selected, tapping 3 leaves only item 3 flagged.
                for (int i = 0; i < image_Filepaths.size(); i++) {
                    image_Filepaths.get(i).setIsclick(false);
                }
                image_Filepaths.get(position).setIsclick(true);
                // The whole list is refreshed since two rows change appearance and the previous
                // selection's index is not kept.
                notifyDataSetChanged();
                // Invoked after the flags and refresh request, without a null check, so a listener
                // must already be set when the user can tap.
                onItemClickListener.onClick(view,position,holder);
            }
        });


    }

    @Override
    public int getItemCount() {
        return image_Filepaths.size();
    }

    /**
     * Holds the image, number label and clickable container from ndcourse_adapter_item_two.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView course_recycler_item_image;
        public TextView course_recycler_item_num;
        public RelativeLayout course_recycler_item_recycler;


        public MyViewHolder(View itemView) {
            super(itemView);
            course_recycler_item_image = itemView.findViewById(R.id.course_recycler_item_image);
            course_recycler_item_num = itemView.findViewById(R.id.course_recycler_item_num);
            course_recycler_item_recycler = itemView.findViewById(R.id.course_recycler_item_recycler);


        }
    }

    //点击事件
    public onItemClickListener onItemClickListener = null;

    public void setOnItemClickListener(onItemClickListener mOnItemClickListener) {
        this.onItemClickListener = mOnItemClickListener;
    }

    public interface onItemClickListener {// 定义点击事件
        void onClick(View view, int position, MyViewHolder viewHolder);
    }
}

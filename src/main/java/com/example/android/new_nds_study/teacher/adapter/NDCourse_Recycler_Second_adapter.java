/*
 * Shows courseware images as list items, each with an optional annotation text and marker. The
 * constructor receives the image list and a separate annotation list. onCreateViewHolder inflates
 * second_adapter_item. onBindViewHolder loads the image for the position with Glide, then scans
 * the annotation list for entries whose getAnnotation() equals that position. The item count
 * follows the image list only, so annotations can decorate images but never add rows. Callers that
 * change either list in place call updata() to redraw every row.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.teacher.Bean.NDAnnotationBean;
import com.example.android.new_nds_study.teacher.Bean.NDCourseware_Image_Bean;
import com.example.android.new_nds_study.util.Glide.GlideRoundTransform;

import java.util.List;

public class NDCourse_Recycler_Second_adapter extends RecyclerView.Adapter<NDCourse_Recycler_Second_adapter.MyViewHolder> {
    private static final String TAG = "Template_Recycler_ad";
    private Context context;
    /**
     * One bean per displayed item, indexed directly by adapter position; its size alone sets
     * getItemCount.
     */
    private List<NDCourseware_Image_Bean> image_Filepaths;
    /**
     * Annotations matched to images by comparing getAnnotation() with the adapter position. It may
     * be null, and onBindViewHolder handles null differently from an empty list.
     */
    private List<NDAnnotationBean> list;

    public NDCourse_Recycler_Second_adapter(Context context, List<NDCourseware_Image_Bean> image_Filepaths, List<NDAnnotationBean> list) {
        this.context = context;
        this.image_Filepaths = image_Filepaths;
        this.list=list;
    }

    //刷新
    public void updata() {
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public NDCourse_Recycler_Second_adapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View mview = LayoutInflater.from(context).inflate(R.layout.second_adapter_item, parent, false);
        return new NDCourse_Recycler_Second_adapter.MyViewHolder(mview);
    }

    @Override
    public void onBindViewHolder(@NonNull NDCourse_Recycler_Second_adapter.MyViewHolder holder, final int position) {
        Log.i(TAG, "onBindViewHolder: " + image_Filepaths);
        Log.i(TAG, "list:====== " + list);
        //加载图片
        Glide.with(context).load(image_Filepaths.get(position).getImage_filepath())
                .centerCrop()
                .transform(new BitmapTransformation[]{new GlideRoundTransform(context, 2)})
                .into(holder.soursew_second_image);

                // The text and marker are reset first because holders are reused. Without this, a
                // recycled row could keep the annotation of the position it last showed.
                holder.soursew_second_text.setText("");

                holder.soursew_Annotation.setVisibility(View.INVISIBLE);
        if (list != null) {

            // Every matching entry is applied in list order, so duplicates for one position end
            // with the last one's text. For example, entries (3, "a") and (3, "b") leave item 3
            // showing "b" with the marker visible.
            for (int i = 0; i <list.size() ; i++) {
                if (position==list.get(i).getAnnotation()){
                    holder.soursew_Annotation.setVisibility(View.VISIBLE);
                    holder.soursew_second_text.setText(list.get(i).getAnnotationS());

                }
            }

            } else {
            // Only this null branch changes second_linear. The non-null branch leaves that view's
            // visibility as it already is on the holder.
            holder.second_linear.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // An annotation whose position is outside 0..size-1 never matches a row, because rows come
        // only from the image list.
        return image_Filepaths.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView soursew_second_image;
        public TextView soursew_second_text;
        public RelativeLayout soursew_second_linear;
        public LinearLayout second_linear;
        /**
         * Shown only on rows where an annotation matched the position; it stays INVISIBLE rather
         * than GONE so the layout keeps its space.
         */
        public TextView soursew_Annotation;//标注按钮

        public MyViewHolder(View itemView) {
            super(itemView);
            soursew_second_image = itemView.findViewById(R.id.soursew_second_image);
            soursew_second_text = itemView.findViewById(R.id.soursew_second_text);
            soursew_second_linear = itemView.findViewById(R.id.soursew_second_linear);
            second_linear = itemView.findViewById(R.id.second_linear);
            soursew_Annotation = itemView.findViewById(R.id.soursew_Annotation);


        }
    }

    //点击事件
    public onItemClickListener onItemClickListener = null;

    /**
     * The field starts null, so callers that never set a listener leave it null.
     */
    public void setOnItemClickListener(onItemClickListener mOnItemClickListener) {
        this.onItemClickListener = mOnItemClickListener;
    }

    public interface onItemClickListener {// 定义点击事件
        void onClick(View view, int position, MyViewHolder viewHolder);
    }


}

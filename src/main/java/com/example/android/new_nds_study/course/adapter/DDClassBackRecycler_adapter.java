/*
 * Shows course packages in a RecyclerView that never has more than six rows. When the list has
 * more than four entries, positions 0–4 show the first five packages and position 5 is a fixed
 * "more" tile. Otherwise every entry gets its own row. Package rows show the title, the number of
 * courses, the price and a rounded Glide cover. Tapping a package posts it as a sticky EventBus
 * event and then opens the details activity; tapping "more" opens the package list activity. Both
 * kinds of row share one holder type, so each branch resets the views that the other branch
 * changes.
 */
package com.example.android.new_nds_study.course.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.course.activity.NDCoursePackageActivity;
import com.example.android.new_nds_study.course.activity.NDCoursePackageDetailsActivity;
import com.example.android.new_nds_study.course.mvp.bean.ClassBackBean;
import com.example.android.new_nds_study.course.mvp.presenter.ProPayStatePresenter;
import com.example.android.new_nds_study.util.Glide.GlideRoundTransform;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DDClassBackRecycler_adapter extends RecyclerView.Adapter<DDClassBackRecycler_adapter.MyViewHolder> {
    private static final String TAG = "DDClassBackRecycler_adapter";
    private Context context;
    private List<ClassBackBean.DataBean.ListBean> list;
    private View view;
    private ProPayStatePresenter proPayStatePresenter;

    public DDClassBackRecycler_adapter(Context context, List<ClassBackBean.DataBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        view = LayoutInflater.from(context).inflate(R.layout.nopay_class, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The screen size in pixels is read on each bind, because the image widths below are
        // percentages of it.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int heightPixels = dm.heightPixels; //获取屏幕的像素高度 px
        int widthPixels = dm.widthPixels;  //获取屏幕的像素宽度 px
        LogUtil.i(TAG, "heightPixels::" + heightPixels);
        LogUtil.i(TAG, "widthPixels::" + widthPixels);
        //判断Iitem的数量，如果>4则多出一个more课程
        if (position < 5) {
            //加载item
            holder.payclasstext.setText(list.get(position).getTitle());
            holder.peoplenum.setText("包含" + list.get(position).getCourses().size() + "个课程");
            // This is an exact string match: only "0.00" counts as free, and any other text goes
            // to the paid branch in red with a "¥" prefix.
            if (list.get(position).getPrice().equals("0.00")) {
                holder.price.setText("免费");
                // Puts back the colour taken from the layout, since a recycled holder may still
                // have the red or green set by another row.
                holder.price.setTextColor(holder.defaultPriceColors);
            } else {
                holder.price.setText("¥" + list.get(position).getPrice());
                String price_color = "#ff0000";
                holder.price.setTextColor(Color.parseColor(price_color));
            }


            // The cover's minimum width is 42.7% of the screen width. For example, a 1080 px wide
            // screen gives 1080*42.7/100 = 461.16, which is cast to 461.
            double width = 42.7;
            double height = 7.2;

            double image_w = (widthPixels * width) / 100;
            double image_h = (heightPixels * height) / 100;
            LogUtil.i(TAG, "image_w::" + image_w);
            LogUtil.i(TAG, "image_h::" + image_h);
            holder.iv_item.setMinimumWidth((int) image_w);
            // Loads the cover centre-cropped with GlideRoundTransform(context, 5), replacing
            // whatever image the recycled view showed before.
            Glide.with(context).load(list.get(position).getCover()).centerCrop().transform(new GlideRoundTransform(context, 5)).into(holder.iv_item);


            holder.freelinearlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The entry is fetched when the row is clicked, using the position captured at
                    // bind time.
                    ClassBackBean.DataBean.ListBean listBean = list.get(position);
                    // The package is posted as sticky before the activity starts, so EventBus
                    // still holds it when a later subscriber registers.
                    EventBus.getDefault().postSticky(listBean);
                    Intent intent = new Intent(context, NDCoursePackageDetailsActivity.class);
                    context.startActivity(intent);

                }

            });
            //判断Iitem的数量，如果=5则加载more课程
        } else if (position == 5) {

            // Cancels any Glide load on this recycled view first, so a cover request from an
            // earlier bind cannot overwrite the static "more" image.
            Glide.clear(holder.iv_item);
            holder.iv_item.setImageResource(R.mipmap.more_picture);

            // The "more" tile is narrower, at 10.7% of the width. For example, 1080 px gives
            // 115.56, which is cast to 115.
            double image_w = (widthPixels * 10.7) / 100;
            double image_h = (heightPixels * 7.2) / 100;
            LogUtil.i(TAG, "image_w::11" + image_w);
            LogUtil.i(TAG, "image_h::11" + image_h);
            holder.iv_item.setMinimumWidth((int) image_w);

            // Blanks the texts because this holder may have shown a package before.
            holder.payclasstext.setText("");
            holder.peoplenum.setText("");
            holder.price.setText("");

            String price_color = "#6ED4BE";
            holder.price.setTextColor(Color.parseColor(price_color));

            // Replaces any package click listener left on this holder, so the tile opens the list
            // instead of a details page.
            holder.freelinearlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(context, NDCoursePackageActivity.class);
                    context.startActivity(intent);
                }
            });


        }

    }

    @Override
    public int getItemCount() {

        // Any size above four gives exactly six rows: 12 entries → 6 and 5 entries → 6, while 4
        // entries → 4 with no "more" tile. Positions above 5 are never bound.
        if (list.size() > 4) {
            return 6;
        } else {
            return list.size();
        }
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout freelinearlayout;
        ImageView iv_item;
        TextView payclasstext, peoplenum, price;
        /**
         * Captured from the inflated layout before any bind changes the colour, so free rows can
         * restore it later.
         */
        ColorStateList defaultPriceColors;

        public MyViewHolder(View itemView) {
            super(itemView);

            freelinearlayout = (LinearLayout) itemView.findViewById(R.id.free_linearlayout);
            iv_item = (ImageView) itemView.findViewById(R.id.imageView);
            payclasstext = (TextView) itemView.findViewById(R.id.pay_class_text);
            peoplenum = (TextView) itemView.findViewById(R.id.people_num_text);
            price = (TextView) itemView.findViewById(R.id.price_text);
            defaultPriceColors = price.getTextColors();
        }
    }
}

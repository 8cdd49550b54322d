/*
 * Lists course packages, one row per ListBean, showing the title, the number of courses it holds,
 * the price, the description and a rounded cover. A tap posts the whole ListBean as a sticky
 * EventBus event and then starts NDCoursePackageDetailsActivity, which gets the package that way
 * rather than through intent extras. A null or empty list gives no rows and a toast.
 */
package com.example.android.new_nds_study.course.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.course.activity.NDCoursePackageDetailsActivity;
import com.example.android.new_nds_study.course.mvp.bean.ClassBackBean;
import com.example.android.new_nds_study.util.Glide.GlideRoundTransform;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;
import com.example.android.new_nds_study.util.Log_Toas.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class Classback_recyclerview_adapter extends RecyclerView.Adapter<Classback_recyclerview_adapter.MyViewHolder> {
    private static final String TAG = "PayClassRecycler_adapter";
    private Context context;
    /**
     * Each element is one package row; here its getCourses() is only counted.
     */
    private List<ClassBackBean.DataBean.ListBean> list;
    private View view;
    private String title;
    private String course_id;

    public Classback_recyclerview_adapter(Context context, List<ClassBackBean.DataBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(context).inflate(R.layout.classback_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        String token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();
        String uid = NDUserTool.getInstance().getUserinfoBean().getUid();

        LogUtil.i(TAG, "uid是" + uid);

        holder.payclasstext.setText(list.get(position).getTitle());
        // The row text counts the package's courses, e.g. a package with 3 courses shows 包含3个课程.
        holder.peoplenum.setText("包含" + list.get(position).getCourses().size() + "个课程");
        // The exact string "0.00" is free and takes the layout's original text colours saved in
        // the holder. Any other price turns red with a ¥ prefix, so a recycled row that showed a
        // paid price gets its default colour back.
        if (list.get(position).getPrice().equals("0.00")) {
            holder.price.setText("免费");
            holder.price.setTextColor(holder.defaultPriceColors);
        } else {
            holder.price.setText("¥"+list.get(position).getPrice());
            holder.price.setTextColor(Color.parseColor("#ff0000"));
        }
        holder.intro.setText(list.get(position).getDescription());

        Glide.with(context)
                .load(list.get(position).getCover())
                .centerCrop()
                .transform(new GlideRoundTransform(context,5))
                .into(holder.iv_item);

        // position is captured at bind, and the listener is replaced on each bind, so it follows
        // the package the row currently shows.
        holder.freelinearlayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                ClassBackBean.DataBean.ListBean listBean = list.get(position);

                // Posting sticky keeps the event in EventBus, so a subscriber that registers after
                // the activity starts still receives the latest ListBean; the post happens before
                // startActivity.
                EventBus.getDefault().postSticky(listBean);


                Intent intent = new Intent(context, NDCoursePackageDetailsActivity.class);
                context.startActivity(intent);
            }
        });


    }

    @Override
    public int getItemCount() {
        // Null and empty lists both return 0, and the 暂无数据 toast is shown on every such call.
        if (list!=null&&list.size()>0){
            return list.size();
        }
        ToastUtils.showShort(context,"暂无数据");
        return 0;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_item;
        LinearLayout freelinearlayout;
        TextView payclasstext;
        TextView peoplenum;
        TextView intro;
        TextView price;
        ColorStateList defaultPriceColors;

        public MyViewHolder(View itemView) {
            super(itemView);

            freelinearlayout = (LinearLayout)itemView.findViewById(R.id.free_linearlayout);
            iv_item = (ImageView) itemView.findViewById(R.id.imageView);
            payclasstext = (TextView)itemView.findViewById(R.id.pay_class_text);
            peoplenum = (TextView)itemView.findViewById(R.id.people_num_text);
            intro = (TextView)itemView.findViewById(R.id.item_intro);
            price = (TextView)itemView.findViewById(R.id.price_text);
            // Read right after the lookup, before any bind changes the colour, so it holds the
            // layout's default colours.
            defaultPriceColors = price.getTextColors();
        }
    }
}

/*
 * Binds the reviews in a Course_evaBean to rows that show the reviewer's avatar, nickname, star
 * rating, creation time and a collapsible comment. Each row reads entry position of the bean's
 * list, so the item count and the bound data both come from that same list.
 */
package com.example.android.new_nds_study.course.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.course.mvp.bean.Course_evaBean;
import com.example.android.new_nds_study.course.mvp.presenter.Course_evaPresenter;
import com.example.android.new_nds_study.util.CollapsibleTextView;
import com.example.android.new_nds_study.util.RatingBarView;
import com.facebook.drawee.view.SimpleDraweeView;

/***
 * 课程详情的评价适配器
 */
public class Fragment_Coures_evaAdapter extends RecyclerView.Adapter<Fragment_Coures_evaAdapter.Course_eva> {

    private final String TAG = "Coures_evaAdapter";
    private Context context;
    private View view;
    private Course_evaBean list;
    private Course_evaPresenter course_evaPresenter;

    public Fragment_Coures_evaAdapter(Context context, Course_evaBean list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public Course_eva onCreateViewHolder(ViewGroup parent, int viewType) {

        view = LayoutInflater.from(context).inflate(R.layout.fragment_course_evaitem, parent, false);
        return new Course_eva(view);
    }

    @Override
    public void onBindViewHolder(Course_eva holder, int position) {
        // The avatar string is passed as a URI to the Fresco SimpleDraweeView, which loads the
        // image.
        holder.course_eva_icon.setImageURI(list.getData().getList().get(position).getAvatar());
        holder.name_eva.setText(list.getData().getList().get(position).getNickname());
        // The rating bar is made non-clickable so it only displays the review's stars.
        holder.custom_ratingbar.setClickable(false);
        holder.custom_ratingbar.setStar(list.getData().getList().get(position).getStars(), false);
        holder.time_eva.setText(list.getData().getList().get(position).getCreated_at());
        holder.count_eva.setFlag(false);
        // The comment goes through CollapsibleTextView.setDesc, after setFlag(false) is applied to
        // the same view.
        holder.count_eva.setDesc(list.getData().getList().get(position).getComment(), TextView.BufferType.NORMAL);

    }

    @Override
    public int getItemCount() {
        // A null inner list yields zero rows. However, the bean itself and its data must be
        // non-null.
        return list.getData().getList() == null ? 0 : list.getData().getList().size();
    }

    class Course_eva extends RecyclerView.ViewHolder {
        //头像图片
        SimpleDraweeView course_eva_icon;
        //名字
        TextView name_eva;
        //内容
        //收缩
        CollapsibleTextView count_eva;

        //评分
        RatingBarView custom_ratingbar;
        //时间
        TextView time_eva;

        /**
         * The views are found once for each inflated row and then reused on every bind.
         */
        Course_eva(View view) {
            super(view);
            course_eva_icon = view.findViewById(R.id.course_eva_icon);
            name_eva = view.findViewById(R.id.name_eva);
            time_eva = view.findViewById(R.id.time_eva);
            count_eva = view.findViewById(R.id.count_eva);
            custom_ratingbar = view.findViewById(R.id.custom_ratingbar);
        }
    }

}

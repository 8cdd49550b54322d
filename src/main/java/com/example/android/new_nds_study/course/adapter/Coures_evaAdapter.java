/*
 * Binds course reviews from one Course_evaBean into RecyclerView rows inflated from
 * activity_course_evaitem. Each row shows the reviewer's avatar, nickname, a read-only star
 * rating, creation time and a collapsible comment. Each bind also compares the logged-in user's
 * uid with the reviewer's uid, but that only picks which log line is written. The row count and
 * every bind read the same nested list, getData().getList().
 */
package com.example.android.new_nds_study.course.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.course.mvp.bean.Course_evaBean;
import com.example.android.new_nds_study.course.mvp.presenter.Course_evaPresenter;
import com.example.android.new_nds_study.util.CollapsibleTextView;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;
import com.example.android.new_nds_study.util.RatingBarView;
import com.facebook.drawee.view.SimpleDraweeView;

public class Coures_evaAdapter extends RecyclerView.Adapter<Coures_evaAdapter.Course_eva> {
    private static final String TAG = "Coures_evaAdapter";
    private Context context;
    /**
     * Holds the whole response bean, and rows are looked up in it by position on every bind. There
     * is no setter, so showing other data needs a new adapter.
     */
    private Course_evaBean list;
    private View view;
    private Course_evaPresenter course_evaPresenter;

    public Coures_evaAdapter(Context context, Course_evaBean list) {
        this.context = context;
        this.list = list;
    }


    @Override
    public Course_eva onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(context).inflate(R.layout.activity_course_evaitem, parent, false);

        return new Course_eva(view);
    }

    @Override
    public void onBindViewHolder(Coures_evaAdapter.Course_eva holder, int position) {

        //得到登陆的id
        String uid = NDUserTool.getInstance().getUserinfoBean().getUid();
        LogUtil.i(TAG,"======="+uid);
        //得到评论接口的ID
        String g_uid = list.getData().getList().get(position).getUid();


        // Both branches only log, so a row is bound the same way whether or not it is the user's
        // own review.
        if(uid.equals(g_uid)){
          LogUtil.i(TAG,"UID相同=======" );

        }else{
            LogUtil.i(TAG,"UID不相同=======" );
        }

        // Each field reads getList().get(position) again, so every position below getItemCount
        // must have an entry.
        holder.course_eva_icon.setImageURI(list.getData().getList().get(position).getAvatar());
        holder.name_eva.setText(list.getData().getList().get(position).getNickname());
        // The stars are display-only: clicks are turned off, and setStar is called with false as
        // its second argument.
        holder.custom_ratingbar.setClickable(false);
        holder.custom_ratingbar.setStar(list.getData().getList().get(position).getStars(),false);
        holder.time_eva.setText(list.getData().getList().get(position).getCreated_at());
        // Set on every bind, before setDesc, so a recycled holder does not keep the flag from an
        // earlier row.
        holder.count_eva.setFlag(false);
        holder.count_eva.setDesc(list.getData().getList().get(position).getComment(), TextView.BufferType.NORMAL);

    }
    @Override
    public int getItemCount() {

            // A null list gives 0 rows, but getData() itself must not be null.
            return list.getData().getList() == null?0:list.getData().getList().size();

    }


    /**
     * Not static, so each holder keeps a reference to the adapter. Its views are found once here
     * and reused on every bind.
     */
    class Course_eva extends RecyclerView.ViewHolder {
        SimpleDraweeView course_eva_icon;
        TextView name_eva, time_eva;
        CollapsibleTextView count_eva;
        RatingBarView custom_ratingbar;

        Course_eva(View view) {
            super(view);
            course_eva_icon = (SimpleDraweeView) view.findViewById(R.id.course_eva_icon);
            name_eva = (TextView) view.findViewById(R.id.name_eva);
            time_eva = (TextView) view.findViewById(R.id.time_eva);
            count_eva = (CollapsibleTextView) view.findViewById(R.id.count_eva);
            custom_ratingbar = (RatingBarView) view.findViewById(R.id.custom_ratingbar);
        }
    }
}

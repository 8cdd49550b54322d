/*
 * Lists course announcements, one row per item of the bean's data list, showing the title, the
 * creation time and the message rendered as HTML. Rows are read straight from the Course_annBean
 * passed in, with no copying or sorting.
 */
package com.example.android.new_nds_study.course.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.course.mvp.bean.Course_annBean;

public class Coures_annAdapter extends RecyclerView.Adapter<Coures_annAdapter.Course_eva> {
    private final String TAG = "Coures_evaAdapter";
    private Context context;
    private Course_annBean list;
    private View view;

    public Coures_annAdapter(Context context, Course_annBean list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public Course_eva onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(context).inflate(R.layout.activity_course_ann_item, parent, false);
        return new Course_eva(view);
    }

    @Override
    public void onBindViewHolder(Course_eva holder, int position) {

        // getData() must be non-null here and in getItemCount.
        holder.ann_title.setText(list.getData().getList().get(position).getTitle());
        holder.ann_time.setText(list.getData().getList().get(position).getCreated_at());

        // Each "<br/>" becomes a newline before the text goes to Html.fromHtml, e.g. "a<br/>b" is
        // passed on as "a\nb".
        String title = list.getData().getList().get(position).getMessage().replaceAll("<br/>", "\n");
        holder.ann_content.setText(Html.fromHtml(title));


    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows.
        return list.getData().getList() == null ? 0 : list.getData().getList().size();
    }

    /**
     * A non-static inner holder, so each instance refers to its adapter; it only caches the three
     * text views.
     */
    class Course_eva extends RecyclerView.ViewHolder {

        TextView ann_title;
        TextView ann_time;
        TextView ann_content;


        Course_eva(View view) {
            super(view);
            ann_title = view.findViewById(R.id.ann_title);
            ann_time = view.findViewById(R.id.ann_time);
            ann_content=view.findViewById(R.id.ann_content);
        }
    }

}

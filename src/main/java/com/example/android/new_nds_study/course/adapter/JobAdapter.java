package com.example.android.new_nds_study.course.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.course.activity.NDOnlineTextActivity;
import com.example.android.new_nds_study.course.activity.NDTestMentActivity;
import com.example.android.new_nds_study.course.activity.NDUploadFilesActivity;
import com.example.android.new_nds_study.course.mvp.bean.StudentBean;

import java.util.List;

/**
 * 作业列表：每行一个作业（名称、截止时间、提交状态），点开按提交方式进入在线文本、上传文件或测验页
 */
public class JobAdapter extends RecyclerView.Adapter<JobAdapter.MyViewHolder> {
    private Context context;
    private List<StudentBean> list;

    public JobAdapter(FragmentActivity activity, List<StudentBean> list) {
        this.context = activity;
        this.list = list;
    }

    public void updateDatas() {
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.job_adapter_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final StudentBean studentBean = list.get(position);
        holder.job_title.setText(studentBean.getName());
        String due_at = studentBean.getDue_at();
        holder.job_time.setText(due_at == null ? "无截止时间" : "截止时间：" + due_at);
        String state = studentBean.getSubmitBean() == null ? null : studentBean.getSubmitBean().getWorkflow_state();
        if ("submitted".equals(state) || "graded".equals(state)) {
            holder.job_state.setText("已提交");
        } else {
            holder.job_state.setText("未提交");
        }
        holder.job_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String type = String.valueOf(studentBean.getSubmission_types());
                Class<?> target;
                if (type.contains("online_quiz")) {
                    target = NDTestMentActivity.class;
                } else if (type.contains("online_upload")) {
                    target = NDUploadFilesActivity.class;
                } else {
                    target = NDOnlineTextActivity.class;
                }
                Intent intent = new Intent(context, target);
                intent.putExtra("AssignMent", studentBean);
                intent.putExtra("starttime", studentBean.getCreated_at());
                intent.putExtra("endtime", studentBean.getDue_at());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView job_title, job_time, job_state;
        LinearLayout job_linear;

        public MyViewHolder(View itemView) {
            super(itemView);
            job_linear = (LinearLayout) itemView.findViewById(R.id.job_linear);
            job_title = (TextView) itemView.findViewById(R.id.job_title);
            job_time = (TextView) itemView.findViewById(R.id.job_time);
            job_state = (TextView) itemView.findViewById(R.id.job_state);
        }
    }
}

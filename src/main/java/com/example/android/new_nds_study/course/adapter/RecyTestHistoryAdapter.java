/*
 * Lists past quiz attempts, one row each with a running number, title, question count, creation
 * time and score. Tapping a row passes that attempt's quiz id, score and code, together with the
 * fixed type "2" and the unit id given at construction, to a listener registered through
 * setClickListener.
 */
package com.example.android.new_nds_study.course.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.course.mvp.bean.QuizHistoryListBean;

import java.util.List;

public class RecyTestHistoryAdapter extends RecyclerView.Adapter<RecyTestHistoryAdapter.MyViewHolder> {
    private int resourceId;
    private Context mContext;
    private List<QuizHistoryListBean.DataBean.ListBean> datas;
    private String unit_id;

    public RecyTestHistoryAdapter(int resourceId, Context context, List<QuizHistoryListBean.DataBean.ListBean> datas, String unit_id) {
        this.resourceId = resourceId;
        this.mContext = context;
        this.datas = datas;
        this.unit_id = unit_id;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapt_quizhistory, parent, false);


        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        Log.i("dasd", datas.size() + "--------" + datas.get(position).getTitle());

        // The int addition runs before the string join, so position 0 shows "1" and position 9
        // shows "10".
        holder.numtv.setText(position + 1 + "");
        holder.quizTitle.setText(datas.get(position).getTitle());
        holder.quiznum.setText(datas.get(position).getQuestion_count() + "题");
        holder.quizTime.setText(datas.get(position).getCreated_at());
        holder.quizScore.setText("得分:" + datas.get(position).getScore() + "分");


        holder.quizlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The entry is read when the click happens, using the position captured at bind
                // time.
                QuizHistoryListBean.DataBean.ListBean listBean = datas.get(position);
                String score = listBean.getScore();
                String quiz_id = listBean.getQuiz_id();
                String code = listBean.getCode();

                // Until setClickListener has been called, taps do nothing.
                if (mListener != null) {
                    mListener.onItemClick(position,"2",unit_id,quiz_id,score,code);
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        // An empty list and the size check both give 0; datas must not be null, because size() is
        // called on it directly.
        if (datas.size() == 0) {
            return 0;
        }
        return datas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {


        public final TextView numtv;
        public final TextView quizTitle;
        public final TextView quiznum;
        public final TextView quizTime;
        public final TextView quizScore;
        public final LinearLayout quizlayout;

        public MyViewHolder(View itemView) {
            super(itemView);
            numtv = itemView.findViewById(R.id.textnum);
            quizTitle = itemView.findViewById(R.id.quiztitle);
            quiznum = itemView.findViewById(R.id.quizammount);
            quizTime = itemView.findViewById(R.id.quiztime);
            quizScore = itemView.findViewById(R.id.quizscore);
            quizlayout=itemView.findViewById(R.id.quizlayout);
        }
    }

    /**
     * 接口
     */
    public interface setData{
        /**
         * Arguments in order: row position, type, unit id, quiz id, score and code, as taken from
         * the tapped entry.
         */
        void onItemClick(int position, String type,String ID,String quiz_id,String score,String code);
    }

    /**
     * Stays null until setClickListener is called, and a later call replaces the earlier listener.
     */
    private setData mListener;

    public void setClickListener(setData listener) {
        mListener = listener;
    }
}

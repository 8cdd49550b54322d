/*
 * Displays the answer options of a question with letter labels, using the same row layout as
 * MyRecyCardViewAdapter. It registers no click handling and shows no selection state. Binding logs
 * the question at index MyRecyTestItemAdapter.page - 1, so it depends on that static field being
 * set to at least 1 before this adapter binds.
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
import com.example.android.new_nds_study.course.mvp.bean.MyTestRecyCardViewBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyRecyOptionsAdapter extends RecyclerView.Adapter<MyRecyOptionsAdapter.ViewHolder> {

    private Context mContext;
    private MyTestRecyCardViewBean.DataBean dataBean;
    private int question_num;
    private List<MyTestRecyCardViewBean.DataBean.QuestionListBean.AnswersBean> answersBeanList;
    private List<Map<String, String>> answer_list = new ArrayList<>();
    QuizInterface quizlister;
    String[] tv_ABCD = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T",
            "U", "V", "W", "X", "Y", "Z"};
    boolean isClick = false;

    public MyRecyOptionsAdapter(Context mContext, MyTestRecyCardViewBean.DataBean dataBean, int question_num,
                                List<MyTestRecyCardViewBean.DataBean.QuestionListBean.AnswersBean> answersBeanList, QuizInterface quizlister) {
        this.mContext = mContext;
        this.dataBean = dataBean;
        this.question_num = question_num;
        this.answersBeanList = answersBeanList;
        this.quizlister=quizlister;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No click listener is attached, so the quizlister and answer_list fields are never
        // triggered from the rows.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_recycler_cardview, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // If MyRecyTestItemAdapter.page is still 0 or exceeds the question count, get() throws
        // IndexOutOfBoundsException.
        Log.i("databean的数据",dataBean.getQuestion_list().get(MyRecyTestItemAdapter.page-1).getQuestion_text()+"===");
        holder.mtv_aContent.setText(answersBeanList.get(position).getText());
        // The label depends only on position; for example, position 2 shows "C". Logging
        // tv_ABCD[i] for each option also needs the list to have at most 26 entries.
        for(int i=0;i<answersBeanList.size();i++){
            Log.i("tv_ABCD",tv_ABCD[i]+"--");
            holder.mtv_options.setText(tv_ABCD[position]);
        }
    }

    @Override
    public int getItemCount() {
        // The parsed count is only logged. The row count is the number of options, and a
        // non-numeric count still throws NumberFormatException.
        String question_count = dataBean.getQuestion_count();
        int i = Integer.parseInt(question_count);
        Log.i("question_count", i + "+++++++++++");
        Log.i("answersBeanList.size", answersBeanList.size() + "+++++++++++");
        // A null answersBeanList throws here, because this adapter, unlike MyRecyCardViewAdapter,
        // has no null check.
        return answersBeanList.size();

    }

    /**
     * Replaces the listener that was given to the constructor.
     */
    public void quizlister(QuizInterface quizlister) {
        this.quizlister = quizlister;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView mtv_options;
        private final TextView mtv_aContent;
        private final LinearLayout mline_a;

        public ViewHolder(View itemView) {

            super(itemView);
            mtv_options = (TextView)
                    itemView.findViewById(R.id.tv_options);
            mtv_aContent = (TextView)
                    itemView.findViewById(R.id.tv_AContent);
            mline_a = (LinearLayout)
                    itemView.findViewById(R.id.line_A);
        }

    }

    interface QuizInterface {
        void selectnum(List<Map<String, String>> answer_list);
    }

}

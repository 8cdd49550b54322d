/*
 * Shows a finished test for review, one row per question. Each row has a numbered title and a
 * nested vertical RecyclerView of MyTestHistoryLookAdapter. That nested adapter receives the
 * question's answers and the score entry at the same index. The row count comes from
 * question_count, so question_list and scorelist must each hold at least that many entries. The
 * nested callbacks are empty here, so nothing is collected into result_list.
 */
package com.example.android.new_nds_study.course.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.course.mvp.bean.MyTestRecyCardViewBean;
import com.example.android.new_nds_study.course.mvp.bean.MyTestScoreBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyRecyTestHistoryItemAdapter extends RecyclerView.Adapter<MyRecyTestHistoryItemAdapter.ViewHolder> {

    private Context mContext;
    private MyTestRecyCardViewBean.DataBean dataBean;
    private List<MyTestScoreBean.DataBean.ListBean> scorelist;
    private List<MyTestRecyCardViewBean.DataBean.QuestionListBean> question_list;
    private List<MyTestRecyCardViewBean.DataBean.QuestionListBean.AnswersBean> answersBeanList;
    /**
     * The fields below are overwritten on every bind and hold the values of the most recently
     * bound row.
     */
    private int options_id;
    private String current_id;
    public static int page;
    public List<Map<String, Object>> result_list=new ArrayList<>();

    public MyRecyTestHistoryItemAdapter(Context mContext, MyTestRecyCardViewBean.DataBean dataBean,
                                        List<MyTestRecyCardViewBean.DataBean.QuestionListBean> question_list,
                                        List<MyTestScoreBean.DataBean.ListBean> scorelist) {
    this.mContext=mContext;
    this.dataBean=dataBean;
    this.question_list=question_list;
    this.scorelist=scorelist;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.adapter_testrecy_item,parent,false);
        ViewHolder holder=new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The loop keeps only the last correct answer's id; for ids "3" then "7", current_id ends
        // as "7". An empty list leaves the previous value, which is null on the first bind.
        List<MyTestScoreBean.DataBean.ListBean.CorrectAnswersBean> correct_answers = scorelist.get(position).getCorrect_answers();
        for (int i=0;i<correct_answers.size();i++){
            current_id = correct_answers.get(i).getId();
        }
        Log.i("correct_answers",correct_answers.size()+"------------");
        Log.i("dsaczvczxv",current_id+"++++++");
        // The nested adapter gets a reference to this row's answer list, while the field itself is
        // overwritten by the next bind.
        answersBeanList= question_list.get(position).getAnswers();
            // page is static, so it is shared by every instance and holds the position of
            // whichever question was bound last, not necessarily the one on screen.
            page = question_list.get(position).getPosition();
            Log.i("测验","题目第"+page+"题");
            String question_text = question_list.get(position).getQuestion_text();
            Log.i("xasxaca",question_text+"==========");
            // The title joins the question's position and its text with "、", for example "3、"
            // followed by the text.
            holder.mtv_testTitle.setText(question_list.get(position).getPosition()+"、"+question_text);
            // A new layout manager and a new nested adapter are set on every bind, so a recycled
            // row is rebuilt for its new question.
            holder.mRecy_item.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,
                    false));
        // position is passed as the nested adapter's question index, and scorelist.get(position)
        // is assumed to belong to the same question.
        holder.mRecy_item.setAdapter(new MyTestHistoryLookAdapter(mContext,dataBean,position,answersBeanList
                , scorelist.get(position), new MyTestHistoryLookAdapter.QuizInterface() {
            @Override
            public void selectnum(List<Map<String, String>> answer_list) {

            }

            @Override
            public void current_idListener(List<Object> idList) {

            }
        }));

    }

    @Override
    public int getItemCount() {
            // A non-numeric count throws NumberFormatException. A count larger than question_list
            // or scorelist throws IndexOutOfBoundsException during binding.
            String question_count = dataBean.getQuestion_count();
            int i=Integer.parseInt(question_count);
            Log.i("question_count", i + "+++++++++++");
        return i;

    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private final TextView mtv_testTitle;
        private final RecyclerView mRecy_item;

        public ViewHolder(View itemView) {

            super(itemView);
            mRecy_item = (RecyclerView)
                        itemView.findViewById(R.id.recy_test_item);
            mtv_testTitle = (TextView)
                    itemView.findViewById(R.id.tv_testTitle);

        }

    }
}

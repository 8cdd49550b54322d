/*
 * Builds the test-taking screen, one row per question, with a numbered title and a nested
 * MyRecyCardViewAdapter for the options. Answers are gathered in result_list as maps of
 * question_id to that question's answer list. Each callback replaces the question's earlier entry,
 * so result_list holds at most one entry per question, ordered by when each was last answered. The
 * static page holds the last bound question's position, and MyRecyOptionsAdapter reads it.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyRecyTestItemAdapter extends RecyclerView.Adapter<MyRecyTestItemAdapter.ViewHolder> {

    private Context mContext;
    private MyTestRecyCardViewBean.DataBean dataBean;
    private List<MyTestRecyCardViewBean.DataBean.QuestionListBean> question_list;
    private List<MyTestRecyCardViewBean.DataBean.QuestionListBean.AnswersBean> answersBeanList;
    /**
     * Static and shared by all instances; it is set on every bind, so it tracks the most recently
     * bound row.
     */
    public static int page;
    public List<Map<String, Object>> result_list=new ArrayList<>();
    public MyRecyTestItemAdapter(Context mContext, MyTestRecyCardViewBean.DataBean dataBean, List<MyTestRecyCardViewBean.DataBean.QuestionListBean> question_list) {
    this.mContext=mContext;
    this.dataBean=dataBean;
    this.question_list=question_list;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.adapter_testrecy_item,parent,false);
        ViewHolder holder=new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

            // The field is overwritten on each bind; the nested adapter created below keeps its
            // own reference to this row's answers.
            answersBeanList= question_list.get(position).getAnswers();

            page = question_list.get(position).getPosition();
            Log.i("测验","题目第"+page+"题");

            // The position comes from question_list and the text from dataBean.getQuestion_list(),
            // both at the same index, so the two lists must be in the same order.
            holder.mtv_testTitle.setText(question_list.get(position).getPosition()+"、"+
                    dataBean.getQuestion_list().get(position).getQuestion_text());
            holder.mRecy_item.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,
                    false));
        // position becomes the nested adapter's question_num, which it uses to read the question
        // type from dataBean.
        holder.mRecy_item.setAdapter(new MyRecyCardViewAdapter(mContext,dataBean,position,answersBeanList,
                new MyRecyCardViewAdapter.QuizInterface() {
            @Override
            public void selectnum(List<Map<String, String>> answer_list) {
                // q_id is captured from this bind's position and compared as a String against the
                // stored maps.
                String q_id=question_list.get(position).getQuestion_id()+"";
                // Replace any earlier answer entry for this question
                for (int i=0;i<result_list.size();i++){
                    Map<String, Object> stringObjectMap = result_list.get(i);
                    // containsValue checks every value in the map. The "answers" value is a List
                    // and never equals the String, so only a matching question_id removes an
                    // entry. For example, answering question "12" twice drops the first entry and
                    // appends a new one at the end.
                    if (stringObjectMap.containsValue(q_id)){
                        result_list.remove(i);
                        break;
                    }
                }
                Map<String, Object> answer_map=new HashMap<>();
                answer_map.put("question_id",q_id);
                // The stored list is the nested adapter's own answer_list object, so later clicks
                // in that row also change the list already saved here.
                answer_map.put("answers",answer_list);
                result_list.add(answer_map);
            }
        }));

    }

    @Override
    public int getItemCount() {
            // A non-numeric count throws NumberFormatException. A count larger than question_list
            // throws IndexOutOfBoundsException during binding.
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

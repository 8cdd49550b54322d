/*
 * Renders the answer options of one question, given by question_num, with a letter label (A, B,
 * C…) taken from each option's position. Option beans carry their own selected flag, and the
 * background of each row is chosen from that flag. One click listener is attached per holder when
 * it is created. Each click updates the flags, appends the clicked answer id to answer_list,
 * passes the whole accumulated list to quizlister, and redraws every row.
 */
package com.example.android.new_nds_study.course.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyRecyCardViewAdapter extends RecyclerView.Adapter<MyRecyCardViewAdapter.ViewHolder> {

    private Context mContext;
    private MyTestRecyCardViewBean.DataBean dataBean;
    private int question_num;
    private List<MyTestRecyCardViewBean.DataBean.QuestionListBean.AnswersBean> answersBeanList;
    /**
     * Grows by one map per click and is only ever added to in this class, so the listener receives
     * every click made so far, including repeats.
     */
    private List<Map<String, String>> answer_list = new ArrayList<>();
    QuizInterface quizlister;
    /**
     * Labels are indexed by position, so an option at position 26 or higher would throw
     * ArrayIndexOutOfBoundsException.
     */
    String[] tv_ABCD = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T",
            "U", "V", "W", "X", "Y", "Z"};
    boolean isClick = false;
    boolean isSelect = true;
    private int id;
    private int mposition = -1;
    private List<Boolean> booleanList;

    public MyRecyCardViewAdapter(Context mContext, MyTestRecyCardViewBean.DataBean dataBean, int question_num,
                                 List<MyTestRecyCardViewBean.DataBean.QuestionListBean.AnswersBean> answersBeanList, QuizInterface quizlister) {
        this.mContext = mContext;
        this.dataBean = dataBean;
        this.question_num = question_num;
        this.answersBeanList = answersBeanList;
        this.quizlister=quizlister;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_recycler_cardview, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        holder.mline_a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured when the holder is
                // created, because recycled holders move between rows.
                int position = holder.getAdapterPosition();
                MyTestRecyCardViewBean.DataBean.QuestionListBean.AnswersBean answersBean = answersBeanList.get(position);
                // The question type is looked up by question_num in dataBean's list, so
                // question_num must be a valid index there.
                List<MyTestRecyCardViewBean.DataBean.QuestionListBean> question_list = dataBean.getQuestion_list();
                // Other question types toggle; multiple choice and true/false allow a single selection
                if (!question_list.get(question_num).getQuestion_type().equals("multiple_choice_question")
                        && !question_list.get(question_num).getQuestion_type().equals("true_false_question")) {
                    // This branch toggles the flag, yet it appends the id on both select and
                    // deselect; clicking option 5 twice leaves two {"id":"5"} entries.
                    boolean select = answersBean.isSelected();
                    answersBean.setSelected(!select);
                    Map<String, String> ans_map = new HashMap<>();
                    ans_map.put("id", answersBean.getId() + "");
                    answer_list.add(ans_map);
                    quizlister.selectnum(answer_list);
                } else {
                    // Single-answer types clear every flag first. The tapped option's flag is set
                    // after the callback, and notifyDataSetChanged then shows only that option as
                    // selected.
                    for (MyTestRecyCardViewBean.DataBean.QuestionListBean.AnswersBean answersBean1 : answersBeanList) {
                        answersBean1.setSelected(false);
                    }
                    id = answersBeanList.get(position).getId();
                    Log.i("boolean1",isClick+"----"+id);
                    Map<String, String> ans_map = new HashMap<>();
                    ans_map.put("id", id + "");
                    answer_list.add(ans_map);
                    quizlister.selectnum(answer_list);
                    answersBean.setSelected(true);
                }
                // All rows are rebound because a click can change the flags of other rows, such as
                // the previously selected option.
                notifyDataSetChanged();
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mtv_aContent.setText(answersBeanList.get(position).getText());
        holder.mtv_options.setText(tv_ABCD[position]);
        // Both backgrounds are loaded on each bind, and the option's selected flag picks between
        // them.
        Drawable drawable = holder.mtv_options.getResources().getDrawable(R.drawable.submit_options_select_color);
        Drawable normal_drawable = holder.mtv_options.getResources().getDrawable(R.drawable.submit_options_normal_color);
        boolean select = answersBeanList.get(position).isSelected();
        if (select) {
            holder.mtv_options.setBackground(drawable);
        } else {
            holder.mtv_options.setBackground(normal_drawable);
        }
    }

    @Override
    public int getItemCount() {
        if (answersBeanList!=null) {
            // question_count is parsed only for the log. A non-numeric value still throws
            // NumberFormatException, although the count returned comes from answersBeanList.
            String question_count = dataBean.getQuestion_count();
            int i = Integer.parseInt(question_count);
            Log.i("question_count", i + "+++++++++++");
            return answersBeanList.size();
        }
        return 0;
    }

    /**
     * Replaces the listener that was passed to the constructor.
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

    /**
     * Package-private callback. It receives the adapter's own answer_list object, not a copy.
     */
    interface QuizInterface {
        void selectnum(List<Map<String, String>> answer_list);
    }

}

/*
 * Shows the options of one answered test question as rows, each with a letter label and its text,
 * and marks how the user answered. For each row the user's answer ids from the score bean are
 * compared with the row's answer id. A picked option gets a right icon if it is also among the
 * correct answers and a wrong icon otherwise, plus a selected letter background. Any correct
 * option gets the right icon whether picked or not. Each bind then reports the row's answer id to
 * idListener. The ViewHolder keeps the inflated defaults so recycled rows start clean.
 */
package com.example.android.new_nds_study.course.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.course.mvp.bean.MyTestRecyCardViewBean;
import com.example.android.new_nds_study.course.mvp.bean.MyTestScoreBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyTestHistoryLookAdapter extends RecyclerView.Adapter<MyTestHistoryLookAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Read only by getItemCount, and only for logging.
     */
    private MyTestRecyCardViewBean.DataBean dataBean;
    private int question_num;
    private List<MyTestRecyCardViewBean.DataBean.QuestionListBean.AnswersBean> answersBeanList;
    /**
     * Not read or written anywhere in this class.
     */
    private List<Map<String, String>> answer_list = new ArrayList<>();
    /**
     * Shared by every bind and overwritten on each one, so it holds the id of whichever row was
     * bound last.
     */
    private int answer_id;
    public QuizInterface quizlister;
    /**
     * Letters for option labels by position: position 0 is "A", position 25 is "Z".
     */
    private String[] tv_ABCD = {"A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U",
            "V", "W", "X", "Y", "Z"};
    private MyTestScoreBean.DataBean.ListBean scorelist;
    public QuizInterface idListener;
    private List<MyTestScoreBean.DataBean.ListBean.CorrectAnswersBean> correct_answers;
    /**
     * Like answer_id, rewritten on every pass of the user-answer loop.
     */
    private String ids;

    public MyTestHistoryLookAdapter(Context mContext, MyTestRecyCardViewBean.DataBean dataBean, int question_num, List<MyTestRecyCardViewBean.DataBean.QuestionListBean.AnswersBean> answersBeanList, MyTestScoreBean.DataBean.ListBean scorelist, QuizInterface quizListener) {

        this.mContext = mContext;
        this.dataBean = dataBean;
        this.question_num = question_num;
        this.answersBeanList = answersBeanList;
        this.scorelist = scorelist;
        this.idListener = quizListener;
    }

    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_recycler_cardview, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mtv_aContent.setText(answersBeanList.get(position).getText());
        answer_id = answersBeanList.get(position).getId();
        // Put back the layout's own icon visibility and backgrounds, so marks left on a recycled
        // view from another row do not carry over.
        holder.mtv_options_user.setVisibility(holder.defaultUserVisibility);
        holder.mtv_options_user.setBackground(holder.defaultUserBackground);
        holder.mtv_options.setBackground(holder.defaultOptionsBackground);
        // Ids arrive as strings and answer_id is an int, so it is compared as text: id 12 becomes
        // "12".
        for (int i = 0; i < scorelist.getUser_answers().size(); i++) {

            ids = scorelist.getUser_answers().get(i).getId();

            if ((answer_id + "").equals(ids)) {
                // Stays false unless the picked id also appears in the correct answers, which
                // decides right icon versus wrong icon.
                boolean mFlag = false;

                for (int j = 0; j < scorelist.getCorrect_answers().size(); j++) {
                    String id = scorelist.getCorrect_answers().get(j).getId();
                    if (ids.equals(id)) {
                        Drawable drawbale = holder.mtv_options_user.getResources().getDrawable(R.drawable.test_icon_right2x);
                        holder.mtv_options_user.setVisibility(View.VISIBLE);
                        holder.mtv_options_user.setBackground(drawbale);
                        mFlag = true;
                    }
                }
                if (!mFlag) {
                    Drawable drawbale = holder.mtv_options_user.getResources().getDrawable(R.drawable.test_icon_wrong2x);
                    holder.mtv_options_user.setVisibility(View.VISIBLE);
                    holder.mtv_options_user.setBackground(drawbale);
                }
                // The picked option also gets the selected background on its letter, whether the
                // pick was right or wrong.
                if ((answer_id + "").equals(ids)) {
                    Drawable drawbale = holder.mtv_options.getResources().getDrawable(R.drawable.submit_options_select_color);
                    holder.mtv_options.setBackground(drawbale);
                }
            }
        }
        // Also marks correct options the user did not pick. With picks {13} and correct {12}: row
        // 13 gets the wrong icon and the selected letter, row 12 gets only the right icon, and
        // other rows stay plain.
        for(int i=0;i<scorelist.getCorrect_answers().size();i++) {
            String id_correct = scorelist.getCorrect_answers().get(i).getId();
            if (id_correct.equals(answer_id + "")) {
                Drawable drawbale = holder.mtv_options_user.getResources().getDrawable(R.drawable.test_icon_right2x);
                holder.mtv_options_user.setVisibility(View.VISIBLE);
                holder.mtv_options_user.setBackground(drawbale);
            }
        }
        // A new list on each bind, so the listener receives exactly one id per call.
        final List<Object> id_List = new ArrayList<>();

        for (int i = 0; i < answersBeanList.size(); i++) {
            Log.e("tv_ABCD", tv_ABCD[i] + "--");
            // Every pass writes the same label, the letter for this row's position.
            holder.mtv_options.setText(tv_ABCD[position]);
            answer_id = answersBeanList.get(position).getId();
        }
        id_List.add(answer_id);
        // Runs on every bind, including rebinds while scrolling, so the listener may get the same
        // id more than once.
        idListener.current_idListener(id_List);
        Log.e("answer_id", answer_id + "==============");
        Log.e("id_list", id_List.size() + "==============");

    }

    public int getItemCount() {
        String question_count = dataBean.getQuestion_count();
        // The count is parsed only for the log below; a non-numeric question_count makes parseInt
        // throw.
        int size = Integer.parseInt(question_count);
        Log.i("question_count", size + "+++++++++++");
        Log.i("answersBeanList.size", answersBeanList.size() + "+++++++++++");
        // Row count follows the answer list, not question_count.
        return answersBeanList.size();
    }
    //接口回调

        interface QuizInterface {
        void selectnum(List<Map<String, String>> answerlist);

        void current_idListener(List<Object> id_List);
    }

    public void quizlister(QuizInterface listener) {
        this.quizlister = listener;
    }

    /**
     * Replaces the listener given to the constructor.
     */
    public void setCurrent_idListener(QuizInterface idListener) {

        this.idListener = idListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView mtv_options_user;
        private final TextView mtv_aContent;
        public final TextView mtv_options;
        private final LinearLayout mline_a;
        private final int defaultUserVisibility;
        private final Drawable defaultUserBackground;
        private final Drawable defaultOptionsBackground;

        public ViewHolder(View itemView) {
            super(itemView);
            mtv_options = (TextView) itemView.findViewById(R.id.tv_options);
            mtv_options_user = (ImageView) itemView.findViewById(R.id.tv_option_user);
            mtv_aContent = (TextView) itemView.findViewById(R.id.tv_AContent);
            mline_a = (LinearLayout) itemView.findViewById(R.id.line_A);
            // Captured once per holder, before any bind changes these views, to serve as the reset
            // values.
            defaultUserVisibility = mtv_options_user.getVisibility();
            defaultUserBackground = mtv_options_user.getBackground();
            defaultOptionsBackground = mtv_options.getBackground();

        }
    }
}

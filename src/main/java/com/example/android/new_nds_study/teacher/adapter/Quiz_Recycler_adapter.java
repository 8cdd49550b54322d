/*
 * Binds a list of quizzes and surveys from a Quizlist_bean.DataBean into card rows, one for each
 * entry of data.getList(). onCreateViewHolder inflates a row, and MyViewHolder caches its views
 * along with the result button's default icon and text color. onBindViewHolder then fills in the
 * title, type badge, open count, result-button state and availability window, and wires the two
 * buttons to the single listener registered through setOnItemClickListener. formatTime shortens
 * the server's timestamps for display.
 */
package com.example.android.new_nds_study.teacher.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.teacher.Bean.Quizlist_bean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class Quiz_Recycler_adapter extends RecyclerView.Adapter<Quiz_Recycler_adapter.MyViewHolder> {
    private onItemClickListener onItemClickListener;
    private static final String TAG = "Quiz_Recycler_adapter";
    private Context context;
    /**
     * The constructor stores this reference. getItemCount reads its list size on each call, so a
     * change to the list appears only after the caller notifies the adapter.
     */
    private Quizlist_bean.DataBean data;

    public Quiz_Recycler_adapter(Context context, Quizlist_bean.DataBean data){
        this.context = context;
        this.data = data;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.quizrecyadapteritemr, parent,false);
        MyViewHolder m = new MyViewHolder(view);
        return m;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Every field below is read through data.getList().get(position), so the list needs an
        // entry at each position the RecyclerView asks for. getQuiz_type and getAttempted must be
        // non-null, because equals is called on them.
        holder.title_text.setText(data.getList().get(position).getTitle());

        /**
         *  1 为测验，其他为调查
         */
        if (data.getList().get(position).getQuiz_type().equals("1")){
            // Any value other than "1", including an empty string, gets the survey styling. Text,
            // color and border are set in both branches, so a recycled row never keeps the other
            // kind's look.
            holder.type_text.setText("测验");
            holder.type_text.setTextColor(context.getResources().getColor(R.color.color_blue));
            holder.type_text.setBackgroundResource(R.drawable.quiz_typetext_broder_blue);
        }else {
            holder.type_text.setText("调查");
            holder.type_text.setTextColor(context.getResources().getColor(R.color.register_account_text_click_color));
            holder.type_text.setBackgroundResource(R.drawable.quiz_typetext_broder_yellow);
        }
        // getAttempted is a string and is concatenated as it is, so "3" yields 已开启3次.
        holder.number_text.setText("已开启"  + data.getList().get(position).getAttempted() + "次");
        // Only an attempt count of exactly "0" grays out the result button. The click listener is
        // still attached below, so the listener decides what a click on such a row does.
        if (data.getList().get(position).getAttempted().equals("0")){
            holder.look_result_image.setImageResource(R.mipmap.test_icon_view_results_disabled);
            holder.look_result_text.setTextColor(Color.GRAY);
        }else {
            // Restores the drawable and color that the holder's constructor captured, undoing any
            // gray state a recycled row carries from an earlier bind.
            holder.look_result_image.setImageDrawable(holder.look_result_default_image);
            holder.look_result_text.setTextColor(holder.look_result_default_color);
        }
        // Both listeners call onItemClickListener without a null check, so setOnItemClickListener
        // must be called before a row can be clicked. The position passed is the one captured at
        // bind time.
        holder.look_result_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onlookClick(v, position, holder);
            }
        });
        holder.begin_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onbeginClick(v,position,holder);
            }
        });

        // Reset to VISIBLE first because the last branch below may have hidden this recycled view.
        holder.tv_time.setVisibility(View.VISIBLE);
        String quiz_unlock_at = data.getList().get(position).getQuiz_unlock_at();
        String quiz_lock_at = data.getList().get(position).getQuiz_lock_at();
        // Timestamps must match yyyy-MM-dd HH:mm:ss. A value in any other shape is shown as -- by
        // formatTime instead of failing the bind.
        String oriPattern = "yyyy-MM-dd HH:mm:ss";
        String targetPattern = "MM-dd HH:mm";
        // TextUtils.isEmpty treats null and "" alike, so either one counts as a missing bound.
        if (!TextUtils.isEmpty(quiz_unlock_at) && !TextUtils.isEmpty(quiz_lock_at)) {
            //开始时间和结束时间都有
            String startTime = formatTime(oriPattern,targetPattern,quiz_unlock_at);
            String endTime = formatTime(oriPattern,targetPattern,quiz_lock_at);
            holder.tv_time.setText(String.format("可使用日期：%s至%s", startTime,endTime));
        } else if (!TextUtils.isEmpty(quiz_unlock_at)) {
            //只有开始时间
            String startTime = formatTime(oriPattern,targetPattern,quiz_unlock_at);
            holder.tv_time.setText(String.format("可使用日期：%s开始", startTime));
        } else if (!TextUtils.isEmpty(quiz_lock_at)) {
            //只有结束时间
            String endTime = formatTime(oriPattern,targetPattern,quiz_lock_at);
            holder.tv_time.setText(String.format("可使用日期：%s结束", endTime));
        } else {
            holder.tv_time.setVisibility(View.GONE);
        }
    }

    /**
     * Parses time with oriPattern and rewrites it with tarPattern in the default locale. With the
     * patterns used above, a full date-time loses its year and seconds. A ParseException is
     * printed and replaced by "--", so callers always get a string.
     */
    private String formatTime(String oriPattern,String tarPattern,String time){
        SimpleDateFormat originFormat = new SimpleDateFormat(oriPattern, Locale.getDefault());
        SimpleDateFormat format = new SimpleDateFormat(tarPattern, Locale.getDefault());
        String result;
        try {
            result = format.format(originFormat.parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
            result = "--";
        }
        return result;
    }

    @Override
    public int getItemCount() {
        // Returns 0 when either the bean or its list is null, so an adapter built with null data
        // shows an empty list.
        if (data != null && data.getList() != null){
            return data.getList().size();
        }
        return 0;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder{
       TextView type_text;
       TextView title_text;
       TextView time_text;
       TextView number_text;
       TextView look_result_text;
       TextView tv_time;
        ImageView look_result_image;
        RelativeLayout look_result_lin;
        RelativeLayout begin_lin;
        Drawable look_result_default_image;
        ColorStateList look_result_default_color;
        public MyViewHolder(View itemView) {
            super(itemView);
           type_text = (TextView)itemView.findViewById(R.id.type_text);
           title_text = (TextView)itemView.findViewById(R.id.title_text);
           time_text = (TextView)itemView.findViewById(R.id.time_text);
           number_text = (TextView)itemView.findViewById(R.id.number_text);
            look_result_lin = (RelativeLayout) itemView.findViewById(R.id.look_resule_lin);
            begin_lin = (RelativeLayout)itemView.findViewById(R.id.begin_lin);
            look_result_image =(ImageView)itemView.findViewById(R.id.look__result_image);
            look_result_text = (TextView)itemView.findViewById(R.id.look_resule_text);
            tv_time = (TextView)itemView.findViewById(R.id.tv_time);
            // Read once from the freshly inflated layout, before any bind changes them, so
            // onBindViewHolder can restore the enabled look on recycled rows.
            look_result_default_image = look_result_image.getDrawable();
            look_result_default_color = look_result_text.getTextColors();
        }
    }

    public void setOnItemClickListener(Quiz_Recycler_adapter.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    /**
     * Both callbacks receive the clicked view, the bound position and its holder, so the
     * implementer can update that row directly.
     */
    public  interface onItemClickListener{
        void onbeginClick(View view, int position, MyViewHolder holder);
        void onlookClick(View view,int position,MyViewHolder holder);
    }
}

/*
 * Shows the courses of one course package as rows with a cover, title, description, price and up
 * to four teacher names, and sends a tapped row to one of two screens. Binding fills each row by
 * position from list.getCourses() and refreshes the login token and uid from NDUserTool into
 * fields. A tap sends the row's course id, uid and token to a JudgeUserPresenter, and its reply
 * reaches success. success reads errcode and starts NDEachClassActivity when it is 0, or
 * NDClassDetailsActivity otherwise, passing course_id and title. The adapter implements
 * JudgeUserPresenterListener itself, but each tap gives the presenter its own lambda, which sets
 * that row's id and title before calling success.
 */
package com.example.android.new_nds_study.course.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.course.activity.NDClassDetailsActivity;
import com.example.android.new_nds_study.course.activity.NDEachClassActivity;
import com.example.android.new_nds_study.course.mvp.bean.ClassBackBean;
import com.example.android.new_nds_study.course.mvp.bean.JudgeUserBean;
import com.example.android.new_nds_study.course.mvp.presenter.JudgeUserPresenter;
import com.example.android.new_nds_study.course.mvp.view.JudgeUserPresenterListener;
import com.example.android.new_nds_study.util.ClickUtil.NoDoubleClickListener;
import com.example.android.new_nds_study.util.Glide.GlideRoundTransform;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;

public class Classback_RecyAdapter extends RecyclerView.Adapter<Classback_RecyAdapter.MyViewHolder> implements JudgeUserPresenterListener {

    private static final String TAG = "Classback_RecyAdapter";
    /**
     * Error code of the latest reply; 0 opens the course screen and any other value opens the
     * details screen.
     */
    private int errcode;
    /**
     * Written by the tap's reply lambda just before success runs, then read there as the
     * "course_id" extra.
     */
    private String course_id;
    private Context context;
    private View view;
    /**
     * The package whose getCourses() supplies both the row count and every row's data.
     */
    private ClassBackBean.DataBean.ListBean list;
    /**
     * token and uid are overwritten on every bind, and the tap listener reads these fields at tap
     * time, so a tap uses the values from the most recent bind of any row.
     */
    private String token;
    private String uid;
    private JudgeUserBean judgeUserBean;
    /**
     * title and course_id are set from each tap's own row just before success reads them, so
     * success uses the row its reply belongs to.
     */
    private String title;

    public Classback_RecyAdapter(Context context, ClassBackBean.DataBean.ListBean list) {
        this.context = context;
        this.list = list;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        view = LayoutInflater.from(context).inflate(R.layout.classback_recyitem, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // Both values are re-read on each bind, so a token stored later in NDUserTool reaches the
        // next tap without rebuilding the adapter.
        token=NDUserTool.getInstance().getLoginBean().getData().getAccess_token();
        uid= NDUserTool.getInstance().getUserinfoBean().getUid();

        LogUtil.i(TAG, "uid是" + uid);

        LogUtil.i("positionP:::",position+"");
        LogUtil.i(TAG, "list的长度是" + String.valueOf(list.getCourses().get(position)));

        // centerCrop fills the image view before GlideRoundTransform is applied to the cover.
        Glide.with(context)
                .load(list.getCourses().get(position).getCover())
                .centerCrop()
                .transform(new GlideRoundTransform(context,5))
                .into(holder.classback_image);

        holder.classback_title.setText(list.getCourses().get(position).getTitle());
        holder.classback_mess.setText(list.getCourses().get(position).getDescription());

        String price = list.getCourses().get(position).getPrice();
        LogUtil.i(TAG,"price::::"+price);

        // Only the exact string "0.00" counts as free and shows 免费 in green; any other price is
        // shown in red with a ¥ prefix, e.g. "99.00" becomes ¥99.00. Both branches set the colour
        // because a recycled holder would otherwise keep the previous row's colour.
        if (price.equals("0.00")){
            holder.classback_teacheprice.setText("免费");
            holder.classback_teacheprice.setTextColor(Color.parseColor("#6ED4BE"));
        }else {
            holder.classback_teacheprice.setTextColor(Color.parseColor("#ff0000"));
            holder.classback_teacheprice.setText("¥"+list.getCourses().get(position).getPrice());
        }

        // The extra name views are hidden first; each branch shows the ones it fills.
        holder.classback_teachername1.setVisibility(View.GONE);
        holder.classback_teachername2.setVisibility(View.GONE);
        holder.classback_teachername3.setVisibility(View.GONE);
        // With zero teachers the name is cleared and the avatar is left untouched.
        if (list.getCourses().get(position).getTeachers().size()==0){
            holder.classback_teachername.setText("");
        }else if (list.getCourses().get(position).getTeachers().size()==2){
            // Names are joined with 、 on every shown view but the last, e.g. teachers A and B
            // display as "A、" and "B". The avatar always comes from the first teacher.
            holder.classback_teachername1.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(list.getCourses().get(position).getTeachers().get(0).getTeacher_avatar())
                    .into(holder.classback_teacherimage);
            holder.classback_teachername.setText(list.getCourses().get(position).getTeachers().get(0).getTeacher_nickname()+"、");
            holder.classback_teachername1.setText(list.getCourses().get(position).getTeachers().get(1).getTeacher_nickname());
        }else if (list.getCourses().get(position).getTeachers().size()==3){
            holder.classback_teachername1.setVisibility(View.VISIBLE);
            holder.classback_teachername2.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(list.getCourses().get(position).getTeachers().get(0).getTeacher_avatar())
                    .into(holder.classback_teacherimage);
            holder.classback_teachername.setText(list.getCourses().get(position).getTeachers().get(0).getTeacher_nickname()+"、");
            holder.classback_teachername1.setText(list.getCourses().get(position).getTeachers().get(1).getTeacher_nickname()+"、");
            holder.classback_teachername2.setText(list.getCourses().get(position).getTeachers().get(2).getTeacher_nickname());
        }else if (list.getCourses().get(position).getTeachers().size()>3){
            // With more than three teachers only the first four names are shown, so a fifth
            // teacher never appears.
            holder.classback_teachername1.setVisibility(View.VISIBLE);
            holder.classback_teachername2.setVisibility(View.VISIBLE);
            holder.classback_teachername3.setVisibility(View.VISIBLE);

            Glide.with(context)
                    .load(list.getCourses().get(position).getTeachers().get(0).getTeacher_avatar())
                    .into(holder.classback_teacherimage);
            holder.classback_teachername.setText(list.getCourses().get(position).getTeachers().get(0).getTeacher_nickname()+"、");
            holder.classback_teachername1.setText(list.getCourses().get(position).getTeachers().get(1).getTeacher_nickname()+"、");
            holder.classback_teachername2.setText(list.getCourses().get(position).getTeachers().get(2).getTeacher_nickname()+"、");
            holder.classback_teachername3.setText(list.getCourses().get(position).getTeachers().get(3).getTeacher_nickname());
        } else {
            // Reached only with exactly one teacher, because sizes 0, 2, 3 and above 3 are handled
            // above; that single name gets no separator.
            Glide.with(context)
                    .load(list.getCourses().get(position).getTeachers().get(0).getTeacher_avatar())
                    .into(holder.classback_teacherimage);
            holder.classback_teachername.setText(list.getCourses().get(position).getTeachers().get(0).getTeacher_nickname());
        }

        // The listener is replaced on every bind, so a recycled row fires for the position it was
        // bound to last.
        holder.classback_linear.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // position is the value captured when the row was bound. Each tap keeps its own id
                // and title.
                final String clickedTitle = list.getCourses().get(position).getTitle();
                final String clickedId = list.getCourses().get(position).getId();
                LogUtil.i(TAG, "course是"+clickedId);

                // A new presenter and listener are made for each tap; getData receives the row's
                // course id together with the uid and token fields as they stand at tap time.
                new JudgeUserPresenter(judgeUserBean -> {
                    course_id = clickedId;
                    title = clickedTitle;
                    Classback_RecyAdapter.this.success(judgeUserBean);
                }).getData(clickedId,uid,token);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Both paths return the course count, and the check only picks which log line is written,
        // so an empty package gives 0 rows.
        if (list.getCourses().size()!=0){
            LogUtil.i("list.getCourses().size()::",list.getCourses().size()+"");
            return list.getCourses().size();
        }
        LogUtil.i("list.getCourses().size()::else::",list.getCourses().size()+"");

        return list.getCourses().size();
    }

    @Override
    public void success(JudgeUserBean judgeUserBean) {
        // errcode is stored in its field before the branch; errmsg is only logged.
        this.errcode = judgeUserBean.getErrcode();
        String errmsg = judgeUserBean.getErrmsg();
        LogUtil.i(TAG, "errmsg是" + errmsg);
        LogUtil.i(TAG, "errcode是" + errcode);
        if (errcode==0){

            // Both intents carry the same two extras, "course_id" and "title"; only the target
            // activity depends on errcode.
            Intent intent = new Intent(context, NDEachClassActivity.class);
            intent.putExtra("course_id",course_id);
            intent.putExtra("title",title);
            context.startActivity(intent);

        }else {

            Intent intent = new Intent(context,NDClassDetailsActivity.class);
            intent.putExtra("course_id",course_id);
            intent.putExtra("title",title);
            context.startActivity(intent);

        }
    }

    /**
     * 好处：在一直滑动RecyclerView的时候，避免反复调用findViewById。功能与ListView的ViewHolder差不多。
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView classback_image;
        LinearLayout classback_linear;
        TextView classback_title;
        TextView classback_mess;
        TextView classback_teacheprice;
        TextView classback_teachername;
        TextView classback_teachername1;
        TextView classback_teachername2;
        TextView classback_teachername3;
        ImageView classback_teacherimage;

        public MyViewHolder(View itemView) {
            super(itemView);

            classback_linear = (LinearLayout) itemView.findViewById(R.id.classback_linear);
            classback_image = (ImageView) itemView.findViewById(R.id.classback_image);
            classback_title = (TextView) itemView.findViewById(R.id.classback_title);
            classback_mess = (TextView) itemView.findViewById(R.id.classback_mess);
            classback_teacheprice = (TextView) itemView.findViewById(R.id.classback_teacheprice);
            classback_teacherimage = (ImageView) itemView.findViewById(R.id.classback_teacherimage);
            classback_teachername = (TextView) itemView.findViewById(R.id.classback_teachername);
            classback_teachername1 = (TextView) itemView.findViewById(R.id.classback_teachername1);
            classback_teachername2 = (TextView) itemView.findViewById(R.id.classback_teachername2);
            classback_teachername3 = (TextView) itemView.findViewById(R.id.classback_teachername3);

        }
    }

}

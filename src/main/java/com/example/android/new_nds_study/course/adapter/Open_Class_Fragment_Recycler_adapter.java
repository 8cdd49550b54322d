/*
 * Shows open courses as cards with a rounded cover image, title, participant count and a free
 * label or a price. A click asks JudgeUserPresenter whether the current user may enter the course,
 * and the adapter's own success() then opens one of two activities. The click and success() share
 * the course_id and title fields, and success() must only run after a click has filled them. The
 * uid field is rewritten on every bind and read again when the click fires. setData appends rows,
 * so the list passed to the constructor keeps growing along with the adapter.
 */
package com.example.android.new_nds_study.course.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.course.activity.NDClassDetailsActivity;
import com.example.android.new_nds_study.course.activity.NDEachClassActivity;
import com.example.android.new_nds_study.course.mvp.bean.JudgeUserBean;
import com.example.android.new_nds_study.course.mvp.bean.Open_Class_Fragemnt_Bean;
import com.example.android.new_nds_study.course.mvp.presenter.JudgeUserPresenter;
import com.example.android.new_nds_study.course.mvp.view.JudgeUserPresenterListener;
import com.example.android.new_nds_study.util.Glide.GlideRoundTransform;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class Open_Class_Fragment_Recycler_adapter extends RecyclerView.Adapter<Open_Class_Fragment_Recycler_adapter.MyViewHolder> implements JudgeUserPresenterListener {

    private String TAG = "Open_Class_Fragment_Recycler_adapter";
    private Context context;
    private List<Open_Class_Fragemnt_Bean.DataBean.ListBean> list;
    private String uid;
    private String course_id;
    private String title;

    public Open_Class_Fragment_Recycler_adapter(Context context, List<Open_Class_Fragemnt_Bean.DataBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Appends to the list given at construction rather than replacing it, so rows already shown
     * stay in place and the caller's own list object grows too; every row is then redrawn.
     */
    public void setData(List<Open_Class_Fragemnt_Bean.DataBean.ListBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.open_class_fragemnt_item, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // Read on each bind and captured by the click listener, so a click sends the token that
        // was current when the row was last bound, not when it was tapped.
        final String token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();

        // Stored in a field rather than a local, so a click sends whichever uid the most recent
        // bind of any row read.
        uid = NDUserTool.getInstance().getUserinfoBean().getUid();
        LogUtil.i(TAG, "uid是" + uid);


        final MyViewHolder mHolder = holder;
        // Cover is center-cropped and then rounded through GlideRoundTransform with the value 7.
        Glide.with(context)
                .load(list.get(position).getCover())
                .centerCrop()
                .transform(new GlideRoundTransform(context, 7))
                .into(mHolder.open_class_simple);

        mHolder.open_class_title.setText(list.get(position).getTitle());
        holder.peoplenum_open.setText(list.get(position).getStudent_num() + "人已参加");

        // Only a premium value of "0" counts as free and shows the green label; any other value
        // shows the price in red.
        if (list.get(position).getPremium().equals("0")) {
            holder.price_open.setText("免费");
            holder.price_open.setTextColor(Color.parseColor("#6ED4BE"));
        } else {
            holder.price_open.setText(list.get(position).getPrice() + "");
            holder.price_open.setTextColor(Color.parseColor("#FF0000"));
        }
        // The row's tag holds the course title.
        mHolder.itemView.setTag(list.get(position).getTitle());


        //跳转到详情页
        mHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each click keeps its own course id and title, and puts them into the shared
                // fields just before success() reads them.
                final String clickedId = list.get(position).getCourse_id();
                final String clickedTitle = list.get(position).getTitle();

                // A new presenter is made on each click; the anonymous listener copies this
                // click's id and title into the shared fields and only then hands the result to
                // the adapter's success().
                new JudgeUserPresenter(new JudgeUserPresenterListener() {
                    @Override
                    public void success(JudgeUserBean judgeUserBean) {
                        course_id = clickedId;
                        title = clickedTitle;
                        Open_Class_Fragment_Recycler_adapter.this.success(judgeUserBean);
                    }
                }).getData(clickedId, uid, token);

            }
        });

    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound.
        return list == null ? 0 : list.size();
    }

    /**
     * Looks up each row's views once so binding does not search the layout again.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {

        private final SimpleDraweeView open_class_simple;
        private final TextView open_class_title;
        private final TextView price_open;
        private final TextView open_class_count;
        private final TextView peoplenum_open;

        public MyViewHolder(View view) {
            super(view);
            open_class_simple = (SimpleDraweeView) view.findViewById(R.id.open_class_simple);
            open_class_count = (TextView) view.findViewById(R.id.open_class_count);
            open_class_title = (TextView) view.findViewById(R.id.open_class_title);
            peoplenum_open = (TextView) view.findViewById(R.id.peoplenum_open);
            price_open = view.findViewById(R.id.price_open);

        }
    }

    //判断用户是否购买课程回调

    @Override
    public void success(JudgeUserBean judgeUserBean) {
        int errcode = judgeUserBean.getErrcode();
        String errmsg = judgeUserBean.getErrmsg();
        LogUtil.i(TAG, "errmsg是" + errmsg);
        LogUtil.i(TAG, "errcode是" + errcode);
        // An errcode of 0 opens NDEachClassActivity, and any other code opens
        // NDClassDetailsActivity; both receive the same "course_id" and "title" extras.
        if (errcode == 0) {
            Intent i = new Intent(context, NDEachClassActivity.class);
            i.putExtra("course_id", course_id);
            i.putExtra("title", title);
            context.startActivity(i);

        } else {
            Intent open = new Intent(context, NDClassDetailsActivity.class);
            open.putExtra("course_id", course_id);
            open.putExtra("title", title);
            context.startActivity(open);

        }

    }

}

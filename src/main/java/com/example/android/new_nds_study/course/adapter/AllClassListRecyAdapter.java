/*
 * A RecyclerView adapter that lists courses from AllClassBean. Each row shows the cover, title,
 * participant count, a joined label, the price or a free label, and the description. Taps on a
 * row's container go to the optional AllClassAdaptLister with the row position. As a
 * JudgeUserPresenterListener, success opens NDEachClassActivity when the response errcode is 0 and
 * NDClassDetailsActivity otherwise. Both screens receive the adapter's course_id, title,
 * description and cover fields.
 */
package com.example.android.new_nds_study.course.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.course.activity.NDClassDetailsActivity;
import com.example.android.new_nds_study.course.activity.NDEachClassActivity;
import com.example.android.new_nds_study.course.mvp.bean.AllClassBean;
import com.example.android.new_nds_study.course.mvp.bean.JudgeUserBean;
import com.example.android.new_nds_study.course.mvp.presenter.JudgeUserPresenter;
import com.example.android.new_nds_study.course.mvp.view.JudgeUserPresenterListener;
import com.example.android.new_nds_study.util.Glide.GlideRoundTransform;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class AllClassListRecyAdapter extends RecyclerView.Adapter<AllClassListRecyAdapter.MyViewHolder> implements JudgeUserPresenterListener {
    private Context context;
    private View view;
    private static final String TAG = "ClassListRecyAdapter";
    private JudgeUserPresenter judgeUserPresenter;
    /**
     * course_id, title, description and cover are read by success as intent extras.
     */
    private String  errcode,course_id,title,description,cover;
    private List<AllClassBean.DataBean.ListBean> list;
    /**
     * Optional row-click listener. Until setClickListener runs it is null, and taps are ignored.
     */
    private AllClassAdaptLister drawBoardAdaptLister;

    public AllClassListRecyAdapter(FragmentActivity activity) {
        context = activity;
    }

    /**
     * Registers the row-click listener.
     */
    public void setClickListener(AllClassAdaptLister drawBoardAdaptLister) {
        this.drawBoardAdaptLister = drawBoardAdaptLister;
    }

    /**
     * Holds the row's views, looked up once per inflated layout, so that binding does not search
     * the view tree again.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title, message, peoplenum, addok,classing_price;
        SimpleDraweeView image;
        LinearLayout classlist;

        public MyViewHolder(View itemView) {
            super(itemView);
            image = (SimpleDraweeView) itemView.findViewById(R.id.image_classlist);
            title = (TextView) itemView.findViewById(R.id.title_classlist);
            message = (TextView) itemView.findViewById(R.id.message_classlist);
            peoplenum = (TextView) itemView.findViewById(R.id.peoplenum_classlist);
            addok = (TextView) itemView.findViewById(R.id.addok_classlist);
            classing_price = (TextView) itemView.findViewById(R.id.classing_price);
            classlist = (LinearLayout) itemView.findViewById(R.id.classlist);
        }
    }

    public List<AllClassBean.DataBean.ListBean> getList() {
        return list;
    }

    /**
     * Replaces the list and rebinds every row. Passing null leaves the list empty.
     */
    public void setallclassList(List<AllClassBean.DataBean.ListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Rebinds all rows from the current list, for use after its contents change in place.
     */
    public void update() {
        notifyDataSetChanged();
    }

    @Override
    public AllClassListRecyAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(context).inflate(R.layout.classlist_item, parent, false);
        // A new presenter is made each time a holder is created, with this adapter as its
        // listener. The field keeps only the latest one.
        judgeUserPresenter = new JudgeUserPresenter(this);
        return new AllClassListRecyAdapter.MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(AllClassListRecyAdapter.MyViewHolder holder, final int position) {
        // The cover is center-cropped and passed through GlideRoundTransform with 7.
        Glide.with(context)
                .load(list.get(position).getCover())
                .centerCrop()
                .transform(new GlideRoundTransform(context, 7))
                .into(holder.image);
        holder.title.setText(list.get(position).getTitle());
        // For example, a student count of 12 is shown as 12 followed by the joined-people suffix.
        holder.peoplenum.setText(list.get(position).getStudent_num() + "人已参加");
        // An identity of 0 hides the joined label. Any other identity shows it.
        if (list.get(position).getIdentity() == 0) {
            holder.addok.setVisibility(View.GONE);
        } else {
            holder.addok.setVisibility(View.VISIBLE);
        }
        // premium must be non-null. "0" shows the free label in green. Any other value shows the
        // price in red, turned into text by concatenation, so a price of 99 shows as "99".
        if (list.get(position).getPremium().equals("0")){
            holder.classing_price.setText("免费");
            holder.classing_price.setTextColor(Color.parseColor("#6ED4BE"));
        }else {
            holder.classing_price.setText(""+ list.get(position).getPrice());
            holder.classing_price.setTextColor(Color.parseColor("#FF0000"));

        }
        holder.message.setText(list.get(position).getDescription());

        holder.classlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (drawBoardAdaptLister !=null){
                    // Sends the position captured when this row was bound.
                    drawBoardAdaptLister.AllClassAdaptClick(position);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // A list that was never set shows no rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public void success(JudgeUserBean judgeUserBean) {

        // This local int, not the string field of the same name, picks the screen. Only 0 leads to
        // NDEachClassActivity.
        int errcode = judgeUserBean.getErrcode();
        String errmsg = judgeUserBean.getErrmsg();
        LogUtil.i(TAG, "errmsg是" + errmsg);
        LogUtil.i(TAG, "errcode是" + errcode);
        if (errcode == 0) {

            Intent intent = new Intent(context, NDEachClassActivity.class);
            intent.putExtra("course_id", course_id);
            intent.putExtra("title", title);
            intent.putExtra("description", description);
            intent.putExtra("cover", cover);

            context.startActivity(intent);
        } else {
            // This branch sends the same four extras as the one above and differs only in the
            // target activity.
            Intent intent = new Intent(context, NDClassDetailsActivity.class);
            intent.putExtra("course_id", course_id);
            intent.putExtra("title", title);
            intent.putExtra("description", description);
            intent.putExtra("cover", cover);

            context.startActivity(intent);
        }
    }

    /**
     * Receives the adapter position of the tapped row container.
     */
    public interface AllClassAdaptLister{
        public void AllClassAdaptClick(int position);
    }
}
